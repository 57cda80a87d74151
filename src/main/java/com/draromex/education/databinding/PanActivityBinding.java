/*
 * Binds the pan_activity layout: a pointer image, a PanziView, a Toolbar and three
 * MaterialTextViews under a ConstraintLayout root. inflate builds the tree from the layout
 * resource and always finishes through bind. bind finds the six children in a fixed order. It
 * either returns a binding with every field set, or throws naming the first child it could not
 * find. The binding keeps no other state, and getRoot returns the root it was bound to.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.decide.R;
import com.draromex.education.widget.PanziView;

public final class PanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView pointerIcon;

  @NonNull
  public final PanziView panView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView emojiText;

  @NonNull
  public final MaterialTextView resultText;

  @NonNull
  public final MaterialTextView titleText;

  private PanActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView pointerIcon, @NonNull PanziView panView, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView emojiText, @NonNull MaterialTextView resultText,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.pointerIcon = pointerIcon;
    this.panView = panView;
    this.toolbar = toolbar;
    this.emojiText = emojiText;
    this.resultText = resultText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs, while a
    // non-null parent still shapes the LayoutParams. attachToParent true requires that parent to
    // be non-null.
    View root = inflater.inflate(R.layout.pan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // The first missing child ends the block, with id still holding that child's id. For example,
    // a layout without tv_result throws for tv_result, and tv_title is never checked.
    missingId: {
      id = R.id.iv_pointer;
      AppCompatImageView pointerIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointerIcon == null) {
        break missingId;
      }

      id = R.id.pan_view;
      // The result is cast to PanziView when it is assigned, so a view with this id but of another
      // class throws ClassCastException instead of leading to the missing-view path.
      PanziView panView = ViewBindings.findChildViewById(rootView, id);
      if (panView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      MaterialTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      MaterialTextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PanActivityBinding((ConstraintLayout) rootView, pointerIcon, panView, toolbar,
          emojiText, resultText, titleText);
    }
    // getResourceName produces a name of the form package:id/entry, which becomes part of the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
