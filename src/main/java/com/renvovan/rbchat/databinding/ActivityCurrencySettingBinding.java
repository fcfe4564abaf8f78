/*
 * Binds the general-settings layout. inflate builds R.layout.activity_currency_setting and calls
 * bind. bind fetches two buttons, a CheckBox, the title bar and a TextView. Each lookup must
 * succeed in turn. The first failure leaves the labelled block and throws a NullPointerException
 * naming that view's resource. Once all five are found, the private constructor stores them as
 * final fields beside the LinearLayout root returned by getRoot.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 通用设置
 */
public final class ActivityCurrencySettingBinding implements ViewBinding {
    /**
     * The cast in bind fixes this as a LinearLayout; a different top-level element in the layout
     * fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBackground;
    @NonNull
    public final Button btnTypeface;
    @NonNull
    public final CheckBox businessCardSwitchGt;
    @NonNull
    public final CustomeTitleBar title;
    @NonNull
    public final TextView tvTypeface;

    private ActivityCurrencySettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackground,
                                           @NonNull Button btnTypeface,
                                           @NonNull CheckBox businessCardSwitchGt,
                                           @NonNull CustomeTitleBar title,
                                           @NonNull TextView tvTypeface) {
        this.rootView = rootView;
        this.btnBackground = btnBackground;
        this.btnTypeface = btnTypeface;
        this.businessCardSwitchGt = businessCardSwitchGt;
        this.title = title;
        this.tvTypeface = tvTypeface;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCurrencySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCurrencySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_currency_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCurrencySettingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its ID goes into the error.
        int id;
        missingId:
        {
            id = R.id.btn_background;
            Button btnBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnBackground == null) {
                break missingId;
            }

            id = R.id.btn_typeface;
            Button btnTypeface = ViewBindings.findChildViewById(rootView, id);
            if (btnTypeface == null) {
                break missingId;
            }

            id = R.id.business_card_switch_gt;
            // Assigned as a CheckBox, so a view with this ID of another class throws
            // ClassCastException at this line instead of the missing-view error.
            CheckBox businessCardSwitchGt = ViewBindings.findChildViewById(rootView, id);
            if (businessCardSwitchGt == null) {
                break missingId;
            }

            id = R.id.title;
            CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_typeface;
            TextView tvTypeface = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeface == null) {
                break missingId;
            }

            return new ActivityCurrencySettingBinding((LinearLayout) rootView, btnBackground, btnTypeface,
                    businessCardSwitchGt, title, tvTypeface);
        }
        // Turns the numeric ID into its full resource name so the message identifies the XML
        // element.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
