/*
 * Every feature model fetches its JSON here. load builds a GET URL from baseUrl, the path and
 * name/value pairs, fetches it on a new thread, parses the body with Gson and posts the outcome to
 * the main thread. On the main thread, deliver first records any quota reply in UserQuotaManager,
 * then calls the listener's finish or fail and, in either case, complete. The listener is read
 * only when the reply lands, so it must be registered by then.
 */
package app.common.base.model;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.obvadex.base.model.IModelListener;
import com.zalsabex.cdk.bean.CDKExchangeBean;
import com.zalsabex.mall.bean.UserQuotaBean;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.feature.cdk.UserQuotaManager;

/**
 * Server calls: a GET of path with name/value query pairs runs on a worker thread, and the reply,
 * read as the given type, reaches the listener on the main thread.
 */
public class BaseModel {
    /** The server's base URL, set from R.string.server_url at start. */
    public static String baseUrl;
    private static final Gson GSON = new Gson();
    /**
     * Each model has one listener. A later register replaces it, and a reply still in flight goes
     * to whichever listener is set when it arrives.
     */
    protected IModelListener listener;

    public void register(IModelListener listener) {
        this.listener = listener;
    }

    public void load(String path, Type type, Object... query) {
        StringBuilder url = new StringBuilder(baseUrl).append(path);
        // Takes the varargs two at a time and drops a trailing odd one. Values are URL-encoded and
        // names are not. For example, path "skins" with ("page", 2, "gameName", "a b") gives
        // baseUrl + "skins?page=2&gameName=a+b".
        for (int i = 0; i + 1 < query.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(query[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(query[i + 1]), StandardCharsets.UTF_8));
        }
        new Thread(() -> {
            Object data = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                boolean ok = connection.getResponseCode() == 200;
                try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    if (ok) {
                        // A body of JSON null parses to null. That still counts as success and
                        // reaches onLoadFinish as null data.
                        data = GSON.fromJson(body, type);
                    } else {
                        error = body;
                    }
                }
            } catch (Exception e) {
                // Any failure, including one while reading the stream, becomes the exception's
                // text as the error message.
                error = String.valueOf(e);
            }
            Object result = data;
            String msg = error;
            // Posting through a main-looper Handler lets every listener touch views directly.
            new Handler(Looper.getMainLooper()).post(() -> deliver(result, msg));
        }).start();
    }

    private void deliver(Object data, String error) {
        // The quota is stored before the listener check, so it updates even when no listener is
        // registered.
        if (data instanceof UserQuotaBean) {
            UserQuotaManager.getInstance().setUserQuota((UserQuotaBean) data);
        }
        if (listener == null) {
            return;
        }
        if (error == null) {
            listener.onLoadFinish(this, data);
        } else {
            listener.onLoadFail(this, error);
        }
        listener.onComplete();
    }

    public void getUserQuota() {
        load("quota", UserQuotaBean.class);
    }

    public void exchange(int skinId) {
        load("exchange", CDKExchangeBean.class, "skinId", skinId);
    }
}
