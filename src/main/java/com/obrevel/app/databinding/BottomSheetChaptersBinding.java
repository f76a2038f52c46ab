/*
 * Holds the views of a chapter list sheet: close and sort icons, a search field, a chapter list
 * and two text views for a count badge and a series title, under a LinearLayout root. inflate
 * produces the root and passes it to bind, and bind can also be given a root inflated elsewhere.
 * bind requires all six views to be found and correctly typed before it creates the binding, and
 * throws at the first missing one.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

public final class BottomSheetChaptersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDrawerClose;

  @NonNull
  public final ImageView btnDrawerSort;

  /**
   * Declared as EditText, so bind accepts an EditText or any subclass under this id, and anything
   * else fails the cast.
   */
  @NonNull
  public final EditText etDrawerSearch;

  @NonNull
  public final RecyclerView rvDrawerChapters;

  @NonNull
  public final TextView tvDrawerBadgeCount;

  @NonNull
  public final TextView tvDrawerSeriesTitle;

  private BottomSheetChaptersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDrawerClose, @NonNull ImageView btnDrawerSort,
      @NonNull EditText etDrawerSearch, @NonNull RecyclerView rvDrawerChapters,
      @NonNull TextView tvDrawerBadgeCount, @NonNull TextView tvDrawerSeriesTitle) {
    this.rootView = rootView;
    this.btnDrawerClose = btnDrawerClose;
    this.btnDrawerSort = btnDrawerSort;
    this.etDrawerSearch = etDrawerSearch;
    this.rvDrawerChapters = rvDrawerChapters;
    this.tvDrawerBadgeCount = tvDrawerBadgeCount;
    this.tvDrawerSeriesTitle = tvDrawerSeriesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetChaptersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; the root is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_chapters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetChaptersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order here, btnDrawerClose through tvDrawerSeriesTitle, decides which id the error names
    // when more than one view is missing.
    missingId: {
      id = R.id.btnDrawerClose;
      ImageView btnDrawerClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerClose == null) {
        break missingId;
      }

      id = R.id.btnDrawerSort;
      ImageView btnDrawerSort = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerSort == null) {
        break missingId;
      }

      id = R.id.etDrawerSearch;
      EditText etDrawerSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDrawerSearch == null) {
        break missingId;
      }

      id = R.id.rvDrawerChapters;
      RecyclerView rvDrawerChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawerChapters == null) {
        break missingId;
      }

      id = R.id.tvDrawerBadgeCount;
      TextView tvDrawerBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerBadgeCount == null) {
        break missingId;
      }

      id = R.id.tvDrawerSeriesTitle;
      TextView tvDrawerSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerSeriesTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child lookup has succeeded.
      return new BottomSheetChaptersBinding((LinearLayout) rootView, btnDrawerClose, btnDrawerSort,
          etDrawerSearch, rvDrawerChapters, tvDrawerBadgeCount, tvDrawerSeriesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the id of the one lookup that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
