/*
 * Stand-in for LiveKit Android 1.x's Room (io.livekit.android.room): a call room, joined over the
 * stand-in server's call-room link (standin.server.CallRooms: a plain TCP connection to the host and
 * port of the url given to connect, one JSON object per line) with the token the app fetched, which
 * names the room and this participant's identity. connect returns once joined, with the members
 * already there in remoteParticipants and their tracks subscribed. After that the room posts
 * ParticipantConnected / ParticipantDisconnected as members join and leave, TrackSubscribed for each
 * track they publish, and TrackMuted / TrackUnmuted. The local microphone and camera are published
 * through localParticipant. The audio handler is started on connect and stopped on disconnect.
 * Video renderers are given the room's (stand-in) EGL context. No media is carried.
 */
package io.livekit.android.room

import android.content.Context
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioHandler
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.events.BroadcastEventBus
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.RemoteAudioTrack
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.RemoteVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.webrtc.EglBase
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.Writer
import java.net.Socket
import java.net.URI
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Room internal constructor(
    context: Context,
    val options: RoomOptions,
    val overrides: LiveKitOverrides,
) {
    private val eglBase: EglBase = EglBase.create()
    private val eventBus = BroadcastEventBus<RoomEvent>()
    private val remotes = LinkedHashMap<String, RemoteParticipant>()

    val audioHandler: AudioHandler = AudioSwitchHandler(context.applicationContext ?: context)

    val events: EventListenable<RoomEvent> = eventBus

    val localParticipant: LocalParticipant = LocalParticipant(this)

    /** The members other than this one, by sid, in the order they joined. */
    val remoteParticipants: Map<String, RemoteParticipant>
        get() = synchronized(remotes) { LinkedHashMap(remotes) }

    /** The name of the room joined, or null before connect. */
    var name: String? = null
        private set

    @Volatile
    private var link: Link? = null

    fun initVideoRenderer(viewRenderer: SurfaceViewRenderer) {
        viewRenderer.init(eglBase.eglBaseContext)
    }

    fun initVideoRenderer(viewRenderer: TextureViewRenderer) {
        viewRenderer.init(eglBase.eglBaseContext)
    }

    /** Joins the room the token names, at the call-room service of url (ws://host:port). */
    suspend fun connect(url: String, token: String) {
        val joined = withContext(Dispatchers.IO) {
            val uri = URI(url)
            val host = uri.host ?: throw IllegalArgumentException("no host in url: $url")
            // A wss or https url picks port 443 and any other scheme picks 80, but the socket
            // below is plain TCP with no TLS, unlike LiveKit, which opens a WebSocket and uses TLS
            // for wss.
            val port = if (uri.port != -1) uri.port
            else if (uri.scheme.lowercase(Locale.ROOT).let { it == "wss" || it == "https" }) 443 else 80
            val newLink = Link(Socket(host, port))
            newLink.send(JSONObject().put("type", "join").put("token", token))
            val answer = newLink.read()
            if (answer == null || answer.optString("type") != "joined") {
                newLink.close()
                throw IOException("could not join the room: " + (answer?.optString("msg") ?: "connection closed"))
            }
            link = newLink
            answer
        }
        name = joined.getString("room")
        val self = joined.getJSONObject("participant")
        localParticipant.sid = self.getString("sid")
        localParticipant.identity = self.optStringOrNull("identity")
        localParticipant.name = self.optStringOrNull("name")
        val subscribed = ArrayList<RoomEvent>()
        val others = joined.getJSONArray("others")
        for (i in 0 until others.length()) {
            val participant = remoteParticipant(others.getJSONObject(i))
            synchronized(remotes) { remotes[participant.sid] = participant }
            collectSubscribed(participant, subscribed)
        }
        audioHandler.start()
        val current = link!!
        Thread({ readLoop(current) }, "livekit-standin-room").apply { isDaemon = true }.start()
        subscribed.forEach { eventBus.postEvent(it) }
    }

    /** Leaves the room; the other members hear that this participant left. */
    fun disconnect() {
        // A second call returns here with nothing posted, and even the first posts no event,
        // unlike LiveKit's Room, which posts RoomEvent.Disconnected when disconnect is called.
        val current = link ?: return
        link = null
        current.send(JSONObject().put("type", "leave"))
        current.close()
        audioHandler.stop()
        synchronized(remotes) { remotes.clear() }
        localParticipant.clearTrackPublications()
    }

    internal fun publish(publication: LocalTrackPublication) {
        link?.send(JSONObject().put("type", "publish").put("track", trackJson(publication)))
    }

    internal fun mute(publication: TrackPublication) {
        link?.send(JSONObject().put("type", "mute").put("track", publication.sid).put("muted", publication.muted))
        postMuted(publication, publication.participant)
    }

    private fun readLoop(current: Link) {
        while (true) {
            val message = try {
                current.read()
            } catch (e: IOException) {
                null
            } ?: break
            if (link !== current)
                break
            handle(message)
        }
        // When the server ends the link or a read fails, the loop stops and posts no event, unlike
        // LiveKit, which reports a lost connection with a Disconnected or reconnecting event.
        current.close()
    }

    private fun handle(message: JSONObject) {
        when (message.optString("type")) {
            "participant_joined" -> {
                val participant = remoteParticipant(message.getJSONObject("participant"))
                synchronized(remotes) { remotes[participant.sid] = participant }
                eventBus.postEvent(RoomEvent.ParticipantConnected(this, participant))
                val subscribed = ArrayList<RoomEvent>()
                collectSubscribed(participant, subscribed)
                subscribed.forEach { eventBus.postEvent(it) }
            }
            "participant_left" -> {
                val participant = synchronized(remotes) { remotes.remove(message.getString("sid")) } ?: return
                // Only ParticipantDisconnected is posted here; LiveKit's Room first unpublishes
                // the leaving member's tracks, posting TrackUnsubscribed and TrackUnpublished for
                // each one.
                eventBus.postEvent(RoomEvent.ParticipantDisconnected(this, participant))
            }
            "track_published" -> {
                val participant = synchronized(remotes) { remotes[message.getString("participant")] } ?: return
                val publication = remotePublication(participant, message.getJSONObject("track"))
                participant.addTrackPublication(publication)
                eventBus.postEvent(RoomEvent.TrackSubscribed(this, publication.track!!, publication, participant))
            }
            "track_muted" -> {
                val participant = synchronized(remotes) { remotes[message.getString("participant")] } ?: return
                val publication = participant.trackPublication(message.getString("track")) ?: return
                publication.muted = message.getBoolean("muted")
                postMuted(publication, participant)
            }
        }
    }

    private fun postMuted(publication: TrackPublication, participant: Participant) {
        eventBus.postEvent(
            if (publication.muted) RoomEvent.TrackMuted(this, publication, participant)
            else RoomEvent.TrackUnmuted(this, publication, participant)
        )
    }

    /** A member as the server describes it, with its tracks subscribed. */
    private fun remoteParticipant(json: JSONObject): RemoteParticipant {
        val participant = RemoteParticipant(json.getString("sid"), json.optStringOrNull("identity"), json.optStringOrNull("name"))
        val tracks = json.optJSONArray("tracks")
        if (tracks != null) {
            for (i in 0 until tracks.length())
                participant.addTrackPublication(remotePublication(participant, tracks.getJSONObject(i)))
        }
        return participant
    }

    private fun collectSubscribed(participant: RemoteParticipant, into: MutableList<RoomEvent>) {
        for (publication in participant.trackPublications()) {
            if (publication is RemoteTrackPublication)
                into.add(RoomEvent.TrackSubscribed(this, publication.track!!, publication, participant))
        }
    }

    private fun remotePublication(participant: RemoteParticipant, json: JSONObject): RemoteTrackPublication {
        val sid = json.getString("sid")
        val kind = if (json.getString("kind") == "video") Track.Kind.VIDEO else Track.Kind.AUDIO
        val source = if (json.getString("source") == "camera") Track.Source.CAMERA else Track.Source.MICROPHONE
        val track: Track = if (kind == Track.Kind.VIDEO) RemoteVideoTrack(sid) else RemoteAudioTrack(sid)
        track.sid = sid
        val publication = RemoteTrackPublication(sid, kind, source, track, participant)
        publication.muted = json.optBoolean("muted")
        return publication
    }

    private fun trackJson(publication: TrackPublication): JSONObject {
        return JSONObject()
            .put("sid", publication.sid)
            .put("kind", if (publication.kind == Track.Kind.VIDEO) "video" else "audio")
            .put("source", if (publication.source == Track.Source.CAMERA) "camera" else "microphone")
            .put("muted", publication.muted)
    }

    private fun JSONObject.optStringOrNull(key: String): String? = if (isNull(key)) null else getString(key)

    /** The link to the call-room service; lines are written in order on a thread of their own. */
    private class Link(private val socket: Socket) {
        private val reader = BufferedReader(InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))
        private val writer: Writer = OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8)
        private val sender: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "livekit-standin-send").apply { isDaemon = true }
        }

        private var closed = false

        @Synchronized
        fun send(message: JSONObject) {
            if (closed)
                return
            val line = message.toString() + "\n"
            sender.execute {
                try {
                    writer.write(line)
                    writer.flush()
                } catch (e: IOException) {
                    // the link is gone; the read loop ends
                }
            }
        }

        fun read(): JSONObject? {
            while (true) {
                val line = reader.readLine() ?: return null
                if (line.isNotEmpty())
                    return JSONObject(line)
            }
        }

        @Synchronized
        fun close() {
            if (closed)
                return
            closed = true
            sender.execute {
                try {
                    socket.close()
                } catch (e: IOException) {
                    // closed
                }
            }
            sender.shutdown()
        }
    }
}
