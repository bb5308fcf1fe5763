/*
 * Declares collect-record calls keyed by collect type, object id and user id: check, delete, and
 * save with a title and module id. A fourth call lists a user's MyCollect records. All end with a
 * Handler and an int.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.MyCollect;

import java.util.List;

public interface IMyCollectBC {

	boolean isCollected(int collectType, int objectId, int userId, Handler handler, int handlerWhat);

	String deleteMyCollect(int collectType, int objectId, int userId, Handler handler, int handlerWhat);

	String saveMyCollect(int collectType, int objectId, int userId, String tittle,int moduleId, Handler handler, int handlerWhat);

	List<MyCollect> getMyCollectList(int userId, Handler handler, int handlerWhat);

}
