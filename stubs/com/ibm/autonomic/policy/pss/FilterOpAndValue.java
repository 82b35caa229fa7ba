// Stand-in for FilterOpAndValue of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.pss;

/** A test of a filter on one attribute: EQUAL (1), GREATER (2) or LESS (3) than a value. */
public class FilterOpAndValue {

    public static final int EQUAL = 1;
    public static final int GREATER = 2;
    public static final int LESS = 3;

    private final int op;
    private final Object value;

    public FilterOpAndValue(int op, Object value) {
        this.op = op;
        this.value = value;
    }

    public int getOp() {
        return op;
    }

    public Object getValue() {
        return value;
    }
}
