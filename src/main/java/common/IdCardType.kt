package common

/** The kind of identity document whose number goes with an upload. */
enum class IdCardType {
    NATIONAL_CARD,
    PASSPORT,
}
