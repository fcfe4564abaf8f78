/*
 * Stand-in for LiveKit Android 1.x's AudioHandler (io.livekit.android.audio): what a room starts when
 * it connects and stops when it disconnects, to take and give back the device's audio routing.
 */
package io.livekit.android.audio

interface AudioHandler {
    fun start()
    fun stop()
}
