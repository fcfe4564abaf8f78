/*
 * Binds the item_transmit_record layout, whose LinearLayout root is exposed through getRoot() and
 * also as llTransmit, alongside two text views. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves tv_content and then tv_name by id, and throws a
 * NullPointerException naming the first one that is absent.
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

public final class ItemTransmitRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llTransmit is not looked up by id; bind sets it to the root view, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout llTransmit;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemTransmitRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTransmit, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llTransmit = llTransmit;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransmitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransmitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_transmit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransmitRecordBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    LinearLayout llTransmit = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing child is reported.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemTransmitRecordBinding((LinearLayout) rootView, llTransmit, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
