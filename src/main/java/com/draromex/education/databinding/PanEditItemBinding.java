/*
 * Binds the pan_edit_item layout: an edit field, an image and a MaterialTextView under a
 * ConstraintLayout root. inflate creates the tree from the layout resource and passes its root to
 * bind, so both entry points apply the same lookups and failure handling. bind searches for the
 * three children in a fixed order and returns an immutable binding only when all are found.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.decide.R;

public final class PanEditItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText textInput;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final MaterialTextView textView;

  private PanEditItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText textInput, @NonNull AppCompatImageView imageIcon,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.imageIcon = imageIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the item root, which bind needs, and a non-null parent
    // still supplies LayoutParams. addView below runs only for attachToParent true and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pan_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanEditItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // A missing child leaves id at its value and skips the rest. For example, if iv is absent, the
    // error names iv and tv is never looked up.
    missingId: {
      id = R.id.et;
      AppCompatEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.tv;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // three children were found.
      return new PanEditItemBinding((ConstraintLayout) rootView, textInput, imageIcon, textView);
    }
    // The exception text ends with a resource name of the form package:id/entry, such as one
    // ending in id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
