/*
 * Function object that returns the inverse of its Boolean argument, for use as a (Boolean) ->
 * Boolean.
 */
package app.session

object NegateBoolean : (Boolean) -> Boolean {
    fun negate(isForeground: Boolean): Boolean = !isForeground

    override fun invoke(isForeground: Boolean): Boolean = negate(isForeground)
}
