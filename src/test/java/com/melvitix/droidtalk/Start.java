/*
 * Runs as a JUnit test. Native graphics mode makes drawing produce real pixels, and the qualifiers
 * fix a 360 by 640 dp extra-high-density screen, so each run yields the same picture.
 */
package com.melvitix.droidtalk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: opens Activity_Main under Robolectric, its host here, with the
 * drawer open, and saves a picture of the window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws Exception {
		Activity_Main activity = Host.launch().get();
		// false opens the drawer without animation.
		activity.getMenuDrawer().openMenu(false);
		// Lets the section delay pass, so the content is drawn.
		Host.idle(activity);
		View window = activity.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 has no effect. The path is relative to
		// the working directory, and the target folder must already exist or FileOutputStream
		// throws.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Activity_Main is drawn in " + file.getAbsolutePath());
	}
}
