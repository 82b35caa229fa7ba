package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NISCSIHostPortChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * 
 * DSSCSIHostPortChangedEventHandler - Handles the assignment and unassignment events generated when the volume 
 * group of a Storage Server SCSI host port changes.
 *
 */
public class DSSCSIHostPortChangedEventHandler extends DSEventHandler {
   public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
      "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
      "(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
   private static DSSCSIHostPortChangedEventHandler instance = null;
	
	private  DSSCSIHostPortChangedEventHandler(){
		
	}
	
	/**
	 * 
	 * @return DSEventHandler
	 */
	public static DSEventHandler getInstance()
	{
		if(instance == null)
		{
			instance = new DSSCSIHostPortChangedEventHandler();
		}
		
		return instance;
	}
	
	/**
	 * Obtains the ESE event meta data for the NISCSIHostPortChangedEvent.  This method also 
	 * determines if the event requires a mini-probe; this is determined by comparing the volume groups of the old 
	 * and new host port resources and checking whether the new volume group number is -1.  This indicates whether 
	 * the host was assigned or unassigned.
	 */
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getEventMetaData",null);
		
		// Priority 2 is set on every host port change, whether or not a mini-probe follows.
		event.setEventPriority((short) 2);	
		
		NAPIEventMetaData eMetaData  = new NAPIEventMetaData();
		NISCSIHostPortChangedEvent niEvent  = (NISCSIHostPortChangedEvent)event.getEvent();
      
		NISCSIHostPort newSCSIHostPort = niEvent.getNewResource();
		
		// Without a new resource no source name is set and no mini-probe is requested.
		if (newSCSIHostPort != null) {
			String essName  = getESSName(newSCSIHostPort.getID().getESS());		
			event.setEventSourceName(essName);
		}
		
      NISCSIHostPort oldSCSIHostPort = niEvent.getOldResource();
      
      if ((newSCSIHostPort != null) && (oldSCSIHostPort != null)) {
			NIVolumeGroupID newVG = newSCSIHostPort.getVolumeGroup();
			NIVolumeGroupID oldVG = oldSCSIHostPort.getVolumeGroup();
			
			// If the volume groups are different between the old and new host ports, this indicates
			// that the host port is being assigned or unassigned to the volume group.
			if (!newVG.equals(oldVG)) {
				// Detect assign/unassign 
				if (newVG.getVolumeGroupNumber() != -1) {
					// A new volume group other than -1 is an assignment. The original NI event is
					// handed over as mini-probe data, and handleEvent later takes the presence of
					// that data to mean assignment.
					eMetaData.setMiniProbeRequired(true);
					eMetaData.setMiniProbeData(event.getEvent());
					// 4096 is passed as the mini-probe bitmask as given.
					eMetaData.setMiniProbeBM(4096);
				} else {
					// Unassignment: no mini-probe is run, the event is handled directly in handleEvent.
					eMetaData.setMiniProbeRequired(false);
				}
			}
      }

		eMetaData.setDataSourceID(event.getSource());
		
		// The event ID and type are the NI event class name
		eMetaData.setEventID(NISCSIHostPortChangedEvent.class.getName());
		eMetaData.setEventType(NISCSIHostPortChangedEvent.class.getName());
		
