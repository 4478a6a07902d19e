/*
 * Registers itself for the application's activity callbacks as soon as it is constructed. It turns
 * three of them into signals: creations carry the activity itself, while resumes and pauses carry
 * its simple class name. The AppState counters are updated right away on the calling thread. The
 * signals are emitted later through Dispatch, on the SDK's thread.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.dispatch.Dispatch
import app.signal.Signal
import app.signal.SignalSubject

/**
 * Follows the app's activities. Their names (resume and pause) and new activities reach the
 * observers on the SDK's thread.
 */
class ActivityLifecycle(application: Application, private val appState: AppState) :
    Application.ActivityLifecycleCallbacks {

    private val resumed = SignalSubject<String>()
    private val paused = SignalSubject<String>()
    private val created = SignalSubject<Activity>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Name of each activity that comes to the front.
     */
    fun activityNames(): Signal<String> = resumed

    fun activityPauses(): Signal<String> = paused

    fun activityCreations(): Signal<Activity> = created

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Dispatch.dispatch { created.onNext(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        // AppState is updated synchronously, so isInForeground is already current when observers
        // of the resume signal run.
        appState.onActivityResumed()
        // The name is taken before dispatching, so the queued block holds only a String; an
        // activity class MainActivity yields "MainActivity".
        val name = activity.javaClass.simpleName
        Dispatch.dispatch { resumed.onNext(name) }
    }

    override fun onActivityPaused(activity: Activity) {
        appState.onActivityPaused()
        val name = activity.javaClass.simpleName
        Dispatch.dispatch { paused.onNext(name) }
    }

    /**
     * These callbacks are required by the interface but feed no signal.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
