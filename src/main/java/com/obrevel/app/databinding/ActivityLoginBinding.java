/*
 * Binds the login layout: the inflate overloads load R.layout.activity_login and pass its root to
 * bind. Bind finds the close image, submit button, two EditTexts and progress bar by ID, and
 * throws a NullPointerException naming the first one missing. Bind is the only caller of the
 * private constructor, so every public field is non-null once an instance exists.
 */
package com.obrevel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * Binding class for activity_login.xml
 * Provides access to all views in the login screen layout
 */
public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnLoginClose;

    @NonNull
    public final Button btnLoginSubmit;

    /**
     * etLoginPassword and etLoginUsername share a type and sit next to each other in the
     * constructor, so swapping them in bind's call would still compile and cross-wire the two
     * fields.
     */
    @NonNull
    public final EditText etLoginPassword;

    @NonNull
    public final EditText etLoginUsername;

    @NonNull
    public final ProgressBar pbLoginLoading;

    /**
     * Stores references without checks; non-null rests on bind having found each view first.
     */
    private ActivityLoginBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnLoginClose,
            @NonNull Button btnLoginSubmit,
            @NonNull EditText etLoginPassword,
            @NonNull EditText etLoginUsername,
            @NonNull ProgressBar pbLoginLoading) {
        this.rootView = rootView;
        this.btnLoginClose = btnLoginClose;
        this.btnLoginSubmit = btnLoginSubmit;
        this.etLoginPassword = etLoginPassword;
        this.etLoginUsername = etLoginUsername;
        this.pbLoginLoading = pbLoginLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // casts. Attaching is left to addView, and attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Reusing id lets each message name the ID that failed. Lookups run in field order, so a
        // layout missing both btnLoginClose and pbLoginLoading reports btnLoginClose.
        int id = R.id.btnLoginClose;
        ImageView btnLoginClose = ViewBindings.findChildViewById(rootView, id);
        if (btnLoginClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnLoginSubmit;
        Button btnLoginSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btnLoginSubmit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etLoginPassword;
        EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
        if (etLoginPassword == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.etLoginUsername;
        EditText etLoginUsername = ViewBindings.findChildViewById(rootView, id);
        if (etLoginUsername == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pbLoginLoading;
        ProgressBar pbLoginLoading = ViewBindings.findChildViewById(rootView, id);
        if (pbLoginLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, and only
        // after all five lookups have succeeded.
        return new ActivityLoginBinding(
                (ConstraintLayout) rootView,
                btnLoginClose,
                btnLoginSubmit,
                etLoginPassword,
                etLoginUsername,
                pbLoginLoading);
    }
}
