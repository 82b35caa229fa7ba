// Stand-in for PolicyDAO of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

import java.util.ArrayList;
import java.util.Collection;

/** Stores policies and templates ('p' or 't' flag) with their infos. */
public interface PolicyDAO {

    void insertPolicy(PolicyAndInfo policyAndInfo) throws PolicyStorageException;

    void updatePolicy(PolicyInfo info) throws PolicyStorageException;

    int deletePolicy(PolicyInfo info) throws PolicyStorageException;

    PolicyAndInfo loadPolicy(char flag, String scope, String name, String version, String path, String simpleGroup)
            throws PolicyStorageException;

    /** The PolicyAndInfos that pass any of the filters; with the policy texts when policyFlag is true. */
    Collection findByFilter(PolicyFilter[] filters, boolean policyFlag) throws PolicyStorageException;

    /** The deployed PolicyAndInfos of the scope; with the policy texts when policyFlag is true. */
    ArrayList findDeployedPolicyAndInfoByScope(String scope, boolean policyFlag) throws PolicyStorageException;
}
