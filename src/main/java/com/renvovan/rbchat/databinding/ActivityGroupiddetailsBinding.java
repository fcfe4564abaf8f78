/*
 * Binds the activity_groupiddetails layout to a holder of thirteen views under a LinearLayout
 * root: an ImageView, a CheckBox, two LinearLayout containers and nine text views. Its lookups are
 * those of ActivityIddetailsBinding plus ll_group and tvGroupName. inflate produces the tree and
 * passes it to bind. bind checks the ids one by one and returns only when every view exists;
 * otherwise it throws a NullPointerException naming the first absent id. Fields are final and set
 * once in the private constructor, so a binding always reflects the tree it was built from.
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
 * from layout (res/layout/activity_groupiddetails.xml)
 * @see ActivityGroupiddetailsBinding#inflate ActivityGroupiddetailsBinding.inflate()
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 * @see LayoutInflater#inflate(int, ViewGroup)
 */
public final class ActivityGroupiddetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    /**
     * Typed CheckBox; the value from findChildViewById is cast to CheckBox when it is assigned in
     * bind, so the view under img_rule must be a CheckBox or a subclass.
     */
    @NonNull
    public final CheckBox imgRule;

    /**
     * Held as a container view rather than a text view, so its whole row can be shown or hidden
     * through this one field.
     */
    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llGroup;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvBuyCard;

    @NonNull
    public final TextView tvBuyJf;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvRule;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments are taken by position, and nine consecutive TextView parameters share one type;
     * swapping two in the call from bind still compiles but puts views into the wrong fields.
     */
    private ActivityGroupiddetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
                                          @NonNull CheckBox imgRule, @NonNull LinearLayout llAddress,
                                          @NonNull LinearLayout llGroup, @NonNull TextView tvAddress,
                                          @NonNull TextView tvBuy, @NonNull TextView tvBuyCard,
                                          @NonNull TextView tvBuyJf, @NonNull TextView tvGroupName,
                                          @NonNull TextView tvId, @NonNull TextView tvMoney,
                                          @NonNull TextView tvRule, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.back = back;
        this.imgRule = imgRule;
        this.llAddress = llAddress;
        this.llGroup = llGroup;
        this.tvAddress = tvAddress;
        this.tvBuy = tvBuy;
        this.tvBuyCard = tvBuyCard;
        this.tvBuyJf = tvBuyJf;
        this.tvGroupName = tvGroupName;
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
    public static ActivityGroupiddetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityGroupiddetailsBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupiddetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root; attachToParent true calls addView on it
        // directly, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_groupiddetails, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ActivityGroupiddetailsBinding.bind(root);
    }

    @NonNull
    public static ActivityGroupiddetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Any null result breaks out of this block; reaching the return means all thirteen lookups
        // succeeded.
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

            id = R.id.ll_group;
            LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
            if (llGroup == null) {
                break missingId;
            }

            // tvAddress and tvGroupName are camel-case ids, while most ids here use underscores;
            // each R.id reference must match the android:id in the layout exactly, so renaming one
            // there means renaming it here.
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

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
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

            // The cast requires the layout's root element to be a LinearLayout.
            return new ActivityGroupiddetailsBinding((LinearLayout) rootView, back, imgRule, llAddress,
                    llGroup, tvAddress, tvBuy, tvBuyCard, tvBuyJf, tvGroupName, tvId, tvMoney,
                    tvRule, tvTitle);
        }
        // Example: with back, img_rule, ll_address and ll_group found but tvAddress missing, id
        // holds R.id.tvAddress, so the exception names it, and the eight lookups after it never
        // run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
