/*
 * Public entry point to the flow. A Builder gathers the context, key, extra info, listener and
 * footer note, and build copies them into an immutable instance. start hands the listener and
 * footer to the activity's static fields, then launches it with the key and extra info as intent
 * extras. setBaseUrl writes the global ApiConfig at once rather than at build time, and the
 * activity clears that value when it finishes.
 */
package ir.calrovan.sdk.farashenasa

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import ir.calrovan.sdk.farashenasa.verification.ui.models.FooterNoteInfo

import config.ApiConfig

@Keep
class Farashenasa(
    private val context: Context? = null,
    private val token: String? = null,
    private val additionalInfo: String? = null,
    private val authStateListener: AuthStateListener? = null,
    private val footerInfo: FooterNoteInfo? = null
) {

    @Keep
    class Builder {
        private var context: Context? = null
        private var token: String? = null
        private var additionalInfo: String? = null
        private var authStateListener: AuthStateListener? = null
        private var footerInfo: FooterNoteInfo? = null

        fun getContext() = context
        fun getToken() = token
        fun getAdditionalInfo() = additionalInfo
        fun getAuthStateListener() = authStateListener
        fun getFooterInfo() = footerInfo

        /**
         * Takes effect immediately, because ApiConfig holds a single shared value rather than one
         * per builder.
         */
        fun setBaseUrl(baseUrl: String) =
            ApiConfig.run { this.baseUrl = baseUrl }.let { this@Builder }

        fun setContext(context: Context) = apply { this.context = context }
        fun setUniqueKey(token: String) = apply { this.token = token }
        fun setAdditionalInfo(additionalInfo: String) = apply { this.additionalInfo = additionalInfo }
        fun setAuthStateListener(listener: AuthStateListener) = apply { authStateListener = listener }
        fun setFooterNote(footerInfo: FooterNoteInfo) = apply { this.footerInfo = footerInfo }
        fun build() = Farashenasa(this)
    }

    /**
     * Request code used only when the flow is launched from an Activity.
     */
    private val REQUESTCODE = 10

    private constructor(builder: Builder) : this(
        builder.getContext(),
        builder.getToken(),
        builder.getAdditionalInfo(),
        builder.getAuthStateListener(),
        builder.getFooterInfo()

    )

    fun start() {
        FaraShenasaActivity.let { activity ->
            activity.authStateListener = authStateListener
            activity.footerNoteInfo = footerInfo
            // These extra keys match what FaraShenasaActivity reads in onCreate. An Activity
            // context starts the flow for a result, while any other context gets
            // FLAG_ACTIVITY_NEW_TASK because it has no task of its own.
            Intent(context, FaraShenasaActivity::class.java).apply {
                putExtra("uniqueKey", token)
                putExtra("additionalInfo", additionalInfo)
            }.also { (context as? Activity)?.startActivityForResult(it, REQUESTCODE) ?: context?.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
    }

}
