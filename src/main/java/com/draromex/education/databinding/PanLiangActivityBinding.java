/*
 * Binds the pan_liang_activity layout, whose ConstraintLayout root holds an edit field, a Toolbar
 * and a MaterialTextView. inflate builds the tree from the layout resource and passes the root to
 * bind. bind resolves the three children in order and builds the binding only when every one
 * exists. Otherwise it throws with the name of the first missing view. The binding only holds
 * references and keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.jiasheng.decide.R;

public final class PanLiangActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText dataInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView topText;

  private PanLiangActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText dataInput, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView topText) {
    this.rootView = rootView;
    this.dataInput = dataInput;
    this.toolbar = toolbar;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanLiangActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout_ attributes produce no LayoutParams
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanLiangActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself rather than parent, so bind gets the
    // ConstraintLayout. The manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pan_liang_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanLiangActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Each break leaves id at the view that was not found. If toolbar is missing, the message
    // names toolbar and tv_top is not searched.
    missingId: {
      id = R.id.et_data;
      AppCompatEditText dataInput = ViewBindings.findChildViewById(rootView, id);
      if (dataInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The cast throws ClassCastException for a root
      // that is not a ConstraintLayout.
      return new PanLiangActivityBinding((ConstraintLayout) rootView, dataInput, toolbar, topText);
    }
    // getResourceName turns the id into a name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
