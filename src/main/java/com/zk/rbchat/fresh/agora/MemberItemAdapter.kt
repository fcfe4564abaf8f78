/*
 * Fills a RecyclerView with one row per participant in the given list. Each row is inflated from
 * item_member, its video renderer is initialised through the room, and the participant's name is
 * written into the row's text view.
 */
package com.zk.rbchat.fresh.agora

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvovan.rbchat.R
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant

class MemberItemAdapter(private val room: Room,private val participant : List<Participant>) :RecyclerView.Adapter<MemberItemAdapter.Holder>() {

    class Holder(itemView: View) :RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes holder creation throw at once if item_member lacks any of these three
         * views.
         */
        var videoGroup = itemView.findViewById<TextureViewRenderer>(R.id.rl_video)!!
        var rlWait = itemView.findViewById<RelativeLayout>(R.id.rl_wait)!!
        var tvUid = itemView.findViewById<TextView>(R.id.tv_uid)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_member, parent, false)
        return Holder(itemView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Runs on every bind, so a recycled row's renderer is initialised with the room again
        // before it is reused.
        room.initVideoRenderer(holder.videoGroup)
        holder.tvUid.text = participant[position].name
    }

    override fun getItemCount(): Int {
        // The row count follows the list passed to the constructor; nothing here replaces that
        // list.
        return participant.size
    }
}
