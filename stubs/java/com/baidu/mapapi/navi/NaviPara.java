// Stand-in for the Baidu map SDK's navigation parameters (com.baidu.mapapi.navi.NaviPara), which
// are not served to this build: start and end of a route, with their names.
package com.baidu.mapapi.navi;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class NaviPara {

	public GeoPoint startPoint;
	public String startName;
	public GeoPoint endPoint;
	public String endName;
}
