// Stand-in for the Facebook Audience Network ad error (not rebuilt).
package com.facebook.ads;

public class c {
}
