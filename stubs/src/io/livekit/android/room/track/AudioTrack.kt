/*
 * Stand-in for LiveKit Android 1.x's audio tracks (io.livekit.android.room.track): the local
 * microphone track with its capture options, and a remote participant's audio track. No sound is
 * captured or played in this stand-in.
 */
package io.livekit.android.room.track

abstract class AudioTrack(name: String) : Track(name, Kind.AUDIO)

class LocalAudioTrack(name: String, val options: LocalAudioTrackOptions) : AudioTrack(name)

class RemoteAudioTrack(name: String) : AudioTrack(name)
