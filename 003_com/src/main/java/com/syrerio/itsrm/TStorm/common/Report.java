package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * This is a scheduled report job that carries a batch report definition and an optional alert
 * definition.
 */
public class Report extends ScheduleHeader 
{
	static final long serialVersionUID = 6045125085082486380L;

	public BatchReport batchReport;			// the batch report definition
	public AlertDefinition alert;			// the alert definition

	public Report(short pJobType) {
		jobType = pJobType;
	}

	@Override
	public boolean equals(Object pOther) {
		if (!super.equals(pOther))
			return false;
		// This relies on super.equals having already rejected objects that are not Reports.
		// batchReport must be non-null on this side.
		Report other = (Report) pOther;
		if (computerID != other.computerID)
			return false;
		return batchReport.equals(other.batchReport)
			&& AlertDefinition.alertDefsEqual(alert, other.alert);
	}
	
	// clone
	@Override
	public Object clone() {
		// clone the object
		Report result = (Report) super.clone();

		// copy the computer ID and deep-copy the report and alert definitions
		result.computerID = this.computerID;
		if( batchReport != null )
			result.batchReport = (BatchReport) this.batchReport.clone();
		// alert may be null, and the null is preserved in the copy.
		if( alert != null )
			result.alert = (AlertDefinition) this.alert.clone();

		return result;
	} // clone
	
	public boolean isEmpty() {
		// A computerID of 0 counts as empty before batchReport is examined, so batchReport is only
		// required to be non-null when computerID is nonzero.
		if (computerID == 0)
			return true;
		return batchReport.isEmpty();
	}
}
