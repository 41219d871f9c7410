package com.xy.game.zhizhuxiapintu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

	private MainActivity activity;
	private ViewGroup grid;

	@Before
	public void open() {
		Intent intent = new Intent().putExtra("path", "pic/circle.png");
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		grid = activity.findViewById(R.id.view_array);
	}

	private static Bitmap bitmapOf(View v) {
		return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
	}

	private int[] imageArray() throws Exception {
		Field f = MainActivity.class.getDeclaredField("imageArray");
		f.setAccessible(true);
		return (int[]) f.get(activity);
	}

	@Test
	public void showsShuffledGridOverPicture() throws Exception {
		Bitmap picture = bitmapOf(activity.findViewById(R.id.view_tip));
		int[] order = imageArray();
		assertEquals(24, grid.getChildCount());
		View first = grid.getChildAt(0);
		int w = first.getWidth(), h = first.getHeight();
		for (int k = 0; k < 24; k++) {
			View piece = grid.getChildAt(k);
			assertEquals(w, piece.getWidth());
			assertEquals(h, piece.getHeight());
			assertEquals((k % 4) * w, piece.getLeft());
			assertEquals((k / 4) * h, piece.getTop());
			Bitmap b = bitmapOf(piece);
			int x = (order[k] % 4) * w, y = (order[k] / 4) * h;
			assertTrue(b.sameAs(Bitmap.createBitmap(picture, x, y, w, h)));
		}
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildCount());
	}

	@Test
	public void holdingShowHidesGrid() {
		View show = activity.findViewById(R.id.btn_show);
		long now = SystemClock.uptimeMillis();
		show.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.INVISIBLE, grid.getVisibility());
		show.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.VISIBLE, grid.getVisibility());
	}
}
