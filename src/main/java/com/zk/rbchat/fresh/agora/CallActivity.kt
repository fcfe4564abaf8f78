/*
 * Runs a one-to-one audio or video call screen on top of a LiveKit room. init reads the "RecCall"
 * flag and a JSON call description from the intent. The calling side sends the request and
 * connects at once; the receiving side sees a preview with accept and hang-up buttons, and
 * accepting checks microphone and camera permissions before joining. A coroutine connects,
 * publishes the microphone (and the camera in mode 0), then collects room events to attach video,
 * swap the preview for the in-call layout and finish when the peer leaves. Hang-up paths send a
 * status message to the other party before finishing, and onDestroy releases the room, the home
 * watcher and the event bus registration.
 */
package com.zk.rbchat.fresh.agora

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.selsatec.android.widget.BaseNewActivity
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils
import com.renvovan.rbchat.R
import com.zk.rbchat.MyApplication
import com.zk.rbchat.fresh.bean.SendAVMessage
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper
import com.zk.rbchat.logic.more.avatar.AvatarHelper
import com.zk.rbchat.utils.EventBusUtil
import com.zk.rbchat.utils.GlideUtil
import com.zk.rbchat.utils.OtherUtil
import com.zk.rbchat.widget.DragViewLayout
import com.zk.rbchat.widget.HomeWatcher

import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.events.RoomEvent
import io.livekit.android.renderer.SurfaceViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.AudioTrackPublishDefaults
import io.livekit.android.room.participant.VideoTrackPublishDefaults
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalAudioTrackOptions
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoPreset169
import io.livekit.android.room.track.VideoTrack

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.EglBase
import org.webrtc.HardwareVideoEncoderFactory

/**
 * Also implements Parcelable, but only isCall is written and read back; the CREATOR companion
 * rebuilds an instance through the Parcel constructor, and every other field keeps its default.
 */
class CallActivity() : BaseNewActivity(),View.OnClickListener, Parcelable {
    /**
     * Assigned only in initializeEngine, so on the receiving side it stays uninitialized until the
     * user accepts; onDestroy checks isInitialized before disconnecting.
     */
    lateinit var room: Room
    /**
     * Holds the coroutine that connects and then collects room events for the life of the room;
     * onDestroy cancels it.
     */
    private var eventsJob: Job? = null
    /**
     * Taken from the room in initializeEngine; the two speaker toggles read its device list, which
     * is treated as empty while this is still null.
     */
    var audioHandler: AudioSwitchHandler? = null
    var btnAccept: Button? = null
    var btnHangup: Button? = null
    var btnSwitchAudio: Button? = null
    var ivUser: ImageView? = null
    var tv_remote_audio_user: TextView? = null
    var ibtn_audio_video: Button? = null
    var ibtn_audio_audio: Button? = null
    var ibtnAudioHangUp: Button? = null
    var ibtn_audio_speak: Button? = null
    var ibtn_audio_speak_video: Button? = null
    var btn_switchAudio: Button? = null
    var ibtn_open_video: Button? = null
    var ibtnHangUp: Button? = null
    var btn_switch: Button? = null
    var flAudioGroup: RelativeLayout? = null
    var flVideoGroup: FrameLayout? = null
    var rlVideo: DragViewLayout? = null
    var rlBtnGroup: RelativeLayout? = null
    /**
     * Parsed from the "callBean" extra. Mode 1 selects the audio layout and any other value the
     * video layout, while camera publishing and renderer setup happen only for mode 0.
     */
    var callBean: CallBean? = null
    /**
     * True on the side that placed the call (the "RecCall" extra), false on the side receiving it;
     * it is nullable only because the Parcel constructor reads it with a safe cast.
     */
    var isCall: Boolean? = false
    var rl_remote_video: SurfaceViewRenderer? = null
    var rl_local_video: SurfaceViewRenderer? = null
    var chronometer: Chronometer? = null
    var rl_video_preview: RelativeLayout? = null
    var ivPreUser: ImageView? = null
    var tvUserPre: TextView? = null
    var tvState: TextView? = null
    var rl_call_pre: RelativeLayout? = null
    var fl_audio_group_bg: ImageView? = null
    var rl_call_pre_bg: ImageView? = null
    /**
     * Rebuilt before each outgoing record. Its third argument is a status: 1 from btn_hangup on
     * the calling side, 2 from btn_hangup on the receiving side, 3 on the busy code, 4 from the
     * in-call hang-up buttons, which also pass the chronometer text.
     */
    var sendAVMessage: SendAVMessage? = null
    var btn_audio_small: ImageView? = null
    var btn_small: ImageView? = null
    var btn_call_wait_small: ImageView? = null

