/*
 * Routes PageNavigateEvent posts from an Otto bus to actions. Two keys start an activity from the
 * event's Context. DO_LOGIN_EMCHAT logs into the EaseMob chat server through loginChat, whose
 * LoginCallback calls loginChat again on failure. The single instance is created in the static
 * initializer, and every other key is ignored.
 */
package com.telvolin.main.eventhandler;

import android.content.Context;
import android.content.Intent;

import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.activity.UserFriendsActivity;
import com.telvolin.register.RegisterActivity;
import com.easemob.chat.EMChatManager;
import com.squareup.otto.Subscribe;

/**
 * 全局页面跳转事件处理
 */
public class GlobalEventHandler {
    private static GlobalEventHandler instance;
    static {
        instance = new GlobalEventHandler();
    }
    private GlobalEventHandler(){}
    public static GlobalEventHandler getInstance(){
        return GlobalEventHandler.instance;
    }

    /**
     * Otto invokes this for each posted PageNavigateEvent once this instance is registered; the
     * DO_LOGIN_EMCHAT case has no break, but it only falls into the empty default.
     */
    @Subscribe
    public void onPageNavigate(PageNavigateEvent event){

        Logger.logInfo("GlobalEventHandler-----event:" + event);
        Logger.logInfo("GlobalEventHandler-----eventKEY:" + event.getKey());

        switch (event.getKey()){
            case DO_OPEN_USER_FRIENDS_EVENT :
                Context context = event.getContext();
                context.startActivity(new Intent(context, UserFriendsActivity.class));
            break;
            case DO_REGISTER :
                Context rc = event.getContext();
                rc.startActivity(new Intent(rc, RegisterActivity.class));
            break;
            case DO_LOGIN_EMCHAT:
                loginChat(event);
            default:
                break ;
        }


    }

    /**
     * The event's attempt count is increased before each login, so the callback sees 1 after the
     * first try. The account name is the stored user id, an underscore, then event.username (id 42
     * and name bob give "42_bob"), and the password sent is CommonUtils.md5 of event.password.
     */
    final void loginChat(final PageNavigateEvent event){
        event.loginAttempts++ ;
        Logger.logDebug("登录环信！");
        String uname = event.username ;
        String pass = event.password ;
        String username = PrefStore.getUserId() + "_" + uname ;
        String password = CommonUtils.md5(pass);
        EMChatManager.getInstance().login(username, password, new LoginCallback(this,username,password,event ));
    }
}
