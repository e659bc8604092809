/*
 * Shows a given point on a Baidu map, or finds the user's own position. onCreate sets up the map
 * manager, the map view, a one-marker overlay and the zoom, then picks a mode from the intent. A
 * nonzero "latitude" extra plots that point with its address and hides the send button. Otherwise
 * the send button starts disabled, and a location client starts behind a spinner dialog.
 * sendLocation writes the static lastLocation into the launching intent as the result, and
 * onDestroy stops the client and releases the map objects.
 */
package com.telvolin.chat.chatui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.utils.CoordinateConvert;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.telvolin.R;

/**
 * 地图: opened with "latitude"/"longitude"/"address" it shows that point (a location message);
 * opened without, it locates the user and "发送" hands the position back to the chat.
 */
public class BaiduMapActivity extends BaseActivity {
	/**
	 * Static, so it is shared by every instance; onDestroy destroys it and resets it to null.
	 */
	static MapView mapView = null;
	/**
	 * Read by sendLocation; onDestroy clears it, so the next opening starts with no position.
	 */
	static BDLocation lastLocation = null;

	Button sendButton;
	ProgressDialog progressDialog;
	ItemizedOverlay<OverlayItem> overlay;
	MapController mapController;
	BMapManager mapManager;
	LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapManager = new BMapManager(getApplicationContext());
		// no map key here: the map is a plain stand-in
		mapManager.init("", new MapNetworkListener(this));
		setContentView(R.layout.activity_baidumap);
		mapView = (MapView) findViewById(R.id.bmapView);
		sendButton = (Button) findViewById(R.id.btn_location_send);
		mapController = mapView.getController();
		overlay = new ItemizedOverlay<OverlayItem>(getResources().getDrawable(R.drawable.icon_location), mapView);
		mapView.getOverlays().add(overlay);
		// Level 17 is set before either mode moves the camera.
		mapController.setZoom(17);

		Intent intent = getIntent();
		double latitude = intent.getDoubleExtra("latitude", 0);
		// An absent extra also reads as 0, so it selects the locate mode.
		if (latitude == 0) {
			sendButton.setEnabled(false);
			showMapWithLocationClient();
		} else {
			double longitude = intent.getDoubleExtra("longitude", 0);
			String address = intent.getStringExtra("address");
			sendButton.setVisibility(View.GONE);
			// GeoPoint takes integer microdegrees, so 31.2304 becomes 31230400. The point is
			// converted from GCJ-02 to Baidu coordinates before it is plotted.
			GeoPoint point = CoordinateConvert.fromGcjToBaidu(new GeoPoint((int) (latitude * 1e6),
					(int) (longitude * 1e6)));
			// Clears the overlay, so the new marker is its only item.
			overlay.removeAll();
			overlay.addItem(new OverlayItem(point, "", address));
			mapView.refresh();
			mapController.animateTo(point);
		}
	}

	private void showMapWithLocationClient() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("正在确定你的位置...");
		progressDialog.show();

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BaiduLocationListener(this));
		LocationClientOption option = new LocationClientOption();
		// Asks for a fix every 30000 ms, that is every 30 seconds, until onDestroy stops the
		// client.
		option.setScanSpan(30000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/** 发送: the last position found goes back to the chat. */
	public void sendLocation(View view) {
		Intent intent = getIntent();
		// These three extras match what ChatActivity reads for REQUEST_CODE_MAP.
		intent.putExtra("latitude", lastLocation.getLatitude());
		intent.putExtra("longitude", lastLocation.getLongitude());
		intent.putExtra("address", lastLocation.getAddrStr());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Each object is checked for null because only the locate branch creates the client and
		// the dialog.
		if (locationClient != null) {
			locationClient.stop();
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		if (mapView != null) {
			mapView.destroy();
			mapView = null;
		}
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		lastLocation = null;
		super.onDestroy();
	}
}
