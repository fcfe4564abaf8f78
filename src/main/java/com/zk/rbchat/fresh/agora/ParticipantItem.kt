package com.zk.rbchat.fresh.agora

import android.view.View
import com.alibaba.fastjson.JSON
import com.renvovan.rbchat.R
import com.renvovan.rbchat.databinding.ParticipantItemBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.zk.rbchat.logic.more.avatar.AvatarHelper
import com.zk.rbchat.utils.GlideUtil
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack

/**
 * One tile of the group call: the participant's name and avatar, a mute mark while its microphone
 * is off, and its camera in the renderer while the camera is on. The identity is the JSON text
 * {"userId","userName"} the token was asked for with; the avatar comes from its userId.
 */
class ParticipantItem(private val room: Room, private val participant: Participant) :
    BindableItem<ParticipantItemBinding>() {

    // The camera track the renderer of the bound tile is attached to.
    private var videoTrack: VideoTrack? = null

    override fun getLayout(): Int = R.layout.participant_item

    override fun initializeViewBinding(view: View): ParticipantItemBinding {
        val binding = ParticipantItemBinding.bind(view)
        room.initVideoRenderer(binding.renderer)
        return binding
    }

    override fun bind(viewBinding: ParticipantItemBinding, position: Int) {
        viewBinding.identityText.text = participant.name
        val identity = participant.identity?.let { JSON.parseObject(it) }
        GlideUtil.displayRound(viewBinding.root.context,
            AvatarHelper.getUserAvatarDownloadURL2022(identity?.getString("userId")), viewBinding.ivHead, 6, true)
        viewBinding.muteIndicator.visibility = if (participant.isMicrophoneEnabled()) View.GONE else View.VISIBLE

        val camera = participant.getTrackPublication(Track.Source.CAMERA)
        val track = if (camera != null && !camera.muted) camera.track as? VideoTrack else null
        if (track !== videoTrack) {
            videoTrack?.removeRenderer(viewBinding.renderer)
            track?.addRenderer(viewBinding.renderer)
            videoTrack = track
        }
        viewBinding.renderer.visibility = if (track != null) View.VISIBLE else View.INVISIBLE
    }

    override fun unbind(viewHolder: GroupieViewHolder<ParticipantItemBinding>) {
        videoTrack?.removeRenderer(viewHolder.binding.renderer)
        videoTrack = null
        super.unbind(viewHolder)
    }
}
