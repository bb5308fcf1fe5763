/*
 * Client-side user account operations: each method packs its arguments into a parameter map and
 * calls one method of the remote user service through WebServiceClient, naming it by appending "/"
 * and the method name to CLASSPATH. When a VerificationDTO reply has status code 1001, the code
 * updates local state: the User is parsed from the DTO's object, stored in the local DAO and/or
 * set as the current user on the DefaultNetConfig singleton, which later calls such as
 * uploadUserCatalog read back. operateUser finishes a login by registering push, writing
 * preferences and timestamping the stored user, and getUserLastList then lists stored users by
 * that timestamp.
 */
package com.syrotro.omc.base.android.bc;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.android.dao.DefaultGeneralDAO;
import com.syrotro.omc.base.android.util.UserInfo;
import com.syrotro.omc.base.model.User;
import com.syrotro.omc.base.model.UserCatalog;
import com.syrotro.omc.base.model.UserOtherInfo;
import com.syrotro.smartfast.android.jpush.MsgHandler;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.android.util.ConstantUtil;
import com.syrotro.smartfast.android.util.MD5Util;
import com.syrotro.smartfast.android.util.StringUtil;
import com.syrotro.smartfast.android.util.TimeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @Description: 用户接口
 */
public class UserBC implements IUser {

	/**
	 * Service path prefix shared by every remote call in this class.
	 */
	private static final String CLASSPATH = "com.syrotro.omc.base.service.UserService";

	@Override
	public VerificationDTO userLogin(String userLoginName, String password, boolean keepPassword, Context ct,
						   Handler handler, int handlerWhat) {
		// loginType is always "android", and jpushUUID is added only when a Context is given,
		// because reading the push device id takes one.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userLoginName", userLoginName);
		params.put("password", password);
		params.put("loginType", "android");
		/**
		 *   极光推送设备标识
		 */
        if(ct != null) {
            params.put("jpushUUID", JPushInterface.getUdid(ct));
        }
		// Uses the typed invokeService overload with DefaultNetConfig; a null reply skips every
		// local state change and is returned as is.
		VerificationDTO cb
				= WebServiceClient.invokeService(
						CLASSPATH + "/saveUserLogin", params, VerificationDTO.class, DefaultNetConfig.getInstance(), -1, true);
		if(cb != null){
			if(cb.getStatusCode() == 1001){
				// On status 1001 the DTO's object is turned into text and parsed as a User, which
				// becomes the current user id, name and object on DefaultNetConfig; unlike
				// operateUser, nothing is written to the local DAO here.
				User u = JSON.parseObject(String.valueOf(cb.getObj()), User.class);
				DefaultNetConfig.getInstance().setUserObject(u);
				DefaultNetConfig.getInstance().setUserId(u.getUserId().toString());
				DefaultNetConfig.getInstance().setUserName(u.getUserName());
			}
		}
		return cb;
	}
	@Override
	public String getEmailVerificationCode(String email,Handler handler, int handlerWhat){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("email", email);
		// Returns the service's raw string reply without parsing it.
		String obj = WebServiceClient.invokeService(CLASSPATH + "/getEmailVerificationCode", params);
		return obj; 
	} 
	@Override
	public String saveVerificationPassword(String email,String code,String newPassword,Handler handler, int handlerWhat){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("email", email);
		params.put("code",code);
		params.put("newPassword", newPassword);
		String obj = WebServiceClient.invokeService(CLASSPATH + "/saveVerificationPassword", params);
		return obj;
	}
	@Override
	public String saveUpdatePassword(String password,
			String oldpassword,Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", UserInfo.getUserId());
		// Both the new and the old password are MD5-hashed before sending, and the user id is
		// taken from UserInfo rather than passed in.
		params.put("password", MD5Util.MD5(password));
		params.put("oldpassword", MD5Util.MD5(oldpassword));
		String obj = WebServiceClient.invokeService(CLASSPATH + "/saveUpdatePassword", params);
		return obj;
	}
	@Override
	public String updateMobile(User user, String newMobile,
			String loginPassword,Handler handler, int handlerWhat) {
		// The login password is sent only as its MD5 hash, and the User object is put in the map
		// whole.
		String md5LoginPassword = MD5Util.MD5(loginPassword);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user", user);
		params.put("newMobile", newMobile);
		params.put("loginPassword", md5LoginPassword);
		String obj = WebServiceClient.invokeService(CLASSPATH + "/updateMobile", params);
		return obj;
	}
	@Override
	public String updateEmail(User user, String newEmail,
			String loginPassword,Handler handler, int handlerWhat) {
		// Same shape as updateMobile, with newEmail in place of newMobile.
		String md5LoginPassword = MD5Util.MD5(loginPassword);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user", user);
		params.put("newEmail", newEmail);
		params.put("loginPassword", md5LoginPassword);
		String obj = WebServiceClient.invokeService(CLASSPATH + "/updateEmail", params);
		return obj;
	}

