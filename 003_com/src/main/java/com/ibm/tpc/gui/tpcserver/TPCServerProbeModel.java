/*
 * Carries a scheduled TPC server probe job on top of the ScheduleHeader fields: an execution mode
 * from the three MODE constants, an alert definition, target servers and an int entity list.
 */
package com.ibm.tpc.gui.tpcserver;

import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class TPCServerProbeModel extends ScheduleHeader {

    static final long serialVersionUID = -8258545526899443435L;

	public final static short MODE_CREATE = 0;
	public final static short MODE_EDIT   = 1;
	public final static short MODE_SAVE   = 2;
	
	public short executionMode;
	public AlertDefinition alert;
	
	public TPCServer[] serverList;
    public int[] entityList;
	
	public TPCServerProbeModel(final short nlInfo)
	{
		jobType = nlInfo;
	}
}
