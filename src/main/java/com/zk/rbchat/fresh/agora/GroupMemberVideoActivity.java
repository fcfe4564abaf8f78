/*
 * Lets the user pick members of a group and invite them to a multi-person video call. init fetches
 * the group's members, removes the entry matching u's uid and any member whose uid appears in the
 * idList extra, and shows the rest in rv2. Each row tap reaches onclick, which flips that member's
 * selected flag and rebuilds the selected strip in rv1. The confirm button gathers the selected
 * ids and names, posts a token request, and passes the response to IMCallUtil.multiVideo before
 * closing; typing in the search field filters the member list through the adapter's filter.
 */
package com.zk.rbchat.fresh.agora;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selsatec.android.widget.BaseNewActivity;
import com.example.http.HttpClient;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.renvovan.rbchat.R;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.rbchat.fresh.adapter.GroupMemberVideo2Adapter;
import com.zk.rbchat.fresh.adapter.VideoSelectedAdapter;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.util.ArrayList;
import java.util.List;
import com.zk.rbchat.ServerSetting;

public class GroupMemberVideoActivity extends BaseNewActivity implements OnRecyclerMultipleClickListener {

    private EditText edit;
    private ImageView ivClose;
    private TextView tvOk;
    private ImageView ivAvatar;
    private TextView tvName;
    private RecyclerView rv1;
    private RecyclerView rv2;
    /**
     * Horizontal strip of the currently selected members, replaced with the output of getSelect
     * after every tap.
     */
    private VideoSelectedAdapter mAdapter;
    /**
     * The isSelected flags on this adapter's items are the only record of the selection;
     * getSelect, onclick and the confirm handler all read them from getmData.
     */
    private GroupMemberVideo2Adapter groupListAdapter;

    /**
     * Group id from the intent, used both to fetch the members and as the room value of the token
     * request and the call.
     */
    private String gId;
    /**
     * Replaced in init by the idList extra, so it becomes null when that extra is absent; when
     * non-empty, matching members are hidden and it is passed on to multiVideo.
     */
    private String videoList = "";

    @Override
    public int setInflateId() {
        return R.layout.groupchat_groupmember_list_video;
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void init() {

        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);

        gId = getIntent().getStringExtra("gId");
        videoList = getIntent().getStringExtra("idList");
        // Closing finishes the screen without sending any request.
        findViewById(R.id.ivClose).setOnClickListener(v -> {
            finish();
        });

        tvOk = ((TextView) findViewById(R.id.tvOk));
        ivAvatar = ((ImageView) findViewById(R.id.ivAvatar));
        tvName = ((TextView) findViewById(R.id.tvName));
        rv1 = ((RecyclerView) findViewById(R.id.rv1));
        rv2 = ((RecyclerView) findViewById(R.id.rv2));
        edit = ((EditText) findViewById(R.id.edit));

        GlideUtil.displayRound(this, AvatarHelper.getUserAvatarDownloadURL2022(u.getUser_uid()), ivAvatar, 6, true);
        tvName.setText(u.getNickname());

        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new VideoSelectedAdapter(this);
        rv1.setAdapter(mAdapter);

        rv2.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the listener routes each row tap to onclick.
        groupListAdapter = new GroupMemberVideo2Adapter(this, this);
        rv2.setAdapter(groupListAdapter);

        // The request body is the Gson JSON of the object built by
        // submitGetGroupMembersListFromServer for gId.
        HttpUtil.queryGroupPersonList(new Gson().toJson(HttpRestHelper.submitGetGroupMembersListFromServer(gId)), Tag,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        List<GroupMemberEntityNew> mData2 = (List<GroupMemberEntityNew>) JSONArray.parseArray(data, GroupMemberEntityNew.class);
                        // Drop the local user and members already in the video call
                        for (int i = 0; i < mData2.size(); i++) {
                            if (mData2.get(i).getUser_uid().equals(u.getUser_uid())) {

                                mData2.remove(i);
                                // Stepping i back after a removal keeps the next member from being
                                // skipped: with [A, B, C] and B removed at i = 1, i drops to 0,
                                // the loop raises it to 1, and C is checked next.
                                i--;
                            } else if (!StringUtils.isEmpty(videoList) && videoList.contains(mData2.get(i).getUser_uid())) {
                                // The isEmpty test runs before contains, so a null videoList is
                                // never searched; the match is a contains test on the raw
                                // videoList text.
                                mData2.remove(i);
                                i--;
                            }
                        }
                        // The adapter shows the pruned list; nothing is selected until the user
                        // taps.
                        groupListAdapter.setData(mData2);
                    }
                });

        tvOk.setOnClickListener(v -> {
            GroupMemberEntityNew data;
            // With nothing selected a short toast asks the user to pick members, and no request is
            // sent.
            if (getSelect().size() == 0) {
                ToastUtils.showShort("请选择群人员");
                return;
            } else {
                // Both lists are filled in the same loop, so index n of idList and index n of
                // nameList always describe the same member.
                List<String> idList = new ArrayList<>();
                List<String> nameList = new ArrayList<>();
                for (int i = 0; i < groupListAdapter.getmData().size(); i++) {
                    data = groupListAdapter.getmData().get(i);
                    if (data.isSelected()) {
                        idList.add(data.getUser_uid());
                        nameList.add(data.getNickname());
                    }
                }

                // Request body: room holds gId, and identity holds u's uid and nickname serialized
                // to a string, so the server receives identity as JSON text inside a string field
                // rather than as a nested object.
                JSONObject paramJson = new JSONObject();
                paramJson.put("room", gId);
                JSONObject i = new JSONObject();
                i.put("userId", u.getUser_uid());
                i.put("userName", u.getNickname());
                paramJson.put("identity", i.toJSONString());

                HttpClient.getInstance()
                        .postIM(ServerSetting.map("http://203.0.113.10:50001/app/getToken"), Tag)
                        .upJson(paramJson.toJSONString())
                        .execute(new HttpCallback() {
                            @Override
                            public void onSuccess(int code, String msg, String data) {
                                // TokenBean getters return empty strings for missing values, so
                                // multiVideo never gets a null token or URL. The screen finishes
                                // only after this success callback, so it stays open while the
                                // request is pending.
                                TokenBean bean = new Gson().fromJson(data, TokenBean.class);
                                IMCallUtil.multiVideo(GroupMemberVideoActivity.this, idList, nameList, gId, bean.getToken(), bean.getClientUrl(), videoList);
                                finish();
                            }
                        });
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit filters with the whole current text, not only the changed part.
                groupListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * click is a position in getmData. The tapped member's flag is flipped, rv1 is rebuilt from
     * getSelect, and the button shows the count; with 3 members selected it reads 确定(3).
     */
    @Override
    public void onclick(int click, int type) {
        GroupMemberEntityNew data = groupListAdapter.getmData().get(click);
        groupListAdapter.getmData().get(click).setSelected(!data.isSelected());
        List<GroupMemberEntityNew> mData = getSelect();
        mAdapter.setData(mData);
        tvOk.setText(String.format("确定(%d)", mData.size()));
        // A full refresh redraws every row, including the toggled one.
        groupListAdapter.notifyDataSetChanged();
    }

    /**
     * Scans every member in adapter order and returns a new list each call, empty when nothing is
     * selected.
     */
    private List<GroupMemberEntityNew> getSelect() {
        List<GroupMemberEntityNew> mData = new ArrayList<>();
        for (int i = 0; i < groupListAdapter.getmData().size(); i++) {
            if (groupListAdapter.getmData().get(i).isSelected()) {
                mData.add(groupListAdapter.getmData().get(i));
            }
        }
        return mData;
    }
}
