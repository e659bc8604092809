package com.telvolin.main.fragment.alert;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvolin.Logger;
import com.telvolin.R;
import com.telvolin.app.ObjectCache;
import com.telvolin.common.ImageManager;
import com.telvolin.main.config.IntentExtras;
import com.telvolin.main.model.TelvolinActivityInfo;

public class HuoDongAlertFragment extends Fragment {
	
	/**
	 * Reads the TelvolinActivityInfo left in ObjectCache under extraActivityInfo. picUrl is the image
	 * and txt the page opened by the button. With no entry, the image stays empty and neither
	 * close nor the button gets a listener.
	 */
	protected void bindContent(View view){
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.huodong_relyout);
		ImageView imageView = (ImageView) view.findViewById(R.id.huodong_image);
		ImageView close = (ImageView) view.findViewById(R.id.huodong_alert_close);
		Button button = (Button) view.findViewById(R.id.huodong_button);
		TelvolinActivityInfo actityInfo=ObjectCache.getInstance().get(IntentExtras.extraActivityInfo, TelvolinActivityInfo.class);
		if(actityInfo!=null){
			String imageurl = actityInfo.picUrl;
			String webpageUrl=actityInfo.txt;
			Logger.logInfo("imageurl:"+imageurl+",webpageurl:"+webpageUrl);
			ImageManager.showThumbnail(imageView,imageurl);
			//取消
			close.setOnClickListener(new HuoDongCloseListener(this));
			//确认
			button.setOnClickListener(new HuoDongLinkListener(this, webpageUrl));
		}
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
		// No parent is given, so the container's layout params are not applied while inflating.
		View view=inflater.inflate(R.layout.huodong_main, null);
		bindContent(view);
    	return view;
    }
}
