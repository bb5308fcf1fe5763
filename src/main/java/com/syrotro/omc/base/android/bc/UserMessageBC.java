/*
 * Turns feedback push messages into locally stored user messages and reads them back for the
 * current user. getUserMessage fetches pushes from the FeedBackService web service, folds
 * duplicates sharing the same extras into one message with a repeat count, and saves each one
 * through insertDAO. insertDAO updates an existing row with the same context id, user and type, or
 * creates one with pustMsgToUserMessage. It then records the latest push time per user and returns
 * the stored list from getDAO, newest first.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.OperateTypeEnum;
import com.syrotro.omc.UserMessageParameter;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.dao.IUserMessageDAO;
import com.syrotro.omc.base.android.dao.UserMessageDAO;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.UserMessage;
import com.syrotro.omc.pushpool.PushMsg;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.smartfast.android.util.NumberUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMessageBC implements IUserMessageBC{
	/**
	 * Prefix of the remote service path; the method name is appended to it when invoking.
	 */
	private static final String CLASSPATH="com.syrotro.omc.template.service.FeedBackService/";
	IUserMessageDAO   userMessageDAO=new UserMessageDAO();
	/**
	 * Maps a push to a new, unsaved message: the extras text parsed as an integer becomes the
	 * context id, and notifyIndex becomes the type; both fall back to 0 when parsing fails. The
	 * user id always comes from the current login, not from the push.
	 */
	public  static  UserMessage pustMsgToUserMessage(PushMsg pm,int repeatCount){
				UserMessage  um=new UserMessage();
				um.setContextId(NumberUtil.StringToInteger(pm.getExtras().toString(), 0));
				um.setDateTime(TimeUtil.dateToTimeStamp(pm.getPushTime()));
				um.setTitle(pm.getTitle());
				um.setType(NumberUtil.StringToInteger(pm.getNotifyIndex(), 0 ));
				um.setUserId(UserInfo.getUserId());
				um.setRepeatCount(repeatCount);
				return um;
	}
	
	@Override
	public int insertDAO(PushMsg pm,int repeatCount) {
		// The type is forced to the feedback code before the lookup, so the search and any new row
		// always use that type, whatever the push carried.
		pm.setNotifyIndex(String.valueOf(OperateTypeEnum.feedBack.getCode()));
		UserMessage um=userMessageDAO.getUserMessageWithType(NumberUtil.StringToInteger(pm.getExtras().toString(), 0),UserInfo.getUserId(),NumberUtil.StringToInteger(pm.getNotifyIndex(), 0) );
		boolean isNews=false;
		// A missing row, or one without a positive id, counts as new and is rebuilt from the push;
		// otherwise only the date is refreshed on the existing row.
		if(um==null||um.getMessgeId()==null||um.getMessgeId()<=0){
			isNews=true;			
			um=pustMsgToUserMessage(pm,repeatCount);
		}else{
			um.setDateTime(pm.getPushTime());
		}
		um.setRepeatCount(repeatCount);
		Long k=DefaultGeneralDAO.getInstance().saveOrUpdateBO(UserMessage.class, um);		
		// Callers get the generated key only for a newly created row; an update returns 0.
		return isNews?k.intValue():0;		
	}

	@Override
	public List<UserMessage> getDAO() {
		List<UserMessage> list=	DefaultGeneralDAO.getInstance().getBOList(UserMessage.class, "DATETIME desc");
		if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
						// Removes other users' rows in place; i is stepped back so the element
						// shifted into slot i is not skipped.
						if(UserInfo.getUserId()!=list.get(i).getUserId()){
							list.remove(i);
							i--;
						}
				}
				return list;
		}else{
				return list;
		}
	}

	@Override
	public List<UserMessage> getUserMessage(final UserMessageParameter userMessageParameter,
			Handler handle, int handleWhat) {
		List<UserMessage> userMessagelist = new ArrayList<UserMessage>();
		Map<String, Object> map = new HashMap<String, Object>(1);			
		map.put("userMessageParameter",		userMessageParameter);		
		List<PushMsg> rlt = WebServiceClient.invokeServiceList(CLASSPATH + "getFeedBackHandlerByDate",map, PushMsg.class);
				if(rlt!=null&&rlt.size()>0){
					// Starts from the first push's time; the inner loop raises it to the latest
					// time seen, and that value is saved at the end.
					long time = rlt.get(0).getPushTime().getTime();
					String userId=rlt.get(0).getUserId();
					for(int i=0;i<rlt.size();i++){
						UserMessage  um=new UserMessage();
						um=pustMsgToUserMessage(rlt.get(i),1);
						// Folds later pushes with equal extras into push i and removes them. For
						// extras [5,7,5,5], i=0 removes both later 5s, giving repeatCount 3, and
						// i=1 leaves 7 with repeatCount 1.
						for(int j=i+1;j<rlt.size();j++){
							Date date=rlt.get(j).getPushTime();
							// The date is checked before any removal, so duplicates still count
							// toward the latest time.
							if(date.getTime() > time){
								time = date.getTime();
							}														
							if(rlt.get(i).getExtras().equals(rlt.get(j).getExtras())){
								rlt.remove(j);
								j--;
								Integer repeatCountValue = um.getRepeatCount();                 
								repeatCountValue++;
								um.setRepeatCount(repeatCountValue);
							}
						}
						int id=insertDAO(rlt.get(i), um.getRepeatCount());						
						um.setMessgeId(id);
						userMessagelist.add(um);
					}					
					// Stored under a key made from the first push's user id, so each user keeps
					// their own last fetch time.
					ConstantUtil.writeLong("usermessagetime"+userId, time);
				}				
				return getDAO();								
	}

	@Override
	public String deleteUserMessage(Integer messageId) {
		// Deletes by the id's string form and always reports "1", whatever the outcome.
		DefaultGeneralDAO.getInstance().deleteBO(UserMessage.class, messageId.toString());
		return "1";
	}

  
}
