/*
 * Application subclass that wires up app-wide services at process start: crash handling,
 * preferences, the debug and server switches, http, images, chat, a background service and the
 * background data load. It also fronts the static chat helper for the chat user, token and
 * contacts. It exposes itself through getInstance once onCreate completes.
 */
package com.telvolin.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telvolin.ApiUrls;
import com.telvolin.BusHolder;
import com.telvolin.TelvolinService;
import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.chat.chatui.ChatHelper;
import com.telvolin.chat.chatui.db.UserDatabase;
import com.telvolin.chat.chatui.domain.User;
import com.telvolin.common.ImageManager;
import com.telvolin.common.PreferenceHelper;
import com.telvolin.common.ThumbnailLoader;
import com.telvolin.common.ToastUtil;
import com.telvolin.main.analytics.UmengConfig;
import com.telvolin.main.config.AppKeys;
import com.telvolin.main.eventhandler.GlobalEventHandler;
import com.telvolin.main.http.HttpManager;
import com.easemob.EMCallBack;

import java.util.Map;

/**
 * 应用启动时创建的 {@link Application} 单例实例
 */
public class TelvolinApplication extends Application
{


	public static TelvolinApplication getInstance()
	{
		return instance;
	}

	/**
	 * Shared by every instance through the static field; the chat getters and setters below only
	 * delegate to it.
	 */
	public static ChatHelper chatManager = new ChatHelper();

	public static String chatLoginName = "";
	public final String usernameKey = "username";

	private static TelvolinApplication instance;

	private void initComponents()
	{
		// Getting the handler before setting it as the default lets it capture the previous
		// default, which it then forwards every crash to.
		CrashHandler crashHandler = CrashHandler.getInstance(getApplicationContext());
		Thread.currentThread().setUncaughtExceptionHandler(crashHandler);
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		// Must come before configureDebugMode and configureServerUrl, which read their switches
		// through PrefStore.
		PreferenceHelper.init(this);

		configureDebugMode();
		configureServerUrl();

		// 初始化异步http请求
		HttpManager.getInstance().init(this.getApplicationContext());

		ImageManager.init(this);
		chatManager.init(this);
		startService(new Intent(this, TelvolinService.class));
		ThumbnailLoader.ensureThumbnailDir();

		// City and catalog loading runs on a new thread, so it may still be in progress when
		// onCreate returns.
		startBackgroundInit();
		
		ToastUtil.getInstance().initToast(getApplicationContext());
		// Register global event handler on navigation bus
		BusHolder.navigationBus.register(GlobalEventHandler.getInstance());
	}

	/**
	 * 启动一个新的线程执行在后台任务中的初始化一些模块
	 */
	private void startBackgroundInit()
	{
		Thread backgroundInit = new Thread(new InitTask(this));
		backgroundInit.start();
	}

	/**
	 * 根据偏好设置配置调试模式
	 */
	public void configureDebugMode()
	{
		// 开关:获取调试设置
		boolean debug = PrefStore.isOpenDebugMode();

		// 调试资源
		AppKeys.enabled = debug;
		Logger.debugEnabled = debug;

		UmengConfig.applyAppKey(debug);
	}

	public void setChatUser(String chatUser)
	{
		chatManager.setChatUser(chatUser);
	}

	public void setContacts(Map<String, User> contacts)
	{
		chatManager.setContacts(contacts);
	}

	public void configureServerUrl()
	{
		// 开关:获取是否请求联调服务器
		boolean test = PrefStore.isRequestTestServer();
		// Picks the test or the production host for ApiUrls.baseUrl; this runs before HttpManager
		// is initialized.
		if (test)
		{
			// 统一设置接口请求路径(开发版)
			ApiUrls.baseUrl = "http://test.service.example";
		}
		else
		{
			// 统一设置接口请求路径(生产版)
			ApiUrls.baseUrl = "http://www.service.example";
		}
	}

	public void setChatToken(String chatToken)
	{
		chatManager.setChatToken(chatToken);
	}

	public String getVersionName()
	{
		String versionName = "";
		try
		{
			// ---get the package info---
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
			// On lookup failure a fixed label is returned instead of an empty string.
			versionName = "未知";
		}

		return versionName;
	}

	public Map<String, User> getContacts()
	{
		return chatManager.getContacts();
	}

	public String getChatUser()
	{
		return chatManager.getChatUser();
	}

	public void logout(EMCallBack emCallBack)
	{
		chatManager.logout(emCallBack);
		// After the chat logout call, the local user database is released and the cached token and
		// contacts are set to null.
		UserDatabase.getInstance(TelvolinApplication.this).release();
		setChatToken(null);
		setContacts(null);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		initComponents();
		// Assigned after initComponents, so getInstance returns null until every component above
		// has been initialized.
		instance = this;
	}

}
