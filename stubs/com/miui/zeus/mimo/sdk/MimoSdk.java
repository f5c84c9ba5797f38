// Stand-in for the phone maker's ad SDK (not served here): initialises at once and always succeeds.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {

    static boolean initialised;

    public interface InitCallback {
        void success();

        void fail(int errCode, String msg);
    }

    public static void init(Context context, InitCallback callback) {
        initialised = true;
        callback.success();
    }
}
