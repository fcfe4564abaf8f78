/*
 * Shows a received red packet with the sender's rounded avatar, name and greeting, an open button
 * and a link to the detail screen. Tapping open asks the server to open the packet for the local
 * user. On success it starts the detail screen for the packet id and closes the dialog. The status
 * in the query bean, and whether the local user is the sender, decide which extra views appear.
 */
package com.zk.rbchat.fresh.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsatec.android.widget.alert.AlertDialog;
import com.renvovan.rbchat.R;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.fresh.activity.RedDetailedActivity;
import com.zk.rbchat.fresh.bean.QueryRedStatusBean;
import com.zk.rbchat.fresh.bean.SendRedBean;
import com.zk.rbchat.httputils.HttpCallback;
import com.zk.rbchat.httputils.HttpUtil;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;

public class RobRedPacketDialog extends AlertDialog {
    /**
     * Only the three-argument constructor sets context and both beans, and onCreate reads all
     * three.
     */
    private Context context;
    private SendRedBean sendRedBean;
    private QueryRedStatusBean statusBean;

    private ImageView ivHead, ivOpen, ivBg;
    private TextView tvFromName, tvTip, tvDetail,tvNo;
    private RosterElementEntityNew localUser;

    public RobRedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public RobRedPacketDialog(Context context, SendRedBean sendRedBean, QueryRedStatusBean statusBean) {
        super(context);
        this.context = context;
        this.sendRedBean = sendRedBean;
        this.statusBean = statusBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rob_red_packet, null);
        setContentView(dialogView);
        // Fetched here because both the open request and the sender check below need the local
        // user's uid.
        localUser = MyApplication.getInstance2().getIMClientManager().getLocalUserInfo();
        ivHead = (ImageView) dialogView.findViewById(R.id.ivHead);
        ivOpen = (ImageView) dialogView.findViewById(R.id.ivOpen);
        ivBg = (ImageView) dialogView.findViewById(R.id.ivBg);
        tvFromName = (TextView) dialogView.findViewById(R.id.tvFromName);
        tvTip = (TextView) dialogView.findViewById(R.id.tvTip);
        tvDetail = (TextView) dialogView.findViewById(R.id.tvDetail);
        tvNo = (TextView) dialogView.findViewById(R.id.tvNo);
        // The avatar URL is built from the sender's uid and drawn with rounded corners of radius
        // 6.
        GlideUtil.displayRound(context, AvatarHelper.getUserAvatarDownloadURL2022(sendRedBean.getSrcUid()), ivHead, 6,  true);
        tvFromName.setText("来自" + sendRedBean.getSrcName());
        tvTip.setText(sendRedBean.getTitle());
        ivOpen.setOnClickListener(v -> {
            // Only onSuccess is handled here, so the dialog moves on and closes only when the
            // request succeeds.
            HttpUtil.redEnvelopeGet(sendRedBean.getId(), localUser.getUser_uid(), "open", new HttpCallback() {
                @Override
                public void onSuccess(int code, String message, String data) {
                    // The detail screen gets the packet id under the extra key "id", the same as
                    // the detail link below.
                    context.startActivity(new Intent(context, RedDetailedActivity.class).putExtra("id", sendRedBean.getId()));
                    dismiss();
                }
            });
        });
        tvDetail.setOnClickListener(v -> {
            context.startActivity(new Intent(context, RedDetailedActivity.class).putExtra("id", sendRedBean.getId()));
            dismiss();
        });
        // A status of "2" swaps in the alternate background and shows the notice text and the
        // detail link. Any other value keeps the layout defaults. getStatus must not return null
        // here.
        if (statusBean.getStatus().equals("2")) {
            tvNo.setVisibility(View.VISIBLE);
            ivBg.setImageResource(R.mipmap.icon_rob_redpacket_bg_an);
            tvDetail.setVisibility(View.VISIBLE);
        }
        // The sender gets the detail link for their own packet whatever its status.
        if (localUser.getUser_uid().equals(sendRedBean.getSrcUid())) {
            tvDetail.setVisibility(View.VISIBLE);
        }
    }
}
