/*
 * Handles a notification-click broadcast. It reads the int extras "type" and "id", both defaulting
 * to 0, clears the home-screen count for that type, and opens the main activity when a user is
 * logged in or the splash screen otherwise, passing type as "action" along with id. Static helpers
 * open the message center, a feedback detail or a news detail, or broadcast a request for the main
 * activity to show a tab.
 */
package com.syrotro.omc.androidapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrotro.omc.base.android.util.AppConstant;
import com.syrotro.omc.base.android.util.HomeViewClearCount;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.android.view.activity.user.UserMessageCenter;
import com.syrotro.omc.feedback.android.ui.FeedbackDetailActivity;
import com.syrotro.omc.information.ui.InformationDetailActivity;

public class BaseNotificationreceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra("type", 0);
		int id = intent.getIntExtra("id", 0);
		HomeViewClearCount.clearCount(context,action);
		createIntent(context,action,id);
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an activity.
	 */
	private void createIntent(Context context,int action,int id){
		Class<?> clazz;
		if(UserInfo.getUser() != null){
			clazz = AndroidAppActivity.class;
		}else{
			clazz = SplashActivity.class;
		}
		Intent viewIntent = new Intent(context, clazz);
		viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		viewIntent.putExtra("action", action);
		viewIntent.putExtra("id", id);
		context.startActivity(viewIntent);
	}
	
	public static void showMessageList(Context ct) {
		Intent intent = new Intent(ct, UserMessageCenter.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	ct.startActivity(intent);
	}
	
	public static void showFeekBackActivity(Context ct ,int id) {
		Intent intent = new Intent(ct, FeedbackDetailActivity.class);
		intent.putExtra("feedBackId", id);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	ct.startActivity(intent);
	}
	
	/**
	 * Broadcasts instead of starting an activity: the user receiver action carries the
	 * closeAllActivit code and the tag id to select.
	 */
	public static void showMainActivityTag(Context ct ,int tagId){
		Intent it = new Intent("com.syrotro.omc.androidapp.user.receiver");
		it.putExtra("action", AppConstant.Action.closeAllActivit.getCode());
		it.putExtra("tagid", tagId);
		ct.sendBroadcast(it);
	}
	
	 public static void showNewsActivity(Context ct ,int id){
		 Intent it = new Intent();
         it.setClass(ct,InformationDetailActivity.class);
         it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         it.putExtra("newsId", id);
         // Marks the news detail as opened from a notification action, with the news id passed as
         // "newsId".
         it.putExtra("isAction", true);
         ct.startActivity(it);
	 }
}
