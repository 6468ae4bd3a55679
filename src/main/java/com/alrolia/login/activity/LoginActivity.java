/*
 * Runs the password sign-in screen. It wires up the mobile and password fields, and keeps the
 * submit button enabled only after the presenter confirms that the mobile belongs to a registered
 * account of the accepted type. It then sends the mobile and the AES-encrypted password to the
 * presenter. The presenter answers through the ILoginContract.View callbacks, which drive the
 * spinner and toasts; on success they put the token on the LOGIN, BUSINESS and DATA clients, save
 * the session and route to home. Two static flags, shared by every instance, control finishing on
 * a signalled login and the automatic hand-off to AgencyLoginActivity when the stored user type is
 * 5. The presenter is created in onIntentUpdated and must exist before any text change, because
 * the field watchers call it.
 */
package com.alrolia.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.alrolia.ajzbase.utils.IntentUtils;
import com.alrolia.ajzbase.utils.Toasts;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.commonbase.interfaces.ATextWatcher;
import com.alrolia.login.R;
import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.presenter.LoginByMobileAndPasswordPresenterImpl;
import com.alrolia.network.API;
import com.alrolia.utils.AESUtil;
import com.alrolia.utils.ReportUtils;
import com.alrolia.view.AJZText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;

@Route(path = "/login/loginActivity")
public class LoginActivity extends CommonBaseActivity implements ILoginContract.View,
    View.OnClickListener {

    /**
     * Static, so every instance sees the same value. onIntentUpdated clears it, and
     * onActivityResult finishes this screen when it finds it true.
     */
    public static boolean loginSucceeded = false;
    /**
     * Static guard for the automatic agency redirect. It is cleared when a redirect happens, so a
     * new instance shows the role chooser instead of bouncing again. A login success or a
     * signalled login sets it back to true.
     */
    public static boolean allowRedirectAgency = true;
    private ILoginContract.Presenter presenter;
    private View                     rl_container;
    private EditText                 et_username_et;
    private EditText                 et_password_et;
    private ImageView                iv_username_del;
    private ImageView                iv_password_del;
    private AppCompatCheckBox        cb_agreement;
    private AJZText                  tv_agreement;
    private ImageView                iv_loading;
    private RelativeLayout           rl_submit_container;
    /**
     * Mirrors the agreement checkbox. It is read only when submit is tapped, not when deciding
     * whether the button is enabled.
     */
    private boolean                  agreementChecked   = false;
    /**
     * True only after onCheckRegisterSuccess confirms a registered account of the accepted type.
     * Every username edit resets it, so the button stays disabled until the new number has been
     * checked.
     */
    private boolean                  mobileChecked      = false;
    /**
     * True only while volume-up is held long enough to auto-repeat; it gates the tap counter on
     * rl_container.
     */
    private boolean                  volumeUpPressed    = false;
    /**
     * Counts taps on rl_container made while volumeUpPressed is true, and drops back to 0 on the
     * fifth. Releasing the key does not reset it.
     */
    private int                      settingClickCounts = 0;
    /**
     * Set when this instance hands off to the agency screen, so register-check and error callbacks
     * arriving afterwards are ignored.
     */
    private boolean                  jumpAgency         = false;

    /**
     * Passes the layout to the base activity and registers the stay-time report event under this
     * page's event name.
     */
    public LoginActivity() {
        super(R.layout.login_activity_login);
        ReportUtils.INSTANCE.setPageStayEvent(this, "pwd_login_timeEvent");
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.login_password_name);
    }

    @Override
    protected void onIntentUpdated() {
        super.onIntentUpdated();

        // Each visit starts logged out: the shared success flag is cleared, the token header is
        // removed from all three clients and the session is wiped, and only then is a fresh
        // presenter created.
        loginSucceeded = false;
        API.LOGIN.removeHeader("token");
        API.BUSINESS.removeHeader("token");
        API.DATA.removeHeader("token");
        AJZSession.clearSession();
        presenter = new LoginByMobileAndPasswordPresenterImpl(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        rl_container = findViewById(R.id.rl_container);
        et_username_et = findViewById(R.id.et_username_et);
        et_password_et = findViewById(R.id.et_password_et);
        iv_username_del = findViewById(R.id.iv_username_del);
        iv_password_del = findViewById(R.id.iv_password_del);
        rl_submit_container = findViewById(R.id.rl_submit_container);
        cb_agreement = findViewById(R.id.cb_agreement);
        tv_agreement = findViewById(R.id.tv_agreement);
        iv_loading = findViewById(R.id.iv_submit_loading);

        rl_submit_container.setOnClickListener(this);
        iv_username_del.setOnClickListener(this);
        iv_password_del.setOnClickListener(this);
        findViewById(R.id.tv_phone_checked).setOnClickListener(this);
        findViewById(R.id.tv_register_remind).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.rl_container).setOnClickListener(this);
        setupTouchToHideKeyboard();
        // Registration order matters. bindLoginInputs is added before addUsernameWatcher, so on
        // every username change mobileChecked is reset and the button refreshed before a new
        // register check is sent.
        bindClearIcon(et_username_et, iv_username_del);
        bindClearIcon(et_password_et, iv_password_del);
        bindLoginInputs(et_username_et, et_password_et);
        addUsernameWatcher();

        // Prefilling fires the watchers registered above. A valid stored mobile therefore triggers
        // a register check at once, and the clear icon shows even though the field has no focus.
        if (!TextUtils.isEmpty(AJZSession.getMobile())) {
            et_username_et.setText(AJZSession.getMobile());
            et_password_et.setText("");
        }
        cb_agreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreementChecked = isChecked;
            updateSubmitButton();
        });

        et_username_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the username moves focus to the password field and consumes
                // the event.
                et_password_et.requestFocus();
                return true;
            }
        });
        et_password_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits only when the button is enabled, reusing the tap path; the event is
                // consumed either way.
                if (rl_submit_container.isEnabled()) {
                    onClick(rl_submit_container);
                }
                return true;
            }
        });

        RadioGroup layout_role_type = findViewById(R.id.layout_role_type);
        // The role chooser and the redirect apply only when the CONFIG preference isOpenAgency is
        // true; otherwise the chooser keeps its layout visibility.
        if (SPUtils.getInstance("CONFIG").getBoolean("isOpenAgency")) {
            // Redirects when the stored user type is 5 and the guard allows it. The transition is
            // suppressed, the guard is cleared, and jumpAgency mutes this instance's later
            // callbacks while it finishes.
            if (allowRedirectAgency &&
                SPUtils.getInstance("AJZ_SESSION_SP").getInt("USER_TYPE") == 5) {
                Intent intent = new Intent(LoginActivity.this, AgencyLoginActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                allowRedirectAgency = false;
                jumpAgency = true;
                finish();
            } else {
                layout_role_type.setVisibility(View.VISIBLE);
                layout_role_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only the type-5 option leaves this screen; choosing the other option
                        // keeps it.
                        if (checkedId == R.id.rdo_role_type_5) {
                            Intent intent = new Intent(LoginActivity.this,
                                AgencyLoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                            LoginActivity.this.finish();
                        }
                    }
                });
            }
        }

        setupAgreementText();
    }

    /**
     * 协议文本
     */
    private void setupAgreementText() {
        String tip1 = "\u8bf7\u9605\u8bfb\u5e76\u540c\u610f";
        String tip2 = "\u300a\u7528\u6237\u670d\u52a1\u6761\u6b3e\u300b";
        String tip3 = "\u548c";
        String tip4 = "\u300a\u9690\u79c1\u6743\u76f8\u5173\u653f\u7b56\u300b";
        // The four pieces are joined and styled by cumulative lengths. With lengths 6, 8, 1 and 9,
        // the spans cover [0,6) in ajzShade2, [6,14) first link, [14,15) ajzShade2 and [15,24)
        // second link.
        String convertText = tip1 + tip2 + tip3 + tip4;
        SpannableString convertSpannableString = new SpannableString(convertText);
        ForegroundColorSpan normalForegroundColorSpan = new ForegroundColorSpan(
            getResources().getColor(R.color.ajzShade2));
        // Two span objects are needed because each carries its own click target.
        AgreementSpan convertAgreementSpan = new AgreementSpan(this);
        AgreementSpan convertAgreementSpan2 = new AgreementSpan(this);
        convertSpannableString.setSpan(normalForegroundColorSpan, 0, tip1.length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        convertSpannableString.setSpan(convertAgreementSpan, tip1.length(),
            (tip1 + tip2).length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        convertSpannableString.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2)),
            (tip1 + tip2).length(),
            (tip1 + tip2 + tip3).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        convertSpannableString.setSpan(convertAgreementSpan2, (tip1 + tip2 + tip3).length(),
            (tip1 + tip2 + tip3 + tip4).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_agreement.setText(convertSpannableString);
        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight keeps
        // the tapped range from being tinted.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agreement.setHighlightColor(getResources().getColor(R.color.ajzTransparent));

        // Each link opens the shared web view route with its own title and document address.
        convertAgreementSpan.setClickListener(() -> ARouter.getInstance()
            .build("/commonbusiness/webViewActivity")
            .withString("TITLE", "\u7528\u6237\u670d\u52a1\u6761\u6b3e")
            .withString("URL", "https://docs.example/terms_of_service.html")
            .navigation(LoginActivity.this, LoginActivity.this));

        convertAgreementSpan2.setClickListener(() -> ARouter.getInstance()
            .build("/commonbusiness/webViewActivity")
            .withString("TITLE", "\u9690\u79c1\u6743\u76f8\u5173\u653f\u7b56")
            .withString("URL", "https://docs.example/privacy_policy.html")
            .navigation(LoginActivity.this, LoginActivity.this));
    }

    /**
     * 手机账号输入框监听事件
     */
    private void addUsernameWatcher() {
        et_username_et.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = et_username_et.getText().toString();

                // 检测用户输入的账户信息
                if (presenter.isValidMobile(input)) {
                    // Common headers are applied before the check, so the first request of the
                    // session already carries them.
                    setApiCommonParams();
                    presenter.checkRegister(input);
                }
            }
        });
    }

    /**
     * 设置公共参数
     */
    private void setApiCommonParams() {
        // 设置boxmac参数
        API.LOGIN.addHeader("boxmac", "");
        API.BUSINESS.addHeader("boxmac", "");
        API.DATA.addHeader("boxmac", "");
        // 设置bizName参数
        API.LOGIN.addHeader("bizname", "appss");
        API.BUSINESS.addHeader("bizname", "appss");
        API.DATA.addHeader("bizname", "appss");
        // 设置bizId参数
        API.LOGIN.addHeader("bizid", "1");
        API.BUSINESS.addHeader("bizid", "1");
        API.DATA.addHeader("bizid", "1");
    }

    /**
     * 点击键盘之外的控制获取焦点
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchToHideKeyboard() {
        // Returning false leaves the touch unconsumed, so rl_container's click listener still runs
        // and can count developer-screen taps.
        rl_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
    }

    /**
     * 提交按钮状态变更
     */
    private void updateSubmitButton() {
        // All three must hold: a confirmed register check, a mobile the presenter accepts and a
        // password it accepts. The agreement is checked later, on submit.
        if (mobileChecked && presenter.isValidMobile(et_username_et.getText().toString())
            && presenter.isValidCredential(et_password_et.getText().toString())) {
            rl_submit_container.setBackground(
                getResources().getDrawable(R.drawable.login_submit_selected));
            rl_submit_container.setEnabled(true);
        } else {
            rl_submit_container.setBackground(
                getResources().getDrawable(R.drawable.login_submit_normal));
            rl_submit_container.setEnabled(false);
        }
    }

    /**
     * 输入变化时刷新提交按钮状态
     */
    private void bindLoginInputs(EditText convertUserInput, EditText convertPwdInput) {
        convertUserInput.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any username edit invalidates the earlier register check.
                mobileChecked = false;
                updateSubmitButton();
            }
        });
        convertPwdInput.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Password edits only re-evaluate the enable condition; they leave mobileChecked
                // alone.
                updateSubmitButton();
            }
        });
    }

    /**
     * 控制清除图标
     */
    private void bindClearIcon(EditText convertInputEditText, ImageView convertClearIcon) {
        convertInputEditText.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The icon follows emptiness on every change, even when the field is not focused.
                if (s.length() > 0) {
                    convertClearIcon.setVisibility(View.VISIBLE);
                } else {
                    convertClearIcon.setVisibility(View.GONE);
                }
            }
        });
        convertInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus the icon shows only for non-empty text; on losing focus it is
                // always hidden.
                if (hasFocus && convertInputEditText.length() > 0) {
                    convertClearIcon.setVisibility(View.VISIBLE);
                } else if (!hasFocus) {
                    convertClearIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result, whatever its request code, finishes this screen when the shared
        // flag is set. Both static flags are reset first, so the next instance starts clean.
        if (loginSucceeded) {
            loginSucceeded = false;
            allowRedirectAgency = true;
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.iv_username_del == id) {
            // Clearing the text fires the watchers, which hide the icon and, for the username,
            // reset mobileChecked.
            KeyboardUtils.showSoftInput(et_username_et);
            et_username_et.requestFocus();
            et_username_et.setText("");
        } else if (R.id.iv_password_del == id) {
            KeyboardUtils.showSoftInput(et_password_et);
            et_password_et.requestFocus();
            et_password_et.setText("");
        } else if (R.id.tv_phone_checked == id) {
            LoginPhoneCheckedLoginActivity.launch(this);
        } else if (R.id.rl_submit_container == id) {
            // The agreement gate sits here rather than in updateSubmitButton, so an unchecked box
            // gives a toast instead of a disabled button.
            if (!agreementChecked) {
                Toasts.showToast("\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u300a\u7528\u6237\u670d\u52a1\u6761\u6b3e\u300b\u548c\u300a\u9690\u79c1\u6743\u76f8\u5173\u653f\u7b56\u300b\u540e\u518d\u8fdb\u884c\u767b\u5f55");
                return;
            }
            // Headers are reapplied so the login request carries them even if no register check
            // ran in this visit.
            setApiCommonParams();
            String convertMobile = et_username_et.getText().toString();
            // Only the password is encrypted; the mobile is sent as typed.
            String convertPwd = AESUtil.encrypt(et_password_et.getText().toString());
            presenter.login(0L, convertMobile, convertPwd);
        } else if (R.id.tv_register_remind == id) {
            IntentUtils.openUrl(this, getString(R.string.login_website));
        } else if (R.id.rl_container == id) {
            // Background taps count only while volume-up is held.
            if (!volumeUpPressed) {
                return;
            }
            settingClickCounts++;
            // Example: five taps while holding volume-up take the count from 0 to 5, which resets
            // it and opens the developer route.
            if (5 == settingClickCounts) {
                settingClickCounts = 0;
                ARouter.getInstance().build("/user/developerActivity")
                    .navigation(this);
            }
        }
    }

    @Override
    public void showLoading() {
        // Locks both fields and the button while the request runs. onLoginFailure undoes this,
        // while success finishes the screen.
        hideKeyboard();
        et_username_et.setEnabled(false);
        et_password_et.setEnabled(false);
        rl_submit_container.setEnabled(false);
        showSubmitLoading();
    }

    @Override
    public void onCheckRegisterSuccess(APILogin.CheckRegisterResp resp) {
        System.out.println(">>>>>>" + jumpAgency);
        // Ignored once this instance has handed off to the agency screen.
        if (jumpAgency) {
            return;
        }
        // Cleared first so that only the registered-and-accepted-type branch can enable submit.
        mobileChecked = false;
        if (!resp.isRegister()) {
            //账号不存在
            updateSubmitButton();
            Toasts.showToast(getString(R.string.login_mobile_password_error));
        } else if (resp.isUserType()) {
            mobileChecked = resp.isRegister();
            updateSubmitButton();
        } else {
            //老师登录
            updateSubmitButton();
            Toast.makeText(LoginActivity.this, getString(R.string.login_mobile_register_teacher),
                Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoginSuccess(AccountInfoVO vo) {
        // Storing USER_TYPE 1 means the type-5 check in onInitLayout will not redirect on the next
        // launch. Re-arming allowRedirectAgency lets it redirect again if the stored type becomes
        // 5.
        allowRedirectAgency = true;
        // 缓存登录方式的身份类型
        SPUtils.getInstance("AJZ_SESSION_SP").put("USER_TYPE", 1);
        SPUtils.getInstance("AJZ_SESSION_SP").put("AGENCY_ID", -1);
        // 设置请求token信息
        API.LOGIN.addHeader("token", vo.getToken());
        API.BUSINESS.addHeader("token", vo.getToken());
        API.DATA.addHeader("token", vo.getToken());
        // 保存登录用户信息
        AJZSession.saveSession(vo);
        // 设置sp唯一
        AJZApplication.applyStudentSettings(vo.getMobile());

        // Home opens with a slide transition, and this screen finishes so Back does not return to
        // the login form.
        ActivityOptionsCompat options = ActivityOptionsCompat
            .makeCustomAnimation(this, R.anim.login_slide_in_from_right, R.anim.login_slide_out_to_left);
        ARouter.getInstance().build("/home/homeMainBoardActivity").withOptionsCompat(options)
            .navigation(this, this);
        finish();
    }

    @Override
    public void onLoginFailure(String message) {
        // Re-enables the fields and the button directly, without re-running updateSubmitButton.
        hideSubmitLoading();
        Toasts.showToast(message);
        et_username_et.setEnabled(true);
        et_password_et.setEnabled(true);
        rl_submit_container.setEnabled(true);
    }

    @Override
    public void onError(int errorType, String message) {
        // Errors are not shown once this instance has handed off to the agency screen.
        if (jumpAgency) {
            return;
        }
        Toasts.showToast(message);
    }

    private void hideKeyboard() {
        // Hides the keyboard from whichever field has focus, falling back to the activity. Focus
        // then moves to rl_container, so neither field keeps it, which also hides both clear icons
        // through bindClearIcon.
        if (et_username_et.isFocused()) {
            KeyboardUtils.hideSoftInput(et_username_et);
        } else if (et_password_et.isFocused()) {
            KeyboardUtils.hideSoftInput(et_password_et);
        } else {
            KeyboardUtils.hideSoftInput(this);
        }
        rl_container.setFocusable(true);
        rl_container.setFocusableInTouchMode(true);
        rl_container.requestFocus();
    }

    private void showSubmitLoading() {
        // Clears any running animation first so repeated calls do not stack; the linear
        // interpolator keeps the spin rate constant.
        hideSubmitLoading();
        iv_loading.setVisibility(View.VISIBLE);
        Animation loadingAnim = AnimationUtils
            .loadAnimation(LoginActivity.this, R.anim.login_submit_progress);
        loadingAnim.setInterpolator(new LinearInterpolator());
        iv_loading.setAnimation(loadingAnim);
    }

    private void hideSubmitLoading() {
        iv_loading.setVisibility(View.GONE);
        iv_loading.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        // Stops the spinner animation before the base teardown.
        hideSubmitLoading();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            // The first key-down has repeat count 0, so the flag becomes true only once the key
            // auto-repeats. super still handles the key, so the volume changes as usual.
            volumeUpPressed = 0 != event.getRepeatCount();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getPageCode() {
        // Fixed page code returned to the base activity for this screen.
        return "/ard/student/login/login";
    }

    /**
     * 定制服务协议文本样式
     */
    static class AgreementSpan extends ClickableSpan {
        private Context          context;
        private ItemClickListener clickListener;

        public interface ItemClickListener {

            void onAgreementClick();
        }

        AgreementSpan(Context convertContext) {
            this.context = convertContext;
        }

        void setClickListener(ItemClickListener convertItemClickListener) {
            this.clickListener = convertItemClickListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link styling with login_color_ff3200 and no underline. The
            // stored context is used only to resolve that colour.
            ds.setColor(context.getResources().getColor(R.color.login_color_ff3200));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // A span with no listener ignores taps.
            if (clickListener != null) {
                clickListener.onAgreementClick();
            }
        }
    }

}
