/*
 * Two-button alert whose views are built by BaseAlertFragment's constructor through createView, so
 * the title and button views exist before any setter runs. setTitle, setLeftButton and
 * setRightButton store the text and listener and also write them straight into those views. The
 * left button closes the alert by default through AlertCloseListener. The right button has no
 * listener until setRightButton is called. closeFragment finishes the hosting activity.
 */
package com.telvolin.main.fragment.alert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.telvolin.R;

@SuppressLint("ValidFragment")
public class AlertMessageFrament extends BaseAlertFragment {
	
    private TextView titleView;
    private TextView leftButton;
    private TextView rightButton;
    
	private String title;
	private String leftText;
	private OnClickListener leftListener = new AlertCloseListener(this);
	private String rightText;
	private OnClickListener rightListener;
    
    /**
     * 建立一个AlertFrament
     * <p>使用setLeftButton(String title,OnClickListener listener)来设置左边的选择按钮</p>
     * <p>使用setRightButton(String title,OnClickListener listener)来设置右边的选择按钮</p>
     * <p>左边按钮默认是关闭该Frament</p>
     * @param context 调用该Frament的Activity
     */
	public AlertMessageFrament(Context context) {
        super(context);
        // createView runs inside super(context), before this class's field initializers, so
        // leftListener was still null when createView bound it; this line binds the default close
        // listener.
        leftButton.setOnClickListener(leftListener);
    }
	
	@Override
    protected View createView(LayoutInflater inflater) {
        // Runs during the superclass constructor, before any setter, so title, leftText and
        // rightText have not been set yet; the shown texts come from the setters called
        // afterwards.
        View view = inflater.inflate(R.layout.alert_message_layout, null);
        titleView = (TextView) view.findViewById(R.id.alertMessageTitle);
        titleView.setText(""+title);
        
        leftButton = (TextView) view.findViewById(R.id.alertBottomLeftButton);
        leftButton.setText(""+leftText);
        leftButton.setOnClickListener(leftListener);
        
        rightButton = (TextView) view.findViewById(R.id.alertBottomRightButton);
        rightButton.setText(""+rightText);
        rightButton.setOnClickListener(rightListener);
        
        return view;
    }
	
	/**
     * 关闭对话框，结束该调用栈
     */
	@Override
	public void closeFragment()
    {
        getActivity().finish();
    }
	
    /**
     * Set Alert Fragment Content Title
     */
    public void setTitle(String title){
    	this.title = title;
    	titleView.setText(""+title);
    }
    /**
     * 设置左边的选择按钮
     * @param title 按钮内容
     */
    public void setLeftButton(String title,OnClickListener listener){
    	leftText = title;
    	leftListener = listener;
    	leftButton.setText(""+leftText);
    	leftButton.setOnClickListener(leftListener);
    }
    
    @Override
    protected void setupViews() {
    }
    
    /**
     * 设置右边的选择按钮
     * @param title 按钮内容
     */
    public void setRightButton(String title,OnClickListener listener){
    	rightText = title;
    	rightListener = listener;
    	rightButton.setText(""+rightText);
    	rightButton.setOnClickListener(rightListener);
    }
}
