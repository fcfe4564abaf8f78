/*
 * Inflates the activity_zhuxiao layout and binds six required child views (two TextViews, two
 * EditTexts, a LinearLayout and a CustomeTitleBar) to public final fields. The inflate overloads
 * delegate to bind, the one place the private constructor is called. bind either returns a binding
 * whose every field is set or throws naming the first view it could not find.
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

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 注销的界面
 */
public final class ActivityZhuxiaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnCode;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final EditText registerFormPhone;

  @NonNull
  public final CustomeTitleBar title;

  private ActivityZhuxiaoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChange,
      @NonNull TextView btnCode, @NonNull EditText editCode, @NonNull LinearLayout llCode,
      @NonNull EditText registerFormPhone, @NonNull CustomeTitleBar title) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnCode = btnCode;
    this.editCode = editCode;
    this.llCode = llCode;
    this.registerFormPhone = registerFormPhone;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZhuxiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true the root is added
    // below, so parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_zhuxiao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZhuxiaoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the lookup in progress through btn_change, btn_code, edit_code, ll_code,
    // register_form_phone and title. A break leaves it at the first absent view; for example,
    // edit_code is reported when both edit_code and title are missing.
    missingId: {
      id = R.id.btn_change;
      TextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_code;
      TextView btnCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCode == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.register_form_phone;
      EditText registerFormPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerFormPhone == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new ActivityZhuxiaoBinding((LinearLayout) rootView, btnChange, btnCode, editCode,
          llCode, registerFormPhone, title);
    }
    // The resource name replaces the bare id number in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
