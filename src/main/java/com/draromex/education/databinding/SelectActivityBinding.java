/*
 * Binds the select_activity layout: an info icon, a SelectView, a Toolbar and an info text view
 * under a ConstraintLayout root. inflate produces the tree, and bind finds the four children by
 * id, throwing on the first one it cannot find. Only then does the private constructor store them.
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
import com.draromex.education.widget.SelectView;

public final class SelectActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfo;

  /**
   * Typed as the widget package's SelectView. The generic lookup result is cast to that type on
   * assignment, so a different view class under select_view throws ClassCastException in bind.
   */
  @NonNull
  public final SelectView selectView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvInfo;

  private SelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInfo, @NonNull SelectView selectView, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvInfo) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.selectView = selectView;
    this.toolbar = toolbar;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_activity, parent, false);
    // parent is dereferenced only when attachToParent is true, so null is accepted in the other
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_info, select_view, toolbar, tv_info in that order. If select_view and tv_info
    // were both absent, only select_view would be reported.
    missingId: {
      id = R.id.iv_info;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.select_view;
      SelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_info;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new SelectActivityBinding((ConstraintLayout) rootView, ivInfo, selectView, toolbar,
          tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
