package model

import task.TaskName

/** What the start call needs: the check's key (token) and whether the check runs online. */
data class StartInput(
    val token: String,
    val isOnline: Boolean,
)

/** The started check: its token and the tasks to do, in order. */
data class StartResult(
    val token: String,
    val isOnline: Boolean,
    val tasks: List<Task>,
)

data class Task(
    val config: TaskConfig,
    val name: TaskName,
)

/** The ways a task may be done (signature: "paint", "photo"; video: "speaking", "gesture", "manner"). */
data class TaskConfig(
    val moves: List<String>?,
)
