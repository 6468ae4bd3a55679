package signalpage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URI;

/**
 * Stands in for the script of the older rooms' signal page (src/main/assets/gsl_signal.html) under Robolectric,
 * whose WebView runs no JavaScript: a shadow of WebView (registered in robolectric.properties) that, when that page
 * is loaded into a WebView with an "android" JavaScript interface, does in Java what the page's script does. It
 * opens a WebSocket to the page's "ws" parameter with the page's other parameters added to its query, hands every
 * text received to the interface's message(text) (on the socket's thread, as a WebView's bridge calls it off the
 * main thread), reports the connection as 9999 CONNECT_SUCCESS and CONNECT_FAILED signals, and sends what the app
 * evaluates as message({...}), or reports 9999 SEND_FAILED while not connected. Every other WebView keeps
 * Robolectric's behaviour; destroying the WebView closes the page's socket, silently. As in a WebView, the page
 * loads (its socket opens) on a later turn of the main looper than the one that loaded it.
 */
@Implements(WebView.class)
public class ShadowSignalPage extends ShadowWebView {
    private static final String PAGE = "gsl_signal.html";

    private Page page;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        close();
        Object bridge = getJavascriptInterface("android");
        Uri uri = Uri.parse(url);
        if (bridge != null && PAGE.equals(uri.getLastPathSegment())) {
            page = new Page(bridge, uri);
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        super.evaluateJavascript(script, resultCallback);
        Page p = page;
        String call = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
        if (p != null && call.startsWith("message(") && call.endsWith(")")) {
            p.message(call.substring("message(".length(), call.length() - 1));
        }
    }

    @Implementation
    @Override
    protected void destroy() {
        super.destroy();
        close();
    }

    private void close() {
        if (page != null) {
            page.closed = true;
            if (page.socket != null) {
                page.socket.close();
            }
            page = null;
        }
    }

    /** The page's script: its socket and the app's bridge. */
    private static final class Page {
        final Object bridge;
        final String roomId;
        final WebSocketClient socket;
        volatile boolean closed;

        Page(Object bridge, Uri uri) {
            this.bridge = bridge;
            this.roomId = uri.getQueryParameter("roomId") == null ? "" : uri.getQueryParameter("roomId");
            String ws = uri.getQueryParameter("ws");
            Uri.Builder query = new Uri.Builder();
            for (String name : uri.getQueryParameterNames()) {
                if (!name.equals("ws")) {
                    query.appendQueryParameter(name, uri.getQueryParameter(name));
                }
            }
            String params = query.build().getEncodedQuery();
            socket = ws == null ? null : new WebSocketClient(URI.create(ws + (params == null ? "" : (ws.contains("?") ? "&" : "?") + params))) {
                @Override
                public void onOpen(ServerHandshake handshake) {
                    status("CONNECT_SUCCESS", "");
                }

                @Override
                public void onMessage(String text) {
                    toApp(text);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    status("CONNECT_FAILED", reason);
                }

                @Override
                public void onError(Exception ex) {
                    // the page learns of a failure from the close that follows
                }
            };
            // A WebView loads its page on the main thread's later turns, never inside the task that called loadUrl.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (closed) {
                    return;
                }
                if (socket == null) {
                    status("ERROR", "no signal address");
                } else {
                    socket.connect();
                }
            });
        }

        /** The app's message(signal): a JSON object (or its text) sent as text. */
        void message(String argument) {
            String text;
            try {
                Object value = new JSONTokener(argument).nextValue();
                text = value instanceof String ? (String) value : value.toString();
            } catch (JSONException notJson) {
                return;  // the page's script would fail on it
            }
            if (socket != null && socket.isOpen()) {
                socket.send(text);
            } else {
                status("SEND_FAILED", "not connected");
            }
        }

        void status(String subType, String message) {
            try {
                toApp(new JSONObject().put("parentType", 9999).put("subType", subType)
                        .put("content", new JSONObject().put("message", message == null ? "" : message))
                        .put("roomId", roomId).put("sendTime", String.valueOf(System.currentTimeMillis())).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** android.message(text), as the page calls it: only a method marked @JavascriptInterface is reachable. */
        void toApp(String text) {
            if (closed) {
                return;
            }
            try {
                Method message = bridge.getClass().getMethod("message", String.class);
                if (message.isAnnotationPresent(JavascriptInterface.class)) {
                    message.invoke(bridge, text);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
