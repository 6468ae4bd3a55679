/*
 * Shows and edits the user's profile. The presenter loads the profile into showUserInfo, which
 * fills the fields, keeps the location ids and birthday, and adds watchers that mark the form
 * dirty. Edits come from text fields, action sheets, wheel pickers and child screens whose results
 * arrive in onActivityResult; each accepted choice goes into the presenter through a setter and
 * sets dirty. Saving runs validateAndSave, which checks the nickname and any editable real name,
 * copies the text fields into the presenter and then saves directly or through trySave's prompt.
 * The dirty and exitAfterSave flags link onBackPressed to onSaveSuccess, so a save chosen while
 * leaving closes the screen only after it succeeds.
 */
package com.alrolia.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.base.OptionListener;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.commonbase.interfaces.ATextWatcher;
import com.alrolia.commonbase.view.CustomActionSheetDialog;
import com.alrolia.commonbase.view.CustomDialog;
import com.alrolia.popups.AJZDialog;
import com.alrolia.selector.image.CameraUtils;
import com.alrolia.selector.image.ImagePick;
import com.alrolia.user.R;
import com.alrolia.user.bean.UserCitySchoolVO;
import com.alrolia.user.bean.UserInfoVO;
import com.alrolia.user.constant.UserDataMap;
import com.alrolia.user.interfaces.IUserInfoContract;
import com.alrolia.user.presenter.UserInfoPresenter;
import com.alrolia.user.view.UserCustomActionSheetBuilder;
import com.alrolia.user.view.UserCustomActionSheetView;
import com.alrolia.utils.ReportUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.yalantis.ucrop.UCrop;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 个人信息
 */
public class UserPersonalActivity extends CommonBaseActivity implements View.OnClickListener, IUserInfoContract.View {
    /**
     * 保存按钮
     */
    private TextView saveBtn;
    /**
     * 头像
     */
    private ImageView headView;
    /**
     * 姓名值
     */
    private EditText nameEdit;
    /**
     * 姓名描述
     */
    private TextView nameDesc;
    /**
     * Hint under the nickname field; it shows while the field has focus or is empty, and hides
     * once the field holds text and loses focus.
     */
    private TextView nicknameDesc;
    /**
     * 昵称值
     */
    private EditText nicknameEdit;
    /**
     * 性别值
     */
    private TextView sexView;
    /**
     * 生日值
     */
    private TextView birthdayView;
    /**
     * 城市值
     */
    private TextView cityView;
    /**
     * 学校值
     */
    private TextView schoolView;
    /**
     * Hint under the school row; it shows when no school name is set, and again whenever a newly
     * saved location clears the school.
     */
    private TextView schoolDesc;
    /**
     * 年级值
     */
    private TextView gradeView;
    /**
     * 科目值
     */
    private TextView subjectView;
    /**
     * 最高分值
     */
    private TextView highestScoreView;
    /**
     * QQ值
     */
    private EditText qqEdit;
    /**
     * 微信值
     */
    private EditText wechatEdit;
    /**
     * 家长电话值
     */
    private EditText parentTelEdit;
    /**
     * Outer scroll container; any scroll hides the soft keyboard.
     */
    private NestedScrollView scrollView;

    /**
     * Receives every edited value through setters and does the loading, saving and avatar upload;
     * it is created in onParseIntent, so every use depends on that having run first.
     */
    private UserInfoPresenter presenter;
    /**
     * Gates openSchoolPicker. It becomes true once an area name is known, from loaded data or from
     * a city picker save that gave a non-empty name, and nothing here sets it back to false.
     */
    private boolean areaChosen;
    /**
     * Last school id taken from a school result; -1 when that result carried no id extra.
     */
    private int schoolId;
    /**
     * Held in a field so the save button inside its custom layout can dismiss the picker built in
     * showCityPicker.
     */
    private OptionsPickerView cityPicker;
    /**
     * Unsaved-changes flag read by onBackPressed; watchers, pickers and results set it, and it is
     * cleared when validation passes and again on save success.
     */
    private boolean dirty;
    /**
     * Ids of the saved province, city and area; a 0 province or city keeps isFormComplete false.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    /**
     * Birthday in epoch milliseconds, 0 meaning none; the picker's change listener updates it
     * while the wheel turns, before the user presses save.
     */
    private long birthdayMillis;
    /**
     * Held so the custom save button in the birthday layout can dismiss it.
     */
    private TimePickerView timePicker;
    /**
     * True only after a wheel change in the current city picker session resolved all three levels;
     * reset each time the picker opens.
     */
    private boolean cityPicked;
    /**
     * Display name of the saved location: the province, city and area names joined with no
     * separator.
     */
    private String areaName;
    /**
     * Set when the user chooses save in the leave dialog; validateAndSave then saves without the
     * canSubmit prompt and onSaveSuccess closes the screen. Cleared by a failed validation or
     * after that exit.
     */
    private boolean exitAfterSave;

