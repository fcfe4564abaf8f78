/*
 * Header row that shows a badge with the unread friend-request count from the bound
 * FriendRequestHeaderItemValue, and hides the badge when the count is zero or less.
 */
package com.zk.rbchat.logic.contact.viewholder.head;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selsatec.android.ToolKits;
import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.contact.FriendListAdapter;
import com.zk.rbchat.logic.contact.model.FriendRequestHeaderItemValue;

/**
 * 好友通讯录列表中的header部分ViewHolder。
 * 此处的header部分暂时定义了“新朋友”项的显示布局。
 */
public class FriendRequestItemViewHolder extends HeaderItemViewHolder<FriendRequestHeaderItemValue> {

    /**
     * 展示“新朋友请求未读数”的控件
     */
    private TextView unreadRequestCountTextView;
    /**
     * Last value passed to onBind.
     */
    private FriendRequestHeaderItemValue value;

    public FriendRequestItemViewHolder(Fragment f, FriendListAdapter a, View itemView) {
        super(f, a, itemView);
        this.unreadRequestCountTextView = (TextView) itemView.findViewById(R.id.unreadFriendRequestCountTextView);
    }

    @Override
    public void onBind(FriendRequestHeaderItemValue value) {
        this.value = value;

        int unreadCount = value.getUnreadRequestCount();
        // The badge text is formatted by ToolKits.getBadgeViewString and set before visibility is
        // decided, so it is set even when the badge ends up hidden. For example, a count of 0 sets
        // the text and hides the view, while 3 shows it.
        String displayText = ToolKits.getBadgeViewString(unreadCount);
        this.unreadRequestCountTextView.setText(displayText);
        if (unreadCount > 0) {
            this.unreadRequestCountTextView.setVisibility(View.VISIBLE);
        } else {
            this.unreadRequestCountTextView.setVisibility(View.GONE);
        }
    }
}
