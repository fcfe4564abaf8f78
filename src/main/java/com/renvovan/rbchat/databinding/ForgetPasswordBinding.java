/*
 * Holds the views of the forget_password layout, a LinearLayout root with ten children looked up
 * by id: two CheckBoxes, two Buttons, four EditTexts and two TextViews. inflate creates the layout
 * and passes its root to bind, which searches for the ten ids in a fixed order and builds the
 * binding only when all are present. The first absent view stops the search and is reported
 * through its resource name in a NullPointerException, so no instance exists that lacks a view.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckXy1;

  @NonNull
  public final CheckBox ckXy2;

  /**
   * Declared as Button, so the view with id ivClose must be a Button or subclass; the lookup
   * result is assigned to this type without a check, and a mismatch fails with ClassCastException
   * in bind.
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
  public final EditText registerFormConformPswEdit;

  @NonNull
  public final EditText registerFormPasswordEdit;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Private; the ten child views and the root arrive here only from bind and are stored unchanged.
   */
  private ForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckXy1,
      @NonNull CheckBox ckXy2, @NonNull Button ivClose, @NonNull EditText loginFormPasswordEdit,
      @NonNull TextView loginFormRegisterBtn, @NonNull Button loginFormSubmigBtn,
      @NonNull EditText loginFormUidEdit, @NonNull EditText registerFormConformPswEdit,
      @NonNull EditText registerFormPasswordEdit, @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.ckXy1 = ckXy1;
    this.ckXy2 = ckXy2;
    this.ivClose = ivClose;
    this.loginFormPasswordEdit = loginFormPasswordEdit;
    this.loginFormRegisterBtn = loginFormRegisterBtn;
    this.loginFormSubmigBtn = loginFormSubmigBtn;
    this.loginFormUidEdit = loginFormUidEdit;
    this.registerFormConformPswEdit = registerFormConformPswEdit;
    this.registerFormPasswordEdit = registerFormPasswordEdit;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout parameters, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the separate addView handles
    // attachment, so a null parent with attachToParent true fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order; for example, if register_form_passwordEdit is missing, the
    // first eight are found, the ninth check breaks with id set to it, and tvGetCode is never
    // searched.
    missingId: {
      id = R.id.ckXy1;
      CheckBox ckXy1 = ViewBindings.findChildViewById(rootView, id);
      if (ckXy1 == null) {
        break missingId;
      }

      id = R.id.ckXy2;
      CheckBox ckXy2 = ViewBindings.findChildViewById(rootView, id);
      if (ckXy2 == null) {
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

      id = R.id.register_form_conformPswEdit;
      EditText registerFormConformPswEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerFormConformPswEdit == null) {
        break missingId;
      }

      id = R.id.register_form_passwordEdit;
      EditText registerFormPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerFormPasswordEdit == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      return new ForgetPasswordBinding((LinearLayout) rootView, ckXy1, ckXy2, ivClose,
          loginFormPasswordEdit, loginFormRegisterBtn, loginFormSubmigBtn, loginFormUidEdit,
          registerFormConformPswEdit, registerFormPasswordEdit, tvGetCode);
    }
    // Resolves the integer id to its package-qualified resource name, so the message reads as the
    // XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
