/*
 * Binds the main_activity layout: a root LinearLayout holding a BottomNavigationView, an inner
 * LinearLayout, a ViewPager4Fixed and a CustomeTitleBar. Inflating goes through bind, which
 * resolves the four ids in order. It either constructs the binding with all of them or throws,
 * naming the first missing id.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.selsatec.android.widget.ViewPager4Fixed;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renvovan.rbchat.R;

public final class MainActivityBinding implements ViewBinding {

  /**
   * Same object that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final ViewPager4Fixed contentViewPager;

  @NonNull
  public final CustomeTitleBar mainActivityTitleBar;

  private MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull LinearLayout contentLinearLayout, @NonNull ViewPager4Fixed contentViewPager,
      @NonNull CustomeTitleBar mainActivityTitleBar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.contentLinearLayout = contentLinearLayout;
    this.contentViewPager = contentViewPager;
    this.mainActivityTitleBar = mainActivityTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind sees the inflated layout root itself.
    // Attaching through the inflater would instead return the parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView rather than rootView itself, so an id placed
      // on the root would count as missing here.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.contentViewPager;
      ViewPager4Fixed contentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      id = R.id.main_activity_titleBar;
      CustomeTitleBar mainActivityTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityTitleBar == null) {
        break missingId;
      }

      // Every argument is non-null at this point, matching the NonNull markings on the
      // constructor.
      return new MainActivityBinding((LinearLayout) rootView, bottomNavigationView,
          contentLinearLayout, contentViewPager, mainActivityTitleBar);
    }
    // For example, if contentViewPager is absent, id equals R.id.contentViewPager when the block
    // is left, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
