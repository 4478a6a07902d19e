package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Gives the SDK's screens a context in the app's language (English, as the app forces it). */
object LocaleHelper {
    private val locale: Locale = Locale.ENGLISH

    fun wrap(context: Context): Context {
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
