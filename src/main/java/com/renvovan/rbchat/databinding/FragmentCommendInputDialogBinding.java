/*
 * Binds the fragment_commend_input_dialog layout: a LinearLayout root holding an included layout,
 * a FrameLayout and a RelativeLayout. inflate builds the tree and calls bind. bind wraps the
 * included layout in its own LayoutInputTrendsDetailBinding rather than storing the raw view. Any
 * of the three ids missing ends bind with a NullPointerException naming it.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class FragmentCommendInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included layout; its own views are reached through this object, not through
   * fields here.
   */
  @NonNull
  public final LayoutInputTrendsDetailBinding layoutInputCote;

  @NonNull
  public final FrameLayout mRoot;

  @NonNull
  public final RelativeLayout rldlgview;

  private FragmentCommendInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutInputTrendsDetailBinding layoutInputCote, @NonNull FrameLayout mRoot,
      @NonNull RelativeLayout rldlgview) {
    this.rootView = rootView;
    this.layoutInputCote = layoutInputCote;
    this.mRoot = mRoot;
    this.rldlgview = rldlgview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommendInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommendInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below so the returned view is always this layout's root, which
    // bind then casts.
    View root = inflater.inflate(R.layout.fragment_commend_input_dialog, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommendInputDialogBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the error path can name the missing one.
    int id;
    missingId: {
      // The include is first found as a plain View, since its concrete type belongs to the nested
      // layout.
      id = R.id.layout_input_cote;
      View layoutInputCote = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputCote == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before mRoot and rldlgview
      // are looked up.
      LayoutInputTrendsDetailBinding binding_layoutInputCote = LayoutInputTrendsDetailBinding.bind(layoutInputCote);

      id = R.id.mRoot;
      FrameLayout mRoot = ViewBindings.findChildViewById(rootView, id);
      if (mRoot == null) {
        break missingId;
      }

      id = R.id.rldlgview;
      RelativeLayout rldlgview = ViewBindings.findChildViewById(rootView, id);
      if (rldlgview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast fails if the root is not a
      // LinearLayout.
      return new FragmentCommendInputDialogBinding((LinearLayout) rootView, binding_layoutInputCote,
          mRoot, rldlgview);
    }
    // Turns the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
