/*
 * Pairs each numeric news state code with the tip text shown for it. isValidState tells whether a
 * code is one of the four real states, which excludes the zero-code placeholder.
 */
package com.syrotro.omc.airport.android.util;

public enum AirportDynamicNewsEnum {

    STATE1(59, "航班到港"), 
    STATE2(58, "航班离港"),
    STATE3(61, "航班取消"),
    STATE4(63, "航班延误"),
    /**
     * Placeholder with code 0 and an empty tip. isValidState rejects it.
     */
    STATE5(0, "");

    private int state;

    private String tip;

    AirportDynamicNewsEnum(int state, String tip) {
        this.state = state;
        this.tip = tip;
    }

    public int getState() {
        return state;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Compares only against STATE1 to STATE4, so isValidState(61) is true while isValidState(0)
     * and any unlisted code are false.
     */
    public static boolean isValidState(int state) {
        return state == STATE1.getState() || state == STATE2.getState() 
                || state == STATE3.getState()  || state == STATE4.getState();
    }
}
