/*
 * Wraps the view tree inflated from the activity_bulid_3 layout and exposes typed references to
 * its EditText, RecyclerView, CustomeTitleBar and the TextViews tvDept1 and tvDept2. Both inflate
 * overloads create the tree and delegate to bind. bind searches for the five children in a fixed
 * order, returning an instance with final fields when all are present. When any child is absent,
 * it throws a NullPointerException that names the first absent one.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivityBulid3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ivSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvDept1;

  @NonNull
  public final TextView tvDept2;

  private ActivityBulid3Binding(@NonNull LinearLayout rootView, @NonNull EditText ivSearch,
      @NonNull RecyclerView rv, @NonNull CustomeTitleBar title, @NonNull TextView tvDept1,
      @NonNull TextView tvDept2) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rv = rv;
    this.title = title;
    this.tvDept1 = tvDept1;
    this.tvDept2 = tvDept2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulid3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root carries no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulid3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to this method rather than the inflater: parent shapes the layout
    // parameters, and addView runs only when attachToParent is true, failing on a null parent.
    View root = inflater.inflate(R.layout.activity_bulid_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulid3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Writing id before every lookup means the break leaves the missing view's id in place. If
    // only tvDept2 is absent, four lookups succeed and the exception reports tvDept2.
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

      id = R.id.tvDept1;
      TextView tvDept1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDept1 == null) {
        break missingId;
      }

      id = R.id.tvDept2;
      TextView tvDept2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDept2 == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView has to be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityBulid3Binding((LinearLayout) rootView, ivSearch, rv, title, tvDept1,
          tvDept2);
    }
    // The resource name replaces the raw integer, so the exception message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