		mLTH.exit(eMetaData);
		return eMetaData;
	}

	/**
	 * Processes the NISCSIHostPortChangedEvent received from the DS Storage Server.  Without mini-probe data 
	 * the event is an unassignment, otherwise an assignment.
	 */
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"handleEvent", null);
	
		try {
			LinkedList<Object> miniProbeLL = event.getMiniProbeData();
			
			// If there is no mini probe data, then the host was unassigned.
			if (miniProbeLL == null) {
				handleUnAssignment(event, processId);
			} else {		
				handleAssignment(event, processId);
			}
		} finally {
			mLTH.exit(true);
		}
	
   }
	
	/**
	 * Handles a Storage Server host volume group assignment event from the NAPI.
	 * 
	 * @param event NAPI event
	 * @param processId associated process ID with the ESE
	 */
	private void handleAssignment(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"handleAssignment", null);
	
		LinkedList<Object> miniProbeLL = event.getMiniProbeData();
		
		DBConnection connection = null;
		
		try {
			// Store the volume groups and host connections leveraged during processing.  A restricted-scoped
			// mini probe is run on these hosts and volume groups once the detected changes are handled.
			// Hosts or VGs may be repeated, so HashSets are used.
			HashSet<Integer> vgIDs    = new HashSet<Integer>();
			HashSet<Integer> hostIDs  = new HashSet<Integer>();
			// Holds the name from the last event with both resources present. It stays null if
			// none had both, yet the mini probe still runs with it.
			String           essName  = null;
		 
			// Walk through all of the detected events and clean up the previous assignments.
			connection = ServiceUtils.getConnection();
			
			for (int i = 0; i < miniProbeLL.size(); i++) {
				NISCSIHostPortChangedEvent niEvent  = (NISCSIHostPortChangedEvent)miniProbeLL.get(i);
				NISCSIHostPort             newSCSIHostPort = niEvent.getNewResource();
		      NISCSIHostPort             oldSCSIHostPort = niEvent.getOldResource();
		      
		      if ((newSCSIHostPort != null) && (oldSCSIHostPort != null)) {
					essName  = getESSName(newSCSIHostPort.getID().getESS());		
					
					NIVolumeGroupID newVG = newSCSIHostPort.getVolumeGroup();
					NIVolumeGroupID oldVG = oldSCSIHostPort.getVolumeGroup();
					
					if (!newVG.equals(oldVG)) {
						// Determine which host port was "unassigned" from the Storage Server in this case.  The ID of the
						// oldSCSIHostPort is taken from its toString() representation, stripped up to and including the
						// first '/'.
						
						int   hostPortID     = -1;
						int   subsystemID    = getSubsystemAutoID(connection, essName);
						
						String ID = oldSCSIHostPort.getID().toString();
						// With no '/' indexOf returns -1, so the whole string is kept. The result
						// is not used further.
						ID = ID.substring(ID.indexOf('/') + 1);
						
						// Take the WWPN, convert it to hex, and get the host port auto ID
						hostPortID = getHostPortAutoID(Long.toHexString(oldSCSIHostPort.getWWPN()), connection);
						
						// Cleanup is skipped when the old volume group number is -1, meaning the
						// port had no previous assignment.
						if (oldVG.getVolumeGroupNumber() != -1) {
							performHostUnassignmentCleanup(hostPortID, subsystemID, connection, -1);
						}
						
						if (newVG.getVolumeGroupNumber() != -1) {
							int vg       = newVG.getVolumeGroupNumber();
							// The host set collects NI port IDs, not database auto IDs.
							int portID = newSCSIHostPort.getID().getPortID();
							
							vgIDs.add(vg);
							hostIDs.add(portID);
							
							
						}
					}
		      } else {
		    	  mLTH.traceError("NISCSIHostPortChangedEvent had a null value for either the new (" + newSCSIHostPort + ") or old (" + oldSCSIHostPort + ") resource, which is invalid.", null);
		      }
				
			}
			
			// Run a mini probe restricted to the collected VGs and hosts.
			String napiSource = event.getSource();
			NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[] {napiSource});
			
			NAPI theNAPI = null;
			// If no NAPI is registered for the source, the cleanups are still committed but no
			// mini probe runs.
			if(napis != null && napis.length > 0){
				theNAPI = napis[0];
				runVGandHostMiniProbe(theNAPI, essName, vgIDs, hostIDs);
			}
			
		}

		catch (SQLException e) {
			mLTH.traceError("Encountered an error trying to handle host port creation event.", e);
		} finally {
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
			
			mLTH.exit(null);
		}
	}
	
	private void handleUnAssignment(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"handleUnAssignment", null);
      NISCSIHostPortChangedEvent niEvent  = (NISCSIHostPortChangedEvent)event.getEvent();
		DBConnection connection = null;
		
		try {
			NISCSIHostPort newSCSIHostPort = niEvent.getNewResource();
	      NISCSIHostPort oldSCSIHostPort = niEvent.getOldResource();
	      
	      if ((newSCSIHostPort != null) && (oldSCSIHostPort != null)) {
				String essName  = getESSName(newSCSIHostPort.getID().getESS());		
				NIVolumeGroupID newVG = newSCSIHostPort.getVolumeGroup();
				NIVolumeGroupID oldVG = oldSCSIHostPort.getVolumeGroup();
				
				if (!newVG.equals(oldVG)) {
					// Determine which host port was "unassigned" from the Storage Server in this case.  The ID of the
					// oldSCSIHostPort is taken from its toString() representation, stripped up to and including the
					// first '/'.
					connection = ServiceUtils.getConnection();
					
					int   hostPortID     = -1;
					int   subsystemID    = getSubsystemAutoID(connection, essName);
					
					String ID = oldSCSIHostPort.getID().toString();
					ID = ID.substring(ID.indexOf('/') + 1);
					
					// Take the WWPN, convert it to hex, and get the host port auto ID
					hostPortID = getHostPortAutoID(Long.toHexString(oldSCSIHostPort.getWWPN()), connection);
					
					if (oldVG.getVolumeGroupNumber() != -1) {
						// Unassignment only clears old assignments; nothing is probed or added.
						performHostUnassignmentCleanup(hostPortID, subsystemID, connection, -1);
					}
				}
	      } else {
	    	  mLTH.traceError("NISCSIHostPortChangedEvent had a null value for either the new (" + newSCSIHostPort + ") or old (" + oldSCSIHostPort + ") resource, which is invalid.", null);
	      }
		
		} catch (SQLException e) {
			mLTH.traceError("Encountered an error trying to handle host port creation event.", e);
		} finally {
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
			mLTH.exit(true);
			
		}
	}
}
