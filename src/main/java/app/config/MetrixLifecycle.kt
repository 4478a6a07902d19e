package app.config

import android.content.Context
import app.di.MetrixComponents
import app.lifecycle.AppState

/**
 * The SDK's view of the app's lifecycle: user id and attribution updates refresh the app state
 * through it.
 */
class MetrixLifecycle(val context: Context) {
    val lifecycle: AppState get() = MetrixComponents.lifecycleComponent.appState()
}

object MetrixLifecycleProvider {
    var instance: MetrixLifecycle? = null

    fun get(): MetrixLifecycle {
        if (instance == null) {
            instance = MetrixLifecycle(MetrixComponents.referrerComponent.context())
        }
        return instance!!
    }
}
