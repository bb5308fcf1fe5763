package com.syrotro.omc.base.model;

/**
 * 类别的特征
 */
public class CatalogFeatures {
	/**
	 * 单选
	 */
	public static final int SINGLE_CHOICE = 0;
	/**
	 * 多选
	 */
	public static final int MUTIL_CHOICE = 1;
	/**
	 * Defaults to SINGLE_CHOICE (0). Only 0 and 1 are defined, and the setter does not check the
	 * value.
	 */
	private Integer choiceType =SINGLE_CHOICE;
	/**
	 * @return the choiceType
	 */
	public Integer getChoiceType() {
		return choiceType;
	}
	/**
	 * @param choiceType the choiceType to set
	 */
	public void setChoiceType(Integer choiceType) {
		this.choiceType = choiceType;
	}
}
