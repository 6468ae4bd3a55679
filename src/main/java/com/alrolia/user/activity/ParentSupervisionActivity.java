/*
 * Lets the user choose how long the app may be used before parental supervision applies: off,
 * three fixed lengths, or a custom number of minutes. initView builds the option list, selects the
 * option whose title equals the type held by ParentSupervisionUtils, and adds the options to the
 * adapter with one holder class per kind. A tap on any row sets the shared selectedOvertime,
 * rebinds the list, starts supervision with that option's title and minutes, and reports an event;
 * the custom row first goes through a dialog that accepts 1 to 180 and remembers the typed text in
 * preferences.
 */
package com.alrolia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.helper.RecyclerHolder;
import com.alrolia.initializer.Recycler;
import com.alrolia.popups.Popups;
import com.alrolia.report.KV;
import com.alrolia.report.Report;
import com.alrolia.user.R;
import com.alrolia.user.utils.ParentSupervisionUtils;
import com.alrolia.utils.CustomSPUtils;
import com.why94.recycler.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ParentSupervisionActivity extends CommonBaseActivity {
    /**
     * Shared with every inner holder; holders compare against selectedOvertime by reference, so it
     * must always be one of the objects built in initView.
     */
    private Recycler<LinearLayoutManager, RecyclerAdapter> recycler;
    private Overtime selectedOvertime;

    public ParentSupervisionActivity() {
        super(R.layout.user_parent_supervision);
    }

    @Override
    protected void initView() {
        recycler = new Recycler<>((RecyclerView) findViewById(R.id.recycler),
                new LinearLayoutManager(this), new RecyclerAdapter(this));

        List<Overtime> stringList = new ArrayList<>();
        // The "off" option carries 0 minutes.
        stringList.add(new Overtime("不开启", 0));
        stringList.addAll(Arrays.asList(
                new Overtime("40分钟", 40),
                new Overtime("60分钟", 60),
                new Overtime("90分钟", 90)
        ));
        // The custom option starts with the minutes stored in ParentSupervisionUtils, so it keeps
        // the last custom length across visits.
        stringList.add(new Overtime("自定义", ParentSupervisionUtils.getInstance().getOvertime()));

        String type = ParentSupervisionUtils.getInstance().getType();
        // The "off" option is the default when no title matches the stored type, including when
        // that type is null, since Objects.equals accepts null.
        selectedOvertime = stringList.get(0);
        for (Overtime overtime : stringList) {
            if (Objects.equals(overtime.title, type)) {
                selectedOvertime = overtime;
                break;
            }
        }

        // The list is split by position: index 0 is the off row, the last index is the custom row,
        // and everything between goes to presets; with 5 items subList(1, 4) yields the 40, 60 and
        // 90 options, so new presets must be added before the custom entry.
        recycler.adapter.add(OvertimeCloseHolder.class, stringList.get(0));
        recycler.adapter.add(OvertimePresetHolder.class, stringList.subList(1, stringList.size() - 1));
        recycler.adapter.add(OvertimeCustomHolder.class, stringList.get(stringList.size() - 1));
    }

	public static void start(Context context) {
		context.startActivity(new Intent(context, ParentSupervisionActivity.class));
	}

	abstract class OvertimeHolder extends RecyclerHolder<Overtime> implements View.OnClickListener {
        /**
         * These field initialisers run after super(parent, layout) returns, so the ids are looked
         * up in the item's inflated layout.
         */
        TextView titleView = view(R.id.title);
        TextView contentView = view(R.id.content);
        ImageView checkedView = view(R.id.checked);

		OvertimeHolder(ViewGroup parent, int layout) {
			super(parent, layout);
            // The whole row is the click target; each subclass decides what a click does.
            itemView.setOnClickListener(this);
		}

        @Override
        protected void onBind(int position, Overtime overtime, Object payload) {
            titleView.setText(overtime.title);
            // Reference equality works because selection always points to one of the list's own
            // Overtime objects.
            if (overtime == selectedOvertime) {
                checkedView.setVisibility(View.VISIBLE);
            } else {
                checkedView.setVisibility(View.GONE);
            }
            bindContent(position, overtime);
        }

        /**
         * What the item shows beside its title; the preset items show nothing more.
         */
        protected void bindContent(int position, Overtime overtime) {
        }
    }

    class Overtime {
        /**
         * Not final because the custom row overwrites it with the value entered in the dialog.
         */
        Integer minutes;
        /**
         * The title is what initView matches against the stored type to restore the selection.
         */
        final String title;

        Overtime(String title, Integer minutes) {
            this.title = title;
            this.minutes = minutes;
        }
    }

	class OvertimeCloseHolder extends OvertimeHolder {
		public OvertimeCloseHolder(ViewGroup parent) {
			super(parent, R.layout.user_parent_supervision_item_overtime_close);
		}

        @Override
        public void onClick(View v) {
            selectedOvertime = data;
            // The list is rebound so every row recomputes its check mark against the new
            // selection.
            recycler.adapter.notifyDataSetChanged(0);

            ParentSupervisionUtils
                    .getInstance()
                    .startSupervision(data.title, data.minutes);

            Report.INSTANCE.reportEvent("parentcontrol-click-time"
                    , KV.of("type", "notopen"));
        }
    }

	class OvertimePresetHolder extends OvertimeHolder {
		public OvertimePresetHolder(ViewGroup parent) {
			super(parent, R.layout.user_parent_supervision_item_overtime_preset);
		}

        @Override
        public void onClick(View v) {
            selectedOvertime = data;
            recycler.adapter.notifyDataSetChanged(0);
            ParentSupervisionUtils
                    .getInstance()
                    .startSupervision(data.title, data.minutes);

            Report.INSTANCE.reportEvent("parentcontrol-click-time"
                    , KV.of("type", String.valueOf(data.minutes)));
        }
	}

	class OvertimeCustomHolder extends OvertimeHolder {
		public OvertimeCustomHolder(ViewGroup parent) {
			super(parent, R.layout.user_parent_supervision_item_overtime_custom);
		}

		@Override
        protected void bindContent(int position, Overtime overtime) {
		    // The custom row shows its minutes only while it is the selection, e.g. 45 shows as
		    // "45分钟"; otherwise the text is cleared.
		    if (overtime != null
                    && Objects.equals(overtime, selectedOvertime)) {
                contentView.setText(String.format("%s分钟", overtime.minutes));
            } else {
		        contentView.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // The selection does not change on this tap; it changes only when the dialog accepts a
            // valid number.
            new CustomOvertimeInputDialog(ParentSupervisionActivity.this)
                    .show();
        }

        void saveCustomOvertime(Integer value) {
            // The shared Overtime object is changed in place, so the next bind of this row shows
            // the new minutes.
            data.minutes = value;
            selectedOvertime = data;
            recycler.adapter.notifyDataSetChanged(0);

            ParentSupervisionUtils
                    .getInstance()
                    .startSupervision(data.title, data.minutes);

            Report.INSTANCE.reportEvent("parentcontrol-click-time"
                    , KV.of("type", "customize:"+value));
        }

        class CustomOvertimeInputDialog extends Popups {
            final EditText inputEdit = findView(R.id.input);
            final View sureButton = findView(R.id.action_sure);

            CustomOvertimeInputDialog(Context context) {
                super(context, R.layout.user_parent_supervision_dialog_custom_overtime);
                // requireNonNull fails fast if the dialog has no window before its flags are
                // changed.
                Window window = Objects.requireNonNull(getWindow());
				window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				WindowManager.LayoutParams params = window.getAttributes();
				// Asking for the keyboard to be always visible opens it together with the dialog.
				params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
				window.setAttributes(params);

                inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            submitInput();
                        }
                        // Returning true consumes every editor action, not only Done, so other IME
                        // actions do nothing here.
                        return true;
                    }
                });
                // The last saved text is restored, with the cursor placed at its end.
                inputEdit.setText(loadSavedValue());
                inputEdit.setSelection(inputEdit.length());
                sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitInput();
                    }
                });
            }

            private void submitInput() {
                try {
                    // Empty or non-numeric text throws NumberFormatException and an out-of-range
                    // value throws IllegalArgumentException; both reach the same toast asking for
                    // an integer from 1 to 180. For example, "0" and "181" are rejected and "180"
                    // is accepted.
                    int input = Integer.valueOf(inputEdit.getText().toString());
                    if (input < 1 || input > 180) {
                        throw new IllegalArgumentException();
                    }
                    saveCustomOvertime(input);
                    close();
                    // The raw text is saved rather than the parsed number, so "045" is stored as
                    // typed even though 45 was applied.
                    saveValue();
                } catch (Exception e) {
                    Toast.makeText(ParentSupervisionActivity.this
                            , "请输入1-180之间的整数"
                            , Toast.LENGTH_SHORT).show();
                }
            }

            private void saveValue() {
                // Preferences are scoped by this activity's class name, so the value is shared by
                // every instance of the dialog.
                CustomSPUtils
                        .of(ParentSupervisionActivity.class.getName())
                        .putString("CUSTOM_VALUE", inputEdit.getText().toString());
            }

            private String loadSavedValue() {
                return CustomSPUtils
                        .of(ParentSupervisionActivity.class.getName())
                        .getStringOr("CUSTOM_VALUE", "");
            }
        }
	}
}
