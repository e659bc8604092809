/*
 * Plays the added view animations one after another on the main looper. start posts an
 * AnimationStarter, which animates the item at index with this queue as its listener. Each end
 * callback goes to that item's listener, advances index and posts the starter again until the list
 * runs out. The index field is the state both classes share, and nothing resets it.
 */
package com.telvolin.common;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

/**
 * <pre>
 *          动画队列
 * </pre>
 * 
 */
public class AnimationQueue implements Animation.AnimationListener{

	int index;
	ArrayList<AnimationItem> animations; 
	private final Runnable advanceRunnable = new AnimationStarter(this);
	private Handler handler;
	
	public AnimationQueue(Context context){
		animations = new ArrayList<AnimationItem>();
		handler = new Handler(context.getMainLooper());
	}
	
	public AnimationQueue add(View view, Animation animation, Animation.AnimationListener listener){
		animations.add(new AnimationItem(view, animation, listener));
		return this;
	}
	
	public void start(){
		if(animations.size() != 0){
			handler.post(advanceRunnable);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		AnimationItem item = animations.get(index);
        View next = item.view;
        Animation.AnimationListener listener = item.listener;
        
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
        
		// index is advanced before the posted starter runs, so the starter picks up the next item.
		index++;
		if(index < animations.size()){
			handler.post(advanceRunnable);
		}
		next.setEnabled(true);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		Animation.AnimationListener listener = animations.get(index).listener;
		if (listener != null) {
			listener.onAnimationRepeat(animation);
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		AnimationItem item = animations.get(index);
		View previous = item.view;
		Animation.AnimationListener listener = item.listener;
		// The view stays disabled from the start of its animation until onAnimationEnd enables it
		// again.
		previous.setEnabled(false);
		if (listener != null) {
			listener.onAnimationStart(animation);
		}
	}

}
