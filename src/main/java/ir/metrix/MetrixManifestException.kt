package ir.metrix

import ir.metrix.internal.MetrixException

/**
 * The application manifest lacks a required Metrix setting or holds an invalid one.
 */
class MetrixManifestException(message: String) : MetrixException(message)
