// Stand-in for the Google Mobile Ads interstitial listener (not rebuilt): c() closed, b() failed.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void b() {
    }

    public void c() {
    }
}
