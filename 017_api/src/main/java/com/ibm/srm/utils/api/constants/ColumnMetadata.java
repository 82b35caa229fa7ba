package com.ibm.srm.utils.api.constants;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation holding various flags and options for columns in the
 * database. These flags serve as info about the column and show how the
 * column is used.
 * Example flags: Snapshot flag to indicate whether a column stores a
 * snapshot of some data ; metric flag to indicate that a column
 * stores a metric
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnMetadata {
	/**
	 * The only required element. ColumnMetadataInfo records this type for every annotated String
	 * constant.
	 */
	String cassandraType();
	boolean snapshot() default false;
	/**
	 * -1 means no metric. Only values other than -1 are stored in the metric map.
	 */
	short metric() default -1;
	/**
	 * -1 also serves as "not set" here. An unsetValue of -1 is therefore indistinguishable from
	 * the default and is never stored.
	 */
	short unsetValue() default -1;
}
