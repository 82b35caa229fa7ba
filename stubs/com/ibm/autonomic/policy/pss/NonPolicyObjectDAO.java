// Stand-in for NonPolicyObjectDAO of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

import java.util.ArrayList;

/** Stores the other objects of a scope. */
public interface NonPolicyObjectDAO {

    /** The NonPolicyObjects of the scope (null or empty when none), with their data when dataFlag is true. */
    ArrayList findPolicyByScope(String scope, boolean dataFlag) throws PolicyStorageException;

    int deleteNonPolicyObject(String type, String scope) throws PolicyStorageException;
}
