/*
 * Shared colour constants as #AARRGGBB strings; alpha 00 is fully transparent.
 */
package com.syrotro.smartfast.android.util;

/**
 * 系统常用颜色表.
 * 
 */
public final class SFColor {

	private SFColor() {
	}

	public static final String TRANSPARENT = "#00FFFFFF";
}
