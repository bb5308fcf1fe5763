/*
 * A static holder for two template item lists shared across screens. Each setter stores the list
 * reference it is given, and each getter returns that reference, or null until it is set.
 */
package com.syrotro.omc.feedback.android.util;

import com.syrotro.omc.feedback.android.model.TemplateItem;

import java.util.ArrayList;

public final class TemplateItemUtil {
	
	private TemplateItemUtil(){}

	private static ArrayList<TemplateItem> templateItemList;
	
	private static ArrayList<TemplateItem> templateItemListNull;

	public static ArrayList<TemplateItem> getTemplateItemList() {
		return templateItemList;
	}

	public static void setTemplateItemList(ArrayList<TemplateItem> templateItemList) {
		TemplateItemUtil.templateItemList = templateItemList;
	}

	public static ArrayList<TemplateItem> getTemplateItemListNull() {
		return templateItemListNull;
	}

	public static void setTemplateItemListNull(ArrayList<TemplateItem> templateItemListNull) {
		TemplateItemUtil.templateItemListNull = templateItemListNull;
	}

}
