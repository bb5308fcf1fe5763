// Stand-in for the Baidu map SDK's general event listener (com.baidu.mapapi.MKGeneralListener),
// which is not served to this build: told about network and key permission states.
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
