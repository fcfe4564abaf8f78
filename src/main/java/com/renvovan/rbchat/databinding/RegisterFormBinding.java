/*
 * Binds the register_form layout to final typed fields. Its LinearLayout root holds two check
 * boxes, a close button, two password fields and a submit button. The inflate overloads create the
 * view tree and hand its root to bind. bind checks the six ids in a fixed order and constructs the
 * binding only if all are present; otherwise it throws with the resource name of the first one
 * missing.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class RegisterFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckXy1;

  @NonNull
  public final CheckBox ckXy2;

  @NonNull
  public final Button ivClose;

  @NonNull
  public final EditText registerFormConformPswEdit;

  @NonNull
  public final EditText registerFormPasswordEdit;

  @NonNull
  public final Button registerFormSubmitBtn;

  /**
   * Private so that bind is the only way in, which guarantees that every reference passed here was
   * found.
   */
  private RegisterFormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckXy1,
      @NonNull CheckBox ckXy2, @NonNull Button ivClose,
      @NonNull EditText registerFormConformPswEdit, @NonNull EditText registerFormPasswordEdit,
      @NonNull Button registerFormSubmitBtn) {
    this.rootView = rootView;
    this.ckXy1 = ckXy1;
    this.ckXy2 = ckXy2;
    this.ivClose = ivClose;
    this.registerFormConformPswEdit = registerFormConformPswEdit;
    this.registerFormPasswordEdit = registerFormPasswordEdit;
    this.registerFormSubmitBtn = registerFormSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout params are not
    // applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with a real parent lets the root receive layout params for
    // that parent's type; addView then attaches it with those params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.register_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Lookup order is ckXy1, ckXy2, ivClose, the confirm field, the password field, then submit.
    // The first null stops the scan, so a layout missing both check boxes reports only ckXy1.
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

      id = R.id.register_form_submitBtn;
      Button registerFormSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerFormSubmitBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise a ClassCastException is thrown
      // instead of the NullPointerException below.
      return new RegisterFormBinding((LinearLayout) rootView, ckXy1, ckXy2, ivClose,
          registerFormConformPswEdit, registerFormPasswordEdit, registerFormSubmitBtn);
    }
    // getResourceName turns the integer id into a readable package:type/entry name, and the
    // NullPointerException carries that name so the layout at fault can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
