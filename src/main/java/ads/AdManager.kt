package ads

import a2.a2_2
import a2.n_2
import a2.x1_2
import a2.y1_2
import a2.z1_2
import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.view.ViewGroup
import c2.a_2
import com.google.android.gms.ads.AdView
import s2.i4_2
import s2.m4_2
import s2.q_2
import s2.v1_2
import s2.w_2
import sums.kakuro.crosswordnumber.logicpuzzles.R
import v1.e
import v2.p0_2

/**

 A manager class for loading and showing ads in the game.
 @param context The context in which to load and show the ads.
 */
class AdManager(val context: Context) {

    /**

     The instance of the interstitial ad loaded by the manager.
     */
    var interstitialAd: a_2? = null

    /**

     The instance of the banner ad loaded by the manager.
     */
    var adView: AdView? = null

    /**

     The callback that receives the loaded interstitial ad.
     */
    var loadCallback: p0_2? = null

    companion object {
        /**

         Counts the calls to showInterstitial since the interstitial ad was last shown.
         */
        var adCounter = 0
    }

    /**

     Initializes the Mobile Ads SDK.
     */
    init {
        // Decide under the lock whether this call starts initialization; only the branch that sets
        // c returns true, so a call made while it is already running just queues its listener.
        val mobileAds = a2_2.c()
        val startInitialization = synchronized(mobileAds.a) {
            if (mobileAds.c) {
                // Initialization is already running: only register the (empty) completion listener.
                mobileAds.b.add { }
                false
            } else if (!mobileAds.d) {
                mobileAds.c = true
                mobileAds.b.add { }
                true
            } else {
                mobileAds.b()
                false
            }
        }
        if (startInitialization) {
            synchronized(mobileAds.e) {
                try {
                    mobileAds.a(context)
                    mobileAds.f.f0(z1_2(mobileAds))
                    mobileAds.f.Y(v1_2())
                } catch (ex: RemoteException) {
                    // A failure here is only logged; initialization still continues below.
                    m4_2.f("MobileAdsSettingManager initialization failed", ex)
                }
                q_2.a(context)
                // Both background paths need the same n_2 setting; otherwise initialization runs
                // on the calling thread.
                if ((w_2.a.c() as Boolean) && (n_2.d.c.a(q_2.l) as Boolean)) {
                    m4_2.b("Initializing on bg thread")
                    i4_2.a.execute(x1_2(mobileAds, context))
                } else if ((w_2.b.c() as Boolean) && (n_2.d.c.a(q_2.l) as Boolean)) {
                    i4_2.b.execute(y1_2(mobileAds, context))
                } else {
                    m4_2.b("Initializing on calling thread")
                    mobileAds.e(context)
                }
            }
        }
    }

    /**

     Destroys the current banner and interstitial ads if they exist.
     */
    fun destroy() {
        // Remove the adView from its parent container if it exists.
        adView?.let { adView ->
            val parent = adView.parent
            // The banner is detached from its container before it is destroyed, so the layout
            // never keeps a destroyed view.
            if (parent != null) {
                (parent as ViewGroup).removeView(adView)
            }
        }
        // Destroy the adView instance.
        adView?.a()
        // Set the adView and interstitialAd instances to null.
        adView = null
        interstitialAd = null
        // The callback is dropped too, so a load finishing after destroy has no callback to reach
        // through this reference.
        loadCallback = null
    }

    /**

     Loads the banner ad.

     @param adView The AdView instance representing the banner ad.
     */
    fun loadBanner(adView: AdView) {
        // Kept so that destroy can detach and release this banner later.
        this.adView = adView
        val adRequest: e = e(e.a_2())
        this.adView?.b(adRequest)
    }

    /**

     Loads the interstitial ad.
     */
    fun loadInterstitial() {
        // Any earlier ad and its callback are dropped before a new request, so at most one
        // interstitial is held.
        if (interstitialAd != null) {
            interstitialAd = null
            loadCallback = null
        }
        loadCallback = object : p0_2() {
            // The ad is stored only when loading succeeds; until then showInterstitial treats it
            // as absent.
            override fun h(ad: a_2) {
                interstitialAd = ad
                ad.b(InterstitialCallback(this@AdManager))
            }
        }
        val adRequest = e(e.a_2())
        a_2.a(
            context,
            context.getString(R.string.admob_app_id),
            adRequest,
            loadCallback!!
        )
    }

    /**

     Shows the interstitial ad if it has been loaded and the counter has reached 3, resetting the counter;
     otherwise increments the counter and closes the activity.
     */
    fun showInterstitial() {
        // The context must be an Activity, or this cast throws ClassCastException.
        val activity = context as Activity
        interstitialAd?.let {
            // The counter is shared by all managers. Starting from 0, calls one to three only
            // count and finish; the fourth shows the ad if loaded and does not finish the
            // activity.
            if (adCounter >= 3) {
                it.d(activity)
                adCounter = 0
            } else {
                adCounter++
                activity.finish()
            }
        } ?: run { adCounter++; activity.finish() }
    }
}
