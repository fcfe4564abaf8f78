/*
 * Lists the members of group gId who may grab red envelopes, shown as a five-column grid of avatar
 * tiles. Each onResume reloads the list from "redEnvelopeGroupPermission/queryList" and rebuilds
 * mLists as the server members followed by two marker entries with uid "-1" (add tile) and "-2"
 * (remove tile). loadData then builds the adapter once and refreshes it. Tapping a marker tile
 * opens the group member picker in mode 9 or 10. A tile's delete button passes its item to
 * onItemClick, which records it in mSelectList and removes it from the grid. After that, a back
 * press asks for confirmation first.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.callback.OnItemClickListener;
import com.zk.rbchat.fresh.bean.JRedBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.widget.BaseRecycleViewAdapter;
import com.zk.rbchat.widget.MediaGridInset;

import java.util.ArrayList;
import java.util.List;

public class GroupNoRedActivity extends BaseNewActivity implements View.OnClickListener, OnItemClickListener<JRedBean> {

    /**
     * Group id from the "gId" extra, used by the query and by both picker intents.
     */
    private String gId;
    TextView widget_title_textView, widget_title_left_generalBtn, tv_tip;
    RecyclerView recylerview;
    View il_title;
    private AdminAdapter dynamicSeeAdapter;
    /**
     * Items removed with a tile's delete button; created on first use, and a non-empty list makes
     * back press ask for confirmation.
     */
    private List<JRedBean> mSelectList;
    /**
     * Server members plus the two marker entries, rebuilt on every response.
     */
    private List<JRedBean> mLists;
    private RosterElementEntity localUserInfo;

    @Override
    public void initToolbar() throws Exception {
        setLightStatusBarForM(true);
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_dynamic_see_per;
    }

    @Override
    public void init() throws Exception {
        gId = getIntent().getStringExtra("gId");
        // il_title is assigned inside the argument, so the title bar is the view the status bar
        // helper offsets.
        StatusBarUtil.setTranslucentForImageView(this, 0, il_title = findViewById(R.id.il_title));
        widget_title_textView = findViewById(R.id.widget_title_textView);
        widget_title_left_generalBtn = findViewById(R.id.widget_title_left_generalBtn);
        tv_tip = findViewById(R.id.tv_tip);
        recylerview = findViewById(R.id.recylerview);
        findViewById(R.id.widget_title_left_backBtn).setOnClickListener(this::onClick);
        widget_title_left_generalBtn.setOnClickListener(this::onClick);
        tv_tip.setText("允许抢红包人员");
        widget_title_left_generalBtn.setVisibility(View.GONE);
        widget_title_left_generalBtn.setText(R.string.video_call_out_over);
        widget_title_left_generalBtn.setEnabled(false);
        widget_title_left_generalBtn.setBackgroundResource(R.drawable.bg_btn_save);
        // Five columns; the inset decoration takes the same span count of 5.
        recylerview.setLayoutManager(new GridLayoutManager(this, 5));
        recylerview.addItemDecoration(new MediaGridInset(5, 25, false));
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the member picker show when the user
        // returns.
        getJred();
    }

    private void loadData() {
        localUserInfo = MyApplication.getInstance(GroupNoRedActivity.this).getIMClientManager().getLocalUserInfo();
        // The adapter is created and attached only once; later loads just pass the new list to
        // refreshData.
        if (dynamicSeeAdapter == null) {
            dynamicSeeAdapter = new AdminAdapter(this);
            dynamicSeeAdapter.setOnItemClickListener(this::onItemClick);
            recylerview.setAdapter(dynamicSeeAdapter);
        }
        dynamicSeeAdapter.refreshData(mLists);
        widget_title_textView.setText("允许抢红包人员");
    }

    @Override
    public void onItemClick(JRedBean info, int position) {
        if (mSelectList == null) {
            mSelectList = new ArrayList<>();
        }
        mSelectList.add(info);
        widget_title_left_generalBtn.setEnabled(true);
    }

    /**
     * Cancel only closes the dialog; confirm closes it and finishes, dropping the recorded
     * removals.
     */
    private void exitDialogTip(){
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_tip) {
            TextView content, title;

            @Override
            public void onBind(CustomDialog dialog, View v) {
                content = v.findViewById(R.id.content);
                content.setText(R.string.mine_confirm_giveup_change);
                title = v.findViewById(R.id.title);
                title.setText(R.string.general_tip);
                v.findViewById(R.id.btn_cancel).setOnClickListener(v1 -> dialog.dismiss());
                v.findViewById(R.id.btn_confirm).setOnClickListener(v1 -> {
                    dialog.dismiss();
                    finish();
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Example: after one delete, size is 1, so the dialog appears; with no deletes, back works
        // as usual.
        if (mSelectList != null && mSelectList.size() > 0) {
           exitDialogTip();
        }else super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back button finishes at once, without the confirmation that onBackPressed
            // shows.
            case R.id.widget_title_left_backBtn:
                finish();
                break;
        }
    }


    private void getJred() {
        HttpClient.getInstance().get("redEnvelopeGroupPermission/queryList",Tag)
                .params("groupId", gId, new boolean[0])
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        // A fresh list on each response keeps repeated resumes from stacking
                        // copies in the grid.
                        mLists = new ArrayList<>();
                        List<JRedBean> list = JSONObject.parseArray(data, JRedBean.class);
                        for (JRedBean item : list) {
                            mLists.add(item);
                            adminUserId.add(item.getUserUid());
                        }
                        // The markers always come last; with 3 members, positions 3 and 4 are the
                        // add and remove tiles.
                        mLists.add(new JRedBean("-1"));
                        mLists.add(new JRedBean("-2"));
                        loadData();
                    }
                });
    }

    /**
     * Collects the uid of every member returned by each query response.
     */
    private List<String> adminUserId = new ArrayList<>();


    /**
     * Inner class, so its click handlers can read gId and start activities for result on this
     * screen.
     */
    class AdminAdapter extends BaseRecycleViewAdapter<JRedBean, AdminAdapter.Vh> {
        /**
         * Controls the delete button on every tile; it starts false, so the buttons stay hidden.
         */
        private boolean mDel;
        public AdminAdapter(Context context) {
            super(context);
        }

        @Override
        public List<JRedBean> getList() {
            return mList;
        }

        public void setmDel(boolean mDel) {
            this.mDel = mDel;
        }

        @Override
        public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Vh(mInflater.inflate(R.layout.item_not_red, parent, false));
        }


        @Override
        public void onBindViewHolder(Vh holder, int position) {
            holder.setData(mList.get(position), position);
        }

        class Vh extends RecyclerView.ViewHolder {
            ImageView iv_avatar;
            TextView tv_name;
            View btn_del;

            public Vh(View itemView) {
                super(itemView);
                iv_avatar = itemView.findViewById(R.id.iv_avatar);
                tv_name = itemView.findViewById(R.id.tv_name);
                btn_del = itemView.findViewById(R.id.btn_del);
                btn_del.setOnClickListener(onClickListener2);
                itemView.setOnClickListener(onClickListener);
            }

            void setData(JRedBean item, int position) {
                // Both views carry the bound position as a tag, and the click listeners read it
                // back to find the item.
                itemView.setTag(position);
                btn_del.setTag(position);
                // Marker entries get a fixed icon and no name instead of an avatar.
                if (item.getUserUid().equals("-1")) {
                    iv_avatar.setBackground(null);
                    iv_avatar.setImageResource(R.mipmap.dynamic_see_add);
                    tv_name.setText("");
                } else if (item.getUserUid().equals("-2")) {
                    iv_avatar.setBackground(null);
                    iv_avatar.setImageResource(R.mipmap.dynamic_see_del);
                    tv_name.setText("");
                } else {
                    // Real members get a rounded avatar loaded from a URL built from their uid,
                    // plus their nickname.
                    GlideUtil.displayRound(mContext, AvatarHelper.getUserAvatarDownloadURL2022(item.getUserUid()), iv_avatar, 4, true);
                    tv_name.setText(item.getNickname());
                }
                if (mDel) {
                    btn_del.setVisibility(View.VISIBLE);
                } else {
                    btn_del.setVisibility(View.GONE);
                }
            }
        }

        private View.OnClickListener onClickListener = view -> {
            int pos = (int) view.getTag();
            // Ignores a tag that points past the current list, for example after items were
            // removed.
            if (pos >= mList.size()) {
                return;
            }
            JRedBean item = mList.get(pos);
            if (item.getUserUid().equals("-1")) {
                // Both tiles open the same picker with request code 0x3fa and differ only in mode,
                // 9 here and 10 for the remove tile; ownership is worked out from the cached
                // group's owner uid.
                startActivityForResult(IntentFactory.createGroupMemberActivityIntent(mContext, 9, gId, GroupsProvider.isGroupOwner(MyApplication.getInstance(mContext).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gId).getG_owner_user_uid()), null), 0x3fa);
            } else if (item.getUserUid().equals("-2")) {
                startActivityForResult(IntentFactory.createGroupMemberActivityIntent(mContext, 10, gId, GroupsProvider.isGroupOwner(MyApplication.getInstance(mContext).getIMClientManager().getGroupsProvider().getGroupInfoByGid(gId).getG_owner_user_uid()), null), 0x3fa);
            }
        };

        private View.OnClickListener onClickListener2 = view -> {
            // The item is passed to the listener before it is removed from the list; the removal
            // only changes the list held here, and no request is sent.
            int pos = (int) view.getTag();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mList.get(pos), 0);
            }
            mList.remove(pos);
            notifyDataSetChanged();
        };
    }
}
