/*
 * Orders template items by ascending order number, calling compareTo on the first item's order
 * number.
 */
package com.syrotro.omc.feedback.android.util;

import com.syrotro.omc.feedback.android.model.TemplateItem;

import java.util.Comparator;

/**
 * 
 *  <li/>Description：模板项排序
 */
public class TemplateItemComparator implements Comparator<TemplateItem> {

	@Override
	public int compare(TemplateItem templateItem1, TemplateItem templateItem2) {
		return templateItem1.getOrderNo().compareTo(templateItem2.getOrderNo());
	}

}
