/*
 * Stand-in for LiveKit Android 1.x's event flows (io.livekit.android.events): a room's events, which
 * the app collects as room.events.events. Events are delivered to the collectors present when they
 * happen (nothing is replayed to later collectors).
 */
package io.livekit.android.events

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

interface EventListenable<out T> {
    val events: SharedFlow<T>
}

/** Posts events to an EventListenable from any thread without waiting for the collectors. */
class BroadcastEventBus<T> : EventListenable<T> {

    private val mutableEvents = MutableSharedFlow<T>(extraBufferCapacity = Channel.UNLIMITED)

    override val events: SharedFlow<T> = mutableEvents.asSharedFlow()

    fun postEvent(event: T) {
        mutableEvents.tryEmit(event)
    }
}
