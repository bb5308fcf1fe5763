/*
 * Drives a press-and-hold voice recording UI on top of VoiceImpl: down starts recording, shows a
 * level dialog and launches a timer thread, and up or the 59-second limit stops it. The timer
 * thread polls the amplitude and posts messages to imgHandle, which updates the dialog image and
 * countdown text and triggers the stop on the handler's thread. On stop, recordings of at least
 * one second are appended as FileData to the caller's list and refreshView is called; shorter ones
 * show a warning toast. Recording state, elapsed time and level are static, so all instances share
 * them.
 */
package com.syrotro.omc.feedback.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.omc.base.model.FileData;
import com.syrotro.omc.feedback.R;
import com.syrotro.smartfast.android.util.CommonUI;

import java.io.File;
import java.util.ArrayList;

public class VoiceUtil {
	VoiceImpl              voiceImpl;
	ArrayList<FileData>    list;
	Activity               activity;
	IVoiceRefresh          iRefresh;
    Dialog                 dialog;
    private Thread recordThread;
    private ImageView      dialogImageView;
	/**
	 * recordState moves from recordNo to recordIng on a press, then to recordEnd on a stop, or
	 * back to recordNo on a failed start or a too-short recording.
	 */
	private static int     minTime       = 1;    // 录音最短时间
	private static final int     MAXTIME          = 59;
	private static int     recordNo      = 0;
	private static int     recordIng     = 1;
	private static int     recordEnd     = 2;
	private static int     recordState   = 0;
	private static float   recodeTime    = 0.0f;
	private static double  voiceValue    = 0.0;
	

	
	public VoiceUtil(Activity activity, ArrayList<FileData> list) {
		this.activity = activity;
		this.list = list;		
	}

	public void down(IVoiceRefresh iRefresh) {
		this.iRefresh = iRefresh;
		// Ignored while already recording, so a repeated press does not start a second recorder.
		if (recordState != recordIng) {
			recordState = recordIng;
			if (voiceImpl == null) {
				voiceImpl = new VoiceImpl();
			}
			// 路径：null
			if (voiceImpl.startRecord(null)) {
				showVoiceDialog();
				startImgThread();				
			} else {
				CommonUI.showToast(activity, "开始录音失败 .");
				// Resets the state so the next press can try again.
				recordState = recordNo;
			}
		}
	}
	
	public void up(IVoiceRefresh iRefreshNew) {
		// Keeps the callback given to down when one exists.
		if(iRefresh == null) {
			iRefresh = iRefreshNew;
		}
		// With no dialog, because the start failed or never happened, there is nothing to stop.
		if (recordState == recordIng && dialog != null) {
			stopRecord();
		}
	}
	
	void startImgThread() {
		recordThread = new Thread(imgThread);
		recordThread.start();
	}
	
	private void stopRecord() {
		// Set first so the timer thread's loop exits.
		recordState = recordEnd;
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		if (!voiceImpl.stopRecord()) {
			CommonUI.showToast(activity, "停止录音失败 .");
		} else {
			voiceValue = 0.0;
			// 录音时间较短
			if (recodeTime < minTime) {
				showWarnToast();
				recordState = recordNo;
			} else {
				String fileName = voiceImpl.getFileName();
				FileData fileData = new FileData();
				fileData.setFileName(fileName);
				// Seconds are truncated, e.g. 3.8 s is stored as 3; the size is read from the file
				// after the recorder has been released.
				fileData.setSecond((int)recodeTime);
				fileData.setFileType(2);
				File file = new File(fileName);
				fileData.setSize((int)file.length());
				list.add(fileData);
				iRefresh.refreshView();
			}
			// Cleared so the next down creates a fresh VoiceImpl; after a failed stop it is kept.
			voiceImpl = null;
		}
	}
	
	/**
	 * 设定 小 Toast
	 * 录音时间较短
	 */
	void showWarnToast() {
		Toast toast = new Toast(activity);
		LinearLayout linearLayout = new LinearLayout(activity);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(20, 20, 20, 20); 
		// 定义图标
		ImageView mImg = new ImageView(activity);
		mImg.setImageResource(R.drawable.record_voice_to_short);
		// 定义文字
		TextView mTv = new TextView(activity);
		mTv.setText("请长按录音!");
		mTv.setTextSize(22);
		mTv.setTextColor(Color.WHITE);

		// 将文字和图标添加到 线性布局中
		linearLayout.addView(mImg);
		linearLayout.addView(mTv);

		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundResource(R.drawable.record_bg);
		
		toast.setView(linearLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);  // 设置显示位置
		toast.show();
	}	

