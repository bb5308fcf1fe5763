/*
 * Shows a location screen that borrows the application's shared location client, applies request
 * options, starts it and asks for a fix. It then waits up to 10 seconds for a broadcast whose
 * action equals the service name set in setLocationOption. That broadcast clears timeOut and
 * closes the screen. When the timer ends with timeOut still true, the screen shows a timeout toast
 * and closes. A tap on the outer layout also closes the screen, and onDestroy stops the shared
 * client.
 */
package com.syrotro.omc.androidapp.ui.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.syrotro.omc.androidapp.AppApplication;
import com.syrotro.omc.androidapp.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.util.CommonUI;

/**
 * 定位获取地址
 */
public class LocationActivity extends AbstractActivity {
    private LinearLayout outsizeLayout;
    private Context context;
    /**
     * Held by AppApplication, not created here, so the start in onCreate and the stop in onDestroy
     * act on the shared instance.
     */
    private LocationClient mLocClient;
    private Vibrator mVibrator = null;
    /**
     * Only the broadcast receiver sets it to false, and it is read when the 10 s timer ends.
     */
    private boolean timeOut = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 无title
        setContentView(R.layout.feedback_location);
        context = this;

        mLocClient = ((AppApplication) getApplication()).mLocationClient;
        // The vibrator is also stored in the application field mVibrator01, so code holding
        // AppApplication can reach the same object.
        mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        ((AppApplication) getApplication()).mVibrator01 = mVibrator;

        // Options are applied before start so the first run uses them, and applied again below
        // once the client reports it has started.
        setLocationOption();

        mLocClient.start();

        if (mLocClient != null && mLocClient.isStarted()) {
            setLocationOption();
            // A single fix is requested only after isStarted() returns true.
            mLocClient.requestLocation();
        }

        IntentFilter intentFilter = new IntentFilter();
        // Same string as the service name set in setLocationOption; the receiver below reacts only
        // to this action.
        intentFilter.addAction("LocationActivity_get_address_suess");
        // The receiver instance is not kept in a field; it unregisters itself from onReceive.
        registerReceiver(new MyBroadcastReciver(), intentFilter);

        outsizeLayout = (LinearLayout) findViewById(R.id.outsize_layout);
        outsizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.this.finish();
            }
        });

        // Runs 10000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has an
        // effect.
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // True at this point means no matching broadcast arrived during the 10 s.
                if (timeOut) {
                    CommonUI.showToast(context, "定位超时，请稍候重试");
                    LocationActivity.this.finish();
                }
            }
        }.start();

    }

    @Override
    public void onDestroy() {
        mLocClient.stop();
        super.onDestroy();

    }

    /**
     * 设置相关参数
     * 
     */
    private void setLocationOption() {
        // Each call builds a fresh option object and replaces the client's options, so the two
        // calls from onCreate leave identical settings.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setServiceName("LocationActivity_get_address_suess"); // 设置发起定位请求的来源
        option.setPoiExtraInfo(true); // 是否需要poi的电话和地址等详细信息
        option.setAddrType("all"); // 设置地址信息，仅设置为“all”时才会有地址详细信息
        // Repeat fixes arrive every 3000 ms while the client keeps running.
        option.setScanSpan(3000); // 设置定时定位的时间间隔。单位ms
        option.setPriority(1); // 设置GPS优先
        option.setPoiNumber(10); // 最多返回POI个数
        option.disableCache(true); // 禁止启用缓存定位
        mLocClient.setLocOption(option);
    }

    /**
     * 
     * 广播接收器
     * 
     */
    private class MyBroadcastReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("LocationActivity_get_address_suess")) {
                // Cleared before finish so that the still-running timer finds false in onFinish
                // and shows no timeout toast.
                timeOut = false;
                intent.getStringExtra("address");
                LocationActivity.this.finish();
                // Removes this same instance, the one registered in onCreate.
                unregisterReceiver(this);
            }
        }

    }

}
