/*
 * Turns a failed data-load result into a short on-screen message: the numeric status code stored
 * in the result map is mapped to hint text by ClientExceptionUtil and shown as a Toast.
 */
package com.syrotro.omc.airport.android.util;

import android.content.Context;
import android.widget.Toast;

import com.syrotro.smartfast.android.util.ClientExceptionUtil;

import java.util.Map;

public final class AirportDataLoadExceptionDisposeUtil {

    private AirportDataLoadExceptionDisposeUtil() {
    }
    
    /**
     * Requires the map to hold an Integer under "requestStatusCode". A missing key makes the
     * unboxing below throw NullPointerException. Toasts are shown from the UI thread.
     */
    public static void disposeLoadException(Context context, Map<String, Object> result) {
        int requestStatusCode = (Integer) (result.get("requestStatusCode"));
        String errorHintMsg = ClientExceptionUtil.getExceptionHintMsg(requestStatusCode);
        Toast.makeText(context, errorHintMsg, Toast.LENGTH_SHORT).show();
    }
    
}
