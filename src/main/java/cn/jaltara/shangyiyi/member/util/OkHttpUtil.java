/*
 * Sends each params map as a URL-encoded form POST on the shared client and reports through
 * HttpCallback. enqueue runs the request off the main thread, and every outcome (transport
 * failure, HTTP error, read error or an exception while building) goes through deliver, which
 * posts to the main looper. IN_FLIGHT rises before sending and falls after each callback, so it
 * counts requests still awaiting their callback.
 */
package cn.jaltara.shangyiyi.member.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form map and hands the whole reply body to the callback on the main thread; a transport
 * failure or an HTTP error status goes to onError. One client serves every request.
 */
public class OkHttpUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Requests posted whose callback has not run yet. */
    static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    /**
     * The context is not used.
     */
    public OkHttpUtil(Context context) {
    }

    public void post(String url, Map params, final HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Keys and values go through String.valueOf, so a null value is sent as the text "null".
        for (Object o : params.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        // Counted before enqueue; the catch path also goes through deliver, which decrements, so
        // the count stays balanced.
        IN_FLIGHT.incrementAndGet();
        try {
            CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, null, "网络连接失败");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // The body is read in full on OkHttp's thread, and string() also closes
                        // the response.
                        String body = response.body().string();
                        // Only a 2xx status is success; e.g. 404 reaches onError as "服务器错误 404".
                        if (response.isSuccessful()) {
                            deliver(callback, body, null);
                        } else {
                            deliver(callback, null, "服务器错误 " + response.code());
                        }
                    } catch (IOException e) {
                        deliver(callback, null, "网络连接失败");
                    }
                }
            });
        } catch (RuntimeException e) {
            // Building the request can throw, e.g. for a malformed URL; String.valueOf turns a
            // null message into "null".
            deliver(callback, null, String.valueOf(e.getMessage()));
        }
    }

    private static void deliver(final HttpCallback callback, final String data, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-null body counts as success, even when it is empty.
                    if (data != null) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(msg);
                    }
                } catch (JSONException e) {
                    Log.e("OkHttpUtil", "reply not understood", e);
                } finally {
                    // In finally so the count drops even when the callback throws.
                    IN_FLIGHT.decrementAndGet();
                }
            }
        });
    }

    public interface HttpCallback {
        void onSuccess(String data) throws JSONException;

        void onError(String msg);
    }
}
