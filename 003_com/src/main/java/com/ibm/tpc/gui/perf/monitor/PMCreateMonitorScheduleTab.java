/*
 * Schedule tab for the monitor dialog; it adds no behaviour to SamplingAndScheduling, and its
 * constructors only pass up the dialog state and the repeatOnDaysOnly and noRepeats flags, using
 * false for any flag not given.
 */
package com.ibm.tpc.gui.perf.monitor;

import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.SamplingAndScheduling;

import javax.swing.JRadioButton;

public class PMCreateMonitorScheduleTab extends SamplingAndScheduling
{

	public PMCreateMonitorScheduleTab(CreateOrEditDDI pDDI)
	{
		super(pDDI, false, false);		
	}

	public PMCreateMonitorScheduleTab(short jobType, CreateOrEditDDI pDDI,
			boolean repeatOnDaysOnly)
	{
		super(pDDI, repeatOnDaysOnly, false);
	}

	public PMCreateMonitorScheduleTab(CreateOrEditDDI pDDI,
			boolean repeatOnDaysOnly, boolean noRepeats,
			JRadioButton runApplicationDefined)
	{
		super(pDDI, repeatOnDaysOnly, noRepeats);

	}	

}
