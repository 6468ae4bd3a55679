/*
 * A login screen for agency accounts that uses a mobile number, password and agency code.
 * onIntentUpdated clears the stored session and token headers and creates the presenter, and
 * onInitLayout binds the views, text watchers and the agreement text. When a valid mobile is
 * typed, checkRegister is sent, and its answer sets mobileRegistered. The submit button is enabled
 * only when that flag is set and both fields pass the presenter's checks; a tap then also needs
 * the agreement box to be checked. Login sends request headers and the AES-encrypted password, and
 * on success the session is saved and the home screen opens.
 */
package com.alrolia.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.alrolia.login.R;
import com.alrolia.login.bean.AccountInfoVO;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.login.interfaces.ILoginContract;
import com.alrolia.login.presenter.AgencyLoginByMobileAndPasswordPresenterImpl;
import com.alrolia.login.view.AgencyCodeEditText;
import com.alrolia.network.API;
import com.alrolia.utils.AESUtil;
import com.alrolia.utils.ReportUtils;
import com.alrolia.view.AJZText;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 *  Description: 机构登陆密码登陆页面
 */
public class AgencyLoginActivity extends CommonBaseActivity implements ILoginContract.View, View.OnClickListener {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private ImageView usernameClearIcon;

    private ILoginContract.Presenter presenter;
    /**
     * True while the volume-up key is held (a nonzero repeat count); only then do taps on the root
     * container count toward the five-tap developer entry.
     */
    private boolean volumeKeyRepeating;
    private int tapCount;
    private View rootContainer;
    private ImageView submitLoadingIcon;
    /**
     * Set only by onCheckRegisterSuccess for a registered user-type account and cleared on every
     * username edit, so a changed number must be checked again before submit can be enabled.
     */
    private boolean mobileRegistered;
    private RelativeLayout submitContainer;
    private AgencyCodeEditText agencyCodeEdit;
    private ImageView passwordClearIcon;
    private AppCompatCheckBox agreementCheckBox;
    private AJZText agreementText;
    /**
     * Read when submit is tapped, not in updateSubmitButton, so the button can look enabled while
     * the agreement is still unchecked.
     */
    private boolean agreementChecked = false;

    public AgencyLoginActivity(){
        // Passes the layout to the base activity and registers a page-stay report event under a
        // fixed event name.
        super(R.layout.login_activity_agency_login);
        ReportUtils.INSTANCE.setPageStayEvent(this,"pwd_login_timeEvent");
    }

    /**
     * A link span that draws in the fixed agreement colour without underline and sends its click
     * to an optional listener; with no listener set, a click does nothing.
     */
    static class AgreementSpan extends ClickableSpan {
        private Context context;
        private AgreementSpan.ItemClickListener clickListener;

        public interface ItemClickListener {
            void onAgreementClick();
        }

        AgreementSpan(Context context) {
            this.context = context;
        }

