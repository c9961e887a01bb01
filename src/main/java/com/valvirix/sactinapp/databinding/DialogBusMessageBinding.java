/*
 * Binds the dialog_bus_message layout, whose root is a LinearLayout, to a class holding the one
 * EditText and two TextViews found beneath it. inflate builds the view tree and, if asked, adds it
 * to a parent before handing it to bind. bind finds the three ids in order, then either passes the
 * views to the private constructor or throws, naming the first id it could not find.
 */
package com.valvirix.sactinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirix.sactinapp.R;

public final class DialogBusMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextrem;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTitle;

  private DialogBusMessageBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextrem,
      @NonNull TextView messageContent, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.editTextrem = editTextrem;
    this.messageContent = messageContent;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_bus_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editTextrem;
      EditText editTextrem = ViewBindings.findChildViewById(rootView, id);
      if (editTextrem == null) {
        break missingId;
      }

      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. A root that is not a LinearLayout
      // fails this cast.
      return new DialogBusMessageBinding((LinearLayout) rootView, editTextrem, messageContent,
          messageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
