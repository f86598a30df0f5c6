// Stand-in for the Facebook Audience Network ad error (not rebuilt): the stand-in never fails.
package com.facebook.ads;

public class AdError {
    public String getErrorMessage() {
        return "No fill";
    }
}
