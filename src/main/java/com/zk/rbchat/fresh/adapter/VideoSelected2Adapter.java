/*
 * Shows rounded avatars for a list of user ids, one cell per id. The ids come from the constructor
 * or from setData, and each cell builds an avatar download address from its id, which GlideUtil
 * loads into the image view with the adapter's context.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoSelected2Adapter extends RecyclerView.Adapter<VideoSelected2Adapter.Holder>{
    private List<String> mData = new ArrayList<>();

    private OnRecyclerMultipleClickListener listener;
    private Context context;

    public VideoSelected2Adapter(Context context){
        this.context=context;
    }
    /**
     * Keeps the given list itself, not a copy, so later changes to it appear after the next
     * refresh.
     */
    public VideoSelected2Adapter(Context context, List<String> mData){
        this.context=context;
        this.mData=mData;
    }

    /**
     * Clears the list held so far, possibly the one passed to the constructor, then adopts the new
     * list without copying it.
     */
    public void setData(List<String> mData) {
        this.mData.clear();
        this.mData = mData;
        notifyDataSetChanged();
    }

    public List<String> getmData() {
        return mData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_selected2,parent,false));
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
        Holder(@NonNull View itemView) {
            super(itemView);

            head = itemView.findViewById(R.id.iv_avatar);
        }

        public void bind(String user_uid){
            // The address depends only on the uid, so two cells with the same id show the same
            // picture.
            String avatarURL = AvatarHelper.getUserAvatarDownloadURL2022(user_uid);
            GlideUtil.displayRound(context,avatarURL,head,6,true);
        }
    }
}
