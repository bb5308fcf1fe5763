/*
 * Remote user-profile operations: each method builds a parameter map and calls the user service,
 * or in one case a separate identification service, through WebServiceClient, and returns the
 * typed reply directly. updateUserPic is the only path with more than one step: it uploads the
 * image as a temporary file first, then sends a Picture that points at that file.
 */
package com.syrotro.omc.base.android.bc;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.smartfast.android.asynchronous.Picture;
import com.syrotro.omc.base.model.User;
import com.syrotro.smartfast.android.download.FileDownUtil;
import com.syrotro.smartfast.android.remote.DefaultNetConfig;
import com.syrotro.smartfast.android.remote.WebServiceClient;
import com.syrotro.smartfast.android.util.TempFileUploadUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserBCImpl implements IUserBC {

	private static final String CLASSPATH = "com.syrotro.omc.base.service.UserService";

	@Override
	public User getUserInfoById(int userId,Handler handler, int handlerWhat) {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// Uses the short invokeService overload without DefaultNetConfig, and the reply is parsed
		// straight into a User.
		User user = WebServiceClient.invokeService(CLASSPATH
				+ "/getUserBasicInfo", params, User.class);
		return user;
	}
	/** 
	 * 下载图片验证码 
	 */
	@Override
	public Bitmap getValidateCode(Handler handler, int handlerWhat) {

		// Downloads the image from a server-relative servlet path instead of going through the
		// user service.
		Bitmap bitmap= FileDownUtil.downValidateCode("servlet/ImageServlet");
		return bitmap;
	}
	
	/** 
	 * 用户网察识别认证
	 */
	@Override
	public VerificationDTO userIdentificate(int userId,String phoneNum,String userName,String idCardNo,String govWebLoginPs,Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("phoneNum", phoneNum);
		params.put("userName", userName);
		params.put("idCardNo", idCardNo);
		params.put("govWebLoginPs", govWebLoginPs);
		// Calls a different service class than CLASSPATH and passes every argument on unchanged.
		VerificationDTO vd = WebServiceClient.invokeService("com.syrotro.omc.community.service.ShiMinWangYeService/userGovWebIdentificated", params, VerificationDTO.class);
		return vd;
	}

	@Override
	public Boolean updateUserBasicInfo(User user, Handler handler,
			int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user", user);
		Boolean updateResult = WebServiceClient.invokeService(CLASSPATH
				+ "/updateUserBasicInfoSeparate", params, Boolean.class);
		return updateResult;
	}

	/**
	 * 更新用户安卓头像
	 */
	@Override
	public Integer updateUserAndroidPicture(int userId, Picture picture,Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("picture", picture);
		return WebServiceClient.invokeService(CLASSPATH
				+ "/updateUserPic", params, Integer.class);
	}

	/**
	 * 更新用户头像
	 */
	@Override
	public Integer updateUserPic(Integer userId, Integer userPicId,
			File userPicFile, String uploadSavePath,Handler handler, int handlerWhat) {

		Picture picture = null;
		Integer updateResult = null;
		try {
			// Step one uploads the file; the temp file id it returns goes into a Picture together
			// with the existing picture id.
			TempFileUploadUtil.TempFileInfo tempFileInfo = TempFileUploadUtil.uploadFile(
					userPicFile, uploadSavePath, true, DefaultNetConfig.getInstance());
			picture = new Picture();
			picture.setPicId(userPicId);
			picture.setTempFileId(tempFileInfo.getFileId());
		} catch (Exception e) {
			Log.i("mylife", "图片上传出错");
			e.printStackTrace();
		}

		// Step two sends the Picture, with its temp file id, and the save path to the update
		// method.
		if (picture != null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userId", userId);
			params.put("uploadSavePath", uploadSavePath);
			params.put("picture", picture);
			updateResult = WebServiceClient.invokeService(CLASSPATH
					+ "/mv13UpdateUserPic", params, Integer.class);
		}
		return updateResult;
	}

	/* 
	 *获取用户信息
	 */
	@Override
	public User getUser(int userId,Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		return WebServiceClient.invokeService(CLASSPATH + "/getUser", params, User.class);
	}

	@Override
	public String updateUser(User user, Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("user", user);
		// Returns the service's string reply without parsing it.
		return WebServiceClient.invokeService(CLASSPATH + "/updateUser", params);
	}

	@Override
	public String getIdCarByUserId(int userId, Handler handler, int handlerWhat) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		return WebServiceClient.invokeService(CLASSPATH + "/getIdCarByUserId", params);
	}

}
