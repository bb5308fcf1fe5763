/*
 * A singleton that builds a grouped, searchable list of templates. getChangeData filters templates
 * by type and an optional search text. It then collects the distinct area names in order of first
 * appearance. The flat array it returns holds each area header followed by that area's template
 * names. The area list is kept in a field and rebuilt on every call.
 */
package com.syrotro.omc.feedback.android.util;

import android.text.TextUtils;

import com.syrotro.omc.feedback.android.model.Template;
import com.syrotro.smartfast.android.util.PinyinUtil;

import java.util.ArrayList;

/**
 * 
 *  <li/>Description：反馈中的模板迭代器工具类
 */
public final class TemplateUtil {
	
	private TemplateUtil(){}
	
	private static TemplateUtil instance;
	ArrayList<String> areaNameList;
	
	public static TemplateUtil getInstance() {
		if (instance == null) {
			instance = new TemplateUtil();
		}
		return instance;
	}

	/**
	 * Example: type-matching templates A (area X), B (area Y) and C (area X) with empty content
	 * give [X_py, A, C, Y_py, B], sized 3 templates + 2 areas = 5.
	 */
	public String[] getChangeData(String content, ArrayList<Template> templateList, int templateType) {
		ArrayList<Template> newTemplateList = new ArrayList<Template>();
		for (Template template : templateList) {
			if (templateType == template.getTemplateTypeId()) {
				if (TextUtils.isEmpty(content)) {
					newTemplateList.add(template);
				}  else {
					// With search text, a template is kept when the text appears in either its
					// name or its area name.
					if (template.getTemplateName().contains(content) || template.getAreaName().contains(content)) {
						newTemplateList.add(template);
					}
				}
			}
		}
		// Deduplicates area names with a linear scan; flag is reset after each template so the
		// next check starts clean.
		areaNameList = new ArrayList<String>();
		boolean flag = false;
		for (Template template : newTemplateList) {
			for (String areaName : areaNameList) {
				if (areaName.equals(template.getAreaName())) {
					flag = true;
					break;
				}
			}
			if (!flag) {
				areaNameList.add(template.getAreaName());
			}
			flag = false;
		}
		// Every filtered template's area is in areaNameList, so each slot is filled exactly once.
		String[] items = new String[newTemplateList.size() + areaNameList.size()];
		int i = 0;
		for (String areaName : areaNameList) {
			// Uses only the first character of the area name and its first reading;
			// an empty area name throws here.
			String py = PinyinUtil.getPinYin(areaName.substring(0, 1));
			items[i] = areaName + "_" + py;
			i++;
			for (Template template : newTemplateList) {
				if (areaName.equals(template.getAreaName())) {
					items[i] = template.getTemplateName();
					i++;
				}
			}
		}
		return items;
	}

}
