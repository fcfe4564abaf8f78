/*
 * Binds the activity_manager_emoji layout: a LinearLayout root holding three TextViews alTv, dlTv
 * and slTv, the RecyclerView emojiRecycle and the RelativeLayout rlRl. inflate creates the tree
 * and delegates to bind. Callers can also call bind directly on a tree they already have. bind
 * resolves the five children in the order al_tv, dl_tv, emoji_recycle, rl_rl, sl_tv and builds the
 * binding only when all are present.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class ActivityManagerEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alTv;

  @NonNull
  public final TextView dlTv;

  @NonNull
  public final RecyclerView emojiRecycle;

  @NonNull
  public final RelativeLayout rlRl;

  @NonNull
  public final TextView slTv;

  private ActivityManagerEmojiBinding(@NonNull LinearLayout rootView, @NonNull TextView alTv,
      @NonNull TextView dlTv, @NonNull RecyclerView emojiRecycle, @NonNull RelativeLayout rlRl,
      @NonNull TextView slTv) {
    this.rootView = rootView;
    this.alTv = alTv;
    this.dlTv = dlTv;
    this.emojiRecycle = emojiRecycle;
    this.rlRl = rlRl;
    this.slTv = slTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false; the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; getting the root back instead of the parent
    // depends on passing false.
    View root = inflater.inflate(R.layout.activity_manager_emoji, parent, false);
    // Manual attach after inflation; a null parent with attachToParent true fails with
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerEmojiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A child found under an id but of a different type, such as an al_tv that is not a TextView,
    // throws ClassCastException at its assignment instead of taking the break.
    missingId: {
      id = R.id.al_tv;
      TextView alTv = ViewBindings.findChildViewById(rootView, id);
      if (alTv == null) {
        break missingId;
      }

      id = R.id.dl_tv;
      TextView dlTv = ViewBindings.findChildViewById(rootView, id);
      if (dlTv == null) {
        break missingId;
      }

      id = R.id.emoji_recycle;
      RecyclerView emojiRecycle = ViewBindings.findChildViewById(rootView, id);
      if (emojiRecycle == null) {
        break missingId;
      }

      id = R.id.rl_rl;
      RelativeLayout rlRl = ViewBindings.findChildViewById(rootView, id);
      if (rlRl == null) {
        break missingId;
      }

      id = R.id.sl_tv;
      TextView slTv = ViewBindings.findChildViewById(rootView, id);
      if (slTv == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all five lookups succeed, so a missing child
      // is reported before a wrong root type.
      return new ActivityManagerEmojiBinding((LinearLayout) rootView, alTv, dlTv, emojiRecycle,
          rlRl, slTv);
    }
    // id holds the first id whose lookup returned null; with emoji_recycle absent, the message
    // names emoji_recycle, and rl_rl and sl_tv stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
