/*
 * Binds the three child views of the activity_notice_set layout: a Button, a CheckBox and a
 * CustomeTitleBar. The root is a LinearLayout. inflate builds the tree and passes it to bind. bind
 * resolves the three ids in order and either returns the binding or throws a NullPointerException
 * naming the first missing view.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class ActivityNoticeSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mainMoreSettingsRecordLoginNameBtn;

  @NonNull
  public final CheckBox smsBlockInfoSwitch;

  @NonNull
  public final CustomeTitleBar title;

  /**
   * Private, so every instance comes from bind with all three views already checked non-null.
   */
  private ActivityNoticeSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button mainMoreSettingsRecordLoginNameBtn, @NonNull CheckBox smsBlockInfoSwitch,
      @NonNull CustomeTitleBar title) {
    this.rootView = rootView;
    this.mainMoreSettingsRecordLoginNameBtn = mainMoreSettingsRecordLoginNameBtn;
    this.smsBlockInfoSwitch = smsBlockInfoSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root. Attaching is handled by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_notice_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSetBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    // With three lookups there are three possible failure points. For example, if the button and
    // the checkbox are found but title is not, id is R.id.title when the block breaks.
    missingId: {
      id = R.id.main_more_settings_recordLoginNameBtn;
      // The view under this id must be a Button; the assignment casts it and throws a
      // ClassCastException for any other class.
      Button mainMoreSettingsRecordLoginNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainMoreSettingsRecordLoginNameBtn == null) {
        break missingId;
      }

      id = R.id.sms_block_info_switch;
      CheckBox smsBlockInfoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsBlockInfoSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Succeeds only for a LinearLayout root; any other root class throws a ClassCastException.
      return new ActivityNoticeSetBinding((LinearLayout) rootView, mainMoreSettingsRecordLoginNameBtn,
          smsBlockInfoSwitch, title);
    }
    // getResourceName converts the id left by the break into a readable name, so the message
    // points at the view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
