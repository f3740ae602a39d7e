package cn.privalio.gz.common.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * Logs JSON text indented; text that is not a JSON object or array is logged as it is.
     */
    public static void json(String json) {
        String out = String.valueOf(json);
        try {
            String t = out.trim();
            if (t.startsWith("{")) {
                out = new JSONObject(t).toString(2);
            } else if (t.startsWith("[")) {
                out = new JSONArray(t).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged raw
        }
        Log.d(TAG, out);
    }
}
