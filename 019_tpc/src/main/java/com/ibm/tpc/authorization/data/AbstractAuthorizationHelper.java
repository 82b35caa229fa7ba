package com.ibm.tpc.authorization.data;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Describes the Authorization Helper, which performs the logic to determine whether or not a method
 * should be invoked, considering User, Group, Role and Function association for the current user.
 */

public abstract class AbstractAuthorizationHelper {
    /**
     * Called before authorize; any failure to prepare is thrown to the caller rather than handled
     * here.
     */
    public abstract void init() throws Exception;
   
    /**
     * Throws when the current user may not invoke the method on the object.
     */
    public abstract void authorize(Method method, Object object,  List<FunctionGroup> functions, Operator operator) throws Exception;
}
