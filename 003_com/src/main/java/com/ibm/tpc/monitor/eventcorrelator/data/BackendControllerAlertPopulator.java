/*
 * Builds alert objects for backend controller events: a new controller, a WWPN path count property
 * change, an operational status change, and a state change between detected and missing. Each
 * populate method follows the same path. It first checks that a matching alert condition is
 * defined, then loads SNMP and TEC values for the controller through TPCEventDBAccessor and copies
 * them into ordered trap and TEC tables. It then picks a condition and message ID from the inputs,
 * resolves the alert ID through the owning subsystem, and builds a FabricAlert. Finally it clones
 * that alert for any further alert IDs that share the condition. A null return means no alert
 * applies, while a failure surfaces as AlertCreationException.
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
 * The BackendControllerAlertPopulator populates alert data for backend
 * controller alerts based on data read from the database.
 *
 */

public class BackendControllerAlertPopulator implements IPopulator {
    
    /**
     * Condition checked by populatePropertyChange both for the up-front definition check and as
     * the condition of the alert it builds.
     */
    private static final short BACKENDCONTROLLER_WWPN_PATH_COUNT_CHANGE = 339;
    
    /**
     * Builds the alert for a newly found controller under condition 64 and returns null when that
     * condition is not defined or has no alert ID for the owning subsystem. The topLvlType,
     * topLvlId and alertCat arguments do not feed the alert, whose top level is always taken from
     * the controller's owning subsystem.
     */
    public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException{
        // The trace is opened before the try so that the finally block can close it on every exit,
        // including the early null returns, with mResult still null on those paths.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[]{pID});
        FabricAlert mResult = null;
        try {
            short bAlertCondition = 64;
            // Checked before any other database call, so an undefined condition costs no data
            // lookup.
            if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition)) {
                mLTH.traceInfo("No alert defined for deviceId=" + pID  + " with condition=" + bAlertCondition);
                return null;
            }
        
            // The same getComputerId(1) call is made by every populate method here.
            int mComputerId = TPCEventDBAccessor.getComputerId(1);
            // A pID that is not a decimal integer throws NumberFormatException, which the generic
            // catch below turns into AlertCreationException.
            int  mResourceId = Integer.parseInt(pID);
            short mResourceType = TPCEvent.AlertResourceType.BACKEND_CONTROLLER.getId();
            String mResourceName = TPCEventDBAccessor.getBackendControllerResourceName(pID); 
            AlertDefinition mAlertDef = new AlertDefinition();
            
            // Product 3, DBMS type 1 and alert type 20 are set identically in all four populate
            // methods, so only the condition and alert ID differ between the definitions built
            // here.
            mAlertDef.aldCondition = bAlertCondition;
            mAlertDef.aldProductID = 3;
            mAlertDef.aldDbmsType = 1;
            mAlertDef.aldType = 20;

            // get owning storage systemID of this device
            int topLevelId = Integer.parseInt(TPCEventDBAccessor.getOwningSubsystemIDForBackendControllerID(pID));
            
            ArrayList remainingAlertIDs = new ArrayList();
            // The lookup is keyed by the owning subsystem, not the controller, and the
            // remainingAlertIDs list is handed in so it can receive further alert IDs for the same
            // condition; those IDs drive the cloning step at the end.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(topLevelId), remainingAlertIDs);
            
            // Zero or a negative ID means no alert for this condition applies to the subsystem,
            // which is treated as "no alert" rather than as an error.
            if(mAlertDef.aldAlertID <= 0)	{
                mLTH.traceInfo("No alertId found for deviceId=" + pID  + " with condition=" + bAlertCondition);
                return null;
            }
            
