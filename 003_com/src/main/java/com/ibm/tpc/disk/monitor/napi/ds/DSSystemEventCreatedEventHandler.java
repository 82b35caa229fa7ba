package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl;
import com.ibm.storage.ess.ni.identifiers.hardware.NIDriveID;
import com.ibm.storage.ess.ni.resource.NISystemEventImpl;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_DDMToPhysicalVolumeDBMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIDCEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class DSSystemEventCreatedEventHandler extends DSEventHandler {

	private static final String className = "DSSystemEventCreatedEventHandler";
	private static DSSystemEventCreatedEventHandler instance = null;
    /**
     * private DSSystemEventCreatedEventHandler constructor.
     */
    private DSSystemEventCreatedEventHandler() {
        super();
    }
	/**
	 * Get the Singleton instance of this class
	 * 
	 * @return DSEventHandler instance
	 */	
	public static DSEventHandler getInstance() {
		// Lazy creation without synchronization; concurrent first calls can each build an
		// instance.
		if (instance==null) {
			instance = new DSSystemEventCreatedEventHandler();
		}
		return instance;
	}
	/**
	 * This method extracts information from the <code>NAPIEvent</code> object
	 * passed in for the event received and writes it to the debug log.
	 * 
	 * @param event
	 * @see com.ibm.tpc.disk.monitor.napi.ds
	 * @see com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent
	 * @see com.ibm.storage.ess.ni.event.extensions.NISystemEventCreatedEventImpl
	 */
	@Override
	public void traceEventDetails(NAPIEvent event) {
		String method = "traceEventDetails";
		ITracer tracer = LogAndTraceManager.getProcessTracer();
	      
    	try {
			// Any failure while tracing, such as an unexpected event class or a null ESS ID, is
			// swallowed so that tracing never stops event handling.
			NIEvent niEvent = (NIEvent) event.getEvent();
			if (niEvent instanceof NISystemEventCreatedEvent) {
				NISystemEventImpl niSystemEvent = (NISystemEventImpl) ((NISystemEventCreatedEventImpl)niEvent).getSystemEvent();
				long eventType = niSystemEvent.getEventType(); 
		
				// 17: drive state changed
				if (eventType == 17) {
					tracer.debug(className, method, "NISystemEvent.DriveStateChanged.TYPE event received.", new Object[] {niSystemEvent});
			        String essName = DSEventHandler.getESSName(niSystemEvent.getESSID().getESS());	
					tracer.debug(className, method, "essName = ", new Object[] {essName});
					tracer.debug(className, method, "NISystemEvent ", new Object[] {niSystemEvent});
				}
			}
    	} catch (Exception e) {
    		// do nothing.. we're just collecting data here.   		
    	}
	}

	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		ITracer tracer = LogAndTraceManager.getProcessTracer();
    	String method = "handleEvent";

    	// contents of either type differ depending on the event's source (ESSNI or DC)
		NISystemEventImpl essniEventImpl = null;
    	HashMap<String, String> eventProp = null; 
    	       
    	// DC events carry their data in a property map, and ESSNI events carry it as a typed
    	// system event; handleDiskStateChange takes whichever one applies and gets null for the
    	// other.
    	boolean isDCEvent = (event instanceof NAPIDCEvent);
		
    	if (isDCEvent) {
			eventProp = ((NAPIDCEvent)event).getDCEventProperties();
			// An empty DC property map is only logged; no state change is processed.
			if (eventProp.isEmpty()) {
				tracer.error(className, method, "event properties are empty.", new Object[] {});
			} else {
				handleDiskStateChange(null, isDCEvent, eventProp);
			}
		} else {
			NIEvent essniEvent = (NIEvent) event.getEvent();
			if (essniEvent instanceof NISystemEventCreatedEvent) {
				// What type of NISystemEvent did we receive?
				essniEventImpl = (NISystemEventImpl) ((NISystemEventCreatedEventImpl) essniEvent).getSystemEvent();
				// 17: drive state changed
				if (essniEventImpl.getEventType() == 17) {
					handleDiskStateChange(essniEventImpl, isDCEvent, eventProp);
				} else {
					tracer.debug(className, "handleEvent", "Received an NISystemEventCreatedEvent of unsupported type " + essniEventImpl.getEventType(), new Object[] {});
					// Ignore any other event types.
				}
			} else {
				tracer.warning(className, "handleEvent", "Received an event which wasn't of type NISystemEventCreatedEvent but instead of type: " + essniEvent.getClass(), new Object[] {});
			}
		}
	}

	/**
	 * This method is responsible for handling a disk state change event.
	 * This is accomplished by first getting the State of the disk with the serial number provided,
	 * and determining if the state has changed.
	 * If the state has changed the state of the disk in the TPC db is updated and a
	 * UPDATE_EVENT is sent to the EventCorrelator for any observed state change.
	 */
	private void handleDiskStateChange(NISystemEventImpl essniEventImpl, boolean isDCEvent, HashMap<String, String> eventProp) {
    	ITracer tracer = LogAndTraceManager.getProcessTracer();
        DBConnection connection = null;
		String essName = null;
    	String operationalStatus = null;
    	String serialNumber = null;
		int oldStateInt = 0;
		int newStateInt = 0; 
        try {
        	
    		if (isDCEvent ) {
    			essName = eventProp.get("ESS_NAME");
    			// A missing state key leaves the value at 0; a non-numeric value throws
    			// NumberFormatException, which the SQLException handler below does not catch.
    			if (eventProp.get("OLD_STATE") != null)
    				oldStateInt = Integer.parseInt(eventProp.get("OLD_STATE"));
    			if (eventProp.get("NEW_STATE") != null)
    				newStateInt = Integer.parseInt(eventProp.get("NEW_STATE"));
    			// For DC events the serial number and operational status are taken out of the map:
    			// put(key, null) returns the prior value and leaves the key mapped to null, so the
    			// caller's property map no longer holds them after this call.
    			serialNumber = eventProp.put("SERIAL_NUMBER",null);
    			operationalStatus = eventProp.put("OPERATIONAL_STATUS", null);
			}else {

				tracer.info(className, "handleEvent", "Received a DiskStateChange NISystemEventCreatedEvent (type " + essniEventImpl.getEventType() + ")", new Object[] {});
				// Figure out what we need to do based on the information in this event:
				// Make a call to persist the status change if appropriate...
		        essName = DSEventHandler.getESSName(essniEventImpl.getESSID().getESS());
				// Parameter 0 of a drive-state-changed system event is read as the drive ID,
				// parameter 1 as the old state and parameter 2 as the new state; any other types
				// fail the casts.
				oldStateInt = ((Integer) essniEventImpl.getParameter(1)).intValue();
				newStateInt = ((Integer) essniEventImpl.getParameter(2)).intValue();
				NIDriveID niDrive = ((NIDriveID) essniEventImpl.getParameter(0));
		        serialNumber = niDrive.getDisplayID();
		        // Only ESSNI events derive the status from the new state; DC events must supply
		        // OPERATIONAL_STATUS themselves.
		        operationalStatus = CLIDS8K_DDMToPhysicalVolumeDBMapper.getOperationalStatusFromState(newStateInt);
				tracer.debug(className, "handleDiskStateChange", "niDrive.toString()", new Object[] {niDrive.toString()});
				tracer.debug(className, "handleDiskStateChange", "niDrive.getDisplayID()", new Object[] {niDrive.getDisplayID()});
				tracer.debug(className, "handleDiskStateChange", "niDrive.getESS().toString()", new Object[] {niDrive.getESS().toString()});
				tracer.debug(className, "handleDiskStateChange", "niDrive.getSF().toString()", new Object[] {niDrive.getSF().toString()});
			}
        	// An event whose old and new states are equal is dropped before a connection is
        	// opened, so it causes no database access and no alert. For DC events a missing
        	// OLD_STATE and NEW_STATE both leave 0 and end here.
        	if (oldStateInt == newStateInt) {
        		tracer.warning(className, "handleDiskStateChange", "Received an NISystemEventCreatedEvent of type NISystemEvent.DriveStateChanged.TYPE which didn't actually have a change in disk state.  Previous & New state were both " + oldStateInt, new Object[] {});
        		return;
        	}
        	
            connection = ServiceUtils.getConnection();
        	// Grab the auto ID of the subsystem (needed later for the sendUpdateToAlertServer() call)
            int subsystemAutoID = getSubsystemAutoID(connection, essName);
			tracer.info(className, "handleDiskStateChange", "Received disk state change event for disk serial number " + serialNumber + " with old state of " + oldStateInt + " and new state of " + newStateInt, new Object[] {});
			// update db with status change
            Vector<String> vec = new Vector<String>();
            vec.add(operationalStatus);
            // The single operational status is converted to the bit value stored in the table.
            int osValue =Integer.valueOf(DBConstants.convertOperationalstatusArrayToBitValue(vec)).intValue() ;
            String tmpStr = DBConstants.convertOperationalstatusArrayToConsolidatedValue(vec);
            // When the status array has no consolidated value, -1 is stored as the consolidated
            // status.
            int consolidatedStatus = tmpStr!=null?Integer.valueOf(tmpStr).intValue():Integer.valueOf("-1");
            
            // Get the Auto ID for the disk that needs to be updated
        	int diskAutoID = getDiskAutoID(connection, serialNumber, subsystemAutoID);
        	int rowsUpdated = 0;

    		// Taken before the update so that the window passed to the alert server covers the
    		// write.
    		Timestamp startTs = CurrentTime.getTimestamp();
            
            // If we were able to find the corresponding disk, do the update.
            if (diskAutoID != -1) {
            	rowsUpdated = updateStatusValues(connection, 
            											TResPhysicalVolumeTable.getTablename(), 
            											"PHYSICAL_VOLUME_ID", 
            											diskAutoID, 
            											osValue, 
            											consolidatedStatus);            	
            }
			
			// If we weren't able to find the disk to update, or if
			// the operational status of the disk didn't change as a result of 
			// this update, then there is no need to publish the
			// UPDATE_EVENT causing a broadcast message to be sent to the 
			// Event Correlator
            if (rowsUpdated > 0) {
            	// Send an event to the event correlator indicating a disk state change.
        		int oldConsolidatedStatus = 0;
        		// The previous consolidated status is not read from the database; it is set to 2
        		// when the new status is 0 and to 0 otherwise, so the published event always shows
        		// the two values as different.
        		if (consolidatedStatus==0) {
        			oldConsolidatedStatus = 2;
        		}
    			NAPIProcessor.publishOpStatChangeEvent(TResPhysicalVolumeTable.getTablename(), diskAutoID, oldConsolidatedStatus, consolidatedStatus, subsystemAutoID);	

				Timestamp endTs = CurrentTime.getTimestamp();
				Map<String, List<Integer>> sube = new HashMap<String, List<Integer>>();
				// A null list for the entity type is passed as is; sendUpdateToAlertServer decides
				// what that means.
				sube.put("StorageDiskEntity", null);
				NAPIEventHandler.sendUpdateToAlertServer(subsystemAutoID, startTs, endTs, sube, this.getClass().getSimpleName());
            }
        } catch (SQLException e) {
			tracer.error(className, "handleDiskStateChange", "Unable to process ESSNI Disk State Change event for disk serial number [" +serialNumber + "] with oldState of [" + oldStateInt + "] and newState of [" + newStateInt + "]", e );
		} finally {
			// The connection is closed on every path after it was opened, including the early
			// return above and SQL failures; errors from close are ignored.
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (Exception e) {
			}
		}
        
	}

}
