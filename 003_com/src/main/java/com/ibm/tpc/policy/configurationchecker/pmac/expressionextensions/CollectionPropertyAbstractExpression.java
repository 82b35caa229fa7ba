/*
 * Base for boolean expressions made of a collection operand and a property operand that a subclass
 * tests against each element of the collection. The constructor takes both operands from a vector,
 * and subclasses supply evaluate. The inner SensorLookupImpl lets the property be evaluated with
 * one element map as its sensor source. The sensor-operation query merges both operands' needs,
 * while the sensor-property query reports only the collection's.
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

/**
 * A collection property is an abstract type whose form is <collection> <property>.
 * The property is evaluated against each element (a map) of the collection,
 * as done for example by CountElementsWithProperty.
 */
public abstract class CollectionPropertyAbstractExpression implements BooleanExpression, CoreExpression
{
  Expression collection;
  Expression property;

  /**
   * Constructor
   */
  public CollectionPropertyAbstractExpression(Vector subexpressions)
  {
    // Only the first two children are used; fewer than two throws ArrayIndexOutOfBoundsException.
    Object[] children = subexpressions.toArray();
    this.collection = (Expression) children[0];
    this.property = (Expression) children[1];
  }

  /**
   * @see com.ibm.autonomic.policy.expression.Expression#evaluate(com.ibm.autonomic.policy.expression.SensorLookup)
   */
  public abstract Object evaluate(SensorLookup sensorLookup) throws EvaluationException;

  /**
   * @see com.ibm.autonomic.policy.expression.CollectionExpression#getRequiredSensorProperties()
   */
  public String[] getRequiredSensorProperties() throws EvaluationException
  {
    HashSet propertyNames = new HashSet();

    // Only the collection's property names are gathered here; the property operand is evaluated
    // against element maps through SensorLookupImpl.
    propertyNames.addAll(Arrays.asList(collection.getRequiredSensorProperties()));
    return (String[]) propertyNames.toArray(new String[0]);
  }

  /**
   * @see com.ibm.autonomic.policy.expression.CollectionExpression#getRequiredSensorOperations()
   */
  public SensorOperation[] getRequiredSensorOperations() throws EvaluationException
  {
    HashSet sensorOperations = new HashSet();
    sensorOperations.addAll(Arrays.asList(collection.getRequiredSensorOperations()));
    sensorOperations.addAll(Arrays.asList(property.getRequiredSensorOperations()));
    return (SensorOperation[]) sensorOperations.toArray(new SensorOperation[0]);
  }
  
  public Vector getSubexpressions()
  {
	  Vector subexpressions = new Vector();
	  subexpressions.add(collection);
	  subexpressions.add(property);    
	  return subexpressions;	
  }

  /**
   * Adapts one element map to SensorLookup, so a property expression reads its sensor values as
   * keys of that map.
   */
  protected class SensorLookupImpl implements SensorLookup
  {
    Map map;

    public SensorLookupImpl(Map map)
    {
      this.map = map;
    }

    /**
     * @see com.ibm.autonomic.policy.expression.SensorLookup#getSensorValue(java.lang.String)
     */
    public Object getSensorValue(String name)
    {
      // A key absent from the map yields null.
      return map.get(name);
    }

    /**
     * @see com.ibm.autonomic.policy.expression.SensorLookup#getSensorOperation(com.ibm.autonomic.policy.expression.SensorOperation)
     */
    public Object getSensorOperation(SensorOperation operation)
    {
      // No operations are supported, so a property that asks for one receives null.
      return null;
    }
  }
  /**
   * For operands printing as c and p the result is " (c ) (p )".
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer();
    buff.append(" (");
    buff.append(collection.toString());
    buff.append(" )");
    buff.append(" (");
    buff.append(property.toString());
    buff.append(" )");
    return buff.toString();
  }  
}
