// Stand-in for TemplateVariable of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pod.policyobjects.templates;

/** A variable of a template: its name, default value and the value set for it. */
public class TemplateVariable {

    private final String name;
    private final String defaultValue;
    private String currentValue;

    public TemplateVariable(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /** The value set, else the default. */
    public String getCurrentValue() {
        return currentValue != null ? currentValue : defaultValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }
}
