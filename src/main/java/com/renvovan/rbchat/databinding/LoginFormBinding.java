/*
 * Binds the login_form layout, a LinearLayout root with eleven required children. These are
 * EditTexts for login_form_uidEdit and login_form_passwordEdit, CheckBoxes ck and ckXy, Buttons
 * btLoginPhone, ivClose and login_form_submigBtn, an ImageView ivDel, and TextViews for
 * login_form_registerBtn, tvForgetPassWord and tvXy. The inflate overloads build the tree and
 * defer to bind, which returns a binding only when all eleven IDs resolve.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLoginPhone;

  @NonNull
  public final CheckBox ck;

  @NonNull
  public final CheckBox ckXy;

  /**
   * Bound as a Button, so the view carrying this ID in login_form must be a Button or subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final Button ivClose;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final EditText loginFormPasswordEdit;

  @NonNull
  public final TextView loginFormRegisterBtn;

  @NonNull
  public final Button loginFormSubmigBtn;

  @NonNull
  public final EditText loginFormUidEdit;

  @NonNull
  public final TextView tvForgetPassWord;

  @NonNull
  public final TextView tvXy;

  /**
   * Only bind calls this, after every lookup has succeeded. The three Buttons and several
   * TextViews share types, so the argument order must match the field order or views would be
   * silently swapped.
   */
  private LoginFormBinding(@NonNull LinearLayout rootView, @NonNull Button btLoginPhone,
      @NonNull CheckBox ck, @NonNull CheckBox ckXy, @NonNull Button ivClose,
      @NonNull ImageView ivDel, @NonNull EditText loginFormPasswordEdit,
      @NonNull TextView loginFormRegisterBtn, @NonNull Button loginFormSubmigBtn,
      @NonNull EditText loginFormUidEdit, @NonNull TextView tvForgetPassWord,
      @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.btLoginPhone = btLoginPhone;
    this.ck = ck;
    this.ckXy = ckXy;
    this.ivClose = ivClose;
    this.ivDel = ivDel;
    this.loginFormPasswordEdit = loginFormPasswordEdit;
    this.loginFormRegisterBtn = loginFormRegisterBtn;
    this.loginFormSubmigBtn = loginFormSubmigBtn;
    this.loginFormUidEdit = loginFormUidEdit;
    this.tvForgetPassWord = tvForgetPassWord;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens in the addView below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, leaving id on that view. For
      // example, with btLoginPhone and ck present, a missing ckXy is reported as ckXy.
      id = R.id.btLoginPhone;
      Button btLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (btLoginPhone == null) {
        break missingId;
      }

      id = R.id.ck;
      CheckBox ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.ckXy;
      CheckBox ckXy = ViewBindings.findChildViewById(rootView, id);
      if (ckXy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      Button ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.login_form_passwordEdit;
      EditText loginFormPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginFormPasswordEdit == null) {
        break missingId;
      }

      id = R.id.login_form_registerBtn;
      TextView loginFormRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFormRegisterBtn == null) {
        break missingId;
      }

      id = R.id.login_form_submigBtn;
      Button loginFormSubmigBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginFormSubmigBtn == null) {
        break missingId;
      }

      id = R.id.login_form_uidEdit;
      EditText loginFormUidEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginFormUidEdit == null) {
        break missingId;
      }

      id = R.id.tvForgetPassWord;
      TextView tvForgetPassWord = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassWord == null) {
        break missingId;
      }

      id = R.id.tvXy;
      TextView tvXy = ViewBindings.findChildViewById(rootView, id);
      if (tvXy == null) {
        break missingId;
      }

      return new LoginFormBinding((LinearLayout) rootView, btLoginPhone, ck, ckXy, ivClose, ivDel,
          loginFormPasswordEdit, loginFormRegisterBtn, loginFormSubmigBtn, loginFormUidEdit,
          tvForgetPassWord, tvXy);
    }
    // Only reached by break missingId; getResourceName gives the package:id/entry form of the
    // failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
