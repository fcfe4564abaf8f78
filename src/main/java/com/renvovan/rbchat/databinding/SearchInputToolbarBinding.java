/*
 * Binds the search_input_toolbar layout: a LinearLayout root holding a cancel text view and a
 * custom SearchInputView. inflate produces the tree and calls bind. bind resolves the two ids in
 * order and throws, naming whichever id is missing first.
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

import com.selsatec.android.widget.SearchInputView;
import com.renvovan.rbchat.R;

public final class SearchInputToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchInputToolbarCancelInput;

  /**
   * Typed as the custom SearchInputView, so the view carrying this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SearchInputView searchInputToolbarSearchInputView;

  private SearchInputToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchInputToolbarCancelInput,
      @NonNull SearchInputView searchInputToolbarSearchInputView) {
    this.rootView = rootView;
    this.searchInputToolbarCancelInput = searchInputToolbarCancelInput;
    this.searchInputToolbarSearchInputView = searchInputToolbarSearchInputView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the toolbar with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInputToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attach false gives the root matching layout params; attaching, if
    // requested, happens through addView, so true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_input_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputToolbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Checks the cancel text first, then the search input view; if both are absent, only the
    // cancel id is reported.
    missingId: {
      id = R.id.search_input_toolbar_cancel_input;
      TextView searchInputToolbarCancelInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInputToolbarCancelInput == null) {
        break missingId;
      }

      id = R.id.search_input_toolbar_search_input_view;
      SearchInputView searchInputToolbarSearchInputView = ViewBindings.findChildViewById(rootView, id);
      if (searchInputToolbarSearchInputView == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root.
      return new SearchInputToolbarBinding((LinearLayout) rootView, searchInputToolbarCancelInput,
          searchInputToolbarSearchInputView);
    }
    // The message carries the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
