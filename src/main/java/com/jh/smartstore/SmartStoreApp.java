/*
 * Gives AppSystem the application context first, then registers the components, at process start.
 */
package com.jh.smartstore;

import android.app.Application;

import com.jh.common.app.application.AppSystem;

public class SmartStoreApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSystem.getInstance().setContext(this);
        Components.register();
    }
}
