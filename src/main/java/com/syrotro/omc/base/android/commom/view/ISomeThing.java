/*
 * Callback that maps one object to another result object.
 */
package com.syrotro.omc.base.android.commom.view;

public interface ISomeThing {
	public Object getSomeThing(Object obj);
}
