// Stand-in for the Baidu map SDK's navigation launcher (com.baidu.mapapi.navi.BaiduMapNavigation),
// which is not served to this build. Navigation is done by the Baidu map app: when it is not
// installed on the device (as on this machine) this throws BaiduMapAppNotSupportNaviException;
// otherwise it hands the route to the app through its "baidumap://map/direction" URI.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class BaiduMapNavigation {

	private static final String MAP_APP = "com.baidu.BaiduMap";

	private BaiduMapNavigation() {
	}

	public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
		try {
			context.getPackageManager().getPackageInfo(MAP_APP, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException("Baidu map app not installed");
		}
		Uri uri = Uri.parse("baidumap://map/direction?origin=" + place(para.startPoint, para.startName)
				+ "&destination=" + place(para.endPoint, para.endName) + "&mode=driving");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage(MAP_APP);
		context.startActivity(intent);
	}

	private static String place(GeoPoint p, String name) {
		return Uri.encode("latlng:" + p.getLatitudeE6() / 1E6 + "," + p.getLongitudeE6() / 1E6 + "|name:" + name);
	}
}
