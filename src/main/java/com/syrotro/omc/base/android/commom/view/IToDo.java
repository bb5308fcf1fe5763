/*
 * Callback that performs an action on a single object argument.
 */
package com.syrotro.omc.base.android.commom.view;

public interface IToDo {
	public void toDo(Object obj);
}
