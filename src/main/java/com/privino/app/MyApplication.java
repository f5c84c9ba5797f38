/*
 * Application that keeps a static handle to itself and follows the front activity through
 * lifecycle callbacks. getInstance and getCurrentActivity give static access to both once onCreate
 * has run.
 */
package com.privino.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance called earlier returns null.
     */
    private static MyApplication instance;
    /**
     * Only the created and resumed callbacks write it; the others leave it as is. It therefore
     * keeps the last such activity even after that activity stops or is destroyed.
     */
    private Activity currentActivity;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The activity in front: the last one created or resumed.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so any activity created after this sees a
        // non-null instance.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Writing on create as well as on resume means the activity is already current
                // during its own onCreate, before it is resumed.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume writes it again, so an earlier activity becomes current again when the
                // user returns to it.
                currentActivity = activity;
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
        });
    }
}
