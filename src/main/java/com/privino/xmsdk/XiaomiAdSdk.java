/*
 * Wraps the Mimo ad SDK for one activity. initAd adds banner, splash and native containers over
 * the activity's content, then starts the SDK, whose success callback preloads the interstitial,
 * the reward video and the first native ad through LoadAds. Each ad kind keeps its own static SDK
 * object, loaded flag and retry counter, and the whole class shares them. The interstitial,
 * reward, splash and native show methods play an ad only when its flag is set; otherwise they
 * start a load and return, so that call shows nothing. initAd must run before any show call,
 * because those calls use the containers and close view it creates.
 */
package com.privino.xmsdk;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privino.adsdk.AdsManager;
import com.privino.app.MainActivity;
import com.privino.app.MyApplication;
import com.miui.zeus.mimo.sdk.ADParams;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.tentwo.shuiguo.mi.R;

public class XiaomiAdSdk {

    /**
     * Set from MainActivity.activity when the class loads, then replaced in initAd by the
     * application's current activity; SDK init and the banner, interstitial and reward show calls
     * use this value.
     */
    public static Activity activity = MainActivity.activity;
    public static boolean isLandscape = true;
    public static boolean isHalf = false;
    public static final String XM_BANNER_POSID = "";
    public static final String XM_INTER_POSID = "YOUR_INTER_POSID";
    public static final String XM_REWARD_POSID = "YOUR_REWARD_POSID";
    public static final String XM_SPLASH_POSID = "YOUR_SPLASH_POSID";
    public static final String XM_NATIVE_POSID = "YOUR_NATIVE_POSID";
    public static final String XM_NATIVE_POSID2 = "";

    /**
     * A single close-button view shared by both native slots; created once in initAd and moved
     * onto whichever native ad shows.
     */
    private static View mNativeCloseView;

    /**
     * Banner state has no loaded flag or retry counter; loadBanner and showBanner are called
     * separately, and LoadAds calls neither.
     */
    static BannerAd bannerAd = new BannerAd();
    static ViewGroup mBannerContainer;
    static String bannerPosId = XM_BANNER_POSID;

    static InterstitialAd interstitialAd = new InterstitialAd();
    static boolean isInterLoaded = false;
    static String interstitialPosId = XM_INTER_POSID;
    /**
     * Retries left after a failed interstitial load; a success resets it to 5 but showInterAd does
     * not, so once it reaches 0 each later request gets one attempt until a load succeeds.
     */
    static int reloadInterAdTimes = 5;

    static RewardVideoAd rewardVideoAd = new RewardVideoAd();
    static String rewardPosId = XM_REWARD_POSID;
    static boolean isRewardLoaded = false;
    /**
     * Set by the SDK's reward callback during playback and read when the video is dismissed to
     * choose between reporting success or failure.
     */
    static boolean isRewarded = false;
    static int reloadRewardAdTimes = 5;

    static SplashAd splashAd = new SplashAd();
    static ViewGroup mSplashContainer;
    static boolean isSplashLoaded = false;
    static String splashPosId = XM_SPLASH_POSID;
    /**
     * Splash loads retry up to 10 times, twice the count of the other ad kinds, and reset to 10 on
     * success.
     */
    static int reloadSplashAdTimes = 10;

    static TemplateAd templateAd = new TemplateAd();
    static boolean isNativeLoaded = false;
    static String nativePosId = XM_NATIVE_POSID;
    static ViewGroup mNativeContainer;
    static int reloadNativeAdTimes = 5;

    /**
     * Second native slot, used only through loadNativeAd2 and showNativeAd2; it shares
     * mNativeContainer and the close view with the first slot.
     */
    static TemplateAd templateAd2 = new TemplateAd();
    static boolean isNativeLoaded2 = false;
    static String nativePosId2 = XM_NATIVE_POSID2;
    static int reloadNativeAdTimes2 = 5;


