// Stand-in for the Baidu location SDK's listener (com.baidu.location.BDLocationListener), which is
// not served to this build: receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation poiLocation);
}
