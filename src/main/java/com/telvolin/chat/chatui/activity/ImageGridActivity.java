/*
 * Hosts ImageGridFragment as the whole content view and passes activity results on to the
 * superclass.
 */
package com.telvolin.chat.chatui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity{

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragment gridFragment = getSupportFragmentManager().findFragmentByTag("ImageGridActivity");
		// The fragment is added only when none is found under its tag, so after recreation the
		// restored fragment is kept instead of a second copy being stacked on top.
		if(null == gridFragment){
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			Fragment fragment = new ImageGridFragment();
			transaction.add(android.R.id.content, fragment, "ImageGridActivity");
			transaction.commit();
		}
	}
}
