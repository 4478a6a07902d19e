package app.metrix.core

import android.util.Log
import app.config.AppIdHolder
import app.util.time.ManifestReader
import ir.metrix.MetrixManifestException
import ir.metrix.internal.MetrixException

/**
 * Reads the Metrix settings from manifest metadata. Only the app id is mandatory; every other key
 * is optional.
 */
internal class ManifestConfigLoader(
    private val manifestReader: ManifestReader,
    private val userConfiguration: UserConfiguration,
    private val authentication: SignatureVerifier
) {

    /**
     * Loads core config required to run Metrix SDK
     * from app's manifest or throws an exception if
     * the config is invalid or was not provided
     */
    @Throws(MetrixException::class)
    fun loadManifestConfig() {
        // required: app id
        manifestReader.getString("metrix_appId")?.also { manifestAppId ->
            if (manifestAppId.isBlank()) {
                Log.w("Metrix", "Invalid appId provided in application manifest")
                // A blank app id fails the same way as a missing one, so none of the later keys
                // are read.
                throw MetrixManifestException("Invalid appId provided in application manifest")
            }
            AppIdHolder.appId = manifestAppId
        } ?: run {
            Log.w("Metrix", "Unable to find appId in application manifest")
            throw MetrixManifestException("Unable to find appId in application manifest")
        }

        // optional: tracker token and store name
        manifestReader.getOptionalString("metrix_trackerToken")?.also { userConfiguration.trackerToken = it }
        // An absent optional key leaves the current value in userConfiguration unchanged.
        manifestReader.getOptionalString("metrix_storeName")?.also { userConfiguration.storeName = it }

        // optional: encoded signature
        manifestReader.getOptionalString("metrix_signature")?.also { authentication.decodeSignature(it) }

        // Device id collection defaults to enabled when the key is not in the manifest.
        val deviceIdCollectionEnabled =
            manifestReader.getBoolean("metrix_deviceId_collection_enabled", true)
        userConfiguration.deviceIdCollectionEnabled = deviceIdCollectionEnabled
    }
}
