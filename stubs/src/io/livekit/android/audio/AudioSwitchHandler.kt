/*
 * Stand-in for LiveKit Android 1.x's AudioSwitchHandler (io.livekit.android.audio): the room's audio
 * handler, handing the work on to Twilio's AudioSwitch (com.twilio:audioswitch). start() makes and
 * starts an AudioSwitch on the main thread and activates it (audio focus, communication mode); the
 * devices it lists (earpiece, speakerphone, wired and Bluetooth headsets) are availableAudioDevices,
 * and selectDevice routes the audio to one. Until start() has run there are no devices.
 */
package io.livekit.android.audio

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch

class AudioSwitchHandler(private val context: Context) : AudioHandler {

    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var audioSwitch: AudioSwitch? = null

    val selectedAudioDevice: AudioDevice?
        get() = audioSwitch?.selectedAudioDevice

    val availableAudioDevices: List<AudioDevice>
        get() = audioSwitch?.availableAudioDevices ?: emptyList()

    override fun start() {
        handler.post {
            if (audioSwitch == null) {
                val switch = AudioSwitch(context)
                audioSwitch = switch
                switch.start { _, _ -> }
                switch.activate()
            }
        }
    }

    override fun stop() {
        handler.post {
            audioSwitch?.stop()
            audioSwitch = null
        }
    }

    fun selectDevice(audioDevice: AudioDevice?) {
        audioSwitch?.selectDevice(audioDevice)
    }
}
