/*
 * Lazily supplies the given activity's ViewModelStore to ViewModelLazy each time it is invoked.
 */
package ir.calrovan.sdk.farashenasa

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
