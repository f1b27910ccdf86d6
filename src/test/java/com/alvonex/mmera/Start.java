// The start: runs the app in its host as a launcher would. Bootscreen's own splash thread hands
// on to MainActivity; both screens are written as PNGs into target/screens/.
// Run with: mvn -B test -Dtest=Start
package com.alvonex.mmera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Host.setUp();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity boot = Robolectric.buildActivity(Bootscreen.class, launch).setup().get();
		write("bootscreen", boot, null);

		Intent started = Host.awaitStartedActivity(boot, 5000);
		Activity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		write("main", main, ShadowDialog.getLatestDialog());
		System.out.println("Track shown: "
				+ ((TextView) main.findViewById(R.id.audioclipname)).getText());
	}

	/** Draws the activity's window, and the dialog's window centred over it, into a PNG. */
	private static void write(String name, Activity activity, Dialog dialog) throws IOException {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		decor.draw(canvas);
		if (dialog != null) {
			View window = dialog.getWindow().getDecorView();
			canvas.translate((decor.getWidth() - window.getWidth()) / 2f,
					(decor.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written: " + file.getAbsolutePath());
	}
}
