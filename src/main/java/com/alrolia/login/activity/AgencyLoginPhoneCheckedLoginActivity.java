/*
 * Drives a login screen where an agency user signs in with a mobile number and an SMS code. Typing
 * a valid mobile starts a registration check through the login presenter, and its callback sets
 * phoneVerified. That flag, together with mobile and code validity, decides whether the get-code
 * and submit buttons are enabled. Requesting a code calls the SMS API directly and starts a
 * 60-second countdown that keeps the get-code button disabled. Before each network call,
 * setRequestHeaders puts the box identifier and fixed business headers on the LOGIN, BUSINESS and
 * DATA clients. A successful login stores session data, adds the token header to those clients and
 * opens the home screen.
 */
package com.alrolia.login.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityOptionsCompat;

import com.alrolia.ajzbase.application.AJZApplication;
import com.alrolia.ajzbase.utils.AJZSession;
import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.commonbase.interfaces.ATextWatcher;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.login.R;
import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.interfaces.IVerificationCodeContract;
import com.alrolia.login.presenter.AgencyLoginByMobileAndVerificationCodePresenterImpl;
import com.alrolia.login.presenter.VerificationCodePresenterImpl;
import com.alrolia.login.view.AgencyCodeEditText;
import com.alrolia.network.API;
import com.alrolia.utils.ReportUtils;
import com.alrolia.view.AJZText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 手机号+验证码方式 登录界面
 */
public class AgencyLoginPhoneCheckedLoginActivity extends CommonBaseActivity implements ILoginContract.View, IVerificationCodeContract.View,View.OnClickListener {
    /**
     * Root layout; hideKeyboard gives it focus so that neither input keeps focus.
     */
    private View rootContainer;
    private EditText usernameEdit;
    /**
     * Holds the SMS verification code: isValidCredential checks it and login receives it as the
     * credential.
     */
    private EditText passwordEdit;
    /**
     * Source of the box identifier, read through getBoxMac for request headers and saved to
     * session prefs on login.
     */
    private AgencyCodeEditText agencyCodeEdit;
    private TextView getCodeView;
    private RelativeLayout submitContainer;
    private ImageView loadingView;
    private ImageView usernameDelView;
    private AppCompatCheckBox agreementCheckBox;
    private AJZText agreementText;
    /**
     * Non-null only while a countdown runs. updateGetCodeButton treats null as no countdown
     * pending, so onFinish and resetGetCodeButton must both set it back to null.
     */
    private CountDownTimer countDownTimer;

    private ILoginContract.Presenter presenter;
    /**
     * Set true only by onCheckRegisterSuccess for a registered number of the expected user type.
     * It is cleared on every username edit, so a result for an earlier number cannot keep the
     * buttons enabled.
     */
    private boolean phoneVerified;
    /**
     * Mirrors the checkbox; only the submit click reads it, so updateSubmitButton does not depend
     * on it.
     */
    private boolean agreementChecked = false;

    public AgencyLoginPhoneCheckedLoginActivity() {
        // Hands the layout to the base class and registers page-stay reporting under the given
        // event key at construction.
        super(R.layout.login_activity_agency_login_phone_checked);
        ReportUtils.INSTANCE.setPageStayEvent(this, "sms_login_timeEvent");
    }

