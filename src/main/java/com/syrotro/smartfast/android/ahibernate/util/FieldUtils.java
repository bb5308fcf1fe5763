/*
 * Builds a lookup from upper-cased column names to an object's instance fields, so columns from a
 * query result can be matched to fields regardless of case.
 */
package com.syrotro.smartfast.android.ahibernate.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 实体属性工具
 */
public final class FieldUtils {

	private FieldUtils() {
	}

	/**
	 * 对象的可映射属性（类自身和直接父类声明的非静态属性），键为大写的列名
	 * （@Column的name，没有时为属性名），供按查询结果的列名查找属性。
	 */
	public static Map<String, Field> getClassField(Object bo) {
		Class<?> clazz = bo.getClass();
		Map<String, Field> fieldMap = new HashMap<String, Field>();
		for (Field field : ClassAnnotationUtils.joinFields(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields())) {
			// Static fields such as serialVersionUID are skipped because they hold no per-object
			// data.
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			// For LivingCircle, the field selfAdaptionType is keyed as SELFADAPTIONTYPE, taken
			// from its @Column name.
			String key = ClassAnnotationUtils.getColumnName(field).toUpperCase();
			// 子类的属性在前，同名时不被父类覆盖
			if (!fieldMap.containsKey(key)) {
				fieldMap.put(key, field);
			}
		}
		return fieldMap;
	}
}
