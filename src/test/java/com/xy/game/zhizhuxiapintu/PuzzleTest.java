/*
 * Drives MainActivity's puzzle on pic/circle.png: a 4-column grid of 24 shuffled pieces,
 * tap-to-swap moves and the win dialog. The tests read the private imageArray by reflection, where
 * slot k holds the number of the piece shown there. Setup idles the main looper so that work
 * posted during start has run before the grid is read.
 */
package com.xy.game.zhizhuxiapintu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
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
import org.robolectric.shadows.ShadowDialog;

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
		// Returns the array object itself, so later swaps show in it without reading it again.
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
			// Slot k sits at column k % 4, row k / 4. For example, k = 9 is column 1, row 2, so
			// left w and top 2h.
			assertEquals((k % 4) * w, piece.getLeft());
			assertEquals((k / 4) * h, piece.getTop());
			Bitmap b = bitmapOf(piece);
			// The piece in slot k must match the part of the tip picture at place order[k]. For
			// example, order[k] = 6 is column 2, row 1.
			int x = (order[k] % 4) * w, y = (order[k] / 4) * h;
			assertTrue(b.sameAs(Bitmap.createBitmap(picture, x, y, w, h)));
		}
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildCount());
	}

	private void tap(int row, int column) {
		// ImageLayout adds the children row by row, so child index row*4+column is that slot.
		grid.getChildAt(row * 4 + column).performClick();
	}

	// A selected piece shows a copy with a frame at its edge and the piece inside.
	private static void assertFramed(Bitmap piece, View v) {
		Bitmap shown = bitmapOf(v);
		assertNotEquals(piece.getPixel(0, 0), shown.getPixel(0, 0));
		// Checking at (5,5) needs the frame to be thinner than five pixels.
		assertEquals(piece.getPixel(5, 5), shown.getPixel(5, 5));
	}

	@Test
	public void tapsSelectMoveAndSwap() throws Exception {
		Bitmap first = bitmapOf(grid.getChildAt(0)), far = bitmapOf(grid.getChildAt(8)), next = bitmapOf(grid.getChildAt(9));
		int[] order = imageArray();
		int farPiece = order[8], nextPiece = order[9];
		tap(0, 0);
		assertFramed(first, grid.getChildAt(0));
		// Slot 8 is two rows below slot 0, not beside it, so this tap only moves the selection and
		// slot 0 shows its plain bitmap again.
		tap(2, 0);
		assertSame(first, bitmapOf(grid.getChildAt(0)));
		assertFramed(far, grid.getChildAt(8));
		// Slot 9 is beside slot 8, so this tap swaps the two pieces in the views and in
		// imageArray.
		tap(2, 1);
		assertSame(next, bitmapOf(grid.getChildAt(8)));
		assertSame(far, bitmapOf(grid.getChildAt(9)));
		assertEquals(nextPiece, order[8]);
		assertEquals(farPiece, order[9]);
	}

	@Test
	public void playedOutGameShowsDialog() throws Exception {
		int[] order = imageArray();
		// Brings piece s to slot s along its row, then up its column, leaving the slots before it alone.
		for (int s = 0; s < 24; s++) {
			int t = 0;
			while (order[t] != s)
				t++;
			// For example, piece 6 found at slot 13 is at row 3, column 1. It moves right to
			// column 2, then up to rows 2 and 1, ending in slot 6.
			int r = t / 4, c = t % 4;
			while (c != s % 4) {
				int nc = c < s % 4 ? c + 1 : c - 1;
				// Each call swaps neighbouring slots only, one step along a row or a column.
				swapByTaps(order, r, c, r, nc);
				c = nc;
			}
			for (; r > s / 4; r--)
				swapByTaps(order, r, c, r - 1, c);
		}
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	private void swapByTaps(int[] order, int r1, int c1, int r2, int c2) {
		tap(r1, c1);
		tap(r2, c2);
		boolean solved = true;
		for (int k = 0; k < 24; k++)
			solved &= order[k] == k;
		// A dialog must exist exactly when every piece is in place, so none may appear before the
		// last swap.
		assertEquals(solved, ShadowDialog.getLatestDialog() != null);
	}

	@Test
	public void holdingShowHidesGrid() {
		View show = activity.findViewById(R.id.btn_show);
		long now = SystemClock.uptimeMillis();
		// The down and up events share one time and the point (5,5); only the action differs.
		show.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.INVISIBLE, grid.getVisibility());
		show.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(View.VISIBLE, grid.getVisibility());
	}
}
