/*
 * Registers itself for activity lifecycle callbacks and points OpenAds.currentActivity at the
 * activity most recently started or resumed. The static instance is set in onCreate, so
 * getInstance returns null before that.
 */
package com.tl.skyfilter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tl.skyfilter.GoogleFbAds.OpenAds;

/** The application; keeps OpenAds.currentActivity on the activity in front. */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Set on start as well as on resume, so an ad shown between the two has an activity to
        // show over.
        OpenAds.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        OpenAds.currentActivity = activity;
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
        // Cleared only when the destroyed activity is still the current one; a newer activity that
        // took over stays current.
        if (OpenAds.currentActivity == activity) {
            OpenAds.currentActivity = null;
        }
    }
}
