// Stand-in for the Facebook Audience Network native ad (not rebuilt): no network; b() (load) marks
// the ad loaded and tells its listener at once, with placeholder words for its texts.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class m implements a_2 {
    private d listener;
    private boolean loaded;

    public m(Context context, String placementId) {
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public void b() {
        loaded = true;
        if (listener != null) listener.a(this);
    }

    public boolean c() {
        return loaded;
    }

    public Drawable d() {
        return new ColorDrawable(Color.rgb(66, 103, 178));
    }

    public String f() {
        return "Sample ad";
    }

    public String g() {
        return "Placeholder text of the ad.";
    }

    public String h() {
        return "Learn more";
    }

    public String i() {
        return "Sponsored";
    }

    public void t() {
    }

    public void a(View view, List<View> clickableViews) {
    }

    public static void a(Drawable icon, ImageView view) {
        view.setImageDrawable(icon);
    }
}
