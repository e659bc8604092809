/*
 * List view that pins the current section's header at the top of the visible area and slides it up
 * as the next section's row arrives, with an optional fast scroller drawn over the list. The list
 * registers itself as its own scroll listener: each scroll is forwarded to any external listener
 * and then, from API 8 on, drives updateHeader. That method takes the section from the adapter's
 * item id, builds or reuses the header view and computes stickyTop. dispatchDraw then paints the
 * header over the rows with its bottom edge at stickyTop. Touches reach the fast scroller first,
 * then the gesture detector and normal list handling.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

public class PinnedListView extends PinnedAbstractListView implements AbsListView.OnScrollListener {

    protected boolean autoHideScroller;
    /**
     * Copy of the clipToPadding setting, kept by setClipToPadding; it chooses between the padding
     * edge and the view edge for header placement.
     */
    private boolean clipToPadding;
    private DataSetObserver adapterObserver;
    /**
     * The list itself is the real scroll listener; setOnScrollListener only stores the caller's
     * listener here, and onScroll forwards to it.
     */
    private OnScrollListener externalScrollListener;
    protected boolean fastScrollEnabled;
    protected GestureDetector gestureDetector;
    /**
     * Item id of the section whose header is pinned; null means no header is built and forces a
     * rebuild on the next update.
     */
    private Long headerId;
    private Rect headerBounds;
    private int headerPosition;
    private boolean headersSticky;
    protected boolean inSearchMode;
    protected FastScroller scroller;
    private PinnedSectionAdapter adapter;
    private OnSectionSelectedListener selectionListener;
    private View headerView;
    /**
     * Y position of the pinned header's bottom edge: the header height (plus top padding when
     * clipping) when fully shown, less when a following row pushes it up.
     */
    private int stickyTop;

    public PinnedListView(Context context) {
        this(context, null);
    }

    public PinnedListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headersSticky = false;
        headerBounds = new Rect();
        headerId = null;
        fastScrollEnabled = false;
        scroller = null;
        gestureDetector = null;
        inSearchMode = false;
        autoHideScroller = false;
        adapterObserver = new DataSetChangeObserver(this);
        super.setOnScrollListener(this);
        setVerticalFadingEdgeEnabled(true);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        initScroller();
    }

    /**
     * Below API 11 the reported first position is corrected by skipping leading children that end
     * above the list top: with position 5, child 0 ending at -3 and child 1 ending at 40, the
     * result is 6. From API 11 on, the position is returned unchanged.
     */
    private int getAdjustedPosition(int position) {
        int firstVisiblePosition = position;
        if (Build.VERSION.SDK_INT < 11) {
            int i = 0;
            while (i < getChildCount()) {
                if (getChildAt(i).getBottom() >= 0) {
                    firstVisiblePosition = position + i;
                    break;
                }
                i++;
            }
            // Steps back one item when the list does not clip to padding, has top padding, its
            // first child starts below the top, and the position is above 0.
            if (!(clipToPadding || getPaddingTop() <= 0 || super.getChildAt(0).getTop() <= 0 || firstVisiblePosition <= 0)) {
                firstVisiblePosition--;
            }
        }
        return firstVisiblePosition;
    }

    final void resetHeader() {
        stickyTop = 0;
        headerView = null;
        headerId = null;
    }

    private void layoutHeader() {
        // The width is fixed to the list and the height is free.
        headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Laid out at y 0; dispatchDraw moves it vertically by translating the canvas.
        headerView.layout(getLeft() + getPaddingLeft(), 0, getRight() - getPaddingRight(), headerView.getMeasuredHeight());
    }

    private int getHeaderHeight() {
        return headerView != null ? headerView.getMeasuredHeight() : 0;
    }

    /**
     * Runs from the constructor, so a scroller exists from the start while fastScrollEnabled is
     * still false; only setFastScrollEnabled(false) removes it.
     */
    public void initScroller() {
        scroller = new FastScroller(getContext(), this);
        scroller.setAlwaysShow(autoHideScroller);
        scroller.setShowBackground(false);
        if (autoHideScroller) {
            scroller.hide();
        } else {
            scroller.show();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Below API 8 the header is refreshed on each draw, since onScroll updates it only from
        // API 8 on.
        if (Build.VERSION.SDK_INT < 8) {
            updateHeader(getFirstVisiblePosition());
        }
        super.dispatchDraw(canvas);
        if (headerView != null && headersSticky) {
            int headerHeight = getHeaderHeight();
            // Shifts the header so its bottom lands on stickyTop: height 40 with stickyTop 25
            // gives -15, drawing its top 15 pixels off the list, and stickyTop 0 hides it
            // entirely.
            int headerTranslate = this.stickyTop - headerHeight;
            headerBounds.left = getPaddingLeft();
            headerBounds.right = getWidth() - getPaddingRight();
            headerBounds.bottom = headerHeight + headerTranslate;
            // When clipping to padding, the header may not paint into the top padding.
            if (clipToPadding) {
                headerBounds.top = getPaddingTop();
            } else {
                headerBounds.top = 0;
            }
            canvas.save();
            canvas.clipRect(headerBounds);
            canvas.translate((float) getPaddingLeft(), (float) headerTranslate);
            this.headerView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Painted after the whole list so the scroller sits above the rows and the pinned header;
        // search mode hides it.
        if (!inSearchMode && scroller != null) {
            scroller.draw(canvas);
        }
    }

    public boolean getAreHeadersSticky() {
        return headersSticky;
    }

    public FastScroller getScroller() {
        return scroller;
    }

    @Override
    public boolean isFastScrollEnabled() {
        return fastScrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The scroller sees the event first; if it takes the touch, the list intercepts it, so
        // child rows do not get the gesture.
        return (scroller != null && scroller.onTouchEvent(ev)) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (Build.VERSION.SDK_INT >= 8) {
            updateHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (scroller != null) {
            scroller.setViewSize(w, h, oldw, oldh);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch the scroller consumes skips both the gesture detector and list scrolling.
        if (scroller == null || !scroller.onTouchEvent(ev)) {
            this.gestureDetector.onTouchEvent(ev);
            return super.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    public void setAdapter(PinnedSectionAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(adapterObserver);
    }

    public void setAreHeadersSticky(boolean areHeadersSticky) {
        if (headersSticky != areHeadersSticky) {
            if (areHeadersSticky) {
                super.setVerticalFadingEdgeEnabled(false);
            }
            requestLayout();
            headersSticky = areHeadersSticky;
        }
    }

    public void setAutoHideScroller(boolean autoHideScroller) {
        this.autoHideScroller = autoHideScroller;
        if (scroller != null) {
            scroller.setAlwaysShow(autoHideScroller);
        }
    }

    @Override
    public void setClipToPadding(boolean b) {
        super.setClipToPadding(b);
        clipToPadding = b;
    }

    @Override
    public void setFastScrollEnabled(boolean fastScrollEnabled) {
        this.fastScrollEnabled = fastScrollEnabled;
        // Disabling drops the scroller, so each scroller null check then skips drawing, touches,
        // resizing and section indexing until fast scrolling is enabled again.
        if (this.fastScrollEnabled) {
            if (scroller == null) {
                initScroller();
            }
        } else if (scroller != null) {
            scroller.hide();
            scroller = null;
        }
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        externalScrollListener = l;
    }

    public void setOnSelectionChangeListener(OnSectionSelectedListener listener) {
        selectionListener = listener;
    }

    public void setSectionIndexer(SectionIndexer indexer) {
        if (scroller != null) {
            scroller.setSectionIndexer(indexer);
        }
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        if (selectionListener != null) {
            selectionListener.onSectionSelected(position);
        }
    }

    public void setShowIndexContainer(boolean showIndexContainer) {
        scroller.setShowBackground(showIndexContainer);
    }

    @Override
    public void setVerticalFadingEdgeEnabled(boolean verticalFadingEdgeEnabled) {
        if (headersSticky) {
            super.setVerticalFadingEdgeEnabled(false);
        } else {
            super.setVerticalFadingEdgeEnabled(verticalFadingEdgeEnabled);
        }
    }

    private void updateHeader(int firstVisibleItem) {
        if (this.adapter == null || this.adapter.getCount() == 0 || !headersSticky) {
            return;
        }
        int adjustedFirstVisibleItem = getAdjustedPosition(firstVisibleItem);
        int numHeaders = getHeaderViewsCount();
        // The first visible item is still one of the list's own header views, so nothing is
        // pinned.
        if (adjustedFirstVisibleItem < numHeaders) {
            headerView = null;
            headerId = null;
            return;
        }
        long sectionId = this.adapter.getItemId(adjustedFirstVisibleItem);
        // The item id serves as the section key; the header is rebuilt only when it changes, with
        // the old view passed in for reuse. The null test must come first, because comparing with
        // a long unboxes headerId.
        if (headerId == null || headerId != sectionId) {
            headerPosition = adjustedFirstVisibleItem;
            headerView = this.adapter.getPinnedHeaderView(LayoutInflater.from(getContext()), headerPosition, headerView, this);
            layoutHeader();
        }
        headerId = sectionId;
        int childCount = getChildCount();
        if (childCount != numHeaders) {
            PinnedListItem visibleView = (PinnedListItem) getChildAt(numHeaders);
            int top;
            int visibleTop;
            if (clipToPadding) {
                top = Math.abs(visibleView.getTop() - getPaddingTop());
            } else {
                top = Math.abs(visibleView.getTop());
            }
            int headerHeight = getHeaderHeight();
            int i = 1;
            while (i < childCount) {
                PinnedListItem child = (PinnedListItem) getChildAt(i);
                if (clipToPadding) {
                    // Distance from this child's top to the header's bottom edge; with a header of
                    // 40 and a child top of 45 it is 5.
                    visibleTop = Math.abs((child.getTop() - getPaddingTop()) - headerHeight);
                } else {
                    visibleTop = Math.abs(child.getTop() - headerHeight);
                }
                // keep the current item unless the next one is closer to the header
                if (visibleView.isContentVisible() && (!child.isContentVisible() || visibleTop >= top)) {
                    // The candidate row is also replaced when its own content is hidden; the
                    // comparison is always against the first row's distance top, and the casts
                    // require the visible rows to be PinnedListItem.
                    child = visibleView;
                }
                i++;
                visibleView = child;
            }
            if (visibleView.isContentVisible()) {
                // At position 0, with a gap above the first child and no padding clipping,
                // stickyTop 0 draws the header wholly above the list.
                if (adjustedFirstVisibleItem == 0 && getChildAt(0).getTop() > 0 && !clipToPadding) {
                    stickyTop = 0;
                } else if (clipToPadding) {
                    // With padding 8 and a header of 40, a row top of 30 gives 30, moving the
                    // header 18 pixels up from its resting place; a row top of 5 is above the
                    // padding and resets to 48.
                    this.stickyTop = Math.min(visibleView.getTop(), getPaddingTop() + headerHeight);
                    this.stickyTop = this.stickyTop < getPaddingTop() ? getPaddingTop() + headerHeight : this.stickyTop;
                } else {
                    // With a header of 40, a row top of 25 gives 25, pushing the header up 15; a
                    // negative top resets to 40, the full header.
                    this.stickyTop = Math.min(visibleView.getTop(), headerHeight);
                    this.stickyTop = this.stickyTop < 0 ? headerHeight : this.stickyTop;
                }
            } else if (clipToPadding) {
                this.stickyTop = getPaddingTop() + headerHeight;
            } else {
                this.stickyTop = headerHeight;
            }
        } else {
            headerView = null;
            headerId = null;
        }
    }
}
