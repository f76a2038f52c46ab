/*
 * Gives typed, non-null access to the reader layout: twenty-two descendant views found by ID, plus
 * readerRoot, which is the root itself. Both inflate overloads load R.layout.activity_reader and
 * pass the root to bind. Bind looks up each child in alphabetical order, throws a
 * NullPointerException naming the first missing ID, then casts the root to ConstraintLayout and
 * calls the private constructor. Because bind is the only path to the constructor, every field is
 * set once. The binding sets no visibility, text, listener or adapter, leaving all screen state to
 * the caller.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevel.app.R;

/**
 * Binding class for activity_reader.xml
 * Provides access to all views in the reader screen layout
 */
public final class ActivityReaderBinding implements ViewBinding {

    /**
     * Same object as readerRoot; both come from casting the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * btnDockComments and btnDockReaction are FrameLayouts, while btnDockHome, btnDockNext and
     * btnDockPrev are ImageViews; none gets a listener here.
     */
    @NonNull
    public final FrameLayout btnDockComments;

    @NonNull
    public final ImageView btnDockHome;

    @NonNull
    public final ImageView btnDockNext;

    @NonNull
    public final ImageView btnDockPrev;

    @NonNull
    public final FrameLayout btnDockReaction;

    @NonNull
    public final ImageView btnReaderBack;

    @NonNull
    public final ImageView btnReaderMenu;

    /**
     * The only Button-typed field; a different view class under this ID would fail the assignment
     * in bind with ClassCastException.
     */
    @NonNull
    public final Button btnUnlockChapter;

    /**
     * layoutReaderLocked, tvLockedTitle, tvLockedDesc and btnUnlockChapter are independent fields.
     * Hiding the LinearLayout is up to the caller and does not change the references held.
     */
    @NonNull
    public final LinearLayout layoutReaderLocked;

    /**
     * The single ProgressBar on this screen; its visibility stays as the layout defines it until
     * the caller changes it.
     */
    @NonNull
    public final ProgressBar pbReaderLoading;

    @NonNull
    public final LinearLayout readerBottomDock;

    /**
     * Not looked up by ID: bind assigns it the root cast, so readerRoot is always the same object
     * as getRoot(). Any descendant carrying a readerRoot ID is not bound.
     */
    @NonNull
    public final ConstraintLayout readerRoot;

    @NonNull
    public final LinearLayout readerTopBar;

    /**
     * Bound without an adapter or layout manager; a RecyclerView with neither shows nothing until
     * the caller supplies them.
     */
    @NonNull
    public final RecyclerView rvMangaPages;

    /**
     * scrollNovel and tvNovelContent are bound independently; bind does not check whether the text
     * view sits inside the scroll view.
     */
    @NonNull
    public final NestedScrollView scrollNovel;

    @NonNull
    public final TextView tvDockCommentCount;

    @NonNull
    public final TextView tvDockReactionCount;

    @NonNull
    public final TextView tvLockedDesc;

    @NonNull
    public final TextView tvLockedTitle;

    @NonNull
    public final TextView tvNovelContent;

    @NonNull
    public final TextView tvPageIndicator;

    @NonNull
    public final TextView tvReaderChapterName;

    @NonNull
    public final TextView tvReaderSeriesTitle;

