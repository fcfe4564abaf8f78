/*
 * Binds the groupchat_groupinfo_edit_gname layout, a LinearLayout root holding one required
 * EditText. The inflate overloads create the tree and hand its root to bind, which looks up the
 * EditText by id and throws with that id's resource name if it is absent.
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

public final class GroupchatGroupinfoEditGnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind assigns the root itself, so this field and getRoot() are one object.
   */
  @NonNull
  public final LinearLayout groupchatGroupinfoEditGnameLL;

  @NonNull
  public final EditText groupchatGroupinfoEditGnameView;

  private GroupchatGroupinfoEditGnameBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupchatGroupinfoEditGnameLL,
      @NonNull EditText groupchatGroupinfoEditGnameView) {
    this.rootView = rootView;
    this.groupchatGroupinfoEditGnameLL = groupchatGroupinfoEditGnameLL;
    this.groupchatGroupinfoEditGnameView = groupchatGroupinfoEditGnameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupchatGroupinfoEditGnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupchatGroupinfoEditGnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back rather than the parent, and attaching
    // happens on the next line. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.groupchat_groupinfo_edit_gname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupchatGroupinfoEditGnameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before the EditText is searched for.
      LinearLayout groupchatGroupinfoEditGnameLL = (LinearLayout) rootView;

      id = R.id.groupchat_groupinfo_edit_gnameView;
      EditText groupchatGroupinfoEditGnameView = ViewBindings.findChildViewById(rootView, id);
      if (groupchatGroupinfoEditGnameView == null) {
        break missingId;
      }

      return new GroupchatGroupinfoEditGnameBinding((LinearLayout) rootView,
          groupchatGroupinfoEditGnameLL, groupchatGroupinfoEditGnameView);
    }
    // Reached only when the EditText lookup returned null, so id always names
    // groupchat_groupinfo_edit_gnameView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
