/*
 * Wraps the real-name authentication layout in an object holding typed, non-null references to its
 * ten required child views and its LinearLayout root. Both inflate overloads end in bind, and a
 * caller holding an already inflated root can call bind directly. bind looks the views up in a
 * fixed order and calls the private constructor only when every lookup succeeds. The fields are
 * final, so an instance stays tied to the view tree it was built from.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivityRealNameAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once from bind, which throws before construction if any lookup
   * returns null, so no field is null on a built instance.
   */
  @NonNull
  public final TextView etAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivPic1;

  @NonNull
  public final ImageView ivPic2;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView submitx;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Private, so bind is the only way to build an instance, and every argument reaching here has
   * already passed its null check.
   */
  private ActivityRealNameAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etAccount, @NonNull EditText etCode, @NonNull TextView etName,
      @NonNull EditText etPhone, @NonNull ImageView ivPic1, @NonNull ImageView ivPic2,
      @NonNull TextView submit, @NonNull TextView submitx, @NonNull CustomeTitleBar title,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCode = etCode;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.submit = submit;
    this.submitx = submitx;
    this.title = title;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params here, and
    // attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_real_name_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after any break it holds the ID of the first view
    // not found; if etAccount and etCode resolve but etName does not, the exception names etName
    // and the later lookups never run.
    missingId: {
      id = R.id.etAccount;
      TextView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etName;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivPic1;
      ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic1 == null) {
        break missingId;
      }

      id = R.id.ivPic2;
      ImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPic2 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submitx;
      TextView submitx = ViewBindings.findChildViewById(rootView, id);
      if (submitx == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // view is not itself a LinearLayout.
      return new ActivityRealNameAuthenticationBinding((LinearLayout) rootView, etAccount, etCode,
          etName, etPhone, ivPic1, ivPic2, submit, submitx, title, tvGetCode);
    }
    // getResourceName gives the full package:type/entry form, so a missing etName yields a message
    // ending in a name shaped like package:id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
