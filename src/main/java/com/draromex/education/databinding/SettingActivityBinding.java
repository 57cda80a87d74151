/*
 * Binds the setting_activity layout, holding one nested ConstraintLayout, an ad FrameLayout, two
 * SwitchMaterial toggles, a Toolbar and ten MaterialTextViews under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind looks up all fifteen children by id in
 * one fixed sequence and builds the instance only when none is missing. A missing one stops the
 * sequence and is reported by its resource name.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.decide.R;

public final class SettingActivityBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. layout1 is a separate ConstraintLayout
   * found beneath it under id layout_1.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout1;

  /**
   * Bound to id layout_ad. The lookup is limited to this root, so other layouts that reuse the
   * same id do not interfere.
   */
  @NonNull
  public final FrameLayout layoutAd;

  /**
   * The switches come from sw_sound and sw_vibrate. The text views tvSound and tvVibrate are
   * separate lookups of their own.
   */
  @NonNull
  public final SwitchMaterial swSound;

  @NonNull
  public final SwitchMaterial swVibrate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  @NonNull
  public final MaterialTextView tvAbout;

  @NonNull
  public final MaterialTextView tvClear;

  @NonNull
  public final MaterialTextView tvFeedback;

  @NonNull
  public final MaterialTextView tvSound;

  @NonNull
  public final MaterialTextView tvTop;

  @NonNull
  public final MaterialTextView tvVibrate;

  @NonNull
  public final MaterialTextView tvXieyi;

  @NonNull
  public final MaterialTextView tvYinsi;

  /**
   * Parameters must stay in the same order as the argument list in bind. Ten of them are
   * MaterialTextView, so swapping two would still compile and would bind the wrong views.
   */
  private SettingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout1, @NonNull FrameLayout layoutAd,
      @NonNull SwitchMaterial swSound, @NonNull SwitchMaterial swVibrate,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView tv1, @NonNull MaterialTextView tv2,
      @NonNull MaterialTextView tvAbout, @NonNull MaterialTextView tvClear,
      @NonNull MaterialTextView tvFeedback, @NonNull MaterialTextView tvSound,
      @NonNull MaterialTextView tvTop, @NonNull MaterialTextView tvVibrate,
      @NonNull MaterialTextView tvXieyi, @NonNull MaterialTextView tvYinsi) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layoutAd = layoutAd;
    this.swSound = swSound;
    this.swVibrate = swVibrate;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAbout = tvAbout;
    this.tvClear = tvClear;
    this.tvFeedback = tvFeedback;
    this.tvSound = tvSound;
    this.tvTop = tvTop;
    this.tvVibrate = tvVibrate;
    this.tvXieyi = tvXieyi;
    this.tvYinsi = tvYinsi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller places it itself,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent,
    // which the cast in bind depends on.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen steps assigns id first, so a break leaves id on the first absent view.
    // If tv_about and tv_yinsi were both missing, only tv_about would appear in the message.
    missingId: {
      id = R.id.layout_1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.sw_sound;
      SwitchMaterial swSound = ViewBindings.findChildViewById(rootView, id);
      if (swSound == null) {
        break missingId;
      }

      id = R.id.sw_vibrate;
      SwitchMaterial swVibrate = ViewBindings.findChildViewById(rootView, id);
      if (swVibrate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MaterialTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      MaterialTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_about;
      MaterialTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      MaterialTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      MaterialTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      MaterialTextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      MaterialTextView tvVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvVibrate == null) {
        break missingId;
      }

      id = R.id.tv_xieyi;
      MaterialTextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
      if (tvXieyi == null) {
        break missingId;
      }

      id = R.id.tv_yinsi;
      MaterialTextView tvYinsi = ViewBindings.findChildViewById(rootView, id);
      if (tvYinsi == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The cast of rootView here is the only type check on the
      // root itself.
      return new SettingActivityBinding((ConstraintLayout) rootView, layout1, layoutAd, swSound,
          swVibrate, toolbar, tv1, tv2, tvAbout, tvClear, tvFeedback, tvSound, tvTop, tvVibrate,
          tvXieyi, tvYinsi);
    }
    // getResourceName formats the id as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
