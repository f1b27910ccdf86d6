/*
 * Shows the splash layout while a background thread waits up to 1500 ms in 30 ms steps, then opens
 * MainActivity with no transition animation and finishes itself; touching the screen ends the wait
 * early.
 */
package com.alvonex.mmera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

public class Bootscreen extends Activity {
	/**
	 * Written by onTouchEvent on the UI thread and read by the splash thread, hence volatile.
	 */
	protected volatile boolean _active = true;
	protected int _splashTime = 1500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bootscreen);
		// thread for displaying the SplashScreen
		Thread splashthread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					while (_active && (waited < _splashTime)) {
						sleep(30);
						if (_active) {
							waited += 30;
						}
					}
				} catch (Exception e) {
				} finally {
					// The finally block runs whether the loop ends by timeout, by a touch or by an
					// exception, so MainActivity is started in each case.
					Intent intent = new Intent(Bootscreen.this,
							MainActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
					finish();
				}
			}
		};
		splashthread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		_active = false;
		return super.onTouchEvent(evt);
	}

}
