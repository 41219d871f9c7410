/*
 * Checks CImage's fitting, rotating and scaling, and its colour conversions. The test bitmaps are
 * white with one red pixel at (0,0), so a test can see where that corner moves.
 */
package com.xy.game.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CImageTest {

	private static Bitmap bitmap(int w, int h) {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.WHITE);
		bmp.setPixel(0, 0, Color.RED);
		return bmp;
	}

	@Test
	public void fitsWideAndTallIntoWindow() {
		Bitmap wide = bitmap(200, 100);
		// 200x100 fitted into 100x100 scales by 0.5 to 100x50, and with true the source comes back
		// recycled.
		Bitmap fitted = CImage.FittingWindow(wide, 100, 100, true);
		assertEquals(100, fitted.getWidth());
		assertEquals(50, fitted.getHeight());
		assertTrue(wide.isRecycled());
		fitted = CImage.FittingWindow(bitmap(100, 200), 100, 100, false);
		assertEquals(50, fitted.getWidth());
		assertEquals(100, fitted.getHeight());
	}

	@Test
	public void rotatesAndScales() {
		Bitmap rotated = CImage.rotate(bitmap(20, 10), 90, false);
		assertEquals(10, rotated.getWidth());
		assertEquals(20, rotated.getHeight());
		// A 90-degree turn makes 20x10 into 10x20, and the red corner moves from (0,0) to (9,0),
		// the top right.
		assertEquals(Color.RED, rotated.getPixel(9, 0));
		Bitmap scaled = CImage.scale(bitmap(20, 10), 0.5f, false);
		assertEquals(10, scaled.getWidth());
		assertEquals(5, scaled.getHeight());
	}

	@Test
	public void convertsColours() {
		int[] hsl = new int[3];
		CImage.RGB2HSL(0xFF0080, hsl);
		assertEquals(234, hsl[0]);
		int light = hsl[2];
		int back = CImage.HSL2ARGB(hsl);
		// Each channel of the round trip may differ by up to 2, which allows for rounding in the
		// conversion.
		assertEquals(0xFF, Color.red(back), 2);
		assertEquals(0x00, Color.green(back), 2);
		assertEquals(0x80, Color.blue(back), 2);
		CImage.RGB2HSL(0x808080, hsl);
		assertEquals(0, hsl[1]);
		// Grey has zero saturation, so its hue is reported as HSLUNDEFINED.
		assertEquals(CImage.HSLUNDEFINED, hsl[0]);
		CImage.RGB2HSL(CImage.bright(0xFF0080, 0.5f), hsl);
		assertTrue(hsl[2] < light);
		// A factor of 2 drives every channel to its top, giving opaque white.
		assertEquals(0xFFFFFFFF, CImage.bright(0xFF8080, 2f));
	}
}
