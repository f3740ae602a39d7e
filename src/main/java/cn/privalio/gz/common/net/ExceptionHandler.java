/*
 * Maps a failed request's Throwable to a RespondThrowable with a code and a message, then shows
 * the message as a toast. handle logs the error and runs handleException and then showT on the
 * main thread. It runs them at once when already on that thread and posts them otherwise. Both
 * steps are protected, so a subclass passed to init can change the mapping or the display.
 */
package cn.privalio.gz.common.net;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.privalio.gz.common.utils.AppUtils;
import cn.privalio.gz.common.utils.LogUtils;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a RespondThrowable (code and message) and shows it, on the main
 * thread. The app installs its subclass with init; until then this default handler is used.
 */
public class ExceptionHandler {

    private static ExceptionHandler sHandler = new ExceptionHandler();

    public static void init(ExceptionHandler handler) {
        sHandler = handler;
    }

    public static void handle(Throwable e) {
        LogUtils.e("request failed: " + e);
        // Copied to a local, so a later init does not change which handler finishes a call that
        // was already posted.
        ExceptionHandler handler = sHandler;
        Runnable show = () -> handler.showT(handler.handleException(e));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    /**
     * The checks run in order and the first match wins; anything that matches none gets code 1000.
     * A server error keeps its own code and message, and an HTTP error keeps its status code.
     */
    protected RespondThrowable handleException(Throwable e) {
        if (e instanceof APIErrorException) {
            return new RespondThrowable(e, ((APIErrorException) e).code, e.getMessage());
        }
        if (e instanceof HttpException) {
            return new RespondThrowable(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new RespondThrowable(e, 1001, "解析错误");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new RespondThrowable(e, 1002, "连接失败，请检查网络");
        }
        if (e instanceof SocketTimeoutException) {
            return new RespondThrowable(e, 1003, "网络连接超时");
        }
        if (e instanceof SSLException) {
            return new RespondThrowable(e, 1005, "证书验证失败");
        }
        return new RespondThrowable(e, 1000, "未知错误");
    }

    protected void showT(RespondThrowable throwable) {
        // A null or empty message shows no toast.
        if (throwable.message == null || throwable.message.isEmpty()) return;
        Toast.makeText(AppUtils.getApp(), throwable.message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A reply of the server that reports failure: its code and message.
     */
    public static class APIErrorException extends RuntimeException {
        /**
         * The code the server reported, which handleException copies into RespondThrowable.code.
         */
        public int code;

        public APIErrorException(String message, int code) {
            super(message);
            this.code = code;
        }
    }

    public static class RespondThrowable extends Exception {
        public int code;
        public String message;

        public RespondThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
