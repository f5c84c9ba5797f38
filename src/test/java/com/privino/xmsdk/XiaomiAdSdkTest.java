/*
 * Drives each ad kind through XiaomiAdSdk's public load, show and destroy calls on a freshly
 * launched MainActivity. It checks results by finding the placeholder views that the stub ads add
 * and by counting AdsManager log lines. launch resets the static state before each test, shown
 * finds a placeholder by its label, and logged counts messages. A tap on a placeholder stands for
 * the user closing the ad, and the main looper is advanced to let the reward video finish.
 */
package com.privino.xmsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privino.adsdk.AdsManager;
import com.privino.app.MainActivity;
import com.tentwo.shuiguo.mi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Each job driven through XiaomiAdSdk's public calls after MainActivity has started the ad layer. */
@RunWith(RobolectricTestRunner.class)
public class XiaomiAdSdkTest {

    /**
     * The launched activity's content view; interstitial and reward placeholders are added here,
     * not in one of the containers.
     */
    private ViewGroup content;

    @Before
    public void launch() {
        // the static state outlives a test: reset what the preload depends on
        XiaomiAdSdk.destroyAds();
        // The chained assignment sets all three flags to false, so the flags the tests read come
        // from this launch's preload, not from an earlier test.
        XiaomiAdSdk.isInterLoaded = XiaomiAdSdk.isRewardLoaded = XiaomiAdSdk.isNativeLoaded = false;
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /** The shown placeholder in parent that names the ad kind, or null. */
    private static TextView shown(ViewGroup parent, String word) {
        // Only direct children are scanned, so a placeholder nested deeper in parent is not found.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // contentEquals compares characters, because getText returns a CharSequence that may
            // not be a String.
            if (child instanceof TextView && word.contentEquals(((TextView) child).getText())) return (TextView) child;
        }
        return null;
    }

    /**
     * Matches by substring under AdsManager.TAG, so "onAD" counts both onADSuccess and onADFail
     * lines.
     */
    private static int logged(String text) {
        return (int) ShadowLog.getLogsForTag(AdsManager.TAG).stream().filter(item -> item.msg.contains(text)).count();
    }

    @Test
    public void bannerLoadsShowsAndIsDestroyed() {
        // A stub load fails on an empty slot id, so the test supplies one before loading.
        XiaomiAdSdk.bannerPosId = "banner-test";
        XiaomiAdSdk.loadBanner();
        XiaomiAdSdk.showBanner();
        assertNotNull(shown(XiaomiAdSdk.mBannerContainer, "Banner ad"));
        XiaomiAdSdk.destroyBanner();
        assertEquals(0, XiaomiAdSdk.mBannerContainer.getChildCount());
    }

    @Test
    public void interstitialShowsClosesOnTapAndReloads() {
        // No load call comes first; the show relies on the interstitial preloaded at launch.
        XiaomiAdSdk.showInterAd();
        TextView ad = shown(content, "Interstitial ad");
        assertNotNull(ad);
        // The tap runs the stub's click, removes the placeholder, then runs the close listener;
        // the next assertion expects that close to have started a new load.
        ad.performClick();
        assertNull(shown(content, "Interstitial ad"));
        assertTrue(XiaomiAdSdk.isInterLoaded);
        // A stub show uses up its load, so this second show succeeds only because of the reload
        // after the close.
        XiaomiAdSdk.showInterAd();
        assertNotNull(shown(content, "Interstitial ad"));
    }

    @Test
    public void rewardIsReportedOnlyWhenTheVideoWasWatched() {
        XiaomiAdSdk.showRewardAd();
        // Ten seconds is past the stub's five-second video, so the reward fires before the tap
        // closes the ad, and one success is logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shown(content, "Reward video ad").performClick();
        assertEquals(1, logged("onADSuccess"));
        assertTrue(XiaomiAdSdk.isRewardLoaded);

        // The looper is not advanced this time, so the tap closes the ad mid-video; the counts
        // then expect one failure and still one success.
        XiaomiAdSdk.showRewardAd();
        shown(content, "Reward video ad").performClick();
        assertEquals(1, logged("onADSuccess"));
        assertEquals(1, logged("onADFail"));
        assertNull(shown(content, "Reward video ad"));

        // a loaded video that fails to show is reported and replaced
        XiaomiAdSdk.destroyRewardAd();
        // The destroy discards the loaded video, so this show displays nothing, and the failure
        // count goes from 1 to 2.
        XiaomiAdSdk.showRewardAd();
        assertEquals(2, logged("onADFail"));
        XiaomiAdSdk.showRewardAd();
        assertNotNull(shown(content, "Reward video ad"));
    }

    @Test
    public void splashShowsAndItsDismissalDoesNotReload() {
        // The test loads the splash itself before showing it.
        XiaomiAdSdk.loadSplashAd();
        XiaomiAdSdk.showSplashAd();
        shown(XiaomiAdSdk.mSplashContainer, "Splash ad").performClick();
        assertFalse(XiaomiAdSdk.isSplashLoaded);
        XiaomiAdSdk.showSplashAd();
        // Nothing is loaded, so this show adds nothing. The show after it does display, so this
        // empty show must have started a load.
        assertEquals(0, XiaomiAdSdk.mSplashContainer.getChildCount());

        XiaomiAdSdk.showSplashAd();
        assertNotNull(shown(XiaomiAdSdk.mSplashContainer, "Splash ad"));
        XiaomiAdSdk.destroySplashAd();
        assertEquals(0, XiaomiAdSdk.mSplashContainer.getChildCount());
    }

