/*
 * Wraps the item_manga_page layout, a FrameLayout root holding a page image and a progress bar, in
 * one object with typed final fields. Both inflate overloads lead to bind. bind looks up the image
 * first and the progress bar second, so when both are absent the error names the image's ID.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * ImageView ivMangaPage;
 * ProgressBar pageLoading;
 */
public final class ItemMangaPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMangaPage;

  @NonNull
  public final ProgressBar pageLoading;

  private ItemMangaPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMangaPage,
      @NonNull ProgressBar pageLoading) {
    this.rootView = rootView;
    this.ivMangaPage = ivMangaPage;
    this.pageLoading = pageLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMangaPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMangaPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the page's own root. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_manga_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMangaPageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.ivMangaPage;
      ImageView ivMangaPage = ViewBindings.findChildViewById(rootView, id);
      if (ivMangaPage == null) {
        break missingId;
      }

      id = R.id.pageLoading;
      ProgressBar pageLoading = ViewBindings.findChildViewById(rootView, id);
      if (pageLoading == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new ItemMangaPageBinding((FrameLayout) rootView, ivMangaPage, pageLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
