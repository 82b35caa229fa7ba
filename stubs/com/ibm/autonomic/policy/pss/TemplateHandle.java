// Stand-in for TemplateHandle of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

/** Names a stored template. */
public class TemplateHandle extends PolicyHandle {

    public TemplateHandle(String scope, String name, String version) {
        super(scope, name, version, 't');
    }

    public TemplateHandle(String scope, String name, String version, String path, String simpleGroup) {
        super(scope, name, version, path, simpleGroup, 't');
    }
}
