// Stand-in for the Facebook Audience Network ad listener under its plain name (not rebuilt).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
