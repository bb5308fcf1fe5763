/*
 * Declares praise calls keyed by module id and object id, with three of them also keyed by user
 * id: delete, count, check and save. All four return String and end with a Handler and an int.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

public interface IMyPraiseBC {

    String deleteMyPraise(int praiseModuleId, int praiseObjectId, int praiseUserId, Handler handler, int handlerWhat);

    String getPraiseCount(int praiseModuleId, int praiseObjectId, Handler handler, int handlerWhat);

    String isPraised(int praiseModuleId, int praiseObjectId, int praiseUserId, Handler handler, int handlerWhat);

    String saveMyPraise(int praiseModuleId, int praiseObjectId, int praiseUserId, Handler handler, int handlerWhat);

}
