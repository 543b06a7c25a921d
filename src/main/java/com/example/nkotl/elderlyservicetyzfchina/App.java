package com.example.nkotl.elderlyservicetyzfchina;

import android.app.Application;

/**
 * Keeps the application context for the static utilities: preferences, toasts and the router.
 */
public class App extends Application {

    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