    @Test
    public void nativeSlotOneShowsReloadsAfterDismissalAndIsDestroyed() {
        XiaomiAdSdk.showNativeAd();
        shown(XiaomiAdSdk.mNativeContainer, "Native ad").performClick();
        // Unlike the splash, dismissing slot one is expected to start a new load.
        assertTrue(XiaomiAdSdk.isNativeLoaded);
        XiaomiAdSdk.showNativeAd();
        assertNotNull(shown(XiaomiAdSdk.mNativeContainer, "Native ad"));
        XiaomiAdSdk.destroyNativeAd();
        assertNull(shown(XiaomiAdSdk.mNativeContainer, "Native ad"));
    }

    @Test
    public void nativeSlotTwoShowsWithItsOwnFlag() {
        // Slot two takes its own slot id and sets isNativeLoaded2, not isNativeLoaded.
        XiaomiAdSdk.nativePosId2 = "native2-test";
        XiaomiAdSdk.loadNativeAd2();
        assertTrue(XiaomiAdSdk.isNativeLoaded2);
        XiaomiAdSdk.showNativeAd2();
        // Slot two shows in the same mNativeContainer as slot one.
        assertNotNull(shown(XiaomiAdSdk.mNativeContainer, "Native ad"));
        XiaomiAdSdk.destroyNativeAd2();
        assertNull(shown(XiaomiAdSdk.mNativeContainer, "Native ad"));
    }

    @Test
    public void closeButtonShowsOverEitherSlotAndEmptiesTheNativeArea() {
        XiaomiAdSdk.showNativeAd();
        // The view_ad_button close button sits in the native container; one tap on it is expected
        // to remove everything there.
        XiaomiAdSdk.mNativeContainer.findViewById(R.id.view_ad_button).performClick();
        assertEquals(0, XiaomiAdSdk.mNativeContainer.getChildCount());

        XiaomiAdSdk.nativePosId2 = "native2-test";
        XiaomiAdSdk.loadNativeAd2();
        // Slot one is loaded again here so that both slots have an ad to show.
        XiaomiAdSdk.loadNativeAd();
        XiaomiAdSdk.showNativeAd();
        XiaomiAdSdk.showNativeAd2();
        // Three children: two native placeholders plus one close button, so only one button is
        // present with both slots shown.
        assertEquals(3, XiaomiAdSdk.mNativeContainer.getChildCount());
        XiaomiAdSdk.mNativeContainer.findViewById(R.id.view_ad_button).performClick();
        assertEquals(0, XiaomiAdSdk.mNativeContainer.getChildCount());
    }

    @Test
    public void destroyAdsRemovesInterstitialNativeAndReward() {
        XiaomiAdSdk.showInterAd();
        XiaomiAdSdk.showNativeAd();
        XiaomiAdSdk.showRewardAd();
        // Expected to clear the interstitial, reward and native placeholders; banner and splash
        // are not covered by this test.
        XiaomiAdSdk.destroyAds();
        assertNull(shown(content, "Interstitial ad"));
        assertNull(shown(content, "Reward video ad"));
        assertNull(shown(XiaomiAdSdk.mNativeContainer, "Native ad"));
    }

    @Test
    public void showWithNothingLoadedOnlyStartsALoad() {
        // With the flag false, showRewardAd is expected to load instead of show, add no
        // placeholder and log no outcome.
        XiaomiAdSdk.isRewardLoaded = false;
        XiaomiAdSdk.showRewardAd();
        assertNull(shown(content, "Reward video ad"));
        assertTrue(XiaomiAdSdk.isRewardLoaded);
        assertEquals(0, logged("onAD"));
    }

    @Test
    public void failingLoadsRetryExactlyTheirBudgetAndASuccessRefillsIt() {
        // The test expects every load with this slot id to fail.
        XiaomiAdSdk.nativePosId2 = XiaomiAdSdk.XM_NATIVE_POSID2;
        XiaomiAdSdk.reloadNativeAdTimes2 = 5;
        XiaomiAdSdk.loadNativeAd2();
        // A budget of 5 gives 6 logged failures, the first attempt plus five retries, and the
        // counter ends at 0.
        assertEquals(6, logged("loadNativeAd2  加载失败"));
        assertEquals(0, XiaomiAdSdk.reloadNativeAdTimes2);

        XiaomiAdSdk.splashPosId = "";
        // The empty slot id makes each attempt fail, so a budget of 10 gives 11 failures.
        XiaomiAdSdk.reloadSplashAdTimes = 10;
        XiaomiAdSdk.loadSplashAd();
        assertEquals(11, logged("loadSplashAd  广告加载失败"));
        XiaomiAdSdk.splashPosId = XiaomiAdSdk.XM_SPLASH_POSID;
        XiaomiAdSdk.loadSplashAd();
        // A load with a working slot id succeeds and leaves the counter at 10 again, after the
        // failed run above used it up.
        assertEquals(10, XiaomiAdSdk.reloadSplashAdTimes);
    }
}
