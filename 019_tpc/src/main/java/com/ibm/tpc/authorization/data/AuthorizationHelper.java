package com.ibm.tpc.authorization.data;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Interface to perform the logic to determine whether or not a method should be invoked, considering
 * User, Group, Role and Function association for the current user.
 */

public interface AuthorizationHelper {
    /**
     * Determine whether the current user is authorized to call the specified method.
     * 
     * @param method
     *            The method being intercepted
     * @param target
     *            The object that this method is being called on
     * @param functions
     *            List of FunctionGroups to check
     * @param operator
     *            How the FunctionGroups are combined
     * @throws Exception
     */
    void authorize(Method method, Object target, List<FunctionGroup> functions, Operator operator) throws Exception;
}
