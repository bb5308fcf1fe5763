/*
 * Has only a private constructor, so this final class can't be instantiated from outside.
 */
package com.syrotro.zhcitizen.android.config;

public final class ServiceUrlConfig {
	private ServiceUrlConfig()
	{
		
	}
}
