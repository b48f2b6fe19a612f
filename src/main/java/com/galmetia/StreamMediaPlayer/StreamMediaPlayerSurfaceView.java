package com.galmetia.StreamMediaPlayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The player view: a SurfaceView that plays a stream through MediaPlayer. Before a stream is
 * prepared, and after stopPlayback, the playback calls do nothing.
 */
public class StreamMediaPlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	public MediaPlayer mMediaPlayer;
	boolean isPrepared = false;
	SurfaceHolder surfaceHolder;
	MediaPlayer.OnPreparedListener onPreparedListener;
	MediaPlayer.OnErrorListener onErrorListener;
	MediaPlayer.OnCompletionListener onCompletionListener;

	public StreamMediaPlayerSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		onErrorListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	/**
	 * Opens a new MediaPlayer on the uri and prepares it; a uri that can't be opened reaches the
	 * error listener.
	 */
	public void setVideoURI(Uri uri) {
		stopPlayback();
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				isPrepared = true;
				onPreparedListener.onPrepared(mp);
			}
		});
		// After an error the player is no longer used, so the calls do nothing again.
		MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				isPrepared = false;
				return onErrorListener.onError(mp, what, extra);
			}
		};
		mMediaPlayer.setOnErrorListener(errorListener);
		mMediaPlayer.setOnCompletionListener(onCompletionListener);
		try {
			mMediaPlayer.setDataSource(getContext(), uri);
			if (surfaceHolder != null) {
				mMediaPlayer.setDisplay(surfaceHolder);
			}
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			errorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	public void stopPlayback() {
		if (mMediaPlayer != null) {
			// Releasing the player also stops it.
			mMediaPlayer.release();
			mMediaPlayer = null;
			isPrepared = false;
		}
	}

	public void start() {
		if (isPrepared) {
			mMediaPlayer.start();
		}
	}

	public void pause() {
		if (isPrepared) {
			mMediaPlayer.pause();
		}
	}

	public void seekTo(int msec) {
		if (isPrepared) {
			mMediaPlayer.seekTo(msec);
		}
	}

	public boolean isPlaying() {
		return isPrepared && mMediaPlayer.isPlaying();
	}

	public int getDuration() {
		return isPrepared ? mMediaPlayer.getDuration() : -1;
	}

	public int getCurrentPosition() {
		return isPrepared ? mMediaPlayer.getCurrentPosition() : 0;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (mMediaPlayer != null) {
			mMediaPlayer.setDisplay(holder);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		if (mMediaPlayer != null) {
			mMediaPlayer.setDisplay(null);
		}
	}
}
