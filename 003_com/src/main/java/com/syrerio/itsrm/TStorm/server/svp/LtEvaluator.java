/*
 * Implements the less-than test for a column filter. isMatch casts the report value to Comparable
 * and matches when it orders strictly before the user's value, with entry and exit traced when
 * tracing is on.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * Evaluate a filter for a "less than" condition
 *
 */
public class LtEvaluator extends FilterEvaluator
{
	/**
	 * Constructor
	 * 
	 * @param filter
	 * @param adjuster
	 */
	public LtEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster)
	{
		super(filter, adjuster);
	}
	
	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.server.svp.FilterEvaluator#isMatch(java.lang.Object, java.lang.Object)
	 */
	@Override
	public boolean isMatch(Object reportValue, Object userValue)
	{
		final String methodName = "isMatch";
		if (TraceLogger.enableTrace)TraceLogger.entry(LtEvaluator.class.getName(),methodName,"reportValue, userValue");
		// Both values must be mutually comparable. A report value that is not Comparable, or a
		// user value of another type, raises ClassCastException, and a null report value raises
		// NullPointerException.
		Comparable reportV = (Comparable)reportValue;
		// For example, report 3 and user 5 give a negative compareTo, so this matches; report 5
		// and user 5 give zero, so it does not.
		boolean traceResult = (reportV.compareTo((Comparable)userValue) < 0);
		if (TraceLogger.enableTrace)TraceLogger.exit(LtEvaluator.class.getName(),methodName,traceResult);
		return traceResult;
	}
	
}
