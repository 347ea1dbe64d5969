/*
 * Plays a sequence of announcement clips on one Android player and records microphone audio into a
 * caller's stream. Each clip is an app-private file named ANNOUCE_PREFIX + name + ".amr". Public
 * play saves the current stream volume, sets the requested volume and loads the first clip; the
 * completion listener then loads each next clip through private play. When the last clip ends,
 * fails or stop is called, cleanupPlayer restores the saved volume and releases the player.
 * startCapture records AMR audio to a temp file in the app's files dir, and stopCapture copies
 * that file into the stream given to startCapture.
 */
package com.jalnetec.pal.android.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Build;

import com.evridor.billing.util.Nimlog;
import com.jalnetec.pal.media.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaPlayerImpl extends MediaPlayer {


	public static final String ANNOUCE_PREFIX = "annouces_";

	/**
	 * Model name with every '-' and ' ' removed, computed once when the class loads, e.g. "Ab-1 X"
	 * becomes "Ab1X".
	 */
	public static String mod = trim(Build.MODEL);

	public interface OnAudioPlayedListener {

		public void onAudioPlayed(Object audio);

	}

	/**
	 * Reads the maximum of whatever stream ANNOUCE_STREAM holds now, which private play may have
	 * replaced.
	 */
	public int getMaxVolumeLevel() {
		AudioManager audiomanager = (AudioManager) mContext
		.getSystemService(Context.AUDIO_SERVICE);
		return audiomanager.getStreamMaxVolume (ANNOUCE_STREAM);
	}

	// Stream used for announcements; replaced by the Bluetooth manager's stream type on playback.
	public static int ANNOUCE_STREAM =  AudioManager.STREAM_SYSTEM;

	/**
	 * Levels 0 to 4; calcSystemMusicVolume passes a level through unchanged, so Highest sets the
	 * stream volume index to 4.
	 */
	public class Volume {

		public static final int NoVolume = 0;
		public static final int Low = 1;
		public static final int Medium = 2;
		public static final int MediumHigh = 3;
		public static final int Highest = 4;
	}

	private MediaRecorder mMediaRecorder;

	private OnAudioPlayedListener listener;

	/**
	 * -1 means no saved volume; cleanupPlayer restores only when it is not -1 and then resets it,
	 * so repeated cleanups restore once.
	 */
	private int mCurrentSystemvolume = -1;

    public void setStreamStype (int type) {
	}

	/**
	 * The saved volume is left alone, so cleanupPlayer still restores the volume from before
	 * playback.
	 */
	public void changePlayingVolume(int volume) {

		if (isPlaying()) {

			int sysVolume = calcSystemMusicVolume(volume);
			AudioManager audiomanager = (AudioManager) mContext
			.getSystemService(Context.AUDIO_SERVICE);
			audiomanager.setStreamVolume(ANNOUCE_STREAM, sysVolume, 0);
		}

	}

	/**
	 * Logs and returns the level as it is; callers use it directly as a stream volume index.
	 */
	private int calcSystemMusicVolume(int volume) {

		Nimlog.i(tag, "volume is " + volume);
		return volume;

	}

	public MediaPlayerImpl(Context context) {

		mContext = context;

	}

	private boolean mIsPlaying = false;

	@Override
	public boolean isPlaying() {

		return mIsPlaying;

	}

	private static final String tag = "MediaPlayerImpl";

	/**
	 * Copies every character except '-' and ' ', e.g. "G-7 A" gives "G7A"; an empty string gives
	 * an empty string.
	 */
	public static String trim(String value) {
		String newValue = "";
		for (int i = 0; i < value.length(); i++) {
			if ((value.charAt(i) == '-') || (value.charAt(i) == ' ')) {
				continue;
			}
			newValue += value.charAt(i);
		}
		return newValue;

	}

	public void setOnAudioPlayedListener(OnAudioPlayedListener listener) {

		this.listener = listener;

	}

	/**
	 * Index into the current name array, shared by public play, the completion listener and
	 * private play.
	 */
	private int mPlayingIndex = 0;

	/**
	 * Handed to the listener when a sequence ends; only setAudio sets it, play does not.
	 */
	private Object mPlayingAudio;

	private boolean capturing = false;

	private File mRecAudioFile;

	private File mRecAudioDir;

	private android.media.MediaPlayer mAndroidPlayer;

	Context mContext;

	@Override
	public void play(Object audio, int volume) {

		// audio must be a String[] of clip names, otherwise the cast throws ClassCastException;
		// the name "turn" maps to file "annouces_turn.amr".
		final String voiceName[] = (String[]) audio;

		// A sequence still playing is stopped first, so its player is released and the volume
		// saved below is the user's own, not the raised one.
		if (mIsPlaying) {
			stop();
		}

		mPlayingIndex = 0;
		// step1: Adjust volume
		AudioManager audiomanager = null;
		// The volume is read from ANNOUCE_STREAM as it stands, which is the stream type chosen
		// when the previous clip was loaded, or STREAM_SYSTEM before any clip.
		audiomanager = (AudioManager) mContext
		.getSystemService(Context.AUDIO_SERVICE);

		//check for bluetooth device
		BTManager.getInstance(mContext).setCorrectSpeakerRouting(audiomanager);

		// save current system volume for announcer
		mCurrentSystemvolume = audiomanager.getStreamVolume(ANNOUCE_STREAM);

		// Set stream volume to the requested level
		int mPlayingVolume = calcSystemMusicVolume(volume);
		audiomanager.setStreamVolume(ANNOUCE_STREAM, mPlayingVolume, 0);

		// A new player for each sequence; the stop above has already released the previous one.
		mAndroidPlayer = new android.media.MediaPlayer();
		if (mAndroidPlayer != null) {
			try {
				mAndroidPlayer
				.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(android.media.MediaPlayer mp) {

						// With three names, clips 0 and 1 finishing move the index to 1 and then
						// 2; when clip 2 finishes, 2 >= 2 ends the sequence.
						if (mPlayingIndex >= (voiceName.length - 1)) {

							cleanupPlayer(mp);

							if (listener != null) {

								listener.onAudioPlayed(mPlayingAudio);

							}

						} else {

							mPlayingIndex++;

							play(voiceName, mPlayingIndex);

						}

					}
				});
				mAndroidPlayer
				.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {

					@Override
					public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
						// Restores the volume and releases the player without notifying the
						// listener; returning true marks the error handled, so Android does not
						// also call the completion listener.
						cleanupPlayer(mp);

						return true;

					}
				});

				// Exceptions from loading a clip are caught inside private play.
				play(voiceName, mPlayingIndex);

			} catch (IllegalArgumentException e) {
				Nimlog.printStackTrace(e);
			} catch (IllegalStateException e) {
				Nimlog.printStackTrace(e);
			}
		}

	}

	public void setAudio(Object audio) {

		mPlayingAudio = audio;

	}

	/**
	 * Loads and starts one clip. The file descriptor is passed to the player before the input
	 * stream is closed, and the stream type is refreshed before every clip.
	 */
	private void play(final String voiceName[], int playingIndex) {

		try {

			mAndroidPlayer.reset();
			FileInputStream fis = mContext.openFileInput(
					ANNOUCE_PREFIX + voiceName[playingIndex] + ".amr");
			mAndroidPlayer.setDataSource(fis.getFD());
			fis.close();
			// From here on, cleanupPlayer, changePlayingVolume and getMaxVolumeLevel all act on
			// this stream type.
			ANNOUCE_STREAM = BTManager.getInstance(mContext).getstreamType();
			mAndroidPlayer.setAudioStreamType(ANNOUCE_STREAM);
			// Synchronous prepare, so this call blocks until the file is ready to start.
			mAndroidPlayer.prepare();

			mAndroidPlayer.start();

			// Set only once start has succeeded, so isPlaying stays false after a failed load.
			mIsPlaying = true;

			return;

		} catch (IOException e) {

			/** can't handle the Exception, so it will be igored */
			/** we can only print it out for debug */
			cleanupPlayer(mAndroidPlayer);
			Nimlog.printStackTrace(e);

		} catch (IllegalArgumentException e) {

			// Any load failure ends the sequence: the volume is restored, the player is released
			// and the remaining clips are skipped.
			cleanupPlayer(mAndroidPlayer);

			Nimlog.printStackTrace(e);

		} catch (IllegalStateException e) {
			cleanupPlayer(mAndroidPlayer);
			Nimlog.printStackTrace(e);
		}

		// The listener is notified from here only when the index is past the last name.
		if (listener != null) {

			if (playingIndex >= voiceName.length) {

				listener.onAudioPlayed(mPlayingAudio);

			}

		}

	}

	/**
	 * Restores the saved volume before stopping the player. An IllegalStateException from stop or
	 * release is logged, and mIsPlaying is cleared in every case.
	 */
	private void cleanupPlayer(android.media.MediaPlayer mp) {

		if (-1 != mCurrentSystemvolume) {
			AudioManager audiomanager = (AudioManager) mContext
			.getSystemService(Context.AUDIO_SERVICE);
			// restore the sys volume after play sounds;
			audiomanager.setStreamVolume(ANNOUCE_STREAM,
					mCurrentSystemvolume, 0);
			mCurrentSystemvolume = -1;
		}

		if (mp != null) {
			try {

				mp.stop();

				mp.release();

			} catch (IllegalStateException e) {

				Nimlog.printStackTrace(e);

			}

		}

		mIsPlaying = false;
	}

	@Override
	public void stop() {

		// The volume is restored and the player released, but the listener is not told.
		cleanupPlayer(mAndroidPlayer);
	}

	@Override
	public boolean playBeep(int volume) {


		// Plays nothing and reports false.
		return false;
	}

	@Override
	public boolean isCapturing() {
		return capturing;
	}


	/**
	 * The caller's stream, kept from startCapture until stopCapture writes into it.
	 */
	ByteArrayOutputStream out;
	/**
	 * When true, the next startCapture records from the DEFAULT source instead of MIC.
	 */
	private boolean isBluetooth;
	@Override
	public void setBluetooth(boolean flag) {
		isBluetooth = flag;
	}

	/**
	 * Returns true only if the recorder reached start; any exception in the setup leaves capturing
	 * false.
	 */
	@Override
	public synchronized boolean startCapture(ByteArrayOutputStream out) {

		try {
			this.out = out;
			mRecAudioDir = mContext.getFilesDir();
			mRecAudioFile = File.createTempFile("temp", ".amr", mRecAudioDir);

			mMediaRecorder = new MediaRecorder();
			if(isBluetooth)
			{
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
			}
			else{
				mMediaRecorder
				.setAudioSource(MediaRecorder.AudioSource.MIC);
			}

			// On a recorder error this deletes the temp file, releases the recorder and clears
			// capturing, leaving stopCapture nothing to copy.
			mMediaRecorder
			.setOnErrorListener(new MediaRecorder.OnErrorListener() {

				@Override
				public void onError(MediaRecorder mr, int what, int extra) {

					Nimlog.i(this.getClass().getName(),
							"MediaRecorder Error : what=" + what
							+ ", extra=" + extra);
					if (mRecAudioFile != null && mRecAudioFile.exists()) {

						mRecAudioFile.delete();

					}

					if (mMediaRecorder != null) {

						mMediaRecorder.stop();

						mMediaRecorder.release();

						mMediaRecorder = null;

					}

					capturing = false;

				}
			});
			// MediaRecorder needs this order: source, format, encoder, output file, prepare,
			// start.
			mMediaRecorder
			.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
			mMediaRecorder.prepare();
			mMediaRecorder.start();

			capturing = true;

		} catch (Exception e) {

			Nimlog.e(this.getClass().getName(), "MediaRecorder Error ", e);
			capturing = false;

		}

		return capturing;

	}

	/**
	 * Precondition: a successful startCapture. After a recorder error the recorder is already
	 * released and the temp file deleted, so nothing is copied. Copies the temp file into out in
	 * 1 KB chunks.
	 */
	@Override
	public synchronized void stopCapture() {

		if (mMediaRecorder != null) {

			mMediaRecorder.stop();

			mMediaRecorder.release();

			mMediaRecorder = null;
		}

		capturing = false;

		FileInputStream fis = null;

		try {

			fis = new FileInputStream(mRecAudioFile);

			byte[] bytes = new byte[1024];

			int i = -1;

			while ((i = fis.read(bytes)) != -1) {

				out.write(bytes, 0, i);

			}

			fis.close();
			// The caller's stream is closed here, and the temp file is deleted only after a full
			// copy; after an IOException the file stays in the files dir.
			out.close();

			mRecAudioFile.delete();

		} catch (FileNotFoundException e) {

			/** can't handle the Exception, so it will be igored */
			/** we can only print it out for debug */
			Nimlog.e(this.getClass().getName(), "FileNotFoundException", e);

		} catch (IOException e) {

			/** can't handle the Exception, so it will be igored */
			/** we can only print it out for debug */
			Nimlog.e(this.getClass().getName(), "IOException", e);

			if (fis != null) {

				try {

					fis.close();

				} catch (Exception e1) {

					/** can't handle the Exception, so it will be igored */

				}

			}

		}

	}


}
