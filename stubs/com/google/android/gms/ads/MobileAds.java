// Stand-in for Google's Mobile Ads SDK, which is not served here: it loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
