/*
 * Binds the activity_chat layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up each required child by id. bind then either builds the binding or throws,
 * naming the first id it can't find. Callers reach the views through the public fields, and
 * getRoot() is the view to show.
 */
package com.valvirix.sactinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirix.sactinapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for activity_chat. The root element must be a LinearLayout.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FloatingActionButton fabSend;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final EditText messageArea;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewSubtitle;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private ActivityChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull FloatingActionButton fabSend, @NonNull ImageView imageViewBack,
      @NonNull EditText messageArea, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewName, @NonNull TextView textViewSubtitle) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.fabSend = fabSend;
    this.imageViewBack = imageViewBack;
    this.messageArea = messageArea;
    this.recyclerView = recyclerView;
    this.textViewName = textViewName;
    this.textViewSubtitle = textViewSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes aren't turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so the method returns the
    // layout's own root and not the parent, while parent still supplies the LayoutParams.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; views
    // are checked in this order, avatarImage first.
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fabSend;
      FloatingActionButton fabSend = ViewBindings.findChildViewById(rootView, id);
      if (fabSend == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.messageArea;
      EditText messageArea = ViewBindings.findChildViewById(rootView, id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChatBinding((LinearLayout) rootView, avatarImage, fabSend, imageViewBack,
          messageArea, recyclerView, textViewName, textViewSubtitle);
    }
    // getResourceName gives the full name, for example <package>:id/textViewSubtitle when that
    // view is absent, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
