/*
 * Binds the chat-record detail layout. inflate builds R.layout.activity_chat_record_detail and
 * passes its root to bind. bind resolves two RelativeLayout containers, a RecyclerView and a
 * TextView below that root. All four are required. The first one missing stops binding with a
 * NullPointerException naming its resource; otherwise the private constructor keeps them as final
 * fields next to the root.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * 聊天记录 详情
 */
public final class ActivityChatRecordDetailBinding implements ViewBinding {
    /**
     * Exposed through getRoot. The cast in bind means the layout's top element has to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout cancel;
    @NonNull
    public final RelativeLayout more;
    @NonNull
    public final RecyclerView rlRecordDetail;
    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, after each lookup has returned a non-null view.
     */
    private ActivityChatRecordDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cancel,
                                            @NonNull RelativeLayout more, @NonNull RecyclerView rlRecordDetail,
                                            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.more = more;
        this.rlRecordDetail = rlRecordDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_record_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatRecordDetailBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the error.
        int id;
        missingId:
        {
            id = R.id.cancel;
            RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.more;
            RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.rl_record_detail;
            RecyclerView rlRecordDetail = ViewBindings.findChildViewById(rootView, id);
            if (rlRecordDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityChatRecordDetailBinding((LinearLayout) rootView, cancel, more, rlRecordDetail,
                    tvTitle);
        }
        // Only the ID recorded just before the failed lookup reaches this line. A layout with both
        // cancel and tv_title absent reports cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
