/*
 * Pairs a message code with its text; both default to empty.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import androidx.annotation.Keep

@Keep
data class MessageModel(
    var messageCode: String? = "",
    var message: String? = ""
)
