/*
 * Binds the groupchat_groupinfo_edit_nickname_in_group layout, a LinearLayout root holding one
 * required EditText. Both inflate overloads create the tree and pass its root to bind, which finds
 * the EditText by id and builds the binding, or throws naming that id when it is absent.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class GroupchatGroupinfoEditNicknameInGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set by bind to the root view itself rather than found by id, so it is the same LinearLayout
   * that getRoot() returns.
   */
  @NonNull
  public final LinearLayout groupchatGroupinfoEditNicknameInGroupLL;

  @NonNull
  public final EditText groupchatGroupinfoEditNicknameInGroupView;

  private GroupchatGroupinfoEditNicknameInGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupchatGroupinfoEditNicknameInGroupLL,
      @NonNull EditText groupchatGroupinfoEditNicknameInGroupView) {
    this.rootView = rootView;
    this.groupchatGroupinfoEditNicknameInGroupLL = groupchatGroupinfoEditNicknameInGroupLL;
    this.groupchatGroupinfoEditNicknameInGroupView = groupchatGroupinfoEditNicknameInGroupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupinfoEditNicknameInGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatGroupinfoEditNicknameInGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root itself is returned; parent, when given, only
    // supplies layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.groupchat_groupinfo_edit_nickname_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupchatGroupinfoEditNicknameInGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout fails with a ClassCastException
      // before the id lookup runs.
      LinearLayout groupchatGroupinfoEditNicknameInGroupLL = (LinearLayout) rootView;

      id = R.id.groupchat_groupinfo_edit_nickname_in_groupView;
      // A view found under this id but of another class than EditText fails with a
      // ClassCastException at this assignment, not with the missing-view exception.
      EditText groupchatGroupinfoEditNicknameInGroupView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditNicknameInGroupView == null) {
        break missingId;
      }

      return new GroupchatGroupinfoEditNicknameInGroupBinding((LinearLayout) rootView,
          groupchatGroupinfoEditNicknameInGroupLL, groupchatGroupinfoEditNicknameInGroupView);
    }
    // Only the EditText lookup can break out of the block, so id here always names
    // groupchat_groupinfo_edit_nickname_in_groupView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
