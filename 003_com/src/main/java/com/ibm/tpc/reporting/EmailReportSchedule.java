package com.ibm.tpc.reporting;

import com.ibm.srm.reportdata.api.rest.ReportScheduleConfigBean;

import java.io.Serializable;

/**
 * EmailReportSchedule object: 1) keeps a Report Schedule object for the report Save or Delete 2)
 * records either a Save or Delete operation to be performed for a Report Schedule configuration
 * object
 * 
 */
public class EmailReportSchedule implements Cloneable, Serializable {
	
	private static final long serialVersionUID = 1957422127563200789L;
	
	public static final short SAVE = 1;
	
	public static final short DELETE = 2;
	
	/**
	 * Expected to be SAVE or DELETE; nothing here enforces that.
	 */
	public short operation;
	
	public int scheduleId;

	public String name;

	public com.ibm.srm.reportdata.api.rest.ReportScheduleConfigBean scheduleBean;
	
	public EmailReportSchedule(
            short operation, int scheduleId, String name, ReportScheduleConfigBean scheduleBean) {
		this.operation = operation;
		this.scheduleId = scheduleId;
		this.name = name;
		this.scheduleBean = scheduleBean;
	}
}
