/*
 * Footer row that shows how many contacts the list holds, reading the count from the adapter at
 * bind time.
 */
package com.zk.rbchat.logic.contact.viewholder.foot;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvovan.rbchat.R;
import com.zk.rbchat.logic.contact.FriendListAdapter;
import com.zk.rbchat.logic.contact.model.FooterItemValue;

public class FriendCountItemViewHolder extends FooterItemViewHolder<FooterItemValue> {

    /**
     * 显示“共多少个好友……”的TextView对象
     */
    private TextView countTextView;
    /**
     * 承接的FriendListAdapter对象，目前把其当做获取好友数用
     */
    private FriendListAdapter adapter;

    public FriendCountItemViewHolder(Fragment f, FriendListAdapter a, View itemView) {
        super(f, a, itemView);
        // 记住传入的adapter（用于获取好友数）
        this.adapter = a;
        this.countTextView = (TextView) itemView.findViewById(R.id.countTextView);
    }

    @Override
    public void onBind(FooterItemValue value) {
        // The bound value is ignored and the count comes from the adapter. A count of 0 shows the
        // no-friends text, while 12 shows "12个好友".
        int friendsCount = this.adapter.getContactCount();
        if(friendsCount == 0)
            this.countTextView.setText("暂无好友");
        else
            this.countTextView.setText(friendsCount+"个好友");
    }
}
