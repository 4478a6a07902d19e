/*
 * A Moshi factory that returns AdaptedType.Adapter only when the type equals AdaptedType.
 * Returning null lets Moshi try its next factory.
 */
package app.metrix.core

import app.serialization.AdaptedType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal object SdkJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return if (type == AdaptedType::class.java) {
            AdaptedType.Adapter(moshi)
        } else {
            null
        }
    }
}
