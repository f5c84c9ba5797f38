/*
 * Launch activity that publishes itself in a static field and starts the ad layer in onCreate, so
 * ads can be shown once it is created.
 */
package com.privino.app;

import android.app.Activity;
import android.os.Bundle;

import com.privino.xmsdk.XiaomiAdSdk;

public class MainActivity extends Activity {

    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // the ad layer must start before any show method
        XiaomiAdSdk.initAd();
    }
}