    /**
     * Takes the root plus twenty-three views in field order. Many neighbours share a type, such as
     * the ImageViews and the eight TextViews. Swapping two in bind's call would still compile and
     * silently cross-wire fields, so keep that argument list aligned with this signature.
     */
    private ActivityReaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout btnDockComments,
            @NonNull ImageView btnDockHome,
            @NonNull ImageView btnDockNext,
            @NonNull ImageView btnDockPrev,
            @NonNull FrameLayout btnDockReaction,
            @NonNull ImageView btnReaderBack,
            @NonNull ImageView btnReaderMenu,
            @NonNull Button btnUnlockChapter,
            @NonNull LinearLayout layoutReaderLocked,
            @NonNull ProgressBar pbReaderLoading,
            @NonNull LinearLayout readerBottomDock,
            @NonNull ConstraintLayout readerRoot,
            @NonNull LinearLayout readerTopBar,
            @NonNull RecyclerView rvMangaPages,
            @NonNull NestedScrollView scrollNovel,
            @NonNull TextView tvDockCommentCount,
            @NonNull TextView tvDockReactionCount,
            @NonNull TextView tvLockedDesc,
            @NonNull TextView tvLockedTitle,
            @NonNull TextView tvNovelContent,
            @NonNull TextView tvPageIndicator,
            @NonNull TextView tvReaderChapterName,
            @NonNull TextView tvReaderSeriesTitle) {
        // Plain assignments with no null checks; non-null holds only because bind rejects missing
        // views before reaching here.
        this.rootView = rootView;
        this.btnDockComments = btnDockComments;
        this.btnDockHome = btnDockHome;
        this.btnDockNext = btnDockNext;
        this.btnDockPrev = btnDockPrev;
        this.btnDockReaction = btnDockReaction;
        this.btnReaderBack = btnReaderBack;
        this.btnReaderMenu = btnReaderMenu;
        this.btnUnlockChapter = btnUnlockChapter;
        this.layoutReaderLocked = layoutReaderLocked;
        this.pbReaderLoading = pbReaderLoading;
        this.readerBottomDock = readerBottomDock;
        this.readerRoot = readerRoot;
        this.readerTopBar = readerTopBar;
        this.rvMangaPages = rvMangaPages;
        this.scrollNovel = scrollNovel;
        this.tvDockCommentCount = tvDockCommentCount;
        this.tvDockReactionCount = tvDockReactionCount;
        this.tvLockedDesc = tvLockedDesc;
        this.tvLockedTitle = tvLockedTitle;
        this.tvNovelContent = tvNovelContent;
        this.tvPageIndicator = tvPageIndicator;
        this.tvReaderChapterName = tvReaderChapterName;
        this.tvReaderSeriesTitle = tvReaderSeriesTitle;
    }

    /**
     * Returns ConstraintLayout rather than View, so callers need no cast; the result is the same
     * instance as readerRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the root gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so the inflater returns the layout's own root, which bind
        // then casts; with true it would return the parent instead. Attaching is done by addView,
        // and attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_reader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ActivityReaderBinding bind(@NonNull View rootView) {
        // One variable is reused per lookup so each error names the ID that just failed. For
        // example, a layout missing both tvPageIndicator and tvNovelContent reports
        // tvNovelContent, which comes first alphabetically.
        int id;

        id = R.id.btnDockComments;
        FrameLayout btnDockComments = ViewBindings.findChildViewById(rootView, id);
        if (btnDockComments == null) {
            // getResourceName turns the numeric ID into its full resource name for the message,
            // and throws Resources.NotFoundException if the ID is not in the resources.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnDockHome;
        ImageView btnDockHome = ViewBindings.findChildViewById(rootView, id);
        if (btnDockHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnDockNext;
        ImageView btnDockNext = ViewBindings.findChildViewById(rootView, id);
        if (btnDockNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnDockPrev;
        ImageView btnDockPrev = ViewBindings.findChildViewById(rootView, id);
        if (btnDockPrev == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnDockReaction;
        FrameLayout btnDockReaction = ViewBindings.findChildViewById(rootView, id);
        if (btnDockReaction == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnReaderBack;
        ImageView btnReaderBack = ViewBindings.findChildViewById(rootView, id);
        if (btnReaderBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnReaderMenu;
        ImageView btnReaderMenu = ViewBindings.findChildViewById(rootView, id);
        if (btnReaderMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnUnlockChapter;
        Button btnUnlockChapter = ViewBindings.findChildViewById(rootView, id);
        if (btnUnlockChapter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.layoutReaderLocked;
        LinearLayout layoutReaderLocked = ViewBindings.findChildViewById(rootView, id);
        if (layoutReaderLocked == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pbReaderLoading;
        ProgressBar pbReaderLoading = ViewBindings.findChildViewById(rootView, id);
        if (pbReaderLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.readerBottomDock;
        LinearLayout readerBottomDock = ViewBindings.findChildViewById(rootView, id);
        if (readerBottomDock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Placed between the readerBottomDock and readerTopBar lookups to keep alphabetical order.
        // The cast throws ClassCastException here, before the remaining lookups, if the root is
        // not a ConstraintLayout.
        ConstraintLayout readerRoot = (ConstraintLayout) rootView;

        id = R.id.readerTopBar;
        LinearLayout readerTopBar = ViewBindings.findChildViewById(rootView, id);
        if (readerTopBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.rvMangaPages;
        RecyclerView rvMangaPages = ViewBindings.findChildViewById(rootView, id);
        if (rvMangaPages == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.scrollNovel;
        NestedScrollView scrollNovel = ViewBindings.findChildViewById(rootView, id);
        if (scrollNovel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDockCommentCount;
        TextView tvDockCommentCount = ViewBindings.findChildViewById(rootView, id);
        if (tvDockCommentCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvDockReactionCount;
        TextView tvDockReactionCount = ViewBindings.findChildViewById(rootView, id);
        if (tvDockReactionCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLockedDesc;
        TextView tvLockedDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvLockedDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvLockedTitle;
        TextView tvLockedTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLockedTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvNovelContent;
        TextView tvNovelContent = ViewBindings.findChildViewById(rootView, id);
        if (tvNovelContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvPageIndicator;
        TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, id);
        if (tvPageIndicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvReaderChapterName;
        TextView tvReaderChapterName = ViewBindings.findChildViewById(rootView, id);
        if (tvReaderChapterName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvReaderSeriesTitle;
        TextView tvReaderSeriesTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvReaderSeriesTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast a second time for rootView; the result is the same object already held
        // in readerRoot, so the two fields are always identical.
        return new ActivityReaderBinding(
                (ConstraintLayout) rootView,
                btnDockComments,
                btnDockHome,
                btnDockNext,
                btnDockPrev,
                btnDockReaction,
                btnReaderBack,
                btnReaderMenu,
                btnUnlockChapter,
                layoutReaderLocked,
                pbReaderLoading,
                readerBottomDock,
                readerRoot,
                readerTopBar,
                rvMangaPages,
                scrollNovel,
                tvDockCommentCount,
                tvDockReactionCount,
                tvLockedDesc,
                tvLockedTitle,
                tvNovelContent,
                tvPageIndicator,
                tvReaderChapterName,
                tvReaderSeriesTitle);
    }
}
