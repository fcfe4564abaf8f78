/*
 * Wraps the m00_coverlayer layout, whose root LinearLayout is the only view it holds; callers
 * inflate the layout or bind an existing view, then reach it through getRoot.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvovan.rbchat.R;

public final class M00CoverlayerBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  private M00CoverlayerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static M00CoverlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static M00CoverlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added by hand when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.m00_coverlayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static M00CoverlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the view is not a LinearLayout.
    return new M00CoverlayerBinding((LinearLayout) rootView);
  }
}
