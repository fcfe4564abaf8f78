/*
 * Holds typed references to the views of the item_query_red_detailed layout: an image view, four
 * text views and the LinearLayout root, which also serves as the layout field. The inflate
 * overloads inflate that layout and hand the result to bind; bind can also be called on a view
 * inflated elsewhere. Lookups run in a fixed order, and the first absent id stops the process with
 * a NullPointerException naming that id, so a built binding never holds a null view.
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

public final class ItemQueryRedDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView luck;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView time;

  private ItemQueryRedDetailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView head,
      @NonNull LinearLayout layout, @NonNull TextView luck, @NonNull TextView name,
      @NonNull TextView num, @NonNull TextView time) {
    this.rootView = rootView;
    this.head = head;
    this.layout = layout;
    this.luck = luck;
    this.name = name;
    this.num = num;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryRedDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryRedDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_query_red_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryRedDetailedBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    // Checks run in the order head, luck, name, num, time. If both name and time are absent, only
    // name is reported, because the block exits at the first miss.
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // The root itself is exposed as layout, so it is the same object getRoot() returns.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.luck;
      TextView luck = ViewBindings.findChildViewById(rootView, id);
      if (luck == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemQueryRedDetailedBinding((LinearLayout) rootView, head, layout, luck, name,
          num, time);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
