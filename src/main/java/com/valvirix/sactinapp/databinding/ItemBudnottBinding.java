/*
 * Binds the item_budnott layout. inflate creates the tree and can add it to a parent, and bind
 * checks that a TextView with id textView614 exists beneath the ConstraintLayout root before
 * building the instance that exposes it.
 */
package com.valvirix.sactinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirix.sactinapp.R;

public final class ItemBudnottBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView614;

  private ItemBudnottBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView614) {
    this.rootView = rootView;
    this.textView614 = textView614;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBudnottBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBudnottBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_budnott, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBudnottBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child. If it is absent, the block is left with id still set to it, and
      // the throw below names it.
      id = R.id.textView614;
      TextView textView614 = ViewBindings.findChildViewById(rootView, id);
      if (textView614 == null) {
        break missingId;
      }

      // With only one lookup there is no order to consider, but the cast still requires the given
      // root to be a ConstraintLayout.
      return new ItemBudnottBinding((ConstraintLayout) rootView, textView614);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
