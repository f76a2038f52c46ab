/*
 * Wraps the item_featured_slider layout, a FrameLayout root with a poster image and two text
 * views, in one object with typed final fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind finds the three children by ID and throws if any is absent, and getRoot
 * returns the FrameLayout.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * ImageView ivFeaturedPoster;
 * TextView tvFeaturedGenres, tvFeaturedTitle;
 */
public final class ItemFeaturedSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFeaturedPoster;

  @NonNull
  public final TextView tvFeaturedGenres;

  @NonNull
  public final TextView tvFeaturedTitle;

  private ItemFeaturedSliderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFeaturedPoster, @NonNull TextView tvFeaturedGenres,
      @NonNull TextView tvFeaturedTitle) {
    this.rootView = rootView;
    this.ivFeaturedPoster = ivFeaturedPoster;
    this.tvFeaturedGenres = tvFeaturedGenres;
    this.tvFeaturedTitle = tvFeaturedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the root layout params from that
    // parent, while the returned view stays the layout's own root. The explicit addView then
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.item_featured_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedSliderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView and returns null, not an exception,
      // when the ID is absent, and the break tests rely on that null.
      id = R.id.ivFeaturedPoster;
      ImageView ivFeaturedPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedPoster == null) {
        break missingId;
      }

      id = R.id.tvFeaturedGenres;
      TextView tvFeaturedGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedGenres == null) {
        break missingId;
      }

      id = R.id.tvFeaturedTitle;
      TextView tvFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedTitle == null) {
        break missingId;
      }

      return new ItemFeaturedSliderBinding((FrameLayout) rootView, ivFeaturedPoster, tvFeaturedGenres,
          tvFeaturedTitle);
    }
    // The numeric id is turned back into its resource name, so the message shows which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
