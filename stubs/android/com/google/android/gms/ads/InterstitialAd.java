// Stand-in for Google's mobile ads SDK (an ad service, not served here): an interstitial that never
// loads, so isLoaded() is always false and show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Fixed false; the SDK's turns true after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
