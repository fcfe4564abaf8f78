/*
 * Holds typed references to the views of the dialog_transmit layout, whose root is a CardView, so
 * callers read fields instead of repeating id lookups. Either inflate overload inflates the layout
 * and hands the root to bind. bind finds each of the sixteen child views by id, stops at the first
 * one absent and throws with its resource name, and otherwise builds the object through the
 * private constructor. All fields are final and set once, so an instance stays tied to the view
 * tree it was bound from. Binding the same tree again yields a second object pointing at the same
 * views.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class DialogTransmitBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot; bind gets it by casting the view passed in, not by
   * an id lookup.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field below is non-null once construction succeeds, because bind refuses to
   * construct unless each lookup returned a view.
   */
  @NonNull
  public final LinearLayout audio;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView evChatcontentFileiconForFile;

  @NonNull
  public final TextView evChatcontentFilesizeForFile;

  @NonNull
  public final ImageView evChatcontentPlayStatusForVoice;

  @NonNull
  public final ProgressBar evChatcontentProgress;

  @NonNull
  public final ImageView ivTransmit;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final TextView mvChatcontent;

  @NonNull
  public final TextView mvChatcontentAudio;

  @NonNull
  public final LinearLayout mvChatcontentMainLayout;

  @NonNull
  public final FrameLayout mvChatcontentMainLayoutAudio;

  @NonNull
  public final RecyclerView rlName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; arguments are
   * stored as given, with no further checks.
   */
  private DialogTransmitBinding(@NonNull CardView rootView, @NonNull LinearLayout audio,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ImageView evChatcontentFileiconForFile,
      @NonNull TextView evChatcontentFilesizeForFile,
      @NonNull ImageView evChatcontentPlayStatusForVoice,
      @NonNull ProgressBar evChatcontentProgress, @NonNull ImageView ivTransmit,
      @NonNull LinearLayout llFile, @NonNull TextView mvChatcontent,
      @NonNull TextView mvChatcontentAudio, @NonNull LinearLayout mvChatcontentMainLayout,
      @NonNull FrameLayout mvChatcontentMainLayoutAudio, @NonNull RecyclerView rlName,
      @NonNull TextView title, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.audio = audio;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.evChatcontentFileiconForFile = evChatcontentFileiconForFile;
    this.evChatcontentFilesizeForFile = evChatcontentFilesizeForFile;
    this.evChatcontentPlayStatusForVoice = evChatcontentPlayStatusForVoice;
    this.evChatcontentProgress = evChatcontentProgress;
    this.ivTransmit = ivTransmit;
    this.llFile = llFile;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentAudio = mvChatcontentAudio;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvChatcontentMainLayoutAudio = mvChatcontentMainLayoutAudio;
    this.rlName = rlName;
    this.title = title;
    this.tvContent = tvContent;
  }

  /**
   * Returns the same CardView given to bind on every call; the ViewBinding return type is narrowed
   * to CardView so callers need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to produce layout parameters
   * from, and the view is returned detached.
   */
  @NonNull
  public static DialogTransmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it; with
   * false, parent only supplies layout parameters for the root.
   */
  @NonNull
  public static DialogTransmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately makes both paths
    // return the layout root itself; passing true to the inflater would make it return the parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_transmit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids; the final cast throws
   * ClassCastException if rootView is not a CardView, but only after all sixteen lookups have
   * passed.
   */
  @NonNull
  public static DialogTransmitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are searched in a fixed order, and those after the first missing one are never looked
    // up; for example, if btn_cancel is absent, audio is found, the second check breaks and id
    // equals R.id.btn_cancel.
    missingId: {
      id = R.id.audio;
      LinearLayout audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ev_chatcontent_fileicon_forFile;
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

      id = R.id.ev_chatcontent_Progress;
      ProgressBar evChatcontentProgress = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentProgress == null) {
        break missingId;
      }

      id = R.id.iv_transmit;
      ImageView ivTransmit = ViewBindings.findChildViewById(rootView, id);
      if (ivTransmit == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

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

      id = R.id.rl_name;
      RecyclerView rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; leaving the block by break skips
      // this return.
      return new DialogTransmitBinding((CardView) rootView, audio, btnCancel, btnConfirm,
          evChatcontentFileiconForFile, evChatcontentFilesizeForFile, evChatcontentPlayStatusForVoice,
          evChatcontentProgress, ivTransmit, llFile, mvChatcontent, mvChatcontentAudio,
          mvChatcontentMainLayout, mvChatcontentMainLayoutAudio, rlName, title, tvContent);
    }
    // getResourceName gives the package-qualified name, such as package:id/btn_cancel, so the
    // message shows the XML id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is constructed on this path, so no partly filled binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
