/*
 * Starts Invoker under Robolectric and checks that its frame holds exactly one AdViewLayout. It
 * also checks that adViewGeneric logged its message under the "AdView SDK" tag; the banner calls
 * adViewGeneric once it is attached.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InvokerTest {

	@Test
	public void placesBannerThatHandsOverItsSlot() {
		Invoker invoker = Robolectric.buildActivity(Invoker.class).setup().get();
		ViewGroup frame = invoker.findViewById(com.adchina.android.test.R.id.frame);
		assertEquals(1, frame.getChildCount());
		assertTrue(frame.getChildAt(0) instanceof AdViewLayout);
		// The first log under this tag must be this message.
		assertEquals("In adViewGeneric()", ShadowLog.getLogsForTag("AdView SDK").get(0).msg);
	}
}
