/*
 * Launches MainActivity under Robolectric and checks, in one pass, that startup did its jobs: it
 * tracked the activity, put the banner, splash and native containers directly in the content view,
 * initialised the SDK and preloaded the interstitial, reward and native ads.
 */
package com.privino.xmsdk;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.privino.adsdk.AdsManager;
import com.privino.app.MainActivity;
import com.privino.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchStartsTheAdLayerAndPreloads() {
        // Static state survives from other tests in the same run, so the flag is cleared first;
        // the later assertTrue then proves this launch set it.
        AdsManager.isAdSdkInited = false;
        // setup() drives the activity through create, start and resume, so both lifecycle
        // callbacks and MainActivity.onCreate have run.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertSame(activity, MyApplication.getInstance().getCurrentActivity());
        assertSame(activity, XiaomiAdSdk.activity);
        Object content = activity.findViewById(android.R.id.content);
        // getParent must be the content view itself, not some nested view, for these checks to
        // pass.
        assertSame(content, XiaomiAdSdk.mBannerContainer.getParent());
        assertSame(content, XiaomiAdSdk.mSplashContainer.getParent());
        assertSame(content, XiaomiAdSdk.mNativeContainer.getParent());
        assertTrue(AdsManager.isAdSdkInited);
        assertTrue(XiaomiAdSdk.isInterLoaded);
        assertTrue(XiaomiAdSdk.isRewardLoaded);
        assertTrue(XiaomiAdSdk.isNativeLoaded);
    }
}
