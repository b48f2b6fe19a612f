/*
 * Robolectric tests that drive StreamMediaPlayerActivity through its public fields and check what
 * its views, player, preferences, dialogs and intents show. JUnit makes a new test object for each
 * test, so each test gets a freshly built activity. Media comes from ShadowMediaPlayer, which
 * plays only data sources registered with a duration and a prepare delay. Time moves only when the
 * main looper is idled, so the helpers idle to let preparing, progress updates and stream
 * completion happen. Connectivity, toasts, dialogs and started intents are read back through
 * Robolectric shadows.
 */
package com.galmetia.StreamMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StreamMediaPlayerActivityTest {
	/**
	 * The only URL that registerStream makes playable; the error tests use URLs with no registered
	 * media info to reach the error path.
	 */
	static final String URL = "https://media.example/stream.3gp";
	// 1:02:05
	static final int DURATION = 3725000;

	/**
	 * setup() runs create, start, resume and visible, so each test begins on a shown activity with
	 * the ad slot filled.
	 */
	ActivityController<StreamMediaPlayerActivity> controller = Robolectric
			.buildActivity(StreamMediaPlayerActivity.class).setup();
	StreamMediaPlayerActivity activity = controller.get();

	/**
	 * Advances the paused main looper's clock and runs every task that falls due, including the
	 * shadow player's prepare and completion events.
	 */
	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Passes the text unchanged, so callers can check trimming and empty input.
	 */
	void play(String url) {
		activity.videoUrlEditText.setText(url);
		activity.playUrlButton.performClick();
	}

	/** Makes URL a playable stream that is prepared 100 ms after it is opened. */
	void registerStream() {
		// Ties a 3725000 ms length and a 100 ms prepare delay to the data source built from the
		// same context and uri that the view later opens.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(URL)),
				new ShadowMediaPlayer.MediaInfo(DURATION, 100));
	}

	/** Plays URL and idles until it is prepared. */
	void playReady() {
		registerStream();
		play(URL);
		idle(100);
	}

	void goOffline() {
		// With no active network, NetworkConnectionCheck.isConnectionAvailable returns false.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/**
	 * Sends a down and an up event at the same time and point, then idles with zero so that
	 * handlers posted by the touch run before the assertions.
	 */
	void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		idle(0);
	}

	/**
	 * Reads which drawable resource the button background came from, which tells the pause and
	 * play images apart.
	 */
	int buttonImage() {
		return shadowOf(activity.pausePlayButton.getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchShowsLastUrlHistoryMenusAndBanner() {
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals("https://media.example/sample_video.3gp", activity.videoUrlEditText.getText().toString());
		assertEquals(4, activity.videoUrlEditText.getAdapter().getCount());
		assertEquals("https://media.example/Happy_Donkey.3gp", activity.videoUrlEditText.getAdapter().getItem(3));
		assertEquals(View.VISIBLE, activity.endvideomenu.getVisibility());
		assertEquals(View.VISIBLE, activity.top_menu_linear_layout.getVisibility());
		AdView adView = (AdView) activity.adslot.getChildAt(0);
		assertEquals("YOUR_AD_NETWORK_ID", adView.getAdUnitId());
		assertSame(AdSize.SMART_BANNER, adView.getAdSize());
	}

	/**
	 * The spaces around the URL check that it is trimmed before it is opened and stored. Before
	 * the 100 ms prepare delay ends, the loader spins and the button already shows pause.
	 */
	@Test
	public void playOpensUrlAndStreamReadyStartsPlayback() {
		registerStream();
		play(" " + URL + " ");
		assertEquals(View.VISIBLE, activity.media_load_image_view.getVisibility());
		assertNotNull(activity.media_load_image_view.getAnimation());
		assertEquals(R.drawable.pause_image, buttonImage());
		idle(100);
		assertTrue(activity.streamMediaPlayerSurfaceView.isPlaying());
		assertEquals(DURATION, activity.videoProgressBar.getMax());
		assertEquals(View.GONE, activity.media_load_image_view.getVisibility());
		assertEquals(View.GONE, activity.endvideomenu.getVisibility());
		assertEquals(View.VISIBLE, activity.launch_menu_button.getVisibility());
		assertEquals(URL, PreferenceManager.getDefaultSharedPreferences(activity)
				.getString(PrefVar.LAST_STREAM_URL, null));
		play(URL);
		assertEquals(5, activity.videoUrlEditText.getAdapter().getCount());
		assertEquals(URL, activity.videoUrlEditText.getAdapter().getItem(4));
	}

	/**
	 * Empty and blank input each give one toast and leave the four-entry history unchanged.
	 */
	@Test
	public void emptyUrlGivesToast() {
		play("");
		play("   ");
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Please enter valid media url link!", ShadowToast.getTextOfLatestToast());
		assertEquals(4, activity.urlEntriesArrayList.size());
	}

	/**
	 * Online with an unregistered URL, the error path gives the media-url toast and hides the
	 * loader.
	 */
	@Test
	public void streamErrorOnlineGivesMediaUrlToast() {
		play("https://media.example/missing.3gp");
		idle(100);
		assertEquals("Please check your media url and try to stream again.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.media_load_image_view.getVisibility());
	}

	/**
	 * The dialog and the connection toast appear on the click itself, with no idling.
	 */
	@Test
	public void playOfflineGivesDialogAndConnectionToast() {
		goOffline();
		play("https://media.example/missing.3gp");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please enable your internet connection.", shadowOf(dialog).getMessage().toString());
		assertEquals("Please check your internet connection and try to stream again.",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pausePlayButtonPausesAndResumes() {
		playReady();
		activity.pausePlayButton.performClick();
		assertFalse(activity.streamMediaPlayerSurfaceView.isPlaying());
		assertEquals(R.drawable.play_image, buttonImage());
		activity.pausePlayButton.performClick();
		assertTrue(activity.streamMediaPlayerSurfaceView.isPlaying());
		assertEquals(R.drawable.pause_image, buttonImage());
	}

	/**
	 * Playing 3 s first means a position of 0 afterwards shows that stop went back to the start,
	 * not that playback never moved.
	 */
	@Test
	public void stopResetsToStart() {
		playReady();
		idle(3000);
		activity.stopper.performClick();
		idle(0);
		assertEquals(0, activity.videoProgressBar.getProgress());
		assertEquals(0, activity.streamMediaPlayerSurfaceView.getCurrentPosition());
		assertFalse(activity.streamMediaPlayerSurfaceView.isPlaying());
		assertEquals(R.drawable.play_image, buttonImage());
	}

	/**
	 * Idling a second past DURATION runs the stream to completion; a position under 1000 ms
	 * afterwards shows that replay started from the beginning.
	 */
	@Test
	public void replayPlaysFromStartAfterStreamEnd() {
		playReady();
		idle(DURATION + 1000);
		activity.replayButton.performClick();
		idle(0);
		assertTrue(activity.streamMediaPlayerSurfaceView.isPlaying());
		assertTrue(activity.streamMediaPlayerSurfaceView.getCurrentPosition() < 1000);
	}

	/**
	 * While the bar is being tracked, 2 s of updates must not overwrite the dragged value of
	 * 60000. Stopping tracking then seeks the player to it.
	 */
	@Test
	public void seekBarDragHoldsPollingAndReleaseSeeks() {
		playReady();
		SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.videoProgressBar)
				.getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(activity.videoProgressBar);
		activity.videoProgressBar.setProgress(60000);
		idle(2000);
		assertEquals(60000, activity.videoProgressBar.getProgress());
		listener.onStopTrackingTouch(activity.videoProgressBar);
		idle(0);
		assertEquals(60000, activity.streamMediaPlayerSurfaceView.getCurrentPosition());
	}

	/**
	 * Steps are 5000 ms and clamped. Backward from 0 stays at 0, and forward from a bar at
	 * DURATION leaves currentPlayProgress at 3725000 rather than 3730000.
	 */
	@Test
	public void forwardAndBackwardStepFiveSecondsWithinBounds() {
		playReady();
		activity.stopper.performClick();
		touch(activity.backwardButton);
		assertEquals(0, activity.streamMediaPlayerSurfaceView.getCurrentPosition());
		touch(activity.forwardButton);
		assertEquals(5000, activity.streamMediaPlayerSurfaceView.getCurrentPosition());
		assertEquals(5000, activity.videoProgressBar.getProgress());
		touch(activity.backwardButton);
		assertEquals(0, activity.streamMediaPlayerSurfaceView.getCurrentPosition());
		activity.videoProgressBar.setProgress(DURATION);
		touch(activity.forwardButton);
		assertEquals(DURATION, activity.currentPlayProgress);
	}

	/**
	 * Idling past the end fills the bar to exactly DURATION and brings back the end menu.
	 */
	@Test
	public void streamEndFillsBarAndShowsEndMenu() {
		playReady();
		idle(DURATION + 1000);
		assertEquals(DURATION, activity.videoProgressBar.getProgress());
		assertEquals(View.VISIBLE, activity.endvideomenu.getVisibility());
	}

	/**
	 * Each click on the menu button flips the end menu between shown and hidden.
	 */
	@Test
	public void menuButtonTogglesEndMenu() {
		playReady();
		activity.launch_menu_button.performClick();
		assertEquals(View.VISIBLE, activity.endvideomenu.getVisibility());
		activity.launch_menu_button.performClick();
		assertEquals(View.GONE, activity.endvideomenu.getVisibility());
	}

	/**
	 * The bar may lag the player by up to 1000 ms, and the duration text ends with DURATION
	 * formatted. After 7 s of playback the top menu has hidden itself; a touch on the main layout
	 * shows it again.
	 */
	@Test
	public void tickFollowsPlaybackAndHidesTopMenu() {
		playReady();
		idle(2000);
		int position = activity.streamMediaPlayerSurfaceView.getCurrentPosition();
		assertTrue(Math.abs(activity.videoProgressBar.getProgress() - position) <= 1000);
		assertTrue(activity.media_duration_text_view.getText().toString().endsWith("/1:02:05"));
		assertEquals(View.VISIBLE, activity.top_menu_linear_layout.getVisibility());
		idle(5000);
		assertEquals(View.GONE, activity.top_menu_linear_layout.getVisibility());
		touch(activity.mainlay);
		assertEquals(View.VISIBLE, activity.top_menu_linear_layout.getVisibility());
	}

	/**
	 * Under an hour gives mm:ss with two-digit minutes. 3725000 ms is 1 h 2 min 5 s, formatted as
	 * h:mm:ss.
	 */
	@Test
	public void durationStringFormats() {
		assertEquals("01:05", activity.getDurationString(65000));
		assertEquals("1:02:05", activity.getDurationString(DURATION));
	}

	/**
	 * Destroying the first activity saves the history. A second activity built in the same test
	 * reads back five entries, with URL as both the last entry and the shown text.
	 */
	@Test
	public void urlHistorySavedOnDestroyAndLoadedAtNextLaunch() {
		play(URL);
		controller.pause().stop().destroy();
		StreamMediaPlayerActivity next = Robolectric.buildActivity(StreamMediaPlayerActivity.class).setup().get();
		assertEquals(5, next.videoUrlEditText.getAdapter().getCount());
		assertEquals(URL, next.videoUrlEditText.getAdapter().getItem(4));
		assertEquals(URL, next.videoUrlEditText.getText().toString());
	}

	/**
	 * Pausing empties the ad slot and resuming puts an AdView back, so the banner lives only while
	 * the activity is resumed.
	 */
	@Test
	public void bannerAddedOnResumeRemovedOnPause() {
		controller.pause();
		assertEquals(0, activity.adslot.getChildCount());
		controller.resume();
		assertTrue(activity.adslot.getChildAt(0) instanceof AdView);
	}

	/**
	 * RoboMenu collects the items that onCreateOptionsMenu adds, so the go-pro item can be found
	 * by its title. Selecting it should start a store view of the go-pro package.
	 */
	@Test
	public void removeAdsOpensGoProStorePage() {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findMenuItem("Remove Ads"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.galmetia.StreamMediaPlayerFx", intent.getDataString());
	}
}
