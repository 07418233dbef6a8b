// Stand-in for the shrunk library pair class.
package p4

data class b_2<A, B>(val k: A, val l: B)
