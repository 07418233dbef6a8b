/*
 * Reacts to the interstitial being dismissed: it clears the manager's ad and finishes the activity
 * held as the manager's context.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback

/** Leaves the game once the shown interstitial is dismissed. */
class InterstitialCallback(val adManager: AdManager) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        adManager.interstitialAd = null
        (adManager.context as Activity).finish()
    }
}
