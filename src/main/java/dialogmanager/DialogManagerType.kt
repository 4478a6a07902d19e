package dialogmanager

/** What an ErrorDialogFragment shows: a message, a yes/no exit prompt, or a loading indicator. */
enum class DialogManagerType {
    ALERT,
    EXIT,
    LOADING,
}
