/*
 * Binds the item_chat_record_img_video layout, a LinearLayout root holding a video preview image,
 * a FrameLayout container and a text view, to typed fields. inflate creates the tree and calls
 * bind. bind checks each child ID in order and throws NullPointerException naming the first one
 * absent; on success it builds the instance. The layout field is the root object itself, reached
 * by a cast rather than a lookup.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemChatRecordImgVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evChatcontentPreviewimgForShortVideo;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout mvChatcontentMainLayoutVideo;

  @NonNull
  public final TextView tvVideo;

  private ItemChatRecordImgVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentPreviewimgForShortVideo, @NonNull LinearLayout layout,
      @NonNull FrameLayout mvChatcontentMainLayoutVideo, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.evChatcontentPreviewimgForShortVideo = evChatcontentPreviewimgForShortVideo;
    this.layout = layout;
    this.mvChatcontentMainLayoutVideo = mvChatcontentMainLayoutVideo;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRecordImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemChatRecordImgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_img_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast runs after the preview image lookup, so with that
   * image missing the ID error comes first, and otherwise a wrong root type throws
   * ClassCastException.
   */
  @NonNull
  public static ItemChatRecordImgVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID in 'id'.
    int id;
    missingId: {
      id = R.id.ev_chatcontent_previewimg_forShortVideo;
      ImageView evChatcontentPreviewimgForShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPreviewimgForShortVideo == null) {
        break missingId;
      }

      // Not an ID lookup, so it cannot trigger the missing-view path.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.mv_chatcontent_main_layout_video;
      FrameLayout mvChatcontentMainLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayoutVideo == null) {
        break missingId;
      }

      // The ID is tvVideo in camelCase, unlike the snake_case IDs before it, and must match the
      // layout exactly.
      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      return new ItemChatRecordImgVideoBinding((LinearLayout) rootView,
          evChatcontentPreviewimgForShortVideo, layout, mvChatcontentMainLayoutVideo, tvVideo);
    }
    // id names the child whose lookup returned null, e.g. ending in ":id/tvVideo" if that text
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
