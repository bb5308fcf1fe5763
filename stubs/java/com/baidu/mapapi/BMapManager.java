// Stand-in for the Baidu map SDK's engine manager (com.baidu.mapapi.BMapManager), which is not
// served to this build. There is no map engine nor key service on this machine: init keeps the
// key and the listener the app hands over and reports success.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;
	private String key;
	private MKGeneralListener listener;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.key = key;
		this.listener = listener;
		// The listener is never called here; the SDK reports network and key problems to it.
		return true;
	}
}
