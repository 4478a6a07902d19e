package verification

/** How the liveness video is made: reading a sentence, making gestures, or turning the face. */
enum class LivenessMode {
    Speaking,
    DoGesture,
    ScanFace,
}

/** Where the video recording is. */
enum class RecordState {
    NotStarted,
    Recording,
    Finished,
}

/** A gesture step of the video: to do, being done, done. */
enum class GestureStepState {
    TO_DO,
    DOING,
    DONE,
}

/** Which of the camera and microphone permissions are held. */
enum class PermissionState {
    NEITHER_GRANTED,
    JUST_CAMERA_GRANTED,
    JUST_RECORD_AUDIO_GRANTED,
    BOTH_GRANTED,
}
