/*
 * Lists group members as cells with an avatar and a nickname. Members come from the constructor or
 * from setData; each bind shows the GroupMemberEntityNew's nickname and builds an avatar download
 * address from its user_uid, which GlideUtil loads rounded into the image view using the context
 * the adapter was created with.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectedAdapter extends RecyclerView.Adapter<VideoSelectedAdapter.Holder>{
    private List<GroupMemberEntityNew> mData = new ArrayList<>();

    private OnRecyclerMultipleClickListener listener;
    private Context context;

    public VideoSelectedAdapter(Context context){
        this.context=context;
    }
    /**
     * Keeps the given list itself, not a copy, so later changes to it appear after the next
     * refresh.
     */
    public VideoSelectedAdapter(Context context, List<GroupMemberEntityNew> mData){
        this.context=context;
        this.mData=mData;
    }

    /**
     * Clears the list held so far, possibly the one passed to the constructor, then adopts the new
     * list without copying it.
     */
    public void setData(List<GroupMemberEntityNew> mData) {
        this.mData.clear();
        this.mData = mData;
        notifyDataSetChanged();
    }

    public List<GroupMemberEntityNew> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_selected,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        ImageView head;
        TextView tv_name;
        Holder(@NonNull View itemView) {
            super(itemView);

            head = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        public void bind(GroupMemberEntityNew groupMemberEntityNew){
            // The name and the avatar are both set on every bind, so a recycled holder shows the
            // current member's name, not the one it showed before.
            tv_name.setText(groupMemberEntityNew.getNickname());
            String avatarURL = AvatarHelper.getUserAvatarDownloadURL2022(groupMemberEntityNew.getUser_uid());
            GlideUtil.displayRound(context,avatarURL,head,6,true);
        }
    }
}
