/*
 * Binds the search_result_item_group layout: an avatar image, a name text and a more-info text
 * inside a LinearLayout root. It uses the same three ids as SearchResultItemFriendBinding but does
 * not require search_result_item_contentLL, which the friend binding's bind does require. inflate
 * creates the row and passes it to bind, which resolves the ids in order or throws naming the
 * first missing one.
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

public final class SearchResultItemGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchResultItemAvatarView;

  @NonNull
  public final TextView searchResultItemMoreInfoView;

  @NonNull
  public final TextView searchResultItemNameView;

  /**
   * Reached only from bind once all three lookups are non-null.
   */
  private SearchResultItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchResultItemAvatarView,
      @NonNull TextView searchResultItemMoreInfoView,
      @NonNull TextView searchResultItemNameView) {
    this.rootView = rootView;
    this.searchResultItemAvatarView = searchResultItemAvatarView;
    this.searchResultItemMoreInfoView = searchResultItemMoreInfoView;
    this.searchResultItemNameView = searchResultItemNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row without a parent, so it is left detached and its XML layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent with attach false supplies layout params; attachToParent true then adds the
    // row via addView and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.search_result_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Checks avatar, then more info, then name; the first one missing ends the scan.
    missingId: {
      id = R.id.search_result_item_avatarView;
      ImageView searchResultItemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemAvatarView == null) {
        break missingId;
      }

      id = R.id.search_result_item_moreInfoView;
      TextView searchResultItemMoreInfoView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemMoreInfoView == null) {
        break missingId;
      }

      id = R.id.search_result_item_nameView;
      TextView searchResultItemNameView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemNameView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a LinearLayout.
      return new SearchResultItemGroupBinding((LinearLayout) rootView, searchResultItemAvatarView,
          searchResultItemMoreInfoView, searchResultItemNameView);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
