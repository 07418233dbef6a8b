// Plain stand-in for the shrunk mobile ads SDK's settings, executors and log.
package s2

import android.content.Context
import android.util.Log
import java.util.concurrent.Executors

class w_2(var value: Any = false) {
    fun c() = value

    companion object {
        val a = w_2()
        val b = w_2()
    }
}

object q_2 {
    val l = w_2()

    fun a(context: Context) {}

    fun a(setting: w_2) = setting.c()
}

object i4_2 {
    val a = Executors.newSingleThreadExecutor()
    val b = Executors.newSingleThreadExecutor()
}

object m4_2 {
    fun b(message: String) = Log.i("Ads", message)

    fun f(message: String, error: Throwable) = Log.w("Ads", message, error)
}

class v1_2
