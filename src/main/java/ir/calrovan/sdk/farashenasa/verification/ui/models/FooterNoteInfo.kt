/*
 * Mutable footer note data: a drawable icon, title and phone number, kept from code shrinking.
 */
package ir.calrovan.sdk.farashenasa.verification.ui.models

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class FooterNoteInfo(
    @DrawableRes var icon: Int,
    var title: String,
    var phoneNumber: String
)
