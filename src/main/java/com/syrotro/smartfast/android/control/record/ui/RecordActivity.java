/*
 * Push-to-talk recording screen. Pressing the button starts a RecordMiddleImpl recording and shows
 * a microphone dialog, and releasing it stops the recording. While recording, a background thread
 * wakes every 200 ms, adds 0.2 s to the elapsed time, reads the amplitude and posts to a Handler,
 * which swaps the dialog image by loudness. Once the elapsed time reaches 59 s, the thread posts a
 * stop message instead. The touch listener, polling thread and handler share static fields, and
 * each checks recordState before acting.
 */
package com.syrotro.smartfast.android.control.record.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.control.record.RecordMiddleImpl;

public class RecordActivity extends AbstractActivity {

	/**
	 * Minimum length in seconds, compared with recodeTime after stopping.
	 */
	private static int minTime = 1;// 最短录音可以时间
	private static final int MAXTIME = 59; // 最大录音时间
	/**
	 * recordNo, recordIng and recordEnd are the three values recordState takes.
	 */
	private static int recordNo = 0; // 不在录音.
	private static int recordIng = 1; // 正在录音.
	private static int recordEnd = 2; // 完成录音.
	private static int recordState = 0; // 录音标识
	/**
	 * Seconds elapsed, advanced only by the polling thread in 0.2 steps; five polls give about one
	 * second.
	 */
	private static float recodeTime = 0.0f; // 录音时长
	/**
	 * Latest amplitude sample, read by setDialogImage.
	 */
	private static double voiceValue = 0.0; // 录音的音量值
	Button recordButton;
	private Dialog dialog;
	private ImageView dialogImageView;
	private Thread recordThread;
	/**
	 * Created lazily on touch and cleared after a successful stop, so each new recording gets a
	 * fresh instance.
	 */
	RecordMiddleImpl recordMiddleImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_main);
		recordButton = (Button) findViewById(R.id.record);
		recordButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				if (recordMiddleImpl == null) {
					recordMiddleImpl = new RecordMiddleImpl();
				}
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Repeated presses while recording are ignored. The state is set before
					// starting and reset to recordNo if starting fails.
					if (recordState != recordIng) {
						recordState = recordIng;
						if (recordMiddleImpl.startRecord(null)) {
							// 显示话筒动画
							showVoiceDialog();
							// 启动音频检测带着动画改变的线程
							startImgThread();
						} else {
							recordState = recordNo;
							RecordMiddleImpl.showToast(RecordActivity.this, "开始录音失败 .");
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// Releasing stops only an active recording, so an auto-stop at the time limit
					// is not repeated.
					if (recordState == recordIng) {
						stopRecord();
					}
					break;
				}
				// Returning false leaves the event unconsumed, so the button still runs its own
				// touch handling.
				return false;
			}

		});
	}

	void startImgThread() {
		recordThread = new Thread(imgThread);
		recordThread.start();
	}

	private void stopRecord() {
		// Setting recordEnd first ends the polling loop.
		recordState = recordEnd;
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// If stopping fails, the recorder object is kept and reused on the next press.
		if (!recordMiddleImpl.stopRecord()) {
			RecordMiddleImpl.showToast(RecordActivity.this, "停止录音失败 .");
		} else {
			voiceValue = 0.0;
			// For example, a release after 0.6 s gives 0.6 < 1, so the warning shows and the state
			// returns to recordNo. Otherwise the state stays recordEnd, which still allows a new
			// press to start.
			if (recodeTime < minTime) {
				showWarnToast();
				recordButton.setText("按住开始录音");
				recordState = recordNo;
			} else {
				RecordMiddleImpl.showToast(RecordActivity.this, "保存文件路径   " + recordMiddleImpl.getFileName());
				recordButton.setText("录音完成!点击重新录音");
			}
			recordMiddleImpl = null;
		}
	}

	private Runnable imgThread = new Runnable() {

		@Override
		public void run() {
			recodeTime = 0.0f;
			while (recordState == recordIng) {
				// At the limit, message 0 is posted on each pass until stopRecord on the main
				// thread changes recordState. The handler ignores extra stop messages because it
				// checks recordIng.
				if (recodeTime >= MAXTIME) {
					// 达到最大录音时间，通知停止录音
					imgHandle.sendEmptyMessage(0);
				} else {
					try {
						Thread.sleep(200);
						recodeTime += 0.2;
						// The local copy keeps the null check and the amplitude read on the same
						// object even if stopRecord clears the field in between.
						RecordMiddleImpl recorder = recordMiddleImpl;
						if (recordState == recordIng && recorder != null) {
							voiceValue = recorder.getAmplitude();
							imgHandle.sendEmptyMessage(1);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Built without a Looper argument while the activity is constructed, so messages are
		// handled on the main thread.
		Handler imgHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (recordState == recordIng) {
						stopRecord();
					}
					break;
				case 1:
					setDialogImage();
					break;
				default:
					break;
				}
			}
		};
	};

	void showWarnToast() {
		Toast toast = new Toast(this);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(20, 20, 20, 20);

		// 定义一个ImageView显示在Toast中
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.record_voice_to_short);

		TextView mTv = new TextView(this);
		mTv.setText("时间太短   录音失败");
		mTv.setTextSize(14);
		mTv.setTextColor(Color.WHITE);

		// 将ImageView和ToastView合并到Layout中
		linearLayout.addView(imageView);
		linearLayout.addView(mTv);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundResource(R.drawable.record_bg);
		toast.setView(linearLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	void showVoiceDialog() {
		// A new dialog is built for each recording; dialogImageView points into it.
		dialog = new Dialog(RecordActivity.this, R.style.DialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.record_dialog);
		dialogImageView = (ImageView) dialog.findViewById(R.id.dialog_img);
		dialog.show();
	}

	void setDialogImage() {
		// Amplitude bands map to images 01 to 14. For example, 3000 falls between 1600 and 3200
		// and selects image 05. Values exactly on a boundary, such as 400, match no branch and
		// leave the image unchanged.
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
