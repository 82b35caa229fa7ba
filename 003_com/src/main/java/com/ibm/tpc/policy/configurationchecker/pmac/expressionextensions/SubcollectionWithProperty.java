/*
 * Filters a collection. Each element, which must be a Map, is wrapped in a SensorLookupImpl, the
 * inherited property expression is evaluated against it, and the elements that give true are
 * copied into a new list in their original order.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.SensorLookup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class SubcollectionWithProperty extends CollectionPropertyAbstractExpression {

    public SubcollectionWithProperty(Vector subexpressions) {
        super(subexpressions);
    }

    /**
     * This method is from BooleanExpression via SensorElement. The result is
     * the collection of those elements that satisfy the second
     * subexpression.
     * 
     * @see com.ibm.autonomic.policy.expression.SensorElement#evaluate(com.ibm.autonomic.policy.expression.SensorLookup)
     */
    public Object evaluate(SensorLookup s) throws EvaluationException {
        Collection c = (Collection) this.collection.evaluate(s);

        Collection subcollection = new ArrayList();
        // Example: with elements {a=1} and {a=5}, and a property that is true only when a is
        // greater than 2, the result is a list holding only {a=5}. An empty input gives an empty
        // list, not null.
        for (Iterator iter = c.iterator(); iter.hasNext();) {
            Map element = (Map) iter.next();
            SensorLookup lookup = new SensorLookupImpl(
                    element);

            // The property must return a Boolean; a null result throws NullPointerException at
            // booleanValue().
            Boolean result = (Boolean) this.property.evaluate(lookup);

            if (result.booleanValue()) {
                subcollection.add(element);
            }
        }
        return subcollection;
    }

    public String toString() {
        return " [SubcollectionWithProperty" + super.toString() + "]";
    }

}
