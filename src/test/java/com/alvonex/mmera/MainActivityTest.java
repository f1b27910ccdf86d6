/*
 * Drives MainActivity through Robolectric with native graphics, checking the start dialog,
 * playback, track stepping by buttons and swipes, volume, the Set As and Share dialogs, the
 * options menu, the player and wake lock across the lifecycle, and ad requests. Each test gets an
 * activity that start has already taken through setup, after Host.setUp has given MediaPlayer its
 * media info and registered the media provider. The helpers click, setAs and pick act on the UI
 * and then idle the main looper, so queued work has run before the assertions read state back
 * through shadows.
 */
package com.alvonex.mmera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() {
		Host.setUp();
		// setup() runs create, start, postCreate, resume and visible, so the start dialog and the
		// wake lock already exist when a test begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@Test
	public void startDialogShowsAtOnceAndItsCloseButtonDismissesIt() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.closeaboutdialog).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void mainScreenStartsOnTheFirstTrackAtHalfVolumeWithTheScreenKeptOn() {
		assertShows(0, "Man Of Steel", R.drawable.a01);
		assertEquals(50, activity.volume.getProgress());
		assertEquals(0.5f, shadowOf(activity.mp).getLeftVolume(), 0f);
		assertFalse(activity.mp.isPlaying());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void playButtonStartsTheTrackLoopingAndPausesIt() {
		click(R.id.play);
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
		assertEquals(R.drawable.pausebutton_ui, backgroundOf(R.id.play));
		click(R.id.play);
		assertFalse(activity.mp.isPlaying());
		assertEquals(R.drawable.playbutton_ui, backgroundOf(R.id.play));
	}

	@Test
	public void nextAndBackStepThroughTheTracksInARing() {
		// Stepping back from track 0 wraps round to index 12, and the new track starts playing
		// even though nothing played before.
		click(R.id.back);
		assertShows(12, "Gladiator", R.drawable.a03);
		assertTrue(activity.mp.isPlaying());
		assertTrue(activity.mp.isLooping());
		assertEquals(R.drawable.pausebutton_ui, backgroundOf(R.id.play));
		click(R.id.next);
		assertShows(0, "Man Of Steel", R.drawable.a01);
		click(R.id.next);
		assertShows(1, "Not Saving The World", R.drawable.a02);
		assertTrue(activity.mp.isPlaying());
	}

	@Test
	public void trackChangeReleasesTheOldPlayerPlayingOrPaused() {
		// Playing twice leaves a paused player; the three track changes below cover an old player
		// that is paused, one that is playing, and one that is playing while the audio service
		// reports music active.
		click(R.id.play);
		click(R.id.play);
		MediaPlayer paused = activity.mp;
		click(R.id.back);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
		click(R.id.play);
		paused = activity.mp;
		click(R.id.next);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
		MediaPlayer playing = activity.mp;
		musicActive();
		click(R.id.next);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
	}

	@Test
	public void swipeLeftGoesToTheNextTrackAndSwipeRightToThePrevious() {
		MediaPlayer idle = activity.mp;
		// Moving from x 200 to x 50 is a swipe to the left, which goes to the next track.
		swipe(200, 50);
		assertShows(1, "Not Saving The World", R.drawable.a02);
		assertTrue(activity.mp.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
		// This pauses the new track, so the right swipe is checked on a paused player.
		click(R.id.play);
		idle = activity.mp;
		swipe(50, 200);
		assertShows(0, "Man Of Steel", R.drawable.a01);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
		swipe(50, 200);
		assertShows(12, "Gladiator", R.drawable.a03);
	}

	@Test
	public void swipeWithNoHorizontalMoveDoesNothing() {
		MediaPlayer player = activity.mp;
		// Equal start and end x gives no horizontal move, so the very same player object must
		// remain.
		swipe(100, 100);
		assertShows(0, "Man Of Steel", R.drawable.a01);
		assertSame(player, activity.mp);
	}

	@Test
	public void volumeBarSetsThePlayingPlayersVolumeAndLaterTracksKeepIt() {
		click(R.id.play);
		musicActive();
		// A progress of 73 gives 0.73f on both channels; the 1e-6f tolerance allows for float
		// rounding.
		activity.volume.setProgress(73);
		assertEquals(0.73f, shadowOf(activity.mp).getLeftVolume(), 1e-6f);
		assertEquals(0.73f, shadowOf(activity.mp).getRightVolume(), 1e-6f);
		// The next track's player must start at 0.73f, so the level carries across track changes
		// instead of going back to the starting 0.5f.
		click(R.id.next);
		assertEquals(0.73f, shadowOf(activity.mp).getLeftVolume(), 1e-6f);
	}

	@Test
	public void volumeIsLeftAloneWhileNothingPlays() {
		// With nothing playing, moving the bar to 20 leaves both this player and the next track's
		// player at 0.5f.
		activity.volume.setProgress(20);
		assertEquals(0.5f, shadowOf(activity.mp).getLeftVolume(), 0f);
		click(R.id.next);
		assertEquals(0.5f, shadowOf(activity.mp).getLeftVolume(), 0f);
	}

	@Test
	public void setAsWallpaperSetsTheCurrentImageAtTheDisplaysSize() {
		click(R.id.next);
		setAs(0);
		Bitmap wallpaper = ((WallpaperShadow) Shadow.extract(
				WallpaperManager.getInstance(activity.getApplicationContext()))).bitmap;
		assertEquals(activity.screenwidth, wallpaper.getWidth());
		assertEquals(activity.screenheight, wallpaper.getHeight());
		// A pixel of the a02 drawable is compared with one of the wallpaper, showing the wallpaper
		// comes from the image of the track reached by next.
		Bitmap image = BitmapFactory.decodeResource(activity.getResources(), R.drawable.a02);
		assertEquals(image.getPixel(1, 1), wallpaper.getPixel(5, 5));
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsRingtoneSavesTheCurrentTrackAndMakesItTheDefault() throws IOException {
		File saved = new File("/sdcard/sounds/media/Hans Zimmer.mp3");
		File made = saved;
		// Walks up to the highest ancestor that does not exist yet, so the finally block removes
		// every directory the save created.
		while (made.getParentFile() != null && !made.getParentFile().exists())
			made = made.getParentFile();
		try {
			click(R.id.next);
			setAs(1);
			// Saving the same track twice must still leave exactly one media row for the file, as
			// the count of 1 below checks.
			setAs(1);
			assertArrayEquals(raw(R.raw.a02), read(saved));
			String ringtone = Settings.System.getString(activity.getContentResolver(),
					Settings.System.RINGTONE);
			// The ringtone setting holds a content Uri whose last segment is the row id; querying
			// it by the saved path must find that row, marked as a ringtone.
			try (Cursor row = activity.getContentResolver().query(Uri.parse(ringtone), null,
					MediaStore.MediaColumns.DATA + " = ?",
					new String[] { saved.getAbsolutePath() }, null)) {
				assertEquals(1, row.getCount());
				row.moveToFirst();
				assertEquals(Uri.parse(ringtone).getLastPathSegment(),
						row.getString(row.getColumnIndex(MediaStore.MediaColumns._ID)));
				assertEquals(1, row.getInt(row.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)));
			}
			assertEquals("Ringtone Set", ShadowToast.getTextOfLatestToast());
		} finally {
			delete(made);
		}
	}

	@Test
	public void shareViaCopiesTheImageOrTrackIntoTheCacheAndOpensAChooser() throws IOException {
		click(R.id.next);
		setAs(2);
		pick("Share:", 0);
		// Item 0 shares the image as image/jpeg and item 1 shares the track as audio/ogg; each
		// file must match its resource byte for byte.
		assertArrayEquals(raw(R.drawable.a02), read(sharedFile("image/jpeg")));
		setAs(2);
		pick("Share:", 1);
		assertArrayEquals(raw(R.raw.a02), read(sharedFile("audio/ogg")));
	}

	@Test
	public void optionsMenuOpensTheDevelopersStorePage() {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		activity.onOptionsItemSelected(menu.findItem(R.id.timer));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://play.google.com/store/search?q=exampledev", view.getDataString());
	}

	@Test
	public void pauseReleasesThePlayerAndResumeCarriesOnWhereItStopped() {
		click(R.id.play);
		musicActive();
		// Idling the looper for 5 seconds advances the clock, so the position read below reflects
		// time played.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		MediaPlayer before = activity.mp;
		int position = before.getCurrentPosition();
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
		controller.resume();
		// The looper is idled so any work queued by resume has run before the new player is
		// checked against the saved position.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(before, activity.mp);
		assertTrue(activity.mp.isPlaying());
		assertEquals(position, activity.mp.getCurrentPosition());
	}

	@Test
	public void pauseAndResumeLeaveAPlayerThatIsNotPlayingAlone() {
		MediaPlayer player = activity.mp;
		// A player that was never started survives pause and resume as the same object.
		controller.pause().resume();
		assertSame(player, activity.mp);
		assertFalse(player.isPlaying());
	}

	@Test
	public void backStopsTheMusicAndDestroyReleasesThePlayerAndTheWakeLock() {
		click(R.id.play);
		musicActive();
		// Back only stops the player; its release and the wake lock's release come with destroy,
		// reached here through pause and stop in lifecycle order.
		activity.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(activity.mp).getState());
		assertTrue(activity.isFinishing());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mp).getState());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void interstitialIsRequestedOnCreateLongPressAndBack() throws Exception {
		// The field is private, so reflection reads it; a different object after each long press
		// and after back shows a new interstitial was made each time.
		Field field = MainActivity.class.getDeclaredField("interstitial");
		field.setAccessible(true);
		Object created = field.get(activity);
		assertNotNull(created);
		activity.songnameview.performLongClick();
		Object longPressed = field.get(activity);
		assertNotSame(created, longPressed);
		activity.onBackPressed();
		assertNotSame(longPressed, field.get(activity));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Idling runs anything the click queued on the main looper before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void musicActive() {
		shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE))
				.setIsMusicActive(true);
	}

	private void swipe(float fromX, float toX) {
		View layout = activity.findViewById(R.id.mainlayout);
		long now = SystemClock.uptimeMillis();
		// Down and up share one time stamp and a y of 50, so the pair differs only in x.
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	/** Long-presses the track name and picks an item of the "Set As" dialog. */
	private void setAs(int which) {
		activity.songnameview.performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		pick("Set As ", which);
	}

	/** Picks an item of the latest dialog, checking its title. */
	private void pick(String title, int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Titles must match exactly, including the trailing space of "Set As ".
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(which);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The file that the started chooser shares, checking the intent that it wraps. */
	private File sharedFile(String type) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the SEND intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(type, send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream Uri's path is opened as a plain file path, so the copy in the cache is read
		// directly.
		return new File(stream.getPath());
	}

	private void assertShows(int track, String name, int image) {
		assertEquals(track, activity.currenttrack);
		assertEquals(name, activity.songnameview.getText().toString());
		// Exactly one child shows that a track change replaces the image instead of adding a new
		// one beside the old.
		assertEquals(1, activity.flipper.getChildCount());
		ImageView shown = (ImageView) activity.flipper.getChildAt(0);
		assertEquals(image, shadowOf(shown.getDrawable()).getCreatedFromResId());
	}

	private int backgroundOf(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private byte[] raw(int id) throws IOException {
		try (InputStream in = activity.getResources().openRawResource(id)) {
			return in.readAllBytes();
		}
	}

	private static byte[] read(File file) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			return in.readAllBytes();
		}
	}

	private static void delete(File file) {
		// Children are deleted first because File.delete fails on a directory that is not empty;
		// listFiles gives null for a plain file, which ends the recursion.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
