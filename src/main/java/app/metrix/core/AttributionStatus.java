/*
 * Four named attribution states; the enum carries no behaviour beyond its constants.
 */
package app.metrix.core;

public enum AttributionStatus {
    ATTRIBUTED,
    NOT_ATTRIBUTED_YET,
    ATTRIBUTION_NOT_NEEDED,
    UNKNOWN
}
