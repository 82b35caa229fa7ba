/*
 * Declares a memberless marker annotation for methods, retained at runtime so reflection can
 * detect it.
 */
package com.ibm.tpc.authorization.aspect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface AuthorizationInternals {
}
