/*
 * A schedule "when" panel that passes every constructor argument to its parent unchanged.
 * setEnabled turns six controls on or off together: the run-now and run-once choices, the one-time
 * date, and the time-zone controls. setHeader replaces the inherited header field.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;

import javax.swing.JRadioButton;

class PlannerScheduleCreateWhenData extends JSgcScheduleCreateWhenData {
    public PlannerScheduleCreateWhenData(
    		 short jobType,
    		 CreateOrEditDDI pDDI,
    		 boolean repeatOnDaysOnly,
    		 boolean noRepeats,
    		 JRadioButton runApplicationDefined,
    		 boolean plannerMode)
    {
    	super(jobType, pDDI, repeatOnDaysOnly, noRepeats, runApplicationDefined, plannerMode);
    }

	/**
	 * Replaces the inherited behaviour with a toggle of only the six listed controls; other
	 * components are left as they are.
	 */
	public void setEnabled(boolean enabled) 
	{
		runNow.setEnabled(enabled);
		runOnce.setEnabled(enabled);
		onceDateTime.setEnabled(enabled);
		tzServer.setEnabled(enabled);
		tzZone.setEnabled(enabled);
		zoneName.setEnabled(enabled);
	}
   
	/**
	 * Store the passed-in header.
	 */
	public void setHeader(ScheduleHeader header)
	{
		this.header = header;
	}
}
