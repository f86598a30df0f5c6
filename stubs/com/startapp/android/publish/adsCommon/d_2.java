// Stand-in for the StartApp splash ad (not rebuilt): shows nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public class d_2 {
    public static void b(Activity activity) {
    }
}
