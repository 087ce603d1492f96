/*
 * Sets up banner and interstitial ads for a MainActivity while the free edition runs, and does
 * nothing once FreePaid.proVersion is true. setupGoogleAd initializes the ads SDK and loads the
 * banner only when a network is present. It then builds an interstitial whose close handler opens
 * a fragment by class name and fetches the next ad. requestInterstitial uses mInterstitialAd
 * without a null check, and it is only called after setupGoogleAd has created that ad.
 */
package in.co.obtato.feelcom.admob;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.html.FeelComHtmlFunctions;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class FeelComAdmobFunctions {

    private MainActivity activity;
    /**
     * Stays null in the pro version, because only the free-edition branch of setupGoogleAd creates
     * it.
     */
    public InterstitialAd mInterstitialAd;

    public FeelComAdmobFunctions(MainActivity activity) {
        this.activity = activity;
    }

    public void setupGoogleAd() {
        if (!FreePaid.proVersion) {
            // Admob
            MobileAds.initialize(activity.getApplicationContext(), activity.getString(R.string.admob_app_id));
            AdView mAdView = (AdView) activity.findViewById(R.id.adView);
            if (!FeelComHtmlFunctions.isConnectionAvailable(activity)) {
                // With no connection the banner is removed from the layout instead of being left
                // as an empty slot.
                mAdView.setVisibility(View.GONE);
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial_ad_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.mainframe.FeelComICICIFragment");
                    // Each close queues a fresh load, so a later show call has a loaded ad to
                    // display.
                    requestInterstitial();
                }
            });
            requestInterstitial();
        }
    }

    private void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
