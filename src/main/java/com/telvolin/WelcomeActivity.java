/*
 * Landing screen for users without a login, showing guide pages in a ViewPager with an icon
 * indicator and buttons leading to LoginActivity and RegisterActivity. The activity itself is the
 * click listener for both buttons, so handleClick dispatches on view id. Back must be pressed
 * twice to leave; the first press shows a toast and queues a delayed message for WelcomeHandler.
 */
package com.telvolin;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.telvolin.common.CommonUtils;
import com.telvolin.common.widget.IconPageIndicator;
import com.telvolin.login.LoginActivity;
import com.telvolin.main.activity.TelvolinBaseActivity;
import com.telvolin.register.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录注册页面
 * 
 *
 */
public class WelcomeActivity extends TelvolinBaseActivity {

    private ViewPager viewPager;

    private IconPageIndicator pageIndicator;

    private Button loginButton;

    private Button registerButton;

    private GuidePagerAdapter pagerAdapter;

    private Handler exitHandler = new WelcomeHandler(this);
    
    /**
     * Package-visible count of back presses; at 1 or more the next press exits.
     */
    int backPressCount = 0;
    
    @Override
    protected void layoutContent() {
        setContentView(R.layout.welcome_activity);
        setTitleBarVisible(false);
    }

    @Override
    protected void handleClick(View v) {
        switch (v.getId()) {
        case R.id.userLogin:
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
            break;

        case R.id.userRegister:
            Intent register = new Intent(this, RegisterActivity.class);
            startActivity(register);
            break;
        default:
            break;
        }
    }

    @Override
    protected void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.welcomePager);
        pageIndicator = (IconPageIndicator) findViewById(R.id.iconIndicator);
        loginButton = (Button) findViewById(R.id.userLogin);
        registerButton = (Button) findViewById(R.id.userRegister);
    }

    @Override
    protected void bindListeners() {
        // Clicks reach handleClick only because the activity is set as listener here.
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Pages are inflated without a parent, and GuidePagerAdapter receives them in this order.
        pages.add(inflater.inflate(R.layout.welcon_page_layout1, null));
        pages.add(inflater.inflate(R.layout.welcon_page_layout2, null));
        pages.add(inflater.inflate(R.layout.welcon_page_layout3, null));
        pagerAdapter = new GuidePagerAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setItemMargin(getResources().getDimensionPixelSize(R.dimen.small_icon_margin));
        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        if(backPressCount >= 1){
            super.onBackPressed();
        }else {
            backPressCount++;
            // Message 0 reaches WelcomeHandler after 1000 ms; until something lowers
            // backPressCount, the next press calls super and leaves.
            exitHandler.sendEmptyMessageDelayed(0, 1000);
            CommonUtils.showToast(this, "再按一次退出carapp");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
