/*
 * Binds the search_input_view layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate requires that parent, attaches the
 * layout to it, and then binds against the parent itself, so getRoot returns the parent. bind
 * finds the cancel image and the edit text, or throws naming the missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class SearchInputViewBinding implements ViewBinding {
  /**
   * Plain View type, since the root is whatever container the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchInputViewCancelSearch;

  @NonNull
  public final EditText searchInputViewEditText;

  private SearchInputViewBinding(@NonNull View rootView,
      @NonNull ImageView searchInputViewCancelSearch, @NonNull EditText searchInputViewEditText) {
    this.rootView = rootView;
    this.searchInputViewCancelSearch = searchInputViewCancelSearch;
    this.searchInputViewEditText = searchInputViewEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because it becomes the binding's root; a null one is rejected
    // up front with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why there is no
    // attachToParent flag, and why bind searches parent rather than the returned view.
    inflater.inflate(R.layout.search_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchInputViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Looks up the cancel image, then the edit text, and reports the first one missing.
    missingId: {
      id = R.id.search_input_view_cancel_search;
      ImageView searchInputViewCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewCancelSearch == null) {
        break missingId;
      }

      id = R.id.search_input_view_editText;
      EditText searchInputViewEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewEditText == null) {
        break missingId;
      }

      // No cast is applied, so any view type can serve as the root here.
      return new SearchInputViewBinding(rootView, searchInputViewCancelSearch, searchInputViewEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
