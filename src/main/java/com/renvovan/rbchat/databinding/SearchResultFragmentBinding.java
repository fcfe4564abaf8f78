/*
 * Binds the search_result_fragment layout, which, unlike the other bindings in this package, has a
 * FrameLayout root. Inside are a description container with its text view, a no-data container and
 * a RecyclerView. inflate builds the tree, optionally attaches it, and calls bind. bind finds all
 * four ids in order and returns the binding or throws with the first missing id's resource name.
 * bind's cast and getRoot's return type both depend on the root being a FrameLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class SearchResultFragmentBinding implements ViewBinding {
  /**
   * Declared as FrameLayout to match the layout root; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout searchResultFragmentDescLL;

  @NonNull
  public final TextView searchResultFragmentDescTextView;

  @NonNull
  public final LinearLayout searchResultFragmentNodataLL;

  /**
   * This is the androidx RecyclerView, so the view tagged with this id must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final RecyclerView searchResultFragmentRecyclerView;

  private SearchResultFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout searchResultFragmentDescLL,
      @NonNull TextView searchResultFragmentDescTextView,
      @NonNull LinearLayout searchResultFragmentNodataLL,
      @NonNull RecyclerView searchResultFragmentRecyclerView) {
    this.rootView = rootView;
    this.searchResultFragmentDescLL = searchResultFragmentDescLL;
    this.searchResultFragmentDescTextView = searchResultFragmentDescTextView;
    this.searchResultFragmentNodataLL = searchResultFragmentNodataLL;
    this.searchResultFragmentRecyclerView = searchResultFragmentRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without a parent, so its XML layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the container with attach false sizes the root for it. When attachToParent is true,
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.search_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Order is description container, description text, no-data container, then the RecyclerView.
    // A missing description text with the container present leaves id at
    // search_result_fragment_descTextView.
    missingId: {
      id = R.id.search_result_fragment_descLL;
      LinearLayout searchResultFragmentDescLL = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFragmentDescLL == null) {
        break missingId;
      }

      id = R.id.search_result_fragment_descTextView;
      TextView searchResultFragmentDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFragmentDescTextView == null) {
        break missingId;
      }

      id = R.id.search_result_fragment_nodataLL;
      LinearLayout searchResultFragmentNodataLL = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFragmentNodataLL == null) {
        break missingId;
      }

      id = R.id.search_result_fragment_recyclerView;
      RecyclerView searchResultFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFragmentRecyclerView == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for any other root type.
      return new SearchResultFragmentBinding((FrameLayout) rootView, searchResultFragmentDescLL,
          searchResultFragmentDescTextView, searchResultFragmentNodataLL,
          searchResultFragmentRecyclerView);
    }
    // Names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
