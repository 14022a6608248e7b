/*
 * Robolectric test that starts the app the way the system does and draws the resulting window into
 * a PNG. The start helper is shared with MainActivityTest, so those tests also go through the
 * manifest's launcher entry rather than naming MainActivity directly.
 */
package com.camera.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, through the manifest's launcher activity, and saves a picture of
 * its screen to target/screen.png: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent's component names the launcher activity; asSubclass fails at once if
		// that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start and resume and makes the activity visible, so its views are
		// laid out before anyone measures them.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void screen() throws Exception {
		View screen = start().getWindow().getDecorView();
		// Native graphics mode makes drawing produce real pixels, and the bitmap takes the decor
		// view's laid-out size.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
