/*
 * Shows the about layout and sends its four icons to one click handler. The splash, main and
 * contact-us icons each start their screen and then finish this one, so About is not left in the
 * back stack behind them.
 */
package com.lantador.orefy.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Tells what the app offers; its icons open the other screens the way ContactUs does.
 */
public class About extends Activity implements View.OnClickListener {
	ImageView splashIcon, mainIcon, contactUsIcon, aboutIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		splashIcon = findViewById(R.id.aboutsplash);
		mainIcon = findViewById(R.id.aboutmain);
		contactUsIcon = findViewById(R.id.aboutcontactus);
		aboutIcon = findViewById(R.id.aboutabout);
		splashIcon.setOnClickListener(this);
		mainIcon.setOnClickListener(this);
		contactUsIcon.setOnClickListener(this);
		aboutIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The about icon has no case, so tapping it here does nothing.
		switch (v.getId()) {
		case R.id.aboutsplash:
			startActivity(new Intent(getBaseContext(), Splash.class));
			// Without finish() each icon tap would stack another copy of the screen behind the new
			// one.
			finish();
			break;
		case R.id.aboutmain:
			startActivity(new Intent(getBaseContext(), Main.class));
			finish();
			break;
		case R.id.aboutcontactus:
			startActivity(new Intent(getBaseContext(), ContactUs.class));
			finish();
			break;
		}
	}
}
