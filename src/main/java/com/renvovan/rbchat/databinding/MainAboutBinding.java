/*
 * Binds the main_about layout's root LinearLayout and six required child views (three buttons, a
 * CustomeTitleBar and two text views) into public final fields. Both inflate overloads load the
 * layout and pass its root to bind. bind looks each id up in a fixed order and builds the binding
 * only when all six are found; otherwise it throws, naming the first missing id. Callers then use
 * the fields directly instead of repeating lookups.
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

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class MainAboutBinding implements ViewBinding {

  /**
   * Root of the inflated layout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mainAboutPrivacyPolicy;

  @NonNull
  public final CustomeTitleBar mainAboutTitleBar;

  @NonNull
  public final Button mainAboutUserAgreement;

  @NonNull
  public final Button mainAboutVer;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final TextView tvVer2;

  private MainAboutBinding(@NonNull LinearLayout rootView, @NonNull Button mainAboutPrivacyPolicy,
      @NonNull CustomeTitleBar mainAboutTitleBar, @NonNull Button mainAboutUserAgreement,
      @NonNull Button mainAboutVer, @NonNull TextView tvVer, @NonNull TextView tvVer2) {
    this.rootView = rootView;
    this.mainAboutPrivacyPolicy = mainAboutPrivacyPolicy;
    this.mainAboutTitleBar = mainAboutTitleBar;
    this.mainAboutUserAgreement = mainAboutUserAgreement;
    this.mainAboutVer = mainAboutVer;
    this.tvVer = tvVer;
    this.tvVer2 = tvVer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout parameters, while attaching is left
    // to the next step. That step calls addView only when asked, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.main_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id gets reported. If both tv_ver and tv_ver2 are absent, the
      // break happens at tv_ver and the message names that id.
      id = R.id.main_about_privacy_policy;
      Button mainAboutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (mainAboutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.main_about_titleBar;
      CustomeTitleBar mainAboutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAboutTitleBar == null) {
        break missingId;
      }

      id = R.id.main_about_user_agreement;
      Button mainAboutUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (mainAboutUserAgreement == null) {
        break missingId;
      }

      id = R.id.main_about_ver;
      Button mainAboutVer = ViewBindings.findChildViewById(rootView, id);
      if (mainAboutVer == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.tv_ver2;
      TextView tvVer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVer2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast expects the layout root to be a
      // LinearLayout.
      return new MainAboutBinding((LinearLayout) rootView, mainAboutPrivacyPolicy,
          mainAboutTitleBar, mainAboutUserAgreement, mainAboutVer, tvVer, tvVer2);
    }
    // getResourceName turns the integer id into its full resource name, so the exception text
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
