/*
 * Declares the reservation operations: saving a reservation and fetching phone lists, reservation
 * services and a user's reservations, several of them by page index, search text or area id.
 */
package com.syrotro.omc.publicservice.bc;

import android.os.Handler;

import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.omc.reserve.model.ReserveService;

import java.util.List;

public interface IReserveBC {
	
	public String saveReserve(Reserve reserve, Handler handler, int what);
	
	public String getReservePhoneList(int pageIndex, Handler handler, int what);
	
	public String getReservePhoneListByName(String companyName, Handler handler, int what);
	
	public List<ReserveService> getReserveServiceList(int pageIndex, Handler handler, int what);
	
	public List<ReserveService> searchReserveServiceList(String searchContent, Handler handler, int what) ;
	
	/**
	 * Takes no user argument; in ReserveBC the user comes from the shared network configuration.
	 */
	public String getReserveListByUser(int pageIndex, Handler handler, int what) ;
	
	public String getReserveServiceListByAreaId(int areaId, Handler handler, int what);
}
