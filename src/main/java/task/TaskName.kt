package task

/** The tasks a check may ask for, as the start call names them. */
enum class TaskName {
    Selfie,
    Signature,
    TestVideo,
    NotDefined,
}
