/*
 * Binds the activity_iddetails layout to a holder of eleven views under a LinearLayout root: an
 * ImageView, a CheckBox, one LinearLayout container and eight text views. Both inflate overloads
 * inflate the layout and then call bind, which resolves the ids in declaration order. A holder is
 * returned only when every lookup succeeds. The first null result leads to a NullPointerException
 * carrying that id's resource name.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * Use the static factory methods to create instances of this class
 * from layout (res/layout/activity_iddetails.xml)
 * @see ActivityIddetailsBinding#inflate ActivityIddetailsBinding.inflate()
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup)
 */
public final class ActivityIddetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * Typed CheckBox: bind casts the view found under img_rule to CheckBox when assigning it, so
     * the layout must provide a CheckBox or a subclass there.
     */
    @NonNull
    public final CheckBox imgRule;

    /**
     * A LinearLayout container, so the group of views it holds can be shown or hidden through one
     * field.
     */
    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvBuyCard;

    @NonNull
    public final TextView tvBuyJf;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are positional, and eight consecutive TextView parameters share one type, so a
     * reordered call from bind would compile and silently swap fields.
     */
    private ActivityIddetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
                                     @NonNull CheckBox imgRule, @NonNull LinearLayout llAddress,
                                     @NonNull TextView tvAddress, @NonNull TextView tvBuy,
                                     @NonNull TextView tvBuyCard, @NonNull TextView tvBuyJf,
                                     @NonNull TextView tvId, @NonNull TextView tvMoney,
                                     @NonNull TextView tvRule, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.back = back;
        this.imgRule = imgRule;
        this.llAddress = llAddress;
        this.tvAddress = tvAddress;
        this.tvBuy = tvBuy;
        this.tvBuyCard = tvBuyCard;
        this.tvBuyJf = tvBuyJf;
        this.tvId = tvId;
        this.tvMoney = tvMoney;
        this.tvRule = tvRule;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityIddetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the returned root is unattached and its layout_ attributes are not resolved
        // against any container until the caller adds it somewhere.
        return ActivityIddetailsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIddetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching happens in the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_iddetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityIddetailsBinding.bind(root);
    }

    @NonNull
    public static ActivityIddetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this labeled block straight to the throw; the return at its
        // end is reached only when all eleven views exist.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.img_rule;
            CheckBox imgRule = ViewBindings.findChildViewById(rootView, id);
            if (imgRule == null) {
                break missingId;
            }

            id = R.id.ll_address;
            LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            // Camel-case id, unlike the underscore ids around it; the reference must match the
            // layout's android:id exactly.
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_buy_card;
            TextView tvBuyCard = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyCard == null) {
                break missingId;
            }

            id = R.id.tv_buy_jf;
            TextView tvBuyJf = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyJf == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_rule;
            TextView tvRule = ViewBindings.findChildViewById(rootView, id);
            if (tvRule == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ActivityIddetailsBinding((LinearLayout) rootView, back, imgRule, llAddress, tvAddress,
                    tvBuy, tvBuyCard, tvBuyJf, tvId, tvMoney, tvRule, tvTitle);
        }
        // Example: if back, img_rule and ll_address are found but tvAddress is not, id holds
        // R.id.tvAddress and the message names it; tv_buy through tv_title are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
