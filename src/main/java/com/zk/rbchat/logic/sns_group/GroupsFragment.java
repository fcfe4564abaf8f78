/*
 * Lists the user's groups in a RecyclerView fed by a GroupsViewModel shared with the host
 * activity. On each resume, and each time the fragment becomes visible inside a pager, it asks the
 * view model to reload. The LiveData observer then pushes the result into the adapter and shows
 * the content. The "type" argument switches between browsing and selecting. When browsing, a tap
 * opens the group's chat. In selection mode (type 2) only owned groups are listed, and a tap posts
 * the chosen group on the event bus and closes the activity. When the list is empty, a
 * create-group entry takes its place.
 */
package com.zk.rbchat.logic.sns_group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.android.widget.DataLoadableFragment;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.sns_group.viewmodel.GroupsViewModel;
import com.zk.rbchat.utils.EventBusUtil;
import com.zk.rbchat.utils.ActivityRequestCode;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.PreferencesToolkits;

import java.util.ArrayList;
import java.util.List;
import com.zk.rbchat.ServerSetting;

/**
 * 群组列表 Fragment
 */
public class GroupsFragment extends DataLoadableFragment
{
    private final static String TAG = "GroupsFragment";

    private RecyclerView groupListView;

    private ViewGroup addGroupLL  = null;

    private LinearLayoutManager layoutManager = null;

    private GroupsListAdapter groupListAdapter;

    private int type = 0;//2：选择群聊

    private GroupsViewModel viewModel4Groups;

