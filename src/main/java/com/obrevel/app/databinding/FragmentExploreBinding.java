/*
 * Binds the explore screen's ConstraintLayout root to six typed children: a search container, a
 * search text field, a genre list, a grid list, a loading indicator and an empty-state message.
 * The inflate methods build the layout and delegate to bind, which looks up each child and
 * constructs the binding only when none is missing.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar pbExploreLoading;

  @NonNull
  public final RecyclerView rvExploreGrid;

  @NonNull
  public final RecyclerView rvGenres;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView tvEmptyState;

  /**
   * Private so that every instance comes from bind with all six references present.
   */
  private FragmentExploreBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ProgressBar pbExploreLoading, @NonNull RecyclerView rvExploreGrid,
      @NonNull RecyclerView rvGenres, @NonNull LinearLayout searchContainer,
      @NonNull TextView tvEmptyState) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.pbExploreLoading = pbExploreLoading;
    this.rvExploreGrid = rvExploreGrid;
    this.rvGenres = rvGenres;
    this.searchContainer = searchContainer;
    this.tvEmptyState = tvEmptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView fails. Parent is still passed
   * to inflate so the root's layout params come from it, with attachToRoot false so the call
   * returns the root and not the parent.
   */
  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this block jumps past the return to the error path; since etSearch is
    // checked first, a layout lacking every view reports etSearch.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.pbExploreLoading;
      ProgressBar pbExploreLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbExploreLoading == null) {
        break missingId;
      }

      id = R.id.rvExploreGrid;
      RecyclerView rvExploreGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvExploreGrid == null) {
        break missingId;
      }

      id = R.id.rvGenres;
      RecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);
      if (rvGenres == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentExploreBinding((ConstraintLayout) rootView, etSearch, pbExploreLoading,
          rvExploreGrid, rvGenres, searchContainer, tvEmptyState);
    }
    // getResourceName gives a readable name, such as one ending in :id/rvGenres, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
