/*
 * Wraps the activity_message_forward_member layout tree, giving typed access to an EditText, a
 * ListView, an inner LinearLayout, a CustomeTitleBar and an ImageView below a LinearLayout root.
 * Construction follows one path: inflate builds the tree, and bind finds the five children in
 * order and calls the private constructor. Any absent child aborts with an exception that names
 * its resource. Fields are final, so a binding stays tied to the tree it was built from.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivityMessageForwardMemberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ListView groupchatGroupmemberListListView;

  /**
   * A LinearLayout inside the tree, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout groupchatGroupmemberListViewAddGroupLL;

  @NonNull
  public final CustomeTitleBar groupchatGroupmemberListViewTitleBar;

  @NonNull
  public final ImageView imageView1;

  /**
   * Private; bind passes the five children already checked for null, in the same order as the
   * parameters.
   */
  private ActivityMessageForwardMemberBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull ListView groupchatGroupmemberListListView,
      @NonNull LinearLayout groupchatGroupmemberListViewAddGroupLL,
      @NonNull CustomeTitleBar groupchatGroupmemberListViewTitleBar, @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.edit = edit;
    this.groupchatGroupmemberListListView = groupchatGroupmemberListListView;
    this.groupchatGroupmemberListViewAddGroupLL = groupchatGroupmemberListViewAddGroupLL;
    this.groupchatGroupmemberListViewTitleBar = groupchatGroupmemberListViewTitleBar;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageForwardMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the tree stays detached and its root layout
    // params are not generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageForwardMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, which bind needs; attaching to a
    // parent happens next.
    View root = inflater.inflate(R.layout.activity_message_forward_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one makes addView
      // throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageForwardMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run edit, the ListView, the addGroupLL layout, the title bar and imageView1, with id
    // reassigned before each, so after a break id is the one that failed. With the title bar
    // absent, the first three are found, id ends as groupchat_groupmember_list_view_titleBar, and
    // imageView1 is skipped.
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_listView;
      ListView groupchatGroupmemberListListView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListListView == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_view_addGroupLL;
      LinearLayout groupchatGroupmemberListViewAddGroupLL = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListViewAddGroupLL == null) {
        break missingId;
      }

      id = R.id.groupchat_groupmember_list_view_titleBar;
      CustomeTitleBar groupchatGroupmemberListViewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupmemberListViewTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // All five children are non-null here; the cast of rootView throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityMessageForwardMemberBinding((LinearLayout) rootView, edit,
          groupchatGroupmemberListListView, groupchatGroupmemberListViewAddGroupLL,
          groupchatGroupmemberListViewTitleBar, imageView1);
    }
    // Only the break path reaches here; getResourceName converts the id to its full name, so the
    // thrown NullPointerException tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
