package com.ibm.tpc.server.napi.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Where an entity's field comes from: its column, the columns its table is joined on and the
 * conditions its values must meet.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Meta
{
	Column column();

	/**
	 * Both default to empty: a field with only a column needs no join and no condition.
	 */
	Join[] joins() default {};

	Constraint[] constraints() default {};
}
