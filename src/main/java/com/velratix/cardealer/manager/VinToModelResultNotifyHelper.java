/*
 * Process-wide singleton that passes a VIN's model result to every listener registered under a
 * string key.
 */
package com.velratix.cardealer.manager;

import com.velratix.cardealer.entity.CarModelDiffResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VinToModelResultNotifyHelper {

    /**
     * Holds one listener per key, so adding with an existing key replaces the old listener.
     * Because this is a plain HashMap, the order of notification is unspecified.
     */
    private Map<String, OnResultChangeListener> listenerMap = new HashMap<>();

    private static final VinToModelResultNotifyHelper ourInstance = new VinToModelResultNotifyHelper();

    public static VinToModelResultNotifyHelper getInstance() {
        return ourInstance;
    }

    private VinToModelResultNotifyHelper() {
    }

    public void notify(String vin, CarModelDiffResult carModelConfigEntity) {
        Set<String> keys = listenerMap.keySet();
        // Loops over the live key set, so a listener must not add or remove listeners inside
        // onResultChange, or the iteration fails with ConcurrentModificationException.
        for (String key : keys) {
            listenerMap.get(key).onResultChange(vin, carModelConfigEntity);
        }
    }

    public void addListener(String key, OnResultChangeListener listener) {
        listenerMap.put(key, listener);
    }

    public void removeListener(String key) {
        listenerMap.remove(key);
    }


    public interface OnResultChangeListener {

        void onResultChange(String vin,CarModelDiffResult carModelConfigEntity);
    }
}
