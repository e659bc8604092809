/*
 * Holds one step for AnimationQueue: the view, the animation to run on it, and an optional
 * listener that the queue forwards callbacks to.
 */
package com.telvolin.common;

import android.view.View;
import android.view.animation.Animation;

/**
 * <pre>
 *       动画Item 主要是为了add方法
 * </pre>
 * 
 */
public class AnimationItem{

	View view;
	
	Animation animation;
	
	Animation.AnimationListener listener;
	
	public AnimationItem(View view, Animation animation,
			Animation.AnimationListener listener) {
		this.view = view;
		this.animation = animation;
		this.listener = listener;
	}
}
