package dm

/** How the user gives the signature: drawn on the screen, or photographed on paper. */
enum class SignatureMode {
    Paint,
    Photo,
}
