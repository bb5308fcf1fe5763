/*
 * Static helpers for the map screens: numbered marker drawables and a handoff to Baidu Map
 * navigation from the stored current position to a destination.
 */
package com.syrotro.omc.business.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.syrotro.omc.business.android.R;
import com.syrotro.smartfast.android.util.CommonUI;
import com.syrotro.smartfast.android.util.ResourcesUtil;

public class MapUtil {
	
	/**
	 * The current position, read by startNavi; it stays at 0,0 until other code assigns it.
	 */
	public static double myLon = 0;
	public static double myLat = 0;
	
	private MapUtil(){
		
	}
	
	public static Drawable getIconResDrawable(Context context,int index){
		// Looks up the drawable by name, e.g. index 3 gives "icon_mark3"; callers pass position+1,
		// so markers are numbered from 1.
		return ResourcesUtil.getrResourceDrawable(context, "icon_mark" + index);
	}
	
	public static void startNavi(double desLon, double desLat, Context context) {
		// 构建 导航参数
		GeoPoint pt1 = new GeoPoint((int) (MapUtil.myLat * 1e6),
				(int) (MapUtil.myLon * 1e6));
		// GeoPoint takes integer microdegrees; a latitude of 39.915 becomes 39915000, and the cast
		// cuts off any further decimals.
		GeoPoint pt2 = new GeoPoint((int) (desLat * 1e6), (int) (desLon * 1e6));
		NaviPara para = new NaviPara();
		para.startPoint = pt1;
		para.startName = context.getResources().getString(R.string.business_map_start_name_text);
		para.endPoint = pt2;
		para.endName = context.getResources().getString(R.string.business_map_end_name_text);

		try {
			// context must be an Activity, or this cast throws ClassCastException; only the Baidu
			// not-supported exception is turned into the install toast.
			BaiduMapNavigation.openBaiduMapNavi(para, (Activity) context);

		} catch (BaiduMapAppNotSupportNaviException e) {
			CommonUI.showToast(context,"请先安装百度地图");
		}
	}

}
