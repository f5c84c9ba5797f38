// Stand-in for the phone maker's ad SDK: a reward video, shown full screen over the activity. The
// video runs for a few seconds on the main looper; the reward comes when it ends, not when it is
// closed before that.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd extends StubAd {

    static final long VIDEO_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable videoEnd;

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onReward();

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onVideoSkip();

        void onAdFailed(String message);
    }

    public void loadAd(ADParams params, RewardVideoLoadListener listener) {
        if (load(params, listener::onAdLoadFailed)) {
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        }
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        Runnable end = () -> {
            videoEnd = null;
            listener.onVideoComplete();
            listener.onReward();
        };
        if (!show(activity.findViewById(android.R.id.content), "Reward video ad", 0xFF2E7D32,
                listener::onAdClick, () -> {
                    if (stopVideo()) listener.onVideoSkip();
                    listener.onAdDismissed();
                })) {
            listener.onAdFailed("no reward video ad is loaded");
            return;
        }
        listener.onAdPresent();
        listener.onVideoStart();
        videoEnd = end;
        handler.postDelayed(end, VIDEO_MILLIS);
    }

    /** Stops a running video; false when none runs. */
    private boolean stopVideo() {
        if (videoEnd == null) return false;
        handler.removeCallbacks(videoEnd);
        videoEnd = null;
        return true;
    }

    @Override
    public void destroy() {
        stopVideo();
        super.destroy();
    }
}
