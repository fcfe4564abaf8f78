/*
 * Holds typed references to the six id-tagged views of the register_code layout, which sits under
 * a LinearLayout root, so callers read fields instead of repeating view lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every id in turn and then
 * either builds the immutable binding or throws an exception naming the first id it could not
 * find. bind can also be called directly on a tree inflated elsewhere, as long as that tree's root
 * is a LinearLayout.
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

public final class RegisterCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView tvGetCode;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so every field is
   * non-null for the binding's life.
   */
  private RegisterCodeBinding(@NonNull LinearLayout rootView, @NonNull Button ivClose,
      @NonNull EditText loginFormPasswordEdit, @NonNull TextView loginFormRegisterBtn,
      @NonNull Button loginFormSubmigBtn, @NonNull EditText loginFormUidEdit,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loginFormPasswordEdit = loginFormPasswordEdit;
    this.loginFormRegisterBtn = loginFormRegisterBtn;
    this.loginFormSubmigBtn = loginFormSubmigBtn;
    this.loginFormUidEdit = loginFormUidEdit;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater with attach false, so the root gets layout params
    // suited to that parent; attaching is done separately below. When attachToParent is true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.register_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterCodeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Each step sets id before searching. A null result breaks out of this labeled block to the
    // throw, and only reaching the return skips the throw.
    missingId: {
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

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new RegisterCodeBinding((LinearLayout) rootView, ivClose, loginFormPasswordEdit,
          loginFormRegisterBtn, loginFormSubmigBtn, loginFormUidEdit, tvGetCode);
    }
    // Example: if ivClose is found but login_form_passwordEdit is not, id still holds
    // R.id.login_form_passwordEdit. getResourceName then turns it into its
    // package:id/login_form_passwordEdit form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
