package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.SensorLookup;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class SatisfiesProperty extends CollectionPropertyAbstractExpression {
    public SatisfiesProperty(Vector subexpressions) {
        super(subexpressions);
    }

    /**
     * This method is from BooleanExpression via SensorElement. If any element of
     * the collection satisfies the second subexpression, then the result is
     * true. Otherwise, is is false.
     * 
     * @see com.ibm.autonomic.policy.expression.SensorElement#evaluate(com.ibm.autonomic.policy.expression.SensorLookup)
     */
    public Object evaluate(SensorLookup s) throws EvaluationException {
        // The collection child must evaluate to a Collection whose elements are Maps; otherwise a
        // ClassCastException is thrown.
        Collection c = (Collection) this.collection.evaluate(s);

        for (Iterator iter = c.iterator(); iter.hasNext();) {
            Map element = (Map) iter.next();
            SensorLookup lookup = new SensorLookupImpl(
                    element);

            // The property must yield a non-null Boolean for every element it is tested on.
            Boolean result = (Boolean) this.property.evaluate(lookup);

            // Stops at the first match, so later elements are not evaluated; an empty collection
            // gives FALSE.
            if (result.booleanValue()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public String toString() {
        return " [SatisfiesProperty" + super.toString() + "]";
    }
}
