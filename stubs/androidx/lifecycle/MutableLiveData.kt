// Stand-in for the shrunk androidx MutableLiveData: i(value) hands the value to the observers.
package androidx.lifecycle

class MutableLiveData<T> {
    private val observers = ArrayList<(T) -> Unit>()

    fun observe(observer: (T) -> Unit) {
        observers.add(observer)
    }

    fun i(value: T) {
        observers.forEach { it(value) }
    }
}
