package viewmodel

import model.Task

/** The tasks of the check in order, and the one being done (position). */
class StepStack {
    var position: Int = 0
    val entries: MutableList<Task> = mutableListOf()

    fun current(): Task? = entries.getOrNull(position)

    fun reset(tasks: List<Task>) {
        entries.clear()
        entries.addAll(tasks)
        position = 0
    }
}
