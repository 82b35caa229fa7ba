package com.ibm.tpc.ep.netapp;

import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.EPSubJobHdlr;

/**
 * Base for NetApp external-process jobs; subclasses supply run() and read the device settings from
 * the property keys below.
 */
public abstract class NetAppNAPI extends EPSubJobHdlr {
	protected String EP_NETAPP_NAPI_VERSION = "1.0";
	// Upper-case variables
	protected static final String NETAPP_IP = "DEVICE_IP";
	protected static final String NETAPP_USER = "DEVICE_USERNAME";

	// Property that says what sort of task is being done
	protected static final String TYPE_KEY = "DEVICE_TASK";

	// 0-indexed job steps
	protected int currentStep = 0;
	/**
	 * Two job steps, counted from 0; currentStep moves forward after each status update.
	 */
	protected int maxStep = 2;

	@Override
	public abstract void run() throws EPHdlrRunException;

}
