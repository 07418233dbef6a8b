// Plain stand-in for the shrunk mobile ads SDK's interstitial load callback.
package v2

abstract class p0_2 {
    abstract fun h(ad: c2.a_2)
}
