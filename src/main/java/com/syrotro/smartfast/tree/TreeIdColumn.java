/*
 * Marks the field that holds a node's own id; TreeCovertUtil finds it by reflection while running,
 * which needs the RUNTIME retention set here.
 */
package com.syrotro.smartfast.tree;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 树形主健注解
 *
 */

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TreeIdColumn {
	public String value() default "";
}
