/*
 * Records the activity names that the lifecycle emits and refreshes the server config for each
 * name it accepts.
 */
package app.session

import app.dispatch.ServerConfig
import app.lifecycle.ActivityLifecycle
import app.signal.subscribe

class AppLifecycleListener(
    val lifecycle: ActivityLifecycle,
    val serverConfig: ServerConfig,
) {
    var activities = mutableListOf<String>()

    init {
        // The filter accepts the first name and then only names that differ from the last one
        // recorded, so A, A, B stores A and B. Checking isEmpty first keeps last() from throwing.
        getSessionFlow()
            .filter { activity -> activities.isEmpty() || !isNewActivity(activity) }
            .subscribe { onNextState(it) }
    }

    fun getSessionFlow() =
        lifecycle.activityNames()

    private fun onNextState(
        activity: String,
    ) {
        activities.add(activity)
        serverConfig.updateConfig()
    }

    /**
     * Returns true when the name equals the last recorded one, and throws if the list is empty.
     */
    fun isNewActivity(activity: String): Boolean = activities.last() == activity
}
