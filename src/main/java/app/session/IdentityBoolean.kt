/*
 * Function object that returns its Boolean argument unchanged, for places that expect a (Boolean)
 * -> Boolean.
 */
package app.session

object IdentityBoolean : (Boolean) -> Boolean {
    fun identity(isForeground: Boolean): Boolean = isForeground

    override fun invoke(isForeground: Boolean): Boolean = identity(isForeground)
}
