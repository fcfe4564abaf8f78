/*
 * Wraps the search_activity layout: a LinearLayout root holding a content FrameLayout, two text
 * views named file and img, and a LinearLayout named llSearch. inflate creates the tree and
 * delegates to bind. bind finds the four ids one after another and builds the binding only when
 * every one resolves; otherwise it throws with the name of the missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView file;

  @NonNull
  public final TextView img;

  @NonNull
  public final LinearLayout llSearch;

  private SearchActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView file, @NonNull TextView img,
      @NonNull LinearLayout llSearch) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.file = file;
    this.img = img;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps no container-specific layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false on purpose: when attachToParent is set, the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // The first null lookup jumps past the return to the throw, carrying the id that was just
    // tried.
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById returns the caller's declared type, so if this id were on a view that is
      // not a FrameLayout, the assignment would throw ClassCastException instead of yielding null.
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.file;
      TextView file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.img;
      TextView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout because of the cast; the four children are passed
      // through unchanged.
      return new SearchActivityBinding((LinearLayout) rootView, contentLayout, file, img, llSearch);
    }
    // Example: with contentLayout and file present but img absent, this names the img id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
