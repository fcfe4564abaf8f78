/*
 * Binds layout item_mine_collect to twenty-two public fields: eight TextViews, four ImageViews,
 * six LinearLayouts, two FrameLayouts, a ProgressBar and a RecyclerView. inflate builds the tree
 * and passes its root to bind, which resolves twenty-one of these by id in the order written there
 * and takes the remaining one, layout, from the root itself. Every looked-up id must be present;
 * the first one missing in that order stops binding with a NullPointerException carrying its
 * resource name. Because layout and the root are the same object, getRoot() and the layout field
 * return one view.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemMineCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout audio;

  @NonNull
  public final ImageView evChatcontentFileiconForFile;

  @NonNull
  public final TextView evChatcontentFilesizeForFile;

  @NonNull
  public final ImageView evChatcontentPlayStatusForVoice;

  @NonNull
  public final ImageView evChatcontentPreviewimgForShortVideo;

  /**
   * ProgressBar found under ev_chatcontent_Progress; the id is mixed case, so R.id references to
   * it must match that spelling exactly.
   */
  @NonNull
  public final ProgressBar evChatcontentProgress;

  @NonNull
  public final LinearLayout file;

  @NonNull
  public final ImageView img;

  /**
   * Same object as rootView; bind fills it from the root without a lookup, so it cannot be
   * reported missing.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mvChatcontent;

  @NonNull
  public final TextView mvChatcontentAudio;

  @NonNull
  public final LinearLayout mvChatcontentMainLayout;

  @NonNull
  public final FrameLayout mvChatcontentMainLayoutAudio;

  @NonNull
  public final FrameLayout mvChatcontentMainLayoutVideo;

  @NonNull
  public final TextView mvChatcontentVideo;

  @NonNull
  public final LinearLayout mvTransmitMainLayout;

  /**
   * A RecyclerView nested in this item; nothing in this class sets its adapter or layout manager,
   * so the caller must supply them before it can show items.
   */
  @NonNull
  public final RecyclerView rlRecord;

  @NonNull
  public final TextView sendName;

  @NonNull
  public final TextView sendTime;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout video;

  /**
   * Takes each view already resolved by bind; the first argument and layout receive the same
   * LinearLayout.
   */
  private ItemMineCollectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audio,
      @NonNull ImageView evChatcontentFileiconForFile,
      @NonNull TextView evChatcontentFilesizeForFile,
      @NonNull ImageView evChatcontentPlayStatusForVoice,
      @NonNull ImageView evChatcontentPreviewimgForShortVideo,
      @NonNull ProgressBar evChatcontentProgress, @NonNull LinearLayout file,
      @NonNull ImageView img, @NonNull LinearLayout layout, @NonNull TextView mvChatcontent,
      @NonNull TextView mvChatcontentAudio, @NonNull LinearLayout mvChatcontentMainLayout,
      @NonNull FrameLayout mvChatcontentMainLayoutAudio,
      @NonNull FrameLayout mvChatcontentMainLayoutVideo, @NonNull TextView mvChatcontentVideo,
      @NonNull LinearLayout mvTransmitMainLayout, @NonNull RecyclerView rlRecord,
      @NonNull TextView sendName, @NonNull TextView sendTime, @NonNull TextView text,
      @NonNull TextView tvTitle, @NonNull LinearLayout video) {
    this.rootView = rootView;
    this.audio = audio;
    this.evChatcontentFileiconForFile = evChatcontentFileiconForFile;
    this.evChatcontentFilesizeForFile = evChatcontentFilesizeForFile;
    this.evChatcontentPlayStatusForVoice = evChatcontentPlayStatusForVoice;
    this.evChatcontentPreviewimgForShortVideo = evChatcontentPreviewimgForShortVideo;
    this.evChatcontentProgress = evChatcontentProgress;
    this.file = file;
    this.img = img;
    this.layout = layout;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentAudio = mvChatcontentAudio;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvChatcontentMainLayoutAudio = mvChatcontentMainLayoutAudio;
    this.mvChatcontentMainLayoutVideo = mvChatcontentMainLayoutVideo;
    this.mvChatcontentVideo = mvChatcontentVideo;
    this.mvTransmitMainLayout = mvTransmitMainLayout;
    this.rlRecord = rlRecord;
    this.sendName = sendName;
    this.sendTime = sendTime;
    this.text = text;
    this.tvTitle = tvTitle;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item_mine_collect root itself, not parent,
    // which bind needs; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_mine_collect, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineCollectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // Lookups run in this fixed order, and each runs only if every earlier one succeeded, so
      // when several ids are missing only the first is reported.
      id = R.id.audio;
      LinearLayout audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_fileicon_forFile;
      // The generic lookup result is cast on assignment, so a view under this id that is not an
      // ImageView throws ClassCastException instead of reaching the missing-id path.
      ImageView evChatcontentFileiconForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFileiconForFile == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_filesize_forFile;
      TextView evChatcontentFilesizeForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFilesizeForFile == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_playStatus_for_voice;
      ImageView evChatcontentPlayStatusForVoice = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPlayStatusForVoice == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_previewimg_forShortVideo;
      ImageView evChatcontentPreviewimgForShortVideo = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentPreviewimgForShortVideo == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_Progress;
      ProgressBar evChatcontentProgress = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentProgress == null) {
        break missingId;
      }

      id = R.id.file;
      LinearLayout file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // layout is not looked up: it is the root cast to LinearLayout, taken between the img and
      // mv_chatcontent lookups. A root of another type throws ClassCastException here, after the
      // first eight lookups have passed and before the rest run.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.mv_chatcontent;
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontent == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_audio;
      TextView mvChatcontentAudio = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentAudio == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout;
      LinearLayout mvChatcontentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayout == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout_audio;
      FrameLayout mvChatcontentMainLayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayoutAudio == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout_video;
      FrameLayout mvChatcontentMainLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayoutVideo == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_video;
      TextView mvChatcontentVideo = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentVideo == null) {
        break missingId;
      }

      id = R.id.mv_transmit_main_layout;
      LinearLayout mvTransmitMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvTransmitMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_record;
      // Assignment requires the view under rl_record to be the androidx RecyclerView imported
      // here; any other class throws ClassCastException.
      RecyclerView rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.sendName;
      TextView sendName = ViewBindings.findChildViewById(rootView, id);
      if (sendName == null) {
        break missingId;
      }

      id = R.id.sendTime;
      TextView sendTime = ViewBindings.findChildViewById(rootView, id);
      if (sendTime == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-one looked-up views are non-null,
      // matching the @NonNull fields.
      id = R.id.video;
      LinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // layout is passed twice, once as the root and once as its own field, so getRoot() and the
      // layout field return the same object.
      return new ItemMineCollectBinding(layout, audio, evChatcontentFileiconForFile,
          evChatcontentFilesizeForFile, evChatcontentPlayStatusForVoice,
          evChatcontentPreviewimgForShortVideo, evChatcontentProgress, file, img, layout,
          mvChatcontent, mvChatcontentAudio, mvChatcontentMainLayout, mvChatcontentMainLayoutAudio,
          mvChatcontentMainLayoutVideo, mvChatcontentVideo, mvTransmitMainLayout, rlRecord,
          sendName, sendTime, text, tvTitle, video);
    }
    // Reached only by break, with id still holding the lookup that failed; for example, a layout
    // without sendTime arrives with id = R.id.sendTime and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
