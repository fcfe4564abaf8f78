/*
 * Wraps one inflated item_chat_record_detail layout, whose root is a RelativeLayout, and exposes
 * its twenty-one looked-up child views as final fields so callers can reach them without repeated
 * lookups. Either inflate overload turns the layout resource into a view tree and passes it to
 * bind. bind looks up each child by resource ID in a fixed order, stops at the first one it cannot
 * find, and otherwise hands every reference to the private constructor. Instances share no state;
 * each one only points into the view tree it was built from, and getRoot returns that tree's top
 * view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ItemChatRecordDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout because bind casts the root
   * to that class before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView evChatcontentFileiconForFile;

  @NonNull
  public final ImageView evChatcontentPlayStatusForVoice;

  @NonNull
  public final ProgressBar evChatcontentProgress;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final TextView mvChatcontent;

  @NonNull
  public final FrameLayout mvChatcontentMainLayout;

  @NonNull
  public final TextView mvTimeLength;

  @NonNull
  public final LinearLayout mvTransmitMainLayout;

  /**
   * A list nested inside the item; nothing here gives it an adapter or layout manager, so the
   * caller must set them.
   */
  @NonNull
  public final RecyclerView rlRecord;

  @NonNull
  public final ImageView sdvAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any class carrying R.id.view passes the lookup in bind.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way in, and each argument has already passed a null check there.
   */
  private ItemChatRecordDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView evChatcontentFileiconForFile,
      @NonNull ImageView evChatcontentPlayStatusForVoice,
      @NonNull ProgressBar evChatcontentProgress, @NonNull FrameLayout flVideo,
      @NonNull ImageView ivContent, @NonNull ImageView ivVideo, @NonNull LinearLayout llFile,
      @NonNull LinearLayout llVoice, @NonNull TextView mvChatcontent,
      @NonNull FrameLayout mvChatcontentMainLayout, @NonNull TextView mvTimeLength,
      @NonNull LinearLayout mvTransmitMainLayout, @NonNull RecyclerView rlRecord,
      @NonNull ImageView sdvAvatar, @NonNull TextView tvContent, @NonNull TextView tvFileName,
      @NonNull TextView tvFileSize, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.evChatcontentFileiconForFile = evChatcontentFileiconForFile;
    this.evChatcontentPlayStatusForVoice = evChatcontentPlayStatusForVoice;
    this.evChatcontentProgress = evChatcontentProgress;
    this.flVideo = flVideo;
    this.ivContent = ivContent;
    this.ivVideo = ivVideo;
    this.llFile = llFile;
    this.llVoice = llVoice;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvTimeLength = mvTimeLength;
    this.mvTransmitMainLayout = mvTransmitMainLayout;
    this.rlRecord = rlRecord;
    this.sdvAvatar = sdvAvatar;
    this.tvContent = tvContent;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  /**
   * Returns the same object that was handed to bind, with the return type narrowed from View to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the layout_* attributes on the root, so a view added to a
   * container later gets that container's default layout params.
   */
  @NonNull
  public static ItemChatRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws NullPointerException at
   * addView. For a RecyclerView row, pass the RecyclerView as parent and false, because
   * RecyclerView attaches rows itself.
   */
  @NonNull
  public static ItemChatRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout params are built for that parent's type. false
    // is passed so the result stays the layout's own root; with true the inflater would return the
    // parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.item_chat_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere. The root must be a RelativeLayout; a wrong root
   * type that has every child present fails with ClassCastException at the constructor call, after
   * all lookups.
   */
  @NonNull
  public static ItemChatRecordDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID in 'id'.
    int id;
    // The order of the lookups decides which ID gets reported. For example, if tv_name and view
    // are both absent, the break happens at tv_name, so only tv_name appears in the message.
    missingId: {
      id = R.id.ev_chatcontent_fileicon_forFile;
      // The lookup searches below the root and returns null when no view has the ID. Its result is
      // cast to the local's type, so a view with the right ID but a different class throws
      // ClassCastException here instead of being reported as missing.
      ImageView evChatcontentFileiconForFile = ViewBindings.findChildViewById(rootView, id);
      if (evChatcontentFileiconForFile == null) {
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

      id = R.id.fl_video;
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontent == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout;
      FrameLayout mvChatcontentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayout == null) {
        break missingId;
      }

      id = R.id.mv_time_length;
      TextView mvTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (mvTimeLength == null) {
        break missingId;
      }

      id = R.id.mv_transmit_main_layout;
      LinearLayout mvTransmitMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvTransmitMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_record;
      RecyclerView rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ImageView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast happens only after all the lookups have succeeded.
      return new ItemChatRecordDetailBinding((RelativeLayout) rootView, evChatcontentFileiconForFile,
          evChatcontentPlayStatusForVoice, evChatcontentProgress, flVideo, ivContent, ivVideo,
          llFile, llVoice, mvChatcontent, mvChatcontentMainLayout, mvTimeLength,
          mvTransmitMainLayout, rlRecord, sdvAvatar, tvContent, tvFileName, tvFileSize, tvName,
          tvTime, tvTitle, view);
    }
    // Reached only through a break, so id holds the ID whose lookup just returned null.
    // getResourceName gives the package:id/entry form, e.g. ending in ":id/tv_title" when tv_title
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a resource exception, with the full resource name
    // attached to help locate the mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
