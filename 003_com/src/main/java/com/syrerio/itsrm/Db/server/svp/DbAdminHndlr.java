/*
 * Handles a request that carries an Rdbms record. A negative discovery time removes the record.
 * Otherwise the code can look up the scanning agent's computer ID and version, checks licensing
 * for records not yet stored, saves the record and tells the scanning agent about it. handle
 * drives the flow: fetchIDandVersion fills IDs from the host and agent tables, saveNewRdbms
 * registers a missing host before saving, and removeRdbms starts a background RdbmsDeleter that
 * cascade-deletes and rebuilds the routine schedule. The dbc field is set by handle and read by
 * saveNewRdbms, so saveNewRdbms needs handle to have taken a connection first.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The DbAdminHndlr automatically initiates  an agent for a database administration request.
 */
public class DbAdminHndlr implements RequestHandler, ThrowAway {

	/**
	 * Set by handle before saveNewRdbms runs and returned to the server in handle's finally block;
	 * saveNewRdbms reads it instead of taking it as a parameter.
	 */
	Connection dbc;
	/**
	 * Used as the class name in fetchIDandVersion's trace entries.
	 */
	String className = RdbmsDeleter.class.getName();

	/**
	 * Handles a database administration request.
	 * @param  request		A request object
	 * @param  transceiver		The associated Transceiver
	 * @return Response  		A Response object
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbAdminHndlr.class.getName(), "handle", "request, transceiver");
		// Starts as a status 0 response with no data; the error paths fill it in and return it.
		Response response = Response.getResponse((short)0, null);
		// When the request data is not an Rdbms, the response as left by the checker is returned
		// unchanged.
		if (!RequestChecker.isDesiredType(Rdbms.class, request, response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbAdminHndlr.class.getName(), "handle", response);
			return response;
		}
		
		Rdbms rdbms = (Rdbms)request.requestData;
		
		// A negative discovery time requests removal of the Rdbms
		if (rdbms.rdbDiscoveredTime < 0) {
			// Removal runs on its own thread, so this status 0 response goes back before the
			// delete finishes.
			removeRdbms(rdbms);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbAdminHndlr.class.getName(), "handle", response);
			return response;
		}

		// Taken only after the removal check, because the deleter thread gets its own connection.
		dbc = Server.getConnection();
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbAdminHndlr.class.getName(), "handle", response);
			return response;
		}

		try {
			if (rdbms.fetchComputerID) {
				// Supports versions 2.1.0 and up only
				int prodVersion = 0;
				
				try
				{
					// Sets rdbScanningCompID, and also rdbComputerID when both names match; a
					// result of 0 means the version is unknown.
					prodVersion = fetchIDandVersion(dbc, rdbms);
				}					
				catch (GeneralException ge) {
					Server.setResponseError(response, ge);
					if (TraceLogger.enableTrace)
						TraceLogger.exit(DbAdminHndlr.class.getName(), "handle", response);
					return response;
				}

           		// Rejects only rdbType 0 when the database host differs from the scanning computer
           		// and the agent is older than 2.1.0. An unknown version (0) counts as older, so a
           		// host "db1" scanned from "agentA" with no stored product_versions gets status 12.
           		if (rdbms.rdbType == 0 &&
           			rdbms.rdbComputerName.compareToIgnoreCase(rdbms.rdbScanningCompName) != 0 &&
    				prodVersion < SoftwareVersion.VERSION_2_1_0) {

					response.status = 12;
    				Object[]args = {rdbms.rdbScanningCompName, SoftwareVersion.decode(prodVersion)};
					response.errorMessage = MessageLog.getMessage("DBG0368E", args);
					if (TraceLogger.enableTrace)
						TraceLogger.exit(DbAdminHndlr.class.getName(), "handle", response);
					return response;
           		}
           	}	// ends fetchComputerID section

           	// Save or update RDBMS
			rdbms.rdbNext = null;
			// Runs after any fetch, so it sees the scanning computer ID that fetchIDandVersion
			// stored.
			DbProbeDefHndlr.setAgentComputerName(rdbms.rdbScanningCompID, rdbms);
			TResRdbms rdbmsAccessor = new TResRdbms(dbc);
			// An ID of zero or less means the record is not stored yet, so the license checks and
			// saveNewRdbms apply to it.
			boolean registerNew = (rdbms.rdbID <= 0);
			if (registerNew) {
				// Check license; type 4 skips the license check
				if (rdbms.rdbType != 4) {
					LicenseManager lm = Server.licenseMgr;
					// rdbType indexes PRODUCT_CODES directly, so it must lie within that array;
					// type 4 never reaches here.
					byte productCode = Rdbms.PRODUCT_CODES[rdbms.rdbType];
					
					// Holding the manager's lock keeps the licensed test and the expiry test on
					// one state of the manager.
					synchronized (lm) {
						if (!lm.isComputerLicensed(rdbms.rdbScanningCompID, productCode )) {
							String msg = MessageLog.getMessage("ADG0516E", Constants.productNames[productCode]);
							if (TraceLogger.enableTrace)
								TraceLogger.exit(DbAdminHndlr.class.getName(), "handle");
							// handle's own catch block turns this exception into the response
							// error.
							throw new GeneralException(msg);
						}
						
						// Check whether the product license has expired
						if ( Server.licenseMgr.isExpired(productCode) ) {
							
			     			// The expiry message names product codes 6, 7 and 8 under code 2's
			     			// product name; other codes keep their own name.
			     			switch (productCode) {
								case 6 :
								case 7 :
								case 8 :
									productCode = 2;
									break;
								default :
			    					break;
							}
							 
							String msg = MessageLog.getMessage("GEN0137E", Constants.productNames[productCode]);
							if (TraceLogger.enableTrace)
								TraceLogger.exit(DbAdminHndlr.class.getName(), "handle");
							throw new GeneralException( msg );
						}
					}
				}
				else
					rdbms.rdbType = 3;

				// Reached only after the license checks pass, or for type 4; the save may also
				// register the host computer.
				saveNewRdbms(rdbms, rdbmsAccessor);
			}

			/*
			 *  Update which agent knows about this db
			 *  Create request header
			 */
			Request agentReq = new Request();
			agentReq.typeCode = RequestCode.AGENT;
			agentReq.subType = 12;
			agentReq.serviceName = RequestCode.serviceNames[agentReq.typeCode];
			agentReq.userName = request.userName;
			agentReq.flags = 0;
			// The whole Rdbms record is the payload of the agent request.
			agentReq.requestData = rdbms;

