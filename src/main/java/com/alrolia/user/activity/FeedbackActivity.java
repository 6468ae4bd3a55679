/*
 * Collects a free-text feedback message and submits it to the business API. initView wires a
 * watcher that enables the submit button only when there is text and keeps a character counter
 * current; submit hides the keyboard, posts the text and then either toasts success and finishes
 * or toasts the error. The keyboard is hidden on every pause and shown again 500 ms after every
 * resume.
 */
package com.alrolia.user.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.commonbase.interfaces.ATextWatcher;
import com.alrolia.listener.LoadingPopupsObserver;
import com.alrolia.network.API;
import com.alrolia.user.R;
import com.alrolia.user.interfaces.IAPIUser;
import com.alrolia.utils.ReportUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FeedbackActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * All three views are assigned in initView; onPause and onResume dereference inputView, so
     * initView must have run before them.
     */
    private EditText inputView;
    private TextView inputCountView;
    private View submitButton;

    public FeedbackActivity() {
        super(R.layout.user_feedback_activity);
	    ReportUtils.INSTANCE.setPageStayEvent(this, "Feedback");
    }

    private String getInputText() {
        return inputView.getText().toString();
    }

    private void submit() {
        KeyboardUtils.hideSoftInput(inputView);
        // The text is sent as typed, without trimming; results are observed on the main thread
        // because the callbacks show toasts and finish the activity.
        API.BUSINESS.create(IAPIUser.class).submitWorkSheet(new IAPIUser.FeedbackBody(getInputText()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingPopupsObserver<Object>(this) {
            @Override
            protected void handleError(Throwable e) {
                String message = e.getMessage();
                // A null or empty exception message falls back to a fixed "submit failed" text.
                if (TextUtils.isEmpty(message)) message = "提交失败";
                Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onSucceed() {
                Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Leaving only on success keeps the typed text on screen for another try after a
                // failure.
                FeedbackActivity.this.finish();
            }
        });
    }

    @Override
    protected void initView() {
        inputView = findViewById(R.id.edt_input);
        inputCountView = findViewById(R.id.tv_input_count);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        inputView.addTextChangedListener(new ATextWatcher() {
            {
                // The initialiser block runs once while the watcher is created, so the button and
                // counter reflect the starting text: empty text leaves the button disabled and the
                // counter at 0.
                afterTextChanged(inputView.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setEnabled(s.length() > 0);
                // The counter is the string resource formatted with the current length, e.g. 12
                // typed characters pass 12.
                inputCountView.setText(getString(R.string.feedback_limit, s.length()));
            }
        });
    }

	@Override
	protected String getPageCode() {
		return "/ard/student/feedback";
	}

	@Override
    protected String initToolbar() {
        return "反馈";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            submit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding on pause keeps the keyboard from staying open over the next screen.
        KeyboardUtils.hideSoftInput(inputView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every resume, including returns from other screens, so the keyboard reopens
        // 500 ms later each time.
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(inputView);
            }
        }, 500);
    }
}
