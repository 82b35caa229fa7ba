package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;

/**
 * Evaluates an EQ condition.
 */
public class EqEvaluator extends FilterEvaluator {
	
	/**
	 * Constructs the object.
	 * @param filter
	 */
	public EqEvaluator(ColumnFilter filter, CustomReportDataAdjuster adjuster) {
  		super(filter, adjuster);
	}

	/**
	 * Returns true if the column value and user value match.
	 * @param reportValue The value from the report used for comparison.
	 * @param userValue The value specified by the user used for comparison.
	 */
	@Override
	public boolean isMatch(Object reportValue, Object userValue) {
		// This uses reportValue's equals, so a null report value throws. Values of different types
		// do not match, for example Integer 5 and Long 5.
		return reportValue.equals(userValue);
	}
}
