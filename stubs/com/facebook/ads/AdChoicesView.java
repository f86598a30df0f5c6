// Stand-in for the Facebook Audience Network AdChoices view under its plain name (not rebuilt).
package com.facebook.ads;

import android.content.Context;

public class AdChoicesView extends b {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context, ad, expandable);
    }
}
