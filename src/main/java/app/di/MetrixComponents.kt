/*
 * Builds and holds the SDK's shared components. setUp creates the internal component first, then
 * the referrer component with the internal component's Moshi, then the lifecycle component. The
 * internal component's server config reaches back into referrerComponent for its storage, so that
 * config must not be read before setUp returns. Storage, the referrer store and the data reader
 * are created on first request and kept in holder objects, so later calls return the same
 * instance. Several accessors are aliases that return one shared object under different names.
 */
package app.di

import android.app.Application
import android.content.Context
import app.dispatch.IoDispatcherHolder
import app.dispatch.MoshiWrapper
import app.dispatch.PersistentStore
import app.dispatch.ServerConfig
import app.lifecycle.ActivityLifecycle
import app.lifecycle.AppState
import app.metrix.core.EventMoshiConfigurator
import app.referrer.PurchaseHolder
import app.referrer.PushHolder
import app.referrer.ReferrerDataReader
import app.referrer.ReferrerStore
import app.referrer.lifecycle.ReferrerLifecycle
import app.util.time.ApplicationInfoHelper

/**
 * The SDK's shared components; initialization sets them up before anything else runs.
 */
object MetrixComponents {
    /**
     * These are lateinit, so reading any of them before setUp throws
     * UninitializedPropertyAccessException.
     */
    lateinit var metrixInternalComponent: MetrixInternalComponent
    lateinit var referrerComponent: ReferrerComponent
    lateinit var lifecycleComponent: LifecycleComponent

    fun setUp(application: Application) {
        metrixInternalComponent = MetrixInternalComponent(application)
        // referrerComponent needs the Moshi of the internal component, so this order cannot be
        // swapped.
        referrerComponent = ReferrerComponent(application, metrixInternalComponent.getMoshiWrapper())
        // Constructing this component registers activity callbacks with the application, so
        // activity tracking starts as soon as setUp runs.
        lifecycleComponent = LifecycleComponent(application)
    }
}

/**
 * The app id, Moshi, server settings and app info.
 */
class MetrixInternalComponent(private val context: Context) {
    private val moshi by lazy { MoshiWrapper().apply { configure(EventMoshiConfigurator) } }
    /**
     * The lazy delegate delays the lookup until first use, by which time setUp has assigned
     * referrerComponent. Before that, reading it would throw.
     */
    private val config by lazy { ServerConfig(MetrixComponents.referrerComponent.persistentStore()) }
    private val appInfo by lazy { ApplicationInfoHelper(context) }

    fun getMoshiWrapper(): MoshiWrapper = moshi

    fun serverConfig(): ServerConfig = config

    fun getServerConfig(): ServerConfig = config

    fun getApplicationInfoHelper(): ApplicationInfoHelper = appInfo
}

/**
 * The context, the SDK's storage and the install referrer parts.
 */
class ReferrerComponent(private val context: Context, private val moshi: MoshiWrapper) {
    private val referrerLifecycle by lazy { ReferrerLifecycle() }

    fun context(): Context = context

    fun persistentStore(): PersistentStore {
        // The store is created once and kept in IoDispatcherHolder. The Moshi and context of the
        // first call are the ones every later caller shares.
        if (IoDispatcherHolder.ioDispatcher == null) {
            IoDispatcherHolder.ioDispatcher = PersistentStore(moshi, context)
        }
        return IoDispatcherHolder.ioDispatcher
    }

    fun getPersistentStore(): PersistentStore = persistentStore()

    fun metrixStorage(): PersistentStore = persistentStore()

    fun storage(): PersistentStore = persistentStore()

    fun referrerLifecycle(): ReferrerLifecycle = referrerLifecycle

    internal fun referrerStore(): ReferrerStore {
        if (PurchaseHolder.store == null) {
            PurchaseHolder.store = ReferrerStore(persistentStore())
        }
        return PurchaseHolder.store
    }

    /**
     * The reader builds on referrerStore, and that store builds on persistentStore. The first
     * reader request can therefore create all three, in that order.
     */
    internal fun referrerDataReader(): ReferrerDataReader {
        if (PushHolder.reader == null) {
            PushHolder.reader = ReferrerDataReader(referrerStore())
        }
        return PushHolder.reader
    }
}

/**
 * The app's activities and whether it is in front.
 */
class LifecycleComponent(application: Application) {
    /**
     * appState exists before activityLifecycle because the lifecycle receives it and updates it on
     * every resume and pause.
     */
    private val appState = AppState()
    private val activityLifecycle = ActivityLifecycle(application, appState)

    fun appState(): AppState = appState

    fun getAppState(): AppState = appState

    fun appLifecycle(): AppState = appState

    fun activityLifecycle(): ActivityLifecycle = activityLifecycle

    fun getActivityTracker(): ActivityLifecycle = activityLifecycle
}
