/*
 * Stand-in for the ad SDK's banner view (stubs/): a plain grey strip that serves no ads and
 * calls no ad server. Having no ad networks, it hands its slot to the app once it is shown.
 */
package com.selrorio;

import android.app.Activity;
import android.graphics.Color;
import android.widget.RelativeLayout;

public class AdViewLayout extends RelativeLayout {

	public interface AdViewInterface {
		void adViewGeneric();
	}

	private static final int BANNER_HEIGHT = 50;

	private AdViewInterface adViewInterface;

	public AdViewLayout(Activity context, String key) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		this.adViewInterface = adViewInterface;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(BANNER_HEIGHT, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (adViewInterface != null)
			adViewInterface.adViewGeneric();
	}
}
