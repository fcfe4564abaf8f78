/*
 * Shows a forwarded group of chat messages as a vertical list titled with the group's content, and
 * offers a bottom dialog that forwards the whole group again. The group arrives as a serialized
 * intent extra and is read once in init. The list adapter and the send action then reuse it, and
 * onDestroy tells the adapter to stop voice playback.
 */
package com.zk.rbchat.logic.chat_root;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsatec.android.widget.BaseNewActivity;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.renvovan.rbchat.R;
import com.zk.bean.TransmitGroupBean;
import com.zk.rbchat.logic.chat_root.adapter.RecordDetailAdapter;
import com.zk.rbchat.logic.chat_root.model.Message;

public class ChatRecordDetailActivity extends BaseNewActivity implements View.OnClickListener {
    private TransmitGroupBean groupBean;
    private RecordDetailAdapter detailAdapter;
    private int from;
    @Override
    public int setInflateId() {
        return R.layout.activity_chat_record_detail;
    }

    @Override
    public void initToolbar() throws Exception {

    }

    @Override
    public void init() throws Exception {
        // The caller must supply transmitGroupBean: if it is missing, groupBean is null and the
        // getContent call two lines below throws.
        groupBean = (TransmitGroupBean) getIntent().getSerializableExtra("transmitGroupBean");
        // A missing "from" extra defaults to -1, which, like any value other than 1, hides the
        // delete option in the dialog.
        from = getIntent().getIntExtra("from", -1);
        ((RelativeLayout) findViewById(R.id.cancel)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(groupBean.getContent());
        ((RelativeLayout) findViewById(R.id.more)).setOnClickListener(this);

        RecyclerView rvRecordDetail = findViewById(R.id.rl_record_detail);
        rvRecordDetail.setLayoutManager(new LinearLayoutManager(this));
        // Rows appear in the order of groupBean's message list.
        detailAdapter = new RecordDetailAdapter(this, groupBean.getMessages());
        rvRecordDetail.setAdapter(detailAdapter);
    }

    @Override
    protected void onDestroy() {
        // Voice is stopped before super.onDestroy so a clip started from the list does not keep
        // playing after the screen is gone.
        detailAdapter.stopVoice();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.cancel){
            finish();
        }else if(id==R.id.more){
            // The dialog view is bound in onBind, so its three buttons are looked up and wired
            // each time the dialog is shown.
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_mine_collect_detailed) {
                TextView send,del,cancel;
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    send = v.findViewById(R.id.send);
                    del = v.findViewById(R.id.del);
                    cancel = v.findViewById(R.id.cancel);
                    cancel.setOnClickListener(v1 -> {
                        dialog.dismiss();
                    });
                    if(from==1){
                        del.setOnClickListener(v1->{
                            if(from==1){
                                finish();
                            }
                        });
                    }else {
                        del.setVisibility(View.GONE);
                    }
                    send.setOnClickListener(v1 -> {
                        dialog.dismiss();
                        Intent intent = new Intent(ChatRecordDetailActivity.this, MessageForwardMember2Activity.class);
                        Message message = new Message();
                        Gson gson = new Gson();
                        // The whole group is serialized to JSON and used as the text of a type-16
                        // Message. That Message only supplies the two extras and is not passed on
                        // itself.
                        message.setText(gson.toJson(groupBean));
                        message.setMsgType(16);
                        intent.putExtra("msgText", message.getText());
                        intent.putExtra("msgType", message.getMsgType());
                        intent.putExtra("transmitType", 3);
                        startActivity(intent);
                    });
                }
            }).setAlign(CustomDialog.ALIGN.BOTTOM);
        }
    }
}