    override fun initToolbar() {

    }

    override fun setInflateId(): Int {
        return R.layout.activity_call
    }

    /**
     * Nothing written by writeToParcel is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reached only once microphone and camera permission are confirmed, either directly from
     * checkPermissions or from onRequestPermissionsResult; it hides the preview and its backdrop
     * before joining.
     */
    private fun accept() {
        rl_call_pre!!.visibility = View.GONE
        rl_call_pre_bg!!.visibility = View.GONE
        initEngineAndJoinChannel()
    }

    /**
     * Switches the screen to the in-call layout. Only the receiving side (isCall false) creates
     * and connects the room here; the calling side already did that in init and comes back here
     * from the ParticipantConnected handler purely for the layout. The name and avatar shown are
     * the other party's: toUser on the calling side, fromUser on the receiving side.
     */
    fun initEngineAndJoinChannel() {
        if (isCall == false){
            initializeEngine()
        }
        if (callBean?.mode == 1) {
            flVideoGroup!!.visibility = View.GONE
            flAudioGroup!!.visibility = View.VISIBLE
            fl_audio_group_bg!!.visibility = View.VISIBLE
            if (isCall == true) {
                tv_remote_audio_user!!.text = callBean?.toUserName
                GlideUtil.displayRound(this, AvatarHelper.getUserAvatarDownloadURL2022(callBean?.toUserId),
                    ivUser, 6, true)
            } else {
                tv_remote_audio_user!!.text = callBean?.fromUserName
                GlideUtil.displayRound(this, AvatarHelper.getUserAvatarDownloadURL2022(callBean?.fromUserId), ivUser, 6, true)
            }
            // Setting base to the current elapsed-realtime makes the chronometer count call time
            // from zero at this moment.
            chronometer?.let {
                it.base = SystemClock.elapsedRealtime()
                it.start()
            }
        }else{
            flVideoGroup!!.visibility = View.VISIBLE
            flAudioGroup!!.visibility = View.GONE
            fl_audio_group_bg!!.visibility = View.GONE
            // Places the local preview near the top-right corner: top margin 12 dp and left margin
            // screen width minus 102 dp. For example, on a 1080 px wide screen where dip2px(102)
            // yields 306, the left margin is 1080 - 306 = 774 px.
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            val screenWidth = dm.widthPixels
            val layoutParams: ViewGroup.MarginLayoutParams = rl_local_video!!.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = OtherUtil.dip2px(this, 12)
            layoutParams.leftMargin = screenWidth - OtherUtil.dip2px(this, 102)
            rl_local_video!!.layoutParams = layoutParams
            rl_local_video!!.tag = "local"
            chronometer?.let {
                it.base = SystemClock.elapsedRealtime()
                it.start()
            }
        }

    }

