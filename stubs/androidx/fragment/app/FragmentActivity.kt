// Stand-in for the shrunk androidx fragment library: its activity, controller, host, transaction,
// op and dialog fragment hand the work on to the platform's android.app fragments.
package androidx.fragment.app

import android.app.Activity

open class FragmentActivity : Activity() {
    val p by lazy { j_2(h_2(fragmentManager)) }
}

class j_2(val k: h_2)

class h_2(val p: android.app.FragmentManager)

class a_2(val q: android.app.FragmentManager) {
    private val ops = ArrayList<n_2.a_2>()

    fun b(op: n_2.a_2) {
        ops.add(op)
    }

    fun d(allowStateLoss: Boolean): Int {
        val transaction = q.beginTransaction()
        for (op in ops) if (op.a == 1) transaction.add(op.b, op.b.G)
        return if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}

class n_2 {
    class a_2(val a: Int, val b: DialogFragment)
}

/**
 * Extends the platform android.app.DialogFragment, unlike androidx, whose DialogFragment extends
 * androidx's own Fragment.
 */
open class DialogFragment : android.app.DialogFragment() {
    var j0 = false
    var k0 = false
    var G: String? = null
    var A: android.app.FragmentManager? = null
}
