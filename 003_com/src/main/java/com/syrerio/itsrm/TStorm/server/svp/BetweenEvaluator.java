package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This is the filter evaluator compliment for a "between" operator.
 *
 */
public class BetweenEvaluator extends FilterEvaluator {


	/**
	 * Constructor. Creates a BetweenEvaluator object for a filter.
	 *
	 * @param	filter			The filter the user specified.
	 * @param	adjuster		The report the user is viewing.
	 */
	public BetweenEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster) {
		super(filter, adjuster);
	}

	/**
	 * Returns whether this row is selected by the filter (and the user sees it) or
	 * not (and thus a hole needs to be left where that row is).
	 *
	 * @param	row				The row to filter.
	 *
	 * @return	Whther this row is selected by the filter (and the user sees it) or
	 * not (and thus a hole needs to be left where that row is).
	 *
	 * @see		ColumnFilter
	 */
	public boolean isSelected(int row) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BetweenEvaluator.class.getName(), 
				"isSelected", 
				"row");
		// Starts unselected; a value below the low bound stays unselected before the not flag is
		// applied.
		boolean ans = false;
		// The cell value and both bounds must be mutually Comparable; a null cell is unselected.
		Object rv = adjuster.getCellData(row, filter.clfColumnID);
		Comparable reportV = (Comparable)rv;
		Comparable lowRange = (Comparable)valueList.fvValue;
		if (reportV != null && reportV.compareTo(lowRange) >= 0) {
			// The high bound is the second entry of the value list, so a between filter needs two
			// values.
			Comparable hiRange = (Comparable)valueList.fvNext.fvValue;
			ans = reportV.compareTo(hiRange) <= 0;
		}
		// Inverts the range result for a not between filter.
		if (reportV != null) ans ^= applyNot;
		if (TraceLogger.enableTrace) TraceLogger.exit(BetweenEvaluator.class.getName(), 
				"isSelected", ans);
		return (ans);
	}

	/**
	 * Never matches a single value; the range check is done in isSelected.
	 */
	public boolean isMatch(Object reportValue, Object userValue) {
		if (TraceLogger.enableTrace) TraceLogger.entry(BetweenEvaluator.class.getName(), "isMatch", "reportValue, userValue");
		// Always false; the range test needs both bounds, which only isSelected checks.
		boolean ans = false;
		if (TraceLogger.enableTrace) TraceLogger.exit(BetweenEvaluator.class.getName(), "isMatch", ans);
		return (ans);
	}

}
