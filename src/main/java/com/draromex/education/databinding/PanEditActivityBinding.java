/*
 * Binds the pan_edit_activity layout: an input field, the RecyclerView rv_xuan, a Toolbar and four
 * MaterialTextViews under a ConstraintLayout root. The inflate overloads build the tree from the
 * layout resource and hand its root to bind. bind looks up the seven children in a fixed order.
 * Any missing child stops the process with an exception, so a binding exists only when every field
 * is non-null. getRoot returns the root as a ConstraintLayout.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.decide.R;

public final class PanEditActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText titleInput;

  @NonNull
  public final RecyclerView optionList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final MaterialTextView text2;

  @NonNull
  public final MaterialTextView emojiText;

  @NonNull
  public final MaterialTextView topText;

  private PanEditActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText titleInput, @NonNull RecyclerView optionList,
      @NonNull Toolbar toolbar, @NonNull MaterialTextView text1, @NonNull MaterialTextView text2,
      @NonNull MaterialTextView emojiText, @NonNull MaterialTextView topText) {
    this.rootView = rootView;
    this.titleInput = titleInput;
    this.optionList = optionList;
    this.toolbar = toolbar;
    this.text1 = text1;
    this.text2 = text2;
    this.emojiText = emojiText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no LayoutParams until the
    // root is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root and not parent, which bind relies
    // on. Attaching afterwards dereferences parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pan_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // id is updated before each of the seven searches, so on a break it names the view that
    // failed. If tv_2 is absent, the error names tv_2, and tv_emoji and tv_top are not searched.
    missingId: {
      id = R.id.et_title;
      AppCompatEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.rv_xuan;
      // findChildViewById is generic, so the cast happens at this assignment. A view with id
      // rv_xuan that is not a RecyclerView throws ClassCastException here instead of breaking out.
      RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      MaterialTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      MaterialTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      MaterialTextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Runs only after all seven lookups return views. The cast to ConstraintLayout throws
      // ClassCastException for a root of any other type.
      return new PanEditActivityBinding((ConstraintLayout) rootView, titleInput, optionList,
          toolbar, text1, text2, emojiText, topText);
    }
    // getResourceName turns the failing id into text of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
