package com.rallavex.cmad.mobile.android.util;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.logging.Logger;

public final class RingUtils {

	private static final Logger LOGGER = Logger.getLogger(RingUtils.class
			.getName());

	/**
	 * begin to ring. this method creates a new looping MediaPlayer object and
	 * starts it. note that this method doesn't decide which sound will be
	 * played.
	 * 
	 * @param ctx
	 *            - ctx requires an instance of android.content.Context.
	 * @param musicResId
	 *            - the res id of musics, e.g. R.raw.mysong.
	 * @return a MediaPlayer object, or null if it couldn't be created or
	 *         started;
	 */
	public static MediaPlayer beginToRing(Context ctx, int musicResId) {
		// ringtones may be put in raw folder
		MediaPlayer mp = MediaPlayer.create(ctx, musicResId);

		// null means the player couldn't be created
		if (mp != null) {
			// If start fails, the player is released and null is returned, so callers never get a
			// released player.
			try {
				// Play the ringtone
				mp.setLooping(true);
				mp.start();
			} catch (IllegalStateException e) {
				LOGGER.severe(e.toString());
				releaseRingtone(mp);
				mp = null;
			}
		}
		return mp;
	}

	/**
	 * Null-safe. The player is always released, so the caller must not use mp afterwards.
	 */
	public static void releaseRingtone(MediaPlayer mp) {
		if (mp != null) {
			if (mp.isPlaying()) {
				mp.stop();
			}
			mp.release();
		}
	}

}
