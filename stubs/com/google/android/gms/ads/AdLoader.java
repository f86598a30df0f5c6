// Stand-in for the Google Mobile Ads native ad loader (not rebuilt): no network; loadAd hands a
// stand-in app-install ad to its listener at once, and isLoading() is false then.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

    private AdLoader(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAppInstallAdLoaded(new NativeAppInstallAd());
    }

    public boolean isLoading() {
        return false;
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
