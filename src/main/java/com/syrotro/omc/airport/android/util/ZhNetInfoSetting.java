/*
 * Empty interface with no members.
 */
package com.syrotro.omc.airport.android.util;

public interface ZhNetInfoSetting {
    
}
