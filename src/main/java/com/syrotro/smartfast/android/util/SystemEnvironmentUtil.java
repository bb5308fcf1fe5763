/*
 * Detects the Google Maps add-on library by trying to load one of its classes.
 */
package com.syrotro.smartfast.android.util;

public final class SystemEnvironmentUtil {
	private SystemEnvironmentUtil(){}
	
	/**
	 * 是否存在Google地图库
	 * @return
	 */
	public static boolean checkPhoneInstallGoogleMap(){
		try {
            // Loading succeeds only when the maps library is on the class path; otherwise the
            // exception falls through to false.
            Class.forName("com.google.android.maps.MapActivity");  
            return true;
        } catch (Exception e) {  
            // 地图库不在类路径中
        }  
        return false;
	}
}
