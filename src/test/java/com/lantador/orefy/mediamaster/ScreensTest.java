/*
 * Walks the app's navigation with Robolectric: the launcher intent through Splash to Main, Main's
 * part list into Interface, every screen's icon row, ContactUs's store, mail and share intents,
 * the About text and the ad banners. Started activities are not really launched. Each check reads,
 * through next(), the intent the screen recorded and, where needed, builds the target screen from
 * it.
 */
package com.lantador.orefy.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Removes and returns the oldest intent the activity started that has not been read yet; null
	 * when nothing was started.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Interface needs a position extra, so every screen gets the same intent with position 1.
	 */
	private static Activity open(Class<? extends Activity> screen) {
		Intent intent = new Intent().putExtra("position", 1);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void start() {
		// Resolves the manifest's launcher activity, which must be Splash.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lantador.orefy.mediamaster");
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
		// Idling exactly SPLASH_TIME fires the delayed task.
		ShadowLooper.idleMainLooper(Splash.SPLASH_TIME, TimeUnit.MILLISECONDS);
		Intent main = next(splash);
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ListView list = Robolectric.buildActivity(Main.class, main).setup().get().findViewById(R.id.listitems);
		assertEquals(4, list.getAdapter().getCount());
		// Only the count is asserted; the titles are printed so they can be inspected.
		System.out.println("Main shows: " + list.getAdapter().getItem(0) + ", " + list.getAdapter().getItem(1)
				+ ", " + list.getAdapter().getItem(2) + ", " + list.getAdapter().getItem(3));
	}

	@Test
	public void partListOpensThePart() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		ListView list = main.findViewById(R.id.listitems);
		// Counts the rows that were laid out, so all four must fit on the test screen.
		assertEquals(4, list.getChildCount());
		assertEquals(Main.PART_TITLES[2], ((TextView) list.getChildAt(2)).getText().toString());
		// Clicking row 2 must start Interface with position 2, which then shows the same title.
		list.performItemClick(list.getChildAt(2), 2, 2);

		Intent part = next(main);
		assertEquals(Interface.class.getName(), part.getComponent().getClassName());
		assertEquals(2, part.getIntExtra("position", -1));
		Interface screen = Robolectric.buildActivity(Interface.class, part).setup().get();
		assertEquals(Main.PART_TITLES[2], ((TextView) screen.findViewById(R.id.titleinterface)).getText().toString());
	}

	@Test
	public void navigationIconsOpenTheirScreens() {
		// Each row gives the screen, the icon id and the screen expected to start. null means the
		// icon must start nothing and leave the screen open.
		Object[][] taps = {
				{Main.class, R.id.mainsplash, Splash.class}, {Main.class, R.id.aboutusmain, ContactUs.class},
				{Main.class, R.id.questionmain, About.class}, {Main.class, R.id.mainmain, null},
				{Interface.class, R.id.splashinterface, Splash.class}, {Interface.class, R.id.maininterface, Main.class},
				{Interface.class, R.id.aboutusinterface, ContactUs.class},
				{Interface.class, R.id.questioninterface, About.class},
				{ContactUs.class, R.id.contactussplash, Splash.class}, {ContactUs.class, R.id.contactusmain, Main.class},
				{ContactUs.class, R.id.contactusabout, About.class}, {ContactUs.class, R.id.contactuscontactus, null},
				{About.class, R.id.aboutsplash, Splash.class}, {About.class, R.id.aboutmain, Main.class},
				{About.class, R.id.aboutcontactus, ContactUs.class}, {About.class, R.id.aboutabout, null}};
		for (Object[] tap : taps) {
			@SuppressWarnings("unchecked")
			Activity screen = open((Class<? extends Activity>) tap[0]);
			screen.findViewById((Integer) tap[1]).performClick();
			Intent started = next(screen);
			// Names the failing row in the assert messages.
			String where = tap[0] + " icon " + tap[1];
			if (tap[2] == null) {
				assertEquals(where, null, started);
				assertEquals(where, false, screen.isFinishing());
			} else {
				assertEquals(where, ((Class<?>) tap[2]).getName(), started.getComponent().getClassName());
				assertTrue(where, screen.isFinishing());
			}
		}
		// Back on Main and on ContactUs must finish them.
		for (Class<? extends Activity> screen : new Class[] {Main.class, ContactUs.class}) {
			Activity activity = open(screen);
			activity.onBackPressed();
			assertTrue(screen.getName(), activity.isFinishing());
		}
	}

	@Test
	public void contactUsButtonsStartTheirIntents() {
		Activity contact = open(ContactUs.class);
		contact.findViewById(R.id.Button01).performClick();
		Intent rate = next(contact);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=com.lantador.orefy.mediamaster"), rate.getData());

		contact.findViewById(R.id.Button02).performClick();
		// The mail intent is wrapped in a chooser, so it is read from EXTRA_INTENT.
		Intent mail = next(contact).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("فنون التعامل مع الناس"));

		contact.findViewById(R.id.Button03).performClick();
		assertEquals(Uri.parse("market://search?q=mediamaster"), next(contact).getData());

		contact.findViewById(R.id.Button04).performClick();
		Intent chooser = next(contact);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("\nhttps://play.google.com/store/apps/details?id=com.lantador.orefy.mediamaster"));
		// None of the four buttons may close ContactUs.
		assertEquals(false, contact.isFinishing());

		// Without a store app, rate and more apps say so.
		shadowOf(contact.getApplication()).checkActivities(true);
		contact.findViewById(R.id.Button01).performClick();
		contact.findViewById(R.id.Button03).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void aboutOpensFromMain() {
		Activity main = open(Main.class);
		main.findViewById(R.id.questionmain).performClick();
		Activity about = Robolectric.buildActivity(About.class, next(main)).setup().get();
		TextView text = about.findViewById(R.id.abouttext);
		assertEquals(about.getString(R.string.about_text), text.getText().toString());
		assertTrue(text.isShown());
	}

	@Test
	public void screensAddABannerOnResume() {
		// Each pair is an index into classes and the id of that screen's banner container.
		int[][] screens = {{0, R.id.mainadd}, {1, R.id.interfaceadd}, {2, R.id.contactusadd}};
		Class<?>[] classes = {Main.class, Interface.class, ContactUs.class};
		for (int[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<? extends Activity>) classes[screen[0]],
					new Intent().putExtra("position", 1)).setup().pause().resume().get();
			ViewGroup banner = activity.findViewById(screen[1]);
			assertEquals(1, banner.getChildCount());
			assertTrue(banner.getChildAt(0) instanceof AdView);
			assertTrue(banner.getChildAt(0).isShown());
		}
	}
}
