/*
 * Sends a text message directly through SmsManager, or opens the device's messaging app addressed
 * to a number so the user can write and send the message.
 */
package com.syrotro.smartfast.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import java.util.List;

/**
 * 短信辅助类.
 */
public final class SmsBroadcastUtil {
	
    private SmsBroadcastUtil(){}
    
    

	/**
	 * 发送短信.<br/>
	 * 
	 * @param destinationAddress 收信人手机号码
	 * @param message 短信内容
	 * @return
	 */
    public static String sendSMS(String destinationAddress,String message) {
		// A null message sends nothing and gives an empty result; any send failure is rethrown
		// unchecked, so the success text is the only other result.
		String strRet = "";
		if (message != null) {
			try {
				SmsManager sms = SmsManager.getDefault();

				// 如果短信内容字数超过系统最大值则分拆成多条短信发送.
				List<String> contents = sms.divideMessage(message);
				// Each part goes out as its own SMS with no sent or delivery intents, so success
				// only means that no exception was thrown.
				for (String sms_Content : contents) {
					sms.sendTextMessage(destinationAddress, null, sms_Content,
							null, null);
				}
				strRet = "发送成功!";
			} catch (Exception ex) {
				String errorMessage = "发送失败:"+ex.getMessage();
				throw new RuntimeException(ex);
			}
		}
		return strRet;
	}
	
	
    public static void openSystemSms(Context context,String toNum){
  	      Uri smsToUri = Uri.parse("smsto:"+toNum);
  	      Intent mIntent = new Intent( Intent.ACTION_SENDTO, smsToUri);
  	      // Starts the compose screen with an empty body.
  	      mIntent.putExtra("sms_body", "");
  	      // NEW_TASK is needed when context is not an Activity, for example an application or
  	      // service context.
  	      mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	      context.startActivity( mIntent );
  	
    }	
}
