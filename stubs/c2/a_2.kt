// Plain stand-in for the shrunk mobile ads SDK's interstitial ad: it loads at once, shows nothing
// and reports itself dismissed on the main thread's next turn.
package c2

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback
import v1.e
import v2.p0_2

class a_2 {
    private var callback: FullScreenContentCallback? = null

    fun b(callback: FullScreenContentCallback) {
        this.callback = callback
    }

    fun d(activity: Activity) {
        Handler(Looper.getMainLooper()).post { callback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        fun a(context: Context, unitId: String, request: e, callback: p0_2) = callback.h(a_2())
    }
}