	@Override
	public VerificationDTO saveUserRegeistFinish(User user, Handler handler, int handlerWhat){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user", user);
		VerificationDTO dto = WebServiceClient.invokeService(CLASSPATH + "/saveUserRegeistFinish", params,VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);
		if(dto != null){
			if(dto.getStatusCode() == 1001){
				// On 1001 the returned User gets the current time as its last update date and
				// replaces the DTO's object, so callers receive a User. It is then saved to the
				// local DAO and made the current user; getUserLastList sorts by that timestamp.
				User u = JSON.parseObject(String.valueOf(dto.getObj()), User.class);
				u.setLastUpdateDate(TimeUtil.dateToTimeStamp(new Date()));
				dto.setObj(u);
				DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, u);
				DefaultNetConfig.getInstance().setUserId(String.valueOf(u.getUserId()));
				DefaultNetConfig.getInstance().setUserObject(u);
			}
		}
		return dto;
	}
	@Override
	public VerificationDTO checkPhoneVerification(String code,Handler handler, int handlerWhat){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", code);
		VerificationDTO obj = WebServiceClient.invokeService(CLASSPATH + "/checkPhoneVerification", params,VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);
		return obj;
	}

	/**
	 * 检测注册
	 */
	@Override
	public VerificationDTO checkUserRegeist(String phone, String type, Handler handler, int handlerWhat) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("type", type);
		// phoneType marks the request as coming from Android, and type is passed through
		// unchanged.
		params.put("phoneType", "android");
		VerificationDTO obj = WebServiceClient.invokeService(CLASSPATH
				+ "/checkUserRegeist", params, VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);
		return obj;
	}

	/**
	 * 发送密码验证码
	 */
	@Override
	public VerificationDTO sendPassWordVerification(String phone, Handler handler, int handlerWhat) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("phoneType", "android");
		VerificationDTO obj = WebServiceClient.invokeService(CLASSPATH
				+ "/sendPassWordVerification", params, VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);
		return obj;
	}

	/**
	 * 校验密码验证码
	 */
	@Override
	public VerificationDTO checkPassWordVerification(String code,
			Handler handler, int handlerWhat) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("code", code);
		VerificationDTO obj = WebServiceClient.invokeService(CLASSPATH
				+ "/checkPassWordVerification", params, VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);
		return obj;
	}

	/**
	 * 修改密码
	 */
	@Override
	public VerificationDTO updatePhoneUserPassword(String password,
			Handler handler, int handlerWhat) {

		Map<String, Object> params = new HashMap<String, Object>();
		// The hash is kept in s so that the same value is both sent and, after a 1001 reply,
		// stored as the local user's login password.
		String s = MD5Util.MD5(password);
		params.put("password", s);
		VerificationDTO dto = WebServiceClient.invokeService(CLASSPATH
				+ "/updatePhoneUserPassword", params, VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);

		if (dto != null) {
			if (dto.getStatusCode() == 1001) {
				// The local copy is looked up by UserInfo's user id; if none is stored, nothing
				// changes locally, but the DTO is still returned.
				User user = DefaultGeneralDAO.getInstance().getBO(
						User.class, String.valueOf(UserInfo.getUserId()));
				if (user != null) {
					user.setLoginPswd(s);
					DefaultGeneralDAO.getInstance().saveOrUpdateBO(
							User.class, user);
					DefaultNetConfig.getInstance().setUserObject(user);
				}
			}
		}
		return dto;
	}

	/**
	 * 发送修改绑定手机验证
	 */
	@Override
	public VerificationDTO sendModifyBindingPhoneVerification(String phone,
			Handler handler, int handlerWhat) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", phone);
		params.put("phoneType", "android");
		VerificationDTO obj = WebServiceClient.invokeService(CLASSPATH
				+ "/sendModifyBindingPhoneVerification", params,
				VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);
		return obj;
	}

	/**
	 * 验证用户修改信息验证码
	 */
	@Override
	public VerificationDTO checkModifyBindingVerification(String code,
			String phone, Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the code is sent; phone is used locally, after a 1001 reply, as both the login name
		// and the mobile of the stored user.
		params.put("code", code);
		VerificationDTO dto = WebServiceClient.invokeService(CLASSPATH
				+ "/checkModifyBindingVerification", params,
				VerificationDTO.class, DefaultNetConfig.getInstance(),-1, true);
		
		if (dto != null) {
			if (dto.getStatusCode() == 1001) {
				User user = DefaultGeneralDAO.getInstance().getBO(
						User.class, String.valueOf(UserInfo.getUserId()));
				if (user != null) {
					user.setLoginName(phone);
					user.setMobile(phone);
					DefaultGeneralDAO.getInstance().saveOrUpdateBO(
							User.class, user);
					DefaultNetConfig.getInstance().setUserObject(user);
				}
			}
		}
		return dto;
	}

	@Override
	public void uploadUserCatalog(List<UserCatalog> list, Handler handler,int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", UserInfo.getUserId());
		params.put("userCatalogList", list);
		// Reads the reply as a Boolean; only a true reply copies the list onto the current user
		// object held by DefaultNetConfig, which is cast to User.
		boolean d = WebServiceClient.invokeService(CLASSPATH
				+ "/updateUserAndroidCatalog", params, Boolean.class)
				.booleanValue();
		if(d){
			((User)DefaultNetConfig.getInstance().getUserObject()).setCatalogList(list);
		}
	}
	/**
	 * Writes the given user to the local DAO through saveOrUpdateBO.
	 */
	public static void saveUser(User user){ 
		DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, user); 
	}

	@Override
	public void operateUser(VerificationDTO cb ,boolean keepPassword, String userPasswordTmp,int type, String pUserid,Context ct,Handler handler, int handlerWhat){

		// cb must be non-null and hold an object that parses as a User; the parsed User replaces
		// the raw object, so the caller sees it afterwards.
		User u = JSON.parseObject(String.valueOf(cb.getObj()), User.class);
		cb.setObj(u); 
		// When the password is not to be kept, it is cleared before the save below, so this save
		// does not store it.
		if(!keepPassword){
			u.setLoginPswd(null); 
		}
        // Push setup comes before the local writes: the user id becomes the push alias, the push
        // SDK is initialised with the application context, and message polling starts with "-1".
        JPushInterface.setDebugMode(true);
		JPushInterface.setAliasAndTags(ct,u.getUserId().toString(),null);
		
		JPushInterface.init(ct.getApplicationContext());
		MsgHandler.getInstance().startPollTask("-1");
		// Preferences record the last logged-in user id and the platform type and platform user id
		// the caller passed.
		ConstantUtil.writeString("last_login_user_id", u.getUserId().toString()); 
		ConstantUtil.writeInt("platform_type",type); 
		ConstantUtil.writeString("platform_user_id",pUserid); 
		// Stamping the current time before the save puts this user first in getUserLastList.
		u.setLastUpdateDate(TimeUtil.dateToTimeStamp(new Date()));
		DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, u); 
		DefaultNetConfig.getInstance().setUserId(String.valueOf(u.getUserId()));
		DefaultNetConfig.getInstance().setUserObject(u); 
	}
	/**
	 * The last-seen times are read from preferences under keys that end in UserInfo's user id,
	 * while the request carries the userId argument; for user 42, for example, the news time is
	 * read from "newsTime42".
	 */
	public static UserOtherInfo getUserOtherInfo(int userId){

		UserOtherInfo info = new UserOtherInfo();
		info.setNewsId(ConstantUtil.getInt("newsnewId"
				+ UserInfo.getUserId()));
		// An empty stored string becomes a null date through stringToDateNotNull.
		info.setNewsTime(stringToDateNotNull(ConstantUtil
				.getString("newsTime" + UserInfo.getUserId())));
		info.setSurveyTime(stringToDateNotNull(ConstantUtil
				.getString("surveylasttime" + UserInfo.getUserId()))); 
		info.setMessageTime(stringToDateNotNull(ConstantUtil
				.getString("newmessagetiplasttime" + UserInfo.getUserId())));

		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("userId", userId);
		params.put("info", info);
		UserOtherInfo u = WebServiceClient.invokeService(CLASSPATH
				+ "/getUserOtherInfo", params, UserOtherInfo.class, DefaultNetConfig.getInstance(), -1, true); 
		// The server's survey time and server time are written back as formatted strings, so the
		// next call reads them as the last survey time and the last message time.
		if (u != null) {
			updateLastUserInfo("surveylasttime" + UserInfo.getUserId(),
					u.getSurveyTime()); 
			updateLastUserInfo("newmessagetiplasttime"+ UserInfo.getUserId(),u.getServerTime());
		}
		// Without an earlier poll (no messageTime) the message centre keeps asking for every message.
		if (u != null && u.getMessageCount() > 0 && info.getMessageTime() != null
				&& ConstantUtil.getLong("usermessagetime" + UserInfo.getUserId()) <= 0) {
			// Stores the previous message time in milliseconds only when messages are reported, an
			// earlier message time exists and no positive value is stored yet; once it is
			// positive, this method never overwrites it.
			ConstantUtil.writeLong("usermessagetime" + UserInfo.getUserId(),
					info.getMessageTime().getTime());
		}
		return u;
	}
	public static void updateLastUserInfo(String name, Date serverTime) {
		// Uses the same DateTime format that stringToDateNotNull parses, so values written here
		// read back as the same dates.
		ConstantUtil.writeString(name,
				TimeUtil.formateDate(serverTime, TimeUtil.FormatTimeType.DateTime));
	}
	/**
	 * 判断时间是否为空，不为空则解析为日期
	 * @param time
	 */
	private static Date stringToDateNotNull(String time){
		return  StringUtil.isEmptyString(time)?null:TimeUtil.stringToDate(time,
						TimeUtil.FormatTimeType.DateTime);
	}
	/**
	 * 清除本地保存的用户密码
	 * @param userId
	 */
	public static void clearUserPassword(int userId){ 
		User u = DefaultGeneralDAO.getInstance().getBO(User.class, Integer.toString(userId));
		// Writes only when a non-empty password is stored, and sets it to an empty string rather
		// than null.
		if(u!=null && !StringUtil.isEmptyString(u.getLoginPswd())){
			u.setLoginPswd("");
			DefaultGeneralDAO.getInstance().saveOrUpdateBO(User.class, u);
		}
	}
	public static List<User> getUserLastList(Context ct){
		// Most recently updated users come first, ordered by the timestamp set in operateUser and
		// saveUserRegeistFinish; this getInstance overload takes the Context.
		return DefaultGeneralDAO.getInstance(ct).getBOList(User.class,"LASTUPDATEDATE desc");
	}
	

	@Override
	public boolean logout(){
		// Both logout overloads send no parameters and return the service's Boolean reply as a
		// primitive.
		boolean flag = WebServiceClient.invokeService(CLASSPATH
				+ "/logout", null, Boolean.class)
				.booleanValue();
		return flag;
	}

	@Override
	public boolean logout(Handler handler, int handlerWhat) {
		boolean flag = WebServiceClient.invokeService(CLASSPATH
				+ "/logout", null, Boolean.class)
				.booleanValue();
		return flag;
	}
}
