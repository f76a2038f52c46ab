/*
 * Gives typed, non-null access to the messages layout: a ConstraintLayout root and thirteen
 * descendants (two AppCompatButtons, two ImageButtons, three LinearLayouts, two ProgressBars,
 * three TextViews and a WebView). Both inflate overloads load R.layout.activity_messages and pass
 * the root to bind. Bind finds every child by ID in a fixed alphabetical order and aborts with a
 * NullPointerException on the first one absent. The constructor is private and reached only from
 * bind, so each field is set once. The binding sets no visibility, text or content, leaving all
 * screen state to the code holding it.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * Binding class for activity_messages.xml
 * Provides access to all views in the messages screen layout
 */
public final class ActivityMessagesBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnLoginNow and btnRetry are typed as AppCompatButton, so if the layout declared another
     * view class under these IDs, the assignment in bind would fail with ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnLoginNow;

    @NonNull
    public final AppCompatButton btnRetry;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton ibRefresh;

    @NonNull
    public final LinearLayout layoutError;

    @NonNull
    public final LinearLayout layoutLoginPrompt;

    /**
     * loadingSpinner and progressBarTop are separate ProgressBar instances under different IDs;
     * the binding keeps both and touches neither their visibility nor their progress.
     */
    @NonNull
    public final ProgressBar loadingSpinner;

    @NonNull
    public final LinearLayout messagesToolbar;

    @NonNull
    public final ProgressBar progressBarTop;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvToolbarSub;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * Reference to the WebView only; nothing here configures settings or clients or loads a URL,
     * so that is up to the code holding the binding.
     */
    @NonNull
    public final WebView webViewMessages;

    /**
     * Takes the views in the same alphabetical order as the fields. Neighbours share types, so
     * swapping two arguments in bind's call would compile silently and cross-wire fields. Keep
     * bind's argument list aligned with this signature.
     */
    private ActivityMessagesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnLoginNow,
            @NonNull AppCompatButton btnRetry,
            @NonNull ImageButton ibBack,
            @NonNull ImageButton ibRefresh,
            @NonNull LinearLayout layoutError,
            @NonNull LinearLayout layoutLoginPrompt,
            @NonNull ProgressBar loadingSpinner,
            @NonNull LinearLayout messagesToolbar,
            @NonNull ProgressBar progressBarTop,
            @NonNull TextView tvErrorMessage,
            @NonNull TextView tvToolbarSub,
            @NonNull TextView tvToolbarTitle,
            @NonNull WebView webViewMessages) {
        this.rootView = rootView;
        this.btnLoginNow = btnLoginNow;
        this.btnRetry = btnRetry;
        this.ibBack = ibBack;
        this.ibRefresh = ibRefresh;
        this.layoutError = layoutError;
        this.layoutLoginPrompt = layoutLoginPrompt;
        this.loadingSpinner = loadingSpinner;
        this.messagesToolbar = messagesToolbar;
        this.progressBarTop = progressBarTop;
        this.tvErrorMessage = tvErrorMessage;
        this.tvToolbarSub = tvToolbarSub;
        this.tvToolbarTitle = tvToolbarTitle;
        this.webViewMessages = webViewMessages;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessagesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // the parent, which bind could not cast. The parent only shapes the root's layout params,
        // and attaching is done by addView; attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessagesBinding bind(@NonNull View rootView) {
        // Reused for every lookup so the thrown message names the ID being resolved. For example,
        // a missing webViewMessages is reported only after the twelve earlier lookups succeed.
        int id;

        id = R.id.btnLoginNow;
        AppCompatButton btnLoginNow = ViewBindings.findChildViewById(rootView, id);
        if (btnLoginNow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnRetry;
        AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
        if (btnRetry == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ibBack;
        ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
        if (ibBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ibRefresh;
        ImageButton ibRefresh = ViewBindings.findChildViewById(rootView, id);
        if (ibRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutError;
        LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
        if (layoutError == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutLoginPrompt;
        LinearLayout layoutLoginPrompt = ViewBindings.findChildViewById(rootView, id);
        if (layoutLoginPrompt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.loadingSpinner;
        ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
        if (loadingSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.messagesToolbar;
        LinearLayout messagesToolbar = ViewBindings.findChildViewById(rootView, id);
        if (messagesToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progressBarTop;
        ProgressBar progressBarTop = ViewBindings.findChildViewById(rootView, id);
        if (progressBarTop == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvErrorMessage;
        TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvErrorMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvToolbarSub;
        TextView tvToolbarSub = ViewBindings.findChildViewById(rootView, id);
        if (tvToolbarSub == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvToolbarTitle;
        TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvToolbarTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.webViewMessages;
        WebView webViewMessages = ViewBindings.findChildViewById(rootView, id);
        if (webViewMessages == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Reached only when all thirteen lookups succeeded; the root cast throws
        // ClassCastException if bind was given a view that is not a ConstraintLayout.
        return new ActivityMessagesBinding(
                (ConstraintLayout) rootView,
                btnLoginNow,
                btnRetry,
                ibBack,
                ibRefresh,
                layoutError,
                layoutLoginPrompt,
                loadingSpinner,
                messagesToolbar,
                progressBarTop,
                tvErrorMessage,
                tvToolbarSub,
                tvToolbarTitle,
                webViewMessages);
    }
}
