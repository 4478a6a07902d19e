/*
 * Holds a value for a Fragment property delegate and clears it whenever the fragment's view is
 * destroyed. While the fragment is alive, it watches viewLifecycleOwnerLiveData. Each view
 * lifecycle that appears gets an observer that runs onDestroyed and then drops the value, so a
 * read between views throws.
 */
package ir.calrovan.sdk.farashenasa.core.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(
    private val fragment: Fragment,
    private val onDestroyed: (() -> Unit)?,
) {

    private var value: T? = null

    private val viewOwnerObserver = Observer<LifecycleOwner?> { viewOwner -> bindOwner(viewOwner) }

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // observeForever has no owner to detach it, so the matching removeObserver in
                // onDestroy is needed to stop the fragment from keeping this observer.
                fragment.viewLifecycleOwnerLiveData.observeForever(viewOwnerObserver)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.removeObserver(viewOwnerObserver)
            }
        })
    }

    private fun bindOwner(viewOwner: LifecycleOwner?) {
        // The LiveData emits null when the view goes away, and there is no lifecycle to bind then.
        val viewLifecycle = viewOwner?.lifecycle ?: return
        viewLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                onDestroyed?.invoke()
                value = null
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // This throws if the value was never set or was cleared by the last view's destruction.
        return value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available"
        )
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
