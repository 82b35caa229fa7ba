// Stand-in for SensorLookupImpl of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

import java.util.Map;

/** Sensor values read from a map (no operations). */
public class SensorLookupImpl implements SensorLookup {

    private final Map values;

    public SensorLookupImpl(Map values) {
        this.values = values;
    }

    @Override
    public Object getSensorValue(String name) {
        return values.get(name);
    }

    @Override
    public Object getSensorOperation(SensorOperation operation) {
        return null;
    }
}
