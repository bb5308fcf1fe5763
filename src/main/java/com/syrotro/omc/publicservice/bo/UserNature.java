/*
 * Holds one String and four Long values with plain getters and setters; the Long fields are
 * wrappers, so they start as null and a reader must check for null before unboxing.
 */
package com.syrotro.omc.publicservice.bo;

public class UserNature {
	private String C_YSXZ;
	private Long N_BL;
	private Long N_JFSL;
	private Long N_SJ;
	private Long N_JE;
	
	public String getC_YSXZ() {
		return C_YSXZ;
	}
	public void setC_YSXZ(String c_YSXZ) {
		C_YSXZ = c_YSXZ;
	}
	public Long getN_BL() {
		return N_BL;
	}
	public void setN_BL(Long n_BL) {
		N_BL = n_BL;
	}
	public Long getN_JFSL() {
		return N_JFSL;
	}
	public void setN_JFSL(Long n_JFSL) {
		N_JFSL = n_JFSL;
	}
	public Long getN_SJ() {
		return N_SJ;
	}
	public void setN_SJ(Long n_SJ) {
		N_SJ = n_SJ;
	}
	public Long getN_JE() {
		return N_JE;
	}
	public void setN_JE(Long n_JE) {
		N_JE = n_JE;
	}
}
