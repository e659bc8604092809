/*
 * A ListView that pins the header of the current group at its top when its adapter is a
 * ListItemProvider. It registers itself as its own scroll listener and forwards every scroll event
 * to the listener set from outside. On each scroll it finds the group of the top row, gets and
 * measures that group's header view, and works out how far the next group's header pushes it up.
 * dispatchDraw then paints the header over the rows at that offset.
 */
package com.telvolin.common;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：适配器为 ListItemProvider（如 SectionedAdapter）时，当前组的组头固定画在列表顶端，
 * 下一组的组头到来时把它推上去。
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Null when the adapter is not a ListItemProvider, and then no header is pinned.
	 */
	private ListItemProvider provider;
	private AbsListView.OnScrollListener scrollListener;
	private View pinnedHeader;
	/**
	 * -1 stands for no type yet, so the first header is always created fresh.
	 */
	private int pinnedHeaderType = -1;
	private int pinnedHeaderOffset;

	public PinnedHeaderListView(Context context) {
		super(context);
		// The list registers itself through super, because its own setOnScrollListener only stores
		// an outside listener for forwarding.
		super.setOnScrollListener(this);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// A new adapter drops the old header and its type, so no view from the old adapter is
		// reused.
		provider = adapter instanceof ListItemProvider ? (ListItemProvider) adapter : null;
		pinnedHeader = null;
		pinnedHeaderType = -1;
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		updatePinnedHeader(firstVisibleItem, visibleItemCount);
	}

	private void updatePinnedHeader(int firstVisibleItem, int visibleItemCount) {
		int headerCount = getHeaderViewsCount();
		// Rows are counted from the first adapter item; while the list's own header views are at
		// the top, the position is negative and nothing is pinned.
		int position = firstVisibleItem - headerCount;
		if (provider == null || position < 0 || position >= provider.getCount()) {
			pinnedHeader = null;
			return;
		}
		int group = provider.getGroupPosition(position);
		int type = provider.getGroupType(group);
		// The old header view is reused only when the new group has the same type; otherwise the
		// provider builds a new one.
		pinnedHeader = provider.getGroupView(group, type == pinnedHeaderType ? pinnedHeader : null, this);
		pinnedHeaderType = type;
		layoutPinnedHeader();

		// 下一组的组头进入顶端区域时，固定的组头随之上移
		pinnedHeaderOffset = 0;
		// Example: with a 40 px header and the next group's row at top 25, the offset becomes -15
		// and the pinned header is drawn 15 px higher.
		int headerHeight = pinnedHeader.getMeasuredHeight();
		// It starts at 1, since child 0 is the top row itself, and stops at the first group row,
		// which is the only one that can push.
		for (int i = 1; i < visibleItemCount; i++) {
			int p = position + i;
			if (p >= provider.getCount()) {
				break;
			}
			if (provider.isGroup(p)) {
				View child = getChildAt(i);
				if (child != null && child.getTop() < headerHeight) {
					pinnedHeaderOffset = child.getTop() - headerHeight;
				}
				break;
			}
		}
		// invalidate redraws the list so dispatchDraw paints the header at its new offset.
		invalidate();
	}

	private void layoutPinnedHeader() {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		ViewGroup.LayoutParams lp = pinnedHeader.getLayoutParams();
		// A positive height in the layout params is used exactly; otherwise the header measures
		// itself with no limit.
		int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
		pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The header is drawn after the rows, so it sits on top of them.
		if (pinnedHeader != null && getAdapter() != null) {
			int saveCount = canvas.save();
			canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedHeaderOffset);
			// The clip keeps the header from drawing beyond its own height.
			canvas.clipRect(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
			pinnedHeader.draw(canvas);
			canvas.restoreToCount(saveCount);
		}
	}
}
