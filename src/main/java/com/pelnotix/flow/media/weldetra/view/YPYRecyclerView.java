/*
 * Wraps RecyclerView with grid and list setup helpers and a scroll-driven paging hook. Each
 * constructor adds a scroll listener that calls loadNextPage once the list can no longer scroll
 * down. loadNextPage reads the public flags allowLoadMore and startAddingPage and reports through
 * RecyclerViewListener. The caller owns all paging state: it sets the flags and page, and reset
 * clears them before a new query.
 */
package com.pelnotix.flow.media.weldetra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uikit.lib.main.view.widget.DividerDecoration;

public final class YPYRecyclerView extends RecyclerView {
    /**
     * Callbacks raised only from loadNextPage; with no listener set, no paging event fires.
     */
    public interface RecyclerViewListener {
        void onLoadStarted();

        void onLoadFinished();

        void onReachedEnd();
    }

    /**
     * Only stored: this class never advances it, so the caller keeps it current through
     * setCurrentPage.
     */
    public int currentPage = 0;
    /**
     * While false, reaching the end reports onReachedEnd instead of starting a load.
     */
    public boolean allowLoadMore = false;

    /**
     * Once true, later end-of-list scrolls still call onLoadStarted but no longer onLoadFinished,
     * until the caller sets it back to false.
     */
    public boolean startAddingPage = false;
    public RecyclerViewListener recyclerViewListener = null;

    public YPYRecyclerView(Context context) {
        super(context);
        initScrollListener();
    }

    public YPYRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollListener();
    }

    public YPYRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollListener();
    }

    public final void initScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // reached the end of the list while scrolling
                if (!recyclerView.canScrollVertically(1)) {
                    // RecyclerView also calls onScrolled with dy 0 after a layout pass, so this
                    // check lets only real scrolling at the bottom trigger paging.
                    if (dy != 0) {
                        loadNextPage();
                    }
                }
            }

        });
    }

    public final void setUpGridLayout(final int spanCount, Drawable horizontalDividerDrawable, Drawable verticalDividerDrawable) {
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        setHasFixedSize(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        setLayoutManager(gridLayoutManager);

        if (horizontalDividerDrawable != null) {
            addItemDecoration(new DividerDecoration(getContext(), DividerDecoration.VERTICAL, horizontalDividerDrawable));
        }
        if (verticalDividerDrawable != null) {
            addItemDecoration(new DividerDecoration(getContext(), DividerDecoration.HORIZONTAL, verticalDividerDrawable));
        }

        // With spanCount 3, an item of view type -1 gets all 3 spans and fills its own row, while
        // every other item gets 1 span, three to a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type -1 take the whole row
                if (getAdapter() != null && getAdapter().getItemViewType(position) == -1) {
                    return spanCount;
                } else
                    return 1;
            }
        });
    }

    public final void setUpRecyclerViewAsListView(Drawable dividerDrawable) {
        //set divider decoration first
        if (dividerDrawable != null) {
            addItemDecoration(new DividerDecoration(getContext(), DividerDecoration.VERTICAL, dividerDrawable));
        }

        setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        setLayoutManager(linearLayoutManager);
    }

    /**
     * With clearAdapter true, the adapter is also detached, and loadNextPage then returns early
     * until a new adapter is set.
     */
    public final void reset(boolean clearAdapter) {
        currentPage = 0;
        allowLoadMore = false;
        startAddingPage = false;
        if (clearAdapter) setAdapter(null);
    }

    public final void loadNextPage() {
        // Without both a listener and an adapter, the call reports nothing, so scrolling to the
        // end has no effect.
        if (recyclerViewListener == null || getAdapter() == null) return;

        if (allowLoadMore) {
            if (recyclerViewListener != null) {
                // Fires on every end-of-list scroll while loading is allowed, even when a page is
                // already being added.
                recyclerViewListener.onLoadStarted();
            }

            if (!startAddingPage) {
                // onLoadFinished follows in the same call, and only on the first such scroll; for
                // example, two scrolls to the end yield started, finished, started.
                startAddingPage = true;

                if (recyclerViewListener != null) {
                    recyclerViewListener.onLoadFinished();
                }
            }

        } else {
            if (recyclerViewListener != null) {
                recyclerViewListener.onReachedEnd();
            }
        }
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final void setAllowLoadMore(boolean allowLoadMore) {
        this.allowLoadMore = allowLoadMore;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setOnRecyclerViewListener(RecyclerViewListener onRecyclerViewListener) {
        recyclerViewListener = onRecyclerViewListener;
    }

    public final void setStartAddingPage(boolean startAddingPage) {
        this.startAddingPage = startAddingPage;
    }
}
