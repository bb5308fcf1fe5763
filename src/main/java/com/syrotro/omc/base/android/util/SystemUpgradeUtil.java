/*
 * Asks the server for the "androidNew" upgrade record and handles the reply on a Handler. The
 * reply's version is compared with the installed one, and the code either shows the upgrade prompt
 * or, in tip mode, a toast. checkSystemUpgrade starts the request; handleMessage then reads isTip,
 * context and systemUpgrade from the same instance. Versions are dot-separated integers padded to
 * four parts with -1 before they are compared.
 */
package com.syrotro.omc.base.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.syrotro.omc.base.android.R;
import com.syrotro.omc.base.android.bc.ISystemUpgradeBC;
import com.syrotro.omc.base.android.bc.SystemUpgradeBC;
import com.syrotro.omc.base.model.SystemUpgrade;
import com.syrotro.smartfast.android.download.UpdateManagerImpl;
import com.syrotro.smartfast.android.remote.AccessServerBCProxy;
import com.syrotro.smartfast.android.util.CommonUI;

import java.util.Map;

/**
 * 版本更新辅助类
 *
 */
public class SystemUpgradeUtil {

	Context context;
	
	/**
	 * Passed along with the request and matched against Message.what, so the handler acts only on
	 * this reply.
	 */
	private static final int GET_SYSTEM_UPGRADE_BY_TYPE_CODE = 1001;
	
	SystemUpgrade systemUpgrade;
	
	/**
	 * When true, the user also gets a toast for "already latest" and for failures; otherwise
	 * nothing is shown unless an upgrade is found.
	 */
	boolean isTip = false;
	
	public SystemUpgradeUtil(Context ctx){
		context = ctx;
	}
	
	public void checkSystemUpgrade(boolean isTip){
		AccessServerBCProxy bcProxy = new AccessServerBCProxy(false);
		ISystemUpgradeBC systemUpgradeBC = (ISystemUpgradeBC) bcProxy.getProxyInstance(new SystemUpgradeBC());
		systemUpgradeBC.getSystemUpgradeByType("androidNew",handler, GET_SYSTEM_UPGRADE_BY_TYPE_CODE);
		this.isTip = isTip;
	}
	
	private Handler handler = new Handler(){

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == GET_SYSTEM_UPGRADE_BY_TYPE_CODE){
				Map<String,Object> result = (Map<String,Object>) msg.obj;
				if(result.get("resultValue") != null){
					systemUpgrade = (SystemUpgrade) result.get("resultValue");
					if(systemUpgrade != null){
						try {
							String splitString = "\\.";
					    	// The local version is the versionName text before its first "-", or
					    	// empty; an empty value makes parseInt throw below, which lands in the
					    	// catch.
					    	String versionCodeNative = getAppVersionCode(context);
					    	// Pads to four parts: "2.1" becomes "2.1.-1.-1" and "2.1.3" becomes
					    	// "2.1.3.-1", so a missing part compares lower than any real one.
					    	if (versionCodeNative.split(splitString).length== 2) {
					    		versionCodeNative +=".-1.-1";
							}else if (versionCodeNative.split(splitString).length== 3) {
								versionCodeNative +=".-1";
							}
							String[] nativeCode = versionCodeNative.split(splitString);
							
							// With no remote version every part is -1, so no upgrade is offered.
							String versionCodeRemote =  "-1.-1.-1.-1";
							if(systemUpgrade.getDataVersion() != null)
								versionCodeRemote =  systemUpgrade.getDataVersion().trim();
							
							if (versionCodeRemote.split(splitString).length== 2) {
								versionCodeRemote +=".-1.-1";
							}else if (versionCodeRemote.split(splitString).length== 3) {
								versionCodeRemote +=".-1";
							}
							String[] remoteCode = versionCodeRemote.split(splitString);
							UpdateManagerImpl updateManagerImpl;
							boolean upgradeFlag = false;
							// Stops at the first part that differs. Remote "2.1.3.-1" against
							// local "2.1.-1.-1" differs at index 2, where 3 > -1, so upgradeFlag
							// is set; equal versions leave it false.
							for (int i = 0; i < remoteCode.length; i++) {
								if(Integer.parseInt(remoteCode[i])> Integer.parseInt(nativeCode[i])){
									upgradeFlag = true;
									break;
								}else if(Integer.parseInt(remoteCode[i])< Integer.parseInt(nativeCode[i])){
									upgradeFlag = false;
									break;
								}
							}
							// The default "0" has a single part, so the forced check below is
							// skipped.
							String forcedUpgrade = "0";
							if(systemUpgrade.getForcedUpgrade() != null)
								forcedUpgrade = systemUpgrade.getForcedUpgrade().trim();  
						
							if(upgradeFlag){
								boolean forcedUpgradeFlag = false;
								
								// A forced upgrade needs a dotted forced version with the local
								// version below it at the first differing part. For example, local
								// 2.1 against "2.2" compares 1 < 2, so the upgrade is forced.
								if(forcedUpgrade.split(splitString).length > 1){
									String[] forceCode = forcedUpgrade.split(splitString);
									for (int i = 0; i < forceCode.length; i++) {
										if(Integer.parseInt(nativeCode[i])< Integer.parseInt(forceCode[i])){
											forcedUpgradeFlag = true;
											break;
										}else if(Integer.parseInt(nativeCode[i])> Integer.parseInt(forceCode[i])){
											// local version is already newer than the forced version
											break;
										}
									}
								}
								updateManagerImpl = new UpdateManagerImpl(context);
								updateManagerImpl.showUpgradeTip(systemUpgrade.getDownloadUrl(),
										forcedUpgradeFlag);
							}else {
								if (isTip) {
									CommonUI.showToast(context, "当前为最新版本!");
								}
							}
						} catch (Exception e) { 
							// Any parse or index error ends up here; the error toast appears only
							// in tip mode.
							if (isTip) {
								CommonUI.showToast(context, context.getResources()
										.getString(R.string.base_version_error_hint));
							}
							e.printStackTrace();
						}            	
					}
				}
			}
		}
	};

	/**
	 * 获得应用版本号
	 *
	 */
	public String getAppVersionCode(Context context) {
		// Stays empty when versionName has no "-" or the package lookup fails.
		String versionCode = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			String appVersion = info.versionName;
			if (appVersion != null && appVersion.indexOf("-") >= 0) {
				versionCode = appVersion.substring(0, appVersion.indexOf("-"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
