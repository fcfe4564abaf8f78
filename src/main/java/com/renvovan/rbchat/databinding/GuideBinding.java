/*
 * Binds the guide layout, whose FrameLayout root holds a LinearLayout and a ViewPager. inflate
 * builds the tree and passes it to bind. bind looks up both children by id and throws
 * NullPointerException naming the first one absent. The binding then only hands out those
 * references.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renvovan.rbchat.R;

/**
 * @Description:       App引导页UI
 *
 */
public final class GuideBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to that type; a layout with another root
     * type fails the cast.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final ViewPager viewpager;

    private GuideBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ll, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.ll = ll;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens separately, so the
        // returned root is the FrameLayout that bind casts.
        View root = inflater.inflate(R.layout.guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The LinearLayout is checked before the ViewPager, so if both are missing the message
        // names only the ll id.
        missingId: {
            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new GuideBinding((FrameLayout) rootView, ll, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
