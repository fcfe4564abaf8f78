/*
 * Lists the signed-in user's collected messages and, on a tap, either opens one or forwards it to
 * a single chat. On every resume it fetches page 1 with up to 1000 records and gives them to
 * MineCollectAdapter, keeping mList as the copy that click handlers index into. When the launching
 * intent carries an "Id" extra, a tap opens a confirmation dialog that previews the record by its
 * type and shows the target's avatar. Confirming sends the record's content and type as a private
 * message when the id has 6 characters and as a group message otherwise, with a mute check first
 * for ids longer than 6. Without that extra, a tap opens a detail page chosen by the record's
 * type, and the activity finishes once a send helper notifies its observer.
 */
package com.zk.rbchat.fresh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.R;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.selsatec.android.widget.AsyncBitmapLoader;
import com.selsatec.android.widget.BaseNewActivity;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.zk.bean.GroupEntityNew;
import com.zk.bean.GroupMemberEntityNew;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.cache.GroupsProvider;
import com.zk.rbchat.fresh.adapter.MineCollectAdapter;
import com.zk.rbchat.fresh.bean.MineCollectBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.alarm.model.AlarmDto;
import com.zk.rbchat.logic.chat_friend.utils.MessageHelper;
import com.zk.rbchat.logic.chat_group.utils.GMessageHelper;
import com.zk.rbchat.logic.chat_root.ChatRecordDetailActivity;
import com.zk.rbchat.logic.chat_root.model.FileMeta;
import com.zk.rbchat.logic.chat_root.sendfile.SendFileHelper;
import com.zk.rbchat.logic.chat_root.sendimg.SendImageHelper;
import com.zk.rbchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.zk.rbchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.logic.sns_group.GroupsFragment;
import com.zk.rbchat.network.http.HttpRestHelper;
import com.zk.rbchat.utils.GlideUtil;
import com.zk.rbchat.utils.OtherUtil;
import com.zk.rbchat.widget.OnRecyclerMultipleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The adapter calls back into onclick with the tapped position, which indexes mList, so mList and
 * the adapter's data must stay in step.
 */
public class MineCollectActivity extends BaseNewActivity implements OnRecyclerMultipleClickListener {
    private RecyclerView rv;
    /**
     * Read once in init; loadData uses its uid for the request and the group mute check compares
     * against the same uid.
     */
    RosterElementEntityNew localUserInfo = null;
    private MineCollectAdapter mAdapter;
    /**
     * Replaced, not appended, by each successful load, so positions reported by the adapter refer
     * to the latest fetch.
     */
    private List<MineCollectBean.RecordsDTO> mList = new ArrayList<>();
    /**
     * Target chat id from the intent; non-null switches taps into forwarding mode, and its length
     * chooses private (6) or group sending.
     */
    public String id = null;

    /**
     * Target display name from the intent, shown in the dialog title after the "发送给:" prefix.
     */
    public String name;


