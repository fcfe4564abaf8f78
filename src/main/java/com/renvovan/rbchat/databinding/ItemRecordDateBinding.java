/*
 * Binds the item_record_date layout, whose RelativeLayout root holds one text view. inflate
 * creates the view tree and passes it to bind. bind finds the text view by its tv_date id and
 * either wraps both in a new binding or throws, naming the missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemRecordDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup for this field uses the underscored id tv_date, not the field name.
   */
  @NonNull
  public final TextView tvDate;

  private ItemRecordDateBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result has no parent and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordDateBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, the type getRoot() returns; any other root type throws
      // ClassCastException.
      return new ItemRecordDateBinding((RelativeLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
