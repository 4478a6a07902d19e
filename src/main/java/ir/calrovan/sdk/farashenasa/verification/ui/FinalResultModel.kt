/*
 * Holds a result state string and optional message; @Keep blocks shrinking.
 */
package ir.calrovan.sdk.farashenasa.verification.ui

import androidx.annotation.Keep

@Keep
data class FinalResultModel(
    var messageModel: MessageModel? = null,
    var state: String? = ""
)
