/*
 * Shows the group's administrators, other than the owner, in a five-column grid and lets the user
 * open the member picker to add or remove administrators. Every onResume fetches the member list
 * from the server. getAdmin keeps members flagged as admin whose uid differs from the owner's,
 * records their uids in adminUserId, appends two placeholder entries with uids "-1" and "-2", and
 * hands the list to the adapter through loadData. Tapping a placeholder starts the member activity
 * for a result, passing gId, the owner check and the current admin uids. Tapping a delete button
 * removes that entry locally and reports it to onItemClick, which collects it in mSelectList so
 * that going back asks for confirmation.
 */
package com.zk.rbchat.logic.sns_group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.selsatec.android.widget.BaseNewActivity;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.callback.OnItemClickListener;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.IntentFactory;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.widget.BaseRecycleViewAdapter;
import com.zk.rbchat.widget.MediaGridInset;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理员
 */
public class GroupAdminActivity extends BaseNewActivity implements View.OnClickListener, OnItemClickListener<GroupMemberEntityNew> {
    TextView widget_title_textView, widget_title_left_generalBtn;
    View il_title;
    RecyclerView recylerview;
    /**
     * mLists is rebuilt on each server reply; mSelectList starts null and only grows through
     * onItemClick.
     */
    private List<GroupMemberEntityNew> mSelectList, mLists;
    private String gId;
    /**
     * Uids of the non-owner admins from the latest reply, joined into one string and passed to the
     * member picker.
     */
    private List<String> adminUserId = new ArrayList<>();//管理员集合
    private RosterElementEntity localUserInfo;
    private AdminAdapter dynamicSeeAdapter;
    private GroupEntity groupEntity;

    @Override
    public void initToolbar() throws Exception {
        setLightStatusBarForM(true);
    }

