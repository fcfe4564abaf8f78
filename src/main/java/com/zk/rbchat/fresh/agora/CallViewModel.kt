package com.zk.rbchat.fresh.agora

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.livekit.android.LiveKit
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

// Exposes a MutableStateFlow as a read-only StateFlow.
private fun <T> MutableStateFlow<T>.hide(): StateFlow<T> = this

// Represents a MutableLiveData as a read-only LiveData.
private fun <T> LiveData<T>.hide(): LiveData<T> = this

// Represents a Flow as a read-only flow type.
private fun <T> Flow<T>.hide(): Flow<T> = this

/**
 * The room of a group call (MultiVideosActivity): made with LiveKit.create and joined with url and
 * token at once; the microphone and camera are then published. participants is the local
 * participant followed by the others, sent again whenever one joins or leaves or a track arrives or
 * is muted, so the screen can rebuild its tiles. micEnabled / cameraEnabled follow what was last set.
 * e2ee and e2eeKey are kept; the room is not encrypted.
 */
class CallViewModel(
    val url: String?,
    val token: String?,
    application: Application,
    val e2ee: Boolean = false,
    val e2eeKey: String? = "",
) : AndroidViewModel(application) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val room: Room = LiveKit.create(
        appContext = application,
        options = RoomOptions(adaptiveStream = true, dynacast = true),
    )

    val audioHandler: AudioSwitchHandler? = room.audioHandler as? AudioSwitchHandler

    private val mutableParticipants = MutableSharedFlow<List<Participant>>(replay = 1)
    val participants: Flow<List<Participant>> = mutableParticipants.hide()

    private val mutableMicEnabled = MutableLiveData(false)
    val micEnabled: LiveData<Boolean> = mutableMicEnabled.hide()

    private val mutableCameraEnabled = MutableLiveData(false)
    val cameraEnabled: LiveData<Boolean> = mutableCameraEnabled.hide()

    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            room.events.events.collect { event ->
                when (event) {
                    is RoomEvent.ParticipantConnected,
                    is RoomEvent.ParticipantDisconnected,
                    is RoomEvent.TrackSubscribed,
                    is RoomEvent.TrackMuted,
                    is RoomEvent.TrackUnmuted -> updateParticipants()
                    else -> {}
                }
            }
        }
        scope.launch {
            try {
                room.connect(url ?: "", token ?: "")
                updateParticipants()
                setMicEnabled(true)
                setCameraEnabled(true)
            } catch (e: Exception) {
                Log.e(TAG, "Could not join the call room", e)
            }
        }
    }

    private fun updateParticipants() {
        mutableParticipants.tryEmit(listOf<Participant>(room.localParticipant) + room.remoteParticipants.values)
    }

    fun setMicEnabled(enabled: Boolean) {
        scope.launch {
            room.localParticipant.setMicrophoneEnabled(enabled)
            mutableMicEnabled.value = enabled
        }
    }

    fun setCameraEnabled(enabled: Boolean) {
        scope.launch {
            room.localParticipant.setCameraEnabled(enabled)
            mutableCameraEnabled.value = enabled
        }
    }

    /** Turns the local camera between front and back. */
    fun flipCamera() {
        val videoTrack = room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack
            ?: return
        val newPosition = when (videoTrack.options.position) {
            CameraPosition.FRONT -> CameraPosition.BACK
            CameraPosition.BACK -> CameraPosition.FRONT
            else -> null
        }
        videoTrack.switchCamera(position = newPosition)
    }

    /** Leaves the room and stops collecting its events; the call screen calls it when it is destroyed. */
    fun release() {
        room.disconnect()
        scope.cancel()
    }

    companion object {
        private const val TAG = "CallViewModel"
    }
}
