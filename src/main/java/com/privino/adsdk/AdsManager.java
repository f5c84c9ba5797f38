/*
 * Holds the tag and init flag that the ad layer shares, and logs the two reward outcomes; the
 * tests check results by counting these log lines under TAG.
 */
package com.privino.adsdk;

import android.util.Log;

public class AdsManager {

    public static final String TAG = "AdsManager";
    public static boolean isAdSdkInited = false;

    /** The reward video was watched: the reward is earned. */
    public static void onADSuccess() {
        Log.d(TAG, "onADSuccess: reward earned");
    }

    /** The reward video was closed without the reward. */
    public static void onADFail() {
        Log.d(TAG, "onADFail: no reward");
    }
}
