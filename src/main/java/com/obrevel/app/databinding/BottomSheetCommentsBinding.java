/*
 * Holds typed references to every view of the comments bottom sheet under a LinearLayout root: a
 * title, a close button, a comment list with its loading indicator and empty-state text, a form
 * container, a text input, a send button and a login button. Both inflate methods create the
 * layout and then hand its root to bind, which is also the entry point for a view inflated
 * elsewhere. bind looks up all nine children and builds the object only after every lookup
 * succeeds, so no field is ever null.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

public final class BottomSheetCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCommentsClose;

  @NonNull
  public final Button btnLoginToComment;

  @NonNull
  public final ImageView btnSendComment;

  @NonNull
  public final EditText etCommentInput;

  @NonNull
  public final LinearLayout layoutCommentForm;

  @NonNull
  public final ProgressBar pbCommentsLoading;

  @NonNull
  public final RecyclerView rvCommentsList;

  @NonNull
  public final TextView tvCommentsEmpty;

  @NonNull
  public final TextView tvCommentsTitle;

  /**
   * Private, leaving bind as the only way to obtain an instance.
   */
  private BottomSheetCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCommentsClose, @NonNull Button btnLoginToComment,
      @NonNull ImageView btnSendComment, @NonNull EditText etCommentInput,
      @NonNull LinearLayout layoutCommentForm, @NonNull ProgressBar pbCommentsLoading,
      @NonNull RecyclerView rvCommentsList, @NonNull TextView tvCommentsEmpty,
      @NonNull TextView tvCommentsTitle) {
    this.rootView = rootView;
    this.btnCommentsClose = btnCommentsClose;
    this.btnLoginToComment = btnLoginToComment;
    this.btnSendComment = btnSendComment;
    this.etCommentInput = etCommentInput;
    this.layoutCommentForm = layoutCommentForm;
    this.pbCommentsLoading = pbCommentsLoading;
    this.rvCommentsList = rvCommentsList;
    this.tvCommentsEmpty = tvCommentsEmpty;
    this.tvCommentsTitle = tvCommentsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static BottomSheetCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params, while false keeps the call
    // returning the inflated root itself rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block past the constructor, leaving id set to the view that
    // failed. Lookups run in a fixed order, so if both etCommentInput and tvCommentsTitle were
    // absent, the error would name etCommentInput.
    missingId: {
      id = R.id.btnCommentsClose;
      ImageView btnCommentsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentsClose == null) {
        break missingId;
      }

      id = R.id.btnLoginToComment;
      Button btnLoginToComment = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginToComment == null) {
        break missingId;
      }

      id = R.id.btnSendComment;
      ImageView btnSendComment = ViewBindings.findChildViewById(rootView, id);
      if (btnSendComment == null) {
        break missingId;
      }

      id = R.id.etCommentInput;
      EditText etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.layoutCommentForm;
      LinearLayout layoutCommentForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentForm == null) {
        break missingId;
      }

      id = R.id.pbCommentsLoading;
      ProgressBar pbCommentsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbCommentsLoading == null) {
        break missingId;
      }

      id = R.id.rvCommentsList;
      RecyclerView rvCommentsList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommentsList == null) {
        break missingId;
      }

      id = R.id.tvCommentsEmpty;
      TextView tvCommentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsEmpty == null) {
        break missingId;
      }

      id = R.id.tvCommentsTitle;
      TextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTitle == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout fails here with a ClassCastException.
      return new BottomSheetCommentsBinding((LinearLayout) rootView, btnCommentsClose,
          btnLoginToComment, btnSendComment, etCommentInput, layoutCommentForm, pbCommentsLoading,
          rvCommentsList, tvCommentsEmpty, tvCommentsTitle);
    }
    // Converts the numeric id into its full resource name, for example one ending in
    // :id/btnSendComment, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