    /**
     * clearAnimation stops the rotation attached by showLoadingIcon; hiding the view alone would
     * leave the animation attached to it.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
        loadingView.clearAnimation();
    }

    /**
     * Cancelling the timer stops further onTick and onFinish callbacks, and nulling it lets
     * updateGetCodeButton and startCountDown see that no countdown is active.
     */
    private void resetGetCodeButton() {
        getCodeView.setEnabled(true);
        getCodeView.setText(R.string.login_check_code_get);
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Submit is enabled only when all three hold: a verified phone, a mobile accepted by the
     * presenter and a code accepted by the presenter. The background drawable is swapped together
     * with the enabled flag. The method ends by refreshing the get-code button so both buttons
     * follow the same state.
     */
    private void updateSubmitButton() {
        if (
                phoneVerified &&
                        presenter.isValidMobile(usernameEdit.getText().toString()) &&
                        presenter.isValidCredential(passwordEdit.getText().toString())
                ) {
            submitContainer.setBackground(getResources().getDrawable(R.drawable.login_submit_selected));
            submitContainer.setEnabled(true);
        } else {
            submitContainer.setBackground(getResources().getDrawable(R.drawable.login_submit_normal));
            submitContainer.setEnabled(false);
        }
        updateGetCodeButton();
    }

    /**
     * Enabled only when the phone is verified and no timer exists. For example, a number verified
     * during a running countdown stays disabled until onFinish nulls the timer and calls this
     * again.
     */
    private void updateGetCodeButton() {
        if (phoneVerified && countDownTimer==null) {
            getCodeView.setEnabled(true);
        } else {
            getCodeView.setEnabled(false);
        }
    }

    /**
     * Hides the soft keyboard for whichever input has focus. It then makes the root focusable and
     * moves focus to it, so the inputs lose focus and the clear icon's focus listener hides the
     * icon.
     */
    private void hideKeyboard() {
        if (usernameEdit.isFocused()) {
            KeyboardUtils.hideSoftInput(usernameEdit);
        } else if (passwordEdit.isFocused()) {
            KeyboardUtils.hideSoftInput(passwordEdit);
        }

        rootContainer.setFocusable(true);
        rootContainer.setFocusableInTouchMode(true);
        rootContainer.requestFocus();
    }

    /**
     * Joins four parts into one string and applies spans at cumulative offsets: grey for the
     * prefix and the connector, and a red clickable AgreementSpan for each title. Because the
     * offsets come from the part lengths, editing a part's text keeps the ranges aligned.
     */
    private void setupAgreementText() {
        // 最终效果： 请阅读并同意《用户服务条款》和《隐私权相关政策》
        String one = "请阅读并同意";
        String two = "《用户服务条款》";
        String three = "和";
        String four = "《隐私权相关政策》";

        String all = one + two + three + four;

        SpannableString spannableString = new SpannableString(all);

        // 灰色 字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2));
        // 红色 字体颜色 + 点击事件
        AgreementSpan agreementSpan = new AgreementSpan(this);
        AgreementSpan agreementSpan2 = new AgreementSpan(this);

        // 请阅读并同意
        spannableString.setSpan(colorSpan, 0, one.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 《用户服务条款》
        spannableString.setSpan(agreementSpan, one.length(), one.length() + two.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 和
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2)), one.length() + two.length(),
                (one + two + three).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // 《隐私权相关政策》
        spannableString.setSpan(agreementSpan2, (one + two + three).length(), all.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        agreementText.setText(spannableString);
        // ClickableSpan receives taps only when LinkMovementMethod is set; the transparent
        // highlight removes the pressed-state background.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setHighlightColor(getResources().getColor(R.color.ajzTransparent));

        // Both spans open the same web view route with a title and a document address, passing
        // this activity as context and navigation callback.
        agreementSpan.setClickListener(() -> {
            String title = "用户服务条款";
            String url = "https://static.example/docs/terms-of-service.html";
            ARouter.getInstance().build("/commonbusiness/webViewActivity")
                    .withString("TITLE", title)
                    .withString("URL",url)
                    .navigation(this, this);
        });

        agreementSpan2.setClickListener(() -> {
            String title = "隐私权相关政策";
            String url = "https://static.example/docs/privacy-policy.html";
            ARouter.getInstance().build("/commonbusiness/webViewActivity")
                    .withString("TITLE", title)
                    .withString("URL",url)
                    .navigation(this, this);
        });
    }

    /**
     * Static nested class, so it holds only the Context passed in rather than an implicit
     * reference to the outer activity; clicks are forwarded to an optional listener.
     */
    static class AgreementSpan extends ClickableSpan {
        private ItemClickListener clickListener;
        private Context context;
        AgreementSpan(Context context) {
            this.context = context;
        }

        public interface ItemClickListener {
            void onClicked();
        }

        void setClickListener(ItemClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void onClick(View widget) {
            // A span with no listener ignores clicks.
            if (this.clickListener != null)
                this.clickListener.onClicked();
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(context.getResources().getColor(R.color.login_color_ff3200));
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Rejects only empty input and does not call isValidMobile. The button calling this is enabled
     * only after a verified valid mobile, except when the root's click routing reaches it
     * directly. Results are observed on the main thread so onCodeSent can touch views; on error
     * the throwable's message is shown.
     */
    private void requestVerificationCode() {
        String mobile = usernameEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        setRequestHeaders();
        API.LOGIN.create(APILogin.class).sendSmsCode(mobile, "", 5).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Object>() {
            @Override
            protected void handleError(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            protected void onSucceed() {
                onCodeSent();
            }
        });
    }

    /**
     * 监听用户输入的  手机号
     */
    private void bindUsernameWatcher() {
        // Added after the listeners in bindInputWatchers, so on each edit phoneVerified is cleared
        // first and only then a new check starts. The asynchronous onCheckRegisterSuccess sets the
        // flag again. Headers are applied before each check.
        usernameEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String mobile = usernameEdit.getText().toString();
                if (presenter.isValidMobile(mobile)){
                    setRequestHeaders();
                    // 实时检查手机号是否已注册
                    presenter.checkRegister(mobile);
                }
            }
        });
    }


    /**
     * 输入框文字变化，按钮更新
     */
    private void bindInputWatchers(EditText usernameEdit, EditText passwordEdit) {
        usernameEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Invalidates any earlier registration result until checkRegister answers for the
                // new text.
                phoneVerified = false;
                updateGetCodeButton();
                updateSubmitButton();
            }
        });

        passwordEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * 绑定 输入框的 ❌ 按钮
     */
    private void bindClearButton(EditText editText, ImageView button) {
        // The clear icon follows the text: visible when non-empty, hidden when empty.
        editText.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the icon only if there is text, and losing focus always
                // hides it. Gaining focus on an empty field leaves the icon unchanged.
                if (hasFocus && (editText.length() > 0)) {
                    button.setVisibility(View.VISIBLE);
                } else if (!hasFocus) {
                    button.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showLoadingIcon() {
        loadingView.setVisibility(View.VISIBLE);
        // The animation is attached with setAnimation; the linear interpolator keeps the spin
        // speed constant.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_submit_progress);
        animation.setInterpolator(new LinearInterpolator());
        loadingView.setAnimation(animation);
    }

    /**
     * The guard stops a second timer from starting while one runs. The timer lasts 60000 ms and
     * ticks every 1000 ms; the remaining milliseconds are divided by 1000 for display, so 59000
     * shows 59. On finish the label changes to the reload text, the timer is nulled and the button
     * is re-evaluated, so it is re-enabled only if the phone is still verified.
     */
    private void startCountDown() {
        if (countDownTimer == null){
            getCodeView.setEnabled(false);
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long l) {
                    String remind = String.format(getString(R.string.login_request_verification_code_remind), l / 1000);
                    getCodeView.setText(remind);
                }

                @Override
                public void onFinish() {
                    getCodeView.setText(R.string.login_check_code_reload);
                    countDownTimer = null;
                    updateGetCodeButton();
                }
            }.start();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupRootTouchListener() {
        rootContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        rootContainer = findViewById(R.id.rl_container);
        usernameEdit = findViewById(R.id.et_username_et);
        passwordEdit = findViewById(R.id.et_password_et);
        agencyCodeEdit = findViewById(R.id.edt_agency);
        getCodeView = findViewById(R.id.tv_phone_checked);
        submitContainer = findViewById(R.id.rl_submit_container);
        loadingView = findViewById(R.id.iv_submit_loading);
        usernameDelView = findViewById(R.id.iv_username_del);
        agreementCheckBox = findViewById(R.id.cb_agreement);
        agreementText = findViewById(R.id.tv_agreement);

        // Clearing the text fires the watchers: phoneVerified is reset, both buttons are updated
        // and the clear icon hides.
        usernameDelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.showSoftInput(usernameEdit);
                usernameEdit.requestFocus();
                usernameEdit.setText("");
            }
        });
        rootContainer.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        submitContainer.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        setupRootTouchListener();
        bindInputWatchers(usernameEdit, passwordEdit);
        bindUsernameWatcher();
        bindClearButton(usernameEdit, usernameDelView);

