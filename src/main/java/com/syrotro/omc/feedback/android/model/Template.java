/*
 * Serializable holder for a feedback template's type id, name and area name, so it can be put in
 * an Intent or Bundle as an extra. Fields are stored and returned without checks, and the Integer
 * id may be null.
 */
package com.syrotro.omc.feedback.android.model;

import java.io.Serializable;

/**
 * 反馈模板：所属模板类型、模板名称及所属区域名称
 */
public class Template implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer templateTypeId;

	private String templateName;

	private String areaName;

	public Integer getTemplateTypeId() {
		return templateTypeId;
	}

	public void setTemplateTypeId(Integer templateTypeId) {
		this.templateTypeId = templateTypeId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
}
