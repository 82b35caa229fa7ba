/*
 * Maps scheduler request codes to handler descriptors. Each constant from 1 to 10 is the index of
 * its entry in handlerTable, and that entry names the class that serves the request.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.server.RequestHandlerDesc;

public class ScheduleSvpHandlers {
	public static final short DONE_JOB = 1;
	public static final short HISTORY_REQUEST = 2;
	public static final short RUN_NOW = 3;
	public static final short DEVICE_JOB_STATUS = 4;
	public static final short DEVICE_JOB_DONE = 5;
	public static final short DISK_SUBSYSTEM_ACTION = 6;
	public static final short DISK_FABRIC_ACTION = 7;
	public static final short ZONING_GUI_ACTION = 8;
	public static final short ENABLE_DISABLE_JOB = 9;
	public static final short UPDATE_JOB_TIME_INTERVAL = 10;
	
	/**
	 * Slot 0 is null so that each code constant indexes its handler directly; for example, RUN_NOW
	 * (3) selects the SchRunNowHandler entry. A new code needs its entry at the matching position,
	 * keeping the table in the same order as the constants.
	 */
	public static final RequestHandlerDesc[] handlerTable = 
	{	
		                                          		    null
		,                                     new RequestHandlerDesc("com.syrerio.itsrm.scheduler.ScheduleHandler",0)
		,                                  new RequestHandlerDesc("com.syrerio.itsrm.scheduler.ScheduleGuiHandler",0)
		,                               new RequestHandlerDesc("com.syrerio.itsrm.scheduler.SchRunNowHandler",0)
		,                         new RequestHandlerDesc("com.syrerio.itsrm.scheduler.SchDeviceJobStatusHandler",0)
		,                           new RequestHandlerDesc("com.syrerio.itsrm.scheduler.SchDeviceJobDoneHandler",0)
		,    new RequestHandlerDesc("com.ibm.tpc.server.guireq.disk.SubsystemActionHandler",0)
		,         new RequestHandlerDesc("com.ibm.tpc.server.guireq.disk.FabricActionHandler",0)
		,            new RequestHandlerDesc("com.ibm.tpc.server.guireq.fabric.zone.ZoneDeviceHandler",0)
		,                         new RequestHandlerDesc("com.syrerio.itsrm.scheduler.SchEnableDisableHandler", 0)
		,                    new RequestHandlerDesc("com.syrerio.itsrm.scheduler.SchUpdateTimeIntervalHandler", 0)
		};
}
