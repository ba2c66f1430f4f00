// Stand-in for the ads SDK's InterstitialAd (not served by any registry here): the ad service is
// not rebuilt; it keeps its ad unit id and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
