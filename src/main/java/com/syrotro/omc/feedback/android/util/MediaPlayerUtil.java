/*
 * A process-wide singleton that plays one voice clip file and animates a speaker icon while it
 * plays. playVoice toggles: if a player is playing, it is stopped and released; otherwise a new
 * player is created, and a worker thread prepares and starts it. The worker then posts frame
 * messages to the main-thread handler for the clip's stated length. The mediaPlayer field holds
 * the current player. mediaPlayerList holds every player the workers started, so
 * stopMediaPlayerList can stop them all, and releasePlayer keeps both in step.
 */
package com.syrotro.omc.feedback.android.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.R;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerUtil {
	/**
	 * Context for error toasts; PlayVoiceUtil sets it before each playVoice call.
	 */
	private Activity activity;
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	private static MediaPlayerUtil instance;
	
	private MediaPlayerUtil() {}
	
	public static MediaPlayerUtil getInstance() {
		if (instance == null) {
			instance = new MediaPlayerUtil();
		}
		return instance;
	}
	
	/**
	 * Current player, or null once releasePlayer has run on it; second is the clip length that
	 * drives the animation loop count.
	 */
	MediaPlayer mediaPlayer;
	int second = 0;
	
	/**
	 * A player that is still preparing on the worker thread does not report playing, so it is left
	 * alone here.
	 */
	public void stopVoice() {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
          mediaPlayer.stop();
          releasePlayer(mediaPlayer);
      }
	}
	
	public void playVoice(final FileData fileData, final ImageView voiceImageView) {
		try {
			// A second call while a clip plays stops it and returns without starting the new clip,
			// so the same tap toggles playback off.
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                releasePlayer(mediaPlayer);
                this.second = 0;
            } else {
    			mediaPlayer = new MediaPlayer();
    			// On natural completion the player is released and the field cleared, so the next
    			// call builds a fresh player.
    			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
    				public void onCompletion(MediaPlayer mp) {
    					releasePlayer(mp);
    				}
    			});
    			// prepare() blocks while it reads the file, so loading and the animation loop run
    			// off the main thread.
    			new Thread(){
    				public void run() {
    					super.run();
    					try {
    						// The player is registered before loading, so stopMediaPlayerList can
    						// reach it as soon as it plays.
    						setMediaPlayer(mediaPlayer);
    						mediaPlayer.setDataSource(fileData.getFileName());  
    						mediaPlayer.prepare();
    						mediaPlayer.start();
    						second = fileData.getSecond();
    						// Five ticks of 200 ms make one second; for a 3-second clip this posts
    						// 15 frames with arg1 0–14, so the icon cycles through its three
    						// backgrounds about once every 600 ms.
    						for (int i = 0; i < second * 5; i++) {
    							sleep(SLEEP_TIME);
								Message msg = new Message();
								msg.what = 1;
								msg.arg1 = i;
								msg.obj = voiceImageView;
								handler.sendMessage(msg);
							}
    						// arg1 of 2 maps to the third background (2 % 3 == 2), so the icon
    						// ends on that frame.
    						Message msg = new Message();
							msg.what = 1;
							msg.arg1 = 2;
							msg.obj = voiceImageView;
							handler.sendMessage(msg);
    					} catch (Exception e) {
							e.printStackTrace();
							// what -1 makes the handler show the playback error toast through the
							// stored activity.
							Message msg = new Message();
							msg.what = -1;
							handler.sendMessage(msg);
						}
    				};
    			}.start();
            }
		} catch (Exception e) {
			e.printStackTrace();
			CommonUI.showToast(activity, "播放异常！");
		}
	}
	
	/**
	 * Bound to the main thread, so icon updates and toasts run there even when getInstance is first
	 * called from a download thread (PlayVoiceUtil's callback).
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				ImageView voiceImageView = (ImageView) msg.obj;
				int i = msg.arg1;
				// The frame index modulo 3 picks one of three icon backgrounds in turn.
				if (i % 3 == 0) {
					voiceImageView.setBackgroundResource(R.drawable.base_voice_bg1);
				} else if (i % 3 == 1) {
					voiceImageView.setBackgroundResource(R.drawable.base_voice_bg2);
				} else if (i % 3 == 2) {
					voiceImageView.setBackgroundResource(R.drawable.base_voice_bg3);
				}
			} else if (msg.what == -1) {
				CommonUI.showToast(activity, "播放异常啦！");
			}
		};
	};
	
	/**
	 * 200 ms per tick gives the 5 ticks per second assumed by the loop bound second * 5.
	 */
	private static final int SLEEP_TIME = 200;
	
	List<MediaPlayer> mediaPlayerList = new ArrayList<MediaPlayer>();
	
	private void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayerList.add(mediaPlayer);
	}
	
	/**
	 * Releases the native player, forgets it in the list, and clears the current-player field only
	 * when it is that same player.
	 */
	private void releasePlayer(MediaPlayer player) {
		player.release();
		mediaPlayerList.remove(player);
		if (mediaPlayer == player) {
			mediaPlayer = null;
		}
	}
	
	public void stopMediaPlayerList() {
		// Iterates over a copy because releasePlayer removes entries from mediaPlayerList during
		// the loop.
		for (MediaPlayer mediaPlayer : new ArrayList<MediaPlayer>(mediaPlayerList)) {
			if (mediaPlayer != null && mediaPlayer.isPlaying()) {
		        mediaPlayer.stop();
		        releasePlayer(mediaPlayer);
		    }
		}
	}

}
