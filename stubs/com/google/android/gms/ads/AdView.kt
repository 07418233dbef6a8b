// Plain stand-in for the mobile ads SDK's banner view and full-screen ad callback: nothing is loaded.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import v1.e

/**
 * A plain View here; the SDK's AdView is a ViewGroup.
 */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun b(request: e) {}

    fun a() {}
}

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
