/*
 * Binds the chat-record image and video list layout. inflate builds
 * R.layout.activity_chat_record_img_video and then calls bind. bind needs exactly two children
 * under the root: a RecyclerView, stored in rv, and the title bar. Missing either one raises a
 * NullPointerException with that view's resource name. Success hands both views to the private
 * constructor.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 聊天记录图片及视频 列表
 */
public final class ActivityChatRecordImgVideoBinding implements ViewBinding {
    /**
     * Kept for getRoot. bind casts the root to LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final CustomeTitleBar title;

    private ActivityChatRecordImgVideoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
                                              @NonNull CustomeTitleBar title) {
        this.rootView = rootView;
        this.rv = rv;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatRecordImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatRecordImgVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_record_img_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatRecordImgVideoBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the error.
        int id;
        missingId:
        {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.title;
            CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityChatRecordImgVideoBinding((LinearLayout) rootView, rv, title);
        }
        // Converts the failing ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
