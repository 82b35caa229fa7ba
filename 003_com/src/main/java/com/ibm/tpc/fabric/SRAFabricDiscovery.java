/*
 * Runs fabric discovery for one SRA on its own thread, while allowing at most one running
 * discovery per SRA address. A static list guarded by a lock holds the addresses whose discovery
 * is in progress. run() adds its address before discovering and removes it in finally, and
 * isJobRunning() tests membership. A thread started for an address already in the list logs and
 * exits without discovering.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.discovery.FabricDiscovery;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.ArrayList;

public class SRAFabricDiscovery extends Thread {
	
	private static final String className = SRAFabricDiscovery.class.getName();
	
	private static ILogger  msgLogger      = null;
	private static ILogger  traceLogger    = null;
	
	static final String     TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";
	static final String     MESSAGE_NAME = "san.FabricManagerMsgLogger";
	static final String     MSG_FILE = FabricManagerConstants.MSG_FILE;
    private static Object lock = new Object();
    /**
     * Null when no discovery is in progress; it is created on the first add and reset to null once
     * its last entry is removed.
     */
    private static ArrayList<String> sraList = null; 

	static {
		msgLogger 		= LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger 	= LogManagerFactory.getTraceLogger(TRACE_NAME);

		msgLogger.setMessageFile(MSG_FILE);
	}
	
	public static boolean isJobRunning(String pSraIP) {
		boolean ret = false;
		synchronized (lock) {
			// The null check is needed because the list is dropped whenever it empties.
			if (sraList != null && sraList.contains(pSraIP)) {
				ret = true;
			}
		}
		return ret;
	}
	
	private String sraIP;
	
	public SRAFabricDiscovery(String pSraIP) {
		super();
		sraIP = pSraIP;
	}
	
	public void run() {
		String methodName = "run";
		if (traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
        
		boolean skipDiscovery = false;
		
    	synchronized (lock) {
    		if (sraList == null) {
    			sraList = new ArrayList<String>();
    		}
    		// Entries are compared by equals on the exact string passed to the constructor.
    		if (sraList.contains(sraIP)) {
    			if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"SRA Discovery thread already running for " + sraIP);
				}
    			skipDiscovery = true;
    		} else {
    			if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"No SRA Discovery thread running, starting a new one for " + sraIP);
				}
    			skipDiscovery= false;
    			sraList.add(sraIP);
    		}
		}
    	
    	if (!skipDiscovery) {
    		try {
    			FabricDiscovery sraFabricDiscovery = new FabricDiscovery();
    			// Exceptions are logged, not rethrown; the finally block still releases the
    			// address.
    			sraFabricDiscovery.invokeAndProcess(sraIP, true);
    		} catch (Exception e) {
    			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
    						methodName, e);
    			if (traceLogger.isLogging()) {
    					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
    							methodName, e);
    			}
    		} finally {
    			synchronized (lock) {
    				// The address was added only when absent, so the list holds it at most once
    				// and a single remove clears it.
    				sraList.remove(sraIP);
    				if (sraList.isEmpty()) {
    					sraList = null;
    				}
    			}

    		}
    	}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
	}

}
