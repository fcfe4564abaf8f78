/*
 * Binds one FriendItemValue to a recycled contact-list row: the letter heading, the good-number
 * and VIP badges, the nickname colour, the online/offline flag and the avatar. The hosting
 * fragment supplies resources and scopes Glide. Because rows are reused, onBind sets most views on
 * every path instead of relying on their earlier state.
 */
package com.zk.rbchat.logic.contact.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rbchat.R;
import com.zk.rbchat.cache.ImageCacheLoader;
import com.zk.rbchat.logic.contact.FriendListAdapter;
import com.zk.rbchat.logic.contact.model.FriendItemValue;

public class FriendItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * 所在Fragment容器
     */
    private Fragment fragment;
    /**
     * 承接的FriendListAdapter对象
     */
    private FriendListAdapter adapter;
    /**
     * 好友头像显示控件
     */
    private ImageView ivAvatar;
    /**
     * 好友昵称显示控件
     */
    private TextView tvNickname;
    /**
     * 好友昵称首字母分类显示控件
     */
    private TextView tvCatlog;
    /**
     * “在线”标识文本控件
     */
    private TextView tvOnlineFlag = null;
    /**
     * “离线”标识文本控件
     */
    private TextView tvOfflineFlag = null;
    /**
     * Badge shown only when the friend's userGoodNumber is 1.
     */
    private ImageView ivLiang;
    /**
     * Badge whose icon switches between the VIP and SVIP images in onBind.
     */
    private ImageView ivVip;

    public FriendItemViewHolder(Fragment f, FriendListAdapter a, View itemView) {
        super(itemView);

        this.fragment = f;
        this.adapter = a;
        this.ivAvatar = itemView.findViewById(R.id.contact_item_avatarView);
        this.tvNickname = itemView.findViewById(R.id.contact_item_nameView);
        this.tvCatlog = itemView.findViewById(R.id.contact_item_categoryTextView);
        this.tvOnlineFlag = itemView.findViewById(R.id.contact_item_friend_statusOnlineFlagView);
        this.tvOfflineFlag = itemView.findViewById(R.id.contact_item_friend_statusOfflineFlagView);
        this.ivLiang = itemView.findViewById(R.id.ivLiang);
        this.ivVip = itemView.findViewById(R.id.ivVip);
    }

    public void onBind(FriendItemValue friendItemValue) {
        // Resets the normal colour first so that a row reused from a VIP entry does not keep the
        // VIP colour. The VIP branches below override it.
        this.tvNickname.setTextColor(fragment.getResources().getColor(R.color.gray_dark_for_title));
        if (friendItemValue.isShowCategory()) {
            this.tvCatlog.setVisibility(View.VISIBLE);
            this.tvCatlog.setText(friendItemValue.getCategory());
        } else {
            this.tvCatlog.setVisibility(View.GONE);
        }

        if (friendItemValue.getFriendInfo().getUserGoodNumber() == 1) {
            this.ivLiang.setVisibility(View.VISIBLE);
        } else {
            this.ivLiang.setVisibility(View.GONE);
        }

        // userVip 1 selects the VIP icon and colour, and 2 selects the SVIP ones. Any other value
        // hides the icon and leaves the default colour set above.
        if (friendItemValue.getFriendInfo().getUserVip() == 1) {
            this.ivVip.setVisibility(View.VISIBLE);
            this.ivVip.setImageResource(R.mipmap.icon_vip_head);
            this.tvNickname.setTextColor(fragment.getResources().getColor(R.color.vipColor));
        } else if (friendItemValue.getFriendInfo().getUserVip() == 2) {
            this.ivVip.setVisibility(View.VISIBLE);
            this.ivVip.setImageResource(R.mipmap.icon_svip_head);
            this.tvNickname.setTextColor(fragment.getResources().getColor(R.color.svipColor));
        } else {
            this.ivVip.setVisibility(View.GONE);
        }

        this.tvNickname.setText(friendItemValue.getFriendInfo().getNickNameWithRemark());

        // liveStatus 0 shows the offline flag and 1 shows the online flag. For any other value
        // neither flag is touched, so a recycled row keeps whatever its previous binding set.
        if (friendItemValue.getFriendInfo().getLiveStatus() == 0) {
            tvOnlineFlag.setVisibility(View.GONE);
            tvOfflineFlag.setVisibility(View.VISIBLE);
        } else if (1 == friendItemValue.getFriendInfo().getLiveStatus()) {
            tvOnlineFlag.setVisibility(View.VISIBLE);
            tvOfflineFlag.setVisibility(View.GONE);
        }

        // Cancels any Glide request still pending on this ImageView from a previous binding, then
        // shows the default avatar. A late load for another friend cannot land in this row, and
        // entries without an avatar file keep the placeholder.
        Glide.with(fragment).clear(this.ivAvatar);
        this.ivAvatar.setImageResource(R.drawable.default_avatar_for_contact_40dp_21pxround);
        String avatarFileName = friendItemValue.getFriendInfo().getUserAvatarFileName();
        // The avatar is fetched only when the file name is not empty according to
        // CommonUtils.isStringEmpty; otherwise the default set above remains. The loader gets the
        // friend's uid, the file name and the same default drawable.
        if (!CommonUtils.isStringEmpty(avatarFileName, true)) {
            ImageCacheLoader.loadAvatarImgWithGlide(fragment, friendItemValue.getFriendInfo().getUser_uid(), avatarFileName,
                    this.ivAvatar, 7, R.drawable.default_avatar_for_contact_40dp_21pxround, false, false);
        }
    }
}
