/*
 * Checks MyPro's asset helpers against the two images in the pic folder. It also checks that a
 * CDebug start and stop pair prints one line with the label in brackets and the elapsed time.
 */
package com.xy.game.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MyProTest {

	@Test
	public void listsAndReadsAssets() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] files = MyPro.getAssetsFile("pic", app.getAssets());
		assertArrayEquals(new String[] { "pic/circle.png", "pic/square.png" }, files);
		// Compares with the file read straight from src/main/assets, so the helper must return its
		// bytes unchanged.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets", files[1])),
				MyPro.getBytesFromAssets(files[1], app));
	}

	@Test
	public void printsTimeUsed() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The finally block restores System.out even if a CDebug call throws.
		System.setOut(new PrintStream(buf, true));
		try {
			CDebug.startCount();
			CDebug.stopCount("load");
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().matches("\\[load\\]time used=\\d+\\s*"));
	}
}
