/*
 * Plays an audio file on a background thread and animates an ImageView for a given number of
 * seconds by changing its background once per second through handler. The worker thread posts
 * PLAYINT_TRAG messages that carry the view and a tick count, and handleMessage maps the count to
 * one of three drawables.
 */
package com.syrotro.omc.base.android.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.util.CommonUI;

public class PlayVoice {

	private static final int SELEEP_TIME = 1000;
	private static final int PLAYINT_TRAG = 1;

	static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case PLAYINT_TRAG:
				ImageView voiceImageView = (ImageView) msg.obj;
				int second = msg.arg1;
				// The tick modulo 3 picks the frame: 0 is wav1, 1 is wav2 and 2 is the plain wav
				// drawable.
				if (second % 3 == 0) {
					voiceImageView
							.setBackgroundResource(R.drawable.notification_wav1_tabhost);
				} else if (second % 3 == 1) {
					voiceImageView
							.setBackgroundResource(R.drawable.notification_wav2_tabhost);
				} else if (second % 3 == 2) {
					voiceImageView
							.setBackgroundResource(R.drawable.notification_wav_tabhost);
				}
				break;
			default:
				break;
			}

		}

	};

	/**
	 * 播放音频
	 * 
	 * @param filePath
	 */
	public static void playVoice(final Context context, final String filePath,
			final int second, final ImageView voiceImageView) {
		try {
			new Thread() {
				@Override
				public void run() {
					super.run();
					MediaPlayer mediaPlayer = null;
					try {
						mediaPlayer = new MediaPlayer();
						mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.release();
							}
						});
						mediaPlayer.setDataSource(filePath);
						// prepare blocks until the source is ready; running it on this worker
						// thread keeps the caller's thread free.
						mediaPlayer.prepare();
						mediaPlayer.start();
						// The animation runs for second ticks whatever the actual audio length;
						// for example, second = 4 sends ticks 0 to 3, which show wav1, wav2, wav
						// and wav1.
						for (int i = 0; i < second; i++) {
							sleep(SELEEP_TIME);
							Message msg = new Message();
							msg.what = PLAYINT_TRAG;
							msg.arg1 = i;
							msg.obj = voiceImageView;
							handler.sendMessage(msg);
						}
						Message msg = new Message();
						msg.what = PLAYINT_TRAG;
						// The closing tick of 2 leaves the view on the plain wav drawable.
						msg.arg1 = 2;
						msg.obj = voiceImageView;
						handler.sendMessage(msg);

					} catch (Exception e) {
						if (mediaPlayer != null) {
							mediaPlayer.release();
						}
						e.printStackTrace();
						CommonUI.showToast(context, "播放异常啦！");
					}
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
			CommonUI.showToast(context, "播放异常啦！");
		}
	}

}