	/**
	 * 设定 声音图标
	 */
	void showVoiceDialog() {
		dialog = new Dialog(activity, R.style.DialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		dialog.setContentView(R.layout.feedback_voice_dialog); // 自定义布局
		dialogImageView = (ImageView) dialog.findViewById(R.id.dialog_img);
		dialog.show();
	}
	
	/**
	 * Created without a Looper argument, so messages run on the thread that constructs VoiceUtil,
	 * normally the UI thread, where the dialog views may be changed. what 1 refreshes the level
	 * image, and with arg1 2 also shows obj as the countdown tip; what 0 stops the recording if it
	 * is still active.
	 */
	Handler imgHandle = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setDialogImage();
				if(msg.arg1 == 2){
					String tip = (String)msg.obj;
					TextView tView = (TextView) dialog.findViewById(R.id.tip);
					tView.setText(tip);
					tView.setVisibility(View.VISIBLE);
				}
				break;
			case 0:
				if(recordState == recordIng){
					if (dialog != null) {
						stopRecord();
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	private Runnable imgThread = new Runnable(){
		
        @Override
        public void run() {
        	recodeTime = 0.0f;
        	while(recordState==recordIng){
        		// For the first 49 seconds the loop ticks every 200 ms; after that it ticks once a
        		// second and posts a countdown, e.g. at about 50.2 s the tip reads 9 seconds left.
        		// Once the time reaches 59 it posts what 0 so the handler stops.
        		if(recodeTime > (MAXTIME-10) && recodeTime < MAXTIME){  
        			try {
        				Thread.sleep(1000);
        				recodeTime += 1;
	        			// The reference is copied locally because stopRecord on the handler thread
	        			// can set voiceImpl to null between the check and the call.
	        			VoiceImpl recorder = voiceImpl;
	        			if(recordState==recordIng && recorder != null){
	        				voiceValue = recorder.getAmplitude();
	        				Message message = new Message();
	        				message.what = 1;
	        				message.arg1 = 2;
	        				message.obj = "还有"+ (MAXTIME - (int) recodeTime) + "秒录音结束！";
	        				imgHandle.sendMessage(message);				              				
	        			}
	        		} catch (InterruptedException e) {
	        			e.printStackTrace();
	        		}              		
        		}else if(recodeTime >= MAXTIME){
        			imgHandle.sendEmptyMessage(0);				            
        		} else{
        			try {
        				Thread.sleep(200);
        				recodeTime += 0.2;
	        			VoiceImpl recorder = voiceImpl;
	        			if(recordState==recordIng && recorder != null){
	        				voiceValue = recorder.getAmplitude();
	        				imgHandle.sendEmptyMessage(1);
	        			}
	        		} catch (InterruptedException e) {
	        			e.printStackTrace();
	        		}
        		}
        	}
        }
    };
	
	
    /**
     * Maps the last polled amplitude onto 14 frames with rising thresholds: below 200 shows the
     * first frame, above 28000 the last.
     */
    void setDialogImage() {
        if (voiceValue < 200.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_01);
        } else if (voiceValue > 200.0 && voiceValue < 400) {
        	dialogImageView.setImageResource(R.drawable.record_animate_02);
        } else if (voiceValue > 400.0 && voiceValue < 800) {
        	dialogImageView.setImageResource(R.drawable.record_animate_03);
        } else if (voiceValue > 800.0 && voiceValue < 1600) {
        	dialogImageView.setImageResource(R.drawable.record_animate_04);
        } else if (voiceValue > 1600.0 && voiceValue < 3200) {
        	dialogImageView.setImageResource(R.drawable.record_animate_05);
        } else if (voiceValue > 3200.0 && voiceValue < 5000) {
        	dialogImageView.setImageResource(R.drawable.record_animate_06);
        } else if (voiceValue > 5000.0 && voiceValue < 7000) {
        	dialogImageView.setImageResource(R.drawable.record_animate_07);
        } else if (voiceValue > 7000.0 && voiceValue < 10000.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_08);
        } else if (voiceValue > 10000.0 && voiceValue < 14000.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_09);
        } else if (voiceValue > 14000.0 && voiceValue < 17000.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_10);
        } else if (voiceValue > 17000.0 && voiceValue < 20000.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_11);
        } else if (voiceValue > 20000.0 && voiceValue < 24000.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_12);
        } else if (voiceValue > 24000.0 && voiceValue < 28000.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_13);
        } else if (voiceValue > 28000.0) {
        	dialogImageView.setImageResource(R.drawable.record_animate_14);
        }
    }
    
}