        // Restores the box identifier that onLoginSuccess saves under the same prefs name and key.
        String boxMac = SPUtils.getInstance("AJZ_SESSION_SP").getString("boxmac");
        if (!TextUtils.isEmpty(boxMac)) {
            agencyCodeEdit.setText(boxMac);
        }

        // The watchers are already bound, so prefilling a saved valid mobile starts a registration
        // check right away.
        if(!TextUtils.isEmpty(AJZSession.getMobile())){
            usernameEdit.setText(AJZSession.getMobile());
        }

        // Emptying the code field runs its watcher, which re-evaluates submit against an empty
        // code.
        passwordEdit.setText("");
        agreementCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            agreementChecked = b;
            updateSubmitButton();
        });

        // The editor action moves focus to the code field; returning true consumes the event.
        usernameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                passwordEdit.requestFocus();
                return true;
            }
        });

        // Submits only when submit is enabled, and goes through onClick so the agreement check
        // still applies.
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (submitContainer.isEnabled()) {
                    onClick(submitContainer);
                }
                return true;
            }
        });

        RadioGroup rdoRole = findViewById(R.id.layout_role_type);
        // The role selector appears only when the CONFIG flag is set. Picking the first role opens
        // the other login activity with no transition and finishes this one.
        if (SPUtils.getInstance("CONFIG").getBoolean("isOpenAgency")) {
            rdoRole.setVisibility(View.VISIBLE);
            rdoRole.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                  @Override
                  public void onCheckedChanged(RadioGroup group, int checkedId) {
                      if (checkedId == R.id.rdo_role_type_1) {
                          //跳转
                          Intent intent = new Intent(AgencyLoginPhoneCheckedLoginActivity.this, LoginPhoneCheckedLoginActivity.class);
                          startActivity(intent);
                          overridePendingTransition(0, 0);
                          finish();
                      }
                  }
              }
            );
        }
        setupAgreementText();
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.login_ver_code_name);
    }

    @Override
    protected void onIntentUpdated() {
        // Creates the login presenter that the watchers and clicks call into; a verification-code
        // presenter is also constructed with this view.
        presenter = new AgencyLoginByMobileAndVerificationCodePresenterImpl(this);
        new VerificationCodePresenterImpl(this);
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/login/checklogin";
    }

    /**
     * Called after a successful SMS request to start the resend countdown.
     */
    public void onCodeSent() {
        startCountDown();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Dispatches clicks by view id: the root hides the keyboard, get-code requests an SMS, submit
     * logs in after the agreement check, and back closes the screen.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.rl_container == viewId) {
            hideKeyboard();
        } else if (R.id.tv_phone_checked == viewId) {
            setRequestHeaders();
            // 获取验证码
            requestVerificationCode();
        } else if (R.id.rl_submit_container == viewId) {
            // 未同意用户协议时提示
            if (agreementChecked == false){
                Toasts.showToast("请先阅读并同意《用户服务条款》和《隐私权相关政策》后再进行登录");
                return;
            }
            setRequestHeaders();
            String username = usernameEdit.getText().toString();
            String password = passwordEdit.getText().toString();

            // Credentials are read from the inputs at click time; the presenter reports back
            // through showLoading, onLoginSuccess or onLoginFailure.
            presenter.login(0L, username, password);
        } else if (R.id.iv_back == viewId) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any running countdown and stops the spinner before the base class tears down.
        resetGetCodeButton();
        hideLoading();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Adds the same three headers to each of the LOGIN, BUSINESS and DATA clients. boxMac is read
     * fresh on every call, so edits to the agency field apply to the next request.
     */
    private void setRequestHeaders() {
        String boxMac=agencyCodeEdit.getBoxMac();
        API.LOGIN.addHeader("boxmac",boxMac);
        API.BUSINESS.addHeader("boxmac",boxMac);
        API.DATA.addHeader("boxmac",boxMac);
        API.LOGIN.addHeader("bizname","user_box");
        API.BUSINESS.addHeader("bizname","user_box");
        API.DATA.addHeader("bizname","user_box");
        API.LOGIN.addHeader("bizid","5");
        API.BUSINESS.addHeader("bizid","5");
        API.DATA.addHeader("bizid","5");
    }

    /**
     * Locks the inputs and submit while the request is in flight; onLoginFailure unlocks them, and
     * success finishes the activity.
     */
    @Override
    public void showLoading() {
        usernameEdit.setEnabled(false);
        passwordEdit.setEnabled(false);
        submitContainer.setEnabled(false);
        showLoadingIcon();
    }

    @Override
    public void onError(int code, String message) {
        Toasts.showToast(message);
    }

    /**
     * Resets phoneVerified, then takes one of three outcomes. Not registered: it stays false and
     * an error toast shows. Registered with the expected user type: it becomes true. Registered
     * with another type: it stays false and a long toast shows. Every branch calls
     * updateSubmitButton, so both buttons reflect the result.
     */
    @Override
    public void onCheckRegisterSuccess(APILogin.CheckRegisterResp resp) {
        phoneVerified = false;
        if (!resp.isRegister()) {
            // 没有注册
            updateSubmitButton();
            Toasts.showToast(getString(R.string.login_mobile_password_error));
        } else if (resp.isUserType()) {
            // 手机号获取验证码
            phoneVerified = resp.isRegister();
            updateSubmitButton();
        } else {
            updateSubmitButton();
            Toast.makeText(this, getString(R.string.login_mobile_register_teacher), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoginSuccess(AccountInfoVO accountInfoVO) {
        // 存储用户信息
        SPUtils.getInstance("AJZ_SESSION_SP").put("USER_TYPE", 5);
        SPUtils.getInstance("AJZ_SESSION_SP").put("AGENCY_ID", accountInfoVO.getAgencyId());
        SPUtils.getInstance("AJZ_SESSION_SP").put("boxmac", agencyCodeEdit.getBoxMac());

        API.LOGIN.addHeader("token", accountInfoVO.getToken());
        API.BUSINESS.addHeader("token", accountInfoVO.getToken());
        API.DATA.addHeader("token", accountInfoVO.getToken());

        AJZSession.saveSession(accountInfoVO);
        AJZApplication.applyStudentSettings(accountInfoVO.getMobile());

        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.login_slide_out_to_left, R.anim.login_slide_in_from_right);
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build("/home/homeMainBoardActivity");
        card.withOptionsCompat(options);
        card.navigation(this, this);
        LoginActivity.loginSucceeded = true;

        setResult(1);
        finish();
    }

    @Override
    public void onLoginFailure(String message) {
        Toasts.showToast(message);
        hideLoading();
        passwordEdit.setText("");
        usernameEdit.setEnabled(true);
        passwordEdit.setEnabled(true);
        submitContainer.setEnabled(true);
    }


    /**
     * 静态 打开方法
     */
    public static void startForResult(Activity activity) {
        // Starts this screen with request code 1, matching the result code set on successful
        // login.
        Intent intent = new Intent(activity, AgencyLoginPhoneCheckedLoginActivity.class);
        activity.startActivityForResult(intent, 1);
    }

}
