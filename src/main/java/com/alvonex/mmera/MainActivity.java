/*
 * Plays one looping track at a time from a fixed list of raw audio resources, with a matching
 * image in a view flipper and its title in a text view. currenttrack is the shared index into the
 * parallel arrays of sound ids, image ids and titles; back, next and horizontal swipes release the
 * player, wrap that index and create a new player at the stored volume, while play only toggles
 * the existing player. onPause stops a playing player and onResume rebuilds it at the saved
 * position. A long press on the title offers wallpaper, ringtone and share actions, and
 * interstitial ads are requested at several points.
 */
package com.alvonex.mmera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements View.OnTouchListener,
		AdListener {

	int screenwidth;
	int screenheight;

	/**
	 * X coordinate recorded on ACTION_DOWN and compared with the X of ACTION_UP to pick the swipe
	 * direction.
	 */
	private float downXValue;

	TextView songnameview;
	ImageView iv;
	ViewFlipper flipper;
	Button play, next, back;
	MediaPlayer mp;
	SeekBar volume;
	PowerManager.WakeLock mainlock;
	PowerManager powermanager;
	AudioManager manager;

	int volumevalue;

	/**
	 * Volume given to every newly created player, as a 0.0 to 1.0 fraction of the seek bar's 0 to
	 * 100 progress.
	 */
	float finalvolumevalue;

	/**
	 * Indexes songidlist, ImageList and songnamelist together, so the three arrays must keep the
	 * same length; the wrap-around in back, next and onTouch keeps it between 0 and length - 1.
	 */
	int currenttrack;

	Integer[] songidlist;
	String[] songnamelist;
	Integer[] ImageList;

	/**
	 * Playback position in milliseconds, saved by onPause and restored by onResume.
	 */
	int currentposition;

	/**
	 * Set only when onPause stopped and released a playing player, telling onResume to build a
	 * replacement; a player paused with the play button is left alone and this stays false.
	 */
	boolean pausedone;

	boolean ispaused;

	AboutDialog instruction_dialog;

	/**
	 * Lets the first onResume after onCreate skip rebuilding, since onCreate has already created
	 * the player.
	 */
	boolean hasoncreatebeencalled = false;

	private static final String AdMob_Ad_Unit_full = "YOUR_ADMOB_AD_UNIT_ID";

	private InterstitialAd interstitial;

	/**
	 * Each call builds a fresh interstitial and replaces the field, so the identity check in
	 * onReceiveAd shows only the ad from the latest request.
	 */
	private void doAdMobFull() {
		interstitial = new InterstitialAd(this, AdMob_Ad_Unit_full); // Create
																		// interstititial
																		// ad
		AdRequest adRequest = new AdRequest(); // Create ad request
		interstitial.loadAd(adRequest); // Begin loading interstitial
		interstitial.setAdListener(this); // Set the listener to this activity
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		doAdMobFull();

		iv = null;
		iv = new ImageView(this);

		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		screenheight = display.getHeight();
		screenwidth = display.getWidth();

		// Constructing the dialog shows it, so the about dialog appears on every onCreate; the
		// reference is not kept.
		@SuppressWarnings("unused")
		AboutDialog showdialog = new AboutDialog(this);

		songidlist = new Integer[] { R.raw.a01, R.raw.a02, R.raw.a03,
				R.raw.a04, R.raw.a05, R.raw.a06, R.raw.a07, R.raw.a08,
				R.raw.a09, R.raw.a10, R.raw.a11, R.raw.a12, R.raw.a13 };

		// Thirteen entries to match songidlist, cycling through five drawables: index 5 shows a01
		// again, as does index 10.
		ImageList = new Integer[] { R.drawable.a01, R.drawable.a02,
				R.drawable.a03, R.drawable.a04, R.drawable.a05, R.drawable.a01,
				R.drawable.a02, R.drawable.a03, R.drawable.a04,
				R.drawable.a05, R.drawable.a01, R.drawable.a02, R.drawable.a03 };

		songnamelist = new String[] { "Man Of Steel",
				"Not Saving The World", "We Ride Really",
				"Hans Zimmer", "Time", "The Medallion Calls",
				"The Dark Knight", "Rise", "Requiem for a dream",
				"Nick And Masa", "Inception", "Hoist The Colors",
				"Gladiator" };

		currentposition = 0;

		currenttrack = 0;

		// Queried through isMusicActive before stopping players or changing volume.
		manager = (AudioManager) getSystemService(AUDIO_SERVICE);

		hasoncreatebeencalled = true;

		ispaused = false;

		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		FrameLayout layMain = (FrameLayout) findViewById(R.id.mainlayout);
		// Touches on the main layout go to onTouch, which turns horizontal swipes into track
		// changes.
		layMain.setOnTouchListener(this);
		songnameview = (TextView) findViewById(R.id.audioclipname);

		play = (Button) findViewById(R.id.play);
		next = (Button) findViewById(R.id.next);
		back = (Button) findViewById(R.id.back);

		volume = (SeekBar) findViewById(R.id.volume);

		powermanager = (PowerManager) this
				.getSystemService(POWER_SERVICE);
		// Dim-screen wake lock acquired here and released only in onDestroy, so the screen stays
		// on, dimmed, while this activity exists.
		mainlock = powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"mylock");

		mainlock.acquire();

		mp = MediaPlayer.create(this, songidlist[currenttrack]);

		// 0.5 matches the seek bar progress of 50 under the progress / 100 mapping.
		mp.setVolume((float) 0.5, (float) 0.5);

		finalvolumevalue = (float) 0.5;

		volume.setProgress(50);

		iv.setImageResource(ImageList[currenttrack]);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);

		// The flipper is cleared and given only the current image, so it holds one child at a
		// time.
		flipper.removeAllViews();
		flipper.addView(iv);

		songnameview.setText(songnamelist[currenttrack]);

		play.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Timer mytimer = new Timer();
				TimerTask lock = new TimerTask() {

					public void run() {
					}

				};

				mytimer.schedule(lock, 3000);
				// Pausing keeps the same player, so the next press resumes from the paused point
				// rather than the start.
				if (mp.isPlaying()) {
					mp.pause();
					play.setBackgroundResource(R.drawable.playbutton_ui);
					ispaused = true;
				} else {
					ispaused = false;
					mp.start();
					songnameview.setText(songnamelist[currenttrack]);
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pausebutton_ui);
				}
			}

		});

		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// The old player is stopped only while it plays, and released either way before
				// the reference is replaced.
				if (manager.isMusicActive() && mp.isPlaying()) {
					mp.stop();
					mp.reset();
				}
				mp.release();

				// Wraps backwards: from index 0 it jumps to songidlist.length - 1, which is 12 for
				// the thirteen tracks.
				if (currenttrack == 0)
					currenttrack = songidlist.length - 1;
				else
					currenttrack--;

				// The new player takes finalvolumevalue, not the seek bar's current position.
				mp = MediaPlayer.create(MainActivity.this,
						songidlist[currenttrack]);

				mp.setVolume(finalvolumevalue, finalvolumevalue);

				mp.start();

				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);

				iv = null;
				iv = new ImageView(MainActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);

				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				// The right-push animation pair marks backward movement; next and leftward swipes
				// use the left-push pair.
				flipper.setInAnimation(MainActivity.this, R.anim.push_right_in);
				flipper.setOutAnimation(MainActivity.this,
						R.anim.push_right_out);
				flipper.showPrevious();

			}
		});

		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (manager.isMusicActive() && mp.isPlaying()) {
					mp.stop();
					mp.reset();
				}
				mp.release();

				// Wraps forwards: from index 12 it returns to 0.
				if (currenttrack == songidlist.length - 1)
					currenttrack = 0;
				else
					currenttrack++;

				mp = MediaPlayer.create(MainActivity.this,
						songidlist[currenttrack]);

				mp.setVolume(finalvolumevalue, finalvolumevalue);

				mp.start();

				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);

				iv = new ImageView(MainActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);

				flipper.removeAllViews();
				flipper.addView(iv);

				flipper.setInAnimation(MainActivity.this, R.anim.push_left_in);
				flipper.setOutAnimation(MainActivity.this, R.anim.push_left_out);
				flipper.showNext();

			}
		});

		volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			// Progress runs 0 to 100 and is divided by 100.0, so 75 gives 0.75 for both channels.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				volumevalue = progress;

				// Moves made while nothing plays leave finalvolumevalue unchanged, so the next
				// player uses the last volume applied during playback.
				if (manager.isMusicActive() && mp.isPlaying()) {

					finalvolumevalue = (float) (volumevalue / 100.0);

					mp.setVolume(finalvolumevalue, finalvolumevalue);
				}
			}
		});

		songnameview.setOnLongClickListener(new View.OnLongClickListener() {

			public boolean onLongClick(View v) {

				// Each long press requests a new interstitial before the action list is shown.
				doAdMobFull();

				String[] arrayfordialog = { "Wallpaper", "Ringtone",
						"Share Via" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainActivity.this);

				builder.setIcon(R.drawable.options);
				builder.setTitle("Set As ").setItems(arrayfordialog,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// which indexes arrayfordialog: 0 is the wallpaper action, 1 the
								// ringtone action and any other value the share submenu.
								if (which == 0) {
									WallpaperManager wallpapermanager = WallpaperManager
											.getInstance(getApplicationContext());
									try {

										// These locals shadow the fields of the same name; the
										// current track's image is decoded and stretched without
										// filtering to exactly this width and height, ignoring its
										// aspect ratio, and an IOException from setBitmap is only
										// printed.
										Display display = getWindowManager()
												.getDefaultDisplay();

										int screenheight = display.getHeight();
										int screenwidth = display.getWidth();

										// get image from previews.
										Bitmap bitmap = BitmapFactory
												.decodeResource(
														MainActivity.this
																.getResources(),
														ImageList[currenttrack]);

										// new size
										bitmap = Bitmap
												.createScaledBitmap(bitmap,
														screenwidth,
														screenheight, false);

										// set to wallpaper
										wallpapermanager.setBitmap(bitmap);

										Toast.makeText(MainActivity.this,
												"Wallpaper Set",
												Toast.LENGTH_LONG).show();

									} catch (IOException e) {
										e.printStackTrace();

									}
								}

								else if (which == 1) {

									// saveas reads songidlist[currenttrack] for its data, so the
									// ringtone is the track now selected; the toast appears only
									// when it returns true.
									if (saveas(R.raw.a01)) {

										Toast.makeText(MainActivity.this,
												"Ringtone Set",
												Toast.LENGTH_LONG).show();

									}

								}

								else {

									AlertDialog.Builder builder;

									builder = new AlertDialog.Builder(
											MainActivity.this);

									builder.setIcon(R.drawable.options);

									// The submenu items come from R.array.array_share_action;
									// index 0 shares the image and any other index shares the
									// audio.
									builder.setTitle("Share:")
											.setItems(
													R.array.array_share_action,
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int which) {
															// The 'which'
															// argument contains
															// the index
															// position of the
															// selected item
															if (which == 0) {
																shareImage();

															} else {
																shareRingtone();
															}
														}
													});

									AlertDialog dialog1 = builder.create();
									dialog1.show();
								}

							}
						});

				builder.create();

				builder.show();

				return true;
			}

		});

	}

	/**
	 * Copies the current track's image resource into a fixed cache file, overwritten on each call,
	 * and offers it through an ACTION_SEND chooser; any exception is printed and nothing is
	 * shared.
	 */
	private void shareImage() {
		try {

			File file = new File(getExternalCacheDir(),
					"/Hans Zimmer Image.jpg");

			// The resource is addressed by an android.resource URI built from the package name and
			// the numeric resource id, which the content resolver can open as a file descriptor.
			Uri mUri = Uri
					.parse("android.resource://com.alvonex.mmera/"
							+ ImageList[currenttrack]);
			AssetFileDescriptor afd = getContentResolver()
					.openAssetFileDescriptor(mUri, "r");

			// copy the image resource into the cache file
			byte readData[] = new byte[1024];
			FileInputStream fis = afd.createInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			// Copies in 1024-byte chunks until read returns -1, writing only the count actually
			// read each time.
			int i = fis.read(readData);
			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}
			fos.close();
			fis.close();

			// create intent for sharing image
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

			intent.setType("image/jpeg");

			// A file URI is passed, so the receiving app reads the copy from the external cache
			// directory.
			final Uri fileUri = Uri.fromFile(file);

			intent.putExtra(Intent.EXTRA_STREAM, fileUri);

			startActivity(Intent.createChooser(intent, "Share image via:"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same copy-and-share flow as shareImage, applied to the current track's audio resource with
	 * an audio MIME type.
	 */
	private void shareRingtone() {
		try {
			Log.i("hello", "hello");
			File file = new File(getExternalCacheDir(),
					"/Hans Zimmer Ringtone.mp3");

			Uri mUri = Uri
					.parse("android.resource://com.alvonex.mmera/"
							+ songidlist[currenttrack]);
			AssetFileDescriptor afd = getContentResolver()
					.openAssetFileDescriptor(mUri, "r");

			// copy the sound resource into the cache file
			byte readData[] = new byte[1024];
			FileInputStream fis = afd.createInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			int i = fis.read(readData);
			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}
			fos.close();
			fis.close();

			// create intent for sharing the ringtone
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

			intent.setType("audio/ogg");

			final Uri fileUri = Uri.fromFile(file);

			intent.putExtra(Intent.EXTRA_STREAM, fileUri);

			startActivity(Intent.createChooser(intent, "Share ringtone via:"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the current track's raw audio to a fixed file on external storage, announces it to
	 * the media scanner and MediaStore, and makes it the default ringtone. Returns false if
	 * reading or writing fails; a later save overwrites the same file.
	 */
	public boolean saveas(int ressound) {
		InputStream fIn = getBaseContext().getResources().openRawResource(
				songidlist[currenttrack]);
		int size = 0;
		byte[] buffer;
		try {
			// The buffer is sized from available() and filled by a single read call.
			size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
		} catch (IOException e) {
			return false;
		}

		String path = "/sdcard/sounds/media/";
		String filename = "Hans Zimmer.mp3";
		// Creates the directory chain if absent; the result of mkdirs is not checked, so a failure
		// surfaces as FileNotFoundException below and returns false.
		boolean exists = (new File(path)).exists();
		if (!exists) {
			new File(path).mkdirs();
		}

		FileOutputStream save;
		try {
			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();
		} catch (FileNotFoundException e2) {
			return false;
		} catch (IOException e) {
			return false;
		}

		this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + path + filename)));

		File k = new File(path, filename);

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "mmera Ringtones");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "exampledev");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(k
				.getAbsolutePath());
		// Deleting any row with the same DATA path before inserting keeps repeated saves from
		// adding duplicate entries for the one file.
		this.getContentResolver().delete(
				uri,
				MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath()
						+ "\"", null);
		Uri newUri = this.getContentResolver().insert(uri, values);

		// The URI returned by insert becomes the system default ringtone.
		RingtoneManager.setActualDefaultRingtoneUri(this,
				RingtoneManager.TYPE_RINGTONE, newUri);
		return true;
	}

	/**
	 * On ACTION_UP a rightward drag, where the down X is smaller, goes to the previous track and a
	 * leftward drag to the next, mirroring back and next; equal X values, as in a plain tap,
	 * change nothing. Returning true for every event keeps the gesture coming, since later events
	 * reach this listener only when ACTION_DOWN was consumed.
	 */
	public boolean onTouch(View view, MotionEvent touchevent) {
		switch (touchevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downXValue = touchevent.getX();
			break;
		case MotionEvent.ACTION_UP:
			float currentX = touchevent.getX();
			if (downXValue < currentX) {
				if (manager.isMusicActive() && mp.isPlaying()) {
					mp.stop();
					mp.reset();
				}
				mp.release();

				if (currenttrack == 0)
					currenttrack = songidlist.length - 1;
				else
					currenttrack--;

				mp = MediaPlayer.create(this, songidlist[currenttrack]);

				mp.setVolume(finalvolumevalue, finalvolumevalue);

				mp.start();

				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);

				iv = null;
				iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);

				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(this, R.anim.push_right_in);
				flipper.setOutAnimation(this, R.anim.push_right_out);
				flipper.showPrevious();

			}

			// At most one of the two comparisons holds for a given pair of X values.
			if (downXValue > currentX) {

				if (manager.isMusicActive() && mp.isPlaying()) {
					mp.stop();
					mp.reset();
				}
				mp.release();

				if (currenttrack == songidlist.length - 1)
					currenttrack = 0;
				else
					currenttrack++;

				mp = MediaPlayer.create(this, songidlist[currenttrack]);

				mp.setVolume(finalvolumevalue, finalvolumevalue);

				mp.start();

				mp.setLooping(true);
				songnameview.setText(songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pausebutton_ui);

				iv = null;
				iv = new ImageView(this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);

				flipper.removeAllViews();
				flipper.addView(iv);
				flipper.setInAnimation(this, R.anim.push_left_in);
				flipper.setOutAnimation(this, R.anim.push_left_out);
				flipper.showNext();

			}
			break;
		}
		return true;
	}

	/**
	 * Only a playing player is saved and released here; a player paused by the user survives and
	 * resumes through the play button.
	 */
	@Override
	protected void onPause() {
		if (manager.isMusicActive() && mp.isPlaying()) {
			currentposition = mp.getCurrentPosition();
			mp.stop();
			mp.release();
			pausedone = true;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The first resume after onCreate only clears the flag, since the player already exists.
		if (hasoncreatebeencalled) {
			hasoncreatebeencalled = false;
		} else if (pausedone) {
			mp = MediaPlayer.create(this, songidlist[currenttrack]);
			mp.setVolume(finalvolumevalue, finalvolumevalue);
			mp.start();
			mp.setLooping(true);
			// Started first and then sought, so playback continues from the position saved in
			// onPause; a saved 42000 resumes 42 seconds in.
			mp.seekTo(currentposition);
			pausedone = false;
		}
		super.onResume();

	}

	/**
	 * Stops playback, requests another interstitial, then lets the default back handling close the
	 * activity.
	 */
	@Override
	public void onBackPressed() {

		if (manager.isMusicActive() && mp.isPlaying())
			mp.stop();

		doAdMobFull();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the acquire in onCreate; the current player is released here too.
		mainlock.release();

		mp.release();

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.optionsmenu, menu);

		return true;
	}

	/**
	 * The timer item opens an external search through ACTION_VIEW; every item then falls through
	 * to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.timer:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/search?q=exampledev")));

			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The remaining ad callbacks do nothing.
	 */
	public void onDismissScreen(Ad ad) {

	}

	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

	}

	public void onLeaveApplication(Ad ad) {

	}

	public void onPresentScreen(Ad ad) {

	}

	public void onReceiveAd(Ad ad) {
		Log.d("OK", "Received ad");

		// Identity check against the latest request, so only the newest interstitial is shown, the
		// moment it finishes loading.
		if (ad == interstitial) {
			interstitial.show();
		}

	}

}
