/*
 * Removes slave roll-up servers that have been out of contact longer than the retention period in
 * the repository settings. It then deletes roll-up data older than the same cutoff and runs
 * latest-data post-processing for four entity kinds. cleanRemovedResources drives the sequence,
 * getRRRSettings converts the retention days to milliseconds, and doLatestProcessing waits for the
 * post-processors to finish. The largest code returned by any step is reported.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerConnectionStatus;
import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoCluster;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.ibm.tpc.rollup.RUProcessingInfoRDBMS;
import com.ibm.tpc.rollup.RUProcessingInfoSS;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Implements Slave Roll-up server(s) removed resource cleaning function.
 * This function deletes all Slave server entries whose time stamp is less
 * than the current Master server time by duration specified in the TPC's Settings.
 * Also it deletes all roll-up data entries relative to these servers.
 */
public class RURRCleaner extends RRCleaner {
	
	/**
	 * millis in one day.
	 */
	private static final long MILLIS_PER_DAY = 24*60*60*1000;
	
	/**
	 * Deletes removed Slave Servers.
	 */
	@Override
	public int cleanRemovedResources(long rrrScheduledTime) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RURRCleaner.class.getName(), "cleanRemovedResources", Long.toString(rrrScheduledTime));
		
		int ret = 0;
		
		long removeTime = 0;
		
		try {
			// The cutoff is the scheduled time minus the retention period; with 7 days kept, 7 ×
			// 86,400,000 = 604,800,000 ms are subtracted. If the settings cannot be read, the run
			// ends with 8 before anything is deleted.
			removeTime = rrrScheduledTime - getRRRSettings();
		} catch (GeneralException e) {
			MessageLog.logException("", e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RURRCleaner.class.getName(), "cleanRemovedResources", 8);
			return 8;
		} catch (DBConnectRuntimeException e) {
			MessageLog.logException("GEN0050E", e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RURRCleaner.class.getName(), "cleanRemovedResources", e);
			return 8;
		}
		
		TPCServer[] subServers = SlaveServerMgmt.getAllSlaveServers();
		
		ArrayList serversToDelete = new ArrayList();
		
		for (int i = 0; i < subServers.length; i++) {
			long serverLastUpdate = subServers[i].getStatusTimestamp().getTimeInMillis();
			TPCServerConnectionStatus status = subServers[i].getStatus();
			// A server is removed only if its last status change predates the cutoff and its
			// current status is not SUCCESS, so a connected server with an old timestamp is kept.
			if (serverLastUpdate < removeTime && status != TPCServerConnectionStatus.SUCCESS)
				serversToDelete.add(subServers[i]);
		}
		
		// deleteServer is called only when at least one server qualified; otherwise ret stays 0 at
		// this point.
		if (serversToDelete.size() > 0) {
			Response response = new Response((short) 0, "");
			
			ret = SlaveServerMgmt.deleteServer((TPCServer[])serversToDelete.toArray(new TPCServer[serversToDelete.size()]), response);
		}
		
		//delete obsolete rollup data from deleted slave server
		int temp = SlaveServerMgmt.deleteObsoleteRollupData(removeTime);
		
		// Codes are combined by keeping the maximum, so a failing step's code outranks the 0 from
		// the others; obsolete data is deleted even when no server was removed.
		if (temp > ret)
			ret = temp;
		
		temp = doLatestProcessing();
		if (temp > ret)
			ret = temp;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RURRCleaner.class.getName(), "cleanRemovedResources", ret);
		return ret;
	}

	/**
	 * Reads the number of days to keep removed servers from the settings and converts it to
	 * milliseconds. The connection is returned in the finally block even if reading fails, and the
	 * exception then reaches the caller.
	 */
	private long getRRRSettings() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RURRCleaner.class.getName(), "getSettings", "");
		
		long retainTime = -1;

        Connection c = Server.getConnection();
        try {
            TStormSettings accessor = new TStormSettings(c);
            Settings settings = accessor.getSettings();
            
            // MILLIS_PER_DAY is a long, so the product is computed in long arithmetic.
            retainTime = settings.seKeepRemovedTPCServer * MILLIS_PER_DAY;
        } finally {
            Server.returnConnection(c);
        }
        
        if (TraceLogger.enableTrace)
	        TraceLogger.exit(RURRCleaner.class.getName(), "getSettings", retainTime);
        
        return retainTime;
    }

	/**
	 * Starts latest-data post-processing for computers, storage subsystems, RDBMS and clusters,
	 * then waits on each info object in turn and returns the highest result code among them.
	 */
	private int doLatestProcessing() {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RURRCleaner.class.getName(), "doLatestProcessing", "");
		}
		
		int ret = 0;
		
		RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
		
		Vector locks = new Vector();
		
		RULatestPostProcessingInfo[] postProcessors =
			new RULatestPostProcessingInfo[] {new RUProcessingInfoComputer(), new RUProcessingInfoSS(), new RUProcessingInfoRDBMS(), new RUProcessingInfoCluster()};
		
		for (int i = 0; i < postProcessors.length; i++) {
			RULatestPostProcessingInfo info = postProcessors[i];
			locks.add(info);
			// All four are submitted to the manager before the first wait begins.
			ruppm.processAfterRUProbe(info);
		}
		
		for (int i = 0; i < locks.size(); i++) {
			RULatestPostProcessingInfo l = (RULatestPostProcessingInfo)locks.elementAt(i);
			// Each info object serves as its own monitor; wait releases it so the processing side
			// can update it and notify this thread.
			synchronized(l) {
				if (l.isShouldWait()) {
					try {
						l.wait();
					} catch (InterruptedException ie) {
						ie.printStackTrace(MessageLog.getThreadLog());
					}
				}
			}
			
			if (l.getResult() > ret)
				ret = l.getResult();
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RURRCleaner.class.getName(), "doLatestProcessing", ret);
		}
		
		return ret;
	}
}
