/*
 * Binds the main_alarms_fragment layout: a root LinearLayout plus ten required children. These are
 * three LinearLayouts named crowd, customer and friend, two ImageViews, a RecyclerView, two
 * further LinearLayouts and two TextViews. inflate loads the layout and hands its root to bind,
 * which looks up the ten ids one after another and builds the binding only when every lookup
 * succeeds. Any miss ends the lookups at once and throws a NullPointerException carrying the name
 * of that id, so later ids are never checked.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

public final class MainAlarmsFragmentBinding implements ViewBinding {

  /**
   * Root view cast from whatever bind received; getRoot returns this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout crowdLayout;

  @NonNull
  public final LinearLayout customerLayout;

  @NonNull
  public final LinearLayout friendLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RecyclerView mainAlarmsListListView;

  @NonNull
  public final LinearLayout mainAlarmsListNetFaildRL;

  @NonNull
  public final LinearLayout mainAlarmsListNoAlarmsLL;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Only bind calls this private constructor, and only after all ten lookups returned non-null
   * views, so every field is set to a non-null view.
   */
  private MainAlarmsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout crowdLayout, @NonNull LinearLayout customerLayout,
      @NonNull LinearLayout friendLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView3, @NonNull RecyclerView mainAlarmsListListView,
      @NonNull LinearLayout mainAlarmsListNetFaildRL,
      @NonNull LinearLayout mainAlarmsListNoAlarmsLL, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.crowdLayout = crowdLayout;
    this.customerLayout = customerLayout;
    this.friendLayout = friendLayout;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.mainAlarmsListListView = mainAlarmsListListView;
    this.mainAlarmsListNetFaildRL = mainAlarmsListNetFaildRL;
    this.mainAlarmsListNoAlarmsLL = mainAlarmsListNoAlarmsLL;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAlarmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAlarmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attachToParent true adds
    // it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_alarms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainAlarmsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ten lookups run in field order. If crowd_layout is found but customer_layout is not,
      // id is left at R.id.customer_layout and the remaining eight ids are skipped.
      id = R.id.crowd_layout;
      LinearLayout crowdLayout = ViewBindings.findChildViewById(rootView, id);
      if (crowdLayout == null) {
        break missingId;
      }

      id = R.id.customer_layout;
      LinearLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.friend_layout;
      LinearLayout friendLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendLayout == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.main_alarms_list_listView;
      RecyclerView mainAlarmsListListView = ViewBindings.findChildViewById(rootView, id);
      if (mainAlarmsListListView == null) {
        break missingId;
      }

      id = R.id.main_alarms_list_netFaildRL;
      LinearLayout mainAlarmsListNetFaildRL = ViewBindings.findChildViewById(rootView, id);
      if (mainAlarmsListNetFaildRL == null) {
        break missingId;
      }

      // Like every other lookup, the two LinearLayouts after the RecyclerView are required; a
      // layout lacking either fails here at bind time instead of leaving a null field.
      id = R.id.main_alarms_list_noAlarmsLL;
      LinearLayout mainAlarmsListNoAlarmsLL = ViewBindings.findChildViewById(rootView, id);
      if (mainAlarmsListNoAlarmsLL == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Several arguments share the type LinearLayout, so a swapped order would still compile; the
      // order here matches the constructor's parameters one for one.
      return new MainAlarmsFragmentBinding((LinearLayout) rootView, crowdLayout, customerLayout,
          friendLayout, imageView1, imageView3, mainAlarmsListListView, mainAlarmsListNetFaildRL,
          mainAlarmsListNoAlarmsLL, textView1, textView2);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName expands it
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
