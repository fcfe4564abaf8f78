/*
 * Runs the outgoing voice call for one friend on top of the IM layer. onCreate registers
 * callOutObserver with the transfer listener before it sends the request in the background, so no
 * answer can arrive before something is listening. The observer closes the dialog on the UI thread
 * and calls fireWhenFriendAccept only for an acceptance. Every dismissal runs the listener set in
 * the constructor, which unregisters the observer and then calls fireEndExtra.
 */
package com.zk.rbchat.logic.chat_friend.vv;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.renvovan.rbchat.databinding.VideoCallOutBinding;
import com.selsatec.android.widget.alert.AlertDialog;
import com.zk.bean.RosterElementEntityNew;
import com.zk.rbchat.IMClientManager;
import com.zk.rbchat.MyApplication;
import com.zk.rbchat.logic.chat_friend.utils.RealTimeVoiceMessageHelper;
import com.zk.rbchat.logic.more.avatar.AvatarHelper;
import com.zk.rbchat.utils.GlideUtil;

import java.util.Observer;

/**
 * 实时语音聊天的呼出界面：打开时向好友发出实时语音聊天请求并等待应答。
 * 对方同意时关闭本界面并调用{@link #fireWhenFriendAccept()}；对方拒绝时关闭；
 * 点"结束"则取消请求（通知对方）并关闭。无论怎样关闭，最后都调用{@link #fireEndExtra()}。
 */
public abstract class VoiceCallOutDialog extends AlertDialog
{
    private final Activity parentActivity;
    private final String friendUid;

    // Told by the IM layer of the friend's answer: 1 accepted, 0 rejected.
    private final Observer callOutObserver = (o, arg) -> {
        // Any argument other than the Integer 1, including null, counts as a rejection.
        final boolean accepted = arg instanceof Integer && (Integer) arg == 1;
        getParentActivity().runOnUiThread(() -> {
            // An answer that arrives after the dialog has already closed is dropped, so
            // fireWhenFriendAccept cannot run for a call the user ended.
            if(!isShowing())
                return;
            dismiss();
            if(accepted)
                fireWhenFriendAccept();
        });
    };

    public VoiceCallOutDialog(Activity parentActivity, String friendUid)
    {
        super(parentActivity);
        this.parentActivity = parentActivity;
        this.friendUid = friendUid;
        // Back presses and outside taps do not close the call screen; it closes through the end
        // button or the friend's answer.
        setCancelable(false);
        setOnDismissListener(dialog -> {
            // Unregistering here stops later answers from reaching this closed dialog.
            imc().getTransDataListener().setRealTimeVoiceCallOutObserver(null);
            fireEndExtra();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        VideoCallOutBinding binding = VideoCallOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Falls back to the raw uid when the friend is not in the local roster.
        RosterElementEntityNew friend = imc().getFriendsListProvider().getFriendInfoByUid2(friendUid);
        binding.videoCallOutFriendNickNameView.setText(friend != null ? friend.getNickNameWithRemark() : friendUid);
        GlideUtil.displayRound(parentActivity, AvatarHelper.getUserAvatarDownloadURL2022(friendUid), binding.voipcallAvatarView, 6, true);
        binding.videoCallOutEndBtn.setOnClickListener(v -> {
            // The friend is told the request is withdrawn before the dialog closes; closing then
            // runs fireEndExtra.
            send(false);
            dismiss();
        });

        imc().getTransDataListener().setRealTimeVoiceCallOutObserver(callOutObserver);
        send(true);
    }

    private Activity getParentActivity()
    {
        return parentActivity;
    }

    private static IMClientManager imc()
    {
        return MyApplication.getInstance2().getIMClientManager();
    }

    // Sends the request (true) or its cancelling (false) to the friend.
    private void send(final boolean request)
    {
        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object[] objects) {
                return request
                        ? RealTimeVoiceMessageHelper.sendRealTimeVoiceRequest$Requestting_from$a(parentActivity, friendUid)
                        : RealTimeVoiceMessageHelper.sendRealTimeVoiceRequest$Abort_from$a(parentActivity, friendUid);
            }
        }.execute();
    }

    /** 对方同意了实时语音聊天请求（本界面已关闭）. */
    protected abstract void fireWhenFriendAccept();

    /** 本界面关闭后调用. */
    protected abstract void fireEndExtra();
}
