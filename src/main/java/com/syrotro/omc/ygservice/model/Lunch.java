/*
 * Serializable holder for a lunch menu: one string array for the buffet and four for special
 * dishes. The accessors store and return the array reference itself, so the caller and this object
 * share the same array contents.
 */
package com.syrotro.omc.ygservice.model;

import java.io.Serializable;

public class Lunch implements Serializable {
    /**
     * 序列化
     */
    private static final long serialVersionUID = 1L;
    
    private String[] buffet;
    
    private String[] special1;
    
    private String[] special2;
    
    private String[] special3;
    
    private String[] special4;

    public String[] getBuffet() {
        return buffet;
    }

    public void setBuffet(String[] buffet) {
        this.buffet = buffet;
    }

    public String[] getSpecial1() {
        return special1;
    }

    public void setSpecial1(String[] special1) {
        this.special1 = special1;
    }

    public String[] getSpecial2() {
        return special2;
    }

    public void setSpecial2(String[] special2) {
        this.special2 = special2;
    }

    public String[] getSpecial3() {
        return special3;
    }

    public void setSpecial3(String[] special3) {
        this.special3 = special3;
    }

    public String[] getSpecial4() {
        return special4;
    }

    public void setSpecial4(String[] special4) {
        this.special4 = special4;
    }
    
}
