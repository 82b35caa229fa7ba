/*
 * Runtime-retained field annotation giving a category's parent id (0 by default), its main flag,
 * and message keys for name and description.
 */
package com.ibm.srm.utils.api.constants;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CategoryType {
	int parentId() default 0;
	boolean isMain() default false;
	String nameKey();
	String descKey();
}
