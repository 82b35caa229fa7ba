// Stand-in for SensorElement of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

/** An expression that reads a sensor value of the managed resource. */
public interface SensorElement extends Expression {
}
