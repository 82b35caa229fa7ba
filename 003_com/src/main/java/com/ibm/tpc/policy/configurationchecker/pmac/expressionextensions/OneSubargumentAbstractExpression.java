/*
 * Base for boolean expressions with exactly one child expression, taken from the first element of
 * the vector passed to the constructor; subclasses supply evaluate. The required sensor properties
 * and operations are the child's, passed through a HashSet, so duplicates are removed and the
 * array order is not the child's order. The inner SensorLookupImpl lets a subclass evaluate its
 * child against a plain Map: it answers sensor names by map lookup and every sensor operation with
 * null.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.BooleanExpression;
import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.Expression;
import com.ibm.autonomic.policy.expression.SensorLookup;
import com.ibm.autonomic.policy.expression.SensorOperation;
import com.ibm.autonomic.policy.expression.acpl.CoreExpression;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

public abstract class OneSubargumentAbstractExpression implements
        BooleanExpression, CoreExpression {
    Expression arg0;

    /**
     * Only the first element is kept and any further ones are ignored; an empty vector throws
     * ArrayIndexOutOfBoundsException, and a child that is not an Expression throws
     * ClassCastException.
     */
    public OneSubargumentAbstractExpression(Vector subexpressions) {
        Object[] children = subexpressions.toArray();
        this.arg0 = (Expression) children[0];
    }

    /**
     * This method is from SensorElement
     * 
     * @see com.ibm.autonomic.policy.expression.SensorElement#evaluate(com.ibm.autonomic.policy.expression.SensorLookup)
     */
    public abstract Object evaluate(SensorLookup s)
            throws EvaluationException;

    /**
     * This method is from BooleanExpression
     * 
     * @see com.ibm.autonomic.policy.expression.Expression#getRequiredSensorProperties()
     */
    public String[] getRequiredSensorProperties() throws EvaluationException {
        // Example: if the child reports "a", "a", "b", the result holds two names, "a" and "b", in
        // HashSet order.
        HashSet propertyNames = new HashSet();
        propertyNames.addAll(Arrays.asList(arg0
                .getRequiredSensorProperties()));
        return (String[]) propertyNames.toArray(new String[0]);
    }

    /**
     * This method is from BooleanExpression
     * 
     * @see com.ibm.autonomic.policy.expression.Expression#getRequiredSensorOperations()
     */
    public SensorOperation[] getRequiredSensorOperations()
            throws EvaluationException {
        HashSet sensorOperations = new HashSet();
        sensorOperations.addAll(Arrays.asList(arg0
                .getRequiredSensorOperations()));
        return (SensorOperation[]) sensorOperations
                .toArray(new SensorOperation[0]);
    }

    /**
     * This method is from CoreExpression
     * 
     * @see CoreExpression#getSubexpressions()
     */
    public Vector getSubexpressions() {
        // Built fresh on each call, so a caller that edits the returned vector does not change
        // arg0.
        Vector subexpressions = new Vector();
        subexpressions.add(arg0);
        return subexpressions;
    }

    /**
     * Wraps one collection element that is a Map, so a per-element expression can read that
     * element's entries as sensor values; a missing key gives null.
     */
    protected class SensorLookupImpl implements SensorLookup {
        Map map;

        public SensorLookupImpl(Map map) {
            this.map = map;
        }

        public Object getSensorValue(String name) {
            return map.get(name);
        }

        /**
         * Gives null for every operation, so an expression evaluated through this lookup can only
         * use plain map values.
         */
        public Object getSensorOperation(SensorOperation operation) {
            return null;
        }
    }

    public String toString() {
        return "( " + arg0.toString() + " )";
    }
}
