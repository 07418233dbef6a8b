// Plain stand-in for the shrunk mobile ads SDK's ad request and its builder.
package v1

class e(val builder: a_2) {
    class a_2
}
