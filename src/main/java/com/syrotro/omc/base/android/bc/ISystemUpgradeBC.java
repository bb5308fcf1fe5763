/*
 * Declares one lookup of a SystemUpgrade record by a system type string.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.SystemUpgrade;

public interface ISystemUpgradeBC {

	SystemUpgrade getSystemUpgradeByType(String systemType, Handler handler, int handlerWhat);
}
