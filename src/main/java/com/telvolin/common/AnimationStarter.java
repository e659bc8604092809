/*
 * Runnable that AnimationQueue posts to start the item at its current index: it sets the queue as
 * the animation's listener, makes the view visible and starts the animation.
 */
package com.telvolin.common;

import android.view.View;
import android.view.animation.Animation;

/*
 * 根据索引启动动画
 */
class AnimationStarter implements Runnable{

	final AnimationQueue queue;
	
	AnimationStarter(AnimationQueue aq){
		this.queue = aq;
	}
	
	@Override
	public void run(){
		AnimationItem item = queue.animations.get(queue.index);
        View previous = item.view;
        Animation animation = item.animation;

        animation.setAnimationListener(queue);
        previous.setVisibility(View.VISIBLE);
        previous.startAnimation(animation);
	}
}
