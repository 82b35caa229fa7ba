// Stand-in for Expression of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

/** A policy expression: evaluated against the sensor values of a managed resource. */
public interface Expression {

    Object evaluate(SensorLookup sensors) throws EvaluationException;

    /** The names of the sensor values that evaluation reads. */
    String[] getRequiredSensorProperties() throws EvaluationException;

    SensorOperation[] getRequiredSensorOperations() throws EvaluationException;
}
