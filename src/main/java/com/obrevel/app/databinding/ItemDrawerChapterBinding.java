/*
 * Wraps the item_drawer_chapter layout, whose root is a LinearLayout holding a thumbnail image and
 * three text views, in one object with typed final fields. Both inflate overloads lead to bind.
 * bind resolves each child by ID in a fixed order, then either builds the object or throws an
 * error naming the first ID it could not find.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * ImageView ivDrawerThumb;
 * TextView tvDrawerBadge, tvDrawerChapterDate, tvDrawerChapterName;
 */
public final class ItemDrawerChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view instance as rootView: bind casts the root once and passes it for both parameters.
   */
  @NonNull
  public final LinearLayout drawerItemRoot;

  @NonNull
  public final ImageView ivDrawerThumb;

  @NonNull
  public final TextView tvDrawerBadge;

  @NonNull
  public final TextView tvDrawerChapterDate;

  @NonNull
  public final TextView tvDrawerChapterName;

  private ItemDrawerChapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawerItemRoot, @NonNull ImageView ivDrawerThumb,
      @NonNull TextView tvDrawerBadge, @NonNull TextView tvDrawerChapterDate,
      @NonNull TextView tvDrawerChapterName) {
    this.rootView = rootView;
    this.drawerItemRoot = drawerItemRoot;
    this.ivDrawerThumb = ivDrawerThumb;
    this.tvDrawerBadge = tvDrawerBadge;
    this.tvDrawerChapterDate = tvDrawerChapterDate;
    this.tvDrawerChapterName = tvDrawerChapterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDrawerChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only lets the inflater build fitting layout params. Attaching happens
   * afterwards with addView, so bind always gets the layout's own root rather than the parent.
   * Passing attachToParent as true requires a non-null parent.
   */
  @NonNull
  public static ItemDrawerChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drawer_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawerChapterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, before any ID
      // lookup.
      LinearLayout drawerItemRoot = (LinearLayout) rootView;

      // id is reset before each lookup, so after a break it holds the missing ID. For example, if
      // the thumbnail is found but the badge is not, id equals R.id.tvDrawerBadge when the message
      // is built.
      id = R.id.ivDrawerThumb;
      ImageView ivDrawerThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawerThumb == null) {
        break missingId;
      }

      id = R.id.tvDrawerBadge;
      TextView tvDrawerBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerBadge == null) {
        break missingId;
      }

      id = R.id.tvDrawerChapterDate;
      TextView tvDrawerChapterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerChapterDate == null) {
        break missingId;
      }

      id = R.id.tvDrawerChapterName;
      TextView tvDrawerChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerChapterName == null) {
        break missingId;
      }

      return new ItemDrawerChapterBinding((LinearLayout) rootView, drawerItemRoot, ivDrawerThumb,
          tvDrawerBadge, tvDrawerChapterDate, tvDrawerChapterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
