/*
 * Gives fragment screens the same frame, ActivityStack tracking and click routing as the plain
 * base activity. onCreate builds the frame first, so any setContentView call in the hooks places
 * its view below the title bar. Clicks on views that use the activity as their listener reach
 * handleClick.
 */
package com.telvolin.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.common.ActivityStack;
import com.telvolin.main.view.ComTitleBar;

/**
 * Same frame and ActivityStack tracking as TelvolinBaseActivity, for FragmentActivity screens,
 * without the loading overlay.
 */
abstract public class TelvolinBaseFragmentActivity extends FragmentActivity
		implements OnClickListener {

	/**
	 * onCreate replaces this with the class name before anything is logged.
	 */
	protected String tag = "TelvolinFragmentActivity";
	protected ComTitleBar titleBar;
	private boolean titleBarVisible = true;
	private RelativeLayout contentRoot;
	private LinearLayout contentContainer;
	/**
	 * Created on the first setContentView(int) call and reused after that.
	 */
	public LayoutInflater layoutInflater;

	abstract protected void layoutContent();

	abstract protected void handleClick(View target);

	abstract protected void bindViews();

	abstract protected void bindListeners();

	abstract protected void loadData();

	/**
	 * Attached to the title bar's left button when the frame is built.
	 */
	private OnClickListener leftButtonListener = new BaseFragmentActivityBackClickListener(
			this);

	/**
	 * Unlike TelvolinBaseActivity, layoutContent runs last. loadData runs first, so subclasses set
	 * their content there, before bindViews looks up its views.
	 */
	private void initAll() {
		loadData();
		bindViews();
		bindListeners();
		layoutContent();
	}

	private void onPullRefresh() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must run before any content is set. The super call skips this
		// class's override, which would otherwise add the frame into a container that does not
		// exist yet.
		super.setContentView(R.layout.telvolin_base);
		contentRoot = (RelativeLayout) findViewById(R.id.telvolin_base_root);
		// Looked up on the whole window rather than contentRoot; the ids must still be unique in
		// telvolin_base.
		titleBar = (ComTitleBar) findViewById(R.id.telvolin_base_title);
		titleBar.setLeft_btnClickListener(leftButtonListener);
		// Until this assignment, the setContentView override below cannot place any content.
		contentContainer = (LinearLayout) findViewById(R.id.telvolin_base_content);
	}

	@Override
	public void finish() {
		super.finish();
		// The activity leaves ActivityStack only through this method.
		ActivityStack.getInstance().remove(this);
		Logger.logDebug(tag + "   finish");
		Logger.logDebug("容器里activity 的数量：="
				+ ActivityStack.getInstance().size() + "个");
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
		Logger.logDebug(tag + "   create");
		Logger.logDebug("容器里activity 的数量：="
				+ ActivityStack.getInstance().size() + "个");
		// titlebar 带有返回，具体的更多业务根据需求在子类添加
		onPullRefresh();
		// Runs after onPullRefresh, so the frame exists when the hooks run.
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
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentContainer.addView(view, layoutParams);
	}


	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

}
