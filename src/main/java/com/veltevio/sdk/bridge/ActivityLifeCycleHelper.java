package com.veltevio.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veltevio.sdk.util.ApplicationUtils;

/**
 * Follows the application's activities so that the one in front is known.
 */
public class ActivityLifeCycleHelper implements Application.ActivityLifecycleCallbacks {
    private static Activity sCurrentActivity;

    public static void startSupervision() {
        ApplicationUtils.getApplication().registerActivityLifecycleCallbacks(new ActivityLifeCycleHelper());
    }

    /** The activity last created or resumed, or null once it is destroyed. */
    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sCurrentActivity = activity;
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
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }
}
