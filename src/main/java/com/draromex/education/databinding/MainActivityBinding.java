/*
 * Binds the main_activity layout, whose ConstraintLayout root holds two image views and four
 * LinearLayoutCompat containers. inflate creates the tree from the layout resource and passes the
 * root to bind. bind resolves the six children in a set order and returns a binding whose fields
 * are all non-null. If any child is missing, it throws and reports the first missing id. getRoot
 * returns the same root object that bind received.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiasheng.decide.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconIcon;

  @NonNull
  public final AppCompatImageView iconSetting;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final LinearLayoutCompat layout3;

  @NonNull
  public final LinearLayoutCompat layout4;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconIcon, @NonNull AppCompatImageView iconSetting,
      @NonNull LinearLayoutCompat layout1, @NonNull LinearLayoutCompat layout2,
      @NonNull LinearLayoutCompat layout3, @NonNull LinearLayoutCompat layout4) {
    this.rootView = rootView;
    this.iconIcon = iconIcon;
    this.iconSetting = iconSetting;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its XML layout_ attributes
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root instead of parent, so bind always receives
    // the ConstraintLayout itself. A true attachToParent needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Each of the six lookups assigns id before searching, so breaking out leaves id at the view
    // that was not found. If layout_3 is missing, the message names layout_3, and layout_4 is
    // never looked up.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView iconIcon = ViewBindings.findChildViewById(rootView, id);
      if (iconIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      AppCompatImageView iconSetting = ViewBindings.findChildViewById(rootView, id);
      if (iconSetting == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayoutCompat layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayoutCompat layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      LinearLayoutCompat layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      LinearLayoutCompat layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      // The constructor is reached only when all six lookups return views. The cast to
      // ConstraintLayout throws ClassCastException if the root has another type.
      return new MainActivityBinding((ConstraintLayout) rootView, iconIcon, iconSetting, layout1,
          layout2, layout3, layout4);
    }
    // The id is turned into a resource name of the form package:id/entry, such as one ending in
    // id/layout_3, so the error names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
