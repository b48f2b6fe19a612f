/*
 * Plays a media stream from a URL the user types, using a custom surface view with a top control
 * bar, a slide-in URL menu and a seek bar. A RefreshHandler loop re-posts itself every second
 * while updates are on. Each tick it syncs the seek bar and the position/duration text, and counts
 * toward hiding the top bar after topMenuMaxWait milliseconds of untouched playback. Touches and
 * clicks reset that count. Played URLs are kept in urlEntriesArrayList, read from shared
 * preferences as one joined string in onCreate and written back in onDestroy. currentPlayProgress
 * is the shared seek target for the seek bar, the skip buttons and the play button.
 */
package com.galmetia.StreamMediaPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.linxborg.librarymanager.ActivityBaseF;
import com.linxborg.librarymanager.AnimationManager;
import com.linxborg.librarymanager.NetworkConnectionCheck;
import com.linxborg.librarymanager.dialog.DialogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.Locale;

/**
 * The activity is the click and touch listener for its own buttons and main layout, so onClick and
 * onTouch tell sources apart by comparing the view against the button fields.
 */
public class StreamMediaPlayerActivity extends ActivityBaseF implements
		MediaPlayer.OnVideoSizeChangedListener, View.OnClickListener, View.OnTouchListener {
	StreamMediaPlayerSurfaceView streamMediaPlayerSurfaceView;
	SeekBar videoProgressBar;
	LinearLayout mainlay, top_menu_linear_layout, endvideomenu;
	boolean updating = false;
	boolean stopUpdating = false;
	boolean isScreenTouched = true;
	/**
	 * True lets the refresh loop move the seek bar to the playback position. It is false while the
	 * user drags the bar or holds a skip button, so the loop does not fight the user.
	 */
	boolean isNotMediaProgress = true;
	/**
	 * Position in milliseconds used as the next seek target. It is set by the seek bar callback
	 * and by the skip buttons.
	 */
	int currentPlayProgress = 0;
	/**
	 * Hide delay in milliseconds. The refresh loop adds 1000 per tick, so the default hides the
	 * bar after six ticks.
	 */
	public int topMenuMaxWait = 6000;
	public int countTopMenuWait = 0;
	Display d;
	AudioManager am;
	WindowManager wm;
	MediaPlayer myplayer;
	MediaController mc;
	Drawable soundimage, progress_medium;
	StringBuilder stringBuilder = new StringBuilder();
	Animation rotateloadicon, fadelabelanim, buttonanimation;
	ImageView media_load_image_view;
	Button stopper, replayButton, pausePlayButton,
			launch_menu_button,
			playUrlButton, playagain, backwardButton, forwardButton;
	NetworkConnectionCheck networkConnectionCheck;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Activity activity;
	public ArrayAdapter<String> adapter;
	AutoCompleteTextView videoUrlEditText;
	FrameLayout frame;
	TextView media_duration_text_view;
	StringBuilder mFormatBuilder;
	Formatter mFormatter;
	AnimationManager animationManager;
	public String[] urlEntriesArray;
	Handler progressHandler;
	LinearLayout adslot;

	/**
	 * Stopping playback is posted to progressHandler, so it runs later on the main looper, and any
	 * exception there is swallowed. stopupdate then drops the pending refresh tick, and
	 * saveSettings persists the URL history.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		progressHandler.post(new Runnable() {
			public void run() {
				try {
					if (streamMediaPlayerSurfaceView.isPlaying()) {
						streamMediaPlayerSurfaceView.stopPlayback();
					}
				} catch (Exception e) {

				}
			}
		});
		stopupdate();
		saveSettings();
	}

	/**
	 * Restarts the one-second refresh loop and shows the top bar each time the activity returns to
	 * the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		update();
		showPlayerMenu();
		if (adslot != null) {
			addAdView(adslot);
		}
	}

	/**
	 * Stops the refresh loop so no ticks run while the activity is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (adslot != null) {
			removeAdView(adslot);	
		}
		stopupdate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setBaseAppVar(new AppVar());
		super.onCreate(savedInstanceState);
		activity = this;
		// Android requires window features to be requested before setContentView, which comes
		// later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		networkConnectionCheck = new NetworkConnectionCheck(this);
		animationManager = new AnimationManager(this);
		mFormatBuilder = new StringBuilder();
		// mFormatter writes into mFormatBuilder, and getDurationString clears that builder before
		// each use.
		mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = prefs.edit();
		// Must exist before update() runs at the end of onCreate and in onResume, since update
		// schedules through it.
		mRedrawHandler = new RefreshHandler();
		progressHandler = new Handler();
		setContentView(R.layout.main);
		adslot = (LinearLayout) findViewById(R.id.adslot);
		goProMenuButtonName = "Remove Ads";
		menuGoProButtonEnabled = true;
		mainlay = (LinearLayout) findViewById(R.id.mainlay);
		mainlay.setOnTouchListener(this);
		endvideomenu = (LinearLayout) findViewById(R.id.endvideomenu);
		top_menu_linear_layout = (LinearLayout) findViewById(R.id.top_menu_linear_layout);
		frame = (FrameLayout) findViewById(R.id.frame);
		media_load_image_view = (ImageView) findViewById(R.id.imageloadicon);
		streamMediaPlayerSurfaceView = (StreamMediaPlayerSurfaceView) findViewById(R.id.custom_video_view);
		videoUrlEditText = (AutoCompleteTextView) findViewById(R.id.video_url_edittext);
		// Restores the last played URL into the field, falling back to a default when none is
		// saved.
		videoUrlEditText.setText(prefs.getString(PrefVar.LAST_STREAM_URL,
				"https://media.example/sample_video.3gp"));
		media_duration_text_view = (TextView) findViewById(R.id.media_duration_text_view);
		launch_menu_button = (Button) findViewById(R.id.launch_menu_button);
		pausePlayButton = (Button) findViewById(R.id.pause_play_button);
		playUrlButton = (Button) findViewById(R.id.play_url_button);
		replayButton = (Button) findViewById(R.id.replay_button);
		backwardButton = (Button) findViewById(R.id.backward_button);
		forwardButton = (Button) findViewById(R.id.forward_button);
		stopper = (Button) findViewById(R.id.stop_button);
		launch_menu_button.setOnClickListener(this);
		// Starts hidden. hideMediaStreamMenu shows it once the URL menu slides away so the menu
		// can be reopened.
		launch_menu_button.setVisibility(View.INVISIBLE);
		pausePlayButton.setOnClickListener(this);
		playUrlButton.setOnClickListener(this);
		replayButton.setOnClickListener(this);
		// The skip buttons use touch rather than click so that ACTION_DOWN can seek and ACTION_UP
		// can restore isNotMediaProgress.
		backwardButton.setOnTouchListener(this);
		forwardButton.setOnTouchListener(this);
		stopper.setOnClickListener(this);
		videoProgressBar = (SeekBar) findViewById(R.id.video_progress_bar);
		soundimage = getResources()
				.getDrawable(R.drawable.soundimage);
		rotateloadicon = AnimationUtils.loadAnimation(getApplication()
				.getApplicationContext(), R.anim.progress_medium);
		buttonanimation = AnimationUtils.loadAnimation(getApplication()
				.getApplicationContext(), R.anim.buttonanimation);
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		videoProgressBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// Seeks to the position recorded by onProgressChanged, keeps the current play
					// or pause state with a matching button image, and lets the refresh loop track
					// playback again.
					public void onStopTrackingTouch(SeekBar seekBar) {
						if (streamMediaPlayerSurfaceView != null
								&& streamMediaPlayerSurfaceView.mMediaPlayer != null) {
							streamMediaPlayerSurfaceView.mMediaPlayer
									.seekTo(currentPlayProgress);
							if (streamMediaPlayerSurfaceView.isPlaying()) {
								streamMediaPlayerSurfaceView.start();
								setPauseImageToPausePlayButton();
							}else{
								streamMediaPlayerSurfaceView.pause();
								setPlayImageToPausePlayButton();	
							}
						}
						delayPlayerMenuHiding();
						isNotMediaProgress = true;
					}

					// While dragging, the refresh loop stops setting the thumb position.
					public void onStartTrackingTouch(SeekBar seekBar) {
						delayPlayerMenuHiding();
						if (streamMediaPlayerSurfaceView != null) {
							isNotMediaProgress = false;
						}

					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Fires for user drags and also for the loop's setProgress calls, so this
						// value follows playback. For example, after a tick at 42000 ms, pressing
						// play seeks to 42000.
						currentPlayProgress = progress;
						Log.i("onProgressChange", "=====");
					}
				});
		streamMediaPlayerSurfaceView
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					// Stores the player and video size, sets the seek bar range to the duration in
					// milliseconds, and stops the loading spinner. It then starts playback and
					// slides the URL menu away.
					public void onPrepared(MediaPlayer mp) {
						myplayer = mp;
						mpheight = mp.getVideoHeight();
						mpwidth = mp.getVideoWidth();
						Log.i("Prepared Current Position :"
								+ mp.getCurrentPosition(), "===========");
						Log.i("VIDEO HEIGHT:" + mp.getVideoHeight(), "-----");
						Log.i("VIDEO WIDTH:" + mp.getVideoWidth(), "------");
						if (videoProgressBar != null) {
							videoProgressBar.setMax(mp.getDuration());
						}
						rotateloadicon.reset();
						media_load_image_view.clearAnimation();
						media_load_image_view.setVisibility(View.GONE);
						// The icon was set to GONE just above, so this branch runs on every
						// prepare.
						if (media_load_image_view.getVisibility() != View.VISIBLE) {
							streamMediaPlayerSurfaceView.start();
							streamMediaPlayerSurfaceView.invalidate();
							setPauseImageToPausePlayButton();
						}
						hideMediaStreamMenu();
					}
				});
		streamMediaPlayerSurfaceView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			// The message depends on connectivity: with a connection the URL is suspected, without
			// one the network is. Returning true tells MediaPlayer the error was handled.
			public boolean onError(MediaPlayer mp, int what, int extra) {
				try {
					if (networkConnectionCheck.isConnectionAvailable()) {
						Toast
								.makeText(
										StreamMediaPlayerActivity.this,
										"Please check your media url and try to stream again.",
										Toast.LENGTH_SHORT).show();
					} else {
						Toast
								.makeText(
										StreamMediaPlayerActivity.this,
										"Please check your internet connection and try to stream again.",
										Toast.LENGTH_SHORT).show();
					}
					rotateloadicon.reset();
					media_load_image_view.clearAnimation();
					media_load_image_view.setVisibility(View.GONE);
				} catch (Exception e) {
				}
				return true;
			}
		});
		streamMediaPlayerSurfaceView
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					// Fills the bar to the duration and reopens the URL menu so another stream can
					// be chosen.
					public void onCompletion(MediaPlayer mp) {
						videoProgressBar
								.setProgress(streamMediaPlayerSurfaceView
										.getDuration());
						showMediaStreamMenu();
					}
				});
		// Starts the refresh loop, then fills the autocomplete history from preferences.
		update();
		loadSettings();
	}

	/**
	 * Splits the stored string on a character class built from URL_ENTRIES_SPLIT_CHARS, so each of
	 * its characters is a separator. String.split drops trailing empty strings, so the separator
	 * saveSettings adds after the last entry yields no empty entry.
	 */
	public void loadSettings() {
		urlEntries = prefs.getString(PrefVar.URL_ENTRIES, PrefVar.URL_ENTRIES_DEFAULT);
		Log.e("urlEntries :" + urlEntries, "=============");
		if (urlEntries != null) {
			String[] urlEntriesArray = urlEntries
					.split("[" + PrefVar.URL_ENTRIES_SPLIT_CHARS + "]");
			urlEntriesArrayList = new ArrayList<String>(Arrays.asList(urlEntriesArray));
			Log.e("urlEntriesArray.length:" + urlEntriesArray.length, "===========");
			for(String entry:urlEntriesArray){
				Log.e("urlEntriesArray-Entry:" + entry, "======");
			}
			// Past 30000 entries the stored string is reset to the default, while the list already
			// built is still used for this session.
			if(urlEntriesArray.length > 30000){
				editor.putString(PrefVar.URL_ENTRIES, PrefVar.URL_ENTRIES_DEFAULT);
				editor.commit();
			}
			// The adapter is backed by urlEntriesArrayList, so autocomplete suggests previously
			// played URLs.
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_dropdown_item_1line, urlEntriesArrayList);
			videoUrlEditText.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * Skips duplicates using String.equals, so each URL appears at most once in the history.
	 */
	public void addToUrlEntriesArrayList(String addString){
		if(urlEntriesArrayList.contains(addString)){
			Log.e("FOUND in urlEntriesArrayList-" + addString, "========");
		}else{
			Log.e("ADDING addString to urlEntriesArrayList-" + addString, "========");
			urlEntriesArrayList.add(addString);
		}
	}

	/**
	 * Appends the separator after every entry, including the last, producing the form loadSettings
	 * splits.
	 */
	public void saveSettings() {
		StringBuilder addStr = new StringBuilder();
		for(String entry:urlEntriesArrayList){
			addStr.append(entry);
			addStr.append(PrefVar.URL_ENTRIES_SPLIT_CHARS);
		}
		urlEntries = addStr.toString();
		editor.putString(PrefVar.URL_ENTRIES, urlEntries);
		editor.commit();
	}

	/**
	 * Any touch on the main layout or a skip button shows the top bar and restarts its hide count.
	 * Returning true consumes the event.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		super.onTouchEvent(ev);
		showPlayerMenu();
		delayPlayerMenuHiding();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (v == forwardButton) {
				isNotMediaProgress = false;
				// Forward jumps 5000 ms when the current target is below the duration. For
				// example, 10000 with a duration of 60000 seeks to 15000 and moves the bar to
				// match.
				if (currentPlayProgress < streamMediaPlayerSurfaceView
						.getDuration()) {
					currentPlayProgress = currentPlayProgress + 5000;
					streamMediaPlayerSurfaceView.mMediaPlayer
							.seekTo(currentPlayProgress);
					videoProgressBar.setProgress(currentPlayProgress);
					// Keeps whatever play or pause state was in effect before the seek, updating
					// the button image to match.
					if (streamMediaPlayerSurfaceView.isPlaying()) {
						streamMediaPlayerSurfaceView.start();
						setPauseImageToPausePlayButton();
					}else{
						streamMediaPlayerSurfaceView.pause();	
						setPlayImageToPausePlayButton();
					}
				}
				Log.i("Forward-button-pressed" + currentPlayProgress,
						"============");
			} else if (v == backwardButton) {
				isNotMediaProgress = false;
				// Backward jumps 5000 ms when the target is above zero, e.g. 15000 becomes 10000.
				if (currentPlayProgress > 0) {
					currentPlayProgress = currentPlayProgress - 5000;
					streamMediaPlayerSurfaceView.mMediaPlayer
							.seekTo(currentPlayProgress);
					videoProgressBar.setProgress(currentPlayProgress);
					if (streamMediaPlayerSurfaceView.isPlaying()) {
						streamMediaPlayerSurfaceView.start();
						setPauseImageToPausePlayButton();
					}else{
						streamMediaPlayerSurfaceView.pause();	
						setPlayImageToPausePlayButton();
					}
				}
				Log
						.i("Backward-button-pressed" + currentPlayProgress,
								"============");
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (v == forwardButton) {
				isNotMediaProgress = true;
			} else if (v == backwardButton) {
				isNotMediaProgress = true;
			}
		}
		return true;
	}

	public void onClick(View v) {
		// Every click animates the view and restarts the top bar hide count.
		animationManager.animate(v, AnimationManager.quick_fade_anim);
		delayPlayerMenuHiding();
		if (v == launch_menu_button) {
			showHideMediaStreamMenu();
		} else if (v == pausePlayButton) {
			// Resuming seeks to currentPlayProgress first; the seek bar callback keeps that value
			// in step with playback or the user's drag.
			if (streamMediaPlayerSurfaceView.isPlaying()) {
				streamMediaPlayerSurfaceView.pause();
				setPlayImageToPausePlayButton();
			} else {
				setPauseImageToPausePlayButton();
				streamMediaPlayerSurfaceView.seekTo(currentPlayProgress);
				streamMediaPlayerSurfaceView.start();
			}
		} else if (v == playUrlButton) {
			// The emptiness check uses the trimmed text, as does the URL used below.
			if (!videoUrlEditText.getText().toString().trim().equals("")) {
				showPlayerMenu();
				// Without a connection a dialog is shown, but the URL is still set and saved
				// below.
				if (networkConnectionCheck.isConnectionAvailable()) {
					media_load_image_view.setVisibility(View.VISIBLE);
					media_load_image_view.startAnimation(rotateloadicon);
					setPauseImageToPausePlayButton();
				} else {
					DialogManager
							.launchMessageDialog(activity,
									"Please enable your internet connection.");
				}
				// Current playback stops before the new URI is set. Preparation then ends in
				// onPrepared or onError.
				streamMediaPlayerSurfaceView.stopPlayback();
				String streamUrl = videoUrlEditText.getText().toString().trim();
				streamMediaPlayerSurfaceView.setVideoURI(Uri.parse(streamUrl));
				editor.putString(PrefVar.LAST_STREAM_URL, streamUrl);
				editor.commit();
				// The URL joins the history and the adapter is rebuilt so the new entry appears in
				// suggestions.
				addToUrlEntriesArrayList(streamUrl);
				if (urlEntriesArrayList != null) {
					adapter = new ArrayAdapter<String>(this,
							android.R.layout.simple_dropdown_item_1line, urlEntriesArrayList);
					videoUrlEditText.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast
						.makeText(this, "Please enter valid media url link!",
								Toast.LENGTH_LONG).show();
			}
		} else if (v == replayButton) {
			streamMediaPlayerSurfaceView.seekTo(0);
			streamMediaPlayerSurfaceView.start();
		} else if (v == backwardButton) {
		} else if (v == forwardButton) {
		} else if (v == stopper) {
			// Rewinds to zero and pauses rather than releasing the player, so play resumes from
			// the start.
			videoProgressBar.setProgress(0);
			streamMediaPlayerSurfaceView.seekTo(0);
			streamMediaPlayerSurfaceView.pause();
			setPlayImageToPausePlayButton();
		}
	}

	public void setPlayImageToPausePlayButton(){
		pausePlayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.play_image));
	}
	public void setPauseImageToPausePlayButton(){
		pausePlayButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.pause_image));
	}
	/**
	 * Toggles only between GONE and VISIBLE; an INVISIBLE menu is left as is.
	 */
	public void showHideMediaStreamMenu() {
		if (endvideomenu != null) {
			if (endvideomenu.getVisibility() == View.GONE) {
				showMediaStreamMenu();
			} else if (endvideomenu.getVisibility() == View.VISIBLE) {
				hideMediaStreamMenu();
			}
		}
	}

	/**
	 * Acts only from GONE, so repeated calls do not replay the animation. The launch button hides
	 * while the menu is open.
	 */
	public void showMediaStreamMenu() {
		if (endvideomenu != null
				&& endvideomenu.getVisibility() == View.GONE) {
			endvideomenu.setVisibility(View.VISIBLE);
			animationManager.animate(endvideomenu, AnimationManager.push_right_from_out_of_screen_anim);
			launch_menu_button.setVisibility(View.INVISIBLE);
		}
	}

	public void hideMediaStreamMenu() {
		if (endvideomenu != null
				&& endvideomenu.getVisibility() == View.VISIBLE) {
			animationManager.animate(endvideomenu, AnimationManager.push_left_from_center_of_screen_anim);
			endvideomenu.setVisibility(View.GONE);
			launch_menu_button.setVisibility(View.VISIBLE);
		}
	}

	public void showPlayerMenu() {
		if (top_menu_linear_layout != null
				&& top_menu_linear_layout.getVisibility() == View.GONE) {
			top_menu_linear_layout.setVisibility(View.VISIBLE);
		}
	}

	public void hidePlayerMenu() {
		if (top_menu_linear_layout != null
				&& top_menu_linear_layout.getVisibility() == View.VISIBLE) {
			top_menu_linear_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * The refresh loop counts up from zero again, giving the full topMenuMaxWait before the bar
	 * hides.
	 */
	public void delayPlayerMenuHiding() {
		countTopMenuWait = 0;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// DO NOT IMPLEMENT ANYTHING HERE.
	}

	/**
	 * Clears stopUpdating and queues the next tick in 1000 ms. handleMessage calls this first, so
	 * the loop repeats every second until stopupdate.
	 */
	public void update() {
		stopUpdating = false;
		mRedrawHandler.sleep(1000);
	}

	/**
	 * Removing message 0 drops the queued tick and ends the loop until update runs again.
	 */
	public void stopupdate() {
		stopUpdating = true;
		mRedrawHandler.removeMessages(0);
	}

	/**
	 * Runs on the thread that created it, so each tick can touch views directly.
	 */
	class RefreshHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			update();
			streamMediaPlayerSurfaceView.invalidate();
			if (videoProgressBar != null
					&& streamMediaPlayerSurfaceView != null) {
				// The max is reset every tick so it follows the duration once it is known.
				videoProgressBar.setMax(streamMediaPlayerSurfaceView
						.getDuration());
				if (streamMediaPlayerSurfaceView.isPlaying()) {
					if (isNotMediaProgress) {
						videoProgressBar
								.setProgress(streamMediaPlayerSurfaceView
										.getCurrentPosition());
					}
				}
			}
			// The hide count advances only while playing, with the top bar visible and the URL
			// menu gone. With the default it goes 0, 1000, …, 6000 over six ticks, then the bar
			// hides.
			if (streamMediaPlayerSurfaceView.isPlaying()) {
				if (top_menu_linear_layout.getVisibility() == View.VISIBLE) {
					if (countTopMenuWait <= topMenuMaxWait
							&& endvideomenu.getVisibility() == View.GONE) {
						countTopMenuWait = countTopMenuWait + 1000;
						Log.i("countTopMenuWait" + countTopMenuWait,
								"===========");
					}
					if (countTopMenuWait >= topMenuMaxWait) {
						hidePlayerMenu();
						Log.i("countTopMenuWaitMax=hideTopMenu()", "===========");
					}
				} else if (top_menu_linear_layout.getVisibility() == View.GONE) {
					// Resets the count when the bar is already hidden, so the next showing starts
					// fresh.
					countTopMenuWait = 0;
				}
			}
			// Shows position over duration, e.g. "01:05/03:20".
			media_duration_text_view.setText(getDurationString(streamMediaPlayerSurfaceView
					.getCurrentPosition()) + "/" + getDurationString(streamMediaPlayerSurfaceView.getDuration()));
		}

		/**
		 * Removing any pending message first keeps at most one tick queued, even when update is
		 * called from several places.
		 */
		public void sleep(long delayMillis) {
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	};
	/**
	 * Joined form of the URL history, as written to preferences by saveSettings.
	 */
	public String urlEntries = "";
	public ArrayList<String> urlEntriesArrayList = new ArrayList<String>();
	RefreshHandler mRedrawHandler;
	int mpheight = 0;
	int mpwidth = 0;
	String videoUrlString = "";
	Handler handler = new Handler();
	AppVar appVar = new AppVar();
	/**
	 * Formats milliseconds as [h:]mm:ss; for example, 3725000 gives 3725 s, which is "1:02:05",
	 * and 65000 gives "01:05". Formatter appends to the shared builder, so it is cleared first and
	 * each result is copied out by toString before the next call.
	 */
	public String getDurationString(int durationInMilliSec) {
		int durationInSeconds = durationInMilliSec / 1000;
		int secondsLeft = durationInSeconds % 60;
		int minutesLeft = (durationInSeconds / 60) % 60;
		int hours = durationInSeconds / 3600;

		mFormatBuilder.setLength(0);

		return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutesLeft, secondsLeft).toString()
				: mFormatter.format("%02d:%02d", minutesLeft, secondsLeft).toString();
	}
}
