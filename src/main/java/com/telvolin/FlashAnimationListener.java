/*
 * Animation callback for the splash: when the animation ends it schedules the activity's
 * navigateRunnable one second later on the activity's handler; the start callback does nothing.
 */
package com.telvolin;

import android.view.animation.Animation;

import com.telvolin.common.AnimationListenerAdapter;

class FlashAnimationListener extends AnimationListenerAdapter{
    
    final FlashActivity flashActivity;
    
    FlashAnimationListener(FlashActivity flashActivity){
        this.flashActivity=flashActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        flashActivity.handler.postDelayed(flashActivity.navigateRunnable, 1000);
    }

}
