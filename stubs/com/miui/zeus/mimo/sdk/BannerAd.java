// Stand-in for the phone maker's ad SDK: a banner, shown in the container it is given.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Shows a solid placeholder view, not an ad fetched from a server as the real SDK does.
 */
public class BannerAd extends StubAd {

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdDismiss();

        void onAdClick();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

    public void loadAd(ADParams params, BannerLoadListener listener) {
        if (load(params, listener::onAdLoadFailed)) listener.onBannerAdLoadSuccess();
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        if (!show(container, "Banner ad", 0xFF1565C0, listener::onAdClick, listener::onAdDismiss)) {
            listener.onRenderFail(LOAD_FAILED, "no banner ad is loaded");
            return;
        }
        listener.onAdShow();
        listener.onRenderSuccess();
    }
}
