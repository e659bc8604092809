/*
 * Provides the settings screen: it restores the push, sound and vibrate checkboxes from PrefStore,
 * shows the installed version name, and offers cache clearing, an update button and a logout
 * confirmation dialog. bindListeners attaches listeners to views that bindViews looks up, so
 * bindViews has to run first. A bus subscriber is registered only between onResume and onPause,
 * and the Volley queue made in layoutContent is stopped in onDestroy. Logging out clears the
 * stored login token and password before asking the application to log out.
 */
package com.telvolin.main.activity;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telvolin.BusHolder;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.common.CommonUtils;
import com.telvolin.common.ImageManager;
import com.easemob.chat.EMChatOptions;
import com.umeng.update.UmengUpdateAgent;

public class SettingsActivity extends TelvolinBaseActivity {

	private static final Object cancelTag = new Object();
	
	private Button optionsButton;
	CheckBox messageNotifyBox;
	CheckBox soundBox;
	CheckBox vibrateBox;
	TextView versionText;
	
	private RequestQueue requestQueue;
	private SettingsLogoutSubscriber eventListener = new SettingsLogoutSubscriber(
			this);

	private CompoundButton.OnCheckedChangeListener checkedListener = new SettingsCheckedListener(
			this);
	EMChatOptions chatOptions;

	public SettingsActivity() {
	}

	/**
	 * Clears the stored token and password first, so the saved credentials are already gone when
	 * the application logout starts.
	 */
	final void initAll() {
		PrefStore.setLoginToken(null);
		PrefStore.setPassword(null);
		TelvolinApplication.getInstance().logout(new LogoutListener(this));
	}

	/**
	 * Builds and shows the logout confirmation dialog, giving its cancel and confirm buttons
	 * listeners that hold this dialog so they can act on it.
	 */
	private void onPullRefresh() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		View messageHost = View.inflate(this, R.layout.layout_alert_dialog_message, null);
		dialog.show();

		// Set only after show, because the dialog installs its own layout when first shown and
		// would replace content set earlier.
		dialog.getWindow().setContentView(messageHost);

		messageHost.findViewById(R.id.btn_cancel).setOnClickListener(
				new SettingsDialogCancelListener(this, dialog));

		messageHost.findViewById(R.id.btn_confirm_logout).setOnClickListener(
				new SettingsLogoutDialogListener(this, dialog));

	}

	@Override
	protected void layoutContent() {
		setContentView(R.layout.activity_settings);
		
		setTitleBarVisible(false);
		requestQueue = ImageManager
				.createDefaultQueue(getApplicationContext());
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void bindViews() {
		optionsButton = (Button) findViewById(R.id.btn_exit_login);

		messageNotifyBox = (CheckBox) findViewById(R.id.checkbox_message_push);
		messageNotifyBox.setChecked(PrefStore.isPushEnabled());

		soundBox = (CheckBox) findViewById(R.id.checkbox_message_sound);
		soundBox.setChecked(PrefStore.isPushSoundEnabled());
		vibrateBox = (CheckBox) findViewById(R.id.checkbox_message_vibrate);
		vibrateBox.setChecked(PrefStore.isPushVibrateEnabled());

		versionText =(TextView) findViewById(R.id.text_version);
		
		// If the package lookup fails, the version text keeps whatever the layout gave it.
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionText.setText("当前版本v"+packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void bindListeners() {
		findViewById(R.id.btn_back).setOnClickListener(
				new SettingsBackClickListener(this));
		// The activity itself listens to the logout and clear buttons, and handleClick switches on
		// their ids.
		optionsButton.setOnClickListener(this);
		findViewById(R.id.btn_clear).setOnClickListener(this);

		messageNotifyBox.setOnCheckedChangeListener(checkedListener);
		soundBox.setOnCheckedChangeListener(checkedListener);
		vibrateBox.setOnCheckedChangeListener(checkedListener);
		
		findViewById(R.id.btn_update).setOnClickListener(new SettingsUpdateClickListener(this));
		
		UmengUpdateAgent.setUpdateListener(new SettingsUmengUpdateListener(this));
	}

	@Override
	protected void handleClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_exit_login:
			onPullRefresh();
			break;
		case R.id.btn_clear:
            // Removes the image cache directory that ImageManager reports, recursively, before the
            // toast is shown.
            CommonUtils.deleteRecursively(ImageManager.getCacheDirectory(this), true);
            CommonUtils.showToast(this, "清除缓存成功！");
			break;
		default:

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Balances the register in onResume, so the subscriber gets bus events only while this
		// screen is in front.
		BusHolder.mainBus.unregister(eventListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BusHolder.mainBus.register(eventListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue was created just for this activity in layoutContent, so it is stopped here to
		// end its work along with the screen.
		requestQueue.cancelAll(cancelTag);
		requestQueue.stop();
	}
}
