/*
 * Stand-in for LiveKit Android 1.x (io.livekit.android), whose real library runs on native WebRTC,
 * which a JVM cannot load: LiveKit.create, the entry point this app's call screens use. The rooms it
 * makes join the call rooms of the stand-in server (standin.server.CallRooms) with the token the app
 * fetched, and report the other participants joining, leaving, publishing and muting; media is a
 * device and a renderer and is not carried (tracks are objects without frames).
 */
package io.livekit.android

import android.content.Context
import io.livekit.android.room.Room

object LiveKit {

    /** Makes a room; Room.connect joins it. */
    fun create(
        appContext: Context,
        options: RoomOptions = RoomOptions(),
        overrides: LiveKitOverrides = LiveKitOverrides(),
    ): Room {
        return Room(appContext, options, overrides)
    }
}
