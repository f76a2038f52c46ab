/*
 * Holds typed references to the root and fifteen descendant views of the fragment_home layout.
 * Both inflate overloads build the tree from the layout and hand it to bind. bind finds every
 * child by ID, throws on the first one absent, and only then calls the private constructor, so no
 * instance exists with a missing view. The fields are final and set once, and no other state is
 * kept.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns each lookup to a local of this field's type, so a view under this ID whose class
   * is not compatible fails with ClassCastException rather than null.
   */
  @NonNull
  public final TextView btnAnnouncementAction;

  @NonNull
  public final ImageView btnAnnouncementClose;

  @NonNull
  public final Button btnHomeRetry;

  @NonNull
  public final FrameLayout btnOpenSettings;

  @NonNull
  public final LinearLayout homeTopBar;

  @NonNull
  public final ImageView ivAnnouncementIcon;

  @NonNull
  public final LinearLayout layoutAnnouncement;

  @NonNull
  public final LinearLayout layoutHomeError;

  @NonNull
  public final NestedScrollView nestedScrollHome;

  @NonNull
  public final ProgressBar pbHomeLoading;

  @NonNull
  public final RecyclerView rvLatest;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshHome;

  @NonNull
  public final TextView tvAnnouncementMessage;

  @NonNull
  public final TextView tvAnnouncementTitle;

  @NonNull
  public final TextView tvSiteDomain;

  /**
   * Reached only from bind after every argument was checked non-null, so each public field stays
   * non-null for the instance's life.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAnnouncementAction, @NonNull ImageView btnAnnouncementClose,
      @NonNull Button btnHomeRetry, @NonNull FrameLayout btnOpenSettings,
      @NonNull LinearLayout homeTopBar, @NonNull ImageView ivAnnouncementIcon,
      @NonNull LinearLayout layoutAnnouncement, @NonNull LinearLayout layoutHomeError,
      @NonNull NestedScrollView nestedScrollHome, @NonNull ProgressBar pbHomeLoading,
      @NonNull RecyclerView rvLatest, @NonNull SwipeRefreshLayout swipeRefreshHome,
      @NonNull TextView tvAnnouncementMessage, @NonNull TextView tvAnnouncementTitle,
      @NonNull TextView tvSiteDomain) {
    this.rootView = rootView;
    this.btnAnnouncementAction = btnAnnouncementAction;
    this.btnAnnouncementClose = btnAnnouncementClose;
    this.btnHomeRetry = btnHomeRetry;
    this.btnOpenSettings = btnOpenSettings;
    this.homeTopBar = homeTopBar;
    this.ivAnnouncementIcon = ivAnnouncementIcon;
    this.layoutAnnouncement = layoutAnnouncement;
    this.layoutHomeError = layoutHomeError;
    this.nestedScrollHome = nestedScrollHome;
    this.pbHomeLoading = pbHomeLoading;
    this.rvLatest = rvLatest;
    this.swipeRefreshHome = swipeRefreshHome;
    this.tvAnnouncementMessage = tvAnnouncementMessage;
    this.tvAnnouncementTitle = tvAnnouncementTitle;
    this.tvSiteDomain = tvSiteDomain;
  }

  /**
   * Returns the view bind received; with attachToParent true that is the inflated child added to
   * parent, not parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build LayoutParams that suit that container even when nothing
   * is attached; attachToParent true with a null parent fails with NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own top view rather than parent,
    // which is what bind expects as its root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching comes before bind, so if bind throws, the view is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missed lookup breaks out of this block with id still holding the ID that failed, and
    // the code after the block reports it. Example: if the first two views are found but
    // btnHomeRetry is not, id equals R.id.btnHomeRetry and the remaining lookups never run.
    missingId: {
      id = R.id.btnAnnouncementAction;
      TextView btnAnnouncementAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnouncementAction == null) {
        break missingId;
      }

      id = R.id.btnAnnouncementClose;
      ImageView btnAnnouncementClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnouncementClose == null) {
        break missingId;
      }

      id = R.id.btnHomeRetry;
      Button btnHomeRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeRetry == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      FrameLayout btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.homeTopBar;
      LinearLayout homeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (homeTopBar == null) {
        break missingId;
      }

      id = R.id.ivAnnouncementIcon;
      ImageView ivAnnouncementIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncementIcon == null) {
        break missingId;
      }

      id = R.id.layoutAnnouncement;
      LinearLayout layoutAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnnouncement == null) {
        break missingId;
      }

      id = R.id.layoutHomeError;
      LinearLayout layoutHomeError = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeError == null) {
        break missingId;
      }

      id = R.id.nestedScrollHome;
      NestedScrollView nestedScrollHome = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollHome == null) {
        break missingId;
      }

      id = R.id.pbHomeLoading;
      ProgressBar pbHomeLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbHomeLoading == null) {
        break missingId;
      }

      id = R.id.rvLatest;
      RecyclerView rvLatest = ViewBindings.findChildViewById(rootView, id);
      if (rvLatest == null) {
        break missingId;
      }

      id = R.id.swipeRefreshHome;
      SwipeRefreshLayout swipeRefreshHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHome == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementMessage;
      TextView tvAnnouncementMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementMessage == null) {
        break missingId;
      }

      id = R.id.tvAnnouncementTitle;
      TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementTitle == null) {
        break missingId;
      }

      id = R.id.tvSiteDomain;
      TextView tvSiteDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvSiteDomain == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast then requires the root itself to
      // be a ConstraintLayout, else ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnAnnouncementAction,
          btnAnnouncementClose, btnHomeRetry, btnOpenSettings, homeTopBar, ivAnnouncementIcon,
          layoutAnnouncement, layoutHomeError, nestedScrollHome, pbHomeLoading, rvLatest,
          swipeRefreshHome, tvAnnouncementMessage, tvAnnouncementTitle, tvSiteDomain);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in a readable name, such as one ending in id/btnHomeRetry, instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
