/*
 * Binds participant_item: a ConstraintLayout root holding a LiveKit TextureViewRenderer, the
 * ImageViews connection_quality, ivHead, mute_indicator and speaking_indicator, an identity_bar
 * FrameLayout and an identity_text TextView. Either inflate overload builds the tree and passes it
 * to bind, which resolves all seven children by ID in a fixed order and only then calls the
 * private constructor. A missing child makes bind throw with that child's ID in the message, and a
 * view of the wrong class throws ClassCastException at its own lookup. Each binding is tied to the
 * one view tree it was built from.
 */
package com.renvovan.rbchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvovan.rbchat.R;

import io.livekit.android.renderer.TextureViewRenderer;

public final class ParticipantItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot and typed ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView connectionQuality;

  @NonNull
  public final FrameLayout identityBar;

  @NonNull
  public final TextView identityText;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView muteIndicator;

  /**
   * Typed as LiveKit's TextureViewRenderer, so the layout must declare that class or a subclass
   * under renderer for bind to succeed.
   */
  @NonNull
  public final TextureViewRenderer renderer;

  @NonNull
  public final ImageView speakingIndicator;

  /**
   * Private so that only bind, after all seven lookups succeed, can create an instance.
   */
  private ParticipantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView connectionQuality, @NonNull FrameLayout identityBar,
      @NonNull TextView identityText, @NonNull ImageView ivHead, @NonNull ImageView muteIndicator,
      @NonNull TextureViewRenderer renderer, @NonNull ImageView speakingIndicator) {
    this.rootView = rootView;
    this.connectionQuality = connectionQuality;
    this.identityBar = identityBar;
    this.identityText = identityText;
    this.ivHead = ivHead;
    this.muteIndicator = muteIndicator;
    this.renderer = renderer;
    this.speakingIndicator = speakingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind to cast; with attachToParent true,
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParticipantItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order and the first failure wins: if renderer and speaking_indicator
      // were both missing, only renderer would be reported.
      id = R.id.connection_quality;
      ImageView connectionQuality = ViewBindings.findChildViewById(rootView, id);
      if (connectionQuality == null) {
        break missingId;
      }

      id = R.id.identity_bar;
      FrameLayout identityBar = ViewBindings.findChildViewById(rootView, id);
      if (identityBar == null) {
        break missingId;
      }

      id = R.id.identity_text;
      TextView identityText = ViewBindings.findChildViewById(rootView, id);
      if (identityText == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.mute_indicator;
      ImageView muteIndicator = ViewBindings.findChildViewById(rootView, id);
      if (muteIndicator == null) {
        break missingId;
      }

      id = R.id.renderer;
      // Assigning to TextureViewRenderer checks the view's class, so a plain view under this ID
      // throws ClassCastException instead of taking the missing-view path.
      TextureViewRenderer renderer = ViewBindings.findChildViewById(rootView, id);
      if (renderer == null) {
        break missingId;
      }

      id = R.id.speaking_indicator;
      ImageView speakingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (speakingIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ParticipantItemBinding((ConstraintLayout) rootView, connectionQuality,
          identityBar, identityText, ivHead, muteIndicator, renderer, speakingIndicator);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a readable name and
    // throws Resources.NotFoundException if it is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
