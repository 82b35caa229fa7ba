/*
 * Stores a newly created SCSI host port in the database as soon as the storage system reports it.
 * The metadata step keeps the inherited defaults and names the event source after the storage
 * system. The handling step resolves the subsystem ID and the port profile ID, then builds the
 * port's property table. It seeds the mapper's thread-local cache with name, subsystem and profile
 * hints, and persists the table under a scan ID derived from the event source. When the profile ID
 * is -1, nothing is written and only a warning is logged. The connection is committed and closed
 * in finally.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.ep.ds.EP_DS_CLI_Probe;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_HostConnectToMaskingInfoDBMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.Hashtable;

/***
 * DSSCSIHostPortCreatedEventHandler 
 * 
 * Processes supported DSStorage System SCSI port creation event types
 */
public class DSSCSIHostPortCreatedEventHandler extends DSEventHandler {
	
	/**
	 * Lazily created single instance returned by getInstance.
	 */
	private static DSSCSIHostPortCreatedEventHandler instance = null;
	
	private  DSSCSIHostPortCreatedEventHandler(){
		
	}
	
	public static DSEventHandler getInstance(){
		if(instance == null){
			instance = new DSSCSIHostPortCreatedEventHandler();
		}
		return instance;
	}
	
	/**
	 * get Event MetaData 
	 * Uses the default meta data and sets the storage system name as event source.
	 */	
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getEventMetaData",null);
		NAPIEventMetaData eMetaData  = super.getEventMetaData(event);
		NISCSIHostPortCreatedEvent niEvent  = (NISCSIHostPortCreatedEvent)event.getEvent();
		NISCSIHostPort scsiHostPort = niEvent.getResourceID();
		String essName  = getESSName(scsiHostPort.getID().getESS());		
		event.setEventSourceName(essName);
		mLTH.exit(eMetaData);
		return eMetaData;
	}

	/**
	 * handle Event 
	 */
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"handleEvent",null);
		NISCSIHostPortCreatedEvent 	niEvent  = (NISCSIHostPortCreatedEvent)event.getEvent();
		
		DBConnection connection = null;
		NISCSIHostPort scsiHostPort = niEvent.getResourceID();
		String essName  = getESSName(scsiHostPort.getID().getESS());
		
		try {
			connection = ServiceUtils.getConnection();
			int subsystemID = getSubsystemAutoID(connection, essName);
			
			// Each dot in the storage system name becomes a dash and a fixed prefix is put in
			// front; for a name "A.B" the result is the prefix followed by "A-B".
			String tpcESSName = "IBM." + essName.replace('.','-');
			
			// Obtain the property table for the host port and persist it immediately
			Hashtable props = EP_DS_CLI_Probe.getSCSIHostPortHashtable(scsiHostPort);
			// The port profile must already be stored for this subsystem; -1 means no match and
			// skips the persist below.
			int profileType = getProfileAutoID(scsiHostPort.getPortProfile(),  subsystemID, connection);
			
			if (profileType != -1) {
				// The hints are placed in the mapper's thread-local cache before persist runs on
				// this same thread. They are the system name, the subsystem ID for references, and
				// the lower-cased profile name mapped to its ID. The scan ID is the event source
				// prefixed with "IV1:".
				CLIDS8K_HostConnectToMaskingInfoDBMapper mapper = new CLIDS8K_HostConnectToMaskingInfoDBMapper();
				
				// Add some hints for the mapper in its thread local cache: 
				
				String scanID = "IV1:" + event.getSource();
				
				// a.  NAME:  the storage system name
				CLIDS8K_HostConnectToMaskingInfoDBMapper.getThreadLocalCache().
				put("NAME".toLowerCase(),tpcESSName);
				
				// b.	TOPLEVELSYSTEM_ID for enforcing entries for references
				CLIDS8K_HostConnectToMaskingInfoDBMapper.getThreadLocalCache().
				put("ref_toplevelsystem_id",subsystemID);
				
				// c.	Profile type
				CLIDS8K_HostConnectToMaskingInfoDBMapper.getThreadLocalCache().
				put(scsiHostPort.getPortProfile().toLowerCase(),profileType);
				
				// Store the information immediately.
				mapper.persist(connection, props, scanID);
			} else {
				// Without a profile ID the port is not stored at all, so later data about it
				// depends on another probe.
				mLTH.traceWarning("While processing a new host event for subsystem " + essName + ", was unable " +
						"to find an entry for port profile type " + scsiHostPort.getPortProfile() +
						".  A full probe is recommended.");
			}
		
		}catch (SQLException e) {
			// Only SQLException is caught here. Any other exception leaves the method after the
			// finally block has committed and closed the connection.
			mLTH.traceError("Encountered an error trying to handle host port creation event.", e);
		}finally{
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
