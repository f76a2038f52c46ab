/*
 * Holds direct references to the views of the series detail layout, so callers reach them through
 * fields instead of repeated id lookups. A caller either inflates the layout, optionally adding it
 * to a parent, or passes an already inflated root to bind. Both paths end in bind, which finds
 * every required view under the root and hands them to the private constructor. Each lookup must
 * succeed and match its declared type, so an instance exists only when the whole layout is
 * present. Once built, the fields never change, and getRoot returns the same root that bind
 * received.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obrevel.app.R;

public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * The layout's top view, the same object bind received, narrowed to CoordinatorLayout; it stays
   * private and is reached only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field is final and set once, from a lookup that bind has already checked for
   * null, so holders of a binding can use these fields without null checks.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final Button btnReadFirstChapter;

  @NonNull
  public final Button btnReadLatestChapter;

  /**
   * Declared as TextView rather than Button, so bind accepts any TextView under this id, a Button
   * included, since Button extends TextView.
   */
  @NonNull
  public final TextView btnSortChapters;

  @NonNull
  public final Button btnToggleLibrary;

  /**
   * An ImageButton is also an ImageView, but bind requires this exact subtype here, so a plain
   * ImageView with this id fails the cast.
   */
  @NonNull
  public final ImageButton btnToggleNotification;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final ImageView ivAmbientBackdrop;

  @NonNull
  public final ImageView ivDetailPoster;

  @NonNull
  public final FrameLayout layoutExpandChapters;

  @NonNull
  public final NestedScrollView nestedScrollDetail;

  @NonNull
  public final ProgressBar pbDetailLoading;

  @NonNull
  public final ProgressBar pbExpandLoading;

  @NonNull
  public final RecyclerView rvDetailChapters;

  @NonNull
  public final TextView tvDetailAltTitles;

  @NonNull
  public final TextView tvDetailArtist;

  @NonNull
  public final TextView tvDetailAuthor;

  @NonNull
  public final TextView tvDetailChapterCount;

  @NonNull
  public final TextView tvDetailGenres;

  @NonNull
  public final TextView tvDetailSummary;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvExpandChaptersText;

  @NonNull
  public final TextView tvSectionChapters;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, so instances come only from bind, and every argument reaching here has already been
   * found and type checked.
   */
  private ActivitySeriesDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull ImageView btnFavorite,
      @NonNull Button btnReadFirstChapter, @NonNull Button btnReadLatestChapter,
      @NonNull TextView btnSortChapters, @NonNull Button btnToggleLibrary,
      @NonNull ImageButton btnToggleNotification, @NonNull Toolbar detailToolbar,
      @NonNull ImageView ivAmbientBackdrop, @NonNull ImageView ivDetailPoster,
      @NonNull FrameLayout layoutExpandChapters, @NonNull NestedScrollView nestedScrollDetail,
      @NonNull ProgressBar pbDetailLoading, @NonNull ProgressBar pbExpandLoading,
      @NonNull RecyclerView rvDetailChapters, @NonNull TextView tvDetailAltTitles,
      @NonNull TextView tvDetailArtist, @NonNull TextView tvDetailAuthor,
      @NonNull TextView tvDetailChapterCount, @NonNull TextView tvDetailGenres,
      @NonNull TextView tvDetailSummary, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvExpandChaptersText, @NonNull TextView tvSectionChapters,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.btnFavorite = btnFavorite;
    this.btnReadFirstChapter = btnReadFirstChapter;
    this.btnReadLatestChapter = btnReadLatestChapter;
    this.btnSortChapters = btnSortChapters;
    this.btnToggleLibrary = btnToggleLibrary;
    this.btnToggleNotification = btnToggleNotification;
    this.detailToolbar = detailToolbar;
    this.ivAmbientBackdrop = ivAmbientBackdrop;
    this.ivDetailPoster = ivDetailPoster;
    this.layoutExpandChapters = layoutExpandChapters;
    this.nestedScrollDetail = nestedScrollDetail;
    this.pbDetailLoading = pbDetailLoading;
    this.pbExpandLoading = pbExpandLoading;
    this.rvDetailChapters = rvDetailChapters;
    this.tvDetailAltTitles = tvDetailAltTitles;
    this.tvDetailArtist = tvDetailArtist;
    this.tvDetailAuthor = tvDetailAuthor;
    this.tvDetailChapterCount = tvDetailChapterCount;
    this.tvDetailGenres = tvDetailGenres;
    this.tvDetailSummary = tvDetailSummary;
    this.tvDetailTitle = tvDetailTitle;
    this.tvExpandChaptersText = tvExpandChaptersText;
    this.tvSectionChapters = tvSectionChapters;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the stored root with no lookup, narrowing the View type that ViewBinding declares to
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no parent to build LayoutParams from, so
   * the caller must supply LayoutParams when it attaches the root itself.
   */
  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attaching is
    // left to the next step because inflating with attach set to true would return the parent
    // instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside the
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and builds the binding only when
   * all of them are found. Otherwise it reports the first id that failed. Layouts inflated by
   * other means can be passed here too, as long as they carry the same ids and view types.
   */
  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // break jumps past the return to the throw below, so the return inside this block is the only
    // normal exit.
    missingId: {
      // Ids are checked in alphabetical field order, so when several views are absent the message
      // names the earliest. For example, if both btnBack and tvToolbarTitle are missing, btnBack
      // is reported.
      id = R.id.appBar;
      // The generic result is cast to the variable's type, so a view that has this id but a
      // different class throws ClassCastException instead of taking the missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnReadFirstChapter;
      Button btnReadFirstChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadFirstChapter == null) {
        break missingId;
      }

      id = R.id.btnReadLatestChapter;
      Button btnReadLatestChapter = ViewBindings.findChildViewById(rootView, id);
      if (btnReadLatestChapter == null) {
        break missingId;
      }

      id = R.id.btnSortChapters;
      TextView btnSortChapters = ViewBindings.findChildViewById(rootView, id);
      if (btnSortChapters == null) {
        break missingId;
      }

      id = R.id.btnToggleLibrary;
      Button btnToggleLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleLibrary == null) {
        break missingId;
      }

      id = R.id.btnToggleNotification;
      ImageButton btnToggleNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleNotification == null) {
        break missingId;
      }

      id = R.id.detailToolbar;
      // This is the androidx.appcompat Toolbar; a platform android.widget.Toolbar under this id
      // would fail the cast.
      Toolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.ivAmbientBackdrop;
      ImageView ivAmbientBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (ivAmbientBackdrop == null) {
        break missingId;
      }

      id = R.id.ivDetailPoster;
      ImageView ivDetailPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailPoster == null) {
        break missingId;
      }

      id = R.id.layoutExpandChapters;
      FrameLayout layoutExpandChapters = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandChapters == null) {
        break missingId;
      }

      id = R.id.nestedScrollDetail;
      NestedScrollView nestedScrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollDetail == null) {
        break missingId;
      }

      id = R.id.pbDetailLoading;
      ProgressBar pbDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbDetailLoading == null) {
        break missingId;
      }

      id = R.id.pbExpandLoading;
      ProgressBar pbExpandLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbExpandLoading == null) {
        break missingId;
      }

      id = R.id.rvDetailChapters;
      RecyclerView rvDetailChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvDetailChapters == null) {
        break missingId;
      }

      id = R.id.tvDetailAltTitles;
      TextView tvDetailAltTitles = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAltTitles == null) {
        break missingId;
      }

      id = R.id.tvDetailArtist;
      TextView tvDetailArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailArtist == null) {
        break missingId;
      }

      id = R.id.tvDetailAuthor;
      TextView tvDetailAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailAuthor == null) {
        break missingId;
      }

      id = R.id.tvDetailChapterCount;
      TextView tvDetailChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailChapterCount == null) {
        break missingId;
      }

      id = R.id.tvDetailGenres;
      TextView tvDetailGenres = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailGenres == null) {
        break missingId;
      }

      id = R.id.tvDetailSummary;
      TextView tvDetailSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSummary == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvExpandChaptersText;
      TextView tvExpandChaptersText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandChaptersText == null) {
        break missingId;
      }

      id = R.id.tvSectionChapters;
      TextView tvSectionChapters = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionChapters == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a CoordinatorLayout passes
      // every lookup and then throws ClassCastException here.
      return new ActivitySeriesDetailBinding((CoordinatorLayout) rootView, appBar, btnBack,
          btnFavorite, btnReadFirstChapter, btnReadLatestChapter, btnSortChapters, btnToggleLibrary,
          btnToggleNotification, detailToolbar, ivAmbientBackdrop, ivDetailPoster,
          layoutExpandChapters, nestedScrollDetail, pbDetailLoading, pbExpandLoading,
          rvDetailChapters, tvDetailAltTitles, tvDetailArtist, tvDetailAuthor, tvDetailChapterCount,
          tvDetailGenres, tvDetailSummary, tvDetailTitle, tvExpandChaptersText, tvSectionChapters,
          tvToolbarTitle);
    }
    // Turns the numeric id into its full resource name, such as "com.obrevel.app:id/btnBack", so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
