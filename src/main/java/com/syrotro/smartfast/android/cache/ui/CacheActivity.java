/*
 * Demonstrates the cache layer on one screen. At creation it stores two in-memory entries, one
 * expiring ten seconds later and one with no expiry. Buttons read or clear those entries, load two
 * images from a file or the network, delete the images' cached files, and show weather text. Image
 * and weather loads run on new threads through CacheRunnable and WeatherRunnable, whose handlers
 * put the results into the views. Since CacheImpl's map is static, the fresh CacheImpl objects
 * created in the clear handlers act on the same entries the shared cacheImpl reads.
 */
package com.syrotro.smartfast.android.cache.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrotro.smartfast.android.R;
import com.syrotro.smartfast.android.activity.AbstractActivity;
import com.syrotro.smartfast.android.cache.Cache;
import com.syrotro.smartfast.android.cache.CacheImpl;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CacheActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cache_main);

		
		final TextView content1TextView = (TextView) findViewById(R.id.content1);
		final TextView content2TextView = (TextView) findViewById(R.id.content2);
		content2TextView.setText("固定时间 ...");
		// The text embeds the current time, so a later read shows when the entry was stored.
		content1TextView.setText(getContent());
		
		Cache cache = new Cache();
		cache.setValue(getContent());
		// setTimeOut turns ten seconds into an absolute time. A click on cache5_data within ten
		// seconds of creation shows the stored text, and later it shows the empty-cache message.
		cache.setTimeOut(10);
		final CacheImpl cacheImpl = new CacheImpl();
		cacheImpl.setCacheMemory("cache_data5", cache);
		
		Cache cache2 = new Cache();
		cache2.setValue("没有设置固定时间...");
		// No timeout is set, so timeOut stays -1 and the entry lasts until clear_data or clear_all
		// removes it.
		cacheImpl.setCacheMemory("cache_data", cache2);
		
		findViewById(R.id.show_picture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData(1);
			}
		});
		
		findViewById(R.id.show_picture_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData(2);
			}
		});
		
		findViewById(R.id.clear_picture).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CacheImpl cacheImpl = new CacheImpl();
				// Uses the same relative path as CacheRunnable uses for flag 1, then resets the
				// view to the launcher icon.
				cacheImpl.clearCacheSDCardByURL("wwww/ss/dd/img_1868-150x150.jpg");
				ImageView cacheImageView = (ImageView) findViewById(R.id.cache);
				cacheImageView.setImageResource(R.drawable.ic_launcher);
			}
		});

		findViewById(R.id.clear_picture_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CacheImpl().clearCacheSDCardByURL("wwww/ss/dd/baidu_jgylogo3.gif");
				ImageView cacheImageView = (ImageView) findViewById(R.id.cache_2);
				cacheImageView.setImageResource(R.drawable.ic_launcher);
			}
		});
		
		findViewById(R.id.cache_data).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cache cache = cacheImpl.getCacheByKey("cache_data");
				if (cache == null)	{
					content2TextView.setText("cache 为空。2222222 .");
				}else {
					String content = (String)cache.getValue();
					if (TextUtils.isEmpty(content))
						content = "content为空。2222222 .";
					
					content2TextView.setText(content);
				}
			}
		});
		
		findViewById(R.id.cache5_data).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Cache cache = cacheImpl.getCacheByKey("cache_data5");
				if (cache == null)	{
					content1TextView.setText("cache 为空 .");
				}else {
					String content = (String)cache.getValue();
					if (TextUtils.isEmpty(content))
						content = "content为空 .";
					
					content1TextView.setText(content);
				}
			}
		});
		
		findViewById(R.id.cache_weather).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getWeather();
			}
		});
		
		findViewById(R.id.clear_data).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes only cache_data; cache_data5 still expires on its own time.
				new CacheImpl().clearCacheByKey("cache_data");
			}
		});
		
		findViewById(R.id.clear_all).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CacheImpl().clearCacheAll();
			}
		});
	}
	
	private String getContent(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String content = "缓存数据10秒 ." + sdf.format(new Date());
		return content;
	}
	/** 
	 * @param flag 要获取的图片编号
	 */
	private void getData(int flag){
		// Each click starts a new thread. The runnable's constructor shows its progress dialog on
		// this UI thread before that thread starts.
		Thread workThread = new Thread(new CacheRunnable(this, new CacheHandler(this),flag));
		workThread.start();
	}
	
	private void getWeather() {
		Thread workThread = new Thread(new WeatherRunnable(this,
				new WeatherHandler(this)));
		workThread.start();
	}
}
