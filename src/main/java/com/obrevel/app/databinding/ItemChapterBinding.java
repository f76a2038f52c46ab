/*
 * Holds typed references to the LinearLayout root and six descendant views of the item_chapter
 * layout. inflate builds the tree and hands it to bind, which finds each child by ID, throws on
 * the first one missing, and only then creates the binding.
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

public final class ItemChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChapterThumb;

  @NonNull
  public final LinearLayout layoutLockedBadge;

  @NonNull
  public final TextView tvChapterDate;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvChapterPoints;

  @NonNull
  public final TextView tvChapterSubTitle;

  /**
   * Private and called only from bind after all six lookups passed, so no field can be null.
   */
  private ItemChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChapterThumb,
      @NonNull LinearLayout layoutLockedBadge, @NonNull TextView tvChapterDate,
      @NonNull TextView tvChapterName, @NonNull TextView tvChapterPoints,
      @NonNull TextView tvChapterSubTitle) {
    this.rootView = rootView;
    this.ivChapterThumb = ivChapterThumb;
    this.layoutLockedBadge = layoutLockedBadge;
    this.tvChapterDate = tvChapterDate;
    this.tvChapterName = tvChapterName;
    this.tvChapterPoints = tvChapterPoints;
    this.tvChapterSubTitle = tvChapterSubTitle;
  }

  /**
   * Returns the LinearLayout bind received, which is the view inflate produced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the item's own root; parent still lets the
    // inflater build LayoutParams for that container.
    View root = inflater.inflate(R.layout.item_chapter, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missed lookup breaks out with id naming that view. For example, if ivChapterThumb is found
    // but layoutLockedBadge is not, the error names layoutLockedBadge and the rest are skipped.
    missingId: {
      id = R.id.ivChapterThumb;
      ImageView ivChapterThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterThumb == null) {
        break missingId;
      }

      id = R.id.layoutLockedBadge;
      LinearLayout layoutLockedBadge = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockedBadge == null) {
        break missingId;
      }

      id = R.id.tvChapterDate;
      TextView tvChapterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterDate == null) {
        break missingId;
      }

      id = R.id.tvChapterName;
      TextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tvChapterPoints;
      TextView tvChapterPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterPoints == null) {
        break missingId;
      }

      id = R.id.tvChapterSubTitle;
      TextView tvChapterSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterSubTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout, else ClassCastException.
      return new ItemChapterBinding((LinearLayout) rootView, ivChapterThumb, layoutLockedBadge,
          tvChapterDate, tvChapterName, tvChapterPoints, tvChapterSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