    public static void initAd() {
        activity = MyApplication.getInstance().getCurrentActivity();

        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The MATCH_PARENT and WRAP_CONTENT passed above are overwritten at once by fixed pixel
        // sizes, so the banner area is 540 by 120 pixels at the top centre on any screen.
        bannerParams.width = 540;
        bannerParams.height = 120;
        bannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

        mBannerContainer = new FrameLayout(activity);
        // Each addContentView call adds a layer over the activity's content, so containers added
        // later draw above earlier ones: native over splash over banner.
        activity.addContentView(mBannerContainer,bannerParams);

        FrameLayout.LayoutParams splashParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        splashParams.gravity = Gravity.CENTER;

        mSplashContainer = new FrameLayout(activity);
        activity.addContentView(mSplashContainer,splashParams);


        FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Fixed at 960 by 540 pixels and centred, again replacing the sizes passed to the
        // constructor.
        nativeParams.width = 960;
        nativeParams.height = 540;
        nativeParams.gravity = Gravity.CENTER;

        mNativeContainer = new FrameLayout(activity);
        activity.addContentView(mNativeContainer,nativeParams);

        LayoutInflater inflater = activity.getLayoutInflater();
        // The view is inflated against mNativeContainer so it gets that container's layout params.
        // It is attached over each native ad that shows, and its button empties the whole native
        // container, including any template ad shown there.
        mNativeCloseView = inflater.inflate(R.layout.view_ad_list_item, mNativeContainer, false);
        // The loaded flags are not cleared here, so after the close button a later show call goes
        // straight to showAd instead of loading first.
        mNativeCloseView.findViewById(R.id.view_ad_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNativeContainer.removeAllViews();
            }
        });

        // SDK init starts only once the containers and close view are in place, and ads begin
        // loading only from its success callback.
        initMiMoSdk();
    }


    private static void initMiMoSdk() {
        MimoSdk.init(activity, new MimoSdk.InitCallback() {
            @Override
            public void success() {
                Log.d(AdsManager.TAG,"MimoSdk init success!!!!!");
                // Marks the SDK ready for AdsManager before the preload starts; on failure the
                // flag is left as it was and nothing is loaded or retried.
                AdsManager.isAdSdkInited = true;
                LoadAds();
            }

            @Override
            public void fail(int errCode, String msg) {
                Log.e(AdsManager.TAG,msg+"MimoSdk init failed,  errorCode = "+errCode);

            }
        });
    }


    /**
     * Releases the interstitial, first native and reward objects; the banner, splash and second
     * native slot have their own destroy methods and are not released here.
     */
    public static void destroyAds(){
        destroyInterAd();
        destroyNativeAd();
        destroyRewardAd();
    }


    /**
     * Starts loads for the interstitial, reward video and first native slot; the banner, splash
     * and second native slot load only when their own load methods are called.
     */
    public static void LoadAds(){
        loadInterAd();
        loadRewardAd();
        loadNativeAd();
    }


    /**
     * Both callbacks are empty, so a failed banner load is neither logged nor retried, and
     * showBanner does not check whether loading finished.
     */
    public static void loadBanner(){
        ADParams params = new ADParams.Builder().setUpId(bannerPosId).build();
        bannerAd.loadAd(params, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
            }
        });
    }
    /**
     * Renders into the mBannerContainer created by initAd, so initAd must have run first; every
     * interaction callback is empty.
     */
    public static void showBanner(){
        bannerAd.showAd(activity, mBannerContainer, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail(int code, String msg) {
            }
        });

    }
    public static void destroyBanner() {
        if(bannerAd!=null){
            bannerAd.destroy();

        }
    }




    /**
     * Each call sends a new request for interstitialPosId; the failure branch calls this method
     * again, so retries chain through SDK callbacks rather than a loop.
     */
    public static void loadInterAd() {
        ADParams params = new ADParams.Builder().setUpId(interstitialPosId).build();
        interstitialAd.loadAd(params, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.d(AdsManager.TAG,"----------------loadInterAd  广告加载成功!!!");
                isInterLoaded = true;
                reloadInterAdTimes = 5;
            }

            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                Log.d(AdsManager.TAG,"----------------loadInterAd  广告加载失败!!!  "+message+" errorCode:"+errorCode);
                // retry a limited number of times
                if(reloadInterAdTimes>0){
                    // With the counter at 5, five failures in a row give five retries, six
                    // requests in all; the counter is then 0 and the chain stops.
                    reloadInterAdTimes--;
                    loadInterAd();
                }

            }
        });
    }
    public static void destroyInterAd() {
        if(interstitialAd!=null){
            interstitialAd.destroy();
        }
    }
    public static void showInterAd() {
        // With no interstitial ready the call only starts a load and returns, so the caller must
        // call again after the load succeeds to show anything.
        if(!isInterLoaded){
            loadInterAd();
            return;
        }
        interstitialAd.showAd(activity, new InterstitialAd.InterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
                // Clearing the flag before reloading makes a show call that comes while the next
                // ad is loading start a load instead of calling showAd.
                isInterLoaded = false;

                loadInterAd();
            }

            @Override
            public void onRenderFail(int code, String msg) {
                Log.d(AdsManager.TAG,"----------------showInterAd  广告渲染失败!!!");
                // A render failure is handled like a close: the failed ad is dropped and a new one
                // requested.
                isInterLoaded = false;
                loadInterAd();
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoResume() {
            }

            @Override
            public void onVideoEnd() {
            }
        });

    }


    /**
     * Uses the same retry chain as the interstitial, counted in reloadRewardAdTimes.
     */
    public static void loadRewardAd(){

        ADParams params = new ADParams.Builder().setUpId(rewardPosId).build();
        rewardVideoAd.loadAd(params, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                isRewardLoaded = true;
                reloadRewardAdTimes = 5;
                Log.d(AdsManager.TAG,"----------------loadRewardAd  广告加载成功!!!");
            }

            @Override
            public void onAdRequestSuccess() {
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                Log.d(AdsManager.TAG,"----------------loadRewardAd  广告加载失败!!!  "+message+" errorCode:"+errorCode);
                if(reloadRewardAdTimes>0){
                    reloadRewardAdTimes--;
                    loadRewardAd();
                }

            }
        });
    }
    static void destroyRewardAd() {
        if(rewardVideoAd!=null){
            rewardVideoAd.destroy();
        }
    }
    public static void showRewardAd() {
        // A show call without a loaded video reports nothing to AdsManager; it only starts a load.
        if(!isRewardLoaded){
            loadRewardAd();
            return;
        }
        rewardVideoAd.showAd(activity, new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
                // report the result only once the ad is closed
                if(isRewarded) AdsManager.onADSuccess();
                else AdsManager.onADFail();


                isRewardLoaded = false;
                // Cleared before the next video, so a reward from this video cannot count as
                // success for the next one.
                isRewarded = false;
                loadRewardAd();


            }

            @Override
            public void onReward() {
                isRewarded = true;
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onPicAdEnd() {
            }

            @Override
            public void onVideoSkip() {
            }

            @Override
            public void onAdFailed(String message) {
                // A failed show reports failure to AdsManager at once and then requests a new
                // video.
                AdsManager.onADFail();
                isRewardLoaded = false;
                loadRewardAd();
            }
        });

    }


    /**
     * LoadAds does not start splash loads; a call to this method or to showSplashAd must request
     * one.
     */
    public static void loadSplashAd(){
        ADParams params = new ADParams.Builder().setUpId(splashPosId).build();
        splashAd.loadAd(params, new SplashAd.SplashAdLoadListener() {

            @Override
            public void onAdLoadFailed(int errCode, String msg) {
                Log.d(AdsManager.TAG,"----------------loadSplashAd  广告加载失败!!!  "+msg+" errorCode:"+errCode);
                if(reloadSplashAdTimes>0){
                    reloadSplashAdTimes--;
                    loadSplashAd();
                }

            }

            @Override
            public void onAdLoaded() {
                Log.d(AdsManager.TAG,"----------------loadSplashAd  广告加载成功!!!  ");
                isSplashLoaded = true;
                reloadSplashAdTimes = 10;
            }

            @Override
            public void onAdRequestSuccess() {
            }
        });

    }

    public static void destroySplashAd() {
        if(splashAd!=null){
            splashAd.destroy();

        }

    }
    public static void showSplashAd(){
        // Unlike the interstitial, reward and native ads, the splash is not reloaded after it
        // closes or fails to render; the next showSplashAd call starts a new load and returns.
        if(!isSplashLoaded){
            loadSplashAd();
            return;
        }
        // The splash renders into the full-window container from initAd rather than into the
        // activity directly.
        splashAd.showAd(mSplashContainer, new SplashAd.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(AdsManager.TAG,"----------------showSplashAd  广告展示!!!");

            }
            @Override
            public void onAdDismissed() {
                isSplashLoaded = false;

            }
            @Override
            public void onAdRenderFailed() {
                Log.d(AdsManager.TAG,"----------------showSplashAd  广告渲染失败!!!");
                isSplashLoaded = false;

            }

            @Override
            public void onAdClick() {

            }
        });
    }


    /**
     * Requests the template ad for nativePosId and retries like the interstitial, counting in
     * reloadNativeAdTimes.
     */
    public static void loadNativeAd(){
        ADParams params = new ADParams.Builder().setUpId(nativePosId).setAdSize(300,0).build();
        templateAd.loadAd(params, new TemplateAd.TemplateAdLoadListener() {

            @Override
            public void onAdLoaded() {
                isNativeLoaded =true;
                reloadNativeAdTimes = 5;
                Log.d(AdsManager.TAG,"----------------loadNativeAd  加载成功!!!");
            }

            @Override
            public void onAdLoadFailed(int errCode, String msg) {
                Log.d(AdsManager.TAG,"----------------loadNativeAd  加载失败!!!  "+msg+" errorCode:"+errCode);
                if(reloadNativeAdTimes>0) {
                    reloadNativeAdTimes--;
                    loadNativeAd();

                }


            }
        });
    }

    public static void destroyNativeAd() {
        if(templateAd != null){
            templateAd.destroy();
        }
    }


    public static void showNativeAd(){
        if(!isNativeLoaded){
            loadNativeAd();
            return;
        }

        // Uses the container that showNativeAd2 also renders into.
        templateAd.showAd(mNativeContainer, new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdClick() {
                Log.d(AdsManager.TAG,"----------------showNativeAd  广告被点击!!!");
            }
            @Override
            public void onAdDismissed() {
                isNativeLoaded = false;
                loadNativeAd();

            }
            @Override
            public void onAdRenderFailed(int code, String msg) {
                Log.d(AdsManager.TAG,"----------------showNativeAd  广告渲染失败!!!  "+msg+"  errorCode:"+code);
                isNativeLoaded = false;
                loadNativeAd();
            }

            @Override
            public void onAdShow() {
                // removeView comes first because addView throws when the view already has a
                // parent; re-adding also makes the close view the last child, so it draws above
                // the template just shown.
                mNativeContainer.removeView(mNativeCloseView);
                mNativeContainer.addView(mNativeCloseView);
            }
        });
    }




    /**
     * Same load chain as the first native slot, but with templateAd2, nativePosId2 and its own
     * retry counter, so the two slots load and fail independently.
     */
    public static void loadNativeAd2(){
        ADParams params = new ADParams.Builder().setUpId(nativePosId2).setAdSize(300,0).build();
        templateAd2.loadAd(params, new TemplateAd.TemplateAdLoadListener() {

            @Override
            public void onAdLoaded() {
                isNativeLoaded2 =true;
                reloadNativeAdTimes2 = 5;
                Log.d(AdsManager.TAG,"----------------loadNativeAd2  加载成功!!!");
            }

            @Override
            public void onAdLoadFailed(int errCode, String msg) {
                Log.d(AdsManager.TAG,"----------------loadNativeAd2  加载失败!!!  "+msg+" errorCode:"+errCode);
                if(reloadNativeAdTimes2>0) {
                    reloadNativeAdTimes2--;
                    loadNativeAd2();

                }


            }
        });
    }

    /**
     * Releases only the second slot; destroyAds does not call this.
     */
    public static void destroyNativeAd2() {
        if(templateAd2 != null){
            templateAd2.destroy();
        }
    }


    public static void showNativeAd2(){
        if(!isNativeLoaded2){
            loadNativeAd2();
            return;
        }

        templateAd2.showAd(mNativeContainer, new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdClick() {
                Log.d(AdsManager.TAG,"----------------showNativeAd2  广告被点击!!!");
            }
            @Override
            public void onAdDismissed() {
                isNativeLoaded2 = false;
                loadNativeAd2();

            }
            @Override
            public void onAdRenderFailed(int code, String msg) {
                Log.d(AdsManager.TAG,"----------------showNativeAd2  广告渲染失败!!!  "+msg+"  errorCode:"+code);
                isNativeLoaded2 = false;
                loadNativeAd2();
            }

            @Override
            public void onAdShow() {
                // Same close-view handling as showNativeAd, moving the one shared close view on
                // top of this slot's template.
                mNativeContainer.removeView(mNativeCloseView);
                mNativeContainer.addView(mNativeCloseView);
            }
        });
    }


}
