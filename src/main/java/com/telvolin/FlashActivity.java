/*
 * Splash screen that clears the saved car-search filters, plays a splash animation and then
 * forwards to the welcome or main screen. loadData resets the filters and starts the animation;
 * FlashAnimationListener, when it ends, posts navigateRunnable to handler with a one-second delay,
 * and NavigateRunnable calls onPullRefresh or goToMain depending on the saved login token. onStart
 * also requests a chat login whenever the chat client is not logged in.
 */
package com.telvolin;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.main.MainActivity;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.main.enums.CarType;
import com.telvolin.main.enums.FilterCoty;
import com.telvolin.main.enums.FilterKm;
import com.telvolin.main.enums.FilterPrice;
import com.telvolin.main.enums.FilterSort;
import com.telvolin.main.eventhandler.PageNavigateEvent;
import com.telvolin.main.eventhandler.PageNavigateEvent.PageNavigateKey;

public class FlashActivity extends TelvolinBaseActivity {

    /**
     * Created on the thread that builds the activity, so posted runnables run there;
     * package-visible so FlashAnimationListener can post to it.
     */
    Handler handler = new Handler();
       
    Runnable navigateRunnable = new NavigateRunnable(this);
    
    /**
     * Uses splashImage, which bindViews assigns, so it must run after bindViews.
     */
    private void initAll() {
        Animation splashAnimation = AnimationUtils
                .loadAnimation(this, R.anim.splash);
        splashAnimation.setAnimationListener(new FlashAnimationListener(this));
        splashImage.startAnimation(splashAnimation);
    }
    
    /**
     * Opens WelcomeActivity and finishes, so back cannot return to the splash.
     */
    final void onPullRefresh(){
        
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }
    
    final void goToMain(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    
    private ImageView splashImage;

    @Override
    protected void layoutContent() {
        titleBar.hide();
        setContentView(R.layout.flash_activity);
    }

    @Override
    protected void handleClick(View v) {
    }

    @Override
    protected void bindViews() {
        splashImage = (ImageView) findViewById(R.id.splashImage);
    }

    @Override
    protected void bindListeners() {
        
    }

    @Override
    protected void loadData() {
        // Resets the stored filters to ALL, null, UNLIMIT or DEF before the animation starts, so
        // each launch begins from default filters.
        PrefStore.setFilterCarType(CarType.ALL);
        PrefStore.setFilterBrand(null);
        PrefStore.setFilterProductor(null);
        PrefStore.setFilterModel(null);
        PrefStore.setFilterPrice(FilterPrice.UNLIMIT);
        PrefStore.setFilterCoty(FilterCoty.UNLIMIT);
        PrefStore.setFilterSort(FilterSort.DEF);
        PrefStore.setFilterKm(FilterKm.UNLIMIT);
        initAll();
    }
    
    /**
     * Back is ignored, so the splash cannot be dismissed before it navigates.
     */
    @Override
    public void onBackPressed() {}
    
    
    @Override
    protected void onStart() {//未登录时重新登陆环信服务器
        super.onStart();
        // The event carries the saved phone number and password with DO_LOGIN_EMCHAT; the
        // subscriber on navigationBus performs the login.
        if (!ChatHelper.getInstance().isLoggedIn()) {
            Logger.logInfo("重新登陆环信");
            PageNavigateEvent pageNavigateEvent =new PageNavigateEvent(
                    PrefStore.getPhoneNumber(),
                    PrefStore.getPassword(),
                    PageNavigateKey.DO_LOGIN_EMCHAT);
            Logger.logInfo("pageNavigateEvent-----"+pageNavigateEvent);
            BusHolder.navigationBus.post(pageNavigateEvent);
        }
    }
}
