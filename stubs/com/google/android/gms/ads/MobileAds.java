// Stand-in for the Google Mobile Ads set-up (not rebuilt): nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
