/*
 * Declares queries keyed by a user id and an id number: car ids, illegal records for given cars,
 * cost information, water meter ids and water bills. The record and bill queries take an id
 * string, and their plural forms add a record count; every method returns a String.
 */
package com.syrotro.omc.mylife.bc;

import android.os.Handler;

public interface IShiMinWangYeBC {
	
	public String queryCarId(int zmtUserId, String zmtIdNumber, Handler handler,
			int handlerWhat);
	
	public String queryCarIllegalRecord(int zmtUserId, String zmtIdNumber, String carIds,
			Handler handler, int handlerWhat);
	
	public String queryCarIllegalRecords(int zmtUserId, String zmtIdNumber, String carIds, int numRecord,
			Handler handler, int handlerWhat);
	
	public String queryCostsInfo(int zmtUserId, String zmtIdNumber,
			Handler handler, int handlerWhat);
	
	public String queryWaterMeterId(int zmtUserId, String zmtIdNumber,
			Handler handler, int handlerWhat);
	
	public String queryWaterBill(int zmtUserId, String zmtIdNumber, String waterMeterIds,
			Handler handler, int handlerWhat);
	
	public String queryWaterBills(int zmtUserId, String zmtIdNumber, String waterMeterIds, int numRecord,
			Handler handler, int handlerWhat);
}
