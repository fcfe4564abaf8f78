/*
 * Binds the image_edit_activity_new layout: a FrameLayout root holding an IMGView canvas and a
 * ViewSwitcher. Both inflate overloads create the tree and hand it to bind. bind looks up the two
 * children by id, canvas first, and either builds the binding or throws NullPointerException
 * naming the missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.imageedit.IMGView;

/**
 * 图片编辑界面
 *
 */
public final class ImageEditActivityNewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as the project's IMGView type, so the view under image_canvas must be that class or
     * the lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final IMGView imageCanvas;

    @NonNull
    public final ViewSwitcher vsOp;

    private ImageEditActivityNewBinding(@NonNull FrameLayout rootView, @NonNull IMGView imageCanvas, @NonNull ViewSwitcher vsOp) {
        this.rootView = rootView;
        this.imageCanvas = imageCanvas;
        this.vsOp = vsOp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageEditActivityNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageEditActivityNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params here. Attachment is done by hand, so the
        // returned view is the FrameLayout root that bind expects.
        View root = inflater.inflate(R.layout.image_edit_activity_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageEditActivityNewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.image_canvas;
            IMGView imageCanvas = ViewBindings.findChildViewById(rootView, id);
            if (imageCanvas == null) {
                break missingId;
            }

            id = R.id.vs_op;
            ViewSwitcher vsOp = ViewBindings.findChildViewById(rootView, id);
            if (vsOp == null) {
                break missingId;
            }

            // Reached only when both lookups succeed. The root cast is the last check, and a root
            // that is not a FrameLayout fails it.
            return new ImageEditActivityNewBinding((FrameLayout) rootView, imageCanvas, vsOp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
