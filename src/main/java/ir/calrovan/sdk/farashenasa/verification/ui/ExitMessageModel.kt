/*
 * Carries an exit message and its code, both nullable and defaulting to empty strings.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class ExitMessageModel(
    var messageCode: String? = "",
    var message: String? = ""
)
