/*
 * Builds FabricAlert objects for disk drive events: a newly added drive, a state change, a
 * USE_COUNT property change and an operational status change. The four working methods share one
 * path: return null when no alert is defined for their condition codes, read the drive's SNMP and
 * TEC values through TPCEventDBAccessor.getPVolumeData, map them onto the physical-device varbind
 * OIDs via getPEValue and onto the TEC slot names, choose a message ID and parameters, then look
 * up the alert ID and clone the alert for any further alert IDs. Errors other than
 * AlertCreationException are traced and rethrown wrapped, and the trace entry is closed in every
 * method's finally block.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Populates alerts associated with DiskDrives.
 *
 * Handles new device, state change, USE_COUNT property change and
 * operational status change events.
 */
public class DiskDriveAlertPopulator implements IPopulator
{    
	    /**
	     * Alert condition for a USE_COUNT change; populatePropertyChange uses it both for the
	     * up-front isAnyAlertDefined check and as the condition stored on the alert.
	     */
	    private static final short DISKDRIVE_USE_COUNT_CHANGE = 339;
	    /**
	     * Alert condition chosen by populateOperationalStatusChange when the new status is 0.
	     */
	    private static final short DISKDRIVE_STATUS_CHANGE_OFFLINE = 339;
	    /**
	     * Alert condition chosen by populateOperationalStatusChange for any new status other than
	     * 0.
	     */
	    private static final short DISKDRIVE_STATUS_CHANGE_ONLINE = 339;

    /**
     * Populate a new disk drive device alert.
     * 
     * A new device alert is one that occurs due to the addition of a device.
     */
    public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        // Opens the trace for this call; the finally block closes it with whatever mResult holds,
        // which is null on every early return or failure.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[] { pID });
        FabricAlert mResult = null;
        try {
            // Condition 5 is the same code populateStateChange uses for a new state of 1, and
            // ALR4323I below is also its message for that case.
            short bAlertCondition = 5;

            // With no alert defined for the condition there is nothing to build, so the method
            // returns null instead of throwing.
            if(!TPCEventDBAccessor.isAlertDefined(bAlertCondition))
            {
                mLTH.traceInfo("No alert defined for deviceId="+pID+" with condition="+bAlertCondition);
                return null;
            }
            
            // Get necessary data.
            int mComputerId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForDiskDriveID(pID));
            // A non-numeric pID makes parseInt throw NumberFormatException, which the generic
            // catch below traces and wraps in AlertCreationException; the computer ID above is
            // likewise the drive's subsystem ID parsed as an int.
            int mResourceId = Integer.parseInt(pID);
            short mResourceType = TPCEvent.AlertResourceType.DISK.getId();

            // Fill out AlertDefinition for time being.
            AlertDefinition mAlertDef = new AlertDefinition();
            // These three fixed values for product, DBMS type and alert type are set identically
            // in all four building methods.
            mAlertDef.aldCondition = bAlertCondition;
            mAlertDef.aldProductID = 3;
            mAlertDef.aldDbmsType = 1;
            mAlertDef.aldType = 20;

            //Get alertId for this condition and pID
            ArrayList remainingAlertIDs = new ArrayList();
            // The subsystem ID is passed as a string, and remainingAlertIDs starts empty and is
            // later handed to generateAlertChainByCloningFirstAlert to build the alert chain.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mComputerId), remainingAlertIDs);
            
            // An alert ID of zero or below means no alert applies to this subsystem, so null is
            // returned and no alert is built.
            if ( mAlertDef.aldAlertID <= 0 ) {
                mLTH.traceInfo("No alertId found for deviceId="+pID+" with condition="+bAlertCondition);
                return null;
            }         
            
            // New-device alerts go out as trap type 104 under the physical entity enterprise OID
            // with the PhysicalEntityEvent TEC class.
            int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
            int mTrapType = 104;
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PhysicalEntityEvent";
            Hashtable mTecTable = new Hashtable();

