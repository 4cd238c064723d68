/*
 * Requests a new interstitial ad through LauncherUtils each time an ad closes.
 */
package hitech.innovationlauncher;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
    @Override
    public void onAdClosed() {
        LauncherUtils.loadInterstitialAd();
    }
}
