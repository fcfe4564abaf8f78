/*
 * Binds the login_form_code layout, a LinearLayout root with eight required children. These are
 * the Buttons btLoginPhone, ivClose and login_form_submigBtn, the EditTexts login_form_uidEdit and
 * login_form_passwordEdit, and the TextViews login_form_registerBtn, tvForgetPassWord and
 * tvGetCode. Its IDs overlap with login_form, but it has no CheckBoxes or ivDel, so the two
 * bindings are not interchangeable. Inflation funnels into bind, which returns a complete binding
 * or throws, naming the first missing ID.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class LoginFormCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLoginPhone;

  /**
   * Typed as a Button, so the ivClose ID in this layout must be on a Button or subclass; otherwise
   * the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Button ivClose;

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
  public final TextView tvGetCode;

  private LoginFormCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btLoginPhone,
      @NonNull Button ivClose, @NonNull EditText loginFormPasswordEdit,
      @NonNull TextView loginFormRegisterBtn, @NonNull Button loginFormSubmigBtn,
      @NonNull EditText loginFormUidEdit, @NonNull TextView tvForgetPassWord,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btLoginPhone = btLoginPhone;
    this.ivClose = ivClose;
    this.loginFormPasswordEdit = loginFormPasswordEdit;
    this.loginFormRegisterBtn = loginFormRegisterBtn;
    this.loginFormSubmigBtn = loginFormSubmigBtn;
    this.loginFormUidEdit = loginFormUidEdit;
    this.tvForgetPassWord = tvForgetPassWord;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_width and layout_height are not turned into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the inflater from attaching; the optional addView below does it and throws if parent
    // is null while attachToParent is true.
    View root = inflater.inflate(R.layout.login_form_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id on the view that failed. With btLoginPhone
      // and ivClose present but login_form_passwordEdit missing, the message names
      // login_form_passwordEdit.
      id = R.id.btLoginPhone;
      Button btLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (btLoginPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      Button ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new LoginFormCodeBinding((LinearLayout) rootView, btLoginPhone, ivClose,
          loginFormPasswordEdit, loginFormRegisterBtn, loginFormSubmigBtn, loginFormUidEdit,
          tvForgetPassWord, tvGetCode);
    }
    // getResourceName can name the ID because id is only ever assigned from R.id constants in this
    // method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
