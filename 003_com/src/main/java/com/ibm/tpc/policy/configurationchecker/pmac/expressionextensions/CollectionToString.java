/*
 * Evaluates its single operand, which must yield a Collection, and returns that collection's own
 * toString. The format of the result is therefore whatever the collection class produces.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.SensorLookup;

import java.util.Collection;
import java.util.Vector;

/**
 * Returns a String representation of a collection.
 * 
 */
public class CollectionToString extends OneSubargumentAbstractExpression
{
  public CollectionToString(Vector subexpressions)
  {
    super(subexpressions);
  }

  /**
   * @see com.ibm.autonomic.policy.expression.Expression#evaluate(SensorLookup)
   */
  public Object evaluate(SensorLookup arguments) throws EvaluationException
  {
    // arg0 is inherited; a result that is not a Collection throws ClassCastException.
    Collection col = (Collection) arg0.evaluate(arguments);
    return col.toString();
  }
  public String toString()
  {
    return new StringBuffer().append(" [ToString ").append(super.toString()).append("]").toString();
  }

}
