/*
 * Binds the item_chat_record_file layout, whose root is a LinearLayout, to typed fields for its
 * file icon, file size, content text, user avatar and user name views. inflate creates the view
 * tree and passes it to bind. bind checks each child ID in order, throws on the first one that is
 * missing, and otherwise calls the private constructor. The layout field is the root itself, so
 * rootView and layout always reference the same object.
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

public final class ItemChatRecordFileBinding implements ViewBinding {
  /**
   * Exposed through getRoot and shared with the public layout field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView evChatcontentFileiconForFile;

  @NonNull
  public final TextView evChatcontentFilesizeForFile;

  /**
   * Taken by casting the root in bind, not by an ID lookup, so it can never be the reported
   * missing view.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView mvChatcontent;

  @NonNull
  public final LinearLayout mvChatcontentMainLayout;

  @NonNull
  public final ImageView mvUserhead;

  @NonNull
  public final FrameLayout mvUserheadLayout;

  @NonNull
  public final TextView mvUsername;

  private ItemChatRecordFileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView evChatcontentFileiconForFile,
      @NonNull TextView evChatcontentFilesizeForFile, @NonNull LinearLayout layout,
      @NonNull LinearLayout ll, @NonNull TextView mvChatcontent,
      @NonNull LinearLayout mvChatcontentMainLayout, @NonNull ImageView mvUserhead,
      @NonNull FrameLayout mvUserheadLayout, @NonNull TextView mvUsername) {
    this.rootView = rootView;
    this.evChatcontentFileiconForFile = evChatcontentFileiconForFile;
    this.evChatcontentFilesizeForFile = evChatcontentFilesizeForFile;
    this.layout = layout;
    this.ll = ll;
    this.mvChatcontent = mvChatcontent;
    this.mvChatcontentMainLayout = mvChatcontentMainLayout;
    this.mvUserhead = mvUserhead;
    this.mvUserheadLayout = mvUserheadLayout;
    this.mvUsername = mvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRecordFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws NullPointerException. The
   * inflater receives the parent only to build the root's layout params, and always with false, so
   * bind gets the layout's own root.
   */
  @NonNull
  public static ItemChatRecordFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_record_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. If the two file views are found but the root has another
   * type, ClassCastException is thrown before the remaining IDs are checked.
   */
  @NonNull
  public static ItemChatRecordFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID in 'id'.
    int id;
    missingId: {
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

      // No ID is assigned for this step because it cannot break out; a failed cast throws
      // ClassCastException instead.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent;
      TextView mvChatcontent = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontent == null) {
        break missingId;
      }

      id = R.id.mv_chatcontent_main_layout;
      LinearLayout mvChatcontentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvChatcontentMainLayout == null) {
        break missingId;
      }

      id = R.id.mv_userhead;
      ImageView mvUserhead = ViewBindings.findChildViewById(rootView, id);
      if (mvUserhead == null) {
        break missingId;
      }

      id = R.id.mv_userhead_layout;
      FrameLayout mvUserheadLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvUserheadLayout == null) {
        break missingId;
      }

      id = R.id.mv_username;
      TextView mvUsername = ViewBindings.findChildViewById(rootView, id);
      if (mvUsername == null) {
        break missingId;
      }

      return new ItemChatRecordFileBinding((LinearLayout) rootView, evChatcontentFileiconForFile,
          evChatcontentFilesizeForFile, layout, ll, mvChatcontent, mvChatcontentMainLayout,
          mvUserhead, mvUserheadLayout, mvUsername);
    }
    // id still holds the ID from the failed lookup, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
