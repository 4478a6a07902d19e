/*
 * Configures a Moshi builder for polymorphic events. The SDK adapter factory is added first,
 * followed by one runtime adapter factory for Event and one for ParcelEvent. Each runtime factory
 * picks a concrete class from the "type" label. Both families register the same five EventType
 * labels, so the SESSION_START label maps to SessionStartEvent or to SessionStartParcelEvent,
 * depending on the base type requested. Only Moshi instances built from this builder after the
 * call get these adapters.
 */
package app.metrix.core

import app.messaging.Event
import app.messaging.EventType
import app.messaging.ParcelEvent
import com.squareup.moshi.Moshi
import ir.metrix.messaging.CustomEvent
import ir.metrix.messaging.CustomParcelEvent
import ir.metrix.messaging.ParcelRevenue
import ir.metrix.messaging.Revenue
import ir.metrix.messaging.SessionStartEvent
import ir.metrix.messaging.SessionStartParcelEvent
import ir.metrix.messaging.SessionStopEvent
import ir.metrix.messaging.SessionStopParcelEvent
import ir.metrix.messaging.SystemEvent
import ir.metrix.messaging.SystemParcelEvent
import ir.metrix.utils.moshi.RuntimeJsonAdapterFactory

internal object EventMoshiConfigurator : (Moshi.Builder) -> Unit {

    override fun invoke(builder: Moshi.Builder) {
        with(builder) {
            // Moshi asks factories in the order they were added, so SdkJsonAdapterFactory gets the
            // first look at every requested type.
            add(SdkJsonAdapterFactory)
            // apply runs the subtype registrations on the factory, and also then adds that same
            // factory to the builder.
            RuntimeJsonAdapterFactory
                .of(Event::class.java, "type")
                .apply {
                    registerSubtype(SessionStartEvent::class.java, EventType.SESSION_START.toString())
                    registerSubtype(SessionStopEvent::class.java, EventType.SESSION_STOP.toString())
                    registerSubtype(CustomEvent::class.java, EventType.CUSTOM.toString())
                    registerSubtype(SystemEvent::class.java, EventType.METRIX_MESSAGE.toString())
                    registerSubtype(Revenue::class.java, EventType.REVENUE.toString())
                }.also {
                    add(it)
                }
            // The parcel-side family mirrors the Event mapping above label for label.
            RuntimeJsonAdapterFactory
                .of(ParcelEvent::class.java, "type")
                .apply {
                    registerSubtype(SessionStartParcelEvent::class.java, EventType.SESSION_START.toString())
                    registerSubtype(SessionStopParcelEvent::class.java, EventType.SESSION_STOP.toString())
                    registerSubtype(CustomParcelEvent::class.java, EventType.CUSTOM.toString())
                    registerSubtype(SystemParcelEvent::class.java, EventType.METRIX_MESSAGE.toString())
                    registerSubtype(ParcelRevenue::class.java, EventType.REVENUE.toString())
                }.also {
                    add(it)
                }
        }
    }
}
