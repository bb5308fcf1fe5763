/*
 * Holds a mutable network-available flag that starts as true.
 */
package com.syrotro.omc.base.android.util;

public class NetStatus {
	boolean netIsOk = true;

	public boolean isNetIsOk() {
		return netIsOk;
	}

	public void setNetIsOk(boolean netIsOk) {
		this.netIsOk = netIsOk;
	}
}
