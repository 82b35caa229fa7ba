package com.ibm.tpc.server.napi.db.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A column of a repository table, selected under its alias when one is given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Column
{
	String name();

	String table();

	String alias() default "";
}
