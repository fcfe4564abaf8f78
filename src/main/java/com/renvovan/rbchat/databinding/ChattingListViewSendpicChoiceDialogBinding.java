/*
 * Gives typed access to the four views of the chatting_list_view_sendpic_choice_dialog layout,
 * whose root must be a RelativeLayout. Both inflate overloads end in bind, which looks up the
 * cancel, pick-photo and take-photo buttons and then the pop layout, in that order. If any of them
 * is absent it throws an exception naming the first missing ID; otherwise it passes all four to
 * the private constructor. getRoot then returns the RelativeLayout.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ChattingListViewSendpicChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chattingListViewSendpicChoiceDialogBtnCancel;

  @NonNull
  public final Button chattingListViewSendpicChoiceDialogBtnPickPhoto;

  @NonNull
  public final Button chattingListViewSendpicChoiceDialogBtnTakePhoto;

  @NonNull
  public final LinearLayout chattingListViewSendpicChoiceDialogPopLayout;

  private ChattingListViewSendpicChoiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chattingListViewSendpicChoiceDialogBtnCancel,
      @NonNull Button chattingListViewSendpicChoiceDialogBtnPickPhoto,
      @NonNull Button chattingListViewSendpicChoiceDialogBtnTakePhoto,
      @NonNull LinearLayout chattingListViewSendpicChoiceDialogPopLayout) {
    this.rootView = rootView;
    this.chattingListViewSendpicChoiceDialogBtnCancel = chattingListViewSendpicChoiceDialogBtnCancel;
    this.chattingListViewSendpicChoiceDialogBtnPickPhoto = chattingListViewSendpicChoiceDialogBtnPickPhoto;
    this.chattingListViewSendpicChoiceDialogBtnTakePhoto = chattingListViewSendpicChoiceDialogBtnTakePhoto;
    this.chattingListViewSendpicChoiceDialogPopLayout = chattingListViewSendpicChoiceDialogPopLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChattingListViewSendpicChoiceDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChattingListViewSendpicChoiceDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's own top view. If attachToParent is
    // true, parent must be non-null because it is dereferenced just below.
    View root = inflater.inflate(R.layout.chatting_list_view_sendpic_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChattingListViewSendpicChoiceDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id tracks the lookup in progress. For example, if the cancel button is present but the
      // pick-photo button is not, the error names
      // chatting_list_view_sendpic_choice_dialog_btn_pick_photo.
      id = R.id.chatting_list_view_sendpic_choice_dialog_btn_cancel;
      Button chattingListViewSendpicChoiceDialogBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewSendpicChoiceDialogBtnCancel == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_sendpic_choice_dialog_btn_pick_photo;
      Button chattingListViewSendpicChoiceDialogBtnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewSendpicChoiceDialogBtnPickPhoto == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_sendpic_choice_dialog_btn_take_photo;
      Button chattingListViewSendpicChoiceDialogBtnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewSendpicChoiceDialogBtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.chatting_list_view_sendpic_choice_dialog_pop_layout;
      LinearLayout chattingListViewSendpicChoiceDialogPopLayout = ViewBindings.findChildViewById(rootView, id);
      if (chattingListViewSendpicChoiceDialogPopLayout == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed, and the RelativeLayout cast comes after them, so
      // a missing child is reported before a wrong root type.
      return new ChattingListViewSendpicChoiceDialogBinding((RelativeLayout) rootView,
          chattingListViewSendpicChoiceDialogBtnCancel,
          chattingListViewSendpicChoiceDialogBtnPickPhoto,
          chattingListViewSendpicChoiceDialogBtnTakePhoto,
          chattingListViewSendpicChoiceDialogPopLayout);
    }
    // Only reached through a break, when id still holds the ID whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
