/*
 * Builds a debug dialog that shows app and device details and two on/off switches, one for debug
 * mode and one for choosing the test or production server. Each switch keeps its current state as
 * a Boolean in its ImageView tag. The click listeners flip that tag, redraw the icon through
 * setToggleIcon, and save the new value through setDebugMode or setServerMode, which also
 * reconfigure the application object and ask the user to reopen the app. openAlertActivity hands
 * objects to the alert screen through a shared cache, not through intent extras.
 */
package com.telvolin.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.app.TelvolinApplication;
import com.telvolin.app.ObjectCache;
import com.telvolin.main.activity.AlertDialogActivity;
import com.telvolin.main.config.IntentExtras;
import com.telvolin.main.fragment.alert.HuoDongAlertFragment;
import com.telvolin.main.model.TelvolinActivityInfo;

public class DebugDialogManager {

    /**
     * The dialog from the latest showDebugDialog call; a later call dismisses it if it is still
     * showing.
     */
    private Dialog dialog;
    private static DebugDialogManager instance;

    private DebugDialogManager() {
    }

    /**
     * Double-checked creation under the class lock.
     */
    public static DebugDialogManager getInstance() {
        if (instance == null) {
            synchronized (DebugDialogManager.class) {
                if (instance == null) {
                    instance = new DebugDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Decodes the switch-on image when on is true and the switch-off image otherwise, then puts it
     * in the given view.
     */
    final void setToggleIcon(Context context, boolean on, ImageView view) {
        Resources resources = context.getResources();
        Bitmap bitmap;
        //如果没有打开
        if (!on)
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_switch_off);
        else
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.btn_switch_on);

        view.setImageBitmap(bitmap);
    }

    /**
     * The preference is written before configureDebugMode runs; the toast tells the user the
     * change needs a restart of the app.
     */
    void setDebugMode(boolean on) {
        PrefStore.setOpenDebugMode(on);
        TelvolinApplication.getInstance().configureDebugMode();
        if (on) {
            ToastUtil.showShort("已打开Debug模式,请重新打开应用");
        } else {
            ToastUtil.showShort("已关闭Debug模式,请重新打开应用");
        }
    }

    /**
     * Same order as setDebugMode: the preference is stored first, then the server URL is
     * reconfigured.
     */
    final void setServerMode(boolean on) {
        PrefStore.setRequestTestServer(on);
        TelvolinApplication.getInstance().configureServerUrl();
        if (on) {
            ToastUtil.showShort("已切换为测试服务器,请重新打开应用");
        } else {
            ToastUtil.showShort("已切换为正式服务器,请重新打开应用");
        }
    }

    /**
     * The new dialog is shown before its layout is inflated. Its window content is set only at the
     * end, and then the window is sized to wrap that content.
     */
    public void showDebugDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_debug, null);
        TextView appVersion = (TextView) layout.findViewById(R.id.appVersion);
        TextView os = (TextView) layout.findViewById(R.id.osVersion);
        TextView device = (TextView) layout.findViewById(R.id.device);
        TextView imei = (TextView) layout.findViewById(R.id.imei);
        TextView channel = (TextView) layout.findViewById(R.id.channel);
        TextView screen = (TextView) layout.findViewById(R.id.screen);
        TextView tvDebugMode = (TextView) layout.findViewById(R.id.tv_debug_mode);
        TextView tvServerSwich = (TextView) layout.findViewById(R.id.tv_server_swich);

        final TextView appVersionValue = (TextView) layout.findViewById(R.id.tv_app_version_value);
        final TextView osValue = (TextView) layout.findViewById(R.id.tv_os_value);
        final TextView deviceValue = (TextView) layout.findViewById(R.id.tv_device_value);
        final TextView imeiValue = (TextView) layout.findViewById(R.id.tv_imei_value);
        final TextView channelValue = (TextView) layout.findViewById(R.id.tv_channel_value);
        final TextView screenValue = (TextView) layout.findViewById(R.id.tv_screen_value);
        final ImageView debugModeView = (ImageView) layout.findViewById(R.id.iv_debug_mode);
        final ImageView serverModeView = (ImageView) layout.findViewById(R.id.iv_server_switch);

        appVersion.setText("应用版本：");
        // The "" + concatenation turns a null result into the text "null" instead of passing null
        // to setText.
        appVersionValue.setText("" + TelvolinApplication.getInstance().getVersionName());
        os.setText("操作系统：");
        osValue.setText("" + DeviceInfo.getOsVersion());
        device.setText("手机型号：");
        deviceValue.setText("" + DeviceInfo.getDeviceModel());
        imei.setText("imei:");
        // Concatenation also turns a null id into "null" before it is displayed.
        String deviceId = "" + DeviceInfo.getDeviceId(activity);
        Logger.logDebug("" + DeviceInfo.getDeviceInfoJson(activity));
        imeiValue.setText("" + deviceId);
        channel.setText("统计渠道:");
        channelValue.setText(com.telvolin.AppUtils.getChannelId(TelvolinApplication.getInstance()));
        screen.setText("分辨率:");
        screenValue.setText(CommonUtils.getScreenWidth(activity) + "x" + CommonUtils.getScreenHeight(activity));
        tvDebugMode.setText("打开debug模式 :");
        tvServerSwich.setText("切换访问服务器:");

        //读取本地配置信息
        final boolean isDebugModeOn = PrefStore.isOpenDebugMode();
        // These two saved flags set both the starting icons and the tags that the listeners flip.
        final boolean isRequestTestServerOn = PrefStore.isRequestTestServer();
        setToggleIcon(activity, isDebugModeOn, debugModeView);
        setToggleIcon(activity, isRequestTestServerOn, serverModeView);
        // The listeners cast the tag back to Boolean, so it must be set before any click.
        debugModeView.setTag(Boolean.valueOf(isDebugModeOn));
        serverModeView.setTag(Boolean.valueOf(isRequestTestServerOn));

        // Both listeners keep this manager and the activity so they can redraw the icon and save
        // the new setting.
        debugModeView.setOnClickListener(new DebugToggleListener(this, activity));
        serverModeView.setOnClickListener(new ServerToggleListener(this, activity));


        dialog.getWindow().setContentView(layout);
        dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Puts the info and a new HuoDongAlertFragment into ObjectCache under the IntentExtras keys,
     * then starts AlertDialogActivity with an intent that carries no extras. The cache entries
     * have to be written before startActivity.
     */
    public void openAlertActivity(Context context, TelvolinActivityInfo entity) {
        Intent intent = new Intent(context, AlertDialogActivity.class);
        ObjectCache.getInstance().put(IntentExtras.extraActivityInfo, entity);
        ObjectCache.getInstance().put(IntentExtras.extraAlertFragment, new HuoDongAlertFragment());
        context.startActivity(intent);
    }

}
