/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks of a banner's load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
