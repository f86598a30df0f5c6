// Stand-in for the Facebook Audience Network ad type under its plain name (not rebuilt).
package com.facebook.ads;

public interface Ad {
}
