/*
 * Binds the chat-background settings layout. inflate builds
 * R.layout.activity_chat_background_setting and, in both overloads, finishes by calling bind. bind
 * locates four buttons and the title bar beneath the root. If every lookup succeeds, the private
 * constructor stores them together with the root. If any lookup fails, bind raises a
 * NullPointerException carrying the missing view's resource name, so callers get either a fully
 * populated binding or an exception, never a partial one.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 聊天背景设置
 */
public final class ActivityChatBackgroundSettingBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. It is typed as LinearLayout because bind casts the inflated
     * root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDefault;
    @NonNull
    public final Button btnPhotoSelect;
    @NonNull
    public final Button btnPhotograph;
    @NonNull
    public final Button btnSelect;
    @NonNull
    public final CustomeTitleBar title;

    /**
     * Private, so bind is the only caller, and bind runs this only after every argument has been
     * checked to be non-null.
     */
    private ActivityChatBackgroundSettingBinding(@NonNull LinearLayout rootView,
                                                 @NonNull Button btnDefault, @NonNull Button btnPhotoSelect,
                                                 @NonNull Button btnPhotograph, @NonNull Button btnSelect,
                                                 @NonNull CustomeTitleBar title) {
        this.rootView = rootView;
        this.btnDefault = btnDefault;
        this.btnPhotoSelect = btnPhotoSelect;
        this.btnPhotograph = btnPhotograph;
        this.btnSelect = btnSelect;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBackgroundSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_chat_background_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBackgroundSettingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the error.
        int id;
        missingId:
        {
            id = R.id.btn_default;
            Button btnDefault = ViewBindings.findChildViewById(rootView, id);
            if (btnDefault == null) {
                break missingId;
            }

            id = R.id.btn_photo_select;
            Button btnPhotoSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnPhotoSelect == null) {
                break missingId;
            }

            id = R.id.btn_photograph;
            Button btnPhotograph = ViewBindings.findChildViewById(rootView, id);
            if (btnPhotograph == null) {
                break missingId;
            }

            id = R.id.btn_select;
            Button btnSelect = ViewBindings.findChildViewById(rootView, id);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.title;
            CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ActivityChatBackgroundSettingBinding((LinearLayout) rootView, btnDefault, btnPhotoSelect,
                    btnPhotograph, btnSelect, title);
        }
        // Reached only through a break, because the return inside the block handles the case where
        // every view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
