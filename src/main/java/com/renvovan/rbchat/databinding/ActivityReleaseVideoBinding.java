/*
 * Wraps the video release layout in an object holding its LinearLayout root and twelve required
 * child views: text views, image views, two RelativeLayouts, a nested LinearLayout, an EditText
 * and a Button. Callers reach it through inflate, which inflates the layout and passes the root to
 * bind, or by calling bind on a root they already hold. bind resolves every view in a fixed order
 * and only constructs the object when none is missing, so each public field is non-null. All
 * fields are final and point into the tree that getRoot returns.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityReleaseVideoBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast in bind; getRoot returns this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * Looked up by R.id.fen_lei; snake-case IDs in this layout become camel-case fields, as
   * fen_lei_text becomes fenLeiText.
   */
  @NonNull
  public final RelativeLayout fenLei;

  @NonNull
  public final TextView fenLeiText;

  @NonNull
  public final ImageView jzVideo;

  @NonNull
  public final ImageView jzVideo1;

  @NonNull
  public final RelativeLayout jzVideoLayout;

  @NonNull
  public final ImageView jzVideoSc;

  @NonNull
  public final EditText releaseEdit;

  @NonNull
  public final TextView releaseEditNum;

  /**
   * A LinearLayout below the root, held apart from rootView although both share a type.
   */
  @NonNull
  public final LinearLayout releaseLayout;

  @NonNull
  public final ImageView releaseVideo;

  /**
   * Looked up by R.id.widget_title_left_backBtn, the last of the twelve lookups in bind.
   */
  @NonNull
  public final Button widgetTitleLeftBackBtn;

  /**
   * Private, so only bind creates instances, after all twelve views have passed their null checks.
   */
  private ActivityReleaseVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull RelativeLayout fenLei, @NonNull TextView fenLeiText, @NonNull ImageView jzVideo,
      @NonNull ImageView jzVideo1, @NonNull RelativeLayout jzVideoLayout,
      @NonNull ImageView jzVideoSc, @NonNull EditText releaseEdit,
      @NonNull TextView releaseEditNum, @NonNull LinearLayout releaseLayout,
      @NonNull ImageView releaseVideo, @NonNull Button widgetTitleLeftBackBtn) {
    this.rootView = rootView;
    this.btn = btn;
    this.fenLei = fenLei;
    this.fenLeiText = fenLeiText;
    this.jzVideo = jzVideo;
    this.jzVideo1 = jzVideo1;
    this.jzVideoLayout = jzVideoLayout;
    this.jzVideoSc = jzVideoSc;
    this.releaseEdit = releaseEdit;
    this.releaseEditNum = releaseEditNum;
    this.releaseLayout = releaseLayout;
    this.releaseVideo = releaseVideo;
    this.widgetTitleLeftBackBtn = widgetTitleLeftBackBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReleaseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only informs the layout params and addView below
    // attaches, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_release_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it names the first view absent in order
    // from btn to widget_title_left_backBtn; if btn, fen_lei and fen_lei_text resolve but jzVideo
    // does not, jzVideo is reported and the remaining eight are never searched.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Each lookup searches the views below rootView for this ID and returns null when none
      // matches.
      id = R.id.fen_lei;
      RelativeLayout fenLei = ViewBindings.findChildViewById(rootView, id);
      if (fenLei == null) {
        break missingId;
      }

      id = R.id.fen_lei_text;
      TextView fenLeiText = ViewBindings.findChildViewById(rootView, id);
      if (fenLeiText == null) {
        break missingId;
      }

      id = R.id.jzVideo;
      ImageView jzVideo = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo == null) {
        break missingId;
      }

      id = R.id.jzVideo1;
      ImageView jzVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideo1 == null) {
        break missingId;
      }

      id = R.id.jzVideo_layout;
      RelativeLayout jzVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoLayout == null) {
        break missingId;
      }

      id = R.id.jzVideo_sc;
      ImageView jzVideoSc = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoSc == null) {
        break missingId;
      }

      id = R.id.release_edit;
      EditText releaseEdit = ViewBindings.findChildViewById(rootView, id);
      if (releaseEdit == null) {
        break missingId;
      }

      id = R.id.release_edit_num;
      TextView releaseEditNum = ViewBindings.findChildViewById(rootView, id);
      if (releaseEditNum == null) {
        break missingId;
      }

      id = R.id.release_layout;
      LinearLayout releaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (releaseLayout == null) {
        break missingId;
      }

      id = R.id.release_video;
      ImageView releaseVideo = ViewBindings.findChildViewById(rootView, id);
      if (releaseVideo == null) {
        break missingId;
      }

      id = R.id.widget_title_left_backBtn;
      Button widgetTitleLeftBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitleLeftBackBtn == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityReleaseVideoBinding((LinearLayout) rootView, btn, fenLei, fenLeiText,
          jzVideo, jzVideo1, jzVideoLayout, jzVideoSc, releaseEdit, releaseEditNum, releaseLayout,
          releaseVideo, widgetTitleLeftBackBtn);
    }
    // getResourceName returns the package:type/entry form, so the message ends in a name shaped
    // like package:id/jzVideo for a missing jzVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
