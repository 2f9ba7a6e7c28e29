// Stand-in for the WVJBWebView JS bridge (com.elvilio.jsbridge): a WebView whose page and Java code call
// each other's named handlers. The page reaches Java through the "WVJBInterface" JavaScript interface
// with JSON messages {handlerName, data, callbackId} or {responseId, responseData}; Java reaches the
// page by evaluateJavascript on the window.WebViewJavascriptBridge object it injects after each load.
package com.elvilio.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WVJBWebView extends WebView {

    /** Receives the answer of a handler. */
    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    /** A Java handler the page can call by name. */
    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    static final String INTERFACE_NAME = "WVJBInterface";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function send(m){window." + INTERFACE_NAME + ".notice(JSON.stringify(m));}"
            + "var bridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){if(typeof d=='function'){cb=d;d=null;}"
            + "var m={handlerName:n,data:d};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "send(m);},"
            + "_handleMessageFromJava:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];if(!h){return;}var id=m.callbackId;"
            + "h(m.data,function(r){if(id){send({responseId:id,responseData:r});}});}"
            + "};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(cbs){for(var i=0;i<cbs.length;i++){cbs[i](bridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=bridge;document.dispatchEvent(e);"
            + "})();";

    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Messages for the page held until the bridge is injected; null while it is. */
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
        setWebViewClient(new WVJBWebViewClient(this));
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName != null && handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    /** Calls the page's handler; its answer, if any, goes to responseCallback. */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", toJson(data));
            }
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        queueMessage(message);
    }

    /**
     * Handles one message from the page, given as its JSON text, on the calling thread: a call of a
     * registered handler (unknown names are ignored) or the answer to an earlier callHandler.
     */
    public void dispatchMessage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException | NullPointerException e) {
            return;
        }
        String responseId = message.optString("responseId", "");
        if (responseId.length() > 0) {
            WVJBResponseCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.callback(plain(message.opt("responseData")));
            }
            return;
        }
        WVJBHandler handler = messageHandlers.get(message.optString("handlerName", ""));
        if (handler == null) {
            return;
        }
        final String callbackId = message.optString("callbackId", "");
        handler.request(plain(message.opt("data")), new WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                if (callbackId.length() == 0) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data == null ? JSONObject.NULL : toJson(data));
                } catch (JSONException e) {
                    return;
                }
                queueMessage(response);
            }
        });
    }

    private static Object toJson(Object value) {
        Object wrapped = JSONObject.wrap(value);
        return wrapped != null ? wrapped : String.valueOf(value);
    }

    private static Object plain(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    private void queueMessage(final JSONObject message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    queueMessage(message);
                }
            });
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            sendToPage(message);
        }
    }

    private void sendToPage(JSONObject message) {
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromJava("
                + JSONObject.quote(message.toString()) + ");", null);
    }

    /** A new page starts loading: hold messages until its bridge is in place. */
    void onPageLoadStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    /** Injects the page side of the bridge and sends the messages held so far. */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> held = startupMessages;
        startupMessages = null;
        if (held != null) {
            for (JSONObject message : held) {
                sendToPage(message);
            }
        }
    }

    private class BridgeInterface {
        @JavascriptInterface
        public void notice(final String messageJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(messageJson);
                }
            });
        }
    }
}
