/*
 * Binds the main_about_send_mail layout: its root LinearLayout, an EditText, a send Button and a
 * CustomeTitleBar, held in final fields once bind has found all three children. The inflate
 * overloads load the layout and route its root through bind. bind throws a NullPointerException
 * naming the first id it cannot find, so a binding object never holds a null view.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

public final class MainAboutSendMailBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mainAboutSendMailContent;

  @NonNull
  public final Button mainAboutSendMailSendBtn;

  @NonNull
  public final CustomeTitleBar mainAboutSendMailTitleBar;

  private MainAboutSendMailBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mainAboutSendMailContent, @NonNull Button mainAboutSendMailSendBtn,
      @NonNull CustomeTitleBar mainAboutSendMailTitleBar) {
    this.rootView = rootView;
    this.mainAboutSendMailContent = mainAboutSendMailContent;
    this.mainAboutSendMailSendBtn = mainAboutSendMailSendBtn;
    this.mainAboutSendMailTitleBar = mainAboutSendMailTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAboutSendMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAboutSendMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind runs on the same inflated root either
    // way; with attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.main_about_send_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAboutSendMailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked as content, sendBtn, titleBar. If the EditText and the title bar are both
      // absent, the error names main_about_send_mail_content, because that check breaks out first.
      id = R.id.main_about_send_mail_content;
      EditText mainAboutSendMailContent = ViewBindings.findChildViewById(rootView, id);
      if (mainAboutSendMailContent == null) {
        break missingId;
      }

      id = R.id.main_about_send_mail_sendBtn;
      Button mainAboutSendMailSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainAboutSendMailSendBtn == null) {
        break missingId;
      }

      id = R.id.main_about_send_mail_titleBar;
      CustomeTitleBar mainAboutSendMailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (mainAboutSendMailTitleBar == null) {
        break missingId;
      }

      return new MainAboutSendMailBinding((LinearLayout) rootView, mainAboutSendMailContent,
          mainAboutSendMailSendBtn, mainAboutSendMailTitleBar);
    }
    // id still holds the value set just before the failed check, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
