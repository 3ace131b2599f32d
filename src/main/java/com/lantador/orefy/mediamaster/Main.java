package com.lantador.orefy.mediamaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Start screen listing the four parts; picking one opens Interface for that part.
 */
public class Main extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ImageView splashIcon, mainIcon, contactUsIcon, aboutIcon;

	private AdView adView;

	// **************** Listview ***************
	private ListView listView;

	/** Titles of the parts shown in the list */
	static final String[] PART_TITLES = new String[] {"الجزء الأول", "الجزء الثاني",
			"الجزء الثالث", "الجزء الرابع" };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Keeps the display awake while this screen is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		listView = findViewById(R.id.listitems);
		listView.setAdapter(new MobileArrayAdapter(this, PART_TITLES));
		listView.setOnItemClickListener(this);
		listView.setSmoothScrollbarEnabled(true);

		splashIcon = findViewById(R.id.mainsplash);
		mainIcon = findViewById(R.id.mainmain);
		contactUsIcon = findViewById(R.id.aboutusmain);
		aboutIcon = findViewById(R.id.questionmain);
		splashIcon.setOnClickListener(this);
		mainIcon.setOnClickListener(this);
		contactUsIcon.setOnClickListener(this);
		aboutIcon.setOnClickListener(this);

	}

	// ******************** AD ************************
	@Override
	protected void onResume() {
		super.onResume();
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout adContainer = findViewById(R.id.mainadd);
		// The banner of an earlier resume gives way to the new one.
		adContainer.removeAllViews();
		adContainer.addView(adView);
		AdRequest request = new AdRequest();
		adView.loadAd(request);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/** Called when a click happens on any of the ImageView */
	@Override
	public void onClick(View v) {
		// The main icon has no case, so tapping it here does nothing.
		switch (v.getId()) {
		case R.id.questionmain:
			startActivity(new Intent(getBaseContext(), About.class));
			this.finish();
			break;

		case R.id.aboutusmain:
			startActivity(new Intent(getBaseContext(), ContactUs.class));
			this.finish();
			break;

		case R.id.mainsplash:
			startActivity(new Intent(getBaseContext(), Splash.class));
			this.finish();
			break;

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Whenever an item in the ListView is clicked, the user is navigated
		// to a new interface with that Item Clicked
		Intent intent = new Intent(this, Interface.class);
		/** Passes the selected item's title and position to Interface */
		intent.putExtra("name", PART_TITLES[position]);
		// Interface reads only "position" and uses it to index its own Title and URL arrays.
		// PART_TITLES must therefore keep the same order and length as those arrays.
		intent.putExtra("position", position);
		/** Starts new Interface activity */
		startActivity(intent);
	}

}
