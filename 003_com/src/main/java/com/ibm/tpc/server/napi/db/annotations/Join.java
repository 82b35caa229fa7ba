package com.ibm.tpc.server.napi.db.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The column that the annotated field's column equals in the joined table.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Join
{
	// Like Constraint, usable only inside another annotation, as an entry of Meta.joins.
	Column column();
}
