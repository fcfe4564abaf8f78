/*
 * Inflates the activity_withdrawal_account layout and binds its four required views (two
 * TextViews, a RecyclerView and a CustomeTitleBar) to public final fields. Both inflate overloads
 * pass the new tree to bind, which creates the instance through the private constructor only when
 * every id resolves.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsatec.android.widget.CustomeTitleBar;
import com.renvovan.rbchat.R;

/**
 * 提现账户的界面
 */
public final class ActivityWithdrawalAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addYhk;

  @NonNull
  public final TextView addZfb;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CustomeTitleBar title;

  private ActivityWithdrawalAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addYhk, @NonNull TextView addZfb, @NonNull RecyclerView rv,
      @NonNull CustomeTitleBar title) {
    this.rootView = rootView;
    this.addYhk = addYhk;
    this.addZfb = addZfb;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdrawal_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalAccountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is addYhk, addZfb, rv, title, with id set before each lookup. If addZfb and title
    // are both missing, id stays at addZfb when the block is left.
    missingId: {
      id = R.id.addYhk;
      TextView addYhk = ViewBindings.findChildViewById(rootView, id);
      if (addYhk == null) {
        break missingId;
      }

      id = R.id.addZfb;
      TextView addZfb = ViewBindings.findChildViewById(rootView, id);
      if (addZfb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      CustomeTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout; any other root type throws ClassCastException.
      return new ActivityWithdrawalAccountBinding((LinearLayout) rootView, addYhk, addZfb, rv,
          title);
    }
    // The message carries the resource name of the id held at the break, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
