/*
 * Wraps the views of the item_red_detailed layout in final fields: one image view, four text views
 * and the LinearLayout root, which is exposed twice, as layout and through getRoot(). The inflate
 * overloads build the view tree and pass it on to bind, which can also be used on a tree inflated
 * elsewhere. bind resolves each child by id in a fixed order. It either returns a full binding or
 * throws a NullPointerException naming the first id it could not find.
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

public final class ItemRedDetailedBinding implements ViewBinding {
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

  private ItemRedDetailedBinding(@NonNull LinearLayout rootView, @NonNull ImageView head,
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
  public static ItemRedDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_detailed, parent, false);
    if (attachToParent) {
      // Attaching here, instead of letting the inflater attach, keeps root pointing at the
      // inflated layout rather than at parent, so bind gets the right view. With attachToParent
      // true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedDetailedBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // layout is the same object as rootView, cast once here and again in the constructor call
      // below.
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

      return new ItemRedDetailedBinding((LinearLayout) rootView, head, layout, luck, name, num,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
