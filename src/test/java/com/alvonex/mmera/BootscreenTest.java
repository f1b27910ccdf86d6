/*
 * Checks the splash screen under Robolectric: left alone it starts MainActivity no sooner than
 * 1400 ms and then finishes, while a touch makes it hand on in under a second. Each test builds a
 * fresh Bootscreen after Host.setUp and polls for the started intent for up to 5 seconds.
 */
package com.alvonex.mmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BootscreenTest {
	private Bootscreen boot;
	private long begun;

	@Before
	public void start() {
		Host.setUp();
		// The splash thread starts at the end of onCreate.
		boot = Robolectric.buildActivity(Bootscreen.class).create().get();
		// The clock is read after create, so both time bounds are measured from a moment when the
		// splash is already running.
		begun = System.currentTimeMillis();
	}

	@Test
	public void splashHandsOnToMainActivityAfterItsTime() throws Exception {
		Intent started = Host.awaitStartedActivity(boot, 5000);
		assertTrue(System.currentTimeMillis() - begun >= 1400);
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(boot.isFinishing());
	}

	@Test
	public void touchEndsTheSplashEarly() throws Exception {
		long now = SystemClock.uptimeMillis();
		boot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Intent started = Host.awaitStartedActivity(boot, 5000);
		// A single down event is enough to end the splash; the test sends no up event.
		assertTrue(System.currentTimeMillis() - begun < 1000);
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
	}
}
