/*
 * Binds the home_fragment layout: a LinearLayout root holding a WebView, a ProgressBar, two
 * TextViews, an ImageView and a LinearLayout. Four of these ids carry the common_web_view_activity
 * prefix. bind resolves all six children by id in a fixed order and throws on the first one
 * absent, so every returned binding holds references to each view. The inflate overloads create
 * the tree from the layout and delegate to bind, and the class keeps no state beyond its final
 * fields.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * @Description:        主界面中的WebView页
 *
 *
 */
public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commonWebViewActivityContentView;

    @NonNull
    public final LinearLayout commonWebViewActivityErrorLL;

    @NonNull
    public final ProgressBar commonWebViewActivityProgressbar;

    @NonNull
    public final TextView commonWebViewActivityTitleView;

    @NonNull
    public final WebView homeWebview;

    @NonNull
    public final ImageView imageView1;

    /**
     * Argument order matches the lookup order in bind: content view, error layout, progress bar,
     * title view, web view, image.
     */
    private HomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView commonWebViewActivityContentView, @NonNull LinearLayout commonWebViewActivityErrorLL, @NonNull ProgressBar commonWebViewActivityProgressbar, @NonNull TextView commonWebViewActivityTitleView, @NonNull WebView homeWebview, @NonNull ImageView imageView1) {
        this.rootView = rootView;
        this.commonWebViewActivityContentView = commonWebViewActivityContentView;
        this.commonWebViewActivityErrorLL = commonWebViewActivityErrorLL;
        this.commonWebViewActivityProgressbar = commonWebViewActivityProgressbar;
        this.commonWebViewActivityTitleView = commonWebViewActivityTitleView;
        this.homeWebview = homeWebview;
        this.imageView1 = imageView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step so that inflate returns the layout's own root rather
        // than the parent; bind casts that root to LinearLayout.
        View root = inflater.inflate(R.layout.home_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Four lookups come before the WebView. If an earlier one fails, the WebView is never
        // looked up and the error names that earlier id instead.
        missingId: {
            id = R.id.common_web_view_activity_contentView;
            TextView commonWebViewActivityContentView = ViewBindings.findChildViewById(rootView, id);
            if (commonWebViewActivityContentView == null) {
                break missingId;
            }

            id = R.id.common_web_view_activity_errorLL;
            LinearLayout commonWebViewActivityErrorLL = ViewBindings.findChildViewById(rootView, id);
            if (commonWebViewActivityErrorLL == null) {
                break missingId;
            }

            id = R.id.common_web_view_activity_progressbar;
            ProgressBar commonWebViewActivityProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (commonWebViewActivityProgressbar == null) {
                break missingId;
            }

            id = R.id.common_web_view_activity_titleView;
            TextView commonWebViewActivityTitleView = ViewBindings.findChildViewById(rootView, id);
            if (commonWebViewActivityTitleView == null) {
                break missingId;
            }

            // Example: if the layout lacks the home_webview id, the first four lookups pass, id
            // takes this value and the break fires, so the message names home_webview.
            id = R.id.home_webview;
            WebView homeWebview = ViewBindings.findChildViewById(rootView, id);
            if (homeWebview == null) {
                break missingId;
            }

            // imageView1 is checked last, so it is reported only when all five earlier views
            // exist.
            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            return new HomeFragmentBinding((LinearLayout) rootView, commonWebViewActivityContentView,
                    commonWebViewActivityErrorLL, commonWebViewActivityProgressbar,
                    commonWebViewActivityTitleView, homeWebview, imageView1);
        }
        // The message uses the full resource name rather than the integer id, so a failure points
        // to a readable entry such as <package>:id/imageView1.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
