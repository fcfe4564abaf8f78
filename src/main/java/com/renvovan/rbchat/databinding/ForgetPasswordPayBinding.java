/*
 * Holds direct references to the views of the forget_password_pay layout, the same set of check
 * boxes, edit fields, button, close image and code text as the device variant but bound to a
 * different layout resource. inflate builds the view tree and passes its root to bind. bind
 * resolves every id in turn and throws on the first missing view. The private constructor is
 * reached only after all lookups succeed, and getRoot hands back the root of that same tree so the
 * caller can show it.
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

public final class ForgetPasswordPayBinding implements ViewBinding {
  /**
   * Only exposed through getRoot; its type matches the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ckXy1;

  @NonNull
  public final CheckBox ckXy2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText loginFormPasswordEdit;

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
   * Called solely from bind with views already checked for null, so the constructor stores them
   * without validation.
   */
  private ForgetPasswordPayBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckXy1,
      @NonNull CheckBox ckXy2, @NonNull ImageView ivClose, @NonNull EditText loginFormPasswordEdit,
      @NonNull Button loginFormSubmigBtn, @NonNull EditText loginFormUidEdit,
      @NonNull EditText registerFormConformPswEdit, @NonNull EditText registerFormPasswordEdit,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.ckXy1 = ckXy1;
    this.ckXy2 = ckXy2;
    this.ivClose = ivClose;
    this.loginFormPasswordEdit = loginFormPasswordEdit;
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
  public static ForgetPasswordPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attachment yields a detached tree with no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetPasswordPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; adding it to the
    // parent by hand afterwards gives bind the right root either way.
    View root = inflater.inflate(R.layout.forget_password_pay, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPasswordPayBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once the block is left early, it identifies the id that
    // failed.
    int id;
    // Every failed lookup jumps past the return to the error path below; normal completion of the
    // block is not possible without returning.
    missingId: {
      // Lookups follow field order, so the first missing id in that order is the one named in the
      // exception.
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
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.login_form_passwordEdit;
      EditText loginFormPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginFormPasswordEdit == null) {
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

      // Reached only after all nine views were found; throws ClassCastException if the supplied
      // root is not a LinearLayout.
      return new ForgetPasswordPayBinding((LinearLayout) rootView, ckXy1, ckXy2, ivClose,
          loginFormPasswordEdit, loginFormSubmigBtn, loginFormUidEdit, registerFormConformPswEdit,
          registerFormPasswordEdit, tvGetCode);
    }
    // Converts the failed id to its package:type/name string so the exception text names the view,
    // e.g. one ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
