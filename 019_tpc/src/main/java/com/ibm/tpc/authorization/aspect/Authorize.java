package com.ibm.tpc.authorization.aspect;

import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.authorization.data.Operator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Annotation to indicate that the AuthorizationAspect will be used to perform role-based
 * authorization on the method at runtime.
 */
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Authorize {

  /**
   * The function groups that are required for access.
   */
  public FunctionGroup[] functionGroups() default { FunctionGroup.NONE };

  // How the listed function groups combine; defaults to AND. The helper interprets it.
  public Operator operator() default Operator.AND;
}
