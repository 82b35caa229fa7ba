// Stand-in for Severity of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.logging;

/** The severity of a log record, with its JLog level number. */
public final class Severity {

    public static final Severity TRACE_LEVEL3 = new Severity("TRACE_LEVEL3", 1000);
    public static final Severity TRACE_LEVEL2 = new Severity("TRACE_LEVEL2", 2000);
    public static final Severity TRACE_LEVEL1 = new Severity("TRACE_LEVEL1", 3000);
    public static final Severity MSG_INFO = new Severity("MSG_INFO", 4000);
    public static final Severity MSG_WARN = new Severity("MSG_WARN", 5000);
    public static final Severity MSG_ERROR = new Severity("MSG_ERROR", 6000);

    private final String name;
    private final int jLogLevel;

    private Severity(String name, int jLogLevel) {
        this.name = name;
        this.jLogLevel = jLogLevel;
    }

    public int getJLogLevel() {
        return jLogLevel;
    }

    @Override
    public String toString() {
        return name;
    }
}
