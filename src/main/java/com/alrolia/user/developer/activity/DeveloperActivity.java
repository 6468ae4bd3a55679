/*
 * Developer screen for pointing the app at other servers and for streaming logs over a local
 * WebSocket. `onInitLayout` builds the `Views` holder and fills the four host fields from
 * `DeveloperSP`. Tapping a template label overwrites those fields, and leaving with back writes
 * them both to `DeveloperSP` and to the live `API` base URLs. The logger switch starts or stops a
 * `DeveloperWebSocketLoggerPrinter` held in a static field, so a running server outlives the
 * screen, and reopening the screen finds it again.
 */
package com.alrolia.user.developer.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alrolia.ajzbase.utils.sp.DeveloperSP;
import com.alrolia.commonbase.base.CommonBaseActivity;
import com.alrolia.helper.ViewHolder;
import com.alrolia.initializer.SimpleViewInitializer;
import com.alrolia.network.API;
import com.alrolia.user.R;
import com.alrolia.utils.Logger;
import com.alrolia.utils.logger.printer.WebSocketLoggerPrinter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Locale;

import org.java_websocket.WebSocket;

@Route(path = "/user/developerActivity")
public class DeveloperActivity extends CommonBaseActivity {
    /**
     * Static so it survives the activity. `onInitLayout` reads it to restore the switch,
     * `toggleLogger` replaces it, and `onError` clears it on a server-level failure.
     */
    private static DeveloperWebSocketLoggerPrinter webSocketPrinter;

    private Views views;

    public DeveloperActivity() {
        super(R.layout.user_activity_developer);
    }

    /**
     * Builds LAN addresses: the text typed in `innerTemplateEdit` becomes the last IPv4 octet,
     * each service on its own port. Typing 25, for example, ends the login address in .25 on port
     * 8084. The fourth format string has no placeholder, so that field gets the same fixed address
     * whatever is typed.
     */
    private void initStatusBar() {
        views.loginEdit.setText(String.format(Locale.getDefault(), "http://192.168.6.%s:8084/", views.innerTemplateEdit.getText()));
        views.appEdit.setText(String.format(Locale.getDefault(), "http://192.168.6.%s:8270/", views.innerTemplateEdit.getText()));
        views.dataEdit.setText(String.format(Locale.getDefault(), "http://192.168.6.%s:8322/", views.innerTemplateEdit.getText()));
        views.ssEdit.setText(String.format(Locale.getDefault(), "https://sslive.classroom.example/", views.innerTemplateEdit.getText()));
    }

    /**
     * Inserts the typed text into each host name right after its leading label, so typing 2 yields
     * a host such as "userapi2". Empty text yields the bare label. As in `initStatusBar`, the
     * fourth field is fixed.
     */
    private void applyInnerTestTemplate() {
        views.loginEdit.setText(String.format(Locale.getDefault(), "https://weblogin%s.learning.example/", views.innerTemplateEdit.getText()));
        views.appEdit.setText(String.format(Locale.getDefault(), "https://userapi%s.learning.example/", views.innerTemplateEdit.getText()));
        views.dataEdit.setText(String.format(Locale.getDefault(), "https://data%s.learning.example/", views.innerTemplateEdit.getText()));
        views.ssEdit.setText(String.format(Locale.getDefault(), "https://sslive.classroom.example/", views.innerTemplateEdit.getText()));
    }

    /**
     * Fixed hosts. The typed suffix is ignored.
     */
    private void applyOnlineTemplate() {
        views.loginEdit.setText("https://weblogin.learning.example/");
        views.appEdit.setText("https://userapi.learning.example/");
        views.dataEdit.setText("https://data.learning.example/");
        views.ssEdit.setText("https://sslive.classroom.example/");
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Must come first, since every later line reads a field of `views`.
        views = new Views(this);

        views.loginEdit.setText(DeveloperSP.getLoginHost());
        views.appEdit.setText(DeveloperSP.getBusinessHost());
        views.dataEdit.setText(DeveloperSP.getDataHost());
        views.ssEdit.setText(DeveloperSP.getSsBusinessHost());

        // The switch only mirrors whether a printer already exists. It is checked here before the
        // listener is attached, so restoring its state does not call `toggleLogger` and restart
        // the server.
        if (webSocketPrinter != null) {
            views.loggerSwitch.setChecked(true);
            views.loggerSwitch.setText(String.format(Locale.getDefault(), "IP地址：%s   端口：%s", NetworkUtils.getIpAddressByWifi(), webSocketPrinter.getPort()));
        } else {
            views.loggerSwitch.setChecked(false);
        }

        // Attached last, so only user changes reach `toggleLogger`.
        views.loggerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> toggleLogger(isChecked));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Text is taken as typed, with no check, so an empty or malformed field is stored and
        // applied unchanged.
        String loginHost = views.loginEdit.getText().toString();
        String businessHost = views.appEdit.getText().toString();
        String dataHost = views.dataEdit.getText().toString();
        String ssBusinessHost = views.ssEdit.getText().toString();

