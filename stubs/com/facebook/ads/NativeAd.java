// Stand-in for the Facebook Audience Network native ad (not rebuilt): no network; loadAd() marks
// the ad loaded and tells its listener at once, with placeholder words for its texts.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public Drawable getAdIcon() {
        return new ColorDrawable(Color.rgb(66, 103, 178));
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBody() {
        return "Placeholder text of the ad.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getAdSocialContext() {
        return "Sponsored";
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }
}
