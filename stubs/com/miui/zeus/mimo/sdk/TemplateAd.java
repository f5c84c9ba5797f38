// Stand-in for the phone maker's ad SDK: a native template ad, shown in the container it is given.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

/**
 * Shows a placeholder in the container instead of the real SDK's served native ad.
 */
public class TemplateAd extends StubAd {

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errCode, String msg);
    }

    public interface TemplateAdInteractionListener {
        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String msg);

        void onAdShow();
    }

    public void loadAd(ADParams params, TemplateAdLoadListener listener) {
        if (load(params, listener::onAdLoadFailed)) listener.onAdLoaded();
    }

    public void showAd(ViewGroup container, TemplateAdInteractionListener listener) {
        if (show(container, "Native ad", 0xFF00695C, listener::onAdClick, listener::onAdDismissed)) {
            listener.onAdShow();
        } else {
            listener.onAdRenderFailed(LOAD_FAILED, "no native ad is loaded");
        }
    }
}
