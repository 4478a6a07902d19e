package ir.metrix.session

import ir.metrix.internal.utils.common.Time

/**
 * One screen of a session: when it was first shown, when it was last resumed and how long it has
 * been in front so far (milliseconds).
 */
class SessionActivity(
    val name: String,
    val originalStartTime: Time,
    var lastResumeTime: Time,
    var duration: Long,
) {
    val activityName: String get() = name
    val activityDuration: Long get() = duration

    override fun toString(): String = "SessionActivity(name=$name, duration=$duration)"
}
