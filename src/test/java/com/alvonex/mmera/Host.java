// What the host, Robolectric, needs before the app runs in it, shared by the tests and the start:
// media info for MediaPlayer, the media store stand-in, and a wait for the splash to hand on.
package com.alvonex.mmera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

final class Host {

	static void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	/** Idles the main looper in short real sleeps until the activity has started another one. */
	static Intent awaitStartedActivity(Activity activity, long timeoutMillis)
			throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null)
				return started;
			Thread.sleep(10);
		}
		return null;
	}
}
