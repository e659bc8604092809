/*
 * Builds the pull-to-refresh header for StoneListView and maps a numeric state to its visuals: 0
 * release to refresh, 1 pull to refresh, 2 refreshing and 3 done. setState only stores the value,
 * while applyState changes padding, arrow, progress bar and texts, so callers run both in that
 * order. StoneListView reads the measured headerHeight to size the header while pulling. State 1
 * consumes the list's flipArrow flag.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvolin.R;

/** 列表头部 */
class StoneListHeader  {

	/** 头试图 */
	View headerView;
	/** 头部高度 */
	int headerHeight;
	/** 头部宽度 */
	private int headerWidth;
	/** 头部状态：0-松开刷新，1-下拉刷新，2-正在刷新，3-完成 */
	public int state;
	/** 头部文本 */
	private TextView statusText;
	/** 箭头 */
	private ImageView arrowImage;
	/** loading进度条 */
	private ProgressBar progressBar;
	/** 箭头向上旋转动画 */
	private RotateAnimation rotateUpAnimation;
	/** 箭头向下旋转动画 */
	private RotateAnimation rotateDownAnimation;
	/** 更新时间 */
	private TextView timeText;
	final StoneListView listView;

	StoneListHeader(StoneListView lv) {
		this.listView = lv;
	}

	/**
	 * 按当前状态更新头部视图
	 */
	final void applyState() {
		// Unknown states, such as 4, fall to the default branch and change nothing.
		switch(this.state) {
		case 2:
			// Zero top padding shows the whole header while refreshing.
			this.headerView.setPadding(0, 0, 0, 0);
			this.progressBar.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.GONE);
			this.statusText.setText("正在刷新...");

			this.timeText.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态,正在刷新...");
			return;
		case 3:
			// Negative padding equal to the measured height pushes the header fully above the list
			// top, hiding it; for example, a headerHeight of 60 gives padding -60.
			this.headerView.setPadding(0, -1 * this.headerHeight, 0, 0);
			this.progressBar.setVisibility(View.GONE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setImageResource(R.drawable.refresh_arrow);
			this.statusText.setText("下拉刷新");
			this.timeText.setVisibility(View.VISIBLE);
			Log.v("listview", "当前状态，done");
			return;
		case 0:
			this.arrowImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.statusText.setVisibility(View.VISIBLE);
			this.timeText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			// The arrow turns from 0 to -180 degrees and keeps that angle because fillAfter is
			// set.
			this.arrowImage.startAnimation(this.rotateUpAnimation);
			this.statusText.setText("松开刷新");
			Log.v("listview", "当前状态，松开刷新");
			return;
		case 1:
			this.arrowImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.statusText.setVisibility(View.VISIBLE);
			this.timeText.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			// StoneListView sets flipArrow when the header enters state 0, so the down rotation
			// plays only when going back from release to pull. Clearing the flag makes the
			// rotation play once.
			if (this.listView.flipArrow) {
				this.listView.flipArrow = false;
				this.arrowImage.clearAnimation();
				this.arrowImage.startAnimation(this.rotateDownAnimation);
				this.statusText.setText("下拉刷新");
			} else {
				this.statusText.setText("下拉刷新");
			}
			Log.v("listview", "当前状态，下拉刷新");
			return;
		default:
			return;
		}
	}

	public int getState() {
		return this.state;
	}

	public View createHeaderView(Context context) {
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_list_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.listview_head_arrow);
		// These minimums are set before measureView, so they take part in the measured size.
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.listview_head_progress);
		statusText = (TextView) headerView.findViewById(R.id.listview_head_status);
		timeText = (TextView) headerView.findViewById(R.id.listview_head_time);
		// The header is measured here, before any layout, so headerHeight is known at once for
		// hiding the header with negative padding.
		listView.measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// The header starts hidden, matching the state 3 that setOnDownRefreshListener assigns.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		rotateUpAnimation = new RotateAnimation(0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,0.5F);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		// The up rotation lasts 250 ms and the down rotation 200 ms, both at a linear rate.
		rotateUpAnimation.setDuration(250L);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200L);
		rotateDownAnimation.setFillAfter(true);
		return headerView;
	}

	/**
	 * 设置当前头部状态
	 * 
	 * @param status
	 */
	public void setState(int status) {
		this.state = status;
	}

	/**
	 * 设置更新时间文字
	 * 
	 * @param timeText
	 */
	public void setTimeText(String timeText) {
		// Needs createHeaderView to run first, since timeText is null until then.
		this.timeText.setText(timeText);
	}

}
