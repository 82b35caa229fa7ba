/*
 * Fetches cluster records from a remote data manager service and inserts or updates each one in
 * the repository, stamped with this server's id and a probe time. start() builds a security
 * context from the password, binds the service, fetches the array and logs its count. It then
 * writes each record through one TRUCluster, whose pooled connection is closed in a finally block.
 * It returns 0 when every step succeeds and 8 if binding, fetching or any write fails.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.data.api.IDataManagerService;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUCluster;
import com.syrerio.itsrm.repository.TRUCluster;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * A task which queries Cluster records and inserts/updates them
 * into the RUCluster table.
 */
public class RUProbeClusterTask extends RUProbeTask {

	/** The task completed normally*/
	private static final int SUCCESS = 0;
	/** The task encountered an error, typically an exception thrown by the TPC server.*/
	private static final int ERROR = 8;

	/**
	 * Created in start() rather than in the constructor, so it stays null until the write phase
	 * begins.
	 */
	private TRUCluster truclust = null;

	/**
	 * Constructor
	 * 
	 * @param server_id	int
	 * @param server_name String
	 * @param port		int port number
	 * @param password	String
	 */
	RUProbeClusterTask(int server_id, String server_name, int port, String password) throws SQLException {		
		super(server_id, server_name, port, password);	
	}

	/**
	 * Start the task.
	 * 
	 * @return int return code 
	 */
	@Override
	int start() {

		m = "start()";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUProbeClusterTask.class.getName(), m, null);
		
		MessageLog.logMessage("SRV0817I");	// start probing clusters

		// Stays SUCCESS unless an upsert returns false; every earlier failure returns ERROR
		// directly.
		int ret = SUCCESS;

		SystemSecurityContext sc = new SystemSecurityContext(password);
		IDataManagerService idms = (IDataManagerService) ServiceRegistry.bind(
				host, port, "DataManagerService", IDataManagerService.class, sc);

		// A failed bind ends the task before any fetch or database work.
		if (idms == null) {
			MessageLog.logMessage("SRV0450E", IDataManagerService.class.getName());
			return ERROR;
		}

		RUCluster[] c = new RUCluster[0];
		try {
			c = idms.getClusters();
		}
		catch (TPCServerException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), m, e);
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getClusters()");
			return ERROR;
		}
		catch (TPCRemoteException e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), m, e);
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getClusters()");
			return ERROR;
		}
		catch(Exception e){
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), m, e);
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getClusters()");
			return ERROR;
		}
		catch(NoSuchMethodError e){
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), m, e);

			Object[] args = new Object[1];
			args[0] = "IDataManagerService.getClusters()";
			MessageLog.logThrowableWithStack("SRV085592E", e, args);
			return ERROR;
		}
		catch(Throwable t){
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), m, t);

			MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085426L");
			return ERROR;
		}

		MessageLog.logMessage("SRV0820I", new Integer(c.length));

		// Taken once, so every row written in this run shares the same probe time.
		java.sql.Timestamp ruProbeTime =  new java.sql.Timestamp(Calendar.getInstance().getTimeInMillis());
		try {
			truclust = new TRUCluster();
			for (int i = 0; i < c.length; i++) {
				RUCluster cluster = c[i];
				cluster.setTpc_server_id(id);
				cluster.setRu_probe_time(ruProbeTime);
				// A false result marks the run as failed but the loop goes on: with 5 clusters and
				// the 2nd failing, the other 4 are still written and 8 is returned.
				boolean tmp = truclust.upsert(cluster);
				if (tmp == false)
					ret = ERROR;
			}
			
		}
		catch(SQLException sqlEx) {
			// The finally block below still runs, so the connection is closed before ERROR is
			// returned.
			MessageLog.logException("SRV0451E", sqlEx, "truclust = new TRUCluster()");
			return ERROR;
		}
		finally {
			// truclust is still null if the first construction failed
			if (truclust != null)
				TRUCluster.closePooledConnection(truclust.getPooledConnection());
		}
		
		if(TraceLogger.enableTrace)
			TraceLogger.exit(RUProbeClusterTask.class.getName(), m, ret);

		return ret;
	}
}
