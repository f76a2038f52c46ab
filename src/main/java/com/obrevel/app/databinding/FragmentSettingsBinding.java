/*
 * Holds typed references to the root and fourteen descendant views of the fragment_settings
 * layout, with the root typed as NestedScrollView. Both inflate overloads end in bind, which looks
 * up every child by ID in a fixed order. It builds the binding only when all are found; otherwise
 * it throws naming the first missing ID.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * This root is a NestedScrollView, and getRoot returns it with that type, not as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnClearCache;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnOpenLogin;

  /**
   * bind assigns the lookup to an ImageView local, so a view under this ID that is not an
   * ImageView fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final ImageView btnRefreshPoints;

  @NonNull
  public final LinearLayout cardAppInfo;

  @NonNull
  public final LinearLayout cardReadingMode;

  @NonNull
  public final LinearLayout cardUserLoggedIn;

  @NonNull
  public final LinearLayout cardUserNotLoggedIn;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TextView tvSettingsTitle;

  @NonNull
  public final TextView tvUserDisplayName;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserPoints;

  @NonNull
  public final TextView tvUserUsername;

  /**
   * Called only from bind after each argument passed a null check, so all fields are non-null once
   * an instance exists.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnClearCache, @NonNull Button btnLogout, @NonNull Button btnOpenLogin,
      @NonNull ImageView btnRefreshPoints, @NonNull LinearLayout cardAppInfo,
      @NonNull LinearLayout cardReadingMode, @NonNull LinearLayout cardUserLoggedIn,
      @NonNull LinearLayout cardUserNotLoggedIn, @NonNull ImageView ivUserAvatar,
      @NonNull TextView tvSettingsTitle, @NonNull TextView tvUserDisplayName,
      @NonNull TextView tvUserEmail, @NonNull TextView tvUserPoints,
      @NonNull TextView tvUserUsername) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.btnLogout = btnLogout;
    this.btnOpenLogin = btnOpenLogin;
    this.btnRefreshPoints = btnRefreshPoints;
    this.cardAppInfo = cardAppInfo;
    this.cardReadingMode = cardReadingMode;
    this.cardUserLoggedIn = cardUserLoggedIn;
    this.cardUserNotLoggedIn = cardUserNotLoggedIn;
    this.ivUserAvatar = ivUserAvatar;
    this.tvSettingsTitle = tvSettingsTitle;
    this.tvUserDisplayName = tvUserDisplayName;
    this.tvUserEmail = tvUserEmail;
    this.tvUserPoints = tvUserPoints;
    this.tvUserUsername = tvUserUsername;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false); with no parent, the root's layout attributes
   * cannot produce LayoutParams and nothing is attached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root itself; parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true flag with a null parent throws NullPointerException here; adding happens before bind,
    // so a later bind failure leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view whose subtree holds all fourteen IDs and which is itself a NestedScrollView.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out with id still set to the ID that failed. Example: if the first
    // four views are found but cardAppInfo is not, id equals R.id.cardAppInfo and the ten later
    // lookups are skipped.
    missingId: {
      id = R.id.btnClearCache;
      Button btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnOpenLogin;
      Button btnOpenLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLogin == null) {
        break missingId;
      }

      id = R.id.btnRefreshPoints;
      ImageView btnRefreshPoints = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshPoints == null) {
        break missingId;
      }

      id = R.id.cardAppInfo;
      LinearLayout cardAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardAppInfo == null) {
        break missingId;
      }

      id = R.id.cardReadingMode;
      LinearLayout cardReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (cardReadingMode == null) {
        break missingId;
      }

      id = R.id.cardUserLoggedIn;
      LinearLayout cardUserLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (cardUserLoggedIn == null) {
        break missingId;
      }

      id = R.id.cardUserNotLoggedIn;
      LinearLayout cardUserNotLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (cardUserNotLoggedIn == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvSettingsTitle;
      TextView tvSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tvUserDisplayName;
      TextView tvUserDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDisplayName == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserPoints;
      TextView tvUserPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPoints == null) {
        break missingId;
      }

      id = R.id.tvUserUsername;
      TextView tvUserUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUserUsername == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new FragmentSettingsBinding((NestedScrollView) rootView, btnClearCache, btnLogout,
          btnOpenLogin, btnRefreshPoints, cardAppInfo, cardReadingMode, cardUserLoggedIn,
          cardUserNotLoggedIn, ivUserAvatar, tvSettingsTitle, tvUserDisplayName, tvUserEmail,
          tvUserPoints, tvUserUsername);
    }
    // The resource name makes the message readable, in package:type/entry form rather than the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
