package ir.metrix

import app.metrix.core.AttributionStatus

/**
 * Attribution of the current user, as the attribution server reports it.
 */
data class AttributionData(
    val attributionStatus: AttributionStatus = AttributionStatus.UNKNOWN,
)
