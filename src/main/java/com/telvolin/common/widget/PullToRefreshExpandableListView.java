/*
 * An ExpandableListView with a stretchable header and a load-more footer. Pulling down at the top
 * grows the header through updateHeaderHeight. On release, a header taller than headerHeight
 * starts a refresh and calls RefreshListener.onPullRefresh, and resetHeaderHeight animates the
 * header with a Scroller whose values computeScroll applies on each frame. Pulling up at the
 * bottom adds to footerPullDistance, and either a release past PULL_LOAD_MORE_DELTA or a tap on
 * the footer starts load-more. The caller ends each operation with stopRefresh or stopLoadMore,
 * and startLoadMore does nothing while a refresh is running.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.telvolin.R;

/**
 * 下拉刷新、上拉加载更多的可展开列表，与 PullToRefreshListView 同样的头部和尾部：头部是
 * PullToRefreshListViewHeader（状态 0-默认，1-下拉就绪，2-正在加载），尾部点击或上拉超过阈值时加载更多，
 * 结果通过 RefreshListener 通知。
 */
public class PullToRefreshExpandableListView extends ExpandableListView {

	/** 拖动距离与头部增高的比例 */
	private static final float OFFSET_RADIO = 1.8F;
	/** 上拉超过该距离松开即加载更多 */
	private static final int PULL_LOAD_MORE_DELTA = 50;
	/**
	 * Time in milliseconds for the header to settle.
	 */
	private static final int SCROLL_DURATION = 400;

	/**
	 * Raw Y of the previous event; -1 between gestures, so the next gesture's first event sets it.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private RefreshListener pullListener;

	/** 头部 */
	private PullToRefreshListViewHeader header;
	/** 头部内容，布局后其高度即刷新阈值 */
	View headerView;
	/**
	 * Serves as both the pull threshold and the height held while refreshing; it reads 0 until it
	 * is assigned.
	 */
	int headerHeight;
	private boolean pullRefreshing = false;

	/** 尾部 */
	private View footerView;
	private View footerContent;
	private View footerProgress;
	private TextView footerHint;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;
	/**
	 * Upward drag at the bottom in the current gesture, damped the same way as the header; reset
	 * on down and on release.
	 */
	private int footerPullDistance;

	public PullToRefreshExpandableListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		header = new PullToRefreshListViewHeader(context);
		headerView = header.findViewById(R.id.refresh_list_header_content);
		// The header is added here, before any setAdapter call, so it is the first row.
		addHeaderView(header);
		getViewTreeObserver().addOnGlobalLayoutListener(new ExpandableHeightListener(this));

		footerView = View.inflate(context, R.layout.pull_to_refresh_listview_footer, null);
		footerContent = footerView.findViewById(R.id.refresh_list_footer_content);
		footerProgress = footerView.findViewById(R.id.refresh_list_footer_progress);
		footerHint = (TextView) footerView.findViewById(R.id.refresh_list_footer_hint);
		// The footer content stays hidden until setPullLoadEnable(true).
		footerContent.setVisibility(View.GONE);
		footerView.setOnClickListener(new LoadMoreClickListener());
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// 尾部最后加入，保证它在所有尾视图之后
		if (!footerAdded) {
			// The flag stops a second addFooterView when the adapter is replaced.
			footerAdded = true;
			addFooterView(footerView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setOnListViewPullListener(RefreshListener listener) {
		this.pullListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			// Enabling clears the loading flag and resets the footer hint, even if a load was
			// running.
			pullLoading = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.refresh_list_footer_normal_text);
			footerContent.setVisibility(View.VISIBLE);
		} else {
			footerContent.setVisibility(View.GONE);
		}
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			resetHeaderHeight();
		}
		// The header state goes back to 0 even when no refresh was running.
		header.setState(0);
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footerProgress.setVisibility(View.GONE);
			footerHint.setText(R.string.refresh_list_footer_normal_text);
		}
	}

	/** 显示正在刷新的头部（由调用者去加载，不再通知监听器），stopRefresh 时收起 */
	public void onPullRefresh() {
		if (pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		header.setState(2);
		// The header jumps to full height without animation; this shows nothing if headerHeight is
		// still 0.
		header.setVisiableHeight(headerHeight);
		setSelection(0);
	}

	private void startLoadMore() {
		// Refused while either operation is running, so a release and a footer tap cannot both
		// call onLoadMore.
		if (pullLoading || pullRefreshing) {
			return;
		}
		pullLoading = true;
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setText(R.string.refresh_list_footer_loading_text);
		if (pullListener != null) {
			pullListener.onLoadMore();
		}
	}

	private void updateHeaderHeight(float delta) {
		// Each delta is cast to int, so the fraction of a pixel is dropped on every move. While
		// refreshing, only the height changes and the state stays 2.
		header.setVisiableHeight((int) delta + header.getVisiableHeight());
		if (!pullRefreshing) {
			header.setState(header.getVisiableHeight() > headerHeight ? 1 : 0);
		}
		setSelection(0);
	}

	/** 头部收回：刷新中停在完整高度，否则收起 */
	private void resetHeaderHeight() {
		// Example: refreshing at height 180 with headerHeight 100 scrolls by -80 down to 100; when
		// not refreshing it scrolls to 0. While refreshing at or below full height, nothing moves.
		int height = header.getVisiableHeight();
		if (height == 0) {
			return;
		}
		if (pullRefreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = pullRefreshing ? headerHeight : 0;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	private boolean isAtBottom() {
		// getCount includes headers and footers, so at the bottom the last visible position is the
		// footer row once it is added.
		return getLastVisiblePosition() == getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Sets lastY if no earlier event has, which makes the first delta zero.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			footerPullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// At the top, a pull down starts growing the header; once the header shows, upward
			// drags shrink it. A 36 px pull adds 20 px.
			if (getFirstVisiblePosition() == 0
					&& (header.getVisiableHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			} else if (enablePullLoad && isAtBottom() && deltaY < 0) {
				// Only the distance is counted; the footer itself does not move, and the hint
				// switches to "ready" after 50.
				footerPullDistance += (int) (-deltaY / OFFSET_RADIO);
				if (!pullLoading) {
					footerHint.setText(footerPullDistance > PULL_LOAD_MORE_DELTA
							? R.string.refresh_list_footer_ready_text : R.string.refresh_list_footer_normal_text);
				}
			}
			break;
		// Every action other than down and move, including up and cancel, ends the gesture.
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				// With headerHeight 100, a header pulled to 101 starts a refresh.
				if (!pullRefreshing && header.getVisiableHeight() > headerHeight) {
					pullRefreshing = true;
					header.setState(2);
					if (pullListener != null) {
						pullListener.onPullRefresh();
					}
				}
				resetHeaderHeight();
			}
			// The list must still be at the bottom when released for load-more to start.
			if (enablePullLoad && isAtBottom() && footerPullDistance > PULL_LOAD_MORE_DELTA) {
				startLoadMore();
			}
			footerPullDistance = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Returns true while the scroll is running; each frame copies the current Y into the
		// header height and asks for another frame.
		if (scroller.computeScrollOffset()) {
			header.setVisiableHeight(scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	/** 点击尾部加载更多 */
	private class LoadMoreClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			startLoadMore();
		}
	}
}
