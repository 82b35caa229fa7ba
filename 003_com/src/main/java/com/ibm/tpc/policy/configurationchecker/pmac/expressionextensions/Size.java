/*
 * Expression whose value is the number of elements in the Collection produced by its single child,
 * boxed as an Integer.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.SensorLookup;

import java.util.Collection;
import java.util.Vector;

public class Size extends OneSubargumentAbstractExpression {

    public Size(Vector subexpressions) {
        super(subexpressions);
    }

    /**
     * This method is from SensorElement
     * 
     * @see com.ibm.autonomic.policy.expression.SensorElement#evaluate(com.ibm.autonomic.policy.expression.SensorLookup)
     */
    public Object evaluate(SensorLookup arguments) throws EvaluationException {
        // The child must produce a Collection: any other type throws ClassCastException, and a
        // null result throws NullPointerException at size().
        Collection col = (Collection) arg0.evaluate(arguments);

        return new Integer(col.size());
    }

    public String toString() {
        return " [Size " + super.toString() + "]";
    }

}