    /**
     * Passes the layout to the base class and registers page-stay reporting under a fixed page
     * name.
     */
    public UserPersonalActivity() {
        super(R.layout.user_activity_personal);
        ReportUtils.INSTANCE.setPageStayEvent(this, "User Profile Detail");
    }

    /**
     * 从相册选择图片
     */
    private void pickPhoto() {
        // A picked image goes to the crop screen; picking errors are ignored.
        ImagePick.pickImage(this, new OptionListener<Uri>() {
            @Override
            public void success(Uri data) {
                startCrop(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // A captured photo takes the same crop path as a picked one; camera errors are ignored.
        CameraUtils.takePhoto(this, new OptionListener<Uri>() {
            @Override
            public void success(Uri data) {
                startCrop(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 填空选项是否填写完整
     */
    private boolean isFormComplete() {
        // All seven checks must pass. The ids come from the saved location and the texts from the
        // views, so a profile that shows a city name but has province 0 still counts as
        // incomplete. Example: grade text "暂无" fails the last check, and the save button turns
        // grey and disabled.
        if (0 == provinceId) {
            return false;
        }
        if (0 == cityId) {
            return false;
        }
        if (TextUtils.isEmpty(nameEdit.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(nicknameEdit.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(cityView.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(schoolView.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(gradeView.getText()) || "暂无".equals(gradeView.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * 保存更新后的按钮样式
     */
    private void updateSaveButton() {
        // Runs after changes to name, nickname, location, school or grade, the fields that
        // isFormComplete checks; sex, birthday and subject changes skip it.
        if (isFormComplete()) {
            saveBtn.setTextColor(getResources().getColor(R.color.ajzBlue));
            saveBtn.setEnabled(true);
        } else {
            saveBtn.setTextColor(getResources().getColor(R.color.ajzShade3));
            saveBtn.setEnabled(false);
        }
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
        // Moving focus to the save button takes it off any edit text, which fires the focus
        // listeners and hides a field hint when that field has text.
        saveBtn.requestFocus();
    }

    /**
     * 加载头像
     */
    private void loadHeadImage(String url) {
        // Crops to a circle and uses the default head drawable both while loading and when the
        // load fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .dontAnimate()
                .placeholder(R.drawable.user_head_normal)
                .error(R.drawable.user_head_normal);
        RequestBuilder<Drawable> requestBuilder = Glide.with(UserPersonalActivity.this).load(url);
        requestBuilder.apply(options);
        requestBuilder.into(headView);
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/user/editprofile";
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The keyboard closes before any picker or sheet opens over it.
        hideKeyboard();
        int id = v.getId();

        // Dispatches by view id; ids not listed here are ignored.
        if (R.id.tv_nav_btn == id) {
            validateAndSave();
        } else if (R.id.iv_camera == id || R.id.iv_head == id) {
            showPhotoActionSheet();
        } else if (R.id.tv_sex_value == id) {
            showSexPicker();
        } else if (R.id.tv_birthday_value == id) {
            showBirthdayPicker();
        } else if (R.id.tv_city_value == id) {
            showCityPicker();
        } else if (R.id.tv_school_value == id) {
            openSchoolPicker();
        } else if (R.id.tv_grade_value == id) {
            showGradePicker();
        } else if (R.id.tv_main_subject_value == id) {
            showSubjectPicker();
        } else if (R.id.tv_highest_score_value == id) {
            openCompetitions();
        }
    }

    private void validateAndSave() {
        String nickname = nicknameEdit.getText().toString();
        // The nickname may hold only letters, digits, underscore and CJK ideographs, and the plus
        // makes an empty nickname fail too. Example: "Tom_1" passes, and "Tom 1" fails on the
        // space.
        if (!nickname.matches("[a-zA-Z0-9_\\u4e00-\\u9fa5]+")) {
            ToastUtils.showShort("昵称中含有特殊符号");
            // Cancels a pending exit, so a later save does not close the screen.
            exitAfterSave = false;
            return;
        }

        // A loaded real name disables the field, so only a first-time real name is checked and
        // sent to the presenter.
        if (nameEdit.isEnabled()) {
            String realName = nameEdit.getText().toString();
            if (!realName.matches("[a-zA-Z0-9_\\u4e00-\\u9fa5]+")) {
                ToastUtils.showShort("姓名中含有特殊符号");
                exitAfterSave = false;
                return;
            }
            presenter.setRealName(realName);
        }
        // Cleared before the request finishes, so leaving right after pressing save no longer
        // prompts, even if the save then fails.
        dirty = false;
        presenter.setNickname(nickname);
        presenter.setQq(qqEdit.getText().toString());
        presenter.setWechat(wechatEdit.getText().toString());
        presenter.setParentMobile(parentTelEdit.getText().toString());

        hideKeyboard();
        // When the save comes from the leave dialog, it goes straight to the presenter without the
        // canSubmit prompt.
        if (exitAfterSave) {
            presenter.saveUserInfo();
        } else {
            trySave();
        }
    }

    private void trySave() {
        // canSubmit decides whether to save without asking; otherwise the dialog offers two
        // choices, and only the negative one saves because the positive handler is empty.
        if (presenter.canSubmit()) {
            presenter.saveUserInfo();
        } else {
            AJZDialog.Builder builder = new AJZDialog.Builder(this);
            builder.setMessage(getString(R.string.user_complete_info_msg));
            builder.setPositiveButton(getString(R.string.user_goto_write),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.setNegativeButton(getString(R.string.user_goon_save),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.saveUserInfo();
                        }
                    });
            // Not cancelable, so the user has to press one of the two buttons.
            builder.setCancelable(false);
            builder.show();
        }
    }

    private void startCrop(Uri uri) {
        // Hands the image to the crop screen; the only upload path in this class is the
        // onActivityResult branch that reads a UCrop output.
        UserCropActivity.start(this, uri);
    }

    /**
     * 展示头像
     */
    @Override
    public void showPortrait(String data) {
        // Stores the URL in the presenter before showing it.
        presenter.setHeadUrl(data);
        loadHeadImage(data);
    }

    /**
     * Left empty; this screen shows no school list of its own.
     */
    @Override
    public void showSchools(List<UserCitySchoolVO> data) {

    }

    /**
     * 保存失败
     */
    @Override
    public void showSaveError(int code) {
        // Codes 1, 2 and 403 each map to their own toast; any other code shows nothing.
        if (1 == code) {
            Toasts.showToastById(R.string.user_personal_info_must_write_item);
        } else if (2 == code) {
            Toasts.showToastById(R.string.user_personal_info_save_failure);
        } else if (403 == code) {
            Toasts.showToastById(R.string.user_personal_info_save_network_failure);
        }
    }

    /**
     * 保存成功
     */
    @Override
    public void onSaveSuccess() {
        // A pending exit is used up here: the flag is cleared and the base back handling runs,
        // which skips this class's dirty check.
        dirty = false;
        Toasts.showToastById(R.string.user_personal_info_save_success);
        if (exitAfterSave) {
            exitAfterSave = false;
            super.onBackPressed();
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Shows the message text passed in, unchanged.
        Toasts.showToast(msg);
    }

    @Override
    protected void onParseIntent(Intent intent) {
        super.onParseIntent(intent);
        // Created here so it exists before onInitFinished calls refresh.
        presenter = new UserInfoPresenter(this);
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.user_personal_info_name);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        scrollView = findViewById(R.id.container);
        saveBtn = findViewById(R.id.tv_nav_btn);
        headView = findViewById(R.id.iv_head);
        ImageView cameraView = findViewById(R.id.iv_camera);
        nameEdit = findViewById(R.id.et_name_value);
        nameDesc = findViewById(R.id.tv_name_desc);
        nicknameEdit = findViewById(R.id.et_nickname_value);
        nicknameDesc = findViewById(R.id.tv_nickname_desc);
        sexView = findViewById(R.id.tv_sex_value);
        birthdayView = findViewById(R.id.tv_birthday_value);
        cityView = findViewById(R.id.tv_city_value);
        schoolView = findViewById(R.id.tv_school_value);
        schoolDesc = findViewById(R.id.tv_school_desc);
        gradeView = findViewById(R.id.tv_grade_value);
        subjectView = findViewById(R.id.tv_main_subject_value);
        highestScoreView = findViewById(R.id.tv_highest_score_value);
        qqEdit = findViewById(R.id.et_qq_value);
        wechatEdit = findViewById(R.id.et_wechat_value);
        parentTelEdit = findViewById(R.id.et_parent_tel_value);

        //设置保存按钮
        saveBtn.setTextColor(Color.parseColor("#FF1279FA"));
        // The label is set to the save string and the button is made visible.
        saveBtn.setText(R.string.user_personal_info_actionsheet_save);
        saveBtn.setVisibility(View.VISIBLE);

        // Save fires as soon as the button is pressed down, and the listener consumes every touch
        // event, so this view produces no click. The framework calls touch listeners only on
        // enabled views, so the disabling in updateSaveButton also blocks this path.
        saveBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    validateAndSave();
                }
                return true;
            }
        });

        // Both the avatar and the camera icon open the photo sheet.
        headView.setOnClickListener(this);
        cameraView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        schoolView.setOnClickListener(this);
        gradeView.setOnClickListener(this);
        subjectView.setOnClickListener(this);
        highestScoreView.setOnClickListener(this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideKeyboard();
            }
        });

        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint shows while the field has focus and is editable, or whenever it is
                // empty; a locked real name with text keeps it hidden.
                if (hasFocus && v.isEnabled()) {
                    nameDesc.setVisibility(View.VISIBLE);
                } else {
                    if (nameEdit.getText().length() == 0) {
                        nameDesc.setVisibility(View.VISIBLE);
                    } else {
                        nameDesc.setVisibility(View.GONE);
                    }
                }
            }
        });
        nicknameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same rule as the name hint, minus the enabled check.
                if (hasFocus) {
                    nicknameDesc.setVisibility(View.VISIBLE);
                } else {
                    if (nicknameEdit.getText().length() == 0) {
                        nicknameDesc.setVisibility(View.VISIBLE);
                    } else {
                        nicknameDesc.setVisibility(View.GONE);
                    }
                }
            }
        });
        // These watchers only refresh the save button; the watchers that set dirty are added later
        // in showUserInfo.
        nameEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
        nicknameEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton();
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // Asks the presenter to load the profile.
        presenter.refresh();
    }

    @Override
    public void showUserInfo(UserInfoVO data) {
        //头像
        loadHeadImage(data.getHeadUrl());

        // An existing real name is locked: greyed, unfocused and disabled. Otherwise the field
        // stays editable and shows its hint.
        if (!TextUtils.isEmpty(data.getRealName())) {
            nameEdit.setText(data.getRealName());
            nameEdit.setTextColor(Color.parseColor("#FFBEBEC1"));
            nameEdit.clearFocus();
            nameEdit.setEnabled(false);
            nameDesc.setVisibility(View.GONE);
        } else {
            nameEdit.setEnabled(true);
            nameEdit.setTextColor(Color.parseColor("#FFDFE0E6"));
            nameDesc.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(data.getNickname())) {
            nicknameDesc.setVisibility(View.VISIBLE);
        } else {
            nicknameDesc.setVisibility(View.GONE);
        }
        nicknameEdit.setText(data.getNickname());

        // The sex value is used directly as an index into the sex list.
        List<UserDataMap.ResultBean> sexs = UserDataMap.getSexs();
        UserDataMap.ResultBean resultBean = sexs.get(data.getSex());

        sexView.setText(resultBean.getResultValue());

        // The millis are kept so the birthday picker opens on this date.
        Date date = new Date(data.getBirthday());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        String dateString = sdf.format(date);
        birthdayMillis = data.getBirthday();
        birthdayView.setText(dateString);

        // The display name is looked up from the three ids, and a non-empty result enables the
        // school picker.
        areaName = UserDataMap.getCityValue(data.getProvince(), data.getCity(), data.getArea());
        cityView.setText(areaName);
        provinceId = data.getProvince();
        cityId = data.getCity();
        areaId = data.getArea();
        if (!TextUtils.isEmpty(areaName)) {
            areaChosen = true;
        }
        if (TextUtils.isEmpty(data.getDictSchoolName())) {
            schoolDesc.setVisibility(View.VISIBLE);
        } else {
            schoolDesc.setVisibility(View.GONE);
        }
        schoolView.setText(data.getDictSchoolName());
        gradeView.setText(data.getGradeName());
        subjectView.setText(UserDataMap.getSubjectValue(data.getSubject()));
        highestScoreView.setText(UserDataMap.getCompetitionValue(data.getStore()));

        qqEdit.setText(data.getQq());
        wechatEdit.setText(data.getWechat());
        parentTelEdit.setText(data.getParentMobile());

        // Added after the fields are filled, so the setText calls above do not mark the form
        // dirty.
        ATextWatcher watcher = new ATextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dirty = true;
            }
        };

        nameEdit.addTextChangedListener(watcher);
        nicknameEdit.addTextChangedListener(watcher);
        qqEdit.addTextChangedListener(watcher);
        wechatEdit.addTextChangedListener(watcher);
        parentTelEdit.addTextChangedListener(watcher);

        // Applies the loaded values to the save button state.
        updateSaveButton();
    }

    /**
     * 上传头像失败
     */
    @Override
    public void showUploadError() {
        Toasts.showToastById(R.string.user_personal_info_upload_head_failure);
    }

    private void openSchoolPicker() {
        // School choices are keyed by the chosen province and city, so nothing opens until an area
        // is known.
        if (areaChosen) {
            UserSchoolEnumActivity.start(this, provinceId, cityId);
        }
    }

    private void openCompetitions() {
        UserCompetitionEnumActivity.start(this);
    }

    private void showPhotoActionSheet() {
        // The sheet's two items take a photo or pick one; any tap dismisses the dialog.
        CustomDialog dialog = new CustomActionSheetDialog(UserPersonalActivity.this);
        dialog.setClickListener(new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog dialog, View view) {
                int id = view.getId();
                if (R.id.tv_play == id) {
                    takePhoto();
                } else if (R.id.tv_upload == id) {
                    pickPhoto();
                }
                dialog.dismiss();
            }
        });
        dialog.showWithLayout(R.layout.user_camera_actionsheet_dialog);
    }

    /**
     * 展示性别选择器
     */
    private void showSexPicker() {
        final List<UserDataMap.ResultBean> sexs = UserDataMap.getSexs();

        // A choice counts only when its option text differs from the one shown; then it updates
        // the presenter and marks the form dirty.
        UserCustomActionSheetBuilder builder = new UserCustomActionSheetBuilder<>(this);
        builder.setItems(sexs);
        UserCustomActionSheetView actionSheet = builder.build();
        actionSheet.show();

        actionSheet.setOnItemClickListener(new UserCustomActionSheetView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object, int position) {
                UserDataMap.ResultBean item = (UserDataMap.ResultBean) object;
                if (!TextUtils.equals(item.getOptionData(), sexView.getText())) {
                    presenter.setSex(item.getResultKey());
                    sexView.setText(item.getOptionData());
                    dirty = true;
                }
            }
        });
    }

    /**
     * 展示生日选择器
     */
    private void showBirthdayPicker() {
        final Calendar calendar = Calendar.getInstance();
        // With no birthday yet, the wheel starts on 15 June 2004 (month index 5 is June). That
        // date is written into birthdayMillis at once, so saving without turning the wheel stores
        // it.
        if (0 == birthdayMillis) {
            calendar.set(2004, 5, 15);
            birthdayMillis = calendar.getTimeInMillis();
        } else {
            calendar.setTimeInMillis(birthdayMillis);
        }

        // The library's select callback is empty; the date is tracked by the change listener and
        // saved by the custom save button.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                birthdayMillis = date.getTime();
            }
        }).setDate(calendar);

        builder.setLayoutRes(R.layout.user_birthday_actionsheet_dialog, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView save = v.findViewById(R.id.tv_save);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because the comparison uses the formatted day, a change that lands on
                        // the same calendar day is ignored.
                        Date date = new Date(birthdayMillis);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
                        String dateString = sdf.format(date);
                        if (!TextUtils.equals(dateString, birthdayView.getText())) {
                            presenter.setBirthday(birthdayMillis);
                            birthdayView.setText(dateString);
                            dirty = true;
                        }
                        timePicker.dismiss();
                    }
                });
            }
        });

        timePicker = builder.build();
        timePicker.show();
    }

    /**
     * 展示城市选择器
     */
    private void showCityPicker() {

        // Each opening starts unpicked and copies the saved ids and name into one-element arrays.
        // The anonymous listeners can write to these arrays, while the fields stay unchanged until
        // save.
        cityPicked = false;
        final int[] picked = {provinceId, cityId, areaId};
        final String[] pickedName = {areaName};
        // Wheel positions of the saved location, used below to preselect the three wheels.
        int[] areaPostion = UserDataMap.getAreaPostion(provinceId, cityId, areaId);

        OptionsPickerBuilder builder = new OptionsPickerBuilder(UserPersonalActivity.this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                    }
                })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        List<UserDataMap.ProvinceAndCity> data = UserDataMap.getProvinceAndCities();
                        // Each level returns early when its index is out of range. The ids of the
                        // levels above have already been written by then, so the picked province
                        // can change while the picked city and area keep their old values.
                        if (null == data || data.size() <= options1) {
                            return;
                        }
                        picked[0] = data.get(options1).getProvinceKey();
                        String provinceName = data.get(options1).getProvinceValue();

                        if (null == data.get(options1).getCityList()
                                || data.get(options1).getCityList().size() <= options2) {
                            return;
                        }

                        picked[1] = data.get(options1).getCityList().get(options2).getCityKey();
                        String cityName = data.get(options1).getCityList().get(options2).getCityValue();


                        if (null == data.get(options1).getCityList().get(options2).getCountyList()
                                || data.get(options1).getCityList().get(options2).getCountyList().size() <= options3) {
                            return;
                        }

                        picked[2] = data.get(options1).getCityList().get(options2).getCountyList().get(options3).getCountyKey();
                        String area = data.get(options1).getCityList().get(options2).getCountyList().get(options3).getCountyValue();

                        // Joins the names directly; for example, names "A", "B" and "C" give
                        // "ABC".
                        pickedName[0] = provinceName + cityName + area;

                        // Reached only after all three levels resolved.
                        cityPicked = true;
                    }
                });

        builder.setLayoutRes(R.layout.user_cities_actionsheet_dialog, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView save = v.findViewById(R.id.tv_save);
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fully resolved wheel choice replaces the saved location.
                        if (cityPicked) {
                            provinceId = picked[0];
                            cityId = picked[1];
                            areaId = picked[2];
                            areaName = pickedName[0];
                        }
                        if (!cityPicked) {
                            // Saving without touching the wheels, when no location was set before,
                            // saves the first province, its first city and that city's first area.
                            if (TextUtils.isEmpty(areaName)) {
                                List<UserDataMap.ProvinceAndCity> data = UserDataMap.getProvinceAndCities();
                                String provinceName = data.get(0).getProvinceValue();
                                String cityName = data.get(0).getCityList().get(0).getCityValue();
                                String area = data.get(0).getCityList().get(0).getCountyList().get(0).getCountyValue();
                                areaName = provinceName + cityName + area;

                                provinceId = data.get(0).getProvinceKey();
                                cityId = data.get(0).getCityList().get(0).getCityKey();
                                areaId = data.get(0).getCityList().get(0).getCountyList().get(0).getCountyKey();
                            }
                        }

                        // Only a changed name sends the ids to the presenter. A new area clears
                        // the school text and shows its hint, because the school picker is keyed
                        // by province and city, and the save button is re-checked because school
                        // is now empty.
                        if (!TextUtils.equals(areaName, cityView.getText())) {
                            cityView.setText(areaName);

                            presenter.setProvince(provinceId);
                            presenter.setCity(cityId);
                            presenter.setArea(areaId);

                            if (!TextUtils.isEmpty(areaName)) {
                                //如果选了地区，就让选学校
                                areaChosen = true;
                                schoolDesc.setVisibility(View.VISIBLE);
                                schoolView.setText("");
                            }
                            dirty = true;
                            updateSaveButton();
                        }
                        cityPicker.dismiss();
                    }
                });
            }
        });

        builder.setContentTextSize(16);
        builder.isDialog(true);
        // Preselects the positions from getAreaPostion so the wheels open on the saved location.
        builder.setSelectOptions(areaPostion[0], areaPostion[1], areaPostion[2]);
        cityPicker = builder.build();

        List<UserDataMap.ProvinceAndCity> pvData = UserDataMap.getProvinceAndCities();

        // Three-level data: the provinces, then the city lists and area lists from UserDataMap.
        cityPicker.setPicker(pvData, UserDataMap.getCities(), UserDataMap.getAreas());
        cityPicker.show();
    }

    /**
     * 展示年级选择器
     */
    private void showGradePicker() {
        // Grade is a required field, so a change here re-checks the save button.
        final List<UserDataMap.ResultBean> grades = UserDataMap.getGrades();
        UserCustomActionSheetBuilder builder = new UserCustomActionSheetBuilder<>(this);
        builder.setItems(grades);
        UserCustomActionSheetView actionSheet = builder.build();
        actionSheet.show();

        actionSheet.setOnItemClickListener(new UserCustomActionSheetView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object, int position) {
                UserDataMap.ResultBean item = (UserDataMap.ResultBean) object;
                if (!TextUtils.equals(item.getOptionData(), gradeView.getText())) {
                    presenter.setGrade(item.getResultKey());
                    gradeView.setText(item.getOptionData());
                    dirty = true;
                    updateSaveButton();
                }

            }
        });
    }

    /**
     * 展示科目选择器
     */
    private void showSubjectPicker() {
        // isFormComplete does not check the subject, so a change here only marks the form dirty.
        final List<UserDataMap.ResultBean> subjects = UserDataMap.getSubjects();
        UserCustomActionSheetBuilder builder = new UserCustomActionSheetBuilder<>(this);
        builder.setItems(subjects);
        UserCustomActionSheetView actionSheet = builder.build();
        actionSheet.show();

        actionSheet.setOnItemClickListener(new UserCustomActionSheetView.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object, int position) {
                UserDataMap.ResultBean item = (UserDataMap.ResultBean) object;
                if (!TextUtils.equals(item.getOptionData(), subjectView.getText())) {
                    presenter.setSubject(item.getResultKey());
                    subjectView.setText(item.getOptionData());
                    dirty = true;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch runs only with non-null data, whatever the resultCode. The position extra
        // defaults to 0 and indexes the competitions list; that entry's key goes to the presenter
        // and its value is shown.
        if (1 == requestCode && null != data) {
            int position = data.getIntExtra("position", 0);
            final List<UserDataMap.ResultBean> items = UserDataMap.getCompetitions();
            UserDataMap.ResultBean item = items.get(position);

            presenter.setStore(item.getResultKey());
            highestScoreView.setText(item.getResultValue());
            dirty = true;
        } else if (2 == requestCode && null != data) {
            // A school result stores its id and name in the presenter; the hint hides only for a
            // non-empty name.
            schoolId = data.getIntExtra("id", -1);
            String name = data.getStringExtra("name");

            presenter.setDictSchoolId(schoolId);
            presenter.setDictSchoolName(name);

            schoolView.setText(name);
            dirty = true;
            if (!TextUtils.isEmpty(name)) {
                schoolDesc.setVisibility(View.GONE);
            }
            updateSaveButton();
        } else if (3 == requestCode && null != data) {
            // requireNonNull throws NullPointerException when the result holds no output URI;
            // otherwise the file path of that URI is uploaded.
            Uri resultUri = UCrop.getOutput(data);
            presenter.uploadAvatar(Objects.requireNonNull(resultUri).getPath());
            dirty = true;
        }
    }

    @Override
    public void onBackPressed() {
        // A clean form leaves at once. A dirty, complete form offers save, which sets
        // exitAfterSave so onSaveSuccess closes the screen, or leaving without saving; a dirty,
        // incomplete form offers leaving or staying.
        if (dirty) {
            if (isFormComplete()) {
                AJZDialog.Builder builder = new AJZDialog.Builder(this);
                builder.setMessage(getString(R.string.user_msg));
                builder.setPositiveButton(getString(R.string.user_save),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exitAfterSave = true;
                                validateAndSave();
                            }
                        });
                builder.setNegativeButton(getString(R.string.user_not_save),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calls the base back handling directly, which skips this
                                // override's dirty check.
                                UserPersonalActivity.super.onBackPressed();
                            }
                        });
                builder.setCancelable(false);
                builder.show();
            } else {
                AJZDialog.Builder builder = new AJZDialog.Builder(this);
                builder.setMessage("你有必填信息未完善，请先完善必填信息");
                builder.setNegativeButton("继续退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                UserPersonalActivity.super.onBackPressed();
                            }
                        });
                // This button has no handler, so pressing it does not leave.
                builder.setPositiveButton("去填写");
                builder.setCancelable(false);
                builder.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    public static void start(Fragment fragment) {
        // Starts the screen for a result with request code 1, delivered to the fragment.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), UserPersonalActivity.class), 1);
    }
}
