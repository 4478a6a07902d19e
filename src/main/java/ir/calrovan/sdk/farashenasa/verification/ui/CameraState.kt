package ir.calrovan.sdk.farashenasa.verification.ui

/** What the camera screen takes: the user's face or a photo of the signature. */
enum class CameraState {
    SELFIE,
    SIGNATURE,
}
