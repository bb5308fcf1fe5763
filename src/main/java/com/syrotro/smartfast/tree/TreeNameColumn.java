/*
 * Marks the field that holds a node's display name; TreeCovertUtil reads it by reflection and uses
 * its text as each node's label.
 */
package com.syrotro.smartfast.tree;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 树形Name注解
 *
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TreeNameColumn {
	public String value() default "";
}
