/*
 * Shows a dialog that asks for an image code before an SMS code is requested for the phone number
 * typed in the owning login activity. On creation it fetches the image for that number and
 * displays it. Tapping the image fetches a new one. Submitting sends the number and the typed
 * image code; success restarts the activity's resend countdown and closes the dialog, while
 * failure shows the message and loads a fresh image. Each request first sets the shared API
 * headers through the activity.
 */
package com.alrolia.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolia.extensions.ViewKt;
import com.alrolia.listener.SimpleObserver;
import com.alrolia.login.R;
import com.alrolia.login.interfaces.APILogin;
import com.alrolia.network.API;
import com.alrolia.popups.Popups;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;

class GetCodeDialog extends Popups {
  private TextView infoText;
  EditText codeInput;
  ImageView codeImage;
  /**
   * The owning screen: its phone field supplies the number for both requests, and its countdown
   * and password field are driven from here.
   */
  final LoginPhoneCheckedLoginActivity activity;
  /**
   * Shared by the submit button and the image, so a tap on the image reloads it instead of
   * submitting.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      int id = view.getId();
      if (R.id.action_submit == id) {
        submitLogin();
      } else if (R.id.image_code == id) {
        requestCode();
      }
    }
  };

  /**
   * Views are looked up and both listeners attached at construction; the image itself is first
   * loaded in onCreate.
   */
  GetCodeDialog(LoginPhoneCheckedLoginActivity activity, Context context, int contentViewId) {
    super(context, contentViewId);
    infoText = (TextView) findView(R.id.info);
    codeInput = (EditText) findView(R.id.input_code);
    codeImage = (ImageView) findView(R.id.image_code);
    this.activity = activity;
    findView(R.id.action_submit).setOnClickListener(clickListener);
    findView(R.id.image_code).setOnClickListener(clickListener);
  }

  /**
   * Asks the server to send an SMS code for the activity's number, passing the typed image code;
   * if either field is empty the message is shown and no request is made.
   */
  final void submitLogin() {
    String mobile = activity.usernameEditText.getText().toString();
    if (TextUtils.isEmpty(mobile)) {
      showError("请输入手机号");
      return;
    }
    String code = codeInput.getText().toString();
    if (TextUtils.isEmpty(code)) {
      showError("请输入验证码");
      return;
    }
    activity.setApiHeaders();
    API.LOGIN.create(APILogin.class).sendSmsCode(mobile, code, 1)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleObserver<Object>() {
        @Override protected void handleError(Throwable e) {
          // A failed request also reloads the image, so the next attempt is made against a new
          // picture.
          showError(e.getMessage());
          requestCode();
        }

        @Override protected void onSucceed() {
          // Starts the activity's sixty-second lock on its send-code button; the call does nothing
          // if a countdown is already running.
          activity.restartCodeCountDown();
          dismiss();
        }
      });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Window window = getWindow();
    if (window != null) {
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    // Waits for the first layout pass, then posts to the next message-loop turn so the keyboard is
    // requested once the input is laid out; the null return satisfies the Kotlin function type.
    ViewKt.doOnPreDraw(codeInput, (v) -> {
      v.post(new Runnable() {
        @Override public void run() {
          KeyboardUtils.showSoftInput(codeInput);
        }
      });
      return null;
    });

    // Hands focus back to the activity's password field once the dialog closes.
    setOnDismissListener(dialog -> activity.passwordEditText.requestFocus());

    requestCode();
  }

  final void requestCode() {
    activity.setApiHeaders();
    // Single.just creates the Retrofit call on the caller's thread, but the blocking execute runs
    // inside map on the io scheduler; a null body makes requireNonNull throw, so the error reaches
    // the observer instead of the image.
    Single.just(API.LOGIN.create(APILogin.class).createImgCode(activity.usernameEditText.getText().toString(), 1))
      .subscribeOn(Schedulers.io())
      .map(new Function<Call<ResponseBody>, byte[]>() {
        @Override public byte[] apply(Call<ResponseBody> response) throws IOException {
          return Objects.requireNonNull(
            response.execute()
              .body()
          ).bytes();
        }
      })
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleObserver<byte[]>() {
        @Override protected void handleResult(byte[] bytes) {
          Glide.with(codeImage).load(bytes).into(codeImage);
        }
      });
  }

  /**
   * Clears the typed code and shows the message in the info line; both the empty-field checks and
   * failed requests go through here.
   */
  private void showError(String message) {
    codeInput.setText("");
    infoText.setText(message);
  }
}
