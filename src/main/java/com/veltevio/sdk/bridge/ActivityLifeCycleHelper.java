/*
 * Registers a lifecycle listener with the stored application. Every callback is empty and returns
 * at once, so registering it changes no behaviour.
 */
package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veltevio.sdk.util.ApplicationUtils;

/**
 * Registered when the application starts to follow its activities; no part of this bridge acts
 * on their events.
 */
public class ActivityLifeCycleHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * ApplicationUtils.setApplication must run first. With no application set, getApplication
     * returns null and this call throws NullPointerException.
     */
    public static void startSupervision() {
        ApplicationUtils.getApplication().registerActivityLifecycleCallbacks(new ActivityLifeCycleHelper());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
