/*
 * Click handler for a location message that starts BaiduMapActivity with the latitude, longitude
 * and address captured when the listener was built.
 */
package com.telvolin.chat.chatui.adapter;

import android.content.Intent;
import android.view.View;

import com.telvolin.chat.chatui.activity.BaiduMapActivity;
import com.easemob.util.LatLng;

class LocationClickListener implements View.OnClickListener {
		final MessageAdapter adapter;
		LatLng location;
		String address;
		
		public LocationClickListener(MessageAdapter a, LatLng loc, String addr) {
			adapter = a;
			location = loc;
			address = addr;
		}

		@Override
		public void onClick(View v) {
			// The intent is built from adapter.context but started through adapter.activity. The
			// coordinates are copied out of the LatLng as separate extras.
			Intent intent = new Intent(adapter.context, BaiduMapActivity.class);
			intent.putExtra("latitude", location.latitude);
			intent.putExtra("longitude", location.longitude);
			intent.putExtra("address", address);
			adapter.activity.startActivity(intent);

		}
}
