/*
 * Holds typed references to the views of the activity_feedback layout: two text inputs, a
 * MyGridView, a CustomeTitleBar and three text views, all under a LinearLayout root. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * pass a tree they already inflated straight to bind. bind resolves the seven children by id in a
 * fixed order. It either builds the holder from all of them or throws naming the first id it could
 * not find, so every public field of a returned instance is non-null.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.MyGridView;

/**
 * Use the static factory methods to create instances of this class
 * from layout (res/layout/activity_feedback.xml)
 * @see ActivityFeedbackBinding#inflate ActivityFeedbackBinding.inflate()
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup)
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final MyGridView myGridView;

    @NonNull
    public final CustomeTitleBar title;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvType;

    /**
     * Private, so an instance exists only after bind has found every view.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
                                    @NonNull EditText etPhone, @NonNull MyGridView myGridView,
                                    @NonNull CustomeTitleBar title, @NonNull TextView tvNum,
                                    @NonNull TextView tvSure, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.myGridView = myGridView;
        this.title = title;
        this.tvNum = tvNum;
        this.tvSure = tvSure;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout_ attributes are
        // not resolved against a container; the caller places getRoot() itself.
        return ActivityFeedbackBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false so the inflater can build layout params
        // for the root from it, while attaching is left to the addView below; attachToParent true
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityFeedbackBinding.bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A null lookup leaves this labeled block through break, skipping the return; the return
        // at the end runs only when all seven views were found, and falling out of the block
        // always reaches the throw.
        missingId: {
            id = R.id.etContent;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.myGridView;
            MyGridView myGridView = ViewBindings.findChildViewById(rootView, id);
            if (myGridView == null) {
                break missingId;
            }

            id = R.id.title;
            CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // makes bind fail here with ClassCastException.
            return new ActivityFeedbackBinding((LinearLayout) rootView, etContent, etPhone, myGridView,
                    title, tvNum, tvSure, tvType);
        }
        // Example: if etContent and etPhone are found but myGridView is not, id still holds
        // R.id.myGridView, so the message names that id (package:id/myGridView); the title, tvNum,
        // tvSure and tvType lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
