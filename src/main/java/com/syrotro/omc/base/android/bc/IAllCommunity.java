/*
 * Declares area calls that fetch area, around, voice, live and module-specific lists and that save
 * selections given as id strings. Every method ends with a Handler and an int, the argument tail
 * AccessServerBCProxy uses to send its result message.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.VerificationDTO;
import com.syrotro.omc.base.model.Area;
import com.syrotro.omc.base.model.MyArea;

import java.util.List;

public interface IAllCommunity {

    List<Area> getAreas(Handler handler, int handlerWhat);

    List<MyArea> getAroundMyAreas(Handler handler, int handlerWhat);

    List<MyArea> getVoiceMyAreas(Handler handler, int handlerWhat);

    VerificationDTO saveOrUpdateAroundMyArea(String Ids, Handler handler, int handlerWhat);

    VerificationDTO saveOrUpdateVoiceMyArea(String Ids, Handler handler, int handlerWhat);

    MyArea getLiveArea(Handler handler, int handlerWhat);

    List<MyArea> getMyAreas(int moduleId, Handler handler, int handlerWhat);

    String saveOrUpdateMyAreas(int moduleId, String areaIds, Handler handler, int handlerWhat);
}
