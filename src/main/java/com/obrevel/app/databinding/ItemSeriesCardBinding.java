/*
 * Wraps the item_series_card layout, a CardView root holding a poster image and two text views, in
 * one object with typed final fields. The inflate overloads inflate the layout, attach it to the
 * given parent if asked, and hand the root to bind. bind checks the poster, the latest-chapter
 * text and the title in that order, and throws naming the first ID not found.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * ImageView ivPoster;
 * TextView tvLatestChapter, tvTitle;
 */
public final class ItemSeriesCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final TextView tvLatestChapter;

  @NonNull
  public final TextView tvTitle;

  private ItemSeriesCardBinding(@NonNull CardView rootView, @NonNull ImageView ivPoster,
      @NonNull TextView tvLatestChapter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.tvLatestChapter = tvLatestChapter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the card, while attachToRoot
    // false keeps the card, not the parent, as the returned view.
    View root = inflater.inflate(R.layout.item_series_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups are by ID among the root's descendants. A view with the right ID but another type
      // fails the assignment with ClassCastException rather than reaching the break.
      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.tvLatestChapter;
      TextView tvLatestChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestChapter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSeriesCardBinding((CardView) rootView, ivPoster, tvLatestChapter, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
