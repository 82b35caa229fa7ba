// Stand-in for PolicyLogger of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.logging;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** Base of a logger: its component, whether it writes Common Base Events, and the performance log. */
public abstract class PolicyLogger implements IPolicyLogger {

    protected PrintStream _performanceLogFile;
    protected DateFormat _performanceDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private String component;
    private boolean cbeEnabled;

    public void setComponent(String component) {
        this.component = component;
    }

    public String getComponent() {
        return component;
    }

    public void setIsCBEEnabled(boolean cbeEnabled) {
        this.cbeEnabled = cbeEnabled;
    }

    public boolean isCBEEnabled() {
        return cbeEnabled;
    }

    public void setPerformanceLogFile(PrintStream performanceLogFile) {
        _performanceLogFile = performanceLogFile;
    }

    /** The class name of the caller: the string itself when it is one, else its class's name. */
    protected String getClassname(Object clientInstance) {
        if (clientInstance instanceof String) {
            return (String) clientInstance;
        }
        return clientInstance == null ? "" : clientInstance.getClass().getName();
    }
}
