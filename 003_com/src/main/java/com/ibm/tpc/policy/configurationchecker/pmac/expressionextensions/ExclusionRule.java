/*
 * Evaluates to TRUE only when every property operand is satisfied by at least one element of the
 * evaluated collection. It returns FALSE as soon as one property finds no such element. The first
 * child of the constructor's vector is the collection, and all remaining children are the
 * properties, kept in order. Each element is a Map handed to a property through the library's
 * SensorLookupImpl. getSubexpressions rebuilds the same child order, and tracing follows a static
 * flag read from the shared logger on construction.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.BooleanExpression;
import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.Expression;
import com.ibm.autonomic.policy.expression.SensorLookup;
import com.ibm.autonomic.policy.expression.SensorLookupImpl;
import com.ibm.autonomic.policy.expression.SensorOperation;
import com.ibm.autonomic.policy.expression.acpl.CoreExpression;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * ExclusionRule determines whether, for each of the given properties,
 * at least one element of the set has that property.
 */
public class ExclusionRule implements BooleanExpression, CoreExpression
{
	  /**
	   * The name of this Trace Logger
	   */
 public static final String TRACE_NAME    = "san.ConfigCheckerTraceLogger";
  private static ILogger traceLogger       = null;
  static final String CLASSNAME            = ExclusionRule.class.getName();
  private static boolean TRACE             = false;

  static
  {
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
  }

  protected static ILogger getTraceLogger()
  {
    return traceLogger;
  }  
	
  Expression   collection;  
  Expression[] exclusiveProperties;
  
  /**
   * Constructor
   */
  public ExclusionRule(Vector subexpressions)
  {
    Object[] children = subexpressions.toArray();
    // An empty vector throws ArrayIndexOutOfBoundsException here.
    this.collection = (Expression) children[0];
    
    // With only the collection child the array is empty, and evaluate then returns TRUE for any
    // collection.
    this.exclusiveProperties = new Expression[children.length - 1];
    
    for (int i = 1; i < children.length; i++)
      this.exclusiveProperties[i-1] = (Expression) children[i];
    
    if (traceLogger != null)
      TRACE = traceLogger.isLogging();       
    
  }
  
  /**
   * @see com.ibm.autonomic.policy.expression.Expression#evaluate(SensorLookup)
   */
  public Object evaluate(SensorLookup sensorLookup)  throws EvaluationException
  {
	String methodName = "evaluate";
	if (TRACE)
	  traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
	
	// The collection is evaluated once and then iterated again for each property, so it must
	// support repeated iteration.
	Collection evaluatedCollection = (Collection) collection.evaluate(sensorLookup);
	
    // For example, take properties p1 and p2 over elements e1 and e2, where only e2 satisfies p1
    // and only e1 satisfies p2. p1 stops at e2, p2 stops at e1, and the result is TRUE. If no
    // element satisfied p2, the result would be FALSE. An empty collection fails the first
    // property, so it yields FALSE whenever at least one property exists.
    for (int i = 0; i < exclusiveProperties.length ; ++i)
    {
      boolean found = false;
  	  Iterator iter = evaluatedCollection.iterator();
  	  while ( iter.hasNext() ) {
  	    Map element = (Map) iter.next();
  	    // Each property must yield a non-null Boolean, else a NullPointerException or
  	    // ClassCastException escapes; the break ends the scan at the first match.
  	    Boolean result = (Boolean) exclusiveProperties[i].evaluate(new SensorLookupImpl(element));
  	    if (result.booleanValue())
  	    {
  	      found = true;
  	      break;
  	    }
  	  }
  	  
  	  if (!found)
  	  {
        // Exit is traced on this early return as well, so entry and exit stay paired.
        if (TRACE)
          traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
  	    return Boolean.FALSE;
  	  }
  	}
	
    if (TRACE)
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    
    return Boolean.TRUE;
  }
  
  /**
   * @see com.ibm.autonomic.policy.expression.BooleanExpression#getRequiredSensorProperties()
   */
  public String[] getRequiredSensorProperties() throws EvaluationException
  {
    HashSet propertyNames = new HashSet();
    // Only the collection's property names are reported; the properties read element maps.
    propertyNames.addAll(Arrays.asList(collection.getRequiredSensorProperties()));
    return (String[]) propertyNames.toArray(new String[0]);
  }

  /**
   * @see com.ibm.autonomic.policy.expression.BooleanExpression#getRequiredSensorOperations()
   */
  public SensorOperation[] getRequiredSensorOperations() throws EvaluationException
  {
    HashSet sensorOperations = new HashSet();
    
    // Operations from the collection and from every property are merged, and the set removes
    // duplicates.
    sensorOperations.addAll(Arrays.asList(collection.getRequiredSensorOperations()));
    for (int i = 0; i < exclusiveProperties.length ; ++i)
    {
      sensorOperations.addAll(Arrays.asList(exclusiveProperties[i].getRequiredSensorOperations()));
    }
    
    return (SensorOperation[]) sensorOperations.toArray(new SensorOperation[0]);
  }
  
  public Vector getSubexpressions()
  {
	Vector subexpressions = new Vector();

	subexpressions.add(collection);
	// The order is the collection, then the properties, which is the layout the constructor reads.
	subexpressions.addAll(Arrays.asList(exclusiveProperties));
	
	return subexpressions;	
  }
  
  /**
   * With collection c and properties p1 and p2 the result is " [ExclusionRule (c) (p1) (p2) ]".
   */
  public String toString()
  {
    
    StringBuffer buff = new StringBuffer();
    buff.append(" [ExclusionRule (");
    buff.append(collection.toString());
    buff.append(")");
    for (int i = 0; i < exclusiveProperties.length ; ++i)
    {
      buff.append(" (");
      buff.append(exclusiveProperties[i].toString());
      buff.append(")");
    }
    buff.append(" ]");
    
    return buff.toString();
  }    
}
