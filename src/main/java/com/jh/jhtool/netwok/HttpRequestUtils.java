/*
 * Runs each HTTP request on a background thread and hands its outcome to an ICallBack on the main
 * thread. postHttpData and getHttpData both feed request, which opens the connection, writes a
 * body when there is one, and reads the reply or error stream. It then either parses the text into
 * clazz or reports a failure. Failures go through deliverFail with a flag that is true only for
 * I/O errors, such as a malformed URL, a refused connection or a timeout.
 */
package com.jh.jhtool.netwok;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.jh.jhtool.netwok.callbacks.ICallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * JSON over HTTP: the request object is sent as a Gson body, the reply is parsed into the given
 * class, and the callback runs on the main thread.
 */
public class HttpRequestUtils {
    /**
     * A cached pool starts a new thread when every existing one is busy, so concurrent calls do
     * not wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper; every callback, success or fail, is posted here.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public static <T> void postHttpData(Object request, String url, ICallBack<T> callBack, Class<T> clazz) {
        request("POST", url, GSON.toJson(request), callBack, clazz);
    }

    public static <T> void getHttpData(String url, ICallBack<T> callBack, Class<T> clazz) {
        request("GET", url, null, callBack, clazz);
    }

    private static <T> void request(final String method, final String url, final String body,
                                    final ICallBack<T> callBack, final Class<T> clazz) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod(method);
                    // Ten seconds to connect and twenty to read; passing either throws an
                    // IOException, which reports noNet as true.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(20000);
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    // From status 400 up, the text is on the error stream, which may be null; read
                    // then yields an empty string.
                    String text = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    conn.disconnect();
                    if (code >= 400) {
                        deliverFail(callBack, code + " " + text, false);
                        return;
                    }
                    // A String target whose reply does not start with a double quote is returned
                    // raw; one that does is parsed by Gson as a JSON string, so the quotes are
                    // removed.
                    final T result = clazz == String.class && !text.startsWith("\"")
                            ? clazz.cast(text) : GSON.fromJson(text, clazz);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.success(result);
                        }
                    });
                } catch (IOException e) {
                    deliverFail(callBack, String.valueOf(e.getMessage()), true);
                } catch (RuntimeException e) {
                    // Covers Gson parse errors among other runtime failures; these report noNet as
                    // false.
                    deliverFail(callBack, String.valueOf(e.getMessage()), false);
                }
            }
        });
    }

    private static void deliverFail(final ICallBack<?> callBack, final String msg, final boolean noNet) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.fail(msg, noNet);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
