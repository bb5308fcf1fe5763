/*
 * Holds five nullable values, one String and four Long, each read and written through its own
 * getter and setter with no checks or conversion.
 */
package com.syrotro.omc.mylife.bo;

public class UserNature {
    
    private String C_YSXZ;
    /**
     * Boxed Long rather than long, so a value never set stays null and callers must check before
     * unboxing.
     */
    private Long N_BL;
    private Long N_JFSL;
    private Long N_SJ;
    private Long N_JE;
    
    public String getC_YSXZ() {
        return C_YSXZ;
    }
    public void setC_YSXZ(String c_YSXZ) {
        this.C_YSXZ = c_YSXZ;
    }
    
    public Long getN_BL() {
        return N_BL;
    }
    public void setN_BL(Long n_BL) {
        this.N_BL = n_BL;
    }
    
    public Long getN_JFSL() {
        return N_JFSL;
    }
    public void setN_JFSL(Long n_JFSL) {
        this.N_JFSL = n_JFSL;
    }
    
    public Long getN_SJ() {
        return N_SJ;
    }
    public void setN_SJ(Long n_SJ) {
        this.N_SJ = n_SJ;
    }

    public Long getN_JE() {
        return N_JE;
    }
    public void setN_JE(Long n_JE) {
        this.N_JE = n_JE;
    }
}
