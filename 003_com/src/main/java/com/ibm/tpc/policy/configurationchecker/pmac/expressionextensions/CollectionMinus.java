/*
 * Evaluates to the elements of the first operand's collection that have no match in the second
 * operand's collection. Elements are maps, and two maps match when their toString forms are equal.
 * The constructor takes both operands from a vector, evaluate walks the first collection and asks
 * containsTpcId about each element, and the sensor queries merge what both operands require.
 * Tracing is governed by a static flag read from the shared trace logger each time an instance is
 * built.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.CollectionExpression;
import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.Expression;
import com.ibm.autonomic.policy.expression.SensorLookup;
import com.ibm.autonomic.policy.expression.SensorOperation;
import com.ibm.autonomic.policy.expression.acpl.CoreExpression;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This evaluates to A minus B
 * 
 */
public class CollectionMinus implements CollectionExpression, CoreExpression
{
  /**
   * The name of this Trace Logger
   */
  public static final String TRACE_NAME    = "san.ConfigCheckerTraceLogger";
  private static ILogger traceLogger       = null;
  static final String CLASSNAME            = CollectionMinus.class.getName();
  private static boolean TRACE             = false;

  Expression A;
  Expression B;

  static
  {
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
  }

  protected static ILogger getTraceLogger()
  {
    return traceLogger;
  }  

  /**
   * Constructor
   */
  public CollectionMinus(Vector subexpressions)
  {
	// TRACE is static, so each construction refreshes it for all instances; with no logger it
	// stays false and every trace call is skipped.
	if (traceLogger != null)
      TRACE = traceLogger.isLogging();           
    // Only the first two children are read; fewer than two throws ArrayIndexOutOfBoundsException,
    // and extra children are ignored.
    Object[] children = subexpressions.toArray();
    this.A = (Expression) children[0];
    this.B = (Expression) children[1];
  }
  
  /**
   * @see com.ibm.autonomic.policy.expression.Expression#evaluate(SensorLookup)
   */
  public Object evaluate(SensorLookup sensorLookup)  throws EvaluationException
  {
	String methodName = "evaluate";
	if (TRACE)
	  traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
	
    // Both operands must evaluate to a Collection of Maps, else a ClassCastException escapes.
    Collection collectionA = (Collection) A.evaluate(sensorLookup); 
    Collection collectionB = (Collection) B.evaluate(sensorLookup); 
    // The result keeps the order and duplicates of A: for A = [m1, m2, m1] and B = [m2], it is
    // [m1, m1].
    Collection result =  new ArrayList();
    Iterator iter = collectionA.iterator();
    while ( iter.hasNext() ) {
    	Map element = (Map) iter.next();
    	if (!containsTpcId(collectionB, element))
    		result.add(element);
    }

    if (TRACE)
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
    
    return result;
  }
  
  /**
   * Matching uses string form rather than equals, so two maps match only when their toString
   * output is identical, including entry order. Each call scans all of c, so evaluate costs about
   * |A|·|B| comparisons.
   */
  private boolean containsTpcId(Collection c, Map m) {
	  Iterator iter = c.iterator();
	    while ( iter.hasNext() ) {
	    	Map object = (Map) iter.next();
	    	if (object.toString().equals(m.toString()))
	    		return true;
	    }
	    return false;
  }
  
  /**
   * @see com.ibm.autonomic.policy.expression.CollectionExpression#getRequiredSensorProperties()
   */
  public String[] getRequiredSensorProperties() throws EvaluationException
  {
    // The set keeps a name needed by both operands only once; the array order is not defined.
    HashSet propertyNames = new HashSet();
    propertyNames.addAll(Arrays.asList(A.getRequiredSensorProperties()));
    propertyNames.addAll(Arrays.asList(B.getRequiredSensorProperties()));
    return (String[]) propertyNames.toArray(new String[0]);
  }

  /**
   * @see com.ibm.autonomic.policy.expression.CollectionExpression#getRequiredSensorOperations()
   */
  public SensorOperation[] getRequiredSensorOperations() throws EvaluationException
  {
    HashSet sensorOperations = new HashSet();
    sensorOperations.addAll(Arrays.asList(A.getRequiredSensorOperations()));
    sensorOperations.addAll(Arrays.asList(B.getRequiredSensorOperations()));
    return (SensorOperation[]) sensorOperations.toArray(new SensorOperation[0]);
  }
  
  /**
   * Returns a new vector holding A then B, the order the constructor reads.
   */
  public Vector getSubexpressions()
  {
    Vector subexpressions = new Vector();
    subexpressions.add(A);
    subexpressions.add(B);    
    return subexpressions;	
  }
  
  /**
   * For operands printing as a and b the result is " [CollectionMinus (a-b) ]".
   */
  public String toString()
  {
    StringBuffer buff = new StringBuffer();
    buff.append(" [CollectionMinus (");
    buff.append(A.toString());
    buff.append("-");
    buff.append(B.toString());
    buff.append(")");
    buff.append(" ]");
    return buff.toString();
  }    
}