    /**
     * Builds the room options: front camera capturing at the 1080p 16:9 preset, audio capture with
     * echo cancellation, noise suppression, gain control, high-pass filter and typing-noise
     * detection, audio published at 20 kbps with DTX, and video encoded with the matching 1080p
     * preset. It then creates the room and starts the connect-and-listen coroutine.
     */
    private fun initializeEngine() {
        val roomOptions = RoomOptions(true, true,
            audioTrackCaptureDefaults =  LocalAudioTrackOptions(
                echoCancellation = true,
                noiseSuppression = true,
                autoGainControl = true,
                highPassFilter = true,
                typingNoiseDetection = true
            ),
            videoTrackCaptureDefaults = LocalVideoTrackOptions(deviceId = "",
                position = CameraPosition.FRONT,
                captureParams = VideoPreset169.H1080.capture
            ),
            audioTrackPublishDefaults =  AudioTrackPublishDefaults(
                audioBitrate = 20_000,
                dtx = true,
            ),
            videoTrackPublishDefaults =  VideoTrackPublishDefaults(
                videoEncoding = VideoPreset169.H1080.encoding,
            ),
        )
        // The encoder override is WebRTC's hardware factory on a newly created EGL context, with
        // the Intel VP8 encoder off and H.264 high profile on.
        room = LiveKit.create(
            appContext = MyApplication.getInstance2(),
            options = roomOptions,
            overrides = LiveKitOverrides(
                videoEncoderFactory = HardwareVideoEncoderFactory(EglBase.create().eglBaseContext, false, true),
            )
        )
        // This is a hard cast, so a room whose audio handler is of another type throws a
        // ClassCastException here instead of leaving audioHandler null.
        audioHandler = room.audioHandler as AudioSwitchHandler
        // Renderers are initialized only for video calls and before any track calls addRenderer on
        // them, which attachVideo and localVideo depend on.
        if (callBean?.mode == 0){
            room.initVideoRenderer(findViewById<SurfaceViewRenderer>(R.id.rl_remote_video))
            room.initVideoRenderer(findViewById<SurfaceViewRenderer>(R.id.rl_local_video))
        }
        // GlobalScope ties this coroutine to no lifecycle, which is why it is kept in eventsJob
        // for onDestroy. A connect failure prints the trace, finishes the screen on the UI thread
        // and returns before anything is published.
        eventsJob = GlobalScope.launch {
            try {
                room.connect(callBean!!.clientUrl,callBean!!.token)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread { finish() }
                return@launch
            }
            // Runs only after connect returns: the microphone is always published, and the camera
            // only in mode 0.
            val localParticipant = room.localParticipant
            //audio
            localParticipant.setMicrophoneEnabled(true)
            //video
            if (callBean?.mode == 0){
                localParticipant.setCameraEnabled(true)
                // Only the first remote participant is considered, matching a one-to-one call. If
                // the peer has not published a camera track yet, nothing attaches here and the
                // video arrives later through TrackSubscribed.
                val remoteParticipant = room.remoteParticipants.values.firstOrNull()
                (remoteParticipant?.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack)?.let {
                    attachVideo(it)
                }
                (localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as LocalVideoTrack).let {
                    localVideo(it)
                }
            }else{
                localParticipant.setCameraEnabled(false)
            }
            // collect suspends for as long as the room emits events. TrackSubscribed attaches
            // video, ParticipantDisconnected closes the screen, ParticipantConnected switches from
            // the preview to the call layout, and all other events are ignored.
            room.events.events.collect { event ->
                when (event) {
                    is RoomEvent.TrackSubscribed -> onTrackSubscribed(event)
                    is RoomEvent.ParticipantDisconnected -> {
                        finish()
                    }
                    is RoomEvent.ParticipantConnected -> {
                        // Views may only be touched on the main thread, hence runOnUiThread. On
                        // the calling side initEngineAndJoinChannel skips initializeEngine because
                        // isCall is true, so it only applies the layout; the chronometer is then
                        // reset to start from the moment the peer joined.
                        runOnUiThread {
                            if (callBean?.mode == 1){
                                rl_call_pre!!.visibility = View.GONE
                                rl_call_pre_bg!!.visibility = View.GONE
                                if (isCall == true) {
                                    initEngineAndJoinChannel()
                                    chronometer?.let {
                                        it.base = SystemClock.elapsedRealtime()
                                        it.start()
                                    }
                                }
                            }else{
                                rl_call_pre!!.visibility = View.GONE
                                rl_call_pre_bg!!.visibility = View.GONE
                                if (isCall == true) {
                                    initEngineAndJoinChannel()
                                }
                                chronometer?.let {
                                    it.base = SystemClock.elapsedRealtime()
                                    it.start()
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Every subscribed video track is sent to the remote renderer; a track that is a
     * LocalVideoTrack is also sent to the local renderer.
     */
    private fun onTrackSubscribed(event: RoomEvent.TrackSubscribed) {
        val track = event.track
        if (track is VideoTrack) {
            attachVideo(track)
        }
        if (track is LocalVideoTrack){
            localVideo(track)
        }
    }

    /**
     * Looks the renderer up by id on each call; the view must already have been passed to
     * room.initVideoRenderer, which initializeEngine does only in mode 0.
     */
    private fun attachVideo(videoTrack: VideoTrack) {
        videoTrack.addRenderer(findViewById<SurfaceViewRenderer>(R.id.rl_remote_video))
    }

    private fun localVideo(videoTrack: LocalVideoTrack) {
        videoTrack.addRenderer(findViewById<SurfaceViewRenderer>(R.id.rl_local_video))
    }

    /**
     * Sets up the pre-call preview. isCalled true is the receiving side: the accept button shows,
     * the caller's name and avatar appear, and hang-up moves to the left edge with a 35 dp margin
     * so it sits beside accept. With false only a centered hang-up button shows, next to the
     * callee's details. btnSwitchAudio ends up hidden in every case.
     */
    private fun showCallLayout(isCalled: Boolean) {
        btnHangup!!.visibility = View.VISIBLE
        btnAccept!!.visibility = if (isCalled) View.VISIBLE else View.GONE
        if (isCalled) {
            tvUserPre!!.text = callBean?.fromUserName
            GlideUtil.displayRound(this, AvatarHelper.getUserAvatarDownloadURL2022(callBean?.fromUserId),
                ivPreUser, 6, true)
            if (callBean?.mode == 0) {
                btnSwitchAudio!!.visibility = View.GONE
            } else {
                btnSwitchAudio!!.visibility = View.GONE
            }
            // The centering rule is removed first so that only the left alignment positions the
            // button.
            val layoutParams = btnHangup!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            layoutParams.setMargins(OtherUtil.dip2px(this, 35), 0, 0, 0)
            btnHangup!!.layoutParams = layoutParams
        } else {
            tvUserPre!!.text = callBean?.toUserName
            GlideUtil.displayRound(this, AvatarHelper.getUserAvatarDownloadURL2022(callBean?.toUserId),
                ivPreUser, 6, true)
            // The reverse of the branch above: the left alignment is dropped, centering is
            // restored and a layout pass is requested so the move takes effect.
            val layoutParams = btnHangup!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.apply {
                removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
                btnHangup!!.layoutParams = this
                btnHangup!!.requestLayout()
            }
            btnSwitchAudio!!.visibility = View.GONE
        }
    }



    /**
     * Restores only isCall; the safe cast leaves it null when the stored value is not a Boolean.
     */
    constructor(parcel: Parcel) : this() {
        isCall = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Order matters: the event bus is registered and views are bound before the intent is read,
     * because the later steps write into those views. The isInP2PVideo flag set here stays true
     * until onDestroy clears it.
     */
    override fun init() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null)
        StatusBarUtil.setLightMode(this)
        EventBusUtil.register(this)
        initUI()
        isCall = intent.getBooleanExtra("RecCall",false)
        val callData: String? = intent.getStringExtra("callBean")
        // If the "callBean" extra is missing, Gson returns null for the null input, and the later
        // callBean!! dereferences then throw.
        callBean = Gson().fromJson(callData, CallBean::class.java)
        MyApplication.getInstance2().isInP2PVideo = true
       // The calling side shows its outgoing status text, sends the call request carrying the same
       // raw JSON, and connects immediately; the receiving side only shows the preview and waits
       // for accept.
       if (isCall == true){
            if (callBean?.mode == 1) {
                tvState!!.text = "语音呼叫中"
            } else {
                tvState!!.text = "视频呼叫中"
            }
            showCallLayout(false)
            SendCallMessageUtil.sendRequest(this, callBean!!.toUserId, callData)
           initializeEngine()
        }else{
            if (callBean?.mode == 1) {
                tvState!!.text = "邀请您语音通话"
            } else {
                tvState!!.text = "邀请您视频通话"
            }
            showCallLayout(true)

        }
        registerHomeListener()
    }

    /**
     * Every clickable view bound in initUI is routed here by id; unmatched ids do nothing.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            // Both the video-layout and audio-layout mute buttons flip the selected state of
            // ibtn_audio_audio, so they share one mute state. Selected means muted, so the
            // microphone is enabled with the inverse; the call is launched in a coroutine because
            // setMicrophoneEnabled suspends.
            R.id.ibtn_audio_video, R.id.ibtn_audio_audio -> {
                ibtn_audio_audio!!.isSelected = !ibtn_audio_audio!!.isSelected
                GlobalScope.launch {
                    room.localParticipant.setMicrophoneEnabled(!ibtn_audio_audio!!.isSelected)
                }
            }
            // Selected means speaker. The available devices are scanned by name: Speakerphone is
            // chosen when selected and Earpiece when not. If neither name is present, or
            // audioHandler is null, the toggle only changes the button state. Example: with
            // [Earpiece, Speakerphone] the first tap selects the button and picks Speakerphone.
            R.id.ibtn_audio_speak -> {
                ibtn_audio_speak!!.isSelected = !ibtn_audio_speak!!.isSelected
                val result = audioHandler?.availableAudioDevices ?: emptyList()
                result.forEach {
                    if (it.name == "Earpiece" ){
                        if (!ibtn_audio_speak!!.isSelected)audioHandler?.selectDevice(it)
                    }
                    if (it.name == "Speakerphone" ){
                        if (ibtn_audio_speak!!.isSelected)audioHandler?.selectDevice(it)
                    }
                }
            }
            // Same selection rule as the audio-layout speaker button, but driven by this button's
            // own selected state, so the two speaker buttons are not kept in step.
            R.id.ibtn_audio_speak_video -> {
                ibtn_audio_speak_video!!.isSelected = !ibtn_audio_speak_video!!.isSelected
                val result = audioHandler?.availableAudioDevices ?: emptyList()
                result.forEach {
                    if (it.name == "Earpiece" ){
                        if (!ibtn_audio_speak_video!!.isSelected)audioHandler?.selectDevice(it)
                    }
                    if (it.name == "Speakerphone" ){
                        if (ibtn_audio_speak_video!!.isSelected)audioHandler?.selectDevice(it)
                    }
                }
            }
            // Selected means camera off, so the camera is enabled with the inverse of the new
            // state.
            R.id.ibtn_open_video -> {
                 ibtn_open_video!!.isSelected = !ibtn_open_video!!.isSelected
                GlobalScope.launch {
                    room.localParticipant.setCameraEnabled(!ibtn_open_video!!.isSelected)
                }
            }
            // Does nothing when no local camera track is published. FRONT and BACK swap; any other
            // position passes null to switchCamera.
            R.id.btn_switch -> {
                val localVideoTrack = room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack
                    ?: return
                val desiredPosition: CameraPosition? = when (localVideoTrack.options.position) {
                    CameraPosition.FRONT -> CameraPosition.BACK
                    CameraPosition.BACK -> CameraPosition.FRONT
                    else -> null
                }
                localVideoTrack.switchCamera(position = desiredPosition)
            }
            // In-call hang-up: the chronometer's displayed text becomes the duration in a status-4
            // record. The recipient is the party that is not the current user: if u.getUser_uid()
            // equals fromUserId it goes to toUserId, otherwise to fromUserId.
            R.id.ibtn_hang_Up,R.id.ibtn_audio_hang_Up ->{
                val sendToId: String?
                val chronometer1 = chronometer!!.text.toString()
                sendAVMessage = SendAVMessage(callBean!!.mode, chronometer1, 4)
                if (u.getUser_uid() == callBean?.fromUserId){
                    sendToId = callBean?.toUserId
                }else{
                    sendToId = callBean?.fromUserId
                }
                MessageHelper.sendAVMessageAsync(this, sendToId, sendAVMessage, null)
                finish()
            }
            // Pre-call hang-up: the hangup signal's two ids are swapped depending on which side
            // presses it, the record status is 1 on the calling side and 2 on the receiving side,
            // and the recipient follows the same rule as the in-call hang-up.
            R.id.btn_hangup -> {
                val sendToId: String?
                if (isCall == true) {
                    SendCallMessageUtil.sendHangup(this, callBean?.toUserId, callBean?.fromUserId)
                    sendAVMessage = SendAVMessage(callBean!!.mode, "", 1)
                } else {
                    SendCallMessageUtil.sendHangup(this, callBean?.fromUserId, callBean?.toUserId)
                    sendAVMessage = SendAVMessage(callBean!!.mode, "", 2)
                }
                if (u.getUser_uid() == callBean?.fromUserId){
                    sendToId = callBean?.toUserId
                }else{
                    sendToId = callBean?.fromUserId
                }
                MessageHelper.sendAVMessageAsync(this, sendToId, sendAVMessage, null)
                finish()
            }
            R.id.btn_accept -> checkPermissions()
            // All three minimize buttons lead to the floating window.
            R.id.btn_audio_small,R.id.btn_call_wait_small,R.id.btn_small -> {
                showFloatWindow()
            }
            else -> {}
        }
    }

    /**
     * Binds every view by id and registers this activity as their click listener; the safe calls
     * mean a view absent from the layout just gets no listener.
     */
    private fun initUI(){
        ivUser = findViewById(R.id.iv_user)
        tv_remote_audio_user = findViewById(R.id.tv_remote_audio_user)
        ibtn_audio_audio = findViewById(R.id.ibtn_audio_audio)
        ibtnAudioHangUp = findViewById(R.id.ibtn_audio_hang_Up)
        ibtn_audio_speak = findViewById(R.id.ibtn_audio_speak)
        flAudioGroup = findViewById(R.id.fl_audio_group)
        rl_remote_video = findViewById(R.id.rl_remote_video)
        rl_local_video = findViewById(R.id.rl_local_video)
        rlVideo = findViewById(R.id.rl_video)
        btn_switchAudio = findViewById(R.id.ibtn_switch_audio)
        ibtnHangUp = findViewById(R.id.ibtn_hang_Up)
        btn_switch = findViewById(R.id.btn_switch)
        rlBtnGroup = findViewById(R.id.rl_btn_group)
        flVideoGroup = findViewById(R.id.fl_video_group)
        chronometer = findViewById(com.alipay.sdk.R.id.chronometer)
        rl_video_preview = findViewById(R.id.rl_video_preview)
        ivPreUser = findViewById(R.id.iv_pre_user)
        tvUserPre = findViewById(R.id.tv_user_pre)
        tvState = findViewById(R.id.tv_state)
        btnHangup = findViewById(R.id.btn_hangup)
        btnAccept = findViewById(R.id.btn_accept)
        btnSwitchAudio = findViewById(R.id.btn_switch_audio)
        rl_call_pre = findViewById(R.id.rl_call_pre)
        fl_audio_group_bg = findViewById(R.id.fl_audio_group_bg)
        rl_call_pre_bg = findViewById(R.id.rl_call_pre_bg)
        btn_audio_small = findViewById(R.id.btn_audio_small)
        btn_small = findViewById(R.id.btn_small)
        btn_call_wait_small = findViewById(R.id.btn_call_wait_small)
        ibtn_audio_video = findViewById(R.id.ibtn_audio_video)
        ibtn_audio_speak_video = findViewById(R.id.ibtn_audio_speak_video)
        ibtn_open_video = findViewById(R.id.ibtn_open_video)
        ibtn_audio_video?.setOnClickListener(this)
        ibtn_audio_speak_video?.setOnClickListener(this)
        ibtn_open_video?.setOnClickListener(this)
        ibtn_audio_audio?.setOnClickListener(this)
        ibtnAudioHangUp?.setOnClickListener(this)
        ibtn_audio_speak?.setOnClickListener(this)
        rl_remote_video?.setOnClickListener(this)
        rl_local_video?.setOnClickListener(this)
        btn_switchAudio?.setOnClickListener(this)
        ibtnHangUp?.setOnClickListener(this)
        btn_switch?.setOnClickListener(this)
        btnHangup?.setOnClickListener(this)
        btnAccept?.setOnClickListener(this)
        btnSwitchAudio?.setOnClickListener(this)
        btn_audio_small?.setOnClickListener(this)
        btn_small?.setOnClickListener(this)
        btn_call_wait_small?.setOnClickListener(this)
    }

    /**
     * Only isCall is persisted, matching what the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(isCall)
    }

    /**
     * Looks up the app's target SDK, falling back to 0 when the package cannot be found. Only when
     * it is M or higher does anything happen: all granted leads straight to accept, otherwise a
     * request with code 1 is made. Below M, tapping accept has no effect.
     */
    fun checkPermissions() {
        val requestedPermissions: Array<String> = arrayOf(
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
        )
        val targetSdkVersion = try {
            val info = packageManager.getPackageInfo(packageName, 0)
            info.applicationInfo!!.targetSdkVersion
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            if (checkPermissionAllGranted(requestedPermissions)) {
                accept()
            } else {
                ActivityCompat.requestPermissions(this, requestedPermissions, 1)
            }
        }
    }

    /**
     * Joins only for request code 1 when every result is granted; a denial, or an empty result
     * array from a cancelled request, leaves the preview on screen.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            accept()
        }
    }

    /**
     * Delivered on the main thread. The first string code closes the screen without sending any
     * record; the second sends a record, as described below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun operate(code: String) {
        if (code == "取消通话") {
            finish()
        }else if (code == "占线"){
            // A busy signal sends a status-3 record and closes the screen: hanging up afterwards
            // would send the cancel code to the busy side, whose own call it would close.
            sendAVMessage = SendAVMessage(callBean!!.mode, "", 3)
            val sendToId: String?
            if (u.getUser_uid() == callBean?.fromUserId){
                sendToId = callBean?.toUserId
            }else{
                sendToId = callBean?.fromUserId
            }
            MessageHelper.sendAVMessageAsync(this, sendToId, sendAVMessage, null)
            finish()
        }
    }
    /**
     * Without overlay permission it only requests it, with a toast if it is refused, and returns,
     * so the user must tap again once it is granted. Otherwise the task moves to the background
     * and a draggable window snapping to the nearer side is shown: a timer for audio calls, the
     * remote video for video calls. Tapping the window dismisses it and brings the call back, by
     * starting this activity on Android Q and later and through moveToFront on older versions.
     */
    private fun showFloatWindow() {
        val result: OnPermissionResult = object : OnPermissionResult {
            override fun permissionResult(isOpen: Boolean) {
                if (!isOpen) {
                    ToastUtils.showLong("请打开悬浮窗权限")
                }
            }
        }
        if (!PermissionUtils.checkPermission(this)) {
            PermissionUtils.requestPermission(this, result)
            return
        }
        moveTaskToBack(true)
        if (callBean?.mode == 1){
            EasyFloat.with(this)
                .setShowPattern(ShowPattern.FOREGROUND) .setDragEnable(true)
                .setGravity(Gravity.RIGHT)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setLayout(R.layout.float_audio_window) { view ->
                    val rl_root = view.findViewById<RelativeLayout>(R.id.rl_root)
                    val chronometer = view.findViewById<Chronometer>(R.id.chr_time)
                    // Copying the base makes the floating timer show the same elapsed time as the
                    // call screen instead of starting at zero.
                    chronometer.base = this@CallActivity.chronometer!!.base
                    chronometer.start()
                    rl_root.setOnClickListener {
                        EasyFloat.dismissAppFloat()
                        chronometer.stop()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val intent = Intent(
                                this@CallActivity,
                                CallActivity::class.java
                            )
                            startActivity(intent)
                        } else {
                            moveToFront()
                        }
                    }
               }.show()
        }else{
            EasyFloat.with(this) .setShowPattern(ShowPattern.FOREGROUND) .setDragEnable(true)
                .setGravity(Gravity.RIGHT)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setLayout(R.layout.float_window) { view ->
                    val surfaceViewRenderer = view.findViewById<SurfaceViewRenderer>(R.id.rl_float_video)
                    // The remote camera track gets the floating renderer as an extra sink; if the
                    // peer has no camera track yet, the window stays blank.
                    val remoteParticipant = room.remoteParticipants.values.firstOrNull()
                    (remoteParticipant?.getTrackPublication(Track.Source.CAMERA)?.track as? VideoTrack)?.let {
                        it.addRenderer(surfaceViewRenderer)
                    }
                    surfaceViewRenderer.setOnClickListener {
                        EasyFloat.dismissAppFloat()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val intent = Intent(
                                this@CallActivity,
                                CallActivity::class.java
                            )
                            startActivity(intent)
                        } else {
                            moveToFront()
                        }
                        // When the draggable layout reports a lastLeft other than -1, the local
                        // preview is put back at the recorded lastLeft and lastTop offsets.
                        val rlVideo = this@CallActivity.rlVideo
                        if (rlVideo!!.lastLeft != -1) {
                            val layoutParams: ViewGroup.MarginLayoutParams =
                                this@CallActivity.rl_local_video!!.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.leftMargin = rlVideo.lastLeft
                            layoutParams.topMargin = rlVideo.lastTop
                            this@CallActivity.rl_local_video!!.layoutParams = layoutParams
                        }
                    }
                }.show()
        }
    }
    /**
     * Scans the running tasks and brings to the front, together with home, every task whose base
     * activity's short string contains this class's name.
     */
    protected fun moveToFront() {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = am.getRunningTasks(Int.MAX_VALUE)
        for (i in list.indices) {
            val info: ActivityManager.RunningTaskInfo = list[i]
            if (info.baseActivity!!.toShortString().indexOf(javaClass.name) > -1) {
                am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME)
            }
        }
    }

    /**
     * Stops at the first permission that is not granted. An empty array yields true, and a null
     * array throws at the !! before anything is checked.
     */
    private fun checkPermissionAllGranted(permissions: Array<String>?): Boolean {
        for (permission in permissions!!) {
            if (ContextCompat.checkSelfPermission(this@CallActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Back never closes the call; it switches to the floating window and consumes the key by
     * returning true. Every other key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFloatWindow()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Both a press and a long press of home switch to the floating window; the watch started here
     * is stopped in onDestroy.
     */
    var mHomeWatcher: HomeWatcher? = null
    private fun registerHomeListener() {
        mHomeWatcher = HomeWatcher(this)
        mHomeWatcher?.setOnHomePressedListener(object : HomeWatcher.OnHomePressedListener{
            override fun onHomePressed() {
                showFloatWindow()
            }

            override fun onHomeLongPressed() {
                showFloatWindow()
            }

        })
        mHomeWatcher?.startWatch()
    }

    /**
     * The room is disconnected only if it was created, since the receiving side may leave without
     * accepting. The event coroutine is cancelled, the bus listener and home watcher are stopped,
     * and the in-call flag is cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        MyApplication.getInstance2().isInP2PVideo = false
        if (::room.isInitialized) {
            room.disconnect()
        }
        eventsJob?.cancel()
        EventBusUtil.unRegister(this)
        chronometer?.stop()
        mHomeWatcher?.stopWatch()
    }

    /**
     * Serves as the Parcelable creator: it rebuilds instances through the Parcel constructor and
     * makes arrays filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<CallActivity> {
        override fun createFromParcel(parcel: Parcel): CallActivity {
            return CallActivity(parcel)
        }

        override fun newArray(size: Int): Array<CallActivity?> {
            return arrayOfNulls(size)
        }
    }
}
