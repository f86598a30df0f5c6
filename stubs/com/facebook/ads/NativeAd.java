// Stand-in for the Facebook Audience Network native ad under its plain name (not rebuilt).
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends m implements Ad {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        a(view, clickableViews);
    }

    public static void downloadAndDisplayImage(Drawable icon, ImageView view) {
        a(icon, view);
    }
}
