/*
 * Tracks the activities of the current session in a persisted list, each with a resume time and an
 * accumulated duration. Resume callbacks go through updateSession, which adds or refreshes entries
 * and starts a session when the list is empty, and pause callbacks go through
 * updateActivityDuration. The companion functions stamp the pause time and push the active state
 * to sessionActiveSubject. The list, the first-session flag and the pause time are kept in
 * persistent storage.
 */
package app.session

import android.content.Context
import app.dispatch.DefaultDispatcher
import app.dispatch.PersistentStore
import app.dispatch.ServerConfig
import app.messaging.EventTracker
import app.messaging.EventType
import app.messaging.SendPriority
import app.signal.SignalSubject
import app.util.time.RandomIds
import app.util.time.TimeUtils
import ir.metrix.internal.utils.common.Time
import ir.metrix.messaging.SessionStartEvent
import ir.metrix.session.SessionActivity
import ir.metrix.session.SessionException
import java.util.concurrent.TimeUnit

class SessionFlow(
    val eventCourier: EventTracker,
    val serverConfig: ServerConfig,
    val appLifecycleListener: AppLifecycleListener,
    val sessionIdProvider: SessionIdProvider,
    val context: Context,
    val lastSessionHolder: LastSessionHolder,
    metrixStorage: PersistentStore,
) {

    /**
     * Elements are changed in place below, and each change is followed by notifyChanged on this
     * list.
     */
    val activities =
        metrixStorage.persistedList(
            "user_session_flow",
            SessionActivity::class.java,
        )

    /**
     * Stays true until addSessionEvent first runs, and limits the session start event to that one
     * call.
     */
    private var firstSession: Boolean by
        metrixStorage.booleanPref(
            key = "is_first_session",
            default = true,
        )

    /**
     * Emits false on pause, and true on resume or after a resume error.
     */
    val sessionActiveSubject = SignalSubject<Boolean>()

    private var activityPauseTime: Time by
        metrixStorage.objectPref(
            key = "activity_pause_time",
            default = Time(0, TimeUnit.MILLISECONDS),
            clazz = Time::class.java,
        )

    /**
     * Both time arguments take the current time and the duration starts at zero.
     */
    fun addActivity(activityName: String) {
        val activity = SessionActivity(
            activityName,
            TimeUtils.now(),
            TimeUtils.now(),
            0L,
        )
        activities.add(activity)
        DefaultDispatcher.logger.debug(
            "Session", "Added a new activity to session", "Session" to activities
        )
    }

    /**
     * Adds the time since the last resume to the last activity's duration, so resume and pause
     * pairs accumulate: a resume at 10 000 ms and a pause at 13 500 ms add 3 500 ms. It throws
     * SessionException and leaves the list unchanged when the list is empty or the paused activity
     * is not the last one.
     */
    fun updateActivityDuration(activityName: String) {
        if (activities.isEmpty())
            throw SessionException("SessionFlow is empty", "Activity Name" to activityName)

        if (activities.last().name != activityName)
            throw SessionException(
                "Wrong value as last seen activity in sessionFlow",
                "Expected Last Seen Activity" to activityName,
                "Last Activity In Session" to activities.last().name,
            )
        val duration = TimeUtils.now().minus(activities.last().lastResumeTime).toMillis()
        activities.last().duration += duration
        activities.notifyChanged()
    }

    // Starts a new session id and number if needed and sends the session start event
    // while this is the first session
    private fun addSessionEvent() {
        // A new id and number are issued only while isNewSession is set, and clearing the flag
        // makes later calls reuse them. With the stored default of -1, the first session becomes
        // number 0.
        sessionIdProvider.apply {
            if (isNewSession) {
                sessionId = RandomIds.generateId(16)
                sessionNumber += 1
                isNewSession = false
                appState.onNewSession()
            }
        }

        // Because the flag is persisted, this send happens at most once across runs. It reads the
        // id and number through the event tracker's own session id provider.
        if (firstSession) {
            eventCourier.postOffice.send(
                SessionStartEvent(
                    EventType.SESSION_START,
                    RandomIds.generateId(),
                    eventCourier.sessionIdProvider.sessionId,
                    eventCourier.sessionIdProvider.sessionNumber,
                    TimeUtils.now(),
                    SendPriority.IMMEDIATE,
                    eventCourier.networkInfoHelper.networkInfo().networkId,
                )
            )
        }

        firstSession = false
    }

    /**
     * Chooses one of three cases from the last stored activity. An empty list starts the flow and
     * a session, a different name appends an entry, and the same name only resets its resume time.
     * For the calls A, B, B the list holds A and B, and B's resume time moves to the third call.
     */
    fun updateSession(activityName: String) {
        if (activities.isEmpty()) {
            addActivity(activityName)
            addSessionEvent()
        } else if (activities.last().name != activityName) {
            // If this is a new activity we need to add a new activity to session.
            addActivity(activityName)
        } else if (activities.last().name == activityName) {
            // If last activity is the same as this one, update its resume time to now
            activities.last().lastResumeTime = TimeUtils.now()
            activities.notifyChanged()
        }

    }

    companion object{
        // Records the pause time and marks the session as inactive
        @JvmStatic
        fun pauseSession(sessionFlow: SessionFlow) {
            // Both functions stamp activityPauseTime with the current time before emitting, so
            // moveSession overwrites it as well.
            sessionFlow.activityPauseTime = TimeUtils.now()
            sessionFlow.sessionActiveSubject.onNext(false)
        }

        @JvmStatic
        fun moveSession(sessionFlow: SessionFlow) {
            sessionFlow.activityPauseTime = TimeUtils.now()
            sessionFlow.sessionActiveSubject.onNext(true)
        }

    }
}
