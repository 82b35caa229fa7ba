/*
 * Evaluates to TRUE when any parameter operand yields two different non-null values across the
 * elements of the evaluated collection, and FALSE otherwise. The first child of the constructor's
 * vector is the collection, and all remaining children are the parameters, kept in order. Each
 * element is a Map handed to a parameter through the library's SensorLookupImpl, and values are
 * compared with equals against the first non-null value seen. Tracing follows a static flag read
 * from the shared logger on construction.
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
 * Determines whether any of the given parameters takes differing values
 * across the elements of a set.
 */
public class HeterogeneousParameterRule implements BooleanExpression, CoreExpression
{
	  /**
	   * The name of this Trace Logger
	   */
 public static final String TRACE_NAME    = "san.ConfigCheckerTraceLogger";
  private static ILogger traceLogger       = null;
  static final String CLASSNAME            = HeterogeneousParameterRule.class.getName();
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
  Expression[] parameters;
  
  /**
   * Constructor
   */
  public HeterogeneousParameterRule(Vector subexpressions)
  {
    Object[] children = subexpressions.toArray();
    // An empty vector throws ArrayIndexOutOfBoundsException here.
    this.collection = (Expression) children[0];
    
    // With only the collection child the array is empty, and evaluate returns FALSE.
    this.parameters = new Expression[children.length - 1];
    
    for (int i = 1; i < children.length; i++)
      this.parameters[i-1] = (Expression) children[i];
    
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
	
	// The collection is evaluated once and iterated again for each parameter, so it must support
	// repeated iteration.
	Collection evaluatedCollection = (Collection) collection.evaluate(sensorLookup);
	
    // Parameters are checked in order, and the first one found to vary ends the evaluation with
    // TRUE.
    for (int i = 0; i < parameters.length ; ++i)
    {
      boolean foundHeterogeneous = false;
      // The reference value is reset for each parameter, so values are never compared across
      // parameters.
      Object firstValue = null;
      Iterator iter = evaluatedCollection.iterator();
      while ( iter.hasNext() ) {
        Map element = (Map) iter.next();
        Object result = parameters[i].evaluate(new SensorLookupImpl(element));
        // While the reference is still null, each result, null or not, becomes the reference, so
        // the first non-null value ends up as the reference. Later null results are skipped, so
        // nulls never count as a difference. For example, values null, 5, 5 set the reference to 5
        // and show no difference, while values 5, null, 7 return TRUE at 7.
        if (firstValue == null)
        {
          firstValue = result;
          continue;
        }
        else if (result != null && !result.equals(firstValue))
        {
          foundHeterogeneous = true;
          // Exit is traced on this early return as well, so entry and exit stay paired.
          if (TRACE)
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
          return Boolean.TRUE;
        }
      }
    }
	
    if (TRACE)
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    
    // FALSE covers an empty collection, no parameters, and parameters that each take one non-null
    // value, or only nulls, across all elements.
    return Boolean.FALSE;
  }
  
  /**
   * @see com.ibm.autonomic.policy.expression.BooleanExpression#getRequiredSensorProperties()
   */
  public String[] getRequiredSensorProperties() throws EvaluationException
  {
    HashSet propertyNames = new HashSet();
    // Only the collection's property names are reported; the parameters read element maps.
    propertyNames.addAll(Arrays.asList(collection.getRequiredSensorProperties()));
    return (String[]) propertyNames.toArray(new String[0]);
  }

  /**
   * @see com.ibm.autonomic.policy.expression.BooleanExpression#getRequiredSensorOperations()
   */
  public SensorOperation[] getRequiredSensorOperations() throws EvaluationException
  {
    HashSet sensorOperations = new HashSet();
    
    // Operations from the collection and from every parameter are merged, and the set removes
    // duplicates.
    sensorOperations.addAll(Arrays.asList(collection.getRequiredSensorOperations()));
    for (int i = 0; i < parameters.length ; ++i)
    {
      sensorOperations.addAll(Arrays.asList(parameters[i].getRequiredSensorOperations()));
    }
    
    return (SensorOperation[]) sensorOperations.toArray(new SensorOperation[0]);
  }
  
  public Vector getSubexpressions()
  {
	Vector subexpressions = new Vector();

	subexpressions.add(collection);
	// The order is the collection, then the parameters, matching what the constructor reads.
	subexpressions.addAll(Arrays.asList(parameters));	
	
	return subexpressions;	
  }
  
  /**
   * With collection c and parameters p1 and p2 the result is " [HeterogeneousParameterRule (c)
   * (p1) (p2) ]".
   */
  public String toString()
  {
    
    StringBuffer buff = new StringBuffer();
    buff.append(" [HeterogeneousParameterRule (");
    buff.append(collection.toString());
    buff.append(")");
    for (int i = 0; i < parameters.length ; ++i)
    {
      buff.append(" (");
      buff.append(parameters[i].toString());
      buff.append(")");
    }
    buff.append(" ]");
    
    return buff.toString();
  }    
}
