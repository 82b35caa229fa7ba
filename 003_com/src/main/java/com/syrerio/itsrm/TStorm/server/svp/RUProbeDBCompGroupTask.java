/*
 * Fetches database computer group records from the remote data manager service and upserts each
 * one into the repository, stamped with this task's server id and one shared probe time. start
 * binds with the base task's host, port and password, calls getDBCompGroup, and passes the array
 * to storeSlaveComputers. The TRUDBCompGroup accessor is made once in the constructor and its
 * pooled connection is released after each store pass. Results are 0 or 8.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.IDataReportingService;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUDBCompGroup;
import com.syrerio.itsrm.repository.TRUComputer;
import com.syrerio.itsrm.repository.TRUDBCompGroup;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class RUProbeDBCompGroupTask extends RUProbeTask {
	private TRUDBCompGroup trucg;
	private static final int ERROR = 8;
	private static final int SUCCESS = 0;
	  
	/**
	 * The repository accessor is created here, so an SQLException from it fails construction
	 * instead of a later run.
	 */
	RUProbeDBCompGroupTask(final int id, final String host, final int port, final String password) throws SQLException {
		super(id, host, port, password);
		trucg = new TRUDBCompGroup();
	}

	/**
	 * Main method to start the probing process
	 */
	@Override
	int start() {
		m = "start";
		MessageLog.logMessage("SRV0841I");
		if (TraceLogger.enableTrace) TraceLogger.entry(RUProbeDBCompGroupTask.class.getName(), m, "");

		SystemSecurityContext sc = new SystemSecurityContext(password);
		IDataManagerService idms = (IDataManagerService)ServiceRegistry.bind(host, port, 
				"DataManagerService" ,IDataManagerService.class, sc);
		if (idms == null)  {
			MessageLog.logMessage("SRV0450E", IDataReportingService.class.getName());
			return ERROR;
		}
		RUDBCompGroup [] computerGroupAttributes = null;
		try {
			computerGroupAttributes = idms.getDBCompGroup();
			// A successful call that returns null counts as a failed probe and nothing is stored.
			if (isUnexpectedlyNull(computerGroupAttributes, m, "computerGroupAttributes")) {
				MessageLog.logMessage("SRV0451E", "IDataManagerService.getDBCompGroup()");
				return ERROR;
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, e);
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getDBCompGroup()");
			return ERROR;
		} catch (NoSuchMethodError e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, e);
			Object [] args = { "IDataManagerService.getDBCompGroup()" };
			MessageLog.logThrowableWithStack("SRV085592E", e, args);
			return ERROR;
		} catch (Throwable t) {
			if (TraceLogger.enableTrace) TraceLogger.exception(this.getClass().getName(),
					m, t);
			MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085430L");
			return ERROR;
		}
		int rc = storeSlaveComputers(id, computerGroupAttributes);
		if (TraceLogger.enableTrace) TraceLogger.exit(RUProbeComputerTask.class.getName(), 
				m, rc);
		return rc;
	}

	/**
	 * Stores the computer groups in the repository
	 */

	private int
	storeSlaveComputers(final int tpc_server_id,
			final RUDBCompGroup[] computerGroupAttributes) {
		m = "storeSlaveComputers";
		if (TraceLogger.enableTrace) TraceLogger.entry(RUProbeDBCompGroupTask.class.getName(), m, "");
		int rc = SUCCESS;
		// One timestamp is taken before the loop so every group in this pass gets the same probe
		// time.
		Timestamp t = new Timestamp(Calendar.getInstance().getTimeInMillis());
		try {
			for (int i=0; i < computerGroupAttributes.length; i++) {
				// A null entry is logged and marks the pass as ERROR, but the remaining groups are
				// still stored.
				if (isUnexpectedlyNull(computerGroupAttributes[i], m, "computerGroupAttributes ["+i+"]")) {
					MessageLog.logMessage("SRV0451E", "RUProbeDBCompGroupTask.storeSlaveComputers(...)");
					rc = ERROR;
				} else {
					computerGroupAttributes[i].setRu_probe_time(t);
					// Uses the task's id field, which start also passes in as tpc_server_id.
					computerGroupAttributes[i].setTpc_server_id(this.id);
					final boolean tmp = trucg.upsert(computerGroupAttributes[i]);
					if (!tmp) rc = ERROR;
				}
			}
		} finally {
			// Releases the accessor's pooled connection even when an upsert throws.
			TRUComputer.closePooledConnection(trucg.getPooledConnection());
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(RUProbeDBCompGroupTask.class.getName(), m, rc);
		return rc;
	}
}
