/*
 * Binds the search_result_item_friend layout: an avatar image, a content LinearLayout, a name text
 * and a more-info text inside a LinearLayout root. inflate creates the row and hands it to bind.
 * bind resolves the four ids in sequence and either builds the binding or throws naming the first
 * absent id.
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

public final class SearchResultItemFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchResultItemAvatarView;

  @NonNull
  public final LinearLayout searchResultItemContentLL;

  @NonNull
  public final TextView searchResultItemMoreInfoView;

  @NonNull
  public final TextView searchResultItemNameView;

  /**
   * Only bind calls this, with four references that all passed their null checks.
   */
  private SearchResultItemFriendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView searchResultItemAvatarView,
      @NonNull LinearLayout searchResultItemContentLL,
      @NonNull TextView searchResultItemMoreInfoView,
      @NonNull TextView searchResultItemNameView) {
    this.rootView = rootView;
    this.searchResultItemAvatarView = searchResultItemAvatarView;
    this.searchResultItemContentLL = searchResultItemContentLL;
    this.searchResultItemMoreInfoView = searchResultItemMoreInfoView;
    this.searchResultItemNameView = searchResultItemNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's XML layout params are not applied. The three-argument form with a
    // parent and attachToParent false gives the row params for that container without adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.search_result_item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultItemFriendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Ids are checked in the order avatar, content, more info, name. The avatar, more-info and
    // name ids are the same ones SearchResultItemGroupBinding uses, but that binding does not look
    // for the content id.
    missingId: {
      id = R.id.search_result_item_avatarView;
      ImageView searchResultItemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemAvatarView == null) {
        break missingId;
      }

      id = R.id.search_result_item_contentLL;
      LinearLayout searchResultItemContentLL = ViewBindings.findChildViewById(rootView, id);
      if (searchResultItemContentLL == null) {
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

      // The cast requires the row's root to be a LinearLayout.
      return new SearchResultItemFriendBinding((LinearLayout) rootView, searchResultItemAvatarView,
          searchResultItemContentLL, searchResultItemMoreInfoView, searchResultItemNameView);
    }
    // Example: a row lacking search_result_item_contentLL but having the avatar fails here with
    // that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
