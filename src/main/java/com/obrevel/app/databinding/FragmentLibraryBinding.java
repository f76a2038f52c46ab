/*
 * Holds typed references to the root and seven descendant views of the fragment_library layout.
 * inflate builds the tree and passes it to bind. bind looks up each child by ID in a fixed order,
 * throws on the first one missing, and otherwise constructs the binding with all fields set.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * The private constructor means every instance has passed bind's checks, so callers can use any
 * field without a null test.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTabFavorites;

  @NonNull
  public final Button btnTabHistory;

  @NonNull
  public final LinearLayout layoutLibraryEmpty;

  @NonNull
  public final LinearLayout libraryTabsContainer;

  @NonNull
  public final RecyclerView rvLibraryItems;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final TextView tvLibraryTitle;

  private FragmentLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTabFavorites, @NonNull Button btnTabHistory,
      @NonNull LinearLayout layoutLibraryEmpty, @NonNull LinearLayout libraryTabsContainer,
      @NonNull RecyclerView rvLibraryItems, @NonNull TextView tvEmptyMessage,
      @NonNull TextView tvLibraryTitle) {
    this.rootView = rootView;
    this.btnTabFavorites = btnTabFavorites;
    this.btnTabHistory = btnTabHistory;
    this.layoutLibraryEmpty = layoutLibraryEmpty;
    this.libraryTabsContainer = libraryTabsContainer;
    this.rvLibraryItems = rvLibraryItems;
    this.tvEmptyMessage = tvEmptyMessage;
    this.tvLibraryTitle = tvLibraryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout attributes have no
   * container to produce LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams match it; attaching is left to the next step, which
    // calls addView on parent and so needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view is accepted, but its subtree must hold all seven IDs and the view itself must be a
   * ConstraintLayout.
   */
  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the failed lookup. For example, if btnTabFavorites and
    // btnTabHistory are found but layoutLibraryEmpty is not, the error names layoutLibraryEmpty.
    missingId: {
      id = R.id.btnTabFavorites;
      Button btnTabFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnTabFavorites == null) {
        break missingId;
      }

      id = R.id.btnTabHistory;
      Button btnTabHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnTabHistory == null) {
        break missingId;
      }

      id = R.id.layoutLibraryEmpty;
      LinearLayout layoutLibraryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibraryEmpty == null) {
        break missingId;
      }

      id = R.id.libraryTabsContainer;
      LinearLayout libraryTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (libraryTabsContainer == null) {
        break missingId;
      }

      id = R.id.rvLibraryItems;
      RecyclerView rvLibraryItems = ViewBindings.findChildViewById(rootView, id);
      if (rvLibraryItems == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.tvLibraryTitle;
      TextView tvLibraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryTitle == null) {
        break missingId;
      }

      return new FragmentLibraryBinding((ConstraintLayout) rootView, btnTabFavorites, btnTabHistory,
          layoutLibraryEmpty, libraryTabsContainer, rvLibraryItems, tvEmptyMessage, tvLibraryTitle);
    }
    // Reached only through a break; the resource name gives the message a readable ID instead of
    // the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
