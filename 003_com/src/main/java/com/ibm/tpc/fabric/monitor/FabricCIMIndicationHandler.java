package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Hashtable;

/**
 * This is the base class for fabric indication handlers
 */
public abstract class FabricCIMIndicationHandler extends CIMIndicationHandler {
	static public final String COPYRIGHT =
		"\n    Licensed Materials - Property of IBM"
			+ "\n    5608-VC4"
			+ "\n    (c) Copyright IBM Corp. 2007  All Rights Reserved."
			+ "\n    US Government Users Restricted Rights - Use, duplication or"
			+ "\n    disclosure restricted by GSA ADP Schedule Contract with"
			+ "\n    IBM Corp."
			+ "\n";

	/**
	 * Log Trace Helper
	 */
	protected FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

	/**
	 * Constructor
	 * @param pIndicationClassname class name
	 * @param pCIMClassname class name
	 * @param pEvent indication event
	 */
	public FabricCIMIndicationHandler(
		String pIndicationClassname,
		String pCIMClassname,
		CIMIndicationEvent pEvent) {
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/**
	 * handle the event
	 * @param pLTH Log Trace helper
	 * @return HandlingResult the result of this handler
	 */
	public abstract HandlingResult handle(LogTraceHelper pLTH, String pProcessID);

	/**
	 * Inner class to start a thread that runs the discovery
	 */
	 protected class WaitTilComplete extends Thread 
	 {

		private String className = WaitTilComplete.class.getName();

		/**
		 * The map is kept by reference; changes made to it by the creator after start() may be
		 * seen by run().
		 */
		private Hashtable properties;  
		private String discoverType;
		private ILogger logger = null;

		public WaitTilComplete(String a_discoverType, Hashtable a_properties, ILogger a_logger) 
		{
			discoverType = a_discoverType;
			properties = a_properties;
			logger = a_logger;
		}

		public void run() 
		{
			String method = "run";
            
            // Only traceEntry is called; run() has no matching traceExit.
            mLTH.traceEntry(this,method);
			
			// A null logger selects the discover overload without a logger.
			if (logger == null)
			{
				ControlEngine.getDiscoveryServiceProxy().discover(discoverType, properties);
			}
			else
			{
				ControlEngine.getDiscoveryServiceProxy().discover(discoverType, properties, logger);
			}
		}
	 }			
}
