/*
 * Names each server or tool process kind, pairing its Environment value with a trace component key
 * and a trace file name prefix, and holding one Tracer per process kind that stays null until
 * setTracer is called.
 */
package com.ibm.srm.utils.logging;

import com.ibm.srm.utils.logging.impl.Tracer;
import com.ibm.srm.utils.runtime.Environment;

public enum ProcessType
{

	DATA_SERVER(Environment.DATA_SERVER, "trace.dataserver", "traceDataServer"),
	DEVICE_SERVER(Environment.DEVICE_SERVER, "trace.deviceserver", "traceDeviceServer"),
	ALERT_SERVER(Environment.ALERT_SERVER, "trace.alertserver", "traceAlertServer"),
	WEB_SERVER(Environment.WEB_SERVER, "trace.webserver", "traceWebServer"),
	INSTALLER(Environment.INSTALLER, "trace.installer", "traceInstaller"),
	CHGPW_TOOL(Environment.CHGPW_TOOL, "trace.changepasswordstool", "traceChangePasswordsTool");
	
	private final Environment enviromentType;
	private final String traceComponent;
	private final String traceFileNamePrefix;
	/**
	 * Mutable and shared by every user of the constant. It is not volatile, so a thread reading it
	 * after another thread's setTracer needs its own happens-before ordering to be sure of seeing
	 * the new value.
	 */
	private Tracer tracer = null;

	ProcessType(Environment envType, String traceComponent, String traceFileNamePrefix)
	{
		this.enviromentType = envType;
		this.traceComponent = traceComponent;
		this.traceFileNamePrefix = traceFileNamePrefix;
	}

	protected Environment getEnvironmentType()
	{
		return enviromentType;
	}
	
	protected String getTraceComponent()
	{
		return traceComponent;
	}

	protected String getTraceFileNamePrefix()
	{
		return traceFileNamePrefix;
	}

	protected Tracer getTracer()
	{
		return tracer;
	}

	protected void setTracer(Tracer tracer)
	{
		this.tracer = tracer;
	}

}
