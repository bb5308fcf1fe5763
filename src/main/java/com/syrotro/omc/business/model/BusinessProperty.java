/*
 * Serializable type with no fields beyond its serial version number.
 */
package com.syrotro.omc.business.model;

import java.io.Serializable;

/**
 * 商户类型"类目"下的"属性"。目前没有代码读取它的字段。
 */
public class BusinessProperty implements Serializable {

	private static final long serialVersionUID = 1L;
}
