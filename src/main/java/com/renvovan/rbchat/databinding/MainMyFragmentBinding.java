/*
 * Holds typed references to the 31 child views of the main_my_fragment layout plus its
 * LinearLayout root, so callers reach them without repeated ID lookups. Either inflate overload
 * builds the view tree and hands it to bind, which resolves every child by ID and only then calls
 * the private constructor; bind can also be called directly on a tree inflated elsewhere. Every
 * field is final and set once, so a binding reflects exactly one view tree and has to be rebuilt
 * if that tree is re-inflated. A missing or wrongly typed child makes bind throw instead of
 * returning a partial binding.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;
import com.zk.rbchat.widget.MyGridView;

public final class MainMyFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as LinearLayout because bind casts the root
   * it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared with the MyGridView class, so bind fails with ClassCastException if the layout puts a
   * different view class under this ID.
   */
  @NonNull
  public final MyGridView gvMyService;

  @NonNull
  public final ImageView imageViewArrow1;

  @NonNull
  public final ImageView imageViewQr;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivLiang;

  @NonNull
  public final ImageView ivVip;

  /**
   * Declared as a TextView despite its iv prefix, so only the TextView API applies to it.
   */
  @NonNull
  public final TextView ivZiDongHuiFu;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * The avatar ImageView and its FrameLayout are looked up under separate IDs; bind does not check
   * that one contains the other.
   */
  @NonNull
  public final ImageView mainMoreSettingsAvatarView;

  @NonNull
  public final FrameLayout mainMoreSettingsAvatarViewLayout;

  /**
   * A RelativeLayout, not a Button, so click handling has to be set on this container.
   */
  @NonNull
  public final RelativeLayout mainMoreSettingsCurrentUserBtn;

  @NonNull
  public final TextView mainMoreSettingsCurrentUserInfoView;

  @NonNull
  public final TextView mainMoreSettingsKchatIdView;

  /**
   * rlKtpc and rlWdct are RelativeLayouts found only by ID; this class sets no listeners or
   * content on them or on any other field.
   */
  @NonNull
  public final RelativeLayout rlKtpc;

  @NonNull
  public final RelativeLayout rlWdct;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCardRoll;

  /**
   * tvCollect, tvCollect2 and tvInfo2 are LinearLayout containers despite their tv prefix, so they
   * have no setText.
   */
  @NonNull
  public final LinearLayout tvCollect;

  @NonNull
  public final LinearLayout tvCollect2;

  @NonNull
  public final TextView tvDynamic;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final LinearLayout tvInfo2;

  /**
   * The only AppCompatTextView field; the layout must declare that class or a subclass under tvTxt
   * for bind to succeed.
   */
  @NonNull
  public final AppCompatTextView tvTxt;

  @NonNull
  public final TextView tvWallet;

  /**
   * Private so that instances come only from bind, which has already proved every argument
   * non-null; it just stores the references.
   */
  private MainMyFragmentBinding(@NonNull LinearLayout rootView, @NonNull MyGridView gvMyService,
      @NonNull ImageView imageViewArrow1, @NonNull ImageView imageViewQr, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView ivLiang, @NonNull ImageView ivVip,
      @NonNull TextView ivZiDongHuiFu, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llCustomer,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llSetting,
      @NonNull ImageView mainMoreSettingsAvatarView,
      @NonNull FrameLayout mainMoreSettingsAvatarViewLayout,
      @NonNull RelativeLayout mainMoreSettingsCurrentUserBtn,
      @NonNull TextView mainMoreSettingsCurrentUserInfoView,
      @NonNull TextView mainMoreSettingsKchatIdView, @NonNull RelativeLayout rlKtpc,
      @NonNull RelativeLayout rlWdct, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCardRoll, @NonNull LinearLayout tvCollect,
      @NonNull LinearLayout tvCollect2, @NonNull TextView tvDynamic, @NonNull TextView tvInfo,
      @NonNull LinearLayout tvInfo2, @NonNull AppCompatTextView tvTxt, @NonNull TextView tvWallet) {
    this.rootView = rootView;
    this.gvMyService = gvMyService;
    this.imageViewArrow1 = imageViewArrow1;
    this.imageViewQr = imageViewQr;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivLiang = ivLiang;
    this.ivVip = ivVip;
    this.ivZiDongHuiFu = ivZiDongHuiFu;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llAbout = llAbout;
    this.llCustomer = llCustomer;
    this.llFeedback = llFeedback;
    this.llSetting = llSetting;
    this.mainMoreSettingsAvatarView = mainMoreSettingsAvatarView;
    this.mainMoreSettingsAvatarViewLayout = mainMoreSettingsAvatarViewLayout;
    this.mainMoreSettingsCurrentUserBtn = mainMoreSettingsCurrentUserBtn;
    this.mainMoreSettingsCurrentUserInfoView = mainMoreSettingsCurrentUserInfoView;
    this.mainMoreSettingsKchatIdView = mainMoreSettingsKchatIdView;
    this.rlKtpc = rlKtpc;
    this.rlWdct = rlWdct;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCardRoll = tvCardRoll;
    this.tvCollect = tvCollect;
    this.tvCollect2 = tvCollect2;
    this.tvDynamic = tvDynamic;
    this.tvInfo = tvInfo;
    this.tvInfo2 = tvInfo2;
    this.tvTxt = tvTxt;
    this.tvWallet = tvWallet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view that bind received, so adding it to a hierarchy places that exact tree
    // on screen.
    return rootView;
  }

  @NonNull
  public static MainMyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which bind needs to cast; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.main_my_fragment, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so the two
    // must be passed together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMyFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the return below and falls through to the exception, with id
    // still holding the ID whose lookup failed.
    missingId: {
      // id is reassigned before each lookup and the order is fixed, so if tv1 and tv2 were both
      // missing, bind stops at tv1 and only tv1 is reported.
      id = R.id.gvMyService;
      MyGridView gvMyService = ViewBindings.findChildViewById(rootView, id);
      if (gvMyService == null) {
        break missingId;
      }

      id = R.id.imageView_arrow1;
      ImageView imageViewArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow1 == null) {
        break missingId;
      }

      id = R.id.imageView_qr;
      ImageView imageViewQr = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQr == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivLiang;
      ImageView ivLiang = ViewBindings.findChildViewById(rootView, id);
      if (ivLiang == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivZiDongHuiFu;
      // The result is assigned to a TextView, so a view of an unrelated class under this ID throws
      // ClassCastException here rather than taking the missing-view path.
      TextView ivZiDongHuiFu = ViewBindings.findChildViewById(rootView, id);
      if (ivZiDongHuiFu == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llCustomer;
      LinearLayout llCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomer == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.main_more_settings_avatarView;
      ImageView mainMoreSettingsAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (mainMoreSettingsAvatarView == null) {
        break missingId;
      }

      id = R.id.main_more_settings_avatarViewLayout;
      FrameLayout mainMoreSettingsAvatarViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainMoreSettingsAvatarViewLayout == null) {
        break missingId;
      }

      id = R.id.main_more_settings_currentUserBtn;
      RelativeLayout mainMoreSettingsCurrentUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainMoreSettingsCurrentUserBtn == null) {
        break missingId;
      }

      id = R.id.main_more_settings_currentUserInfoView;
      TextView mainMoreSettingsCurrentUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (mainMoreSettingsCurrentUserInfoView == null) {
        break missingId;
      }

      id = R.id.main_more_settings_kchatIdView;
      TextView mainMoreSettingsKchatIdView = ViewBindings.findChildViewById(rootView, id);
      if (mainMoreSettingsKchatIdView == null) {
        break missingId;
      }

      id = R.id.rlKtpc;
      RelativeLayout rlKtpc = ViewBindings.findChildViewById(rootView, id);
      if (rlKtpc == null) {
        break missingId;
      }

      id = R.id.rlWdct;
      RelativeLayout rlWdct = ViewBindings.findChildViewById(rootView, id);
      if (rlWdct == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCardRoll;
      TextView tvCardRoll = ViewBindings.findChildViewById(rootView, id);
      if (tvCardRoll == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      LinearLayout tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCollect2;
      LinearLayout tvCollect2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect2 == null) {
        break missingId;
      }

      id = R.id.tvDynamic;
      TextView tvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamic == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo2;
      LinearLayout tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tvTxt;
      AppCompatTextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new MainMyFragmentBinding((LinearLayout) rootView, gvMyService, imageViewArrow1,
          imageViewQr, iv1, iv2, ivLiang, ivVip, ivZiDongHuiFu, ll1, ll2, llAbout, llCustomer,
          llFeedback, llSetting, mainMoreSettingsAvatarView, mainMoreSettingsAvatarViewLayout,
          mainMoreSettingsCurrentUserBtn, mainMoreSettingsCurrentUserInfoView,
          mainMoreSettingsKchatIdView, rlKtpc, rlWdct, tv1, tv2, tvCardRoll, tvCollect, tvCollect2,
          tvDynamic, tvInfo, tvInfo2, tvTxt, tvWallet);
    }
    // Turns the numeric ID into a name of the form package:id/tv1 for the message; getResourceName
    // throws Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return honest, since it never hands back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
