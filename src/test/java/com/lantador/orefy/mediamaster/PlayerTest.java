/*
 * Checks Interface's streaming player on the four part URLs; each URL gets a shadow MediaPlayer
 * with a duration the test registers. Tests open a part, tap buttons and advance the main looper's
 * simulated clock, which moves playback on and runs the screen's periodic updates. They then
 * compare labels, seek bar progress, background drawables and enabled states. The create listener
 * keeps only the newest player, so a test that switches parts saves the earlier one first to check
 * that it was released.
 */
package com.lantador.orefy.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/** Part 1 lasts an hour, 2 minutes and 5 seconds, the others 3:20 */
	static final String[] URLS = {"http://media.example/audio/1.mp3", "http://media.example/audio/2.mp3",
			"http://media.example/audio/3.mp3", "http://media.example/audio/4.mp3"};
	/**
	 * The screen shows LONG as "1:2:05": hours first, minutes unpadded, seconds padded to two
	 * digits.
	 */
	static final int LONG = 3725000, SHORT = 200000;

	Interface screen;
	MediaPlayer player;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
			player = mp;
			// As on a device, a call in the wrong state throws.
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		});
		for (int i = 0; i < URLS.length; i++) {
			// These URLs must match the addresses Interface streams from, or the shadow players
			// have no duration for them.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URLS[i]),
					new ShadowMediaPlayer.MediaInfo(i == 0 ? LONG : SHORT, 0));
		}
	}

	Interface open(int position) {
		screen = Robolectric.buildActivity(Interface.class, new Intent().putExtra("position", position)).setup().get();
		return screen;
	}

	/**
	 * Idling after the click lets posted work, such as prepare callbacks and progress updates, run
	 * before the asserts.
	 */
	void tap(int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Identifies a view's background by the drawable resource it came from, which the screen swaps
	 * to show state.
	 */
	int look(int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	static void idle(int seconds) {
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	/**
	 * Skip buttons are enabled only while playing; when disabled they show the pressed drawables.
	 */
	void assertSkipButtons(boolean enabled) {
		assertEquals(enabled, screen.findViewById(R.id.fffwddd).isEnabled());
		assertEquals(enabled, screen.findViewById(R.id.bbbwddd).isEnabled());
		assertEquals(enabled ? R.drawable.btn_fforward : R.drawable.img_btn_fforward_pressed, look(R.id.fffwddd));
		assertEquals(enabled ? R.drawable.btn_bbackward : R.drawable.img_btn_bbackward_pressed, look(R.id.bbbwddd));
	}

	@Test
	public void playPauseResumeWithProgress() {
		open(0);
		assertSkipButtons(false);
		tap(R.id.btn_play);
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.btn_pause, look(R.id.btn_play));
		assertSkipButtons(true);

		idle(65);
		SeekBar seekBar = screen.findViewById(R.id.seekBar);
		assertEquals("1:05", text(R.id.songCurrentDurationLabel));
		assertEquals("1:2:05", text(R.id.songTotalDurationLabel));
		// Progress is a whole percentage: 65000 * 100 / 3725000 = 1.74, truncated to 1.
		assertEquals(65000 * 100 / LONG, seekBar.getProgress());
		// Reads the screen's listener from MediaPlayer's private field so a buffering update can
		// be sent by hand.
		MediaPlayer.OnBufferingUpdateListener buffering =
				ReflectionHelpers.getField(player, "mOnBufferingUpdateListener");
		buffering.onBufferingUpdate(player, 40);
		// 40 percent buffered maps directly to secondary progress.
		assertEquals(40, seekBar.getSecondaryProgress());

		tap(R.id.btn_play);
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.btn_play, look(R.id.btn_play));
		assertSkipButtons(false);
		int paused = player.getCurrentPosition();
		idle(10);
		// While paused, ten seconds of clock time must not move the position.
		assertEquals(paused, player.getCurrentPosition());
		assertEquals("1:05", text(R.id.songCurrentDurationLabel));

		tap(R.id.btn_play);
		assertTrue(player.isPlaying());
		assertSkipButtons(true);
		idle(60);
		// Resuming continues from 1:05, so 60 more seconds show 2:05, not 2:15.
		assertEquals("2:05", text(R.id.songCurrentDurationLabel));
	}

	@Test
	public void offlineAsksForAConnection() {
		Context context = open(1);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(R.id.btn_play);
		assertFalse(player.isPlaying());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("من فضلك تأكد من أتصالك بالأنترنت"));
		assertEquals(R.drawable.btn_play, look(R.id.btn_play));
	}

	@Test
	public void skipJumpsFifteenSecondsWithinTheTrack() {
		open(1);
		tap(R.id.btn_play);
		idle(5);
		// Skipping back 15 s from 5 s stops at 0 instead of going negative.
		tap(R.id.bbbwddd);
		assertEquals(0, player.getCurrentPosition());
		tap(R.id.fffwddd);
		tap(R.id.fffwddd);
		// Two forward skips from 0 reach 30000 ms.
		assertEquals(30000, player.getCurrentPosition());
		tap(R.id.bbbwddd);
		assertEquals(15000, player.getCurrentPosition());
		// The position is now 15000 + 180000 = 195000 ms. A forward skip would reach 210000, past
		// the 200000 ms length, so the seek stops at the duration. The looper is not idled
		// afterwards, so the seek is still pending on the shadow.
		idle(180);
		MediaPlayer playing = player;
		screen.findViewById(R.id.fffwddd).performClick();
		assertEquals(SHORT, shadowOf(playing).getPendingSeek());
	}

	@Test
	public void touchingTheSeekBarSeeks() {
		open(1);
		tap(R.id.btn_play);
		SeekBar seekBar = screen.findViewById(R.id.seekBar);
		// Touches the middle of the track between the paddings, which the bar maps to 50 percent,
		// or 100000 ms of a SHORT part.
		float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * 0.5f;
		long now = SystemClock.uptimeMillis();
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
		ShadowLooper.idleMainLooper();
		assertEquals(50, seekBar.getProgress());
		assertEquals(SHORT / 2, player.getCurrentPosition());
	}

	@Test
	public void nextAndPreviousStepThroughTheParts() {
		open(0);
		View back = screen.findViewById(R.id.btnBackward), forward = screen.findViewById(R.id.btnForward);
		assertFalse(back.isEnabled());
		// On the first part, back is disabled and shows its pressed drawable.
		assertEquals(R.drawable.img_btn_backward_pressed, look(R.id.btnBackward));
		tap(R.id.btn_play);
		MediaPlayer playing = player;
		for (int pos = 1; pos <= 3; pos++) {
			tap(R.id.btnForward);
			assertEquals(Interface.Title[pos], text(R.id.titleinterface));
			assertTrue(back.isEnabled());
			assertEquals(pos < 3, forward.isEnabled());
		}
		// Moving to another part released the player that was playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertEquals(R.drawable.img_btn_forward_pressed, look(R.id.btnForward));
		assertEquals(R.drawable.btn_backward, look(R.id.btnBackward));
		// Nothing plays after switching parts, so the skip buttons are off.
		assertSkipButtons(false);

		tap(R.id.btn_play);
		// Playing now uses a new player on part 4's URL, shown by its SHORT duration.
		assertEquals(SHORT, player.getDuration());
		for (int pos = 2; pos >= 0; pos--) {
			tap(R.id.btnBackward);
			assertEquals(Interface.Title[pos], text(R.id.titleinterface));
			assertTrue(forward.isEnabled());
			assertEquals(pos > 0, back.isEnabled());
		}
		assertEquals(R.drawable.btn_forward, look(R.id.btnForward));
		assertEquals(R.drawable.img_btn_backward_pressed, look(R.id.btnBackward));
		tap(R.id.btn_play);
		// Back on part 1, play builds a player for the first URL again, shown by the LONG
		// duration.
		assertEquals(LONG, player.getDuration());
	}

	@Test
	public void theTracksEndResetsTheScreen() {
		open(2);
		tap(R.id.btn_play);
		idle(100);
		assertEquals("1:40", text(R.id.songCurrentDurationLabel));
		// 100 + 101 s passes the 200 s end. Completion must reset both labels, the progress and
		// the play icon.
		idle(101);
		assertFalse(player.isPlaying());
		assertEquals("0:00", text(R.id.songCurrentDurationLabel));
		assertEquals("0:00", text(R.id.songTotalDurationLabel));
		assertEquals(0, ((SeekBar) screen.findViewById(R.id.seekBar)).getProgress());
		assertEquals(R.drawable.btn_play, look(R.id.btn_play));
		// Play after completion starts the part again.
		tap(R.id.btn_play);
		assertTrue(player.isPlaying());
	}

	@Test
	public void leavingThePartStopsItsAudio() {
		open(3);
		tap(R.id.btn_play);
		MediaPlayer playing = player;
		// The main icon must release the player and finish the screen; the back button below must
		// do the same.
		tap(R.id.maininterface);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertTrue(screen.isFinishing());

		open(3);
		tap(R.id.btn_play);
		playing = player;
		screen.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
		assertTrue(screen.isFinishing());
	}
}
