/*
 * Binds the views of the item_pretty_number layout so callers reach its grid, its two text views
 * and its root without repeated lookups. Both inflate overloads end in bind, and bind can also be
 * handed a view inflated elsewhere. bind looks up each required child by id among the root's
 * descendants and throws if any is absent, so a returned binding holds only non-null views.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.MyGridView;

public final class ItemPrettyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * gridView is typed as MyGridView, so a view with this id of another type fails the cast on
   * assignment in bind rather than being reported as missing.
   */
  @NonNull
  public final MyGridView gridView;

  /**
   * layout is not looked up by id; bind sets it to the root view, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  private ItemPrettyNumberBinding(@NonNull LinearLayout rootView, @NonNull MyGridView gridView,
      @NonNull LinearLayout layout, @NonNull TextView tvMore, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.layout = layout;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrettyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrettyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for that
    // parent type without adding the view. The view is added only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_pretty_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrettyNumberBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.gridView;
      MyGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The root doubles as the layout field. The cast throws ClassCastException if the inflated
      // root is not a LinearLayout, but only after gridView was found.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPrettyNumberBinding((LinearLayout) rootView, gridView, layout, tvMore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
