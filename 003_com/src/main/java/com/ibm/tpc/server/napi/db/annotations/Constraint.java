package com.ibm.tpc.server.napi.db.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A condition on the annotated field's column: an operator such as IN or NOT IN and the SQL
 * values it applies to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Constraint
{
	// The empty @Target allows this only inside another annotation, as an entry of
	// Meta.constraints.
	String type();

	String[] values();
}
