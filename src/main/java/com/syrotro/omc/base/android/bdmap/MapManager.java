/*
 * Holds one process-wide MapManager that lazily creates and keeps a single Baidu BMapManager, plus
 * a flag recording whether the map key was accepted.
 */
package com.syrotro.omc.base.android.bdmap;

import android.content.Context;

import com.baidu.mapapi.BMapManager;

/**
 * 创建Mapmanager采用了单例模式
 *
 */
public final class MapManager {
	static MapManager mMapManager;
	/**
	 * Starts as true and only changes when a caller sets it.
	 */
	boolean keyRight=true;



	private MapManager(){

	}
	public static MapManager getInstance(){
		// The instance is created on the first call and reused by every later call.
		if(mMapManager==null){
			mMapManager =new MapManager();
		}
		return mMapManager;
	}



	public boolean isKeyRight() {
		return keyRight;
	}
	public void setKeyRight(boolean keyRight) {
		this.keyRight = keyRight;
	}



	BMapManager mapManager=null;
	public BMapManager getMapManager(Context ct){
		// Only the context passed on the first call is used; later contexts are ignored until
		// setMapManager replaces or clears the instance, and null forces a new one next time.
		if(mapManager==null){
			mapManager = new BMapManager(ct);
		}
		return mapManager;
	}
	public void setMapManager(BMapManager mapManager){
		this.mapManager = mapManager;
	}


}
