/*
 * Chooses the splash screen's next page: with no saved login token it calls onPullRefresh to open
 * the welcome screen, otherwise goToMain.
 */
package com.telvolin;

import android.text.TextUtils;

class NavigateRunnable implements Runnable{

    final FlashActivity flashActivity;
    
    NavigateRunnable(FlashActivity flashActivity){
        this.flashActivity=flashActivity;
    }
    
    @Override
    public void run() {
        
        if(TextUtils.isEmpty(PrefStore.getLoginToken())){
            flashActivity.onPullRefresh();
        }else{
            flashActivity.goToMain();
        }
    }

}
