/*
 * Holds the key name under which the main server host is looked up.
 */
package com.syrotro.omc.airport.android.util;

public final class ZhAirConst {

    private ZhAirConst() {}
    
    public final static String MAINHOSTKEY = "zhserver";
}
