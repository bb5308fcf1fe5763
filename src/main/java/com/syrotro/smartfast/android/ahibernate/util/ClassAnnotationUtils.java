/*
 * Derives table, primary key and column names for an entity class by reflection.
 * getPrimaryKeyField scans the class's own declared fields and then those of its immediate
 * superclass, returning the first one marked @Id. getPrimaryKeyColumn and getKeyValue build on
 * that field, and getColumnName applies the @Column-name-or-field-name rule that FieldUtils also
 * uses for its map keys.
 */
package com.syrotro.smartfast.android.ahibernate.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 读取实体类上的javax.persistence注解：@Table给出表名，@Id标出主键属性，@Column给出列名。
 * 与GeneralDAO一致，只查看类自身和其直接父类声明的属性。
 */
public final class ClassAnnotationUtils {

	private ClassAnnotationUtils() {
	}

	/**
	 * 表名：@Table的name；没有@Table时为类的简单名称
	 */
	public static String getTableName(Class<?> clazz) {
		Table table = clazz.getAnnotation(Table.class);
		// A name of length zero counts as missing. For example, LivingCircle maps to
		// omc_zhuhai_living_circle, while a class with no @Table uses its simple name.
		if (table != null && table.name().length() > 0) {
			return table.name();
		}
		return clazz.getSimpleName();
	}

	/**
	 * 带@Id注解的属性；没有时为null
	 */
	public static Field getPrimaryKeyField(Class<?> clazz) {
		// Subclass fields come before superclass fields, so if both declare @Id the subclass's
		// field wins; classes further up the hierarchy are never examined.
		for (Field field : joinFields(clazz.getDeclaredFields(), clazz.getSuperclass().getDeclaredFields())) {
			if (field.isAnnotationPresent(Id.class)) {
				return field;
			}
		}
		return null;
	}

	/**
	 * 主键列名：主键属性上@Column的name，没有时为属性名
	 */
	public static String getPrimaryKeyColumn(Class<?> clazz) {
		return getColumnName(getPrimaryKeyField(clazz));
	}

	/**
	 * 对象的主键值的字符串形式；值为null时为"null"，保存时由数据库生成主键
	 */
	public static <T> String getKeyValue(Class<T> clazz, T obj) {
		Field field = getPrimaryKeyField(clazz);
		// setAccessible is needed to read a private key field such as LivingCircle.id, and an
		// access failure is rethrown unchecked.
		field.setAccessible(true);
		try {
			return String.valueOf(field.get(obj));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 把两组属性按顺序合成一个列表
	 */
	public static List<Field> joinFields(Field[] fields, Field[] superFields) {
		// The list is presized to the combined length, so the two addAll calls never have to grow
		// it.
		List<Field> list = new ArrayList<Field>(fields.length + superFields.length);
		list.addAll(Arrays.asList(fields));
		list.addAll(Arrays.asList(superFields));
		return list;
	}

	/**
	 * 属性对应的列名：@Column的name，没有时为属性名
	 */
	static String getColumnName(Field field) {
		Column column = field.getAnnotation(Column.class);
		if (column != null && column.name().length() > 0) {
			return column.name();
		}
		return field.getName();
	}
}