    /**
     * Stores the title bar view id in the inherited field before returning the layout to inflate,
     * so the base activity can find its title bar.
     */
    @Override
    public int setInflateId() {
        customeTitleBarResId = R.id.title;
        return com.renvovan.rbchat.R.layout.activity_mine_collect;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private TextView text;
    /**
     * Sets up the views, reads the intent extras and builds the adapter; loadData reads
     * localUserInfo and mAdapter, so both must be set before the first resume triggers it.
     */
    @Override
    public void init() throws Exception {
        setTitle("我的收藏");
        // A missing "Id" extra leaves id null, which keeps onclick in detail-opening mode.
        id=getIntent().getStringExtra("Id");
        name=getIntent().getStringExtra("name");
        text = findViewById(R.id.text);
        rv = findViewById(com.renvovan.rbchat.R.id.rv);
        localUserInfo = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        mAdapter = new MineCollectAdapter(this, this);
        rv.setLayoutManager(new LinearLayoutManager(this));

        rv.setAdapter(mAdapter);
    }

    /**
     * Reloading here refreshes the list after returning from a detail page, not only on first
     * show.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // Asks for page 1 with a page size of 1000, so at most 1000 collected records are ever
        // listed; "getCollect" is passed as the request tag.
        HttpUtil.getCollect(localUserInfo.getUser_uid(), 1, 1000, "getCollect", new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String json) {
               // The response body is mapped straight onto MineCollectBean; getRecords supplies
               // the list shown.
               MineCollectBean bean=new Gson().fromJson(json,MineCollectBean.class);
               // A failed result leaves the adapter and mList unchanged. The list shown before
               // stays on screen.
               if(bean!=null&&bean.getRecords()!=null){
                   mList=bean.getRecords();
                   mAdapter.setData(mList);
                   // An empty result shows the tvTips view and a non-empty one hides it, so the
                   // hint follows each successful reload.
                   if (mList == null || mList.size() == 0) {
                            findViewById(com.renvovan.rbchat.R.id.tvTips).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(com.renvovan.rbchat.R.id.tvTips).setVisibility(View.GONE);
                        }
               }

            }
        });
    }

    @Override
    public void initToolbar() throws Exception {

    }


    /**
     * Forwards the clicked record when a target id was passed in, otherwise opens its detail page.
     *
     * @param index
     * @param position
     */
    @Override
    public void onclick(final int index, int position) {
        // Keeps the tapped position in the index field; the click then branches on whether a
        // forwarding target was passed in.
        this.index=index;
        if (id != null) {
            // Passes the alarm list from the IM client manager together with the tapped position;
            // the dialog previews and sends mList.get(index).
            showTransmitDialog(MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().getAlarmsData().getDataList(),index);

        } else {
            // Type 16 records open ChatRecordDetailActivity, which receives the adapter's
            // chat-detail data plus "from" = 1 and the tapped index; every other type opens
            // MineCollectDetailedActivity with the record's id and the record itself.
            if(mList.get(index).getType()==16){
                Intent intent = new Intent(this, ChatRecordDetailActivity.class); // 跳转转发聊天记录页面
                intent.putExtra("transmitGroupBean",mAdapter.getChatDetailData());
                intent.putExtra("from", 1);
                intent.putExtra("index", index);
                startActivity(intent);
            }else {
                Intent intent=new Intent(this,MineCollectDetailedActivity.class);
                    intent.putExtra("id", mList.get(index).getId());
                intent.putExtra("bean",mList.get(index));
                startActivity(intent);
            }
        }


    }

    /**
     * Position of the last tapped record, written at the start of each onclick.
     */
    private int index;

    //区分群聊和一对一
    public void showTransmitDialog(ArrayList<AlarmDto> list, int pos) {

           // The dialog cannot be dismissed by tapping outside (setCancelable(false)) and uses a
           // translucent black mask, so only the cancel or confirm button closes it.
           CustomDialog.show(new OnBindView<CustomDialog>(com.renvovan.rbchat.R.layout.dialog_transmit) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    // The dialog views are bound into activity fields, so each new dialog
                    // overwrites the references held from the previous one.
                    rlName = v.findViewById(com.renvovan.rbchat.R.id.rl_name);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 5);
                    rlName.setLayoutManager(gridLayoutManager);
                    // The avatar grid holds exactly one cell (TransmitAdapter always reports one
                    // item) showing the target's avatar; the AsyncBitmapLoader is rooted at the
                    // user avatar directory plus "/".
                    rlName.setAdapter(new TransmitAdapter(getApplicationContext(), new AsyncBitmapLoader(
                            AvatarHelper.getUserAvatarSavedDir(
                                    getApplicationContext()) + "/"),id));
                    rlName.setVerticalScrollBarEnabled(false);
                    rlName.setClickable(false);
                    title = v.findViewById(R.id.title);
                    title.setText("发送给:" + name);
                    tvContent = v.findViewById(com.renvovan.rbchat.R.id.tv_content);
                    ivTransmit = v.findViewById(com.renvovan.rbchat.R.id.iv_transmit);

                    btnCancel = v.findViewById(com.renvovan.rbchat.R.id.btn_cancel);
                    btnConfirm = v.findViewById(com.renvovan.rbchat.R.id.btn_confirm);
                    file = v.findViewById(com.renvovan.rbchat.R.id.ll_file);
                    ev_chatcontent_filesize_forFile = v.findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_filesize_forFile);
                    ev_chatcontent_fileicon_forFile = v.findViewById(com.renvovan.rbchat.R.id.ev_chatcontent_fileicon_forFile);
                    mv_chatcontent = v.findViewById(com.renvovan.rbchat.R.id.mv_chatcontent);
                    audio = v.findViewById(com.renvovan.rbchat.R.id.audio);
                    mv_chatcontent_audio = v.findViewById(com.renvovan.rbchat.R.id.mv_chatcontent_audio);
                    // Chooses the preview from the record type: 0 text, 1 image, 6 video, 5 file,
                    // 2 voice; any other type leaves every preview view as the layout sets it and
                    // only the buttons are wired.
                    MineCollectBean.RecordsDTO bean=mList.get(pos);
                    if(bean.getType()==0){//文字
                        tvContent.setVisibility(View.VISIBLE);
                        tvContent.setText(bean.getContent());
                    }else if (bean.getType()==1){//图片
                        ivTransmit.setVisibility(View.VISIBLE);
                        // An image already in the local send directory is shown from disk;
                        // otherwise the thumbnail is downloaded by prefixing "th_" to the stored
                        // name, so a stored "a.jpg" loads "th_a.jpg".
                        File img_file=new File(SendImageHelper.getSendPicSavedDirHasSlash()+bean.getContent());
                        if(img_file.exists()){
                            GlideUtil.display(MineCollectActivity.this,img_file.getPath(),ivTransmit);
                        }else {
                            Glide.with(v)
                                    .load(
                                            SendImageHelper.getImageDownloadURL(MineCollectActivity.this.getApplicationContext(),
                                                    "th_" + bean.getContent(), false)).into(ivTransmit);
                        }
                    }else if(bean.getType()==6){//视频
                        ivTransmit.setVisibility(View.VISIBLE);
                        // Video and file records store FileMeta JSON in content; if parsing
                        // returns null the preview view is made visible but left empty.
                        FileMeta meta = FileMeta.fromJSON(bean.getContent());
                        if (meta != null) {
                        String fileName = meta.getFileName();
                        String fileMd5 = meta.getFileMd5();
                        String remoteThumbURL = ReceivedShortVideoHelper
                                .getShortVideoThumbDownloadURL(
                                        MineCollectActivity.this.getApplicationContext(),
                                        ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName),
                                        fileMd5);
                        GlideUtil.display(MineCollectActivity.this.getApplicationContext(),remoteThumbURL,ivTransmit);
                        }
                    }else if(bean.getType()==5){//文件
                        file.setVisibility(View.VISIBLE);
                        FileMeta meta = FileMeta.fromJSON(bean.getContent());
                        if(meta!=null){
                            String fileName = meta.getFileName();
                            String fileMd5 = meta.getFileMd5();
                            long fileLength = meta.getFileLength();
                            mv_chatcontent.setText(fileName);
                            // Formats the byte length for display, passing 2 as the second
                            // argument to getConvenientFileSize, and picks the file icon from the
                            // file name.
                            ev_chatcontent_filesize_forFile.setText(CommonUtils.getConvenientFileSize(fileLength,2));
                            ev_chatcontent_fileicon_forFile.setImageDrawable(getApplicationContext().getResources().getDrawable(SendFileHelper.getFileIconDrawableId(fileName)));
                        }
                    }else if(bean.getType()==2){//语音
                        audio.setVisibility(View.VISIBLE);
                        String fileName =bean.getContent();
                        // The voice duration is read from the voice file name itself, and shown
                        // with two apostrophes, so a duration of 5 displays as 5''.
                        int duration = SendVoiceHelper.getDurationFromVoiceFileName(fileName);
                        mv_chatcontent_audio.setText(duration + "''");
                    }
                        btnCancel.setOnClickListener(v1 -> {
                            dialog.dismiss();
                        });
                        // The dialog is dismissed before any send starts, so a later mute refusal
                        // or send is reported with a toast or by finishing the activity, not
                        // inside the dialog.
                        btnConfirm.setOnClickListener(v12 -> {
                            dialog.dismiss();
                            // Only ids longer than 6 characters go through the group mute check;
                            // an id of exactly 6 goes straight to a private send, and a shorter
                            // one skips the check but is still sent as a group message by
                            // doSendTextMessage.
                            if (((id.length() > 6))) {
                                final String json = new Gson().toJson(HttpRestHelper.submitGetGroupMembersListFromServer(id));
                                HttpUtil.queryGroupPersonList(json, Tag, new HttpCallback() {
                                    @Override
                                    public void onSuccess(int code, String message, String json) {
                                        // Builds two uid lists from the member response: members
                                        // flagged as admins and members flagged as muted.
                                        List<GroupMemberEntityNew> gmlist = JSONArray.parseArray(json, GroupMemberEntityNew.class);
                                        List<String> strListAdmin = new ArrayList<>();
                                        List<String> strListIsProhibitMsg = new ArrayList<String>();
                                        for (GroupMemberEntityNew gmen : gmlist) {
                                            if (gmen.getIsAdmin() == 1) {
                                                strListAdmin.add(gmen.getUser_uid());
                                            }
                                            if (gmen.getProhibitMsg() == 1) {
                                                strListIsProhibitMsg.add(gmen.getUser_uid());
                                            }
                                        }
                                        GroupEntityNew groupInfoByGid = imc().getGroupsProvider().getGroupInfoByGid(id);

                                        boolean thisGroupOwner = GroupsProvider.isThisGroupOwner(id);//群主
                                        // The owner counts as admin; otherwise the local uid is
                                        // searched for inside the joined admin-uid string.
                                        boolean isGroupAdmin = thisGroupOwner ? true : OtherUtil.strListToString(strListAdmin).contains(localUserInfo.getUser_uid());//管理员
                                        // Despite the name, true means the user may not send: a
                                        // non-admin is blocked when the whole group is muted ("1")
                                        // or when their uid appears in the muted list.
                                        boolean canSned = !isGroupAdmin && (groupInfoByGid.getAllPersonProhibitMsg().equals("1") || OtherUtil.strListToString(strListIsProhibitMsg).contains(localUserInfo.getUser_uid()));//为true不可发言
                                        if (canSned) {
                                            ToastUtils.showShort("你已被禁言");
                                            // A muted user gets a toast and the whole activity
                                            // closes without sending.
                                            finish();
                                        } else {
                                            doSendTextMessage(id,bean.getContent(),bean.getType());
                                        }
                                    }

                                });
                            } else {
                                doSendTextMessage(id,bean.getContent(),bean.getType());
                            }
                        });
                    }
            }).setCancelable(false).setMaskColor(Color.parseColor("#26000000"));
    }

    /**
     * Routes the record's content and type to the private or group send path; in either case the
     * observer finishes the activity when notified.
     */
    private void doSendTextMessage(String uid,String content,int type) {
        // Exactly 6 characters selects the private path; every other length, shorter or longer, is
        // treated as a group id.
        if(uid.length() == 6){
            sendPlainTextMessageImpl(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    finish();
                }
            },uid, content,type);
        }
        else {
            sendGroupPlainTextMessage(new Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    finish();
                }
            },uid,content,type);

        }
    }

    /**
     * Adapts the observer-first argument order to the full overload and passes an empty quote
     * string, so forwarded messages carry no quote.
     */
    public void sendPlainTextMessageImpl(Observer observer,String toUid, String content,int type) {
        sendPlainTextMessageImpl(content,type, observer, toUid, "");
    }

    /**
     * Hands the text, type, observer and quote to MessageHelper, which sends asynchronously and
     * reports back through the observer.
     */
    public void sendPlainTextMessageImpl(String text,int type, Observer observer, String toUid, String quoteStr) {
        MessageHelper.sendPlainTypeMessageAsync(this, toUid, text,type, observer, quoteStr);
    }

    /**
     * Shows the forwarding target's avatar in the dialog grid; it always binds one item whatever
     * id holds.
     */
    private static class TransmitAdapter extends RecyclerView.Adapter<TransmitAdapter.ViewHolder> {


        private final Context context;
        private AsyncBitmapLoader asyncLoader;
        /**
         * The target chat id; its length decides between user and group avatar URLs.
         */
        private String id;

        public TransmitAdapter(Context context, AsyncBitmapLoader asyncLoader, String id) {
            this.context = context;
            this.asyncLoader = asyncLoader;
            this.id = id;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(com.renvovan.rbchat.R.layout.item_transmit, parent, false);
            return new ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // The user avatar URL is built first and replaced with the group avatar URL when id is
            // not 6 characters long.
            String imgUrl = AvatarHelper.getUserAvatarDownloadURL2022(id);
            // Both branches draw a rounded avatar with the same GlideUtil.displayRound arguments;
            // only the URL differs.
            if(id.length() == 6){
                GlideUtil.displayRound(context, imgUrl, holder.sdPhoto, 6, false);
            }
            else{
                imgUrl = GroupsFragment.getGroupAvatarDownloadURL(id);
                GlideUtil.displayRound(context, imgUrl, holder.sdPhoto, 6, false);
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at one because the dialog forwards to a single target.
            return 1;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up from the item layout; the adapter sets no text on it, so only the avatar
             * is filled in.
             */
            private final TextView tvName;
            private ImageView sdPhoto;

            public ViewHolder(View v) {
                super(v);
                tvName = v.findViewById(com.renvovan.rbchat.R.id.tv_name);
                sdPhoto = v.findViewById(com.renvovan.rbchat.R.id.sdPhoto);
            }
        }
    }

    /**
     * Group counterpart of the private overload: reorders the arguments and passes an empty quote
     * string.
     */
    protected void sendGroupPlainTextMessage(Observer observer,String gid, String content,int type) {
        sendGroupPlainTextMessage(content,type, observer, gid, "");
    }

    /**
     * Hands the content, type, observer and quote to GMessageHelper for an asynchronous group send
     * that reports back through the observer.
     */
    public void sendGroupPlainTextMessage(String content,int type, Observer observer, String gid, String quoteStr) {
        GMessageHelper.sendPlainTypeMessageAsync(this, gid, content,type, observer, quoteStr);
    }
    /**
     * Views of the forwarding dialog, assigned in onBind each time the dialog is shown and used
     * only while that dialog is open.
     */
    private RecyclerView rlName;
    private TextView btnCancel, btnConfirm, tvContent, title, ev_chatcontent_filesize_forFile,mv_chatcontent,mv_chatcontent_audio;
    private LinearLayout file,audio;
    private ImageView ivTransmit, ev_chatcontent_fileicon_forFile;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
 }
