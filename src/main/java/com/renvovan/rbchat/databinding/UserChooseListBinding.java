/*
 * Binds the user_choose_list layout: an image, a RecyclerView list, a LinearLayout for adding a
 * group and a CustomeTitleBar, all under a LinearLayout root. inflate creates the tree and calls
 * bind, which checks each id in order and returns a binding only when all are present. Otherwise
 * the first absent id is named in a NullPointerException.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class UserChooseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RecyclerView userChooseListListView;

  @NonNull
  public final LinearLayout userChooseListViewAddGroupLL;

  /**
   * userChooseListViewTitleBar is typed as CustomeTitleBar from another package, so the view under
   * that id must be of that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CustomeTitleBar userChooseListViewTitleBar;

  private UserChooseListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull RecyclerView userChooseListListView,
      @NonNull LinearLayout userChooseListViewAddGroupLL,
      @NonNull CustomeTitleBar userChooseListViewTitleBar) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.userChooseListListView = userChooseListListView;
    this.userChooseListViewAddGroupLL = userChooseListViewAddGroupLL;
    this.userChooseListViewTitleBar = userChooseListViewTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so bind runs on the same root whether or not it joins parent; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.user_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserChooseListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the code after the block can name the view that was missing.
    int id;
    missingId: {
      id = R.id.imageView1;
      // The search is limited to rootView's subtree, so the imageView1 id shared with
      // TempChattingListViewBinding resolves independently in each layout.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.user_choose_list_listView;
      RecyclerView userChooseListListView = ViewBindings.findChildViewById(rootView, id);
      if (userChooseListListView == null) {
        break missingId;
      }

      id = R.id.user_choose_list_view_addGroupLL;
      LinearLayout userChooseListViewAddGroupLL = ViewBindings.findChildViewById(rootView, id);
      if (userChooseListViewAddGroupLL == null) {
        break missingId;
      }

      id = R.id.user_choose_list_view_titleBar;
      CustomeTitleBar userChooseListViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (userChooseListViewTitleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root class
      // throws ClassCastException instead of returning.
      return new UserChooseListBinding((LinearLayout) rootView, imageView1, userChooseListListView,
          userChooseListViewAddGroupLL, userChooseListViewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
