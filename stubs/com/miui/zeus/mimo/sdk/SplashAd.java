// Stand-in for the phone maker's ad SDK: a splash ad, shown in the container it is given.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

/**
 * Shows a placeholder in the container instead of the real SDK's served splash ad.
 */
public class SplashAd extends StubAd {

    public interface SplashAdLoadListener {
        void onAdLoadFailed(int errCode, String msg);

        void onAdLoaded();

        void onAdRequestSuccess();
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdDismissed();

        void onAdRenderFailed();

        void onAdClick();
    }

    public void loadAd(ADParams params, SplashAdLoadListener listener) {
        if (load(params, listener::onAdLoadFailed)) {
            listener.onAdRequestSuccess();
            listener.onAdLoaded();
        }
    }

    public void showAd(ViewGroup container, SplashAdInteractionListener listener) {
        if (show(container, "Splash ad", 0xFFBF360C, listener::onAdClick, listener::onAdDismissed)) {
            listener.onAdShow();
        } else {
            listener.onAdRenderFailed();
        }
    }
}
