/*
 * A ListView whose header layout is hidden behind a negative top margin. Dragging down while the
 * first row is visible raises that margin, and once it passes zero the state switches from
 * PULL_TO_REFRESH to RELEASE_TO_REFRESH. Releasing in that state sets REFRESHING, plays a bounce
 * animation and calls the OnRefreshListener; onRefreshComplete returns the state to
 * PULL_TO_REFRESH and bounces again. setState keeps the arrow, spinner and status text in step
 * with state. The package-visible fields are shared with the listener objects built in init, which
 * receive this view.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvolin.R;

/**
 * 下拉刷新列表：头部布局用负的上边距藏在列表顶端，下拉时边距随手指变大，超过 0 即可松开刷新；
 * 松开后列表弹回（HeaderAnimationListener 在动画结束时定下头部边距）。
 */
public class PullDownRefreshListView extends ListView {

	/**
	 * Downward moves are divided by this value, so a 17 px finger move lowers the header by 10 px;
	 * upward moves are not damped.
	 */
	private static final float PULL_RESISTANCE = 1.7F;
	/**
	 * Length of the bounce in milliseconds.
	 */
	private static final int BOUNCE_ANIMATION_DURATION = 700;

	/** 头部布局的高度，所有实例共用 */
	static int headerHeight;

	/**
	 * Change this through setState, so the header views follow it.
	 */
	RefreshState state;
	/** 加到列表的头部容器 */
	LinearLayout headerView;
	/** 容器里的头部布局，其上边距决定露出多少 */
	View headerLayout;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView statusText;

	boolean pressed;
	boolean hideScrollBar;
	/**
	 * Set when startRefresh is called while the bounce is still playing; the refresh then waits
	 * for the animation to end.
	 */
	boolean refreshPending;
	/**
	 * The last top margin applied; each move adds to this value instead of reading the layout
	 * params back.
	 */
	private int headerPadding;
	/**
	 * -1 means the current gesture did not start with the first row visible, so moves and releases
	 * ignore it.
	 */
	private float previousY = -1;

	AdapterView.OnItemClickListener itemClickListener;
	AdapterView.OnItemLongClickListener itemLongClickListener;
	private OnRefreshListener refreshListener;

	public PullDownRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullDownRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalFadingEdgeEnabled(false);
		headerView = new LinearLayout(context);
		headerLayout = View.inflate(context, R.layout.view_list_header, null);
		headerView.addView(headerLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		arrowImage = (ImageView) headerLayout.findViewById(R.id.listview_head_arrow);
		progressBar = (ProgressBar) headerLayout.findViewById(R.id.listview_head_progress);
		statusText = (TextView) headerLayout.findViewById(R.id.listview_head_status);
		// Added as not selectable, so the header does not act as a clickable list item.
		addHeaderView(headerView, null, false);

		setState(RefreshState.PULL_TO_REFRESH);
		hideScrollBar = isVerticalScrollBarEnabled();

		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
		// The list's real click listeners are the forwarders; the overrides below only store the
		// caller's listeners in fields the forwarders can reach through this view.
		super.setOnItemClickListener(new ItemClickForwarder(this));
		super.setOnItemLongClickListener(new ItemLongClickForwarder(this));
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		itemLongClickListener = listener;
	}

	/** 刷新完成，头部收回 */
	public void onRefreshComplete() {
		setState(RefreshState.PULL_TO_REFRESH);
		bounceBackHeader();
	}

	/**
	 * Moves the header by its top margin: minus the layout height hides it fully, and 0 shows it
	 * fully.
	 */
	void setHeaderPadding(int padding) {
		headerPadding = padding;
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
		mlp.setMargins(0, padding, 0, 0);
		headerLayout.setLayoutParams(mlp);
	}

	void setState(RefreshState state) {
		this.state = state;
		switch (state) {
		case PULL_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setText("下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setText("松开刷新");
			break;
		case REFRESHING:
			arrowImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			statusText.setText("正在刷新...");
			break;
		}
	}

	/** 头部完全露出并通知刷新；弹回动画进行中时推迟到动画结束 */
	void startRefresh() {
		// getAnimation is this list's own bounce animation; while it is running, the request is
		// only recorded.
		if (getAnimation() != null && !getAnimation().hasEnded()) {
			refreshPending = true;
			return;
		}
		setState(RefreshState.REFRESHING);
		// A margin of 0 shows the whole header, and setSelection(0) scrolls it into view.
		setHeaderPadding(0);
		setSelection(0);
		if (refreshListener != null) {
			refreshListener.onPullRefresh();
		}
	}

	private void bounceBackHeader() {
		// While refreshing, the list moves up by the extra pulled margin: a 100 px layout with a
		// 60 px margin makes a 160 px container, giving -60. Otherwise it moves up by the
		// container height plus its top offset, so the header leaves the screen.
		int yTranslate = state == RefreshState.REFRESHING ? headerLayout.getHeight() - headerView.getHeight()
				: -headerView.getHeight() - headerView.getTop() + getPaddingTop();
		TranslateAnimation bounce = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, yTranslate);
		bounce.setDuration(BOUNCE_ANIMATION_DURATION);
		bounce.setFillEnabled(true);
		// Fill before but not after: when the animation ends the list snaps back untranslated, so
		// the animation listener has to set the matching margin.
		bounce.setFillAfter(false);
		bounce.setFillBefore(true);
		bounce.setAnimationListener(new HeaderAnimationListener(this, yTranslate));
		startAnimation(bounce);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressed = true;
			// Tracking starts only if the gesture begins with the first row showing.
			previousY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release counts only for a tracked gesture; in RELEASE_TO_REFRESH it refreshes even
			// if the first row has since scrolled away.
			if (previousY != -1 && (state == RefreshState.RELEASE_TO_REFRESH || getFirstVisiblePosition() == 0)) {
				if (state == RefreshState.RELEASE_TO_REFRESH) {
					setState(RefreshState.REFRESHING);
					bounceBackHeader();
					if (refreshListener != null) {
						refreshListener.onPullRefresh();
					}
				} else if (state == RefreshState.PULL_TO_REFRESH) {
					// A release short of the threshold just hides the header again.
					bounceBackHeader();
				}
			}
			previousY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Ignored while refreshing, so the header cannot be dragged during a refresh.
			if (previousY != -1 && getFirstVisiblePosition() == 0 && state != RefreshState.REFRESHING) {
				float y = event.getY();
				float diff = y - previousY;
				if (diff > 0) {
					diff /= PULL_RESISTANCE;
				}
				previousY = y;
				// Clamped at minus the layout height. Example: margin -100 and a 34 px move down
				// gives 34 / 1.7 = 20, so the new margin is -80.
				int newPadding = Math.max(Math.round(headerPadding + diff), -headerLayout.getHeight());
				if (newPadding != headerPadding) {
					setHeaderPadding(newPadding);
					// Going above 0 arms the release and going back below 0 disarms it; exactly 0
					// keeps the current state.
					if (state == RefreshState.PULL_TO_REFRESH && headerPadding > 0) {
						setState(RefreshState.RELEASE_TO_REFRESH);
					} else if (state == RefreshState.RELEASE_TO_REFRESH && headerPadding < 0) {
						setState(RefreshState.PULL_TO_REFRESH);
					}
				}
			}
			break;
		}
		// Always handed on to super, so the list still scrolls and handles clicks.
		return super.onTouchEvent(event);
	}
}