        void setClickListener(ItemClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) clickListener.onAgreementClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.login_color_ff3200));
            ds.setUnderlineText(false);
        }
    }


    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        rootContainer = findViewById(R.id.rl_container);
        usernameEdit = findViewById(R.id.et_username_et);
        passwordEdit = findViewById(R.id.et_password_et);
        agencyCodeEdit = findViewById(R.id.edt_agency);
        usernameClearIcon = findViewById(R.id.iv_username_del);
        passwordClearIcon = findViewById(R.id.iv_password_del);
        agreementCheckBox = findViewById(R.id.cb_agreement);
        agreementText = findViewById(R.id.tv_agreement);
        submitContainer = findViewById(R.id.rl_submit_container);
        submitLoadingIcon = findViewById(R.id.iv_submit_loading);
        submitContainer.setOnClickListener(this);
        usernameClearIcon.setOnClickListener(this);
        passwordClearIcon.setOnClickListener(this);
        findViewById(R.id.tv_phone_checked).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.rl_container).setOnClickListener(this);
        bindRootTouch();
        // Watchers on the same field run in the order they are added: clear icon first, then the
        // flag reset in bindInputWatchers, then the registration check. The flag is therefore
        // cleared before a new check request is sent.
        bindClearIcon(usernameEdit, usernameClearIcon);
        bindClearIcon(passwordEdit, passwordClearIcon);
        bindInputWatchers(usernameEdit, passwordEdit);
        bindUsernameWatcher();
        agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            agreementChecked = isChecked;
            updateSubmitButton();

        });

        usernameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                passwordEdit.requestFocus();
                return true;
            }
        });
        passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (submitContainer.isEnabled()) {
                    onClick(submitContainer);
                }
                return true;
            }
        });


        // Choosing the first role type switches to LoginActivity with no transition animation and
        // closes this screen.
        RadioGroup mRdgpRoleType = findViewById(R.id.layout_role_type);
        mRdgpRoleType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rdo_role_type_1) {
                    Intent intent = new Intent(AgencyLoginActivity.this,LoginActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        });
        // Pre-fills the agency code from the stored boxmac and the username from the session
        // mobile when each is non-empty; the password always starts empty.
        String boxmac = SPUtils.getInstance("AJZ_SESSION_SP").getString("boxmac");
        if (!TextUtils.isEmpty(boxmac)) {
            agencyCodeEdit.setText(boxmac);
        }
        if (!TextUtils.isEmpty(AJZSession.getMobile())) {
            usernameEdit.setText(AJZSession.getMobile());
        }
        passwordEdit.setText("");
        initAgreementText();
    }

    @Override
    protected String initToolbar() {
        return getString(R.string.login_password_name);
    }

    @Override
    protected void onIntentUpdated() {
        super.onIntentUpdated();
        // Removes the token header from all three API clients and clears the session, so no
        // earlier login carries over into requests from this screen.
        API.LOGIN.removeHeader("token");
        API.BUSINESS.removeHeader("token");
        API.DATA.removeHeader("token");
        AJZSession.clearSession();
        presenter = new AgencyLoginByMobileAndPasswordPresenterImpl(this);
    }

    private void initAgreementText() {
        String str = "请阅读并同意" + "《用户服务条款》" + "和" + "《隐私权相关政策》";
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2));
        AgreementSpan userAgreementSpan = new AgreementSpan(this);
        AgreementSpan privacyAgreementSpan = new AgreementSpan(this);
        // Span offsets follow the character counts of the parts: the prompt is 6 characters (0–6),
        // the first title with its brackets is 8 (6–14), the joining character is 1 (14–15) and
        // the second title is 9 (15–24). Editing any part of the text means these offsets must
        // change too.
        ss.setSpan(foregroundColorSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(userAgreementSpan, 6, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2)), 14, ("请阅读并同意" + "《用户服务条款》" + "和").length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacyAgreementSpan, ("请阅读并同意" + "《用户服务条款》" + "和").length(),
                str.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setText(ss);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance()); //该处必须，link才生效
        agreementText.setHighlightColor(getResources().getColor(R.color.ajzTransparent)); //去除点击区域的文本背景高亮
        userAgreementSpan.setClickListener(() -> {
            Postcard postcard = ARouter.getInstance().build("/commonbusiness/webViewActivity");
            postcard.withString("TITLE", "用户服务条款");
            postcard.withString("URL", "https://static.example/docs/user-agreement.html");
            // Both links open the shared web-view route with a title and page address, passing
            // this activity as the navigation context and callback.
            postcard.navigation(this, this);
        });
        privacyAgreementSpan.setClickListener(() -> {
            Postcard postcard = ARouter.getInstance().build("/commonbusiness/webViewActivity");
            postcard.withString("TITLE", "隐私权相关政策");
            postcard.withString("URL", "https://static.example/docs/privacy-policy.html");
            postcard.navigation(this, this);
        });
    }

    private void bindInputWatchers(EditText usernameEdit, EditText passwordEdit) {
        //检测用户名是否合法
        usernameEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //每次改变清除已验证的用户名
                mobileRegistered = false;
                updateSubmitButton();
            }
        });

        //检测密码格式是否合法
        passwordEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

    }

    private void updateSubmitButton() {
        // Both fields are read fresh on each call, and the presenter decides what counts as a
        // valid mobile and password.
        if (mobileRegistered
                && presenter.isValidMobile(usernameEdit.getText().toString())
                && presenter.isValidCredential(passwordEdit.getText().toString())) {
            submitContainer.setBackground(getResources().getDrawable(R.drawable.login_submit_selected));
            submitContainer.setEnabled(true);
        } else {
            submitContainer.setBackground(getResources().getDrawable(R.drawable.login_submit_normal));
            submitContainer.setEnabled(false);
        }
    }

    /**
     * The clear icon shows only when the field has text; on focus loss it is hidden whatever the
     * content, and on focus gain it reappears only if text exists.
     */
    private void bindClearIcon(EditText usernameEdit, final ImageView usernameClearIcon) {
        //文字监听
        usernameEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    usernameClearIcon.setVisibility(View.VISIBLE);
                } else {
                    usernameClearIcon.setVisibility(View.GONE);
                }
            }
        });
        //焦点监听
        usernameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && usernameEdit.length() > 0) {
                    usernameClearIcon.setVisibility(View.VISIBLE);
                } else if (!b) {
                    usernameClearIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindRootTouch() {
        rootContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();

                // Returning false lets the touch go on to click handling, so root taps still reach
                // onClick for the developer tap counter.
                return false;
            }
        });
    }

    private void bindUsernameWatcher() {
        //检测用户名是否合法并查询注册状态
        usernameEdit.addTextChangedListener(new ATextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                String mobile = usernameEdit.getText().toString();
                // Invalid or partial numbers send no request; each valid edit sends its own check,
                // and the request headers are set before it so the call carries the agency code.
                if (!presenter.isValidMobile(mobile))
                    return;
                setRequestHeaders();
                presenter.checkRegister(mobile);
            }
        });
    }

    @Override
    public void onCheckRegisterSuccess(APILogin.CheckRegisterResp resp) {
        // The flag is cleared first and set only for a registered user-type account. A registered
        // account of another type and an unregistered number each show a message and leave submit
        // disabled.
        mobileRegistered = false;
        if (resp.isRegister()) {
            if (resp.isUserType()) {
                mobileRegistered = resp.isRegister();
                updateSubmitButton();
            } else {
                updateSubmitButton();
                Toast.makeText(this, getString(R.string.login_mobile_register_teacher), Toast.LENGTH_LONG).show();
            }
        } else {
            updateSubmitButton();
            Toasts.showToast(getString(R.string.login_mobile_password_error));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static success flag is consumed here, so a later result does not finish this screen
        // again; redirect is allowed before the screen closes.
        if (LoginActivity.loginSucceeded) {
            LoginActivity.loginSucceeded = false;
            LoginActivity.allowRedirectAgency = true;
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.iv_username_del == viewId) {
            KeyboardUtils.showSoftInput(usernameEdit);
            usernameEdit.requestFocus();
            usernameEdit.setText("");
        } else if (R.id.iv_password_del == viewId) {
            KeyboardUtils.showSoftInput(passwordEdit);
            passwordEdit.requestFocus();
            passwordEdit.setText("");
        } else if (R.id.tv_phone_checked == viewId) {
            // Compares the password field with a fixed string; a match opens the developer screen
            // instead of the phone-check login.
            if (passwordEdit.getText().toString().equals("...qa...")) {
                ARouter.getInstance().build("/user/developerActivity").navigation(this);
            } else {
                AgencyLoginPhoneCheckedLoginActivity.startForResult(this);
            }
        } else if (R.id.rl_submit_container == viewId) {
            if (!agreementChecked) {
                Toasts.showToast("请先阅读并同意《用户服务条款》和《隐私权相关政策》后再进行登录");
                return;
            }

            setRequestHeaders();
            String mobile = usernameEdit.getText().toString();
            // The password is AES-encrypted before it goes to the presenter; the first argument to
            // login is always 0 from this screen.
            String password = AESUtil.encrypt(passwordEdit.getText().toString());
            presenter.login(0L, mobile, password);
        } else if (R.id.rl_container == viewId && volumeKeyRepeating) {
            ++tapCount;
            // The counter resets after the fifth counted tap, so each five taps made while
            // volume-up is held opens the developer screen once.
            if (5 == tapCount) {
                tapCount = 0;
                ARouter.getInstance().build("/user/developerActivity").navigation(this);
            }
        }
    }

    private void setRequestHeaders() {
        // The same agency code, business name and business id are set on all three API clients, so
        // later requests from any of them carry the same values.
        String boxmac = agencyCodeEdit.getBoxMac();
        API.LOGIN.addHeader("boxmac", boxmac);
        API.BUSINESS.addHeader("boxmac", boxmac);
        API.DATA.addHeader("boxmac", boxmac);

        API.LOGIN.addHeader("bizname", "user_box");
        API.BUSINESS.addHeader("bizname", "user_box");
        API.DATA.addHeader("bizname", "user_box");

        API.LOGIN.addHeader("bizid", "5");
        API.BUSINESS.addHeader("bizid", "5");
        API.DATA.addHeader("bizid", "5");
    }

    @Override
    public void showLoading() {
        // Inputs and submit are disabled while a request runs; onLoginFailure enables them again.
        hideKeyboard();
        usernameEdit.setEnabled(false);
        passwordEdit.setEnabled(false);
        submitContainer.setEnabled(false);
        showSubmitLoadingIcon();
    }

    @Override
    public void onLoginSuccess(AccountInfoVO accountInfoVO) {

        // Before navigation, the account type, agency id and boxmac are stored in shared
        // preferences, the token is added to all three API clients and the session is saved. Home
        // then opens with a slide animation and this screen finishes.
        LoginActivity.allowRedirectAgency = true;

        SPUtils.getInstance("AJZ_SESSION_SP").put("USER_TYPE", 5);
        SPUtils.getInstance("AJZ_SESSION_SP").put("AGENCY_ID", accountInfoVO.getAgencyId());
        SPUtils.getInstance("AJZ_SESSION_SP").put("boxmac", agencyCodeEdit.getBoxMac());
        API.LOGIN.addHeader("token", accountInfoVO.getToken());
        API.BUSINESS.addHeader("token", accountInfoVO.getToken());
        API.DATA.addHeader("token", accountInfoVO.getToken());
        AJZSession.saveSession(accountInfoVO);
        AJZApplication.applyStudentSettings(accountInfoVO.getMobile());

        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.
                makeCustomAnimation(this, R.anim.login_slide_in_from_right,
                        R.anim.login_slide_out_to_left);
        Postcard card = ARouter.getInstance().build("/home/homeMainBoardActivity");
        card.withOptionsCompat(activityOptionsCompat);
        card.navigation(this, this);
        finish();
    }

    @Override
    public void onLoginFailure(String error) {
        hideLoading();
        Toasts.showToast(error);
        usernameEdit.setEnabled(true);
        passwordEdit.setEnabled(true);
        // Submit is enabled again directly, without going through updateSubmitButton.
        submitContainer.setEnabled(true);
    }

    @Override
    public void onError(int i, String s) {
        Toasts.showToast(s);
    }

    @Override
    protected void onDestroy() {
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

    private void showSubmitLoadingIcon() {
        // Any earlier animation is cleared first, so repeated calls start one fresh spinning
        // animation.
        hideLoading();
        submitLoadingIcon.setVisibility(View.VISIBLE);
        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.login_submit_progress);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        submitLoadingIcon.setAnimation(loadingAnimation);
    }

    private void hideLoading() {
        submitLoadingIcon.setVisibility(View.GONE);
        submitLoadingIcon.clearAnimation();
    }

    private void hideKeyboard() {
        // Hides the keyboard from whichever field has focus, or from the activity if neither does.
        // Focus then moves to the made-focusable root container, so the fields lose focus and
        // their focus listeners hide the clear icons.
        if (usernameEdit.isFocused())
            KeyboardUtils.hideSoftInput(usernameEdit);
        else if (passwordEdit.isFocused())
            KeyboardUtils.hideSoftInput(passwordEdit);
        else
            KeyboardUtils.hideSoftInput(this);

        rootContainer.setFocusable(true);
        rootContainer.setFocusableInTouchMode(true);
        rootContainer.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            // Set on every volume-up key-down, so the flag is true only while the key is held and
            // auto-repeating; the key is still passed to the base class.
            volumeKeyRepeating = event.getRepeatCount() != 0;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getPageCode() {
        return "/ard/student/login/login";
    }
}
