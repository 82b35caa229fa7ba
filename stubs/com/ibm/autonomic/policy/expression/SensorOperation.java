// Stand-in for SensorOperation of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

import java.util.Arrays;
import java.util.Objects;

/** An operation an expression asks the managed resource to run, with its arguments. */
public class SensorOperation {

    private final String name;
    private final Object[] arguments;

    public SensorOperation(String name, Object[] arguments) {
        this.name = name;
        this.arguments = arguments == null ? new Object[0] : arguments.clone();
    }

    public String getName() {
        return name;
    }

    public Object[] getArguments() {
        return arguments.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SensorOperation && name.equals(((SensorOperation) other).name)
                && Arrays.equals(arguments, ((SensorOperation) other).arguments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, Arrays.hashCode(arguments));
    }
}
