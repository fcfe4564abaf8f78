/*
 * Gives typed access to the views of the fragment_commend_msg_dialog layout: a RelativeLayout, a
 * FrameLayout container, a RecyclerView, a TextView and an inner LinearLayout. The inflate
 * overloads turn the layout into a view tree and pass its root to bind. bind resolves each id in
 * field order and stops at the first one not found, throwing a NullPointerException with that
 * view's resource name. Only a complete lookup constructs the binding, and all fields then point
 * into the tree returned by getRoot.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class FragmentCommendMsgDialogBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to it; the inner videoLayout field is a
   * separate view inside this root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView mBottomSheet;

  @NonNull
  public final TextView text;

  @NonNull
  public final LinearLayout videoLayout;

  /**
   * Private so only bind, after checking every lookup, can create an instance.
   */
  private FragmentCommendMsgDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull RecyclerView mBottomSheet, @NonNull TextView text,
      @NonNull LinearLayout videoLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.fragmentContainer = fragmentContainer;
    this.mBottomSheet = mBottomSheet;
    this.text = text;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommendMsgDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the tree is returned detached, without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommendMsgDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attachment is done below so that bind
    // always gets this layout's root.
    View root = inflater.inflate(R.layout.fragment_commend_msg_dialog, parent, false);
    // A true attachToParent with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommendMsgDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // Each null result jumps out of this block to the error path; success leaves by the return
    // inside it.
    missingId: {
      // Order matters only for reporting: if both bottom_layout and video_layout were absent, only
      // bottom_layout would be named.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.mBottomSheet;
      RecyclerView mBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (mBottomSheet == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_layout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Reached once all five views were found; the cast throws if the given root is not a
      // LinearLayout.
      return new FragmentCommendMsgDialogBinding((LinearLayout) rootView, bottomLayout,
          fragmentContainer, mBottomSheet, text, videoLayout);
    }
    // getResourceName maps the failed id to a readable package:type/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
