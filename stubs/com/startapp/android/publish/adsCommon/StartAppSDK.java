// Stand-in for the StartApp SDK set-up (not rebuilt): nothing to start.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
    }
}
