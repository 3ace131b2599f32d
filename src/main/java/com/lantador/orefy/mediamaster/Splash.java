/*
 * Posts a delayed task to a main-thread handler. After SPLASH_TIME the task starts Main and
 * finishes Splash, so back does not return here.
 */
package com.lantador.orefy.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the app's title for a moment, then opens Main and closes itself.
 */
public class Splash extends Activity {
	/** How long the title stays on screen, in milliseconds */
	static final int SPLASH_TIME = 2000;

	/**
	 * Created while the activity is constructed on the main thread, so posted tasks run on the UI
	 * looper.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		handler.postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(getBaseContext(), Main.class));
				finish();
			}
		}, SPLASH_TIME);
	}
}
