// Stand-in for the StartApp slider ad (not rebuilt): shows nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class StartAppAd {
    public static void showSlider(Activity activity) {
    }
}
