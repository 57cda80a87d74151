/*
 * Gives typed access to the views of the pan_select_activity layout: one RecyclerView, one Toolbar
 * and four MaterialTextViews under a ConstraintLayout root. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds every required child by id and then calls the private
 * constructor. bind can also wrap a root inflated elsewhere, and every reference is final and
 * assigned once.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.decide.R;

public final class PanSelectActivityBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout, so a layout
   * whose root is another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id rv_muban.
   */
  @NonNull
  public final RecyclerView recyclerMuban;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  @NonNull
  public final MaterialTextView tvNew;

  @NonNull
  public final MaterialTextView tvTop;

  private PanSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerMuban, @NonNull Toolbar toolbar, @NonNull MaterialTextView tv1,
      @NonNull MaterialTextView tv2, @NonNull MaterialTextView tvNew,
      @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.recyclerMuban = recyclerMuban;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvNew = tvNew;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_* attributes, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // while the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.pan_select_activity, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first absent view in this order.
    // For example, if rv_muban is found but toolbar is not, the message names the toolbar id.
    missingId: {
      id = R.id.rv_muban;
      RecyclerView recyclerMuban = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMuban == null) {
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

      id = R.id.tv_new;
      MaterialTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new PanSelectActivityBinding((ConstraintLayout) rootView, recyclerMuban, toolbar, tv1,
          tv2, tvNew, tvTop);
    }
    // getResourceName renders the numeric id as package:type/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
