/*
 * Marks a constant field as a counter, and its summarizations string is read through reflection at
 * runtime to build the type map.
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
public @interface CounterType {
	String summarizations();
}
