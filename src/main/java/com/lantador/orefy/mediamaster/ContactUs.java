/*
 * Shows a contact screen whose four buttons rate the app in the store, compose a feedback email,
 * search the store for more apps and share a store link, while its icons switch to other screens.
 * onCreate finds the views, registers this activity as their click listener and applies one asset
 * font. Each onResume builds a fresh banner ad. Every click goes through onClick by view id, and
 * both store intents pass through openStore so a device without a store app gets a toast rather
 * than a crash.
 */
package com.lantador.orefy.mediamaster;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ContactUs extends Activity implements View.OnClickListener {
	/**
	 * Holds only the banner from the latest onResume, since each resume makes a new one.
	 */
	private AdView adView;
	ImageView splashIcon;
	ImageView mainIcon;
	ImageView contactUsIcon;
	ImageView aboutIcon;
	Button rateButton;
    Button contactEmailButton;
    Button moreAppsButton;
    Button shareButton;
    
	TextView titleText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		//_____keep screen on___________________________
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// These fields and the listener calls below require the contactus layout to contain every
		// id with these view types.
		splashIcon = findViewById(R.id.contactussplash);
		mainIcon = findViewById(R.id.contactusmain);
		contactUsIcon = findViewById(R.id.contactuscontactus);
		aboutIcon = findViewById(R.id.contactusabout);
		
		splashIcon.setOnClickListener(this);
		mainIcon.setOnClickListener(this);
		contactUsIcon.setOnClickListener(this);
		aboutIcon.setOnClickListener(this);
		
		rateButton = findViewById(R.id.Button01);
	    contactEmailButton = findViewById(R.id.Button02);
	    moreAppsButton = findViewById(R.id.Button03);
	    shareButton = findViewById(R.id.Button04);
	    
	    titleText = findViewById(R.id.contactustitle);
	    
	    rateButton.setOnClickListener(this);
	    contactEmailButton.setOnClickListener(this);
	    moreAppsButton.setOnClickListener(this);
	    shareButton.setOnClickListener(this);
	    
	    // One typeface object is loaded from assets and shared by the four buttons and the title.
	    Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/khalaadsara.ttf") ;
	    rateButton.setTypeface(tf);
	    contactEmailButton.setTypeface(tf);
	    moreAppsButton.setTypeface(tf);
	    shareButton.setTypeface(tf);
	    titleText.setTypeface(tf);
	}
	//_______________________on Resume___
	@Override
	protected void onResume() {
	super.onResume();
	// A new BANNER-size ad view is created on every resume instead of reusing the earlier one.
	adView = new AdView(ContactUs.this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	RelativeLayout adContainer = findViewById(R.id.contactusadd);
	// The banner of an earlier resume gives way to the new one.
	adContainer.removeAllViews();
	adContainer.addView(adView);
	// loadAd starts the request, and the banner fills its container once an ad arrives.
	adView.loadAd(new AdRequest());
	}

	/**
	 * Back finishes this activity directly, without calling the default back handling.
	 */
	public void onBackPressed() {
		finish();
	}

	/**
	 * The contactuscontactus icon has no case here, so its clicks reach default and do nothing.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		
	    case R.id.Button01:
            // The market scheme needs an installed store app; without one, a toast says so.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lantador.orefy.mediamaster"));
            openStore(rateIntent);
            break;
        case R.id.Button02:
    		// MailTo.parse splits the mailto URI so getTo gives the bare recipient, which goes
    		// into the one-element array EXTRA_EMAIL expects.
    		MailTo mt = MailTo.parse("mailto:feedback@mail.example");
        	Intent sendIntent = new Intent(Intent.ACTION_SEND);
    	       sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {mt.getTo()});

    	       sendIntent.putExtra(Intent.EXTRA_TEXT, "");
    	       sendIntent.putExtra(Intent.EXTRA_SUBJECT, "فنون التعامل مع الناس - محمد العريفي : إرسال أقتراح أو تبليغ عن مشكلة");
    	       // The message/rfc822 type limits the chooser to apps that accept email messages.
    	       sendIntent.setType("message/rfc822");
 	       
    	       startActivity(Intent.createChooser(sendIntent, "إرسال بواسطة..."));
        	break;
        case R.id.Button03:
            // This uses the same openStore path as rating, so a missing store app gives the same
            // toast.
            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=mediamaster"));
            openStore(moreAppsIntent);
            break;
        case R.id.Button04:
            // Unlike the market links, the shared web store URL opens in any browser.
            String share="https://play.google.com/store/apps/details?id=com.lantador.orefy.mediamaster";

		       Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			  String to[] = {"من فضلك...أدخل بريدك الأليكتروني", ""};
			 
		       shareIntent .putExtra(android.content.Intent.EXTRA_EMAIL, to);
		       // the mail subject
		       shareIntent.putExtra(Intent.EXTRA_SUBJECT, "فنون التعامل مع الناس - محمد العريفي");
		       shareIntent .putExtra(Intent.EXTRA_TEXT, "مشاركة برنامج أعجبني....\n"+share);
		       // The text/plain type lets any app that accepts text receive the share, not only
		       // mail apps.
		       shareIntent.setType("text/plain");
		       startActivity(Intent.createChooser(shareIntent , "مشاركة بواسطة..."));
            break;
		case R.id.contactussplash:
			// Each navigation case starts its target and then finishes this screen, so Back from
			// the target does not return here.
			startActivity(new Intent(getBaseContext(),Splash.class));
			finish();
		break;
		case R.id.contactusmain:
			startActivity(new Intent(getBaseContext(),Main.class));
			finish();
			break;
		case R.id.contactusabout:
			startActivity(new Intent(getBaseContext(),About.class));
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Starts the given intent, and if no installed app handles it, catching
	 * ActivityNotFoundException keeps this screen open and shows a long toast instead.
	 */
	private void openStore(Intent storeIntent) {
		try {
			startActivity(storeIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "لا يوجد متجر تطبيقات على هذا الجهاز...", Toast.LENGTH_LONG).show();
		}
	}
}