			// Send to daemon
			AgentManager am = Server.getAgentManager();
			// Goes to the agent on the scanning computer; a null reply means no answer came back.
			Response agentResp = am.transmitToAgent(agentReq, null, rdbms.rdbScanningCompID, false, 1800);

			// If no reply at all from agent
			boolean failed = true;
			if (agentResp == null) {
				Server.setResponseError(response, "DBG0314E", rdbms.rdbScanningCompName);
				// With no reply, the handler's own error response takes the agent reply's place
				// and goes through the same status test.
				agentResp = response;
			}
			// A status above 4 counts as failure. A record just registered is removed again, and
			// registerNew is cleared so the rebuild below depends only on the computer ID test,
			// because the deleter rebuilds the schedule itself.
			if (agentResp.status > 4) {
				// Undo additions to the database
				if (registerNew) {
					removeRdbms(rdbms);
					registerNew = false;
				}
			} else {
				failed = false;

				// Retrieve Rdbms from the response
				Rdbms rTemp = null;
				// An existing record is saved from the request's own data; a new one from the
				// Rdbms the agent returned, which may be null and then skips the save.
				if (!registerNew) {
					rTemp = rdbms;
				} else {
					rTemp = (Rdbms)agentResp.responseData;
				}

				// Add Rdbms info into the database
		     	if (rTemp != null) {
		   			String resourceName = Integer.toString(rTemp.rdbID);
		   			try {
		   				// Locks on the record ID as text; the finally block unlocks even when save
		   				// throws.
		   				LockManager.lock( (short)3,
						   		"Rdbms", resourceName, (byte)2, true );
				    	rdbmsAccessor.save(rTemp);
		   			} finally {
		   				LockManager.unLock( (short)3, "Rdbms", resourceName );
		   			}
		    	}
			}

			// Let server replace request.responseData with the agent's responseData
			response = agentResp;

			// Rebuild the routine schedule
			if (registerNew || (rdbms.rdbComputerID != rdbms.rdbScanningCompID))
				ScheduleQueue.routine.rebuild();

