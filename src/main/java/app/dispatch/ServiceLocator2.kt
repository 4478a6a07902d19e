/*
 * Lazily builds one ServerConfig the first time server is read. Any missing dependency is created
 * along the way: the main dispatcher, the config, the persistent store, and the default dispatcher
 * and app context they need. Each is stored in its own holder, so later reads and other users of
 * those holders get the same instances.
 */
package app.dispatch

import app.config.Config
import app.config.ConfigHolder
import app.context.AppContextHolder
import app.context.AppContextSourceHolder

object ServiceLocator2 {


    private var instance: ServerConfig? = null
    val server: ServerConfig
        get() {
            // Only the first read builds anything. Later reads return the cached ServerConfig.
            if (this.instance == null) {
                if (MainDispatcherHolder.instance == null) {
                    MainDispatcherHolder.instance = MainDispatcher()
                }
                val mainDispatcher = MainDispatcherHolder.instance!!
                // Config and PersistentStore share one DefaultDispatcher, created by whichever of
                // them needs it first.
                if (ConfigHolder.instance == null) {
                    if (DefaultDispatcherHolder.instance == null) {
                        DefaultDispatcherHolder.instance = DefaultDispatcher()
                    }
                    ConfigHolder.instance = Config(DefaultDispatcherHolder.instance!!)
                }
                val config = ConfigHolder.instance!!
                if (PersistentStoreHolder.instance == null) {
                    if (DefaultDispatcherHolder.instance == null) {
                        DefaultDispatcherHolder.instance = DefaultDispatcher()
                    }
                    val dispatcherProvider = DefaultDispatcherHolder.instance!!
                    // AppContextSourceHolder must already be set before the first read. Otherwise
                    // the non-null assertion throws here.
                    if (AppContextHolder.instance == null) {
                        AppContextHolder.instance = AppContextSourceHolder.instance!!.context
                    }
                    val context = AppContextHolder.instance!!
                    PersistentStoreHolder.instance = PersistentStore(dispatcherProvider, context)
                }
                val persistentStore = PersistentStoreHolder.instance!!
                this.instance = ServerConfig(mainDispatcher, config, persistentStore)
            }
            return this.instance!!
        }
}
