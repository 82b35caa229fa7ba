package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.logging.TraceLogger;

// Abstract class for evaluating filters to determine if report rows meet filter criteria.
// Decendants of this class each perform one of the evaluations such as "=", ">", "like".
// Header is public so filters can be linked for performing AND/OR evaluations.

public abstract class FilterEvaluator {
    
    /**
     * Evaluators are chained through this link so filters can be combined for AND/OR evaluation.
     */
    public FilterEvaluator nextEvaluator;   // next evaluator in the linked list
    
    protected ColumnFilterValue valueList;  // user's values
    protected ColumnFilter filter;          // class containing user info
    protected boolean applyNot;             // negate result, for NOT*ship conditions

    protected CustomReportDataAdjuster adjuster;

    protected FilterEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster) {
	this.filter = filter;
        this.adjuster = adjuster;
	valueList = filter.getValueList();
	// These condition codes are the negated forms. The subclass tests the positive match, and
	// isSelected inverts the result.
	applyNot = (filter.clfCondition==2  ||
	            filter.clfCondition==8  ||
	            filter.clfCondition==3  ||
	            filter.clfCondition==5  ||
	            filter.clfCondition==10 ||
	            filter.clfCondition==12);
    }
    
    // "row" selects the report value to compare
    public boolean isSelected(int row) {
	if (TraceLogger.enableTrace) {
	    TraceLogger.entry(FilterEvaluator.class.getName(), "isSelected", "row");
	}

	// A null cell becomes a single space, so empty fields are still compared instead of failing.
	Object reportValue = adjuster.getCellData(row, filter.clfColumnID);
	if (reportValue==null)                  // to allow compare with empty fields
	    reportValue = " ";                  
	boolean result = false;                 // true if condition is satisfied
	ColumnFilterValue fv = valueList;
	// A row matches if any value in the user's list matches. The loop stops at the first hit. With
	// an empty list the match is false, so a negated filter selects every row.
	while (fv!=null) {
	    result = isMatch(reportValue, fv.fvValue);
	    if (result)
		break;
	    fv = fv.fvNext;
	}
	// Exclusive OR applies NOT after matching. For example, "not equal" to the list a, b is true
	// only when neither a nor b matches.
	boolean traceResult = result ^ applyNot;
	if (TraceLogger.enableTrace) {
	    TraceLogger.exit(FilterEvaluator.class.getName(), "isSelected", traceResult);
	}
	return traceResult;
    }
       
    public abstract boolean isMatch(Object reportValue, Object userValue);
}
