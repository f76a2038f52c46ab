/*
 * Wraps the item_genre_chip layout, whose root is itself a single TextView, so bind needs no child
 * lookup and cannot report a missing ID.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevel.app.R;

/**
 * TextView tvChipName;
 */
public final class ItemGenreChipBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChipName;

  private ItemGenreChipBinding(@NonNull TextView rootView, @NonNull TextView tvChipName) {
    this.rootView = rootView;
    this.tvChipName = tvChipName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGenreChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenreChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_genre_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenreChipBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvChipName and rootView end up as the same TextView, and a root of any other view type
    // throws ClassCastException here.
    TextView tvChipName = (TextView) rootView;

    return new ItemGenreChipBinding((TextView) rootView, tvChipName);
  }
}