    @Override
    public void init() throws Exception {
        gId = getIntent().getStringExtra("gId");

        // Makes the status bar translucent over the title bar, with alpha 0.
        StatusBarUtil.setTranslucentForImageView(this, 0, il_title = findViewById(R.id.il_title));

        widget_title_textView = findViewById(R.id.widget_title_textView);
        widget_title_left_generalBtn = findViewById(R.id.widget_title_left_generalBtn);


        recylerview = findViewById(R.id.recylerview);


        findViewById(R.id.widget_title_left_backBtn).setOnClickListener(this);
        widget_title_left_generalBtn.setOnClickListener(this);

        // The title-bar action button starts hidden and disabled; onItemClick enables it, and no
        // code in this class changes its visibility.
        widget_title_left_generalBtn.setVisibility(View.GONE);
        widget_title_left_generalBtn.setText(R.string.video_call_out_over);
        widget_title_left_generalBtn.setEnabled(false);
        widget_title_left_generalBtn.setBackgroundResource(R.drawable.bg_btn_save);


        // Read once from the local group cache; getAdmin reads its owner uid in every reply, so
        // this must be set before the first reply arrives.
        groupEntity = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoByGid(gId);


        // Five columns, matching the span count of 5 given to MediaGridInset with spacing 25.
        recylerview.setLayoutManager(new GridLayoutManager(this, 5));
        recylerview.addItemDecoration(new MediaGridInset(5, 25, false));


    }



    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up admin changes made in the member picker started from
        // this screen.
        getAdmin();
    }

    //将管理员列表显示到界面
    private void loadData() {
        localUserInfo = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
        // The adapter and its click listener are created once; later calls only refresh its data.
        if (dynamicSeeAdapter==null){
            dynamicSeeAdapter = new AdminAdapter(this);
            dynamicSeeAdapter.setOnItemClickListener(this::onItemClick);
            recylerview.setAdapter(dynamicSeeAdapter);
        }

        dynamicSeeAdapter.refreshData(mLists);
        widget_title_textView.setText("群管理员");
    }

    @Override
    public void onItemClick(GroupMemberEntityNew object, int position) {
        if (mSelectList == null) {
            mSelectList = new ArrayList<>();
        }
        // Entries are appended without a duplicate check, and any non-empty selection makes back
        // ask for confirmation.
        mSelectList.add(object);
        widget_title_left_generalBtn.setEnabled(true);
    }

    @Override
    public void onBackPressed() {
        // With pending removals, back shows a confirm dialog instead of leaving at once.
        if (mSelectList != null && mSelectList.size() > 0) {
            exitDialogTip();
        } else super.onBackPressed();
    }

    private void exitDialogTip() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_tip) {
            TextView content;
            TextView title;

            @Override
            public void onBind(CustomDialog dialog, View v) {
                content = v.findViewById(com.king.zxing.R.id.content);
                content.setText(R.string.mine_confirm_giveup_change);
                title = v.findViewById(com.alipay.sdk.R.id.title);
                title.setText(R.string.general_tip);
                v.findViewById(R.id.btn_cancel).setOnClickListener(button -> dialog.dismiss());
                // Confirm dismisses the dialog and then finishes, dropping the local removals.
                v.findViewById(R.id.btn_confirm).setOnClickListener(button -> {
                    dialog.dismiss();
                    GroupAdminActivity.this.finish();
                });
            }
        }).setAlign(CustomDialog.ALIGN.CENTER);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.widget_title_left_backBtn) {
            finish();

        }
    }

    private void getAdmin() {
        HttpUtil.queryGroupPersonList(new Gson().toJson(HttpRestHelper.submitGetGroupMembersListFromServer(gId)), Tag, new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // A fresh list on each reply, so entries from an earlier fetch never linger;
                // adminUserId is cleared for the same reason.
                mLists = new ArrayList<>();
                adminUserId.clear();
                //处理转换的结果
                for (GroupMemberEntityNew gmen : JSONArray.parseArray(data, GroupMemberEntityNew.class)) {
                    // Keeps admin flag 1 minus the owner, e.g. owner "100" with members 100
                    // (admin), 200 (admin) and 300 (not admin) keeps only 200.
                    if (gmen.getIsAdmin() == 1 && !groupEntity.getG_owner_user_uid().equals(gmen.getUser_uid())) {
                        mLists.add(gmen);
                        adminUserId.add(gmen.getUser_uid());
                    }
                }
                // The two placeholders are appended after the real admins, so they always fill the
                // last two cells; the adapter draws and handles them by these uids.
                GroupMemberEntityNew gmen = new GroupMemberEntityNew();
                gmen.setUser_uid("-1");
                GroupMemberEntityNew gmen1 = new GroupMemberEntityNew();
                gmen1.setUser_uid("-2");
                mLists.add(gmen);//添加加号
                mLists.add(gmen1);//添加减号
                loadData();
            }
        });
    }

    @Override
    public int setInflateId() {
        return R.layout.activity_group_admin;
    }


    class AdminAdapter extends BaseRecycleViewAdapter<GroupMemberEntityNew, AdminAdapter.Vh> {
        /**
         * Controls the delete buttons; it is false by default, so they stay hidden until
         * setmDel(true).
         */
        private boolean mDel;

        public AdminAdapter(Context context) {
            super(context);
        }

        @Override
        public List<GroupMemberEntityNew> getList() {
            return mList;
        }

        /**
         * 是否显示删除按钮
         *
         * @param del
         */
        public void setmDel(boolean del) {
            mDel = del;
        }

        @Override
        public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Vh(mInflater.inflate(R.layout.item_group_admin, parent, false));
        }

        @Override
        public void onBindViewHolder(Vh holder, int position) {
            holder.setData(mList.get(position), position);
        }

        /**
         * The position comes from the tag set in setData; a tag past the end of the list is
         * ignored.
         */
        private View.OnClickListener onClickListener = v -> {
            int position = (int) v.getTag();
            if (position >= mList.size()) {
                return;
            }
            // The "-1" placeholder opens the member picker with argument 5, the group id, the
            // owner check and the joined admin uids, under request code 1018.
            if (mList.get(position).getUser_uid().equals("-1")) {


                ActivityCompat.startActivityForResult(GroupAdminActivity.this,
                        IntentFactory.createGroupMemberActivityIntent(mContext, 5, gId,
                                GroupsProvider.isGroupOwner(MyApplication.getInstance(mContext)
                                                .getIMClientManager().getGroupsProvider()
                                                .getGroupInfoByGid(gId).getG_owner_user_uid())
                                , OtherUtil.strListToString(adminUserId)), 1018, null);
                return;

            } else if (mList.get(position).getUser_uid().equals("-2")) {

                // The "-2" placeholder opens the same picker with argument 6, the same extras and
                // the same request code.
                ActivityCompat.startActivityForResult(GroupAdminActivity.this,
                        IntentFactory.createGroupMemberActivityIntent(mContext, 6, gId,
                                GroupsProvider.isGroupOwner(MyApplication.getInstance(mContext)
                                                .getIMClientManager().getGroupsProvider()
                                                .getGroupInfoByGid(gId).getG_owner_user_uid())
                                , OtherUtil.strListToString(adminUserId)), 1018, null);
            }

        };
        /**
         * Reports the item before dropping it, always with position 0; e.g. [A, B, "-1", "-2"]
         * with position 0 deleted becomes [B, "-1", "-2"], and a full redraw rebinds every tag.
         */
        private View.OnClickListener onClickListener2 = v -> {
            int position = (int) v.getTag();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mList.get(position), 0);
            }
            mList.remove(position);
            notifyDataSetChanged();
        };

        class Vh extends RecyclerView.ViewHolder {
            ImageView iv_avatar;
            TextView tv_name;
            View btn_del;

            public Vh(View v) {
                super(v);
                iv_avatar = v.findViewById(R.id.iv_avatar);
                tv_name = v.findViewById(R.id.tv_name);
                btn_del = v.findViewById(R.id.btn_del);
                btn_del.setOnClickListener(onClickListener2);
                v.setOnClickListener(onClickListener);
            }

            void setData(GroupMemberEntityNew path, int position) {
                // Both listeners read their position from these tags, so a full
                // notifyDataSetChanged after each removal keeps them current.
                itemView.setTag(position);
                btn_del.setTag(position);
                // Placeholders get fixed icons with no background and no name; real members get a
                // rounded avatar loaded by uid plus their nickname.
                if (path.getUser_uid().equals("-1")) {
                    iv_avatar.setBackground(null);
                    iv_avatar.setImageResource(R.mipmap.dynamic_see_add);
                    tv_name.setText("");

                } else if (path.getUser_uid().equals("-2")) {
                    iv_avatar.setBackground(null);
                    iv_avatar.setImageResource(R.mipmap.dynamic_see_del);
                    tv_name.setText("");
                } else {
                    GlideUtil.displayRound(mContext, AvatarHelper.getUserAvatarDownloadURL2022(path.getUser_uid()), iv_avatar, 4, true);
                    tv_name.setText(path.getNickname());
                }
                if (mDel) {//显示删除
                    btn_del.setVisibility(View.VISIBLE);
                } else {
                    btn_del.setVisibility(View.GONE);
                }

            }
        }
    }
}
