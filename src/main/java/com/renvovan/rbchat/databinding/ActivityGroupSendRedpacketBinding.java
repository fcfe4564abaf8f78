/*
 * Binds the activity_group_send_redpacket layout, whose LinearLayoutCompat root holds a ViewPager,
 * a TabLayout, two text views and an ImageView. inflate builds the tree and passes it to bind.
 * bind fetches the five children in a fixed order and builds the holder only when all are present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renvovan.rbchat.R;

/**
 * Use the static factory methods to create instances of this class
 * from layout (res/layout/activity_group_send_redpacket.xml)
 * @see ActivityGroupSendRedpacketBinding#inflate ActivityGroupSendRedpacketBinding.inflate()
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup)
 */
public final class ActivityGroupSendRedpacketBinding implements ViewBinding {
    /**
     * Typed LinearLayoutCompat, matching both the cast in bind and the return type of getRoot.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ViewPager mucViewpagertRedpacket;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final TextView tvTitleCenter;

    @NonNull
    public final TextView tvTitleDetail;

    /**
     * Typed ImageView: the result of findChildViewById is cast to this type when it is assigned in
     * bind, so a view of another class under tv_title_left makes bind throw ClassCastException.
     */
    @NonNull
    public final ImageView tvTitleLeft;

    private ActivityGroupSendRedpacketBinding(@NonNull LinearLayoutCompat rootView,
                                              @NonNull ViewPager mucViewpagertRedpacket, @NonNull TabLayout tab,
                                              @NonNull TextView tvTitleCenter, @NonNull TextView tvTitleDetail,
                                              @NonNull ImageView tvTitleLeft) {
        this.rootView = rootView;
        this.mucViewpagertRedpacket = mucViewpagertRedpacket;
        this.tab = tab;
        this.tvTitleCenter = tvTitleCenter;
        this.tvTitleDetail = tvTitleDetail;
        this.tvTitleLeft = tvTitleLeft;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityGroupSendRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityGroupSendRedpacketBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupSendRedpacketBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lets the inflater derive layout params for the root; attaching is done
        // separately below, and with attachToParent true a null parent cannot be used because
        // addView is called on it.
        View root = inflater.inflate(R.layout.activity_group_send_redpacket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityGroupSendRedpacketBinding.bind(root);
    }

    @NonNull
    public static ActivityGroupSendRedpacketBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Every null lookup breaks out of this labeled block; only the return at its end avoids
        // the throw that follows it.
        missingId: {
            id = R.id.muc_viewpagert_redpacket;
            ViewPager mucViewpagertRedpacket = ViewBindings.findChildViewById(rootView, id);
            if (mucViewpagertRedpacket == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.tv_title_center;
            TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleCenter == null) {
                break missingId;
            }

            id = R.id.tv_title_detail;
            TextView tvTitleDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDetail == null) {
                break missingId;
            }

            id = R.id.tv_title_left;
            ImageView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleLeft == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayoutCompat; a plain LinearLayout
            // root would fail here.
            return new ActivityGroupSendRedpacketBinding((LinearLayoutCompat) rootView,
                    mucViewpagertRedpacket, tab, tvTitleCenter, tvTitleDetail, tvTitleLeft);
        }
        // Example: if the ViewPager is found but tab is not, id holds R.id.tab, so that id is
        // named; the three title views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
