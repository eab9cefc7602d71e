// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here). An ad service is
// not rebuilt: no ad loads.
package com.google.android.gms.ads;

public class InterstitialAd {
    public void loadAd(AdRequest adRequest) {
    }
}
