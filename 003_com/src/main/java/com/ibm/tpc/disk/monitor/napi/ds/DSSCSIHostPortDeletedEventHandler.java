/*
 * Removes a deleted SCSI host port from the database. The port's WWPN is turned into upper-case
 * hex. Together with the subsystem ID found from the storage system name, it drives three steps in
 * order: removing the host entry, cleaning up the port's assignments and marking the port not
 * found. The connection is committed and closed in finally, even when a step throws.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;

/**
 * DSSCSIHostPortDeletedEventHandler 
 * 
 * Processes supported DS8K SCSI port deletion event types.  Removes the host entry, cleans up the
 * assignments of the host port and marks its ports as not found.
 */
public class DSSCSIHostPortDeletedEventHandler extends DSEventHandler {
   public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
      "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
      "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   /**
    * Lazily created single instance returned by getInstance.
    */
   private static DSSCSIHostPortDeletedEventHandler instance = null;
	
	private  DSSCSIHostPortDeletedEventHandler(){
		
	}
	
	public static DSEventHandler getInstance()
	{
		if(instance == null) {
			instance = new DSSCSIHostPortDeletedEventHandler();
		}
		
		return instance;
	}

	/**
	 * handle Event 
	 */
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"handleEvent",null);
		NISCSIHostPortDeletedEvent niEvent  = (NISCSIHostPortDeletedEvent)event.getEvent();
		DBConnection     connection = null;
		
		NISCSIHostPort scsiHostPort = niEvent.getResourceID();
		
		String essName  = getESSName(scsiHostPort.getID().getESS());
		
		try {
			connection = ServiceUtils.getConnection();
			// The WWPN is written in hex without leading zeros and then upper-cased, for example
			// 171 becomes "AB".
			String wwpn = Long.toHexString(scsiHostPort.getWWPN()).toUpperCase();
			int subsystemID = getSubsystemAutoID(connection, essName);
			// The host port ID is looked up before the host entry is removed, and both later steps
			// use this ID.
			int hostID = getHostPortAutoID(wwpn, connection);
			
			// 1. Remove the host entry for the host port.
			removeHostEntry(wwpn, subsystemID, connection);
			
			// 2. Perform the host unassignment cleanup.
			performHostUnassignmentCleanup(hostID, subsystemID, connection, -1);
			
			// 3. Mark the host port as not found
			updatePortNotFound(hostID, subsystemID, connection);
		
		}catch (SQLException e) {
			mLTH.traceError("Encountered an error trying to handle host port creation event.", e);
		}finally{
			// Commit runs even after an SQLException, so the steps that completed before it are
			// kept. Commit and close failures are only logged.
			if(connection != null){							
				try{
					connection.commit();
				}catch (Throwable th){
					mLTH.traceError("Connection commit failed", th);
				}
				try{
					connection.close();
					connection = null;
				}catch (Throwable th){
					mLTH.traceError("Connection close failed", th);
				}
			}
		}
		mLTH.exit(true);
		
	}

}
