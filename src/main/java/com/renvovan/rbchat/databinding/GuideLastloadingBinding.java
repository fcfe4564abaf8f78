/*
 * Binds the guide_lastloading layout: a RelativeLayout root holding an ImageView and a Button.
 * Both inflate overloads route the new tree through bind. bind finds the two children by id, image
 * first, and throws NullPointerException with the resource name of the first one not found.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * @Description:      引导页最后一个页面
 *
 */
public final class GuideLastloadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final Button ivStartWeibo;

    /**
     * Private; only bind calls it, after both lookups have returned non-null views.
     */
    private GuideLastloadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg, @NonNull Button ivStartWeibo) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.ivStartWeibo = ivStartWeibo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideLastloadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideLastloadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_lastloading, parent, false);
        if (attachToParent) {
            // Only runs when the caller asks to attach. The parent must then be non-null, since
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideLastloadingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            // id is overwritten only after the image lookup succeeds, so a later break reports
            // this Button's id, iv_start_weibo, not the image's.
            id = R.id.iv_start_weibo;
            Button ivStartWeibo = ViewBindings.findChildViewById(rootView, id);
            if (ivStartWeibo == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException instead of
            // the missing-view error.
            return new GuideLastloadingBinding((RelativeLayout) rootView, imgBg, ivStartWeibo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
