/*
 * Turns accelerometer samples into two callbacks. A shake fires when the summed change of the
 * three axes between consecutive samples exceeds the threshold. An orientation change fires when
 * gravity's in-screen direction snaps to a new multiple of 90 degrees. One shared instance
 * registers itself with SensorManager in start() and unregisters in stop(), and the listener set
 * on it receives both callbacks.
 */
package com.lanlato.common.widget.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Description: 加速度传感器监听（单例）。
 * 手机明显晃动时回调 onShakeChange()；手机朝向改变时回调 onShake(angle)，angle 为重力在屏幕平面内的方向，
 * 取 0/90/180/270：竖直拿正为 90，向左横放（顶部朝左）为 0，向右横放为 180，倒置为 270。
 */
public class ShakeListener implements SensorEventListener {

    /** 两次采样间加速度变化之和超过此值（m/s²）视为晃动 */
    private static final float SHAKE_THRESHOLD = 3f;
    /** 重力在屏幕平面内的分量小于此值（m/s²）时手机接近平放，不判断朝向 */
    private static final float FLAT_THRESHOLD = 3f;

    private static ShakeListener instance;

    /**
     * Non-null exactly while registered, so it also guards start() against double registration and
     * lets stop() run twice harmlessly.
     */
    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private float lastX, lastY, lastZ;
    private boolean hasLast;
    /**
     * -1 means nothing reported yet, so the first non-flat sample after start() always counts as a
     * change.
     */
    private int angle = -1;

    private ShakeListener() {
    }

    public static synchronized ShakeListener newInstance() {
        if (instance == null) {
            instance = new ShakeListener();
        }
        return instance;
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    /**
     * Description: 开始监听；已在监听时不重复注册
     */
    public void start(Context context) {
        if (sensorManager != null) return;
        SensorManager manager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) return;
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) return;
        // Assigned only after both lookups succeed, so a failed start() leaves the listener
        // unregistered and able to retry.
        sensorManager = manager;
        hasLast = false;
        angle = -1;
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        OnShakeListener listener = onShakeListener;

        // Example: (0, 9.8, 0) followed by (1.5, 8, 1) sums to 1.5 + 1.8 + 1 = 4.3 > 3, which is a
        // shake; hasLast stops the first sample from comparing against stale values.
        if (hasLast && Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ) > SHAKE_THRESHOLD
                && listener != null) {
            listener.onShakeChange();
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;

        if (Math.sqrt(x * x + y * y) < FLAT_THRESHOLD) return;
        int degrees = (int) Math.round(Math.toDegrees(Math.atan2(y, x)));
        // Rounds to the nearest quarter turn and maps negatives into 0..359, so -90 becomes 270
        // and 45 rounds up to 90.
        int snapped = ((Math.round(degrees / 90f) * 90) % 360 + 360) % 360;
        if (snapped != angle) {
            angle = snapped;
            if (listener != null) listener.onShake(angle);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        /** 手机晃动 */
        void onShakeChange();

        /** 手机朝向改变，angle 为 0/90/180/270 */
        void onShake(int angle);
    }
}
