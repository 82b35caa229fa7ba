/*
 * Handles trap events by requesting a probe of the storage subsystem behind the trap's cluster.
 * getEventMetaData marks each event with priority 2 and asks for a mini-probe with bitmask
 * BM_DEFAULT. handleEvent resolves the cluster ID to a subsystem ID through the inherited lookup
 * with type 0x4E. It then asks the disk manager service for the matching subsystems and starts a
 * probe on them.
 */
package com.ibm.tpc.monitor.sonas.napi;

import com.ibm.log.Level;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.snmp.sonas.SonasSnmpTrap;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.HashMap;

public class SonasProbeEventHandler extends SonasNAPIEventHandler {
	
	public static final String CLASS_NAME = SonasProbeEventHandler.class.getName();
	private static ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.SanEventCorrelatorFactoryTraceLogger");
	/**
	 * Mini-probe bitmask used for SoNAS events
	 */
	protected static final int BM_DEFAULT = 1;


	/**
	 * The priority is set on the event before the base class builds the metadata, and the
	 * mini-probe flag and bitmask are added to what the base class returns.
	 */
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		event.setEventPriority((short)2);
		NAPIEventMetaData metaData = super.getEventMetaData(event);

		metaData.setMiniProbeRequired(true);
		metaData.setMiniProbeBM(BM_DEFAULT);
		
		return metaData;
	}
	
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		final String method = "handleEvent";
		traceLogger.entry(Level.DEBUG_MAX, CLASS_NAME, method);

		Object srcEvent = event.getEvent();
		// The event must wrap a SonasSnmpTrap; any other type makes this cast throw
		// ClassCastException before tracing or lookup continue.
		SonasSnmpTrap sonasTrap = (SonasSnmpTrap)srcEvent;
		
		int subsystemID = getSonasResourceID(sonasTrap.getClusterID(), (short)0x0000004E);
		// getSonasResourceID returns -1 on no match or on a database error, so any value of 0 or
		// less skips the probe and is logged as not found.
		if (subsystemID > 0)
		{
			IDiskManagerService diskMgrSrv = (IDiskManagerService)ServiceRegistry.bindLocal("DiskManagerService" , IDiskManagerService.class);
				
			try {
				HashMap<String, Integer> hmFilter = new HashMap<String, Integer>();
				hmFilter.put("SUBSYSTEM_ID", subsystemID);

				String[] ssIds = diskMgrSrv.getStorageSubsystems(hmFilter);
	
				if (traceLogger.isLoggable(Level.INFO)) {
					StringBuffer traceMsg = new StringBuffer();
					traceMsg.append("Initiating a probe on SoNAS cluster ");
					traceMsg.append(sonasTrap.getClusterID());
					traceMsg.append(" due to SoNAS trap:\n    ");
					traceMsg.append(sonasTrap.getMsgText());
	                traceLogger.text(Level.INFO, CLASS_NAME, method, traceMsg.toString());
				}

				// The IDs returned by getStorageSubsystems for the SUBSYSTEM_ID filter are passed
				// unchanged to the probe request.
				diskMgrSrv.probeStorageSubsystems(ssIds, new Integer(6));
			} catch (Exception e) {
				// Failures in binding, querying or probing are logged and not rethrown, so the
				// exit trace below is still written.
				TraceLogger.exception(CLASS_NAME, method, e);
			}
		} else {
			traceLogger.text(Level.INFO, CLASS_NAME, method, "Cannot initiate SoNAS probe because the cluster ID: " + 
					sonasTrap.getClusterID() + " was not found in the database.");
		}
		traceLogger.exit(Level.DEBUG_MAX, CLASS_NAME, method);
	}
}
