// Stand-in for the Facebook Audience Network ad type (not rebuilt).
package com.facebook.ads;

public interface Ad {
}
