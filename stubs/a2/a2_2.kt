// Plain stand-in for the shrunk mobile ads SDK's initialisation (no ad service is reached).
package a2

import android.content.Context
import s2.q_2
import s2.v1_2

class a2_2 {
    val a = Any()
    val b = ArrayList<() -> Unit>()
    var c = false
    var d = false
    val e = Any()
    val f get() = this

    fun a(context: Context) {}

    fun b() = d

    fun e(context: Context) = synchronized(a) {
        d = true
        c = false
        b.forEach { it() }
        b.clear()
    }

    fun f0(listener: z1_2) {}

    fun Y(adapter: v1_2) {}

    companion object {
        private val instance = a2_2()

        fun c() = instance
    }
}

class n_2 {
    val c = q_2

    companion object {
        val d = n_2()
    }
}

class x1_2(val mobileAds: a2_2, val context: Context) : Runnable {
    override fun run() = mobileAds.e(context)
}

typealias y1_2 = x1_2

class z1_2(val mobileAds: a2_2)
