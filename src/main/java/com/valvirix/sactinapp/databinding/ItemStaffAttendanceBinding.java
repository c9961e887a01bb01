/*
 * Holds typed references to the views of the item_staff_attendance layout: a TextView, two
 * RadioGroups and eight RadioButtons beneath a ConstraintLayout root. inflate creates the tree
 * from the layout resource, can add it to a parent, then calls bind. bind finds each required id
 * in a fixed order, then either builds the instance through the private constructor or throws,
 * naming the first id not found. The class only finds and stores the views; reading or setting a
 * checked button, and any listeners, are left to the caller.
 */
package com.valvirix.sactinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirix.sactinapp.R;

public final class ItemStaffAttendanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButtonAbsent;

  @NonNull
  public final RadioButton radioButtonHalfDay;

  @NonNull
  public final RadioButton radioButtonPresent;

  @NonNull
  public final RadioButton radioButtoncl;

  @NonNull
  public final RadioButton radioButtonlatecoming;

  @NonNull
  public final RadioButton radioButtonlwa;

  @NonNull
  public final RadioButton radioButtonod;

  @NonNull
  public final RadioButton radioButtonoff;

  /**
   * Both groups and all eight buttons are stored as separate fields. This class does not link a
   * button to a group, so which group holds a given button is set only by the layout.
   */
  @NonNull
  public final RadioGroup radioGroupAttendance;

  @NonNull
  public final RadioGroup radioGroupAttendance2;

  @NonNull
  public final TextView textViewStudentName;

  /**
   * Private and called only from bind, with arguments in the same order as these parameters. Eight
   * of them share the RadioButton type, so a swapped pair would compile but mix up the fields.
   */
  private ItemStaffAttendanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButtonAbsent, @NonNull RadioButton radioButtonHalfDay,
      @NonNull RadioButton radioButtonPresent, @NonNull RadioButton radioButtoncl,
      @NonNull RadioButton radioButtonlatecoming, @NonNull RadioButton radioButtonlwa,
      @NonNull RadioButton radioButtonod, @NonNull RadioButton radioButtonoff,
      @NonNull RadioGroup radioGroupAttendance, @NonNull RadioGroup radioGroupAttendance2,
      @NonNull TextView textViewStudentName) {
    this.rootView = rootView;
    this.radioButtonAbsent = radioButtonAbsent;
    this.radioButtonHalfDay = radioButtonHalfDay;
    this.radioButtonPresent = radioButtonPresent;
    this.radioButtoncl = radioButtoncl;
    this.radioButtonlatecoming = radioButtonlatecoming;
    this.radioButtonlwa = radioButtonlwa;
    this.radioButtonod = radioButtonod;
    this.radioButtonoff = radioButtonoff;
    this.radioGroupAttendance = radioGroupAttendance;
    this.radioGroupAttendance2 = radioGroupAttendance2;
    this.textViewStudentName = textViewStudentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaffAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent, if given, still supplies layout
    // params. Attaching is done only by the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_staff_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffAttendanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioButtonAbsent;
      RadioButton radioButtonAbsent = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAbsent == null) {
        break missingId;
      }

      id = R.id.radioButtonHalfDay;
      RadioButton radioButtonHalfDay = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonHalfDay == null) {
        break missingId;
      }

      id = R.id.radioButtonPresent;
      RadioButton radioButtonPresent = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPresent == null) {
        break missingId;
      }

      id = R.id.radioButtoncl;
      RadioButton radioButtoncl = ViewBindings.findChildViewById(rootView, id);
      if (radioButtoncl == null) {
        break missingId;
      }

      id = R.id.radioButtonlatecoming;
      RadioButton radioButtonlatecoming = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonlatecoming == null) {
        break missingId;
      }

      id = R.id.radioButtonlwa;
      RadioButton radioButtonlwa = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonlwa == null) {
        break missingId;
      }

      // Example: if radioButtonod is absent, the six button lookups before it succeed, id becomes
      // R.id.radioButtonod, and the null check breaks out. The exception then names radioButtonod,
      // and radioButtonoff, both groups and the TextView are never looked up.
      id = R.id.radioButtonod;
      RadioButton radioButtonod = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonod == null) {
        break missingId;
      }

      id = R.id.radioButtonoff;
      RadioButton radioButtonoff = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonoff == null) {
        break missingId;
      }

      // Groups are looked up after all the buttons. A view with this id that is not a RadioGroup
      // fails at the assignment with a ClassCastException instead of taking the break.
      id = R.id.radioGroupAttendance;
      RadioGroup radioGroupAttendance = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAttendance == null) {
        break missingId;
      }

      id = R.id.radioGroupAttendance2;
      RadioGroup radioGroupAttendance2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAttendance2 == null) {
        break missingId;
      }

      id = R.id.textViewStudentName;
      TextView textViewStudentName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStudentName == null) {
        break missingId;
      }

      return new ItemStaffAttendanceBinding((ConstraintLayout) rootView, radioButtonAbsent,
          radioButtonHalfDay, radioButtonPresent, radioButtoncl, radioButtonlatecoming,
          radioButtonlwa, radioButtonod, radioButtonoff, radioGroupAttendance,
          radioGroupAttendance2, textViewStudentName);
    }
    // Only reached through a break, so id holds the lookup that failed. The message carries its
    // resource name, and no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
