package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.data.api.IDataManagerService;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUComputerGroup;
import com.syrerio.itsrm.repository.TRUComputerGroup;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * This probe retrieves <code>RUComputerGroup</code>'s from the TPC server.<br><br> 
 * The <code>getComputerGroups</code> method of <code>IDataManagerService</code >
 * class is called to retrieve the RUComputerGroups.<br> 
 * <code>IDataManagerService.getComputerGroups</code> returns an array of <code>RUComputerGroup</code> objects
 * that define the computer groups.<br><br>
 * Once computerGroup records are retrieved, <code>RUProbeComputerGroupTask</code> 
 * submits each of them to <code>TRUComputerGroup</code>, which inserts or updates it in the database.
 */
public class RUProbeComputerGroupTask extends RUProbeTask {
	
	/**
	 * Same codes as the other probe tasks: 0 for success, 8 for any failure.
	 */
	private static final int ERROR = 8;
	private static final int SUCCESS = 0;
	/** Upserts RUComputerGroup records to the repository  
	 */
	private TRUComputerGroup trucg;
	
	/**
	 * The constructor is created with a parameter of the ID of the TPC Server Agent instance.  
	 * @param server_id	ID of TPC Server Agent
	 * @param server_name IP address or DNS name of the computer
	 * @param port		Port number
	 * @param password	Password
	 * @throws SQLException if TRUComputerGroup instance can not be initialized
	 */
	RUProbeComputerGroupTask(int server_id, String server_name, int port, String password) throws SQLException {
		super(server_id, server_name, port, password);
		// Built here, so a repository failure throws SQLException from the constructor and the
		// task is never created.
		trucg = new TRUComputerGroup();
	}

	/**
	 * Calls <code>getComputerGroups</code> to retrieve all <code>RUComputerGroup</code>s and then submits
	 * the array of <code>RUComputerGroup</code> objects to be stored in the repository.<p>Will return an
	 * error result code if <code>getComputerGroups</code> returns null or throws an exception.
	 * @return result code indicating success or failure.
	 */
	@Override
	int start() {
		
		m = "start";
		MessageLog.logMessage("SRV0831I");
		if (TraceLogger.enableTrace) TraceLogger.entry(RUProbeComputerGroupTask.class.getName(), m,"");
		
		SystemSecurityContext sc = new SystemSecurityContext(password);
		IDataManagerService idms = (IDataManagerService) ServiceRegistry.bind(host, port, "DataManagerService",
				IDataManagerService.class, sc);

		if (idms == null) {
			MessageLog.logMessage("SRV0450E", IDataManagerService.class.getName());
			return ERROR;
		}

		// A null result is treated as an error here, because storeSlaveComputers reads the array
		// length without a null check.
		RUComputerGroup[] computerGroupAttributes = null;
		try {
			computerGroupAttributes = idms.getComputerGroups();
			if (isUnexpectedlyNull(computerGroupAttributes, m, "computerGroupAttributes")) {
				MessageLog.logMessage("SRV0451E", "IDataManagerService.getComputerGroups()");
				MessageLog.logMessage("SRV0834I");
				return ERROR;
			}
		} catch (Exception e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), m, e);
			MessageLog.logException("SRV0451E", e, "IDataManagerService.getComputerGroups()");
			return ERROR;
		} catch (NoSuchMethodError e) {
			if (TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), m, e);
			Object[] args = new Object[1];
			args[0] = "IDataManagerService.getComputerGroups()";
			MessageLog.logThrowableWithStack("SRV085592E", e, args);
			return ERROR;
		} catch (Throwable t) {
			if (TraceLogger.enableTrace)  TraceLogger.exception(getClass().getName(), m, t);
			MessageLog.logThrowableWithStackAndKeyedInserts("SRV085400E", t, "SRV085427L");
			return ERROR;
		}
		
		int rc = storeSlaveComputers(id, computerGroupAttributes); 
		
		if (TraceLogger.enableTrace) TraceLogger.exit(RUProbeComputerGroupTask.class.getName(), m, rc);
		return rc;
	}
	

	/**
	 * Inserts and updates <code>RUComputerGroup</code> rows.<ol><li>iterate through the records
	 * and call <code>upsert</code> to update or insert the current <code>RUComputerGroup</code>'s.<li>for 
	 * each record that is processed, the return code is checked and, on failure, we set the result code variable to error.
	 * </ol>
	 * @param tpc_server_id	ID of the TPC Server
	 * @param computerGroupAttributes array of <code>RUComputerGroup</code>s
	 * @return result of task
	 */
	private int storeSlaveComputers(int tpc_server_id, RUComputerGroup[] computerGroupAttributes) {
		
		// This overwrites the field m set by start(), so trace output from start() after this call
		// would carry this method's name.
		m = "storeSlaveComputers";
		if (TraceLogger.enableTrace) TraceLogger.entry(RUProbeComputerGroupTask.class.getName(), m,"");
		boolean tmp;
		int rc = SUCCESS;
		try {
			// Taken once, so all groups stored in one run share the same probe time.
			java.sql.Timestamp t = new java.sql.Timestamp(Calendar.getInstance().getTimeInMillis());
			for (int i = 0; i < computerGroupAttributes.length; i++) {
				// A null entry is logged and skipped; the result becomes ERROR but the other
				// groups are still upserted.
				if (isUnexpectedlyNull(computerGroupAttributes[i], m, "computerGroupAttributes [" + i +"]")) {
					MessageLog.logMessage("SRV0451E", "RUProbeComputerGroupTask.storeSlaveComputers(...)");					
					rc = ERROR;
					continue;
				}
				
				// This uses the field id, not the tpc_server_id parameter; the caller passes id,
				// so the two are the same value.
				computerGroupAttributes[i].setTpc_server_id(id);
				computerGroupAttributes[i].setRu_probe_time(t);
				tmp = trucg.upsert(computerGroupAttributes[i]);
				if (tmp == false) 
					rc = ERROR;
			}
		} finally{
			// Runs even if an upsert throws, so the pooled connection is always released. trucg is
			// built in the constructor and so is never null here. Because the connection is
			// released at the end of every run, each later call to start() runs against a
			// connection that has already been closed.
			TRUComputerGroup.closePooledConnection(trucg.getPooledConnection());
		}
		
		if (TraceLogger.enableTrace) TraceLogger.exit(RUProbeComputerGroupTask.class.getName(), m, rc);
		return rc;
	}
}