            // Every populate method here uses the same enterprise OID array; only the trap type
            // differs (104 for a new device).
            int[] mEnterprise  = MIBConstants.BTAphysicalEntityEvent;
            int mTrapType = 104;
            // mSnmpTable is keyed by OID int arrays, while bSnmpValues and bTecValues are keyed by
            // names and start empty until getBackendControllerData fills them.
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PhysicalEntityEvent";
            Hashtable mTecTable = new Hashtable();
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            
            // Make DB call to extract all required data
            if(!TPCEventDBAccessor.getBackendControllerData(pID, bSnmpValues, bTecValues))	{
         	   // Thrown as AlertCreationException so the first catch passes it on unchanged. The
         	   // message joins the text and ID with no separator, so pID "12" yields
         	   // "backendcontroller12".
         	   throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + "backendcontroller" + pID);
            }
            
            // Populate both mSnmpTable and mTecTable
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

            // Position i pairs the i-th OID with the i-th entry of peVarNames inside getPEValue,
            // so peVarNames must be at least as long as physicalDeviceVarBindOIDs or an index
            // error becomes an AlertCreationException.
            for (int i = 0; i < bVarBindOIDs.length; i++) {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues) );
            }
            
            String bEventType = "TPC_NEW_DEVICE_EVENT";         
            // bTecValues receives eventType before the slot loop below reads it, so a slot named
            // eventType picks up the value.
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);
            
            // Populate mTeCTable with some old and some additional attributes
			for (int i = 0; i< peTecSlotNames.length; i++ ) {
				// Values are cast to String, so a non-String value under a slot name would fail
				// with ClassCastException and be wrapped by the generic catch.
				String value = (String) bTecValues.get(peTecSlotNames[i]);
				if (value == null)
					value = "";
				// Every slot in peTecSlotNames always gets an entry, with a missing value stored
				// as the empty string.
				mTecTable.put(peTecSlotNames[i], value);
			}
			
			// A new device is reported as HARMLESS. The property and operational status alerts use
			// MINOR, and the state change alert uses HARMLESS or CRITICAL.
			PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");
			
            String mMsgId = "ALR1114I";
            // The new-device message gets one empty parameter, unlike the other methods, which
            // pass display names or values.
            Object[] mMsgParms = {""};

            // Affected hosts are resolved from the controller ID and turned into a plain int array
            // for the alert.
            int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForBackendController(pID));
            
            // The long constructor carries the controller's resource name and fixes the top level
            // to STORAGESYSTEM with the owning subsystem ID parsed above.
            mResult =  new FabricAlert(
                    mComputerId, 
                    mResourceId, 
                    mResourceType,  
                    mAlertDef,
                    mEnterprise,
                    mTrapType,
                    mSnmpTable,
                    mTecClass,
                    mTecTable,
                    mMsgId,
                    mMsgParms, 
                    mAffectedResIDs,
                    mResourceName,
                    TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                    topLevelId,
                    TPCEvent.AlertCat.STORAGESYSTEM);
            
            // Every method here attaches the raw controller ID string with code 504, even
            // populatePropertyChange, whose resource ID is the subsystem.
            mResult.setAdditionalInfo(pID, 504); 
            
            // clone new alert for the rest of the associated alert definitions
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
        } catch (AlertCreationException pE) {
            // Rethrown as is, so explicit failures keep their own message instead of being
            // rewrapped by the catch below.
            throw pE;
        } catch(Exception pE) {
        	// Any other exception, such as a parse or database error, is logged with its stack and
        	// replaced by a generic AlertCreationException naming the device.
        	mLTH.traceError("Exception during alert population for device: " + pID, pE);
        	throw new AlertCreationException("Could not populate alert for device: " + pID);           
        } finally {
        	// Runs on every path, so the trace exit records either the finished alert chain or
        	// null.
        	mLTH.exit(mResult);
        }
        // Returns the head of the cloned chain, not the alert first built above.
        return mResult;
    }
    
    /**
     * Delegates with a null attribute map, which the longer overload only passes to the trace
     * entry. The states are taken new-then-old, the reverse of populateOperationalStatusChange's
     * old-then-new.
     */
    public Alert populateStateChange(String pID, int pNewState, int pOldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        return populateStateChange(pID, pNewState, pOldState, null, topLvlType, topLvlId, alertCat);
    }    

    /**
     * Builds a MINOR alert when both maps hold WWPN_PATH_COUNT and throws AlertCreationException
     * when they do not. A null map causes a NullPointerException, which is wrapped the same way.
     */
    public Alert populatePropertyChange(String pID, Hashtable pOldValues, Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[]{pID, pOldValues, pNewValues});
        FabricAlert mResult = null;
        try {
            // Only condition 339 is possible here, so the definition check and the later condition
            // choice match.
            if (!TPCEventDBAccessor.isAnyAlertDefined(new short[]{BACKENDCONTROLLER_WWPN_PATH_COUNT_CHANGE})) {
                mLTH.traceInfo("No alert defined for deviceId=" + pID  + " with condition=" + BACKENDCONTROLLER_WWPN_PATH_COUNT_CHANGE );
                return null;
            }
        
            // Unlike the other methods, the alert resource here is the owning subsystem, so
            // mResourceId is already the subsystem ID used in the alert lookup below.
            int mComputerId = TPCEventDBAccessor.getComputerId(1);
            // use the owning subsystem as the alert resource
            int  mResourceId = Integer.parseInt(TPCEventDBAccessor.getOwningSubsystemIDForBackendControllerID(pID));
            // A literal resource type is used here, while the other methods take the
            // BACKEND_CONTROLLER enum ID.
            short mResourceType = 78;
            
            AlertDefinition  mAlertDef = new AlertDefinition();
            
            int[] mEnterprise  = MIBConstants.BTAphysicalEntityEvent;
            // Trap type 102 goes with the PEAttributeModifiedEvent TEC class for property changes.
            int mTrapType = 102; 
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PEAttributeModifiedEvent";
            Hashtable mTecTable = new Hashtable();
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            
            // Make DB call to extract all required data
            if(!TPCEventDBAccessor.getBackendControllerData(pID, bSnmpValues, bTecValues))	{
         	   throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + "backendcontroller" + pID);
            }
            
            // Populate both mSnmpTable and mTecTable
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

            for (int i = 0; i < bVarBindOIDs.length; i++) {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues) );
            }
            
            String bEventType = "TPC_PROPERTY_CHANGE_EVENT";
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);
            
            // Populate mTeCTable with some old and some additional attributes
			for (int i = 0; i< peTecSlotNames.length; i++ ) {
				String value = (String) bTecValues.get(peTecSlotNames[i]);
				if (value == null)
					value = "";
				mTecTable.put(peTecSlotNames[i], value);
			}
			
			// Property changes are reported as MINOR.
			PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");
            
            String bParameterName=null, bOldValue=null, bNewValue=null;
            // Both display names are looked up by subsystem ID: one for the owning subsystem and
            // one for the subsystem the controller references.
            String bOwningDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getOwningSubsystemIDForBackendControllerID(pID));
            String bReferencedDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getReferencedSubsystemIDForBackendControllerID(pID));
            short bAlertCondition;
            String mMsgId;
            
            // This is code for only supported property changes
            if (pOldValues.containsKey("WWPN_PATH_COUNT") && pNewValues.containsKey("WWPN_PATH_COUNT")) {
                // The key must appear in both maps, but its value may still be null in either map.
                bAlertCondition = BACKENDCONTROLLER_WWPN_PATH_COUNT_CHANGE;
                mMsgId = "ALR4305W";
                bParameterName = "WWPN_PATH_COUNT";
                // A null value becomes the empty string, while others use toString; for example,
                // old 4 and new 2 give "4" and "2".
                bOldValue = pOldValues.get(bParameterName)==null ? "" : pOldValues.get(bParameterName).toString();
                bNewValue = pNewValues.get(bParameterName)==null ? "" : pNewValues.get(bParameterName).toString();
                
            } else {
                // Attribute not covered
                throw new AlertCreationException("No alert population done for uncovered properties for device: " + pID );
            }
            
            // The referenced subsystem's name comes first and the owning one second, an order the
            // ALR4305W message parameters depend on.
            Object[] mMsgParms = {bReferencedDisplayName,bOwningDisplayName, bOldValue, bNewValue};

            // Adds the changed parameter's name and its old and new values to both tables after
            // the common data is filled in.
            PopulatorHelper.addAttributeData(mSnmpTable, mTecTable, bParameterName, bOldValue, bNewValue);
            
            // The condition is set only after the supported-property branch, since that branch is
            // what picks it.
            mAlertDef.aldCondition = bAlertCondition; 
            mAlertDef.aldProductID = 3; 
            mAlertDef.aldDbmsType = 1; 
            mAlertDef.aldType = 20;

            ArrayList remainingAlertIDs = new ArrayList();
            // mResourceId already holds the owning subsystem ID here, so this is the same
            // subsystem lookup the other methods do with topLevelId.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition,
                                                                                                  String.valueOf(mResourceId),
                                                                                                  remainingAlertIDs);
            
            if(mAlertDef.aldAlertID <= 0)	{
                mLTH.traceInfo("No alertId found for deviceId=" + pID  + " with condition=" + bAlertCondition);
                return null;
            }
             
            // get affected IDs using the heritage of this controller
            int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForBackendController(pID));
            
            // The short constructor is used, so this alert gets no resource name or storage-system
            // top-level values, unlike the other three methods.
            mResult = new FabricAlert(
                    mComputerId, 
                    mResourceId, 
                    mResourceType, 
                    mAlertDef,
                    mEnterprise,
                    mTrapType,
                    mSnmpTable,
                    mTecClass,
                    mTecTable,
                    mMsgId,
                    mMsgParms,
                    mAffectedResIDs);
            
            mResult.setAdditionalInfo(pID, 504); 
            
            // clone new alert for the rest of the associated alert definitions
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
            
        } catch (AlertCreationException pE) {
            throw pE;
        } catch(Exception pE) {
        	mLTH.traceError("Exception during alert population for device: " + pID, pE);
        	throw new AlertCreationException("Could not populate alert for device: " + pID);           
        } finally {
        	mLTH.exit(mResult);
        }
        return mResult;
    }
    
    /**
     * Builds an alert for an operational status change, taking the old status before the new one.
     * A new status of 0 picks condition 147, and any other value picks 146.
     */
    public Alert populateOperationalStatusChange(String pID, int pOldStatus, int pNewStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange", new Object[]{pID, new Integer(pOldStatus), new Integer(pNewStatus)});
        FabricAlert mResult = null;
        try {
            // Passes if either condition is defined. The one actually chosen may still have no
            // alert ID, and the aldAlertID check below turns that case into a null return.
            if (!TPCEventDBAccessor.isAnyAlertDefined(new short[]{147, 146})) {
                mLTH.traceInfo("No alert defined for deviceId=" + pID  + " with conditions=" + 147 + "," + 146 );
                return null;
            }
        
            int mComputerId = TPCEventDBAccessor.getComputerId(1);
            int  mResourceId = Integer.parseInt(pID);
            short mResourceType = TPCEvent.AlertResourceType.BACKEND_CONTROLLER.getId();
            String mResourceName = TPCEventDBAccessor.getBackendControllerResourceName(pID); 
            AlertDefinition  mAlertDef = new AlertDefinition();
            
            int[] mEnterprise  = MIBConstants.BTAphysicalEntityEvent;
            // Trap type 116 goes with the PEOperationalStatusChangeEvent TEC class and does not
            // depend on the direction of the change.
            int mTrapType = 116;
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PEOperationalStatusChangeEvent";
            Hashtable mTecTable = new Hashtable();
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            
            // Make DB call to extract all required data
            if(!TPCEventDBAccessor.getBackendControllerData(pID, bSnmpValues, bTecValues))	{
         	   throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + "backendcontroller" + pID);
            }
            
            // Populate both mSnmpTable and mTecTable 
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
            
            // populate first part of the trap data
            for (int i = 0; i < bVarBindOIDs.length; i++) {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues) );
            }
            // populate common tec data
            String bEventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";         
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);
            
            // Populate mTeCTable with some old and some additional attributes 
			for (int i = 0; i< peTecSlotNames.length; i++ ) {
				String value = (String) bTecValues.get(peTecSlotNames[i]);
				if (value == null)
					value = "";
				mTecTable.put(peTecSlotNames[i], value);
			}
			
			PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");
            
            short bAlertCondition;
            String mMsgId;
            // status 0 means the controller is operational again
            if (pNewStatus == 0) {
                // For example, old status 2 and new 0 give condition 147 with ALR4248I, while old
                // 0 and new 3 give 146 with ALR4247W.
                bAlertCondition = 147;
                mMsgId = "ALR4248I";
            } else {
                bAlertCondition = 146;
                mMsgId = "ALR4247W";
            } 
            // replace owner and referenced subsystem names here 
            String bOwningDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getOwningSubsystemIDForBackendControllerID(pID));
            String bReferencedDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getReferencedSubsystemIDForBackendControllerID(pID));
            // if no referenced name is available, use the controller name
            if ("".equals(bReferencedDisplayName)) {
                // Keeps the controller name from its first colon onward, so "ctrl:5" becomes
                // "Controller:5". A name with no colon gives indexOf -1, and substring then
                // throws, which the generic catch turns into AlertCreationException.
                mResourceName = "Controller" + mResourceName.substring(mResourceName.indexOf(":"), mResourceName.length());
            } else {
                // The referenced subsystem's display name replaces the controller name both in the
                // message and as the alert's resource name.
                mResourceName = bReferencedDisplayName;
            }
            
            Object[] mMsgParms = {mResourceName, bOwningDisplayName};

            // Adds the old and new status values to both tables, after the common slots are
            // already in place.
            PopulatorHelper.addOperationalStatusData(mSnmpTable, mTecTable, pOldStatus, pNewStatus);
            
            mAlertDef.aldCondition =  bAlertCondition;
            mAlertDef.aldProductID = 3; 
            mAlertDef.aldDbmsType = 1; 
            mAlertDef.aldType = 20;

            // get owning storage systemID of this device
            int topLevelId = Integer.parseInt(TPCEventDBAccessor.getOwningSubsystemIDForBackendControllerID(pID));
            
            ArrayList remainingAlertIDs = new ArrayList();
            // The alert ID is looked up by the chosen condition and the owning subsystem, after
            // the resource name and message are settled.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(topLevelId), remainingAlertIDs);
            
            if(mAlertDef.aldAlertID <= 0)	{
                mLTH.traceInfo("No alertId found for deviceId=" + pID  + " with condition=" + bAlertCondition);
                return null;
            }
            
            // get affected IDs using the heritage of this controller
            int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForBackendController(pID));
            
            mResult =  new FabricAlert(
                    mComputerId, 
                    mResourceId, 
                    mResourceType, 
                    mAlertDef,
                    mEnterprise,
                    mTrapType,
                    mSnmpTable,
                    mTecClass,
                    mTecTable,
                    mMsgId,
                    mMsgParms, 
                    mAffectedResIDs,
                    mResourceName,
                    TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                    topLevelId,
                    TPCEvent.AlertCat.STORAGESYSTEM);
            
            mResult.setAdditionalInfo(pID, 504); 
            
            // clone new alert for the rest of the associated alert definitions
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
        } catch (AlertCreationException pE) {
            throw pE;
        } catch(Exception pE) {
        	mLTH.traceError("Exception during alert population for device: " + pID, pE);
        	throw new AlertCreationException("Could not populate alert for device: " + pID);           
        } finally {
        	mLTH.exit(mResult);
        }
        return mResult;
    }
    
    /**
     * Builds a HARMLESS alert when pNewState is 1 and a CRITICAL missing-device alert for any
     * other value. The attribute map only reaches the trace.
     */
    public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[]{pID, new Integer(pNewState), new Integer(pOldState), pAttributeMap});
        FabricAlert mResult = null;
        try {
            // Uses the same pair of conditions as the operational status method, so an undefined
            // chosen condition is caught later by the alert ID check.
            if (!TPCEventDBAccessor.isAnyAlertDefined(new short[]{147, 146})) {
                mLTH.traceInfo("No alert defined for deviceId=" + pID  + " with conditions=" + 147 + "," + 146 );
                return null;
            }
            
            int mComputerId = TPCEventDBAccessor.getComputerId(1);
            int  mResourceId = Integer.parseInt(pID);
            short mResourceType = TPCEvent.AlertResourceType.BACKEND_CONTROLLER.getId();
            
            // Unlike the operational status method, the name from the database is used unchanged
            // here, both in the message and as the resource name.
            String mResourceName = TPCEventDBAccessor.getBackendControllerResourceName(pID); 
            AlertDefinition  mAlertDef = new AlertDefinition();
            
            int[] mEnterprise  = MIBConstants.BTAphysicalEntityEvent;
            // Left unassigned until the online/missing branch below picks the trap type.
            int mTrapType;
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PhysicalEntityEvent";
            Hashtable mTecTable = new Hashtable();
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            
            // Make DB call to extract all required data
            if(!TPCEventDBAccessor.getBackendControllerData(pID, bSnmpValues, bTecValues))	{
         	   throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + "backendcontroller" + pID);
            }
            
            // Populate both mSnmpTable and mTecTable 
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
            
            // populate first part of the trap data
            for (int i = 0; i < bVarBindOIDs.length; i++) {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues) );
            }
            
            // state 1 means the controller is online again
            boolean isOnlineOrDetected = (pNewState == 1);        
            // For example, new state 1 gives TPC_NORMAL_DEVICE_EVENT, and new state 2 gives
            // TPC_MISSING_DEVICE_EVENT.
            String bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";         
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);
            
            // Populate mTeCTable with some old and some additional attributes 
			for (int i = 0; i< peTecSlotNames.length; i++ ) {
				String value = (String) bTecValues.get(peTecSlotNames[i]);
				if (value == null)
					value = "";
				mTecTable.put(peTecSlotNames[i], value);
			}
			
			// The severity comes from the same online flag as the event type, so the two always
			// match.
			String bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";
			PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);
            
			// Only the owning subsystem's display name becomes a message parameter, after the
			// controller's resource name.
			String bOwningDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getOwningSubsystemIDForBackendControllerID(pID));
            TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getReferencedSubsystemIDForBackendControllerID(pID));
            short bAlertCondition;
            String mMsgId;
            // Online gives trap 112, condition 147 and ALR4248I; any other state gives trap 101,
            // condition 146 and ALR4247W.
            if (isOnlineOrDetected) {
                mTrapType = 112;
                bAlertCondition = 147;
                mMsgId = "ALR4248I";
            } else {
                mTrapType = 101;
                bAlertCondition = 146;
                mMsgId = "ALR4247W";
            } 
            Object[] mMsgParms = {mResourceName, bOwningDisplayName};

            mAlertDef.aldCondition = bAlertCondition;
            mAlertDef.aldProductID = 3; 
            mAlertDef.aldDbmsType = 1; 
            mAlertDef.aldType = 20;

            // get owning storage systemID of this device
            int topLevelId = Integer.parseInt(TPCEventDBAccessor.getOwningSubsystemIDForBackendControllerID(pID));
            
            ArrayList remainingAlertIDs = new ArrayList();
            // The cloning at the end depends on remainingAlertIDs, which this lookup receives for
            // the chosen condition.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(topLevelId), remainingAlertIDs);
            
            if(mAlertDef.aldAlertID <= 0)	{
                mLTH.traceInfo("No alertId found for deviceId=" + pID  + " with condition=" + bAlertCondition);
                return null;
            }
            
            // get affected IDs using the heritage of this controller
            int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForBackendController(pID));
            
            mResult =  new FabricAlert(
                    mComputerId, 
                    mResourceId, 
                    mResourceType, 
                    mAlertDef,
                    mEnterprise,
                    mTrapType,
                    mSnmpTable,
                    mTecClass,
                    mTecTable,
                    mMsgId,
                    mMsgParms, 
                    mAffectedResIDs,
                    mResourceName,
                    TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                    topLevelId,
                    TPCEvent.AlertCat.STORAGESYSTEM);
            
            mResult.setAdditionalInfo(pID, 504); 
            
            // clone new alert for the rest of the associated alert definitions
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
            
        } catch (AlertCreationException pE) {
            throw pE;
        } catch(Exception pE) {
        	mLTH.traceError("Exception during alert population for device: " + pID, pE);
        	throw new AlertCreationException("Could not populate alert for device: " + pID);           
        } finally {
        	mLTH.exit(mResult);
        }
        return mResult;
    }
    
    /**
     * Get data for the specified variable index.
     *
     * @param pIndex the index of the data to retrieve
     * @param pValues the data received from physical entity event
     * @return String the data requested
     */
    private String getPEValue(int pIndex, Hashtable pValues) {
        // special cases
        String peVarName = peVarNames[pIndex]; 
        // For these two names the name itself is returned as the value, and the database values
        // are not read.
        if (peVarName.equals("description") || peVarName.equals("messageId")) 
        	return peVarName;
        
        // get the value from array
        String mValue = (String)pValues.get(peVarName);
		// A missing value, or a key absent from the map, gives the empty string, so the trap table
		// never holds null.
		if (mValue != null) 
			return mValue;
		
		// if we didn't get a value, just return a blank;
		return "";
    }
}
