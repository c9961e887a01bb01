/*
 * Binds fragment_chats_listing to typed fields for its new-chat button and its list. inflate
 * builds the view tree and passes it to bind, which looks up both children by id and throws on the
 * first one that is missing.
 */
package com.valvirix.sactinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirix.sactinapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding for fragment_chats_listing. The root element must be a FrameLayout.
 */
public final class FragmentChatsListingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fabNewChat;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatsListingBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fabNewChat, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabNewChat = fabNewChat;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatsListingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatsListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own; it is then added to parent by
    // hand, which must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_chats_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatsListingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when fabNewChat is present but recyclerView isn't, id ends
    // on R.id.recyclerView and the message names that view.
    missingId: {
      id = R.id.fabNewChat;
      FloatingActionButton fabNewChat = ViewBindings.findChildViewById(rootView, id);
      if (fabNewChat == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout or this cast throws.
      return new FragmentChatsListingBinding((FrameLayout) rootView, fabNewChat, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
