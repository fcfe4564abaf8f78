/*
 * Binds the activity_mine_collect_detailed layout: a LinearLayout root and eighteen required
 * children, namely three LinearLayouts, two RelativeLayouts, two FrameLayouts, four ImageViews, a
 * ProgressBar and six TextViews. inflate produces the tree and passes it to bind, which resolves
 * the children one by one in field order. bind calls the private constructor only when none is
 * missing. The first absent child stops the lookups and raises an exception naming its resource,
 * so a layout edit that drops or renames any of these ids breaks binding at run time.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityMineCollectDetailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding has no optional fields: the audio, video and llFile containers and every view
   * inside them must all exist, so a layout variant lacking any one of them cannot be bound.
   */
  @NonNull
  public final LinearLayout audio;

  @NonNull
  public final RelativeLayout cancel;

  @NonNull
  public final ImageView evChatcontentFileiconForFile;

  @NonNull
  public final ImageView evChatcontentPlayStatusForVoice;

  @NonNull
  public final ImageView evChatcontentPreviewimgForShortVideo;

  /**
   * Typed as ProgressBar; a view with id ev_chatcontent_Progress of another type makes bind throw
   * ClassCastException at its assignment.
   */
  @NonNull
  public final ProgressBar evChatcontentProgress;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final RelativeLayout more;

  @NonNull
  public final TextView mvChatcontentAudio;

  @NonNull
  public final FrameLayout mvChatcontentMainLayoutAudio;

  @NonNull
  public final FrameLayout mvChatcontentMainLayoutVideo;

  @NonNull
  public final TextView mvChatcontentVideo;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final LinearLayout video;

  /**
   * Nineteen parameters in the same order bind passes them. Several share a type (four ImageViews,
   * six TextViews), so swapping two of the same type still compiles but binds the wrong views.
   */
  private ActivityMineCollectDetailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audio, @NonNull RelativeLayout cancel,
      @NonNull ImageView evChatcontentFileiconForFile,
      @NonNull ImageView evChatcontentPlayStatusForVoice,
      @NonNull ImageView evChatcontentPreviewimgForShortVideo,
      @NonNull ProgressBar evChatcontentProgress, @NonNull ImageView img,
      @NonNull LinearLayout llFile, @NonNull RelativeLayout more, @NonNull TextView mvChatcontentAudio,
      @NonNull FrameLayout mvChatcontentMainLayoutAudio,
      @NonNull FrameLayout mvChatcontentMainLayoutVideo, @NonNull TextView mvChatcontentVideo,
      @NonNull TextView send, @NonNull TextView text, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull LinearLayout video) {
    this.rootView = rootView;
    this.audio = audio;
    this.cancel = cancel;
    this.evChatcontentFileiconForFile = evChatcontentFileiconForFile;
    this.evChatcontentPlayStatusForVoice = evChatcontentPlayStatusForVoice;
    this.evChatcontentPreviewimgForShortVideo = evChatcontentPreviewimgForShortVideo;
    this.evChatcontentProgress = evChatcontentProgress;
    this.img = img;
    this.llFile = llFile;
    this.more = more;
    this.mvChatcontentAudio = mvChatcontentAudio;
    this.mvChatcontentMainLayoutAudio = mvChatcontentMainLayoutAudio;
    this.mvChatcontentMainLayoutVideo = mvChatcontentMainLayoutVideo;
    this.mvChatcontentVideo = mvChatcontentVideo;
    this.send = send;
    this.text = text;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCollectDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCollectDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root, which bind requires; a given
    // parent is used only for layout params here.
    View root = inflater.inflate(R.layout.activity_mine_collect_detailed, parent, false);
    // Manual attach; attachToParent true with a null parent throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCollectDetailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the eighteen lookups and never after a failure, so at a break it
    // holds the failing id. Example: if audio through ev_chatcontent_Progress are all found but
    // img is not, six views are resolved, id is R.id.img, and the remaining eleven lookups never
    // run.
    missingId: {
      id = R.id.audio;
      LinearLayout audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.cancel;
      RelativeLayout cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Field names drop the underscores and capitalise each following part of the id, so
      // ev_chatcontent_fileicon_forFile becomes evChatcontentFileiconForFile; the lookup itself
      // matches the id exactly.
      id = R.id.ev_chatcontent_fileicon_forFile;
      ImageView evChatcontentFileiconForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFileiconForFile == null) {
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

      // The id is matched as written, including the capital P in ev_chatcontent_Progress.
      id = R.id.ev_chatcontent_Progress;
      ProgressBar evChatcontentProgress = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentProgress == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.more;
      RelativeLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // mv_chatcontent_audio is a TextView, while mv_chatcontent_main_layout_audio below is a
      // FrameLayout; each view's type is checked only by the cast at its assignment.
      id = R.id.mv_chatcontent_audio;
      TextView mvChatcontentAudio = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentAudio == null) {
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

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // video is the last lookup, so its absence is reported only after all seventeen other
      // children have been found.
      id = R.id.video;
      LinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only with every child non-null; the cast of rootView to LinearLayout still throws
      // ClassCastException for any other root type.
      return new ActivityMineCollectDetailedBinding((LinearLayout) rootView, audio, cancel,
          evChatcontentFileiconForFile, evChatcontentPlayStatusForVoice,
          evChatcontentPreviewimgForShortVideo, evChatcontentProgress, img, llFile, more,
          mvChatcontentAudio, mvChatcontentMainLayoutAudio, mvChatcontentMainLayoutVideo,
          mvChatcontentVideo, send, text, tvFileName, tvFileSize, video);
    }
    // getResourceName gives the full package:type/entry form of the failing id. The
    // NullPointerException reports just that one, even when later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
