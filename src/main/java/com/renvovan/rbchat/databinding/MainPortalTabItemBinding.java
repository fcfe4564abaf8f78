/*
 * Binds main_portal_tab_item, a LinearLayout root with an ImageView and a TextView below it,
 * exposed as mainPortalTabItemIconView and mainPortalTabItemTextView. inflate hands the new tree
 * to bind, which finds both children by ID and throws, naming the first one missing, rather than
 * returning a partial binding. Each call to inflate produces a separate view tree and a separate
 * binding.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class MainPortalTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainPortalTabItemIconView;

  @NonNull
  public final TextView mainPortalTabItemTextView;

  private MainPortalTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainPortalTabItemIconView, @NonNull TextView mainPortalTabItemTextView) {
    this.rootView = rootView;
    this.mainPortalTabItemIconView = mainPortalTabItemIconView;
    this.mainPortalTabItemTextView = mainPortalTabItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPortalTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPortalTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_portal_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPortalTabItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The icon is checked before the text, so if both are missing the exception names
      // main_portal_tab_item_iconView.
      id = R.id.main_portal_tab_item_iconView;
      ImageView mainPortalTabItemIconView = ViewBindings.findChildViewById(rootView, id);
      if (mainPortalTabItemIconView == null) {
        break missingId;
      }

      id = R.id.main_portal_tab_item_textView;
      TextView mainPortalTabItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainPortalTabItemTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MainPortalTabItemBinding((LinearLayout) rootView, mainPortalTabItemIconView,
          mainPortalTabItemTextView);
    }
    // Builds the message from the id left over by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
