// Stand-in for the phone maker's ad SDK: an interstitial, shown full screen over the activity.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * Puts a solid placeholder view over the activity content, where the real SDK shows an
 * interstitial fetched from a server.
 */
public class InterstitialAd extends StubAd {

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    public void loadAd(ADParams params, InterstitialAdLoadListener listener) {
        if (load(params, listener::onAdLoadFailed)) {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        }
    }

    public void showAd(Activity activity, InterstitialAdInteractionListener listener) {
        if (!show(activity.findViewById(android.R.id.content), "Interstitial ad", 0xFF6A1B9A,
                listener::onAdClick, listener::onAdClosed)) {
            listener.onRenderFail(LOAD_FAILED, "no interstitial ad is loaded");
            return;
        }
        listener.onAdShow();
        listener.onVideoStart();
    }
}
