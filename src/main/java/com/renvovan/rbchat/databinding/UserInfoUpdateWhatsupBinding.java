/*
 * Gives typed access to the views of the user_info_update_whatsup layout: a TextView, an EditText
 * and the root LinearLayout. Both inflate overloads inflate that layout and hand the root to bind.
 * bind resolves each required child by id and throws on the first one that is absent, so an
 * instance never holds a null view.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

/**
 * A view binding for files under res/layout
 */
public final class UserInfoUpdateWhatsupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView1;

  /**
   * Holds the root view itself. bind fills it by casting rootView instead of searching for it,
   * because the child lookup does not match the root.
   */
  @NonNull
  public final LinearLayout userInfoUpdateWhatSUpLL;

  @NonNull
  public final EditText userInfoUpdateWhatsupView;

  private UserInfoUpdateWhatsupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView1, @NonNull LinearLayout userInfoUpdateWhatSUpLL,
      @NonNull EditText userInfoUpdateWhatsupView) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.userInfoUpdateWhatSUpLL = userInfoUpdateWhatSUpLL;
    this.userInfoUpdateWhatsupView = userInfoUpdateWhatsupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoUpdateWhatsupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoUpdateWhatsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters. Attaching is left to addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_info_update_whatsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoUpdateWhatsupBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the constructor. id is left holding
    // the id that was not found, which the error path then reports.
    missingId: {
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      LinearLayout userInfoUpdateWhatSUpLL = (LinearLayout) rootView;

      id = R.id.user_info_update_whatsupView;
      EditText userInfoUpdateWhatsupView = ViewBindings.findChildViewById(rootView, id);
      if (userInfoUpdateWhatsupView == null) {
        break missingId;
      }

      return new UserInfoUpdateWhatsupBinding((LinearLayout) rootView, textView1,
          userInfoUpdateWhatSUpLL, userInfoUpdateWhatsupView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
