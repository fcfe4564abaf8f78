/*
 * Binds the fragment_group layout, a LinearLayout root with a search EditText, a search ImageView
 * and a RecyclerView. inflate turns the layout into a view tree and passes the root to bind. bind
 * resolves the three ids in field order and throws a NullPointerException naming the first one
 * missing, otherwise building the binding that getRoot and the fields expose.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class FragmentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private so instances exist only after bind has found all three views.
   */
  private FragmentGroupBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imgSearch, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imgSearch = imgSearch;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to the parent by hand so that bind receives
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_group, parent, false);
    // attachToParent true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name the one that failed.
    int id;
    // A null result breaks out of this labeled block; success returns from inside it.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Reached only when etSearch, img_search and rv were all found; the cast requires a
      // LinearLayout root.
      return new FragmentGroupBinding((LinearLayout) rootView, etSearch, imgSearch, rv);
    }
    // Maps the failed id to its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
