/*
 * Turns a server VerificationDTO into one of three statuses and shows a toast for every
 * non-success case.
 */
package com.syrotro.omc.base.android.util;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.StringUtil;

public final class VerificationNetHandleUtil {

	//验证状态
	public enum VerificationStatus{
		/**成功*/
		SUCCESS,
		/**网络未连接*/
		NETERROR,
		/**网络已连接但数据识别错误*/
		ERROR
	}
	
	private VerificationNetHandleUtil(){
		
	}
	
	/**
	 * 网络信息识别
	 */
	public static VerificationStatus handleVerification(VerificationDTO dto){
		// Every branch assigns a value, so the method never returns null.
		VerificationStatus vStatus = null;
		if(dto != null){
			// 1001 is the only code treated as success; no toast is shown for it.
			if(dto.getStatusCode() == 1001){
				vStatus = VerificationStatus.SUCCESS;
			} else {
				// The server's callback text is preferred, with a generic message used when it is
				// empty.
				if(!StringUtil.isEmptyString(dto.getCallBackInfoString())){
					CommonUI.showToast(BaseApplication.getApplication(), dto.getCallBackInfoString());
				} else {
					CommonUI.showToast(BaseApplication.getApplication(), "网络信息解析失败");
				}
				vStatus = VerificationStatus.ERROR;
			}
		} else {
			CommonUI.showToast(BaseApplication.getApplication(), "网络连接失败");
			vStatus = VerificationStatus.NETERROR;
		}
		return vStatus;
	}

}
