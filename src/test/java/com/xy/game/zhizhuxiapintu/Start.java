package com.xy.game.zhizhuxiapintu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the launcher from the package's launch intent, a tap on the
 * first picture, then the puzzle it starts. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher comes from the manifest's launch intent and must be the chooser, or the
		// cast fails.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ChoosePicActivity chooser = (ChoosePicActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		// Item 0 is the first picture listed in the assets.
		shadowOf(chooser.getListView()).performItemClick(0);
		Intent puzzle = shadowOf(chooser).getNextStartedActivity();
		System.out.println("Starting " + puzzle.getComponent().getShortClassName() + " with " + puzzle.getStringExtra("path"));
		// The puzzle starts with the intent the chooser built, so its path extra arrives just as
		// in the app.
		assertNotNull(Robolectric.buildActivity(MainActivity.class, puzzle).setup().get());
	}
}
