/*
 * Binds the layout_input_trends_detail layout, a LinearLayout root with thirteen required
 * children. They include the EditText edit, the chatSend TextView, the ImageViews like, trends_at,
 * trends_bq, trends_tp and bottom_right_image_fx, several nested LinearLayouts and a FrameLayout,
 * fragment_container. Callers inflate it or bind an existing view, then reach the widgets through
 * the public fields. bind checks every child ID in a fixed order and returns only when all are
 * found, so no field of a returned binding is null.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class LayoutInputTrendsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomRight;

  @NonNull
  public final LinearLayout bottomRight1;

  @NonNull
  public final LinearLayout bottomRight2;

  @NonNull
  public final ImageView bottomRightImageFx;

  @NonNull
  public final TextView chatSend;

  @NonNull
  public final EditText edit;

  /**
   * Only the container view is bound; nothing in this class places a fragment or child into it, so
   * that is left to the caller.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView like;

  @NonNull
  public final ImageView trendsAt;

  @NonNull
  public final ImageView trendsBq;

  @NonNull
  public final LinearLayout trendsDetailBottomEmoLayout;

  @NonNull
  public final LinearLayout trendsDetailBottomLayout;

  @NonNull
  public final ImageView trendsTp;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check. Several parameters share a type, so a swap in the bind call would still compile and
   * would wire views to the wrong fields.
   */
  private LayoutInputTrendsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomRight, @NonNull LinearLayout bottomRight1,
      @NonNull LinearLayout bottomRight2, @NonNull ImageView bottomRightImageFx,
      @NonNull TextView chatSend, @NonNull EditText edit, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView like, @NonNull ImageView trendsAt, @NonNull ImageView trendsBq,
      @NonNull LinearLayout trendsDetailBottomEmoLayout,
      @NonNull LinearLayout trendsDetailBottomLayout, @NonNull ImageView trendsTp) {
    this.rootView = rootView;
    this.bottomRight = bottomRight;
    this.bottomRight1 = bottomRight1;
    this.bottomRight2 = bottomRight2;
    this.bottomRightImageFx = bottomRightImageFx;
    this.chatSend = chatSend;
    this.edit = edit;
    this.fragmentContainer = fragmentContainer;
    this.like = like;
    this.trendsAt = trendsAt;
    this.trendsBq = trendsBq;
    this.trendsDetailBottomEmoLayout = trendsDetailBottomEmoLayout;
    this.trendsDetailBottomLayout = trendsDetailBottomLayout;
    this.trendsTp = trendsTp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputTrendsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's own layout_width and layout_height are not turned into layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputTrendsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, not by the inflater, which only uses parent to
    // build layout parameters; attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_input_trends_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputTrendsDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first ID that returns null ends the search. With bottom_right and bottom_right1
      // present but bottom_right2 absent, id holds bottom_right2 and the later lookups are
      // skipped.
      id = R.id.bottom_right;
      LinearLayout bottomRight = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.bottom_right1;
      LinearLayout bottomRight1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight1 == null) {
        break missingId;
      }

      id = R.id.bottom_right2;
      LinearLayout bottomRight2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRight2 == null) {
        break missingId;
      }

      id = R.id.bottom_right_image_fx;
      ImageView bottomRightImageFx = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImageFx == null) {
        break missingId;
      }

      id = R.id.chatSend;
      TextView chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.edit;
      // The lookup casts to the declared type, so if the edit ID sits on a view that is not an
      // EditText this line throws ClassCastException instead of the missing-view error.
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.trends_at;
      ImageView trendsAt = ViewBindings.findChildViewById(rootView, id);
      if (trendsAt == null) {
        break missingId;
      }

      id = R.id.trends_bq;
      ImageView trendsBq = ViewBindings.findChildViewById(rootView, id);
      if (trendsBq == null) {
        break missingId;
      }

      id = R.id.trends_detail_bottom_emo_layout;
      LinearLayout trendsDetailBottomEmoLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendsDetailBottomEmoLayout == null) {
        break missingId;
      }

      id = R.id.trends_detail_bottom_layout;
      LinearLayout trendsDetailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendsDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.trends_tp;
      ImageView trendsTp = ViewBindings.findChildViewById(rootView, id);
      if (trendsTp == null) {
        break missingId;
      }

      return new LayoutInputTrendsDetailBinding((LinearLayout) rootView, bottomRight, bottomRight1,
          bottomRight2, bottomRightImageFx, chatSend, edit, fragmentContainer, like, trendsAt,
          trendsBq, trendsDetailBottomEmoLayout, trendsDetailBottomLayout, trendsTp);
    }
    // Converts the failed ID into its resource name for the message; the exception type is
    // NullPointerException even though the cause is a layout that lacks the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
