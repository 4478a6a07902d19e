package upload

import task.TaskName

/** How a capture was made, and the task (type) it is uploaded for. */
enum class UploadType(val type: TaskName) {
    Paint(TaskName.Signature),
    Photo(TaskName.Signature),
    Selfie(TaskName.Selfie),
    Video(TaskName.TestVideo),
}
