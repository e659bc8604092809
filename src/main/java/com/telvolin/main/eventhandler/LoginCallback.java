/*
 * Receives the EaseMob login result for one PageNavigateEvent: a failure re-enters
 * GlobalEventHandler.loginChat with the same event, and a success stores the account name and the
 * hashed password on the application.
 */
package com.telvolin.main.eventhandler;

import com.telvolin.Logger;
import com.telvolin.app.TelvolinApplication;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class LoginCallback implements EMCallBack {
	final GlobalEventHandler handler ;
    final String username ;
    final String  password ;
    final PageNavigateEvent  event ;
	
	LoginCallback(GlobalEventHandler h , String username ,String password, PageNavigateEvent event ){
		this.handler = h ;
        this.username = username ;
        this.password = password ;
        this.event = event ;
	}
	 @Override
     public void onError(int code, String message) {
		 // loginAttempts already counts the try that just failed, so failures at counts 1 and 2
		 // retry and the failure at count 3 stops; the log line runs after the loginChat call in
		 // both cases.
		 if(event.loginAttempts < 3 ){
			 handler.loginChat(event);
		 }
         Logger.logDebug("登录环信失败code::" + code + ";message" + message);
     }

     @Override
     public void onProgress(int progress, String status) {
         Logger.logDebug(progress + "%" + status);
     }

     @Override
     public void onSuccess() {
         TelvolinApplication.getInstance().setChatUser(username);
         TelvolinApplication.getInstance().setChatToken(password);
         // 调用设置参数的API
         EMChatManager.getInstance().setChatOptions(EMChatManager.getInstance().getChatOptions());
         Logger.logDebug("登录环信成功！");
     }
}
