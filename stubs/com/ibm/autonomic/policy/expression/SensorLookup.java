// Stand-in for SensorLookup of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

/** The sensor values (and operations) of a managed resource, as an expression reads them. */
public interface SensorLookup {

    /** The value of the sensor, or null. */
    Object getSensorValue(String name);

    /** The result of the operation, or null when the resource offers none. */
    Object getSensorOperation(SensorOperation operation);
}
