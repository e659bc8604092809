/*
 * Base for alerts shown in their own activity. The constructor builds the view at once through the
 * subclass's createView, and onCreateView runs setupViews and returns that same view.
 * launchAlertActivity stores the fragment in ObjectCache under extraAlertFragment and starts
 * AlertDialogActivity from the stored context.
 */
package com.telvolin.main.fragment.alert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvolin.app.ObjectCache;
import com.telvolin.main.activity.AlertDialogActivity;
import com.telvolin.main.config.IntentExtras;

public abstract class BaseAlertFragment extends Fragment {
	
	private Context context;
	private View rootView;
	
	public BaseAlertFragment(Context context) {
    	this.context = context;
        // This calls the subclass override before the subclass's own fields are initialized, so
        // createView cannot rely on their initial values.
        rootView = createView(LayoutInflater.from(context));
    }
	
	/**
     * 创建显示界面并对该内容进行设置
     */
    protected abstract View createView(LayoutInflater inflater);
    
    /**
     * 关闭消息框
     */
    public void closeFragment()
    {
        getActivity().finish();
    }
    /**
     * 配置该消息框的布局，该消息框需要处理的是Button 和EditView等的设置和事件处理
     */
    protected abstract void setupViews();
    
    /**
     * 显示该消息框
     */
    public void launchAlertActivity()
    {
        Intent intent = new Intent(context, AlertDialogActivity.class);
        ObjectCache.getInstance().put(IntentExtras.extraAlertFragment, this);
        context.startActivity(intent);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	setupViews();
    	return rootView;
    }
}
