// Stand-in for Situation of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.logging;

/** What a logged event is about (Common Base Event situations). */
public final class Situation {

    public static final Situation START = new Situation("START");
    public static final Situation CREATE = new Situation("CREATE");
    public static final Situation DEPENDENCY = new Situation("DEPENDENCY");
    public static final Situation REPORT = new Situation("REPORT");

    private final String name;

    private Situation(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
