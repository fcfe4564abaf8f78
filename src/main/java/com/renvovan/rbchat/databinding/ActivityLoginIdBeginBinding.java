/*
 * Binds the activity_login_id_begin layout to a holder of fifteen views under a LinearLayout root.
 * These are two EditTexts, a Button, two CheckBoxes, two ImageViews, a RelativeLayout, a
 * CustomeTitleBar and six text views. inflate creates the tree and passes it to bind. bind fetches
 * each id in a fixed order and builds the holder only when all fifteen are found. The first
 * missing id stops the lookups and is named in a NullPointerException, so every field of a
 * returned instance is non-null.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * Use the static factory methods to create instances of this class
 * from layout (res/layout/activity_login_id_begin.xml)
 * @see ActivityLoginIdBeginBinding#inflate ActivityLoginIdBeginBinding.inflate()
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup)
 */
public final class ActivityLoginIdBeginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed TextView: bind casts the view under btn_code to TextView, so a Button there also fits,
     * because Button extends TextView.
     */
    @NonNull
    public final TextView btnCode;

    @NonNull
    public final CheckBox ck;

    @NonNull
    public final CheckBox ckXy;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ImageView ivDel;

    @NonNull
    public final EditText loginFormPasswordEdit;

    /**
     * Typed Button, a narrower type than btnCode; the view under login_form_submigBtn must be a
     * Button or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Button loginFormSubmigBtn;

    @NonNull
    public final EditText loginFormUidEdit;

    /**
     * A RelativeLayout container, so the views it holds can be shown or hidden together through
     * this one field.
     */
    @NonNull
    public final RelativeLayout rlCode;

    @NonNull
    public final CustomeTitleBar title;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvWj;

    /**
     * Arguments are taken by position; several runs of same-typed parameters (two CheckBoxes, two
     * ImageViews, the trailing TextViews) mean that swapping them in the call from bind would
     * compile but mix up the fields.
     */
    private ActivityLoginIdBeginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCode,
                                        @NonNull CheckBox ck, @NonNull CheckBox ckXy, @NonNull ImageView iv,
                                        @NonNull ImageView ivDel, @NonNull EditText loginFormPasswordEdit,
                                        @NonNull Button loginFormSubmigBtn, @NonNull EditText loginFormUidEdit,
                                        @NonNull RelativeLayout rlCode, @NonNull CustomeTitleBar title,
                                        @NonNull TextView tv, @NonNull TextView tvChange, @NonNull TextView tvCode,
                                        @NonNull TextView tvType, @NonNull TextView tvWj) {
        this.rootView = rootView;
        this.btnCode = btnCode;
        this.ck = ck;
        this.ckXy = ckXy;
        this.iv = iv;
        this.ivDel = ivDel;
        this.loginFormPasswordEdit = loginFormPasswordEdit;
        this.loginFormSubmigBtn = loginFormSubmigBtn;
        this.loginFormUidEdit = loginFormUidEdit;
        this.rlCode = rlCode;
        this.title = title;
        this.tv = tv;
        this.tvChange = tvChange;
        this.tvCode = tvCode;
        this.tvType = tvType;
        this.tvWj = tvWj;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginIdBeginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container; the caller must place getRoot() itself.
        return ActivityLoginIdBeginBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginIdBeginBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching is done by the
        // addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_login_id_begin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityLoginIdBeginBinding.bind(root);
    }

    @NonNull
    public static ActivityLoginIdBeginBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw after it; the return at
        // the end runs only when every view was found.
        missingId: {
            id = R.id.btn_code;
            TextView btnCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCode == null) {
                break missingId;
            }

            id = R.id.ck;
            CheckBox ck = ViewBindings.findChildViewById(rootView, id);
            if (ck == null) {
                break missingId;
            }

            id = R.id.ckXy;
            CheckBox ckXy = ViewBindings.findChildViewById(rootView, id);
            if (ckXy == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.ivDel;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            // The ids mix styles (login_form_passwordEdit, ckXy, btn_code); each R.id reference
            // must match the layout's android:id exactly, so an id renamed there must be renamed
            // here too.
            id = R.id.login_form_passwordEdit;
            EditText loginFormPasswordEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginFormPasswordEdit == null) {
                break missingId;
            }

            id = R.id.login_form_submigBtn;
            Button loginFormSubmigBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginFormSubmigBtn == null) {
                break missingId;
            }

            id = R.id.login_form_uidEdit;
            EditText loginFormUidEdit = ViewBindings.findChildViewById(rootView, id);
            if (loginFormUidEdit == null) {
                break missingId;
            }

            id = R.id.rlCode;
            RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
            if (rlCode == null) {
                break missingId;
            }

            id = R.id.title;
            CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tvChange;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvWj;
            TextView tvWj = ViewBindings.findChildViewById(rootView, id);
            if (tvWj == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout, and it runs only
            // after all fifteen lookups have succeeded.
            return new ActivityLoginIdBeginBinding((LinearLayout) rootView, btnCode, ck, ckXy, iv, ivDel,
                    loginFormPasswordEdit, loginFormSubmigBtn, loginFormUidEdit, rlCode, title, tv, tvChange,
                    tvCode, tvType, tvWj);
        }
        // Example: if the first eight views, btn_code through login_form_uidEdit, are found but
        // rlCode is not, id is R.id.rlCode, so the message names it, and the six lookups from
        // title to tvWj never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
