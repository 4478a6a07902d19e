package ir.calrovan.sdk.farashenasa

/** How the check ended, as reported to the AuthStateListener. */
enum class ResultState {
    SUCCESS,
    FAILURE,
}
