package com.galvovo.framework.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.galvovo.framework.http.bean.HttpError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.xybt.framework.Page;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for the maker's HTTP client. A request's bean goes as form parameters (the query of a
 * get, the body of a post) through HttpURLConnection on a worker thread. The server answers
 * {"code", "message", "data"}; on the main thread code 0 reaches onSuccess with data parsed into the
 * callback's type argument, and any other code, or a failure on the way, reaches onFailed. Cookies
 * the server sets are sent back and kept across restarts.
 */
public class HttpClient {
    public interface Callback<T> {
        void onSuccess(int code, String message, T data);

        void onFailed(HttpError error);
    }

    /** Sees every failure before the request's own callback does. */
    public interface ErrorListener {
        void onError(Page page, HttpError error);
    }

    private static final Gson GSON = new Gson();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> headers;
    private final ErrorListener errorListener;
    private final SharedPreferences cookieStore;
    private final Map<String, String> cookies;
    /** Bumped by cancelAll: answers to requests sent before it are dropped. */
    private volatile int generation;

    public HttpClient(Context context, Map<String, String> headers, ErrorListener errorListener) {
        this.headers = headers;
        this.errorListener = errorListener;
        this.cookieStore = context.getSharedPreferences("http_cookies", Context.MODE_PRIVATE);
        Map<String, String> saved = GSON.fromJson(cookieStore.getString("cookies", "{}"),
                new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        this.cookies = saved;
    }

    public <T> void get(Page page, String url, Object param, Callback<T> callback) {
        send(page, "GET", url, param, callback);
    }

    public <T> void post(Page page, String url, Object param, Callback<T> callback) {
        send(page, "POST", url, param, callback);
    }

    public void cancelAll() {
        generation++;
    }

    private <T> void send(final Page page, final String method, final String url, final Object param, final Callback<T> callback) {
        final int sentIn = generation;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Answer result;
                try {
                    result = parse(request(method, url, encode(param)), callback);
                } catch (Exception e) {
                    result = new Answer();
                    result.error = new HttpError(-1, "网络出错,请稍候再试", String.valueOf(e));
                }
                final Answer answer = result;
                mainHandler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (sentIn != generation) {
                            return;
                        }
                        if (answer.error != null) {
                            if (errorListener != null) {
                                errorListener.onError(page, answer.error);
                            }
                            callback.onFailed(answer.error);
                        } else {
                            callback.onSuccess(0, answer.message, (T) answer.data);
                        }
                    }
                });
            }
        });
    }

    private static String encode(Object param) throws Exception {
        StringBuilder query = new StringBuilder();
        if (param != null) {
            for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(param).getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value.isJsonPrimitive() ? value.getAsString() : value.toString(), "UTF-8"));
            }
        }
        return query.toString();
    }

    private String request(String method, String url, String query) throws Exception {
        boolean get = "GET".equals(method);
        HttpURLConnection conn = (HttpURLConnection) new URL(get && !query.isEmpty()
                ? url + (url.contains("?") ? "&" : "?") + query : url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        synchronized (cookies) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> c : cookies.entrySet()) {
                cookie.append(cookie.length() == 0 ? "" : "; ").append(c.getKey()).append('=').append(c.getValue());
            }
            conn.setRequestProperty("Cookie", cookie.toString());
        }
        if (!get) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(query.getBytes("UTF-8"));
            out.close();
        }
        int status = conn.getResponseCode();
        for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                keepCookies(header.getValue());
            }
        }
        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    private void keepCookies(List<String> setCookies) {
        synchronized (cookies) {
            for (String setCookie : setCookies) {
                String[] pair = setCookie.split(";")[0].split("=", 2);
                if (pair.length < 2 || pair[1].isEmpty()) {
                    cookies.remove(pair[0].trim());
                } else {
                    cookies.put(pair[0].trim(), pair[1].trim());
                }
            }
            cookieStore.edit().putString("cookies", GSON.toJson(cookies)).apply();
        }
    }

    private static Answer parse(String body, Object callback) {
        JsonObject json = JsonParser.parseString(body).getAsJsonObject();
        int code = json.get("code").getAsInt();
        String message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : null;
        JsonElement data = json.get("data");
        String dataText = data == null || data.isJsonNull() ? null
                : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        Answer answer = new Answer();
        answer.message = message;
        if (code != 0) {
            answer.error = new HttpError(code, message, dataText);
        } else {
            Type type = dataType(callback.getClass());
            answer.data = type == String.class || dataText == null ? dataText : GSON.fromJson(data, type);
        }
        return answer;
    }

    /** The type argument of the callback's generic superclass, e.g. MoreBean for new HttpCallback<MoreBean>() {}. */
    private static Type dataType(Class<?> callbackClass) {
        for (Class<?> c = callbackClass; c != null; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }

    private static class Answer {
        HttpError error;
        String message;
        Object data;
    }
}
