/*
 * Runs the login screen where the user signs in with a mobile number and the code typed in a
 * second field. Typing a valid number triggers a registration check, and the phoneRegistered flag
 * it sets gates the send-code button and, together with input validity, the submit button. Tapping
 * send-code opens GetCodeDialog, which on success calls restartCodeCountDown to lock the button
 * for sixty seconds. Submitting requires the agreement checkbox and hands both fields to the
 * presenter, which reports back through showLoading, onLoginSuccess or onLoginFailure.
 * setApiHeaders runs before each request so the three API clients carry the same headers.
 */
package com.alrolia.login.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.alrolia.login.interfaces.IVerificationCodeContract;
import com.alrolia.login.presenter.LoginByMobileAndVerificationCodePresenterImpl;
import com.alrolia.login.presenter.VerificationCodePresenterImpl;
import com.alrolia.network.API;
import com.alrolia.utils.ReportUtils;
import com.alrolia.view.AJZText;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;

public class LoginPhoneCheckedLoginActivity extends CommonBaseActivity
  implements ILoginContract.View, IVerificationCodeContract.View, View.OnClickListener {

  /**
   * Package-private so GetCodeDialog can read the number and move focus; passwordEditText is
   * passed to the presenter as the credential.
   */
  EditText usernameEditText, passwordEditText;

  private View containerView;
  private TextView sendCodeText;
  private ILoginContract.Presenter presenter;
  private ImageView clearUsernameView;
  private RelativeLayout submitContainer;
  /**
   * Non-null only while a countdown runs; updateSendCodeState treats null as permission to
   * re-enable the send-code button.
   */
  private CountDownTimer countDownTimer;
  /**
   * Set true only by onCheckRegisterSuccess for a registered number of the accepted user type, and
   * reset on every edit of the number.
   */
  private boolean phoneRegistered;
  private ImageView loadingView;
  private AppCompatCheckBox agreementCheckBox;
  /**
   * Mirrors the checkbox and is checked at submit time, not in updateSubmitState, so the button
   * can look enabled while the agreement is unchecked.
   */
  private boolean agreementChecked = false;
  private AJZText agreementText;

  public LoginPhoneCheckedLoginActivity() {
    super(R.layout.login_activity_login_phone_checked);
    ReportUtils.INSTANCE.setPageStayEvent(this, "sms_login_timeEvent");
  }

  private void hideLoading() {
    loadingView.setVisibility(View.GONE);
    loadingView.clearAnimation();
  }

  /**
   * Cancels any running timer and restores the initial label, so no tick writes to the view after
   * destruction.
   */
  private void resetSendCode() {
    sendCodeText.setEnabled(true);
    sendCodeText.setText(R.string.login_check_code_get);
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * Enables submit only when the number is registered and both fields pass the presenter's checks;
   * for example a registered valid number with an empty code stays disabled. It always ends by
   * refreshing the send-code button.
   */
  private void updateSubmitState() {
    if (phoneRegistered
      && presenter.isValidMobile(usernameEditText.getText().toString())
      && presenter.isValidCredential(passwordEditText.getText().toString())) {
      submitContainer.setBackground(getResources().getDrawable(R.drawable.login_submit_selected));
      submitContainer.setEnabled(true);
    } else {
      submitContainer.setBackground(getResources().getDrawable(R.drawable.login_submit_normal));
      submitContainer.setEnabled(false);
    }
    updateSendCodeState();
  }

  /**
   * The send-code button is usable only for a registered number with no countdown running.
   */
  private void updateSendCodeState() {
    if (phoneRegistered && countDownTimer == null) {
      sendCodeText.setEnabled(true);
    } else {
      sendCodeText.setEnabled(false);
    }
  }

  /**
   * Hides the keyboard for whichever field has focus, then pulls focus onto the container, which
   * must be made focusable first or requestFocus would leave focus in the field.
   */
  private void clearFocusAndHideKeyboard() {
    if (usernameEditText.isFocused()) {
      KeyboardUtils.hideSoftInput(usernameEditText);
    } else if (passwordEditText.isFocused()) {
      KeyboardUtils.hideSoftInput(passwordEditText);
    }
    containerView.setFocusable(true);
    containerView.setFocusableInTouchMode(true);
    containerView.requestFocus();
  }

  /**
   * Span offsets follow the text lengths: the 6-character lead-in covers 0 to 6, the 8-character
   * first title 6 to 14, the single connector 14 to 15, and the 9-character second title 15 to 24,
   * so each title is its own clickable span.
   */
  private void setupAgreementText() {
    String agreement = "请阅读并同意" + "《用户服务条款》" + "和" + "《隐私权相关政策》";
    SpannableString spannableString = new SpannableString(agreement);
    ForegroundColorSpan foregroundColorSpan =
      new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2));
    AgreementSpan agreementSpan1 = new AgreementSpan(this);
    AgreementSpan agreementSpan2 = new AgreementSpan(this);
    spannableString.setSpan(
      foregroundColorSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    );
    spannableString.setSpan(
      agreementSpan1, 6, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    );
    spannableString.setSpan(
      new ForegroundColorSpan(getResources().getColor(R.color.ajzShade2)), 14,
      ("请阅读并同意" + "《用户服务条款》" + "和").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    );
    spannableString.setSpan(
      agreementSpan2,
      ("请阅读并同意" + "《用户服务条款》" + "和").length(), agreement.length(),
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    );
    agreementText.setText(spannableString);
    // LinkMovementMethod lets the clickable spans receive taps; the transparent highlight hides
    // the press color.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
    agreementText.setHighlightColor(getResources().getColor(R.color.ajzTransparent));
    agreementSpan1.setClickListener(() -> {
      Postcard postcard = ARouter.getInstance().build("/commonbusiness/webViewActivity");
      postcard.withString("TITLE", "用户服务条款");
      postcard.withString(
        "URL",
        "https://static.example/docs/terms-of-service.html"
      );
      // Both links open the same web-view route and differ only in the title and page passed as
      // extras.
      postcard.navigation(this, this);
    });
    agreementSpan2.setClickListener(() -> {
      Postcard postcard = ARouter.getInstance().build("/commonbusiness/webViewActivity");
      postcard.withString("TITLE", "隐私权相关政策");
      postcard.withString(
        "URL",
        "https://static.example/docs/privacy-policy.html"
      );
      postcard.navigation(this, this);
    });
  }

  private void showGetCodeDialog() {
    // 图片验证码 + 手机号验证码 提示弹窗
    new GetCodeDialog(this, this, R.layout.login_activity_login_phone_checked_get_code).show();
  }


  /**
   * Added after bindInputWatchers, so on each edit phoneRegistered is reset before a new check
   * starts; only numbers the presenter accepts are checked.
   */
  private void addUsernameWatcher() {
    usernameEditText.addTextChangedListener(new ATextWatcher() {
      @Override public void afterTextChanged(android.text.Editable editable) {
        String mobile = usernameEditText.getText().toString();
        if (presenter.isValidMobile(mobile)) {
          setApiHeaders();
          presenter.checkRegister(mobile);
        }
      }
    });
  }

  private void startLoadingAnimation() {
    loadingView.setVisibility(View.VISIBLE);
    Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.login_submit_progress);
    LinearInterpolator lin = new LinearInterpolator();
    rotateAnimation.setInterpolator(lin);
    loadingView.setAnimation(rotateAnimation);
  }

  /**
   * Ignored while a timer exists. Ticks every second for sixty seconds and shows whole seconds
   * left, e.g. 59500 ms left shows 59; on finish the timer is cleared so updateSendCodeState can
   * re-enable the button.
   */
  private void startCountDown() {
    if (countDownTimer == null) {
      sendCodeText.setEnabled(false);
      countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override public void onFinish() {
          sendCodeText.setText(R.string.login_check_code_reload);
          countDownTimer = null;
          updateSendCodeState();
        }

        @Override public void onTick(long millisUntilFinished) {
          String countTime = String.format(getString(R.string.login_request_verification_code_remind),
            millisUntilFinished / 1000);
          sendCodeText.setText(countTime);
        }
      }.start();
    }
  }

  /**
   * Returning false lets the touch go on to the container's click handling after the keyboard is
   * hidden.
   */
  @SuppressLint("ClickableViewAccessibility") private void setupContainerTouch() {
    containerView.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View v, MotionEvent event) {
        clearFocusAndHideKeyboard();
        return false;
      }
    });
  }

  /**
   * Writes the same three headers to each of the three API clients; called before every request on
   * this screen and from GetCodeDialog.
   */
  void setApiHeaders(){
    API.LOGIN.addHeader("boxmac", "");
    API.BUSINESS.addHeader("boxmac", "");
    API.DATA.addHeader("boxmac", "");
    API.LOGIN.addHeader("bizname", "appss");
    API.BUSINESS.addHeader("bizname", "appss");
    API.DATA.addHeader("bizname", "appss");
    API.LOGIN.addHeader("bizid", "1");
    API.BUSINESS.addHeader("bizid", "1");
    API.DATA.addHeader("bizid", "1");
  }

  @Override protected void onInitLayout() {
    super.onInitLayout();
    containerView = findViewById(R.id.rl_container);
    usernameEditText = findViewById(R.id.et_username_et);
    passwordEditText = findViewById(R.id.et_password_et);
    sendCodeText = findViewById(R.id.tv_phone_checked);
    submitContainer = findViewById(R.id.rl_submit_container);
    loadingView = findViewById(R.id.iv_submit_loading);
    clearUsernameView = findViewById(R.id.iv_username_del);
    agreementCheckBox = findViewById(R.id.cb_agreement);
    agreementText = findViewById(R.id.tv_agreement);
    clearUsernameView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        KeyboardUtils.showSoftInput(usernameEditText);
        usernameEditText.requestFocus();
        usernameEditText.setText("");
      }
    });
    containerView.setOnClickListener(this);
    sendCodeText.setOnClickListener(this);
    submitContainer.setOnClickListener(this);
    findViewById(R.id.tv_register_remind).setOnClickListener(this);
    findViewById(R.id.iv_back).setOnClickListener(this);
    bindClearButton(usernameEditText, clearUsernameView);
    setupContainerTouch();
    bindInputWatchers(usernameEditText, passwordEditText);
    addUsernameWatcher();

    // The text watchers are already attached, so filling in a saved number here starts the
    // registration check and shows the clear button just as typing would.
    if(!TextUtils.isEmpty(AJZSession.getMobile())){
      usernameEditText.setText(AJZSession.getMobile());
      passwordEditText.setText("");
    }

    agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      agreementChecked = isChecked;
      updateSubmitState();
    });

    usernameEditText.setOnEditorActionListener(
      (v, actionId, event) -> {
        passwordEditText.requestFocus();
        return true;
      }
    );

    // The keyboard action submits only when the submit button is enabled, and onClick still checks
    // the agreement.
    passwordEditText.setOnEditorActionListener(
      (v, actionId, event) -> {
        if (submitContainer.isEnabled()) {
          onClick(submitContainer);
        }
        return true;
      }
    );

    RadioGroup roleRadioGroup = findViewById(R.id.layout_role_type);
    // The role selector appears only when the CONFIG preference enables it; choosing
    // rdo_role_type_5 replaces this screen with the agency login screen, without a transition.
    if(SPUtils.getInstance("CONFIG").getBoolean("isOpenAgency")){
      roleRadioGroup.setVisibility(View.VISIBLE);
      roleRadioGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          if(checkedId == R.id.rdo_role_type_5){
            Intent intent = new Intent(LoginPhoneCheckedLoginActivity.this,
              AgencyLoginPhoneCheckedLoginActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
          }
        }
      });
    }

    setupAgreementText();
  }

  @Override protected String initToolbar() {
    return getString(R.string.login_ver_code_name);
  }

  /**
   * Builds the login presenter that the validation checks, the registration check and login all go
   * through; a VerificationCodePresenterImpl is also built with this view.
   */
  @Override protected void onIntentUpdated() {
    presenter = new LoginByMobileAndVerificationCodePresenterImpl(this);
    new VerificationCodePresenterImpl(this);
  }

  /**
   * Called by GetCodeDialog after a code was sent; does nothing while a countdown is already
   * running.
   */
  public void restartCodeCountDown() {
    startCountDown();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (R.id.rl_container == id) {
      clearFocusAndHideKeyboard();
    } else if (R.id.tv_phone_checked == id) {
      setApiHeaders();
      showGetCodeDialog();
    } else if (R.id.rl_submit_container == id) {
      // Submission is refused with a toast until the agreement box is checked.
      if(!agreementChecked) {
        Toasts.showToast("请先阅读并同意《用户服务条款》和《隐私权相关政策》后再进行登录");
      } else {
        setApiHeaders();
        String mobile = usernameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        presenter.login(0L, mobile, password);
      }
    } else if (R.id.tv_register_remind == id) {
      IntentUtils.openUrl(this, getString(R.string.login_website));
    } else if (R.id.iv_back == id) {
      finish();
    }
  }

  @Override protected void onDestroy() {
    resetSendCode();
    hideLoading();
    super.onDestroy();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * Locks both fields and the submit button during a login call; onLoginFailure unlocks them.
   */
  @Override public void showLoading() {
    usernameEditText.setEnabled(false);
    passwordEditText.setEnabled(false);
    submitContainer.setEnabled(false);
    startLoadingAnimation();
  }

  @Override public void onError(int errorCode, String message) {
    Toasts.showToast(message);
  }

  /**
   * The caller receives result code 1 from onLoginSuccess under request code 1.
   */
  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, LoginPhoneCheckedLoginActivity.class);
    activity.startActivityForResult(intent, 1);
  }

  /**
   * Shows the clear button while the field has text and hides it on focus loss; gaining focus on
   * an empty field leaves the visibility as the text watcher set it.
   */
  private void bindClearButton(EditText editText, ImageView ibClear) {
    editText.addTextChangedListener(new ATextWatcher() {
      @Override public void afterTextChanged(android.text.Editable editable) {
        if (editable.length() > 0) {
          ibClear.setVisibility(View.VISIBLE);
        } else {
          ibClear.setVisibility(View.GONE);
        }
      }
    });
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && editText.length() > 0) {
          ibClear.setVisibility(View.VISIBLE);
        } else if (!hasFocus) {
          ibClear.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override protected String getPageCode() {
    return "/ard/student/login/checklogin";
  }

  /**
   * Any edit of the number drops the earlier registration result before both buttons are
   * refreshed.
   */
  private void bindInputWatchers(EditText usernameEditText, EditText passwordEditText) {
    usernameEditText.addTextChangedListener(new ATextWatcher() {
      @Override public void afterTextChanged(android.text.Editable editable) {
        phoneRegistered = false;
        updateSendCodeState();
        updateSubmitState();
      }
    });
    passwordEditText.addTextChangedListener(new ATextWatcher() {
      @Override public void afterTextChanged(android.text.Editable editable) {
        updateSubmitState();
      }
    });
  }

  /**
   * phoneRegistered is cleared first and set only in the last branch, so an unregistered number,
   * or one whose user-type flag is false, leaves both buttons disabled and shows a message.
   */
  @Override public void onCheckRegisterSuccess(APILogin.CheckRegisterResp register) {
    phoneRegistered = false;
    if (register.isRegister() == false) {
      updateSubmitState();
      Toasts.showToast(getString(R.string.login_mobile_password_error));
    } else if (register.isUserType() == false) {
      updateSubmitState();
      Toast.makeText(this, getString(R.string.login_mobile_register_teacher), Toast.LENGTH_LONG).show();
    } else {
      phoneRegistered = register.isRegister();
      updateSubmitState();
    }
  }

  /**
   * Stores the session type values, puts the returned token on all three API clients, saves the
   * session, then opens the home board and finishes with result code 1.
   */
  @Override public void onLoginSuccess(AccountInfoVO account) {
    SPUtils.getInstance("AJZ_SESSION_SP").put("USER_TYPE", 1);
    SPUtils.getInstance("AJZ_SESSION_SP").put("AGENCY_ID", -1);
    API.LOGIN.addHeader("token", account.getToken());
    API.BUSINESS.addHeader("token", account.getToken());
    API.DATA.addHeader("token", account.getToken());
    AJZSession.saveSession(account);
    AJZApplication.applyStudentSettings(account.getMobile());
    ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.login_slide_out_to_left, R.anim.login_slide_in_from_right);
    Postcard postcard = ARouter.getInstance().build("/home/homeMainBoardActivity");
    postcard.withOptionsCompat(options);
    postcard.navigation(this,this);
    LoginActivity.loginSucceeded = true;
    setResult(1);
    finish();
  }

  /**
   * Clears the entered code and re-enables the inputs that showLoading locked.
   */
  @Override public void onLoginFailure(String message) {
    Toasts.showToast(message);
    hideLoading();
    passwordEditText.setText("");
    usernameEditText.setEnabled(true);
    passwordEditText.setEnabled(true);
    submitContainer.setEnabled(true);
  }

  /**
   * Draws each policy title in a fixed color without underline and forwards taps to the listener
   * set later, ignoring taps while none is set.
   */
  static class AgreementSpan extends ClickableSpan {
    public interface ItemClickListener {
      void onSpanClick();
    }

    private Context context;

    private ItemClickListener clickListener;

    AgreementSpan(Context context) {
      this.context = context;
    }

    void setClickListener(ItemClickListener itemClickListener) {
      clickListener = itemClickListener;
    }

    @Override public void onClick(View widget) {
      if (clickListener != null) {
        clickListener.onSpanClick();
      }
    }

    @Override public void updateDrawState(TextPaint ds) {
      ds.setColor(context.getResources().getColor(R.color.login_color_ff3200));
      ds.setUnderlineText(false);
    }
  }
}
