/*
 * Wraps the view tree inflated from the activity_bulid_1 layout, holding typed references to an
 * EditText, a RecyclerView and a CustomeTitleBar found inside it. The inflate overloads build the
 * tree and pass it to bind. bind looks up the three children in a fixed order and either returns
 * an unchanging instance or throws a NullPointerException naming the first missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivityBulid1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ivSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomeTitleBar title;

  private ActivityBulid1Binding(@NonNull LinearLayout rootView, @NonNull EditText ivSearch,
      @NonNull RecyclerView rv, @NonNull CustomeTitleBar title) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulid1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters are created for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulid1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout parameters are built for it and never lets the inflater attach;
    // adding to parent is done separately, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_bulid_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulid1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the view that was not found;
    // for a layout lacking only title, the message reports title.
    missingId: {
      id = R.id.ivSearch;
      EditText ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown after all three lookups succeed.
      return new ActivityBulid1Binding((LinearLayout) rootView, ivSearch, rv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
