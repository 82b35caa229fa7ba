// Stand-in for AnyVersionPolicyHandle of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

/** Names a stored policy by scope and name, whatever its version. */
public class AnyVersionPolicyHandle extends PolicyHandle {

    public AnyVersionPolicyHandle(String scope, String name) {
        this(scope, name, null, null);
    }

    public AnyVersionPolicyHandle(String scope, String name, String path, String simpleGroup) {
        super(scope, name, null, path, simpleGroup);
    }
}
