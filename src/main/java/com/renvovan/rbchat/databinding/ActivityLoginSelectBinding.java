/*
 * Wraps an inflated activity_login_select tree, whose root must be a LinearLayout, and exposes the
 * CheckBox ck, the loginBtn and registerBtn TextViews and tvXy as non-null fields. Either inflate
 * builds the tree, and bind then resolves the four children in declaration order. bind returns a
 * complete binding or throws for the first absent child.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityLoginSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ck;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final TextView tvXy;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private ActivityLoginSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ck,
      @NonNull TextView loginBtn, @NonNull TextView registerBtn, @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.ck = ck;
    this.loginBtn = loginBtn;
    this.registerBtn = registerBtn;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; same result as the full overload called with null and
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the new root itself; when attachToParent
    // is set, the root is added to parent afterwards, and parent then must not be null.
    View root = inflater.inflate(R.layout.activity_login_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search and left unchanged on a break, so it names the missing
    // view. If only register_btn is absent, ck and login_btn pass, id ends as R.id.register_btn,
    // and tvXy is not looked up.
    missingId: {
      id = R.id.ck;
      CheckBox ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.tvXy;
      TextView tvXy = ViewBindings.findChildViewById(rootView, id);
      if (tvXy == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type fails with ClassCastException rather than with the
      // missing-view message.
      return new ActivityLoginSelectBinding((LinearLayout) rootView, ck, loginBtn, registerBtn,
          tvXy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Signalled as a NullPointerException whose message carries the resource name, so one call
    // reports exactly one missing id even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
