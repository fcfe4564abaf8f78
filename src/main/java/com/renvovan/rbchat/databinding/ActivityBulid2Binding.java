/*
 * Wraps the view tree inflated from the activity_bulid_2 layout and exposes typed references to
 * its EditText, RecyclerView, CustomeTitleBar and two TextViews, tvDept and tvDept0. The inflate
 * overloads create the tree and route it through bind, which checks the five children in a fixed
 * order. On success bind builds an instance whose fields never change; on the first missing child
 * it throws a NullPointerException carrying that view's resource name.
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

public final class ActivityBulid2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ivSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvDept0;

  private ActivityBulid2Binding(@NonNull LinearLayout rootView, @NonNull EditText ivSearch,
      @NonNull RecyclerView rv, @NonNull CustomeTitleBar title, @NonNull TextView tvDept,
      @NonNull TextView tvDept0) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.rv = rv;
    this.title = title;
    this.tvDept = tvDept;
    this.tvDept0 = tvDept0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulid2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout parameters; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulid2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the root's layout parameters.
    // Attachment happens through addView when requested, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_bulid_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulid2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its id into id, so a null result followed by the break leaves the
    // failing id behind for the message below. With ivSearch and rv present but title absent, the
    // message names title and tvDept is never searched.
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

      id = R.id.tvDept;
      TextView tvDept = ViewBindings.findChildViewById(rootView, id);
      if (tvDept == null) {
        break missingId;
      }

      id = R.id.tvDept0;
      TextView tvDept0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDept0 == null) {
        break missingId;
      }

      // Runs only after all five children were found; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityBulid2Binding((LinearLayout) rootView, ivSearch, rv, title, tvDept,
          tvDept0);
    }
    // Converts the numeric id into its readable resource name before building the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
