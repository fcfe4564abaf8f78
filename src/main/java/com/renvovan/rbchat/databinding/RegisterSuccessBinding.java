/*
 * Gives direct access to the views of the register_success layout: a go button, texts tagged for
 * email and uid, and four more text views, all inside a LinearLayout root. A binding is created
 * through inflate, which builds the tree and then calls bind, or through bind alone on an existing
 * tree. bind resolves seven ids in sequence. It either returns a binding holding all of them or
 * throws an exception naming the first id not found.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * Instances are immutable: every field is final and set once in the constructor.
 */
public final class RegisterSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button registerSuccessGoBtn;

  @NonNull
  public final TextView registerSucessEmailText;

  @NonNull
  public final TextView registerSucessUidText;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private RegisterSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button registerSuccessGoBtn, @NonNull TextView registerSucessEmailText,
      @NonNull TextView registerSucessUidText, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.registerSuccessGoBtn = registerSuccessGoBtn;
    this.registerSucessEmailText = registerSucessEmailText;
    this.registerSucessUidText = registerSucessUidText;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was handed to bind, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the row or screen is built standalone, and the caller decides
    // where to add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent because of the addView call; a non-null parent
    // with false only shapes the root's layout params.
    View root = inflater.inflate(R.layout.register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // The seven lookups run in the order the fields are declared. If textView3 is missing and the
    // others are present, the scan stops after textView1 and textView2 succeed, leaving id equal
    // to R.id.textView3.
    missingId: {
      id = R.id.register_success_go_btn;
      Button registerSuccessGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccessGoBtn == null) {
        break missingId;
      }

      id = R.id.register_sucess_email_text;
      TextView registerSucessEmailText = ViewBindings.findChildViewById(rootView, id);
      if (registerSucessEmailText == null) {
        break missingId;
      }

      id = R.id.register_sucess_uid_text;
      TextView registerSucessUidText = ViewBindings.findChildViewById(rootView, id);
      if (registerSucessUidText == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new RegisterSuccessBinding((LinearLayout) rootView, registerSuccessGoBtn,
          registerSucessEmailText, registerSucessUidText, textView1, textView2, textView3, textView4);
    }
    // id is the one that failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
