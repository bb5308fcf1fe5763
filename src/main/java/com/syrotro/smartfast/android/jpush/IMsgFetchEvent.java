/*
 * Callback contract with a single getMsg method that returns an untyped message object.
 */
package com.syrotro.smartfast.android.jpush;

public interface IMsgFetchEvent {
	
	public Object getMsg();
}
