// Stand-in for the Baidu location SDK's position reminder (com.baidu.location.BDNotifyListener),
// which is not served to this build: told when the user comes near a set place.
package com.baidu.location;

public abstract class BDNotifyListener {

	public abstract void onNotify(BDLocation location, float distance);
}
