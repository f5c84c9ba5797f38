// Stand-in for the phone maker's ad SDK: what every ad kind shares. A load needs the SDK
// initialised and an ad slot id; a show puts one solid placeholder view naming the ad kind in a
// parent, and a tap on it clicks and closes the ad.
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BiConsumer;

abstract class StubAd {

    static final int LOAD_FAILED = 1;

    private ADParams loaded;
    private TextView shown;

    /** Loads the ad, or tells failed why not; true once the ad is loaded. */
    boolean load(ADParams params, BiConsumer<Integer, String> failed) {
        loaded = null;
        if (!MimoSdk.initialised) failed.accept(LOAD_FAILED, "the SDK is not initialised");
        else if (params.upId == null || params.upId.isEmpty()) failed.accept(LOAD_FAILED, "the ad slot id is empty");
        else loaded = params;
        return loaded != null;
    }

    /** Shows the placeholder in parent and uses the load up; false when nothing is loaded. */
    boolean show(ViewGroup parent, String word, int colour, Runnable click, Runnable close) {
        if (loaded == null) return false;
        shown = new TextView(parent.getContext());
        shown.setText(word);
        shown.setTextColor(Color.WHITE);
        shown.setBackgroundColor(colour);
        shown.setGravity(Gravity.CENTER);
        shown.setOnClickListener(view -> {
            click.run();
            remove();
            close.run();
        });
        parent.addView(shown, loaded.width > 0 ? loaded.width : ViewGroup.LayoutParams.MATCH_PARENT,
                loaded.height > 0 ? loaded.height : ViewGroup.LayoutParams.MATCH_PARENT);
        loaded = null;
        return true;
    }

    private void remove() {
        if (shown != null && shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
    }

    public void destroy() {
        remove();
        loaded = null;
    }
}
