/*
 * Holds the splash layout's views: a logo and its container, the app name, slogan and version
 * texts, a progress bar and a bottom container, under a ConstraintLayout root. Callers inflate the
 * layout or hand an existing root to bind. bind finds each view by id and builds the binding only
 * when all seven are present and of the declared types; otherwise it throws, naming the first
 * missing id.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView ivLogo;

  /**
   * logoContainer and bottomContainer are both LinearLayouts, but bind looks them up by separate
   * ids, so neither can stand in for the other.
   */
  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final ProgressBar splashProgress;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvVersion;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView ivLogo,
      @NonNull LinearLayout logoContainer, @NonNull ProgressBar splashProgress,
      @NonNull TextView tvAppName, @NonNull TextView tvSlogan, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.ivLogo = ivLogo;
    this.logoContainer = logoContainer;
    this.splashProgress = splashProgress;
    this.tvAppName = tvAppName;
    this.tvSlogan = tvSlogan;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams alone. Attaching is done separately so that the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order, bottomContainer first and tvVersion last, and stop at the first
    // null. If ivLogo and tvVersion are both absent, the exception names ivLogo.
    missingId: {
      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a ConstraintLayout; any other root
      // throws ClassCastException after all seven lookups pass.
      return new ActivitySplashBinding((ConstraintLayout) rootView, bottomContainer, ivLogo,
          logoContainer, splashProgress, tvAppName, tvSlogan, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the resource name of the id kept when the block was left, so it names
    // the view instead of giving a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
