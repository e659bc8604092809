/*
 * Shows the guide layout without a title bar, and its only action is the go_use_button, handled by
 * GuideFinishClickListener.
 */
package com.telvolin.main.activity;

import android.view.View;

import com.telvolin.R;

public class MainGuideActivity extends TelvolinBaseActivity {

    @Override
    protected void layoutContent() {
        setContentView(R.layout.activity_main_guide);
        setTitleBarVisible(false);
    }

    @Override
    protected void handleClick(View target) {

    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void bindListeners() {
        findViewById(R.id.go_use_button).setOnClickListener(new GuideFinishClickListener(this));
    }

    @Override
    protected void loadData() {

    }
}
