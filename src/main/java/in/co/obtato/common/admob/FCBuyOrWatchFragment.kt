/*
 * Offers a choice between buying the paid version and watching a rewarded video ad, then returns
 * to the screen it was opened from. Pressing watch swaps the choice panel for a progress view, and
 * requestRewardedAd loads an ad asynchronously. On success the ad is stored on the activity's
 * admobFunctions, and showRewardedAd displays it, granting rewards through AppRewardsData when one
 * is earned. admobFunctions.mRewardedAd is shared state: it is set on load and cleared on load
 * failure, dismissal or failure to show. Cancel and OK both go back to the parent fragment name
 * recorded in FCMainData.
 */
package `in`.co.obtato.common.admob

import android.content.ContentValues.TAG
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import `in`.co.obtato.application.AppRewardsData
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcBuyOrWatchLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions

class FCBuyOrWatchFragment : Fragment(R.layout.fc_buy_or_watch_layout) {
    internal lateinit var activity: MainActivity
    private lateinit var binding: FcBuyOrWatchLayoutBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FcBuyOrWatchLayoutBinding.bind(view)

        // The host must be a MainActivity, or the cast throws ClassCastException; the reference is
        // reused for the toolbar, ad and navigation calls.
        activity = getActivity() as MainActivity

        // Order matters: the old current name must be saved as parent before current is
        // overwritten, or cancel and OK would reload this same fragment.
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!

        activity.toolbar.title = "Buy or Watch"

        // Hides the choice panel and any earlier failure message and shows progress before
        // loading, so pressing watch again after a failure starts from the same view state.
        binding.watchVideoButton.setOnClickListener {
            binding.buyOrSeeView.visibility = View.GONE
            binding.progressView.visibility = View.VISIBLE
            binding.unableToShowView.visibility = View.GONE

            requestRewardedAd()
        }

        binding.buyProButton.setOnClickListener {
            FCFreePaidFunctions(activity).buyPro()
        }

        binding.cancelButton.setOnClickListener {
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
        }

        binding.okButton.setOnClickListener {
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
        }
    }

    private fun requestRewardedAd() {
        val adRequest = AdRequest.Builder().build()

        // Loading is asynchronous: one of the two callbacks below runs later and switches the
        // progress view off.
        RewardedAd.load(activity, activity.getString(R.string.admob_rewarded_ad_id), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.toString())
                // Clearing the shared reference means showRewardedAd will not find an old ad here.
                activity.admobFunctions.mRewardedAd = null
                binding.progressView.visibility = View.GONE
                binding.unableToShowView.visibility = View.VISIBLE
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d(TAG, "Ad was loaded.")
                activity.admobFunctions.mRewardedAd = rewardedAd
                binding.progressView.visibility = View.GONE
                // Runs only after the reference is stored, because showRewardedAd reads the ad
                // from admobFunctions instead of taking it as a parameter.
                showRewardedAd()
            }
        })
    }

    /**
     * Installs the full-screen callbacks before calling show, so that dismissal or failure to show
     * clears the shared reference; with no loaded ad it only logs.
     */
    fun showRewardedAd() {
        if (activity.admobFunctions.mRewardedAd != null) {
            activity.admobFunctions.mRewardedAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "Ad was clicked.")
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d(TAG, "Ad dismissed fullscreen content.")
                    activity.admobFunctions.mRewardedAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when ad fails to show.
                    Log.e(TAG, "Ad failed to show fullscreen content.")
                    activity.admobFunctions.mRewardedAd = null
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d(TAG, "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "Ad showed fullscreen content.")
                }
            }

            // Show the ad to give rewards.
            activity.admobFunctions.mRewardedAd?.show(activity) { AppRewardsData(activity).giveRewards() }
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.")
        }
    }
}
