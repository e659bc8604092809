package com.telvolin.main.eventhandler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public final class PageNavigateEvent
{
    private Context context = null;
    private PageNavigateKey key = null;
    private Bundle extras = new Bundle();
    private Uri uri = null;

    //two for login
    public String username ;
    public String password ;
    /**
     * Counts loginChat calls for this event; LoginCallback retries only while it is below 3, so one
     * event makes at most 3 login attempts.
     */
    public int loginAttempts = 0 ;


    /**
     * Events with DO_OPEN_USER_FRIENDS_EVENT or DO_REGISTER need this constructor, because the
     * handler starts an activity from the context.
     */
    public PageNavigateEvent(Context context , PageNavigateKey key)
    {
        this(key);
        this.context = context;
    }

    public PageNavigateEvent(PageNavigateKey key){
        this.key = key ;
    }

    /**
     * Login constructor; context stays null, so use it only with DO_LOGIN_EMCHAT.
     */
    public PageNavigateEvent(String uname , String password, PageNavigateKey key){
        this.username = uname ;
        this.password  = password ;
        this.key = key;
    }


    public Context getContext()
    {
        return context;
    }

    public PageNavigateKey getKey()
    {
        return key;
    }

    public enum PageNavigateKey {
        DO_REGISTER,
        DO_VIEW_IMAGE,
        DO_DELETE_IMAGE,
        DO_CHOOSE_IMAGE,
        DO_OPEN_USER_FRIENDS_EVENT,
        DO_LOGIN_EMCHAT
    }
}
