/*
 * Counts how many elements of the evaluated collection satisfy the property operand and returns
 * the count as an Integer. Each element must be a Map and is wrapped in the inherited
 * SensorLookupImpl, so the property reads values from that element alone. Entry and exit are
 * traced when the static flag set at construction is on.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.SensorLookup;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * CountElementsWithProperty looks for the number of entries in a collecion
 * that have a particular property such as a state being downgraded.
 */
public class CountElementsWithProperty extends CollectionPropertyAbstractExpression
{
  /**
   * The name of this Trace Logger
   */
  public static final String TRACE_NAME    = "san.ConfigCheckerTraceLogger";
  private static ILogger traceLogger       = null;
  static final String CLASSNAME            = CountElementsWithProperty.class.getName();
  private static boolean TRACE             = false;

  static
  {
    traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
  }

  protected static ILogger getTraceLogger()
  {
    return traceLogger;
  }  
  public CountElementsWithProperty(Vector subexpressions)
  {
	super(subexpressions);
	// The flag is static, so the most recent construction sets it for every instance.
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
	
    Collection c = (Collection) collection.evaluate(sensorLookup);
    int count = 0;
    Iterator iter = c.iterator();
    while ( iter.hasNext() ) {
      Map element = (Map) iter.next();
      // The outer sensorLookup is not passed on; the property sees only this element's keys.
      SensorLookup s = new SensorLookupImpl(element);
      // The property must return a non-null Boolean, else a NullPointerException or
      // ClassCastException escapes. For example, results true, false, true give 2, and an empty
      // collection gives 0.
      Boolean result = (Boolean) property.evaluate(s);
      if (result.booleanValue())
        ++count;
    }

    if (TRACE)
      traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);

    return new Integer(count);
  }
  
  public String toString()
  {
    return new StringBuffer().append(" [CountElements").append(super.toString()).append("]").toString();
  }    
}
