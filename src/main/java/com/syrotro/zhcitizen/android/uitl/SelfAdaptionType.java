/*
 * Pairs each adaptive mode with an integer code: SelfAdaption1 holds 1 and SelfAdaption0 holds 0.
 */
package com.syrotro.zhcitizen.android.uitl;

public enum SelfAdaptionType {
	
	/**
	 * 自适应
	 */
	SelfAdaption1(1),
	/**
	 * 不自适应
	 */
	SelfAdaption0(0);
	
	private Integer type;
	
	private SelfAdaptionType(int typeNew){
		this.type=typeNew;
	}

	public int getType() {
		return type;
	}

	/**
	 * Changes the code on the shared constant itself.
	 */
	public void setType(int newtype) {
		this.type = newtype;
	}

}