        // Written back through the same `DeveloperSP` keys `onInitLayout` reads, so the next visit
        // shows these values.
        DeveloperSP.setLoginHost(loginHost);
        DeveloperSP.setBusinessHost(businessHost);
        DeveloperSP.setDataHost(dataHost);
        DeveloperSP.setSsBusinessHost(ssBusinessHost);

        // Switches the running API clients to the new hosts immediately, without waiting for a
        // restart.
        API.LOGIN.setBaseUrl(loginHost);
        API.BUSINESS.setBaseUrl(businessHost);
        API.DATA.setBaseUrl(dataHost);
        API.SSBUSINESS.setBaseUrl(ssBusinessHost);
    }

    @Override
    protected String initToolbar() {
        return null;
    }

    @Override
    protected String getPageCode() {
        return null;
    }

    /**
     * Any existing printer is stopped first, so turning the switch on replaces the server rather
     * than adding a second one. A failure while stopping is only printed, so the reference and the
     * label are still cleared.
     */
    private void toggleLogger(boolean enable) {
        if (webSocketPrinter != null) {
            try {
                webSocketPrinter.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            views.loggerSwitch.setText("");
            webSocketPrinter = null;
        }

        if (enable) {
            // Each new printer takes the next port from `nextPort`, and the label shows the Wi-Fi
            // address and that port, which a log client connects to.
            webSocketPrinter = new DeveloperWebSocketLoggerPrinter(this);
            Logger.INSTANCE.addPrinter(webSocketPrinter);

            views.loggerSwitch.setText(String.format(Locale.getDefault(), "IP地址：%s   端口：%s", NetworkUtils.getIpAddressByWifi(), webSocketPrinter.getPort()));
        }
    }

    /**
     * Holds the screen's views, looked up once in the constructor, and routes clicks on the three
     * template labels.
     */
    public class Views extends ViewHolder implements View.OnClickListener {
        final TextView onlineTemplateView, innerTemplateView, innerTestTemplateView;
        final EditText innerTemplateEdit, loginEdit, appEdit, dataEdit, ssEdit;
        final Switch loggerSwitch;

        public Views(Activity activity) {
            super(activity);

            SimpleViewInitializer<TextView> onlineInitializer = new SimpleViewInitializer<>();
            onlineInitializer.applyTo(this);
            onlineTemplateView = (TextView) findViewAs(R.id.tv_template_online, onlineInitializer);
            SimpleViewInitializer<TextView> innerInitializer = new SimpleViewInitializer<>();
            innerInitializer.applyTo(this);
            innerTemplateView = (TextView) findViewAs(R.id.tv_template_inner, innerInitializer);
            SimpleViewInitializer<TextView> innerTestInitializer = new SimpleViewInitializer<>();
            innerTestInitializer.applyTo(this);
            innerTestTemplateView = (TextView) findViewAs(R.id.tv_template_inner_test, innerTestInitializer);

            innerTemplateEdit = (EditText) findView(R.id.edt_template_inner);
            loginEdit = (EditText) findView(R.id.edt_login);
            appEdit = (EditText) findView(R.id.edt_app);
            dataEdit = (EditText) findView(R.id.edt_data);
            ssEdit = (EditText) findView(R.id.edt_ss);

            loggerSwitch = (Switch) findView(R.id.swc_logger);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            // Each template label id selects one fill method. The "inner" label uses the LAN form
            // from `initStatusBar`, and the "inner test" label uses the host-suffix form.
            if (id == R.id.tv_template_online) {
                applyOnlineTemplate();
            } else if (id == R.id.tv_template_inner) {
                initStatusBar();
            } else if (id == R.id.tv_template_inner_test) {
                applyInnerTestTemplate();
            }
        }
    }

    private static final class DeveloperWebSocketLoggerPrinter extends WebSocketLoggerPrinter {
        /**
         * A random start in 0..12286, so the first port lies between 49152 and 61438, inside the
         * dynamic port range. Each later printer in the same process uses the next port up.
         */
        private static int nextPort = (int) (Math.random() * 12287.0);

        public DeveloperWebSocketLoggerPrinter(Context context) {
            // The post-increment gives each instance its own port. If the random start were 100,
            // the first server would use 49252 and the next 49253.
            super(nextPort++ + 49152);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            // Any text a connected client sends is only shown as a toast.
            ToastUtils.showShort("日志服务收到消息：" + message);
        }

        @Override
        public void onStart() {
            ToastUtils.showLong("日志服务已开启");
        }

        /**
         * On a server-level error (no connection given), clears the shared reference, so the switch
         * shows off the next time the screen is built.
         */
        @Override
        public void onError(WebSocket conn, Exception e) {
            super.onError(conn, e);
            if (conn == null) {
                webSocketPrinter = null;
            }
            // The toast is shown for both connection and server errors, though only the latter
            // clears `webSocketPrinter`.
            ToastUtils.showLong("日志服务断开连接：" + e);
        }
    }
}
