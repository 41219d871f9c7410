/*
 * Demo activity that shows the main layout, sets the ad configuration expiry timeout to -1 and
 * turns test mode off, then builds an AdViewLayout from an SDK key string and appends it to the
 * "frame" view at full width and wrapped height.
 */
package com.selrorio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnotra.android.R;

/**
 * 
 * Sample activity that places an AdViewLayout banner into the "frame" layout.
 * 
 */
public class Invoker extends Activity implements AdViewLayout.AdViewInterface {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		LinearLayout frame = (LinearLayout) findViewById(com.adchina.android.test.R.id.frame);
	
		AdViewManager.setConfigExpireTimeout(-1L); 
		AdViewTargeting.setTestMode(false);
		AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");
		// Registering this activity lets the layout call adViewGeneric, which here only logs.
		adViewLayout.setAdViewInterface(this);

		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		frame.addView(adViewLayout, adViewLayoutParams);
		frame.invalidate();
	}
	
	
	
	@Override
	public void adViewGeneric() {
		Log.e("AdView SDK","In adViewGeneric()");
	}
}
