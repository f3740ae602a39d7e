/*
 * Single shared instance that starts or stops LoadService with the intent LoadService.getIntent
 * builds for the given context.
 */
package com.velratix.cardealer.manager;

import android.content.Context;

import com.velratix.cardealer.service.LoadService.LoadService;

/**
 * Starts and stops the background transfer service (LoadService).
 */
public class ServiceManager {

    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void startService(Context context) {
        context.startService(LoadService.getIntent(context));
    }

    public void stopService(Context context) {
        context.stopService(LoadService.getIntent(context));
    }
}
