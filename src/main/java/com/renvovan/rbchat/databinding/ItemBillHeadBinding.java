/*
 * Binds the bill head layout, whose LinearLayout root holds expenditure, income and time labels
 * and a RecyclerView. inflate creates the layout and passes it to bind, which checks each child by
 * id and throws a NullPointerException naming the first one it cannot find. The layout field is
 * the root itself rather than a looked-up child.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemBillHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expenditure;

  @NonNull
  public final TextView income;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView time;

  private ItemBillHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView expenditure,
      @NonNull TextView income, @NonNull LinearLayout layout, @NonNull RecyclerView rv,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.expenditure = expenditure;
    this.income = income;
    this.layout = layout;
    this.rv = rv;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, so with
    // attachToParent true a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_bill_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillHeadBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.expenditure;
      TextView expenditure = ViewBindings.findChildViewById(rootView, id);
      if (expenditure == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      // This cast runs before rv and time are resolved, so a root of another type fails with
      // ClassCastException even if those views are also missing.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.rv;
      // This class sets no adapter or layout manager on rv; it only hands over the reference.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // rootView and layout are the same LinearLayout, passed twice.
      return new ItemBillHeadBinding((LinearLayout) rootView, expenditure, income, layout, rv,
          time);
    }
    // For example, if income is found but rv is absent, id still holds R.id.rv here and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
