package app.lifecycle

import java.util.concurrent.atomic.AtomicInteger

/**
 * Whether the app is in front, from the count of resumed activities that ActivityLifecycle keeps.
 */
class AppState {
    private val resumedActivities = AtomicInteger()

    @Volatile
    var isInForeground = false
        private set

    internal fun onActivityResumed() {
        resumedActivities.incrementAndGet()
        refresh()
    }

    internal fun onActivityPaused() {
        resumedActivities.decrementAndGet()
        refresh()
    }

    fun refresh() {
        isInForeground = resumedActivities.get() > 0
    }

    /**
     * A session starts on an activity resume, so the state is read again at that point.
     */
    fun onNewSession() = refresh()
}