            // Fill out all the SNMP and TEC attributes.
            String mMsgId = "ALR4323I";
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            
            // getPVolumeData fills both value tables for the drive; a false result becomes an
            // AlertCreationException, which the first catch rethrows unchanged so its message
            // survives.
            if( !TPCEventDBAccessor.getPVolumeData(pID, bSnmpValues, bTecValues) )
                throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        
            
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

            // Slot i of the varbind OID table is paired with entry i of peVarNames through
            // getPEValue, so peVarNames must have at least as many entries as there are OIDs.
            for( int i=0; i<bVarBindOIDs.length; i ++ )
            {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }
            
            // Event type for TPC, i.e. "TPC_...".
            String bEventType = "TPC_NEW_DEVICE_EVENT"; 
            
            // eventType is added only after the SNMP loop has run, so it reaches the TEC slots
            // below but no SNMP varbind.
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);

            // Each TEC slot name gets an entry even when the drive data lacks it.
            for( int i=0; i<peTecSlotNames.length; i++)
            {
                // The cast expects String values; any other type throws ClassCastException, which
                // the generic catch wraps.
                String value = (String)bTecValues.get(peTecSlotNames[i]);
                // Hashtable.put throws NullPointerException on a null value, so a missing slot is
                // stored as an empty string.
                if( value == null )
                    value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }        
            // A new device is reported with HARMLESS severity.
            PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");

     		// The subsystem ID is looked up a second time here, as a string, to fetch the storage
     		// system's display name and type for the message.
     		String bSubsystemId = TPCEventDBAccessor.getSubsystemIDForDiskDriveID(pID);
            String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(bSubsystemId);
            String bSubsystemType = TPCEventDBAccessor.getSystemTypeForStorageSystemID(bSubsystemId);
            
            String bDisplayName = TPCEventDBAccessor.getDisplayNameForDiskDriveID(pID);
            
            // Parameter order is drive name, storage system name, storage system type, matching
            // the ALR4323I message.
            Object[] mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName, bSubsystemType};

            //get affected hosts for the PV
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDiskDrive(pID));

            // Fill out the Alert item.
            mResult = new FabricAlert(  mComputerId, mResourceId, mResourceType,
					                    mAlertDef, mEnterprise, mTrapType, mSnmpTable,
					                    mTecClass, mTecTable, mMsgId, mMsgParms,
                                        mAffectedResIDs, bDisplayName,
                                        topLvlType, topLvlId, alertCat);

            // Attach the device ID to the alert as additional info.
            mResult.setAdditionalInfo(pID, 506);
                                                                    	
			// Clone the alert for the remaining alert IDs.
			mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);            
                        
        } catch (AlertCreationException pE) {
            // Rethrown as is so the specific message, such as the SNMP/TEC fill failure, reaches
            // the caller.
            throw pE;
        } catch (Exception pE) {
            // Any other failure, such as a bad number format or a failed lookup, is traced with
            // its cause and replaced by a generic AlertCreationException; only the trace keeps the
            // original exception.
            mLTH.traceError("Exception during alert population for device: "+pID, pE);
			throw new AlertCreationException("Could not populate alert for device: "+pID);
        } finally {
            // Runs on every exit path, including the early null returns inside the try block.
            mLTH.exit(mResult);
        }
        // Returns the alert produced by the cloning step, which is the head of the chain rather
        // than necessarily the object built above.
        return mResult;
    }

    /**
	 * Delegates to the state change variant without an attribute map.
	 */
    public Alert populateStateChange(String pID, int pNewState, 
    									int pOldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
    	throws AlertCreationException
    {
        // Passes null for the attribute map, which the full variant only writes to its entry
        // trace.
        return populateStateChange(pID, pNewState, pOldState, null, topLvlType, topLvlId, alertCat);
    }
    
    /**
	 * A PropertyChangeEvent for disk drive devices.
	 */
    public Alert populatePropertyChange(String pID, Hashtable pOldValues, Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
    	throws AlertCreationException 
    {
        // Opens the trace with both property tables; the finally block closes it.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[] { pID, pOldValues, pNewValues });
        FabricAlert mResult = null;

        try {
            // Only the USE_COUNT condition is checked, since that is the single property this
            // method handles.
            short[] bRequestedAlertConditions = new short[] {
                    DISKDRIVE_USE_COUNT_CHANGE
            };

            if(!TPCEventDBAccessor.isAnyAlertDefined(bRequestedAlertConditions))
            {
                mLTH.traceInfo("No alert defined for deviceId="+pID+" with condition="+DISKDRIVE_USE_COUNT_CHANGE);
                return null;
            }

            // Get necessary data.
            int mComputerId = TPCEventDBAccessor.getComputerId(1);
            // Unlike populateNew, the computer ID here comes from getComputerId(1) instead of the
            // drive's subsystem ID.
            int mResourceId = Integer.parseInt(pID);
            short mResourceType = TPCEvent.AlertResourceType.DISK.getId();

            // Fill out AlertDefinition for time being.
            AlertDefinition mAlertDef = new AlertDefinition();

            int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
            // Property changes go out as trap type 102 with the PEAttributeModifiedEvent TEC
            // class.
            int mTrapType = 102;
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PEAttributeModifiedEvent";
            Hashtable mTecTable = new Hashtable();
            
            // Fill out all the SNMP and TEC attributes.
            String mMsgId = null;
            
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            
            // Same drive data fill as the other methods; a false result aborts with an
            // AlertCreationException.
            if( !TPCEventDBAccessor.getPVolumeData(pID, bSnmpValues, bTecValues) )
                throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        
            
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

            // Builds the SNMP varbinds before eventType is added, as in populateNew.
            for( int i=0; i<bVarBindOIDs.length; i ++ )
            {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }
            
            // Event type for TPC, i.e. "TPC_...".
            String bEventType = "TPC_PROPERTY_CHANGE_EVENT"; 
            
            // The event type marks this as a property change in the TEC slots filled next.
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);

            // Missing TEC slots become empty strings, since Hashtable cannot store null values.
            for( int i=0; i<peTecSlotNames.length; i++)
            {
                String value = (String)bTecValues.get(peTecSlotNames[i]);
                if( value == null )
                    value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }        
            // Property changes are reported with MINOR severity.
            PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");

            // For messages that state what PE attribute has been modified.
            String bParameterName = null;
            // These hold the changed property's name and its old and new values as strings for the
            // message and the attribute data.
            String bOldValue = null;
            String bNewValue = null;
            
     		// Subsystem display name is only needed for the fourth message parameter.
     		String bSubsystemId = TPCEventDBAccessor.getSubsystemIDForDiskDriveID(pID);
            String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(bSubsystemId);
            
            String bDisplayName = TPCEventDBAccessor.getDisplayNameForDiskDriveID(pID);
            // Both locals are assigned only in the USE_COUNT branch; the else branch throws, so
            // they are definitely set when used below.
            Object[] mMsgParms;
            short mAlertCondition;

            // Cater for ALR4300W: USE_COUNT change.
            if( pOldValues.containsKey("USE_COUNT") && pNewValues.containsKey("USE_COUNT") )
            {
                // Taken only when both the old and the new table contain USE_COUNT; a key present
                // in just one of them falls to the exception below.
                mAlertCondition = DISKDRIVE_USE_COUNT_CHANGE;
                
                mMsgId = "ALR4300W";
                
                bParameterName = "USE_COUNT";
                // Values are turned into strings with toString, so an old value of 3 and a new
                // value of 4 give message parameters "3", "4", drive name, storage system name.
                bOldValue = pOldValues.get(bParameterName) == null ? "" : pOldValues.get(bParameterName).toString();
                bNewValue = pNewValues.get(bParameterName) == null ? "" : pNewValues.get(bParameterName).toString();
                
                mMsgParms = new Object[] { bOldValue, bNewValue, bDisplayName, bSubsystemDisplayName};

                // Adds the property name with its old and new values to both the SNMP and the TEC
                // tables.
                PopulatorHelper.addAttributeData(mSnmpTable, mTecTable, 
                                                 bParameterName, bOldValue, bNewValue);
            }
            else
            {
                // Any property set without USE_COUNT on both sides is refused; this
                // AlertCreationException is rethrown unchanged by the first catch.
                throw new AlertCreationException("No alert population done for uncovered properties for device: " + pID);
            }

            // Can now retrieve correct alert definition data.
			mAlertDef.aldCondition = mAlertCondition;
            // Same fixed product, DBMS type and alert type values as in the other methods.
            mAlertDef.aldProductID = 3;
            mAlertDef.aldDbmsType = 1;
            mAlertDef.aldType = 20;

            //Get alertId for this condition and pID
            ArrayList remainingAlertIDs = new ArrayList();
            // The lookup here is keyed by the drive's own resource ID as a string, where
            // populateNew and populateStateChange pass the subsystem ID.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(mAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
            
            // No alert ID means nothing to raise, so null is returned after the property data has
            // been gathered.
            if ( mAlertDef.aldAlertID <= 0 ) {
                mLTH.traceInfo("No alertId found for deviceId="+pID+" with condition="+mAlertCondition);
                return null;
            }         
            
            //get affected hosts for the PV
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDiskDrive(pID));

            // Fill out the Alert item.
            mResult = new FabricAlert(  mComputerId, mResourceId, mResourceType,
					                    mAlertDef, mEnterprise, mTrapType, mSnmpTable,
					                    mTecClass, mTecTable, mMsgId, mMsgParms,
                                        mAffectedResIDs, bDisplayName,
                                        topLvlType, topLvlId, alertCat);

            // Attach the device ID to the alert as additional info.
            mResult.setAdditionalInfo(pID, 506);
                                                                    	
            // Clone the alert for the remaining alert IDs.
            mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
        } catch (AlertCreationException pE) {
            throw pE;
        } catch (Exception pE) {
            mLTH.traceError("Exception during alert population for device: "+pID, pE);
			throw new AlertCreationException("Could not populate alert for device: "+pID);
        } finally {
            // Closes the trace on every path, with null when no alert was built.
            mLTH.exit(mResult);
        }
        // Returns the head of the cloned alert chain.
        return mResult;
    }
    
    /**
	 * Cater for OPERATIONAL_STATUS_CHANGE.
	 * A new status of 0 is treated as offline, any other value as online.
	 */
    public Alert populateOperationalStatusChange(String pID, int pOldStatus, int pNewStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
    	throws AlertCreationException 
    {
        // The ints are boxed so they can go into the trace's argument array.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange", new Object[] { pID, new Integer(pOldStatus), new Integer(pNewStatus) });
        FabricAlert mResult = null;

        try {
            // Both status conditions are checked together; the method proceeds if either one has
            // an alert defined.
            short[] bRequestedAlertConditions = new short[] { DISKDRIVE_STATUS_CHANGE_ONLINE, 
                                                              DISKDRIVE_STATUS_CHANGE_OFFLINE };

            if(!TPCEventDBAccessor.isAnyAlertDefined(bRequestedAlertConditions))
            {
                mLTH.traceInfo("No alert defined for deviceId="+pID+" with conditions="+DISKDRIVE_STATUS_CHANGE_ONLINE+","+DISKDRIVE_STATUS_CHANGE_OFFLINE);
                return null;
            }

            // Get necessary data.
            int mComputerId = TPCEventDBAccessor.getComputerId(1);
            int mResourceId = Integer.parseInt(pID);
            short mResourceType = TPCEvent.AlertResourceType.DISK.getId();

            // Fill out AlertDefinition for time being.
            AlertDefinition mAlertDef = new AlertDefinition();
            
            int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
            // Operational status changes go out as trap type 116 with the
            // PEOperationalStatusChangeEvent TEC class.
            int mTrapType = 116;
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PEOperationalStatusChangeEvent";
            Hashtable mTecTable = new Hashtable();

            // Fill out all the SNMP and TEC attributes.
            String mMsgId = null;
            
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            
            // Same drive data fill as the other methods; a false result aborts with an
            // AlertCreationException.
            if( !TPCEventDBAccessor.getPVolumeData(pID, bSnmpValues, bTecValues) )
                throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        
            
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

            // Varbinds are built from the drive data before eventType is added.
            for( int i=0; i<bVarBindOIDs.length; i ++ )
            {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }
            
            // Event type for TPC, i.e. "TPC_...".
            String bEventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT"; 
            
            // The event type reaches the TEC slots below but not the SNMP varbinds already built.
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);

            // Missing TEC slots become empty strings so Hashtable.put receives no null.
            for( int i=0; i<peTecSlotNames.length; i++)
            {
                String value = (String)bTecValues.get(peTecSlotNames[i]);
                if( value == null )
                    value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }        
            // Status changes are reported with MINOR severity whichever direction they go.
            PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");

            // Placeholder only; one of the two branches below always replaces it.
            short mAlertCondition = (short)0;
    		String bSubsystemId = TPCEventDBAccessor.getSubsystemIDForDiskDriveID(pID);
            String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(bSubsystemId);
            
            String bDisplayName = TPCEventDBAccessor.getDisplayNameForDiskDriveID(pID);
            Object[] mMsgParms = null;
            
            // Offline uses ALR4302I, online uses ALR4301W.
            if( pNewStatus == 0 )
            {
                // Example: old status 2 and new status 0 take this branch, giving ALR4302I with
                // the offline condition; parameters are drive name then storage system name.
                mMsgParms = new Object[] 
                {
                    bDisplayName, bSubsystemDisplayName
                };
                mMsgId = "ALR4302I";
                mAlertCondition = DISKDRIVE_STATUS_CHANGE_OFFLINE;
            }
            else // any other status is treated as online
            {
                // Example: old status 0 and new status 5 land here, as does any negative value,
                // giving ALR4301W with the online condition and the same two parameters.
                mMsgParms = new Object[] 
                {
                    bDisplayName, bSubsystemDisplayName
                };
                mMsgId = "ALR4301W";
                mAlertCondition = DISKDRIVE_STATUS_CHANGE_ONLINE;
            }

            // Add the attributes relating to the OPERATIONAL_STATUS_CHANGE.
            PopulatorHelper.addOperationalStatusData(mSnmpTable, mTecTable,
                                                     pOldStatus, pNewStatus);

            // Can now retrieve correct alert definition data and proceed.
			mAlertDef.aldCondition = mAlertCondition;
            // Same fixed product, DBMS type and alert type values as in the other methods.
            mAlertDef.aldProductID = 3;
            mAlertDef.aldDbmsType = 1;
            mAlertDef.aldType = 20;
            
            //Get alertId for this condition and pID
            ArrayList remainingAlertIDs = new ArrayList();
            // As in populatePropertyChange, the alert ID is looked up by the drive's own resource
            // ID as a string.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(mAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
            
            // No alert ID for the chosen condition means null is returned and no alert is built.
            if ( mAlertDef.aldAlertID <= 0 ) {
                mLTH.traceInfo("No alertId found for deviceId="+pID+" with condition="+mAlertCondition);
                return null;
            }    
            
            //get affected hosts for the PV
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDiskDrive(pID));

            // Fill out the Alert item.
            mResult = new FabricAlert(  mComputerId, mResourceId, mResourceType,
					                    mAlertDef, mEnterprise, mTrapType, mSnmpTable,
					                    mTecClass, mTecTable, mMsgId, mMsgParms,
                                        mAffectedResIDs, bDisplayName,
                                        topLvlType, topLvlId, alertCat);
                        
            // Attach the device ID to the alert as additional info.
            mResult.setAdditionalInfo(pID, 506);
                                                                    	
            // Clone the alert for the remaining alert IDs.
            mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs); 
        } catch (AlertCreationException pE) {
            // Rethrown as is so the caller sees the specific reason.
            throw pE;
        } catch (Exception pE) {
            // Other failures are traced with their cause and replaced by a generic
            // AlertCreationException.
            mLTH.traceError("Exception during alert population for device: "+pID, pE);
			throw new AlertCreationException("Could not populate alert for device: "+pID);
        } finally {
            // Closes the trace on every path, including the early null returns.
            mLTH.exit(mResult);
        }
        return mResult;
    }

    /**
     * Method populateStateChange
     * 
     * This method populates the DiskDrive alert for a state change. A new state of 1
     * yields a normal device alert, any other state a missing device alert.
     * pAttributeMap is only passed to the entry trace.
     */
    public Alert populateStateChange(String pID, int pNewState, 
									 int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
    	throws AlertCreationException
    {
        // pAttributeMap appears only here in the trace arguments; nothing else in the method reads
        // it.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[] { pID, new Integer(pNewState), new Integer(pOldState), pAttributeMap });
        FabricAlert mResult = null;

        try {          
            // Conditions 5 and 6 are exactly the two the branch below can choose; the method
            // proceeds if either has an alert defined.
            short[] bRequestedAlertConditions = new short[] { 5, 6 };

            if(!TPCEventDBAccessor.isAnyAlertDefined(bRequestedAlertConditions) )
            {
                mLTH.traceInfo("No alert defined for deviceId="+pID+" with conditions="+5+","+ 6);
                return null;
            }

            // Get necessary data.
            int mComputerId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForDiskDriveID(pID));

            // A non-numeric pID throws NumberFormatException here, which the generic catch wraps;
            // the computer ID above is the subsystem ID parsed as an int, as in populateNew.
            int mResourceId = Integer.parseInt(pID);
            short mResourceType = TPCEvent.AlertResourceType.DISK.getId();
            // Severity, condition, event type and trap type start as placeholders and are all set
            // together by the branch below.
            String mTecSeverity = null;

            // Fill out AlertDefinition for time being.
            AlertDefinition mAlertDef = new AlertDefinition();
            
            int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
            int mTrapType = 0;
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PhysicalEntityEvent"; 
            Hashtable mTecTable = new Hashtable();

            short mAlertCondition = 0;
            String bEventType = null;

            // Only a new state of exactly 1 counts as normal, giving condition 5, trap 112 and
            // HARMLESS; a state of 0, 2 or -1 gives condition 6, trap 101 and CRITICAL.
            if( pNewState == 1 )
            {
                // Normal event.
                mTecSeverity = "HARMLESS";
                mAlertCondition = 5;
                bEventType = "TPC_NORMAL_DEVICE_EVENT";
                mTrapType = 112;
            }
            else
            {
                // Alert condition.
                mTecSeverity = "CRITICAL";
                mAlertCondition = 6;
                bEventType = "TPC_MISSING_DEVICE_EVENT";
                mTrapType = 101;
            }
            // Fill out all the SNMP and TEC attributes.
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            // getPVolumeData fills both value tables; a false result aborts with an
            // AlertCreationException.
            if( !TPCEventDBAccessor.getPVolumeData(pID, bSnmpValues, bTecValues) )
                throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        
            
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

            for( int i=0; i<bVarBindOIDs.length; i ++ )
            {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }
            
            // Added after the SNMP loop, so the event type reaches only the TEC slots.
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);

            for( int i=0; i<peTecSlotNames.length; i++)
            {
                String value = (String)bTecValues.get(peTecSlotNames[i]);
                if( value == null )
                    value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }        
            // Uses the severity picked from the new state, so a missing drive is reported as
            // CRITICAL.
            PopulatorHelper.addCommonTecAttributes(mTecTable, mTecSeverity);

            String mMsgId = null;

            // The subsystem ID is fetched again as a string for the storage system's display name
            // and type.
            String bSubsystemId = TPCEventDBAccessor.getSubsystemIDForDiskDriveID(pID);
            String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(bSubsystemId);
            String bSubsystemType = TPCEventDBAccessor.getSystemTypeForStorageSystemID(bSubsystemId);
            String bDisplayName = TPCEventDBAccessor.getDisplayNameForDiskDriveID(pID);
            
            Object[] mMsgParms = null;
            // Repeats the test on pNewState so the message stays paired with the condition chosen
            // earlier: ALR4323I with condition 5 and ALR4324W with condition 6.
            if( pNewState == 1 )
            {
                mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName, bSubsystemType };
                mMsgId = "ALR4323I";
            }
            else
            {
                mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName, bSubsystemType };
                mMsgId = "ALR4324W";
            }

            // Can now retrieve correct alert definition data and proceed.
			mAlertDef.aldCondition = mAlertCondition;
            mAlertDef.aldProductID = 3;
            mAlertDef.aldDbmsType = 1;
            mAlertDef.aldType = 20;
            
            //Get alertId for this condition and pID
            ArrayList remainingAlertIDs = new ArrayList();
            // The subsystem ID goes to the lookup as the string form of mComputerId, so a
            // subsystem ID with leading zeros reaches it without them.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(mAlertCondition, String.valueOf(mComputerId), remainingAlertIDs);
            
            // No alert ID for the chosen condition means null is returned and nothing is raised.
            if ( mAlertDef.aldAlertID <= 0 ) {
                mLTH.traceInfo("No alertId found for deviceId="+pID+" with condition="+mAlertCondition);
                return null;
            }     
            
            //get affected hosts for the PV
    		int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDiskDrive(pID));

            // Fill out the Alert item.
            mResult = new FabricAlert(  mComputerId, mResourceId, mResourceType,
					                    mAlertDef, mEnterprise, mTrapType, mSnmpTable,
					                    mTecClass, mTecTable, mMsgId, mMsgParms,
                                        mAffectedResIDs, bDisplayName,
                                        topLvlType, topLvlId, alertCat);
            
            // Attach the device ID to the alert as additional info.
            mResult.setAdditionalInfo(pID, 506);
            
            // Clone the alert for the remaining alert IDs.
            mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
        } catch (AlertCreationException pE) {
            // Rethrown unchanged so specific messages reach the caller.
            throw pE;
        } catch (Exception pE) {
            // Other failures are traced with their cause and replaced by a generic
            // AlertCreationException.
            mLTH.traceError("Exception during alert population for device: "+pID, pE);
			throw new AlertCreationException("Could not populate alert for device: "+pID);
        } finally {
            // Closes the trace on every path, with null when no alert was built.
            mLTH.exit(mResult);
        }
        return mResult;
    }
    	
    // The return value will only ever be a String. This method is used to 
    // facilitate dealing with the different variable types more easily.
    private String getPEValue(int pIndex, Hashtable pValues)
    {
        // pIndex comes from the varbind OID loop; an index past the end of peVarNames throws
        // ArrayIndexOutOfBoundsException, which the calling method's generic catch wraps.
        String peVarName = peVarNames[pIndex];

        // For these two names the name itself is returned as the varbind value instead of a
        // lookup.
        if( peVarName.equals("description") || peVarName.equals("messageId"))
        {
            return peVarName;
        }
        else
        {
            // The cast expects a String; a missing entry yields an empty string so the SNMP
            // Hashtable is never given a null value.
            String mValue = (String)pValues.get(peVarName);

            if( mValue != null )
                return mValue;
            else
                return "";
        }
    }
	
}
