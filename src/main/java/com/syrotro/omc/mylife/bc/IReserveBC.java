/*
 * Declares reservation operations: saving a reservation, paging through a user's reservations,
 * phone entries and services, and looking them up by company name, search text or area id. Each
 * takes a Handler and an int code, and all but the area lookup return a String.
 */
package com.syrotro.omc.mylife.bc;

import android.os.Handler;

import com.syrotro.omc.reserve.model.Reserve;
import com.syrotro.omc.reserve.model.ReserveService;

import java.util.List;


public interface IReserveBC {
	public String saveReserve(Reserve reserve, Handler handler, int handlerWhat);
    public String getReserveListByUser(int pageIndex, Handler handler, int handlerWhat);
    public String getReservePhoneList(int index,Handler handler,int handlerWhile);
    
    
    public String getReservePhoneListByName(String companyName, Handler handler, int handlerWhile);
    
    public String getReserveServiceList(int index,Handler handler,int handlerWhile);
    
    public String searchReserveServiceList(String searchContent, Handler handler,int handlerWhile);
    
    public List<ReserveService> getReserveServiceListByAreaId(int areaId,Handler handler,int handlerWhile);
}
