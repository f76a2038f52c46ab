/*
 * Holds typed references to the reactions bottom sheet under a LinearLayout root: a title, a row
 * container, and six numbered sets of FrameLayout buttons, ImageViews and count TextViews. Either
 * inflate method creates the layout and passes its root to bind, which can also be called on a
 * view inflated elsewhere. bind resolves all nineteen children in a fixed order and only then
 * calls the private constructor, so an instance always has every field set. The first missing view
 * aborts with an exception instead.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * Fields are final and assigned once in the constructor, so the references stay fixed for the life
 * of the binding; the views' own contents can still change.
 */
public final class BottomSheetReactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The suffixes 1 to 6 are the only link between a button, an image and a count. This class keeps
   * no array or mapping of them, so any code that treats a slot as a unit has to pick the matching
   * fields itself.
   */
  @NonNull
  public final FrameLayout btnReaction1;

  @NonNull
  public final FrameLayout btnReaction2;

  @NonNull
  public final FrameLayout btnReaction3;

  @NonNull
  public final FrameLayout btnReaction4;

  @NonNull
  public final FrameLayout btnReaction5;

  @NonNull
  public final FrameLayout btnReaction6;

  @NonNull
  public final ImageView ivReaction1;

  @NonNull
  public final ImageView ivReaction2;

  @NonNull
  public final ImageView ivReaction3;

  @NonNull
  public final ImageView ivReaction4;

  @NonNull
  public final ImageView ivReaction5;

  @NonNull
  public final ImageView ivReaction6;

  @NonNull
  public final LinearLayout layoutReactionsRow;

  @NonNull
  public final TextView tvReactionCount1;

  @NonNull
  public final TextView tvReactionCount2;

  @NonNull
  public final TextView tvReactionCount3;

  @NonNull
  public final TextView tvReactionCount4;

  @NonNull
  public final TextView tvReactionCount5;

  @NonNull
  public final TextView tvReactionCount6;

  @NonNull
  public final TextView tvReactionTitle;

  /**
   * Takes the root and the nineteen children in the same order bind looks them up, and stores each
   * one unchanged.
   */
  private BottomSheetReactionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnReaction1, @NonNull FrameLayout btnReaction2,
      @NonNull FrameLayout btnReaction3, @NonNull FrameLayout btnReaction4,
      @NonNull FrameLayout btnReaction5, @NonNull FrameLayout btnReaction6,
      @NonNull ImageView ivReaction1, @NonNull ImageView ivReaction2, @NonNull ImageView ivReaction3,
      @NonNull ImageView ivReaction4, @NonNull ImageView ivReaction5, @NonNull ImageView ivReaction6,
      @NonNull LinearLayout layoutReactionsRow, @NonNull TextView tvReactionCount1,
      @NonNull TextView tvReactionCount2, @NonNull TextView tvReactionCount3,
      @NonNull TextView tvReactionCount4, @NonNull TextView tvReactionCount5,
      @NonNull TextView tvReactionCount6, @NonNull TextView tvReactionTitle) {
    this.rootView = rootView;
    this.btnReaction1 = btnReaction1;
    this.btnReaction2 = btnReaction2;
    this.btnReaction3 = btnReaction3;
    this.btnReaction4 = btnReaction4;
    this.btnReaction5 = btnReaction5;
    this.btnReaction6 = btnReaction6;
    this.ivReaction1 = ivReaction1;
    this.ivReaction2 = ivReaction2;
    this.ivReaction3 = ivReaction3;
    this.ivReaction4 = ivReaction4;
    this.ivReaction5 = ivReaction5;
    this.ivReaction6 = ivReaction6;
    this.layoutReactionsRow = layoutReactionsRow;
    this.tvReactionCount1 = tvReactionCount1;
    this.tvReactionCount2 = tvReactionCount2;
    this.tvReactionCount3 = tvReactionCount3;
    this.tvReactionCount4 = tvReactionCount4;
    this.tvReactionCount5 = tvReactionCount5;
    this.tvReactionCount6 = tvReactionCount6;
    this.tvReactionTitle = tvReactionTitle;
  }

  /**
   * Returns the same LinearLayout bind received, narrowing the interface's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. attachToRoot is false so inflate
    // returns the new root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_reactions, parent, false);
    // A true flag with a null parent fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReactionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every lookup that comes back null breaks out of this labeled block, skipping the return and
    // reaching the error path with id still holding the failed lookup's id. Buttons are checked
    // before images and counts, so a layout missing both btnReaction6 and tvReactionCount2 reports
    // btnReaction6, even though its number is higher.
    missingId: {
      id = R.id.btnReaction1;
      FrameLayout btnReaction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnReaction1 == null) {
        break missingId;
      }

      id = R.id.btnReaction2;
      FrameLayout btnReaction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnReaction2 == null) {
        break missingId;
      }

      id = R.id.btnReaction3;
      FrameLayout btnReaction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnReaction3 == null) {
        break missingId;
      }

      id = R.id.btnReaction4;
      FrameLayout btnReaction4 = ViewBindings.findChildViewById(rootView, id);
      if (btnReaction4 == null) {
        break missingId;
      }

      id = R.id.btnReaction5;
      FrameLayout btnReaction5 = ViewBindings.findChildViewById(rootView, id);
      if (btnReaction5 == null) {
        break missingId;
      }

      id = R.id.btnReaction6;
      FrameLayout btnReaction6 = ViewBindings.findChildViewById(rootView, id);
      if (btnReaction6 == null) {
        break missingId;
      }

      id = R.id.ivReaction1;
      ImageView ivReaction1 = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction1 == null) {
        break missingId;
      }

      id = R.id.ivReaction2;
      ImageView ivReaction2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction2 == null) {
        break missingId;
      }

      id = R.id.ivReaction3;
      ImageView ivReaction3 = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction3 == null) {
        break missingId;
      }

      id = R.id.ivReaction4;
      ImageView ivReaction4 = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction4 == null) {
        break missingId;
      }

      id = R.id.ivReaction5;
      ImageView ivReaction5 = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction5 == null) {
        break missingId;
      }

      id = R.id.ivReaction6;
      ImageView ivReaction6 = ViewBindings.findChildViewById(rootView, id);
      if (ivReaction6 == null) {
        break missingId;
      }

      id = R.id.layoutReactionsRow;
      LinearLayout layoutReactionsRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutReactionsRow == null) {
        break missingId;
      }

      id = R.id.tvReactionCount1;
      TextView tvReactionCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount1 == null) {
        break missingId;
      }

      id = R.id.tvReactionCount2;
      TextView tvReactionCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount2 == null) {
        break missingId;
      }

      id = R.id.tvReactionCount3;
      TextView tvReactionCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount3 == null) {
        break missingId;
      }

      id = R.id.tvReactionCount4;
      TextView tvReactionCount4 = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount4 == null) {
        break missingId;
      }

      id = R.id.tvReactionCount5;
      TextView tvReactionCount5 = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount5 == null) {
        break missingId;
      }

      id = R.id.tvReactionCount6;
      TextView tvReactionCount6 = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionCount6 == null) {
        break missingId;
      }

      id = R.id.tvReactionTitle;
      TextView tvReactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReactionTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view; the cast assumes the root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new BottomSheetReactionsBinding((LinearLayout) rootView, btnReaction1, btnReaction2,
          btnReaction3, btnReaction4, btnReaction5, btnReaction6, ivReaction1, ivReaction2,
          ivReaction3, ivReaction4, ivReaction5, ivReaction6, layoutReactionsRow, tvReactionCount1,
          tvReactionCount2, tvReactionCount3, tvReactionCount4, tvReactionCount5, tvReactionCount6,
          tvReactionTitle);
    }
    // Resolves the numeric id to its full resource name, for example one ending in
    // :id/ivReaction3, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning a partial binding, since every field is
    // declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
