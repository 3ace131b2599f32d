/*
 * Drives Interface's download button against a local HTTP server and checks the saved file,
 * dialogs, toasts and playback that follow. The server builds each body from the request path,
 * counts requests and, while dropped is set, cuts the response short. AsyncTask work is queued in
 * background instead of running. Each test therefore calls download() first and then
 * finishDownload(), which runs the transfer on the test thread and idles the main looper to
 * deliver the results. The shadow player has a duration for each saved-file path, so playing a
 * saved copy can be told apart by its data source and length.
 */
package com.lantador.orefy.mediamaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The parts' host, media.example, points at this machine through the test JVM's hosts file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * Duration in milliseconds that the shadow player reports for every saved copy;
	 * assertSavedCopyPlays checks it to prove the local file is the one playing.
	 */
	static final int SAVED_LENGTH = 90000;

	HttpServer server;
	/**
	 * Tests assert that this is 0 to show that no network request was made.
	 */
	final AtomicInteger requests = new AtomicInteger();
	/**
	 * volatile because the server's handler thread reads it while the test thread sets it.
	 */
	volatile boolean dropped;
	/**
	 * Holds queued background runnables until finishDownload runs them; nothing downloads before
	 * that call.
	 */
	final List<Runnable> background = new ArrayList<>();
	Interface screen;
	MediaPlayer player;

	/**
	 * Each path gives distinct bytes. For "/audio/2.mp3" the line is 15 + 12 + 1 = 28 ASCII bytes,
	 * and 500 repeats make 14000 bytes.
	 */
	static byte[] served(String path) {
		return ("audio bytes of " + path + "\n").repeat(500).getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The expected save location: a fixed Arabic-named folder under external storage, with
	 * Interface.Title[pos] as the file name.
	 */
	static File saved(int pos) {
		return new File(Environment.getExternalStorageDirectory() + "/فنون التعامل مع الناس/" + Interface.Title[pos] + ".mp3");
	}

	@Before
	public void setUp() throws Exception {
		// Port 80 on loopback, so plain http addresses for the parts' host reach this server. A
		// backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/audio/", exchange -> {
			requests.incrementAndGet();
			byte[] body = served(exchange.getRequestURI().getPath());
			// A length of 0 makes the server use chunked encoding. Throwing before close leaves
			// the chunked body unterminated, so the client sees a truncated stream instead of a
			// complete one.
			exchange.sendResponseHeaders(200, dropped ? 0 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			if (dropped) {
				out.flush();
				throw new IOException("the connection drops before the response ends");
			}
			out.close();
		});
		server.start();
		// The task's background work runs when the test lets it; its results wait for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		// Keeps the most recently created player, which is the one the screen uses.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> player = mp);
		// Registers a duration for each saved-file path; the server's own addresses get no media
		// info here.
		for (int pos = 0; pos < 4; pos++) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved(pos).getPath()),
					new ShadowMediaPlayer.MediaInfo(SAVED_LENGTH, 0));
		}
		// Every test starts on position 1, whose server path is /audio/2.mp3.
		screen = Robolectric.buildActivity(Interface.class, new Intent().putExtra("position", 1)).setup().get();
	}

	@After
	public void tearDown() {
		// stop(0) releases port 80 at once so the next test's setUp can bind it again.
		server.stop(0);
	}

	void download() {
		screen.findViewById(R.id.download).performClick();
	}

	/**
	 * Clearing the list keeps a later call from repeating a download that has already run.
	 */
	void finishDownload() {
		for (Runnable work : background) {
			work.run();
		}
		background.clear();
		ShadowLooper.idleMainLooper();
	}

	void assertSavedCopyPlays(int pos) throws Exception {
		assertArrayEquals(served("/audio/" + (pos + 1) + ".mp3"), Files.readAllBytes(saved(pos).toPath()));
		// The latest dialog is the progress dialog that download() showed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("تم تحميل الملف الصوتي بنجاح....", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isPlaying());
		assertEquals(SAVED_LENGTH, player.getDuration());
		assertEquals(DataSource.toDataSource(saved(pos).getPath()), shadowOf(player).getDataSource());
	}

	@Test
	public void downloadSavesThePartAndPlaysIt() throws Exception {
		download();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		finishDownload();
		assertSavedCopyPlays(1);
	}

	@Test
	public void aSavedCopyIsOnlyReplacedOnYes() throws Exception {
		// An existing copy makes download() ask before overwriting.
		saved(1).getParentFile().mkdirs();
		Files.write(saved(1).toPath(), "old copy".getBytes(StandardCharsets.UTF_8));
		download();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(alert.isShowing());
		assertEquals("old copy", new String(Files.readAllBytes(saved(1).toPath()), StandardCharsets.UTF_8));
		// Answering no must leave the old bytes and make no request.
		assertEquals(0, requests.get());

		download();
		// Idling after the yes click lets the task start. Its queued background work then runs in
		// finishDownload.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		finishDownload();
		assertSavedCopyPlays(1);
	}

	@Test
	public void cancelHidesTheDialogAndPlaysNothing() throws Exception {
		download();
		Dialog progress = ShadowDialog.getLatestDialog();
		((AlertDialog) progress).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(progress.isShowing());
		// Cancelling only hides the dialog. The queued work still writes all 14000 bytes, but no
		// success toast or playback follows.
		finishDownload();
		assertEquals(served("/audio/2.mp3").length, saved(1).length());
		assertNull(ShadowToast.getLatestToast());
		assertFalse(player.isPlaying());

		// The next part's download is not cancelled.
		screen.findViewById(R.id.btnForward).performClick();
		download();
		finishDownload();
		assertSavedCopyPlays(2);
	}

	@Test
	public void aDroppedConnectionKeepsNoCopy() {
		dropped = true;
		download();
		finishDownload();
		// The partial file must be gone after the failure toast.
		assertFalse(saved(1).exists());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("تعذر تحميل الملف الصوتي"));
		assertFalse(player.isPlaying());
	}

	@Test
	public void offlineAsksForAConnection() {
		// With no active network AppStatus.isOnline is false, so the download stops before any
		// request.
		shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		download();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("من فضلك تأكد من أتصالك بالأنترنت قبل بدأ التحميل"));
		assertEquals(0, requests.get());
		assertFalse(saved(1).exists());
	}
}
