/*
 * Starts ChoosePicActivity and checks that its list shows the two pic assets in order. It then
 * checks that tapping the second row starts MainActivity with that row's path as the "path" extra.
 */
package com.xy.game.zhizhuxiapintu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoosePicActivityTest {

	@Test
	public void listsPicturesAndOpensTheChosenOne() {
		ChoosePicActivity activity = Robolectric.buildActivity(ChoosePicActivity.class).setup().get();
		ListAdapter adapter = activity.getListAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("pic/circle.png", adapter.getItem(0));
		assertEquals("pic/square.png", adapter.getItem(1));
		// Row 1 is pic/square.png, so the started intent must carry that path.
		shadowOf(activity.getListView()).performItemClick(1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("pic/square.png", started.getStringExtra("path"));
	}
}
