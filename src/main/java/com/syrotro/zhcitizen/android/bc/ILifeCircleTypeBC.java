/*
 * Contract for fetching life-circle types; LifeCircleMainActivity calls it through a proxy,
 * passing its handler and a message id.
 */
package com.syrotro.zhcitizen.android.bc;

import android.os.Handler;

import com.syrotro.omc.zhliving.model.LivingCircleType;

import java.util.List;

public interface ILifeCircleTypeBC {
	
	public List<LivingCircleType> getLifeCircleTypeList(Handler completedHandler, int requestedId);
}
