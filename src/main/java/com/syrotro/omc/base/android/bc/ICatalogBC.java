/*
 * Declares one catalog list fetch filtered by a type string.
 */
package com.syrotro.omc.base.android.bc;

import android.os.Handler;

import com.syrotro.omc.base.model.Catalog;

import java.util.List;

public interface ICatalogBC {

	List<Catalog> getCatalogList(String catalogType, Handler handler, int handlerWhat);

}
