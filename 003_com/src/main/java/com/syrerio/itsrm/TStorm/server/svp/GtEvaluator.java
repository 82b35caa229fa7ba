/*
 * Provides the greater-than test for column filters. isMatch is true when the report value orders
 * above the user value. The base class loops over the values and applies any negation.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.logging.TraceLogger;

public class GtEvaluator extends FilterEvaluator{

    public GtEvaluator(ColumnFilter f, CustomReportDataAdjuster adjuster) {
	super(f, adjuster);
    }
    
    public boolean isMatch(Object reportValue, Object userValue) {
	if (TraceLogger.enableTrace) {
	    TraceLogger.entry(GtEvaluator.class.getName(), "isMatch", "reportValue, userValue");
	}
	Comparable c = (Comparable)reportValue;
	// Both values must be mutually comparable types. For Integer 5 against 3, compareTo is
	// positive and the result is true.
	boolean traceResult = c.compareTo((Comparable)userValue) > 0;
	if (TraceLogger.enableTrace) {
	    TraceLogger.exit(GtEvaluator.class.getName(), "isMatch", traceResult);
	}
	return traceResult;
    }
}
