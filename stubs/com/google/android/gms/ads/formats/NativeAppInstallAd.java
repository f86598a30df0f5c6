// Stand-in for the Google Mobile Ads app-install ad (not rebuilt): placeholder words and plain
// colour images.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.util.Collections;
import java.util.List;

/**
 * Every getter here returns a fixed placeholder, including a 4.0 star rating, unlike Google Mobile
 * Ads, where the values come from the ad that was loaded.
 */
public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd);
    }

    public CharSequence getHeadline() {
        return "Sample app";
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(new ColorDrawable(Color.rgb(52, 168, 83))));
    }

    public CharSequence getBody() {
        return "Placeholder text of the app.";
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(Color.rgb(66, 133, 244)));
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public Double getStarRating() {
        return 4.0;
    }

    public CharSequence getStore() {
        return "Store";
    }

    public CharSequence getPrice() {
        return "Free";
    }
}
