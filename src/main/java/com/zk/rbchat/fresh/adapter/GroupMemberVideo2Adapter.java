/*
 * Shows group members with avatar, name and checkbox in a RecyclerView, and filters them by
 * nickname through Filterable. mData is the list on screen and mData2 is the full list that
 * searches run against. setData points both fields at the same caller's list, and publishResults
 * replaces only mData with the filter's output. Row taps report the position in mData with action
 * code 0, so after a search the position indexes the filtered list, not the full one.
 */
package com.zk.rbchat.fresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvovan.rbchat.R;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberVideo2Adapter extends RecyclerView.Adapter<GroupMemberVideo2Adapter.Holder> implements Filterable {
    private OnRecyclerMultipleClickListener listener;
    /**
     * Rows currently displayed; after a non-empty search this is a separate list from mData2.
     */
    private List<GroupMemberEntityNew> mData = new ArrayList();
    /**
     * Full member list that every search starts from.
     */
    private List<GroupMemberEntityNew> mData2 = new ArrayList();
    private Context context;

    public GroupMemberVideo2Adapter(OnRecyclerMultipleClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setData(List<GroupMemberEntityNew> data) {
        // The previous displayed list is cleared, then both fields point at data, so one list
        // object backs both and no copy is made.
        this.mData.clear();
        this.mData = data;
        this.mData2 = data;
        notifyDataSetChanged();
    }

    public void setAllData(List<GroupMemberEntityNew> data) {
        // Adds to the displayed list. Before any non-empty search that list is the same object as
        // mData2, so the new members are searchable. After such a search they join only the
        // filtered list.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<GroupMemberEntityNew> getmData() {
        return mData;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.group_member_video_item2, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ViewGroup layoutOfGotochat = null;
        TextView viewName = null;
        TextView viewId = null;
        CheckBox cbSelect = null;
        ImageView viewAvatar = null;
        TextView viewOwnerFlag = null;
        TextView viewMyselfFlag = null;

        Holder(View view) {
            super(view);
            layoutOfGotochat = (ViewGroup) view.findViewById(R.id.groupchat_groupmember_list_item_contentLL);
            viewName = (TextView) view.findViewById(R.id.groupchat_groupmember_list_item_nameView);
            viewId = (TextView) view.findViewById(R.id.groupchat_groupmember_list_item_idView);
            cbSelect = (CheckBox) view.findViewById(R.id.groupchat_groupmember_list_item_selectCb);
            viewAvatar = (ImageView) view.findViewById(R.id.groupchat_groupmember_list_item_imageView);
            viewOwnerFlag = (TextView) view.findViewById(R.id.groupchat_groupmember_list_item_ownerFlagView);
            viewMyselfFlag = (TextView) view.findViewById(R.id.groupchat_groupmember_list_item_myselfFlagView);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(getAdapterPosition(), 0);
                }
            });

        }

        public void bind(GroupMemberEntityNew bean) {
            // Every bind sets the checkbox visible and both flags hidden, so the owner and self
            // markers are never shown in this list.
            cbSelect.setVisibility(View.VISIBLE);
            viewOwnerFlag.setVisibility(View.GONE);
            viewMyselfFlag.setVisibility(View.GONE);

            // The checked state is read from the entity on each bind, so a recycled row shows the
            // right member's selection.
            cbSelect.setChecked(bean.isSelected());
            // 群成员用户名或群名片的显示逻辑封装到此通用方法
            viewName.setText(GroupsProvider.getNickNameInGroup(bean.getNickname(), bean.getNickname_ingroup()));
            // Avatar loading is handed to ImageCacheLoader with the member's uid, the avatar file
            // name and default_avatar_50_3x.
            ImageCacheLoader.loadAvatarImgWithGlide(context, bean.getUser_uid(), bean.getUserAvatarFileName(),
                    viewAvatar, 6, R.drawable.default_avatar_50_3x, false, false);

        }
    }

    /**
     * 用于搜索，提供一个搜索自定义逻辑
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            //执行搜索
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query returns the full list object itself, so clearing the search
                // brings back every member.
                String charString = constraint.toString();
                List<GroupMemberEntityNew> result;
                if (charString.isEmpty()) {
                    result = mData2;
                } else {
                    List<GroupMemberEntityNew> filteredList = new ArrayList<>();
                    // Matching is a case-sensitive substring test on getNickname only, not on the
                    // in-group name shown in the row. For example, the query "an" matches "Joanna"
                    // but not "ANNA".
                    for (GroupMemberEntityNew friends : mData2) {

                        //这里根据需求，添加匹配规则
                        if (friends.getNickname().contains(charString)) {
                            filteredList.add(friends);
                        }
                    }

                    // performFiltering runs on the Filter worker thread. publishResults sets the
                    // list on the main thread before redrawing.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            //搜索经过发在此显示，查询的结果在框架里泛型为：filterResults.values
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the displayed list changes; mData2 stays as the source for the next query.
                mData = (ArrayList<GroupMemberEntityNew>) results.values;

                notifyDataSetChanged();
            }
        };
    }
}
