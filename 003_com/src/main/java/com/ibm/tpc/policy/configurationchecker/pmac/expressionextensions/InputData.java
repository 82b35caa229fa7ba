/*
 * Leaf expression that reads one named sensor value from a SensorLookup and returns it unchanged,
 * or throws an EvaluationException when the lookup gives null. It reports that one name as its
 * only required sensor property, needs no sensor operations and has no subexpressions, so code
 * that walks an expression tree collects its input names from these leaves. One trace logger is
 * fetched when the class loads and is shared by every instance. Each constructor call copies the
 * logger's current logging state into the shared TRACE flag, which decides whether evaluate traces
 * a missing value.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions;

import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.SensorElement;
import com.ibm.autonomic.policy.expression.SensorLookup;
import com.ibm.autonomic.policy.expression.SensorOperation;
import com.ibm.autonomic.policy.expression.acpl.CoreExpression;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Vector;

public class InputData implements SensorElement, CoreExpression
{

	// static trace members needed for logging
	public static final String TRACE_NAME = "san.ConfigCheckerTraceLogger";

	/**
	 * Stays null if the factory gives no logger; evaluate touches it only when TRACE is true, and
	 * TRACE can only become true after a non-null check.
	 */
	private static  ILogger traceLogger = null;

	protected static ILogger getTraceLogger()
	{
		return traceLogger;
	}

	static final String CLASSNAME = InputData.class.getName();

	/**
	 * Static, so all instances share it: the most recent construction decides whether any instance
	 * traces.
	 */
	private static boolean TRACE = false;
	static
	{
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
	}

	/**
	 * Point to the sensor identifier.
	 */
	private String inputName;

	/**
	 * Constructor.
	 * @param name The sensor identifier.
	 */
	public InputData(String name)
	{

		inputName = name;
		if (traceLogger != null)
		{
			TRACE = traceLogger.isLogging();
		}
	}

	/**
	 * @see com.ibm.autonomic.policy.expression.SensorElement#evaluate(com.ibm.autonomic.policy.expression.SensorLookup)
	 */
	public Object evaluate(SensorLookup s) throws EvaluationException
	{

		// A null from the lookup counts as a missing input, so this method never returns null;
		// callers get either a value or an exception.
		Object result = s.getSensorValue(inputName);

		if (result == null)
		{
			String methodName = "evaluate";

			if (TRACE)
			{
				traceLogger.text(IRecordType.TYPE_ERROR_EXC, CLASSNAME,
						methodName, "Value of input with inputName "
								+ this.inputName + " returned null.");
			}
			throw new com.ibm.autonomic.policy.expression.EvaluationException(
					-1,
					"com.ibm.autonomic.policy.expression.ciqex_msg",
					"ERROR_EVALUATION_SENSOR_PROPERTY_EMPTY", new Object[] {this.inputName });
		}

		return result;

	}

	/**
	 * @see com.ibm.autonomic.policy.expression.Expression#getRequiredSensorProperties()
	 */
	public String[] getRequiredSensorProperties() throws EvaluationException
	{
		return new String[] { inputName };
	}

	/**
	 * @see com.ibm.autonomic.policy.expression.Expression#getRequiredSensorOperations()
	 */
	public SensorOperation[] getRequiredSensorOperations()
			throws EvaluationException
	{
		return new SensorOperation[] {};
	}
	
	/**
	 * @see CoreExpression#getSubexpressions()
	 */
	public Vector getSubexpressions() {
		return new Vector(0);
	}

	public boolean equals(Object other) {
		if (other instanceof InputData) {
			String otherName = ((InputData) other).inputName;
			// Names compare by content, and two instances that both have a null name are equal.
			return inputName == null ? otherName == null : inputName.equals(otherName);
		} else {
			return false;
		}
	};

	public int hashCode() {
		return inputName.hashCode();
	};

	public String toString() {
		return "[InputData " + inputName + " ]";
	}
}
