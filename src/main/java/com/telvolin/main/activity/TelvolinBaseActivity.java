/*
 * Base for the app's screens. onCreate pushes the activity onto ActivityStack and builds the
 * telvolin_base frame, which holds a title bar and a content container. It then runs the subclass
 * hooks layoutContent, bindViews, bindListeners and loadData, in that order. The setContentView
 * overrides put each subclass layout inside the container, so the title bar stays above it. Clicks
 * on views that use the activity as their listener reach handleClick. finish removes the activity
 * from the stack, and showLoading and hideLoading manage a centred loading overlay.
 */
package com.telvolin.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.ActivityStack;
import com.telvolin.main.view.TelvolinLoadingView;
import com.telvolin.main.view.ComTitleBar;

abstract public class TelvolinBaseActivity extends Activity implements OnClickListener {

	protected String tag = "TelvolinBaseActivity";
	protected ComTitleBar titleBar;
	private boolean titleBarVisible = true;
	private RelativeLayout contentRoot;
	private LinearLayout contentContainer;
	/**
	 * Created on the first setContentView(int) call and reused after that.
	 */
	public LayoutInflater layoutInflater;
	/**
	 * Null whenever no overlay exists. hideLoading drops the reference, so the next showLoading
	 * creates and adds a new view.
	 */
	private TelvolinLoadingView loadingView;

	abstract protected void layoutContent();

	abstract protected void handleClick(View target);

	abstract protected void bindViews();

	abstract protected void bindListeners();

	abstract protected void loadData();

	private OnClickListener leftButtonListener = new BaseActivityBackClickListener(
			this);

	/**
	 * layoutContent must come first, because bindViews looks up views in the layout it sets.
	 * loadData comes last, after the listeners are attached.
	 */
	private void initAll() {
		// 下面的这句是关键，用于初始化界面
		layoutContent();
		bindViews();
		bindListeners();
		// 这里是加载请求数据，rest 接口中取数据
		loadData();
	}

	/**
	 * requestWindowFeature has to run before any content is set. super.setContentView bypasses
	 * this class's override, which needs contentContainer, and contentContainer is still null at
	 * this point.
	 */
	private void onPullRefresh() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.telvolin_base);
		contentRoot = (RelativeLayout) findViewById(R.id.telvolin_base_root);
		titleBar = (ComTitleBar) contentRoot.findViewById(R.id.telvolin_base_title);
		titleBar.setLeft_btnClickListener(leftButtonListener);
		contentContainer = (LinearLayout) contentRoot
				.findViewById(R.id.telvolin_base_content);
	}

	/**
	 * 设置activity 的title
	 * @param titleString
	 */
	public void setTitleRes(int titleString) {
		titleBar.setCenterTitleText(titleString);
	}

	/**
	 * Needs titleBar, so it can be called only after onCreate has built the frame, for example
	 * from layoutContent.
	 */
	protected void setTitleBarVisible(boolean visible) {
		titleBarVisible = visible;

		if (this.titleBarVisible) {
			titleBar.show();
		} else {
			titleBar.hide();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The activity leaves ActivityStack only through this method, so the stack size logged
		// below counts screens that have not yet called finish().
		ActivityStack.getInstance().remove(this);
		Logger.logDebug(tag + "   finish");
		Logger.logDebug("容器里activity 的数量：="
				+ ActivityStack.getInstance().size() + "个");
	}

	public void hideRightButton() {
		if (titleBar.rightContainer.getVisibility() == View.VISIBLE) {
			titleBar.setTitleRightBtnGone();
		}
	}

	public void showLoading() {
		if (loadingView == null) {
			loadingView = new TelvolinLoadingView(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentRoot.addView(loadingView, params);
		}
		// Calling showLoading again while the overlay is showing changes nothing.
		if (!loadingView.isShowing()) {
			loadingView.show();
		}
	}

	public void hideLoading() {

		if (loadingView != null) {
			loadingView.hide();
			loadingView = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Subclasses that call setOnClickListener(this) receive every such click in handleClick.
		handleClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 把自定义activity的对象放入容器里
		ActivityStack.getInstance().push(this);
		// 得带是哪一个 activity 的name
		tag = this.getClass().getName();
		// tag now holds the full class name, so the log lines identify the subclass.
		Logger.logDebug(tag + "   create");
		Logger.logDebug("容器里activity 的数量：="
				+ ActivityStack.getInstance().size() + "个");
		// titlebar 带有返回，具体的更多业务根据需求在子类添加
		onPullRefresh();
		// Runs after onPullRefresh, so titleBar and contentContainer exist when the hooks run.
		initAll();
	}

	@Override
	public void setContentView(int layoutResID) {
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(this);
		}
		// Inflating with a null parent ignores the layout params on the root of the XML layout,
		// and the MATCH_PARENT params below apply instead.
		setContentView(layoutInflater.inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		if (contentContainer != null) {
			// Removing the old views lets a later call replace the content instead of stacking it.
			contentContainer.removeAllViews();
		}
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// contentContainer must already exist, which holds only once onPullRefresh has built the
		// frame.
		contentContainer.addView(view, layoutParams);
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

}
