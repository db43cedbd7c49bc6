/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): a plain local
 * replacement with the members this app calls. It shows no ads and uses no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }

    /** Each call hands out a new rewarded ad, as the app asks for one per quiz screen. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
