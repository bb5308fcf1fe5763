/*
 * Declares profile calls on a user id or a User: fetch by id in two variants, picture upload from
 * a File or a Picture, and full and basic updates. It also covers identity card verification and
 * lookup and fetching a validation code image as a Bitmap. Each method ends with a Handler and an
 * int.
 */
package com.syrotro.omc.base.android.bc;

import android.graphics.Bitmap;
import android.os.Handler;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.smartfast.android.asynchronous.Picture;
import com.syrotro.omc.base.model.User;

import java.io.File;

public interface IUserBC {

	User getUser(int userId, Handler handler, int handlerWhat);
	
	Integer updateUserPic(Integer userId,Integer picType,File file,String fileName, Handler handler,int handlerWhat);
	
	Integer updateUserAndroidPicture(int userId,Picture picture, Handler handler, int handlerWhat);
	
	String updateUser(User user, Handler handler, int handlerWhat);
	
	Boolean updateUserBasicInfo(User user,Handler handler, int handlerWhat);
	
	
	User getUserInfoById(int userId, Handler handler, int handlerWhat);
	
	
    /**
     * 用户身份证认证
     */
    VerificationDTO userIdentificate(int userId, String realName, String idCard, String idPicBefore, 
            String idPicAfter, Handler handler, int handlerWhat);
    
    String getIdCarByUserId(int userId,Handler handler, int handlerWhat);

    Bitmap getValidateCode(Handler handler, int handlerWhat);
}
