/*
 * Declares four queries keyed by a user id and an id number; two of them also take a string of
 * ids, and each returns a String.
 */
package com.syrotro.omc.publicservice.bc;

import android.os.Handler;

public interface IShiMinWangYeBC {
	public String queryCarId(int zmtUserId, String zmtIdNumber, Handler handler, int what);
	public String queryCarIllegalRecord(int zmtUserId, String zmtIdNumber, String carIds, Handler handler, int what);
	public String queryWaterBill(int zmtUserId, String zmtIdNumber, String waterMeterIds, Handler handler, int what);
	public String queryWaterMeterId(int zmtUserId, String zmtIdNumber, Handler handler, int what);

}
