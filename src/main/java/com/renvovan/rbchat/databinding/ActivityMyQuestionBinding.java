/*
 * Binds the activity_my_question layout, whose root is a LinearLayout, to six typed fields. Among
 * them are a MyGridView and a CustomeTitleBar. inflate creates the tree and passes it to bind.
 * bind resolves each view by id and either returns a fully filled binding or throws.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;
import com.zk.rbchat.utils.MyGridView;

public final class ActivityMyQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final MyGridView myGridView;

  @NonNull
  public final CustomeTitleBar title;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSure;

  /**
   * Only bind calls this, after confirming all six views are present.
   */
  private ActivityMyQuestionBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etTitle, @NonNull MyGridView myGridView, @NonNull CustomeTitleBar title,
      @NonNull TextView tvNum, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.myGridView = myGridView;
    this.title = title;
    this.tvNum = tvNum;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is unattached; callers decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root that bind expects. With
    // parent non-null, this call still gives that root the parent's layout params.
    View root = inflater.inflate(R.layout.activity_my_question, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQuestionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.etContent;
      // The generic result of findChildViewById is cast to the declared type on assignment. If the
      // view with this id is of another class, a ClassCastException is thrown here rather than a
      // missing-view error.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.myGridView;
      // Same implicit cast: the view found under R.id.myGridView must be a MyGridView.
      MyGridView myGridView = ViewBindings.findChildViewById(rootView, id);
      if (myGridView == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityMyQuestionBinding((LinearLayout) rootView, etContent, etTitle, myGridView,
          title, tvNum, tvSure);
    }
    // Reached only on a break. For example, if tvNum is absent, id is R.id.tvNum, and the message
    // ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