			// For failed case, the server returns the original request.responseData
			if (failed)
				response.responseData = rdbms;
		} catch (GeneralException e) { // records problem and sends message back
			if (TraceLogger.enableTrace)
				TraceLogger.exception(DbAdminHndlr.class.getName(), "handle", e);
			// Any GeneralException, license failures included, becomes the response error.
			Server.setResponseError(response, e);
		} finally {
			// Runs on every path once a connection has been taken.
			Server.returnConnection(dbc);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbAdminHndlr.class.getName(), "handle", response);
		return response;
	}

	/**
	 * saveNewRdbms() registers a new database.
	 *
	 * @param rdbms	Join of t_rdbms and t_stat_instance records
	 * @throws GeneralException
	 */
	public void saveNewRdbms(Rdbms rdbms, TResRdbms rdbmsAccessor) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbAdminHndlr.class.getName(), "saveNewRdbms", "rdbms, rdbmsAccessor");

		// The host is registered only when the database runs on a computer other than the scanning
		// one.
		if (rdbms.rdbComputerID != rdbms.rdbScanningCompID) {
			// Register the rdbms key missing in TRES_HOST
			String domainName = null;
			// "db1.corp" splits into netName "db1" and domainName "corp"; with no dot, domainName
			// stays null and netName is the full name.
			int dotIndex = rdbms.rdbComputerName.indexOf('.');
			String netName = rdbms.rdbComputerName;
			if (dotIndex >= 0) {
				netName = rdbms.rdbComputerName.substring(0, dotIndex);
				domainName = rdbms.rdbComputerName.substring(dotIndex + 1);
			}
			TResComputer rcmpAccessor = new TResComputer(dbc);
			rdbms.rdbComputerID = rcmpAccessor.selectCID(netName, domainName);
			// An ID of zero or less means the host is not found, so a placeholder NasFiler with ID
			// -1 is built and getIDs registers it.
			if (rdbms.rdbComputerID <= 0) {
				NasFiler dbHost = new NasFiler();
				dbHost.nfComputerID = -1;
				dbHost.nfName = netName;
				dbHost.nfNetworkName = netName;
				dbHost.nfManufacturer = "unknown";
				Computer computer = new Computer();
				computer.cmpOSType = 24;
				dbHost.nfComputer = computer;
				Domain domain = new Domain();
				domain.domName = domainName;
				dbHost.nfDomain = domain;
				// An unresolvable host gets a blank IP address
				try
				{
					// Resolves the full name; on failure the IP address is a single space.
					InetAddress addr = InetAddress.getByName(rdbms.rdbComputerName);
					dbHost.nfIPAddress = addr.getHostAddress();
				}
				catch (UnknownHostException ignored)
				{
					dbHost.nfIPAddress = " ";
				}
				rcmpAccessor.getIDs(dbHost);
				// The new computer ID is read back from dbHost after getIDs.
				rdbms.rdbComputerID = dbHost.nfComputerID;
			}
			rcmpAccessor = null;

			// Register the rdbms key in TSTAT_COMPUTER
			TStatComputer scmpAccessor = new TStatComputer(dbc);
			// This stat record is inserted whenever the hosts differ, even when the host was
			// already known.
			Computer computer = new Computer(true);
			computer.cmpID = rdbms.rdbComputerID;
			computer.cmpDomainID = -1;
			computer.cmpGroupID = 4;
			computer.cmpManufacturer = "unknown";
			computer.cmpOSType = 24;
			computer.cmpFilesystemFreeSpace = -1;
			computer.cmpProbeStatus = 2;
			scmpAccessor.insert(computer);
		}
		// Saved with the rdbComputerID resolved above.
		rdbmsAccessor.save(rdbms);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbAdminHndlr.class.getName(), "saveNewRdbms");
	}

	/**
	 * Spawns a RdbmsDeleter to undo registration of a Rdbms.
	 *
	 * @param rdbmsList	Rdbms
	 */
	public static void removeRdbms(Rdbms rdbmsList) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(DbAdminHndlr.class.getName(), "removeRdbms", "rdbmsList");
		// The caller does not wait, so the deletion finishes at some later time.
		Thread deleter = new RdbmsDeleter(rdbmsList);
		deleter.start();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(DbAdminHndlr.class.getName(), "removeRdbms");
	}

	/**
	 * RdbmsDeleter removes the registration of a Rdbms in a background thread.
	 */
	private static class RdbmsDeleter extends TSThread {
		Rdbms rdbmsList;

		/**
		 * Constructor stores away the Rdbms.
		 */
		RdbmsDeleter(Rdbms rdbmsList) {
			if (TraceLogger.enableTrace)
				TraceLogger.entry(RdbmsDeleter.class.getName(), "RdbmsDeleter", "rdbmsList");
			this.rdbmsList = rdbmsList;
			// A daemon thread does not keep the JVM running.
			setDaemon(true);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RdbmsDeleter.class.getName(), "RdbmsDeleter");
		}

		/**
		 * Deletes the Rdbms records and rebuilds the routine schedule.
		 */
		@Override
		public void run() {
			if (TraceLogger.enableTrace)
				TraceLogger.entry(RdbmsDeleter.class.getName(), "run", "");
			// Takes its own connection, because the caller's connection may already be returned
			// before this runs.
			Connection dbc = Server.getConnection();
			if (dbc == null) {
				MessageLog.logMessage("GEN0050E");
				if (TraceLogger.enableTrace)
					TraceLogger.exit(RdbmsDeleter.class.getName(), "run");
				return;
			}

			try {
				// Delete new records which will be incomplete
				TResRdbms rdbmsAccessor = new TResRdbms(dbc);
				rdbmsAccessor.deleteCascade(rdbmsList, -1);
			} catch (GeneralException e) {
				// Failures are only traced and never reach the original requester.
				if (TraceLogger.enableTrace)
					TraceLogger.exception(RdbmsDeleter.class.getName(), "run", e);
			} finally {
				Server.returnConnection(dbc);
				// Rebuilds the schedule whether or not the delete succeeded.
				ScheduleQueue.routine.rebuild();
			}
			if (TraceLogger.enableTrace)
				TraceLogger.exit(RdbmsDeleter.class.getName(), "run");
		}
	}

	/**
	 * Obtains the computerID and software version of the scanning agent.
	 */
	private int fetchIDandVersion(Connection dbc, Rdbms rdbms)
			throws GeneralException {
		
		String message = null;
		String methodName = "fetchIDandVersion";

		if (TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "dbc, rdbms");
				
		// Matches the full name, the part before the first dot, or host_name and domain_name
		// joined with no separator. The join means only computers with an agent row can match.
		String SELECT =
		  " select distinct comp.computer_id, product_versions "+
          " from  t_res_host  comp, t_res_agent agent " +
          " where (host_name = ? or  host_name = ? or host_name || domain_name = ?) " +
          " and comp.computer_id = agent.computer_id ";

		PreparedStatement ps = null;
		ResultSet rs = null;

		// default version is unknown
		int softwareVersion = 0; 		
		
		// Retrieve and check the computer's domain name
		try {
			String hostname = rdbms.rdbScanningCompName;
	      	if (TraceLogger.enableTrace) {
	    		message =  "rdbComputerName = " + hostname;
	    	   	TraceLogger.traceMessage(3, className, methodName, message);
	      	}	
			int index = hostname.indexOf(".");
			// Uses index > 0, so a name that starts with a dot is left whole.
			if (index > 0) 
				hostname = rdbms.rdbScanningCompName.substring(0, index);

			ps = dbc.prepareStatement(SELECT);

			// Make this work if the user entered just the hostname
			ps.setString(1, rdbms.rdbScanningCompName);
			ps.setString(2, hostname);
			ps.setString(3, rdbms.rdbScanningCompName);
			
			rs = ps.executeQuery();

			byte[] productVersion = null;
			// No matching row ends the call with a GeneralException naming rdbComputerName. When
			// there are several rows, only the first is read.
			if (!rs.next()) {
				String msg =MessageLog.getMessage("GEN0039E", rdbms.rdbComputerName);
		      	if (TraceLogger.enableTrace) {
		    		message =  "Cannot find host "+ rdbms.rdbComputerName;
		    	   	TraceLogger.traceMessage(1, className, methodName, message);
		      	}	
				if (TraceLogger.enableTrace)
					TraceLogger.exit(DbAdminHndlr.class.getName(), methodName);
				throw new GeneralException(msg);
			}
			rdbms.rdbScanningCompID = rs.getInt(1);
			productVersion  = rs.getBytes(2);
			// A case-insensitive match of the two names means the database is on the scanning
			// computer itself.
			if (rdbms.rdbComputerName.compareToIgnoreCase(rdbms.rdbScanningCompName) == 0)
				rdbms.rdbComputerID = rdbms.rdbScanningCompID;
			// Encodes the first three bytes; a null column leaves the version at 0.
			if (productVersion != null)
				softwareVersion = SoftwareVersion.encode(productVersion[0], productVersion[1], productVersion[2]);	

	      	if (TraceLogger.enableTrace) {
	        	message =  "rdbScanningCompID = "+ rdbms.rdbScanningCompID;
	        	TraceLogger.traceMessage(3, className, methodName, message);
	        	message =  "software version = "+softwareVersion;
	        	TraceLogger.traceMessage(3, className, methodName, message);
	      	}	
		} catch (SQLException e) {
        	message =  "SQLException " + e.toString();
	      	if (TraceLogger.enableTrace) {
	        	TraceLogger.traceMessage(1, className, methodName, message);
	      	}
			MessageLog.logException("GEN1034I", e);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(DbAdminHndlr.class.getName(), methodName);
			// SQL errors are logged and rethrown as GeneralException carrying the exception text.
			throw new GeneralException(message);
		} finally {
			// Close failures are ignored so they cannot hide the result or the earlier exception.
			try {
				if (rs != null)
					rs.close();
				if (ps != null)
					ps.close();
			} catch (SQLException ignore) {
			}
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RdbmsDeleter.class.getName(), methodName);
		return softwareVersion;
		
	}

}
