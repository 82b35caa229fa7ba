package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.ChartOptions;

import java.io.Serializable;

/**
 * reqType takes one of ADD, UPDATE, DELETE or RETRIEVE below, although the field is an int and the
 * codes are shorts.
 */
public class GuiChartSettingsReq implements Serializable {
	// chart request types
	public static final short ADD = 1;
	public static final short UPDATE = 2;
	public static final short DELETE = 3;
	public static final short RETRIEVE = 4;
	
	/**
	 * Keep fixed so the gui and server stay able to deserialize each other's instances.
	 */
	static final long serialVersionUID = -2782104038931332409L;

	// the id of the report
	public int reportId;
	
	// the subtype of the report
	public int reportSubtype;

	// the id of the chart
	public int chartId;
	
	// the subtype of the chart
	public int chartSubtype;

	// the creator of the report/chart
	public String creator;
	
	// the batch id of the report
	public int batchId;
	
	// the requested action for the chart
	public int reqType;
	
	// the chosen options & customizations for the chart
	public ChartOptions options;
}
