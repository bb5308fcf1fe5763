/*
 * Holds two permission name strings: JPush messaging scoped to this app's package, and Baidu
 * location.
 */
package com.syrotro.omc.androidapp;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    
	public static final class permission {
		
		public static final String JPUSH_MESSAGE = "com.syrotro.omc.androidapp.permission.JPUSH_MESSAGE";
		public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
	}    
}
