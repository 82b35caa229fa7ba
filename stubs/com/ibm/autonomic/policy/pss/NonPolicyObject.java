// Stand-in for NonPolicyObject of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

/** Something else the storage keeps for a scope (such as a resource profile), by type. */
public class NonPolicyObject {

    private final String type;
    private final String scope;
    private final String data;

    public NonPolicyObject(String type, String scope, String data) {
        this.type = type;
        this.scope = scope;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getScope() {
        return scope;
    }

    public String getData() {
        return data;
    }
}
