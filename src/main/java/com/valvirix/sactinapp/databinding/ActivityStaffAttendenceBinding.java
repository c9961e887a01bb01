/*
 * Holds typed references to the views of the activity_staff_attendence layout, so callers reach
 * them as fields instead of looking each one up by id. An instance comes only from bind. Callers
 * can use bind on a view tree that already exists, or use inflate, which first builds the tree
 * from the layout and can add it to a parent. bind looks up every required id under the root in a
 * fixed order. If one is not found, it stops at that id and throws with its resource name;
 * otherwise it hands all the views to the private constructor, which stores them in final fields.
 * The root is exposed through getRoot as a ConstraintLayout.
 */
package com.valvirix.sactinapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvirix.sactinapp.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStaffAttendenceBinding implements ViewBinding {
  /**
   * Kept private and read only through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and is set once by the constructor, from a lookup in bind that
   * has already passed its null check, so a caller can read any of them without testing for null.
   */
  @NonNull
  public final AppBarLayout appBarLayout69;

  @NonNull
  public final CardView cardView121;

  @NonNull
  public final CardView cardView90;

  @NonNull
  public final CardView cardabsent;

  @NonNull
  public final CardView cardhalf;

  @NonNull
  public final CardView cardlate;

  @NonNull
  public final CardView cardlcl;

  @NonNull
  public final CardView cardlodd;

  @NonNull
  public final CardView cardloff;

  @NonNull
  public final CardView cardlwa;

  @NonNull
  public final CardView cardpresent;

  @NonNull
  public final ImageView imagebackto;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final LinearLayout linearLayout54;

  @NonNull
  public final ProgressBar progressBarAttendance;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout savesbutton;

  @NonNull
  public final Spinner spinner21;

  @NonNull
  public final TextView textView451;

  @NonNull
  public final TextView textView452;

  @NonNull
  public final TextView textView452s;

  @NonNull
  public final TextView textView452scl;

  @NonNull
  public final TextView textView452sodd;

  @NonNull
  public final TextView textView452sof;

  @NonNull
  public final TextView textView453;

  @NonNull
  public final TextView textView455;

  @NonNull
  public final TextView textView84;

  @NonNull
  public final TextView textViewOD;

  @NonNull
  public final TextView textViewPayAmount;

  @NonNull
  public final TextView textViewcl;

  @NonNull
  public final TextView textViewlwa;

  @NonNull
  public final TextView textViewnewdates;

  @NonNull
  public final TextView textViewoff;

  @NonNull
  public final TextView textViewtabsent;

  @NonNull
  public final TextView textViewthalf;

  @NonNull
  public final TextView textViewtlate;

  @NonNull
  public final TextView textViewtpresent;

  /**
   * Private, so bind is the only way to get an instance. The parameters follow the field order,
   * and many share a type such as TextView or CardView, so a swapped argument would still compile
   * but would put the wrong view in a field.
   */
  private ActivityStaffAttendenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout69, @NonNull CardView cardView121,
      @NonNull CardView cardView90, @NonNull CardView cardabsent, @NonNull CardView cardhalf,
      @NonNull CardView cardlate, @NonNull CardView cardlcl, @NonNull CardView cardlodd,
      @NonNull CardView cardloff, @NonNull CardView cardlwa, @NonNull CardView cardpresent,
      @NonNull ImageView imagebackto, @NonNull LinearLayout linearLayout23,
      @NonNull LinearLayout linearLayout54, @NonNull ProgressBar progressBarAttendance,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout savesbutton,
      @NonNull Spinner spinner21, @NonNull TextView textView451, @NonNull TextView textView452,
      @NonNull TextView textView452s, @NonNull TextView textView452scl,
      @NonNull TextView textView452sodd, @NonNull TextView textView452sof,
      @NonNull TextView textView453, @NonNull TextView textView455, @NonNull TextView textView84,
      @NonNull TextView textViewOD, @NonNull TextView textViewPayAmount,
      @NonNull TextView textViewcl, @NonNull TextView textViewlwa,
      @NonNull TextView textViewnewdates, @NonNull TextView textViewoff,
      @NonNull TextView textViewtabsent, @NonNull TextView textViewthalf,
      @NonNull TextView textViewtlate, @NonNull TextView textViewtpresent) {
    this.rootView = rootView;
    this.appBarLayout69 = appBarLayout69;
    this.cardView121 = cardView121;
    this.cardView90 = cardView90;
    this.cardabsent = cardabsent;
    this.cardhalf = cardhalf;
    this.cardlate = cardlate;
    this.cardlcl = cardlcl;
    this.cardlodd = cardlodd;
    this.cardloff = cardloff;
    this.cardlwa = cardlwa;
    this.cardpresent = cardpresent;
    this.imagebackto = imagebackto;
    this.linearLayout23 = linearLayout23;
    this.linearLayout54 = linearLayout54;
    this.progressBarAttendance = progressBarAttendance;
    this.recyclerview = recyclerview;
    this.savesbutton = savesbutton;
    this.spinner21 = spinner21;
    this.textView451 = textView451;
    this.textView452 = textView452;
    this.textView452s = textView452s;
    this.textView452scl = textView452scl;
    this.textView452sodd = textView452sodd;
    this.textView452sof = textView452sof;
    this.textView453 = textView453;
    this.textView455 = textView455;
    this.textView84 = textView84;
    this.textViewOD = textViewOD;
    this.textViewPayAmount = textViewPayAmount;
    this.textViewcl = textViewcl;
    this.textViewlwa = textViewlwa;
    this.textViewnewdates = textViewnewdates;
    this.textViewoff = textViewoff;
    this.textViewtabsent = textViewtabsent;
    this.textViewthalf = textViewthalf;
    this.textViewtlate = textViewtlate;
    this.textViewtpresent = textViewtpresent;
  }

  /**
   * Returns the same root that bind received, with no copy and no new lookup. It is typed as
   * ConstraintLayout rather than the plain View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching. The returned tree is detached, and no
   * parent's layout params were applied while inflating, so the caller must place getRoot() into
   * the window or a container itself.
   */
  @NonNull
  public static ActivityStaffAttendenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout resource and binds it. When attachToParent is true, parent must be
   * non-null, because it is dereferenced to add the new view.
   */
  @NonNull
  public static ActivityStaffAttendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still passing parent lets the inflater build layout params from parent
    // without attaching. The addView below is then the only attach, so the root is never added
    // twice.
    View root = inflater.inflate(R.layout.activity_staff_attendence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required id is missing, the throw happens when the
    // root may already be inside parent.
    return bind(root);
  }

  /**
   * Wraps a view tree that is already inflated. rootView must be a ConstraintLayout, and each
   * required id must be found beneath it with the declared type; otherwise the call throws instead
   * of returning.
   */
  @NonNull
  public static ActivityStaffAttendenceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each lookup leaves this block on null. Only the path that finds every view reaches the
    // return at its end, and every other path falls through to the throw after it.
    missingId: {
      id = R.id.appBarLayout69;
      // findChildViewById searches the views beneath rootView. Its generic return type comes from
      // the variable, so a view found with this id but of another class fails at the assignment
      // with a ClassCastException rather than taking the break.
      AppBarLayout appBarLayout69 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout69 == null) {
        break missingId;
      }

      id = R.id.cardView121;
      CardView cardView121 = ViewBindings.findChildViewById(rootView, id);
      if (cardView121 == null) {
        break missingId;
      }

      id = R.id.cardView90;
      CardView cardView90 = ViewBindings.findChildViewById(rootView, id);
      if (cardView90 == null) {
        break missingId;
      }

      id = R.id.cardabsent;
      CardView cardabsent = ViewBindings.findChildViewById(rootView, id);
      if (cardabsent == null) {
        break missingId;
      }

      id = R.id.cardhalf;
      CardView cardhalf = ViewBindings.findChildViewById(rootView, id);
      if (cardhalf == null) {
        break missingId;
      }

      // Example: if the layout has no view with id cardlate, the five lookups before it succeed,
      // id is set to R.id.cardlate, and the null check breaks out. The exception then names
      // cardlate, and no later id, from cardlcl to textViewtpresent, is looked up.
      id = R.id.cardlate;
      CardView cardlate = ViewBindings.findChildViewById(rootView, id);
      if (cardlate == null) {
        break missingId;
      }

      id = R.id.cardlcl;
      CardView cardlcl = ViewBindings.findChildViewById(rootView, id);
      if (cardlcl == null) {
        break missingId;
      }

      id = R.id.cardlodd;
      CardView cardlodd = ViewBindings.findChildViewById(rootView, id);
      if (cardlodd == null) {
        break missingId;
      }

      id = R.id.cardloff;
      CardView cardloff = ViewBindings.findChildViewById(rootView, id);
      if (cardloff == null) {
        break missingId;
      }

      id = R.id.cardlwa;
      CardView cardlwa = ViewBindings.findChildViewById(rootView, id);
      if (cardlwa == null) {
        break missingId;
      }

      id = R.id.cardpresent;
      CardView cardpresent = ViewBindings.findChildViewById(rootView, id);
      if (cardpresent == null) {
        break missingId;
      }

      id = R.id.imagebackto;
      ImageView imagebackto = ViewBindings.findChildViewById(rootView, id);
      if (imagebackto == null) {
        break missingId;
      }

      id = R.id.linearLayout23;
      LinearLayout linearLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = R.id.linearLayout54;
      LinearLayout linearLayout54 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout54 == null) {
        break missingId;
      }

      // Lookups run in the order written here, so when several ids are absent, only the earliest
      // one in this sequence is reported.
      id = R.id.progressBarAttendance;
      ProgressBar progressBarAttendance = ViewBindings.findChildViewById(rootView, id);
      if (progressBarAttendance == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.savesbutton;
      LinearLayout savesbutton = ViewBindings.findChildViewById(rootView, id);
      if (savesbutton == null) {
        break missingId;
      }

      // The Spinner, RecyclerView and ProgressBar are only found and stored here. This class sets
      // no adapter, items or visibility on them; that is left to the caller.
      id = R.id.spinner21;
      Spinner spinner21 = ViewBindings.findChildViewById(rootView, id);
      if (spinner21 == null) {
        break missingId;
      }

      id = R.id.textView451;
      TextView textView451 = ViewBindings.findChildViewById(rootView, id);
      if (textView451 == null) {
        break missingId;
      }

      id = R.id.textView452;
      TextView textView452 = ViewBindings.findChildViewById(rootView, id);
      if (textView452 == null) {
        break missingId;
      }

      id = R.id.textView452s;
      TextView textView452s = ViewBindings.findChildViewById(rootView, id);
      if (textView452s == null) {
        break missingId;
      }

      id = R.id.textView452scl;
      TextView textView452scl = ViewBindings.findChildViewById(rootView, id);
      if (textView452scl == null) {
        break missingId;
      }

      id = R.id.textView452sodd;
      TextView textView452sodd = ViewBindings.findChildViewById(rootView, id);
      if (textView452sodd == null) {
        break missingId;
      }

      id = R.id.textView452sof;
      TextView textView452sof = ViewBindings.findChildViewById(rootView, id);
      if (textView452sof == null) {
        break missingId;
      }

      id = R.id.textView453;
      TextView textView453 = ViewBindings.findChildViewById(rootView, id);
      if (textView453 == null) {
        break missingId;
      }

      id = R.id.textView455;
      TextView textView455 = ViewBindings.findChildViewById(rootView, id);
      if (textView455 == null) {
        break missingId;
      }

      id = R.id.textView84;
      TextView textView84 = ViewBindings.findChildViewById(rootView, id);
      if (textView84 == null) {
        break missingId;
      }

      id = R.id.textViewOD;
      TextView textViewOD = ViewBindings.findChildViewById(rootView, id);
      if (textViewOD == null) {
        break missingId;
      }

      id = R.id.textViewPayAmount;
      TextView textViewPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayAmount == null) {
        break missingId;
      }

      id = R.id.textViewcl;
      TextView textViewcl = ViewBindings.findChildViewById(rootView, id);
      if (textViewcl == null) {
        break missingId;
      }

      id = R.id.textViewlwa;
      TextView textViewlwa = ViewBindings.findChildViewById(rootView, id);
      if (textViewlwa == null) {
        break missingId;
      }

      id = R.id.textViewnewdates;
      TextView textViewnewdates = ViewBindings.findChildViewById(rootView, id);
      if (textViewnewdates == null) {
        break missingId;
      }

      id = R.id.textViewoff;
      TextView textViewoff = ViewBindings.findChildViewById(rootView, id);
      if (textViewoff == null) {
        break missingId;
      }

      id = R.id.textViewtabsent;
      TextView textViewtabsent = ViewBindings.findChildViewById(rootView, id);
      if (textViewtabsent == null) {
        break missingId;
      }

      id = R.id.textViewthalf;
      TextView textViewthalf = ViewBindings.findChildViewById(rootView, id);
      if (textViewthalf == null) {
        break missingId;
      }

      id = R.id.textViewtlate;
      TextView textViewtlate = ViewBindings.findChildViewById(rootView, id);
      if (textViewtlate == null) {
        break missingId;
      }

      id = R.id.textViewtpresent;
      TextView textViewtpresent = ViewBindings.findChildViewById(rootView, id);
      if (textViewtpresent == null) {
        break missingId;
      }

      // The root is taken as given and cast rather than found by id, so only the child views are
      // checked above. A root of another type throws ClassCastException here, after every lookup
      // has already succeeded.
      return new ActivityStaffAttendenceBinding((ConstraintLayout) rootView, appBarLayout69,
          cardView121, cardView90, cardabsent, cardhalf, cardlate, cardlcl, cardlodd, cardloff,
          cardlwa, cardpresent, imagebackto, linearLayout23, linearLayout54, progressBarAttendance,
          recyclerview, savesbutton, spinner21, textView451, textView452, textView452s,
          textView452scl, textView452sodd, textView452sof, textView453, textView455, textView84,
          textViewOD, textViewPayAmount, textViewcl, textViewlwa, textViewnewdates, textViewoff,
          textViewtabsent, textViewthalf, textViewtlate, textViewtpresent);
    }
    // Turns the numeric id into its package:type/name form, such as
    // "com.valvirix.sactinapp:id/spinner21", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break. A NullPointerException is thrown instead of returning null, so a
    // caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