    /**
     * 使用ViewPage + Fragment时的处理。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // The adapter is set only once the views are built, so a visibility callback that arrives
        // earlier skips the reload.
        if(groupListAdapter !=null && isVisibleToUser)
        {
            Log.i(TAG, "@@@@2 AA-setUserVisibleHint已被调用，马上开始 loadGroupsData... "+System.currentTimeMillis());
            viewModel4Groups.loadGroupsData();
        }
    }

    @Override
    protected int contentLayout() {
        return R.layout.groupchat_groups_fragment;
    }

    @Override
    public void onCreateAfter() {
        // Scoping the view model to the activity lets the fragment and its host share one instance
        // and its LiveData.
        viewModel4Groups = ViewModelProviders.of(getActivity()).get(GroupsViewModel.class);
    }

    /**
     * 实现跟setUserVisibleHint()一样的触发效果（立即刷新群组列表Tab界面的数据源）。
     *
     * @see #setUserVisibleHint(boolean)
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "@@@@2 AA-onResume已被调用，马上开始 loadGroupsData... "+System.currentTimeMillis());
        // Reloads on every resume, so the list is refreshed after returning from any screen this
        // one started.
        viewModel4Groups.loadGroupsData();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup userContentContainerLayout){
        View rootView = super.initViews(inflater, userContentContainerLayout);
        // The host must set the arguments; GroupsActivity puts "type" there. A missing key yields
        // 0, which is browsing mode.
        type = getArguments().getInt("type");
        addGroupLL  = (ViewGroup)rootView.findViewById(R.id.groupchat_groups_list_view_addGroupLL);
        initRecyclerView(rootView);
        initDatas();
        return rootView;
    }

    @Override
    protected void initListeners() {
        // Only the empty-state entry starts group creation here, and its result comes back through
        // onActivityResult below.
        addGroupLL.setOnClickListener(v -> gotoCreateGroup());
    }

    private void initRecyclerView(View rootView) {
        groupListView = (RecyclerView) rootView.findViewById(R.id.groupchat_groups_list_listView);
        // Declares that adapter changes never resize the RecyclerView itself, letting it skip a
        // full layout pass.
        groupListView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(c(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(c(), R.drawable.groupchat_groups_listview_divider));
        groupListView.addItemDecoration(decoration);

        layoutManager = new LinearLayoutManager(c());
        groupListView.setLayoutManager(layoutManager);

        groupListAdapter = new GroupsListAdapter(a(), pos -> {
            // The position indexes the adapter's current list, which in selection mode is the
            // filtered owner-only list, so the tapped row and the entity match.
            GroupEntity dto = (GroupEntity) groupListAdapter.getListData().get(pos);
            if (null != dto)
            {
                if(type == 2)
                {
                    // Selection mode hands the group to event bus subscribers instead of opening a
                    // chat, then closes the picker.
                    EventBusUtil.post(dto);
                    getActivity().finish();
                }
                else
                {
                    startActivity(IntentFactory.createGroupChatIntent(getActivity(), dto.getG_id(), dto.getG_name()));
                }
            }
        });
        groupListView.setAdapter(groupListAdapter);
    }

    private void initDatas() {
        // Observing with the fragment as owner ties the subscription to its lifecycle, and each
        // posted value is handed to the adapter as a whole list.
        viewModel4Groups.getGroupsLiveData().observe(this, groupsData -> {
            if (groupsData != null) {

                if(type == 2)
                {
                    // 选择群聊时只列出自己是群主的群
                    List<GroupEntityNew> groupEntityNews = new ArrayList<>();
                    for(int i = 0;i<groupsData.size();i++)
                    {
                        // Example: of three groups where isGroupOwner is true only for the second
                        // one's owner uid, the adapter receives a one-element list.
                        if(GroupsProvider.isGroupOwner(((GroupEntityNew) groupsData.get(i)).getG_owner_user_uid()))
                        {
                            groupEntityNews.add(((GroupEntityNew) groupsData.get(i)));
                        }
                    }
                    groupListAdapter.setListData(groupEntityNews);
                }
                else
                {
                    groupListAdapter.setListData(groupsData);

                }
            }
            // Runs even when the value is null, so the previous list stays on screen while the
            // loading state is still replaced by the content.
            groupListAdapter.notifyDataSetChanged();
            showContent();
            Log.i(TAG, "@@@@2【GroupsFragment】收到reload完成的postValue！");
        });
    }

    /**
     * 转到“手动创建新群”界面。
     */
    public static void gotoCreateGroup(Activity activity, String preGID){
        // Starting from the given activity sends the result to that activity's onActivityResult,
        // not to this fragment's.
        Intent intent = IntentFactory.createGroupMemberActivityIntent(activity, 0
                , null, true, preGID);
        // The request code must match the check in onActivityResult, or the list will not
        // refresh after a group is created.
        activity.startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_FOR_CREATE_GROUP);
    }

    /**
     * 从本界面转到“手动创建新群”界面：由本 fragment 发起，建群的结果回到本 fragment 的 onActivityResult。
     */
    public void gotoCreateGroup(){
        // Passes a null preGID, unlike the static overload, which lets the caller supply one.
        startActivityForResult(IntentFactory.createGroupMemberActivityIntent(getActivity(), 0
                , null, true, null), ActivityRequestCode.REQUEST_CODE_FOR_CREATE_GROUP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ActivityRequestCode.REQUEST_CODE_FOR_CREATE_GROUP){
            if (resultCode == Activity.RESULT_OK){
                // Only a successful create redraws the visible rows; a cancelled create leaves the
                // list untouched.
                notifyVisibleDataSetChanged(layoutManager, groupListAdapter);
            }
        }
        else{
            Log.d(TAG, "!!! onActivityResult-> requestCode="+requestCode);
        }
    }

    private class LinearViewHolder extends RecyclerView.ViewHolder
    {
        ViewGroup layoutOfGotochat = null;
        TextView viewGroupName = null;
        TextView viewCreateTime = null;
        TextView viewMemberCount = null;
        ImageView viewGroupIcon = null;
        ImageView viewOwnerIcon = null;
        ImageView viewSilentIcon = null;

        public LinearViewHolder(View view)
        {
            super(view);
            layoutOfGotochat = view.findViewById(R.id.groupchat_groups_list_item_contentLL);
            viewGroupName = view.findViewById(R.id.groupchat_groups_list_item_nameView);
            viewMemberCount = view.findViewById(R.id.groupchat_groups_list_item_membernumView);
            viewGroupIcon = view.findViewById(R.id.groupchat_groups_list_item_imageView);
            viewOwnerIcon = view.findViewById(R.id.groupchat_groups_list_item_ownerView);
            viewCreateTime = view.findViewById(R.id.groupchat_groups_list_item_createTimeView);
            viewSilentIcon = view.findViewById(R.id.groupchat_groups_list_item_silentIconView);
        }
    }

    private class GroupsListAdapter extends ARecyclerViewAdapter<GroupEntityNew>
    {
        public GroupsListAdapter(Activity context, OnItemClickListener onItemClickListener)
        {
            // The base class keeps the item layout id and the click listener; onCreateViewHolder
            // inflates that layout without attaching it.
            super(context, R.layout.groupchat_groups_fragment_list_item, onItemClickListener);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            View layout = layoutInflater.inflate(this.itemResId, parent,false);
            return new LinearViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position)
        {
            super.onBindViewHolder(holder, position);

            LinearViewHolder userHolder = (LinearViewHolder) holder;
            GroupEntityNew dto = listData.get(position);

            userHolder.viewGroupName.setText(dto.getG_name());
            // Example: a member count of 5 is shown as "(5人)".
            userHolder.viewMemberCount.setText("("+dto.getG_member_count()+"人)");
            // INVISIBLE rather than GONE keeps the owner badge's space, so rows line up whether or
            // not the user owns the group.
            userHolder.viewOwnerIcon.setVisibility(GroupsProvider.isGroupOwner(dto.getG_owner_user_uid())?View.VISIBLE:View.INVISIBLE);
            userHolder.viewCreateTime.setText("创建于："+dto.getCreate_time());

            // 消息提示音关闭时显示免打扰图标
            boolean canOpenSound = PreferencesToolkits.isChatMsgToneOpen(GroupsFragment.this.getActivity(), dto.getG_id());
            userHolder.viewSilentIcon.setVisibility(canOpenSound ? View.GONE : View.VISIBLE);

            // Clearing any pending Glide request and resetting to the default icon stops a
            // recycled row from showing the previous group's image while the new one loads.
            Glide.with((Context) context).clear(userHolder.viewGroupIcon);
            userHolder.viewGroupIcon.setImageResource(R.drawable.groupchat_groups_icon_default);
            // Rows without a group id keep the default icon.
            if(dto.getG_id()!=null)
                ImageCacheLoader.loadGroupImgWithGlide(Glide.with(getContext()),dto.getG_id(), userHolder.viewGroupIcon, 7, false, -1);
        }

        @Override
        protected void dataSetChanged()
        {
            // An empty list shows only the create-group entry, and any data shows only the list.
            boolean hasData = this.getListData().size() > 0;

            addGroupLL.setVisibility(hasData ? View.GONE : View.VISIBLE);
            groupListView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        }
        
        
    }

    /**
     * Builds the download URL for a group avatar file through ServerSetting.map, adding the local
     * user's uid and the file name with ".jpg" appended. It returns null when there is no local
     * user info, so callers must handle null. Example: file name "g1" gives a URL ending in
     * "&file_name=g1.jpg".
     */
    public static  String getGroupAvatarDownloadURL(String fileName)
    {
        String url = null;

        if(MyApplication.getInstance2().getIMClientManager().getLocalUserInfo() != null)
        {
             url = ServerSetting.map("http://203.0.113.10:8081/api/file/binaryDownloader?action=gavartar_d")
                    +"&user_uid="+ MyApplication.getInstance2().getIMClientManager().getLocalUserInfo().getUser_uid()
                    +"&file_name="+fileName+".jpg";
        }
        return url;
    }

}
