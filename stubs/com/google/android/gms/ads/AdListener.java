// Stand-in for Google's Mobile Ads SDK, which is not served here: no ad ever calls it back.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
