/*
 * Collects the EventsCreator instances, keyed by class so each key holds one creator. It starts
 * with nine default creators. registerCreator either replaces the creator under an existing key or
 * adds a new entry. The map keeps insertion order, so replaced defaults stay in place and new
 * creators come last.
 */
package ru.pelraro.appmetricstracker.api.sender

import ru.pelraro.appmetricstracker.internal.sender.event.creators.AnrEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.AppDataSizeEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.AppSizeEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SessionInfoEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SpeedEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.StartEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.StartupEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.SummaryTrafficEventsCreator
import ru.pelraro.appmetricstracker.internal.sender.event.creators.TaggedTrafficEventsCreator

class EventsCreatorsBuilder {

    private val creators = mutableMapOf<Class<*>, EventsCreator>(
        StartEventsCreator::class.java to StartEventsCreator(),
        AnrEventsCreator::class.java to AnrEventsCreator(),
        SessionInfoEventsCreator::class.java to SessionInfoEventsCreator(),
        StartupEventsCreator::class.java to StartupEventsCreator(),
        AppSizeEventsCreator::class.java to AppSizeEventsCreator(),
        AppDataSizeEventsCreator::class.java to AppDataSizeEventsCreator(),
        SummaryTrafficEventsCreator::class.java to SummaryTrafficEventsCreator(),
        TaggedTrafficEventsCreator::class.java to TaggedTrafficEventsCreator(),
        SpeedEventsCreator::class.java to SpeedEventsCreator()
    )

    /**
     * Each read copies the values into a new list, so later registrations do not change a list
     * already returned.
     */
    val eventsCreators: List<EventsCreator>
        get() = creators.values.toList()

    /**
     * The key need not be eventsCreator's own class. Passing AnrEventsCreator::class.java swaps
     * out the default ANR creator, while any other class adds a creator. Returns this for
     * chaining.
     */
    fun <T : EventsCreator> registerCreator(clazz: Class<*>, eventsCreator: T): EventsCreatorsBuilder {
        creators[clazz] = eventsCreator
        return this
    }
}
