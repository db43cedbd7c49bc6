/*
 * Controls banner and interstitial ads through one shared instance, whose constructor initializes
 * the Mobile Ads SDK once with the app id. loadBanner requests an ad for an AdView and shows or
 * hides the view depending on the load result. maybeShowInterstitial counts calls and starts
 * loading a new interstitial. showInterstitialIfReady shows that ad once it has loaded and resets
 * the count to zero.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.book.fzsecurity.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {

    private static AdManager instance = null;
    /**
     * Static, so the count carries across activities. Calls one and two return early; the third
     * and each later call start a new load until a show resets the count.
     */
    private static int interstitialCount = 0;
    private boolean bannerHidden = false;
    private boolean adsDisabled = false;
    private InterstitialAd interstitial;

    private AdManager(Context context) {
        MobileAds.initialize(context, context.getResources().getString(R.string.app_ad_id));
    }

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    public void maybeShowInterstitial(Activity activity) {
        if (adsDisabled)
            return;
        // Only load an interstitial from the third call on
        if (++interstitialCount < 3)
            return;
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    public void loadBanner(final AdView adView) {
        if (bannerHidden) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Hiding the view on failure keeps an empty banner from taking up space.
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public boolean showInterstitialIfReady() {
        if (!adsDisabled && interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            interstitialCount = 0;
            return true;
        }
        return false;
    }
}
