/*
 * Turns storage system events into chains of FabricAlert objects, one alert per user-defined alert
 * ID for the chosen condition, or returns null when no alert is defined or no alert ID is found.
 * Each populate method follows the same path. It checks through TPCEventDBAccessor that an alert
 * exists for the possible conditions, loads the subsystem's SNMP and TEC values, and fills the
 * varbind table by index through getPEValue. It then fills the TEC slots, picks the condition and
 * message, looks up the alert IDs, and builds the first FabricAlert, tagged by addAlertInfo.
 * Further alerts are chained for the remaining IDs; populateNew links them by hand, and the other
 * builders clone the first alert. AlertCreationException passes through unchanged, while any other
 * exception is traced and rethrown as AlertCreationException.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.monitor.eventcorrelator.AlertUtil;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.TStorm.repository.TSubsystemAutoUpdate;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class StorageSystemAlertPopulator implements IPopulator {
	/*
	 * Builds the alert chain for a newly detected storage system.
	 */
	public Alert populateNew(String pID,
						     TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
						     TPCEvent.AlertCat alertCat) throws AlertCreationException {

		// The trace entry is paired with mLTH.exit in the finally block, so the exit is recorded
		// on every path, including the early null returns, where mResult is still null.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[] {pID});
		FabricAlert mResult = null;

		try {
				// Condition 64 is also the condition that populateStateChange uses for a device
				// that is online or detected, so the same user alert definitions serve both cases.
				short bAlertCondition = 64;
				
				//only proceed if this alert was defined by the user
				if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition)) {
					//user has no alert defined for this condition
					mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition);
					// Returning here comes before the subsystem is marked for the group below, so
					// no database change is made when the user has no alert for this condition.
					return null;
				}

				//mark that this subsystem must be automatically added to the DS group
				DBConnection dbc = ServiceUtils.getConnection();
				// The connection is closed in the finally block even if addMember2FilterNDefault
				// throws; that exception then reaches the generic catch and becomes an
				// AlertCreationException.
				try {
				    TSubsystemAutoUpdate addS = new TSubsystemAutoUpdate();
					addS.addMember2FilterNDefault(pID, dbc.getConnection());
				} finally {
					if (dbc != null) {
						dbc.close();
					}
				}

				// Each builder passes the constant 1 to look up the computer ID, which is stored
				// as the first FabricAlert argument.
				int mComputerId = TPCEventDBAccessor.getComputerId(1);  //Server running TPC
				// pID must be a decimal integer; a non-numeric ID throws NumberFormatException.
				// That exception is wrapped by the generic catch, but only after the group update
				// above has already run.
				int mResourceId = Integer.parseInt(pID);  
				short mResourceType = 78;     	  //Type of resource

				int [] mEnterprise = MIBConstants.BTAphysicalEntityEvent;  	          //SNMP ENTERPRISE OID
				int mTrapType = 104;         	      //Trap ID

				Hashtable mSnmpTable = new Hashtable();    					  //varbind (specific trap info)
				String mTecClass = "PhysicalEntityEvent";                     //TEC CLASS
				Hashtable mTecTable = new Hashtable();					      //TEC SLOTS

				Hashtable bSnmpValues = new Hashtable();
				Hashtable bTecValues = new Hashtable();

				// A false result aborts the alert with AlertCreationException, which the first
				// catch clause rethrows unchanged rather than wrapping.
				if ( !TPCEventDBAccessor.getSubSystemData(pID, bSnmpValues, bTecValues))
					throw new AlertCreationException("Failed to fill SNMP/TEC data for device: subsystem" + pID);

				int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

				// Each OID at index i gets the value that getPEValue finds for peVarNames[i], so
				// the two arrays are read in parallel; a shorter peVarNames would throw
				// ArrayIndexOutOfBoundsException, which is wrapped as a creation failure.
				for (int i = 0; i < bVarBindOIDs.length; i++)
				{
					mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
				}

				String bEventType = "TPC_NEW_DEVICE_EVENT";

				// The TEC loop below reads bTecValues, so the eventType entry can land in the TEC
				// table when eventType is one of peTecSlotNames.
				bSnmpValues.put("eventType", bEventType);
				bTecValues.put("eventType", bEventType);

				for ( int i = 0; i < peTecSlotNames.length; i++)
				{
					String value = (String)bTecValues.get(peTecSlotNames[i]);
					// Missing slot values become empty strings, so every name in peTecSlotNames
					// gets an entry in the TEC table.
					if ( value == null)
						value = "";

					mTecTable.put(peTecSlotNames[i], value);
				}

		    	/** Populate the common TEC Attributes and add to the table **/
				PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");

				String mMsgId = "ALR1114I";                 				  //Message ID

				Object[] mMsgParms = new Object[] { "" };  		              //Message Parms with no data

				// Hosts affected by the storage system are turned into an int array that each
				// alert in the chain shares.
				int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForStorageSystem(pID));

				// This looks up every alert ID that the user defined for condition 64; the loop
				// below creates one FabricAlert per ID, in list order.
				ArrayList bIds = TPCEventDBAccessor.getAlertIDsByCondition(bAlertCondition);

				// isAlertDefined can pass and still leave no usable IDs, so this second check also
				// ends with null instead of an empty chain.
				if (bIds == null || bIds.size() == 0) {
					mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
					return null;
				}
				TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
				TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.STORAGESYSTEM;

				// The caller's top-level data is kept only when it already names a storage system
				// with a positive ID. For example, a call with a fabric type, or with topLvlId 0,
				// is rewritten to the storage system with its own ID taken from pID.
				if(topLvlType.getId() != tempTopLevelType.getId() || topLvlId <=0
						|| alertCat.getId() != tempAlertCategory.getId()){
					//no proper top level alert info, use storage system id
					topLvlType = tempTopLevelType;
					topLvlId = Integer.parseInt(pID);

					/** Alert category is storage system */
					alertCat = tempAlertCategory;
				}

				Iterator idIter = bIds.iterator();

				// The first flag separates the head of the chain, returned as mResult, from the
				// later elements, which are appended through lastAlert.
				boolean first = true;
				FabricAlert lastAlert = null;
				while (idIter.hasNext()) {
					AlertDefinition mAlertDef = new AlertDefinition();          //Alert Definition object
					// The list elements must be Integer objects; any other type throws
					// ClassCastException, which is wrapped as AlertCreationException.
					mAlertDef.aldAlertID   = ((Integer) idIter.next()).intValue();
					mAlertDef.aldCondition = bAlertCondition;
					mAlertDef.aldProductID = 3;                                 //Alert Definition product ID
					mAlertDef.aldDbmsType  = 1;                                 //Alert Definition database type
					mAlertDef.aldType      = 20;                                //Alert Definition type
					// All alerts in the chain share the same SNMP table, TEC table, message
					// parameters and affected host array; only the AlertDefinition differs, so a
					// change to one shared table affects every element.
					if (first) {
						first = false;

				        mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
						                 mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs,
						                 topLvlType, topLvlId, alertCat
										); 

				        // Each element is tagged with the subsystem ID separately, because this
				        // chain is built one alert at a time rather than by cloning the first one.
				        addAlertInfo(mResult, pID);

				        lastAlert = mResult;
					} else {
				        // Each new alert hangs off the previous element's nextElement, so with
				        // three IDs the result is head, then second, then third.
				        lastAlert.nextElement = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
								                 mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs,
								                 topLvlType, topLvlId, alertCat
												);
				        // lastAlert moves to the new tail so the next ID is appended after it; the
				        // cast holds because only FabricAlert objects are placed in the chain.
				        lastAlert = (FabricAlert) lastAlert.nextElement;
				        addAlertInfo(lastAlert, pID);
					}
				} //end while

		} catch (AlertCreationException pE) {
			// AlertCreationException is rethrown unchanged so that its message is kept and it is
			// not wrapped again by the generic catch below.
			throw pE;
		}catch (Exception pE) {
			// Any other failure, such as a database error, a bad pID or a wrong cast, is traced
			// with its cause and replaced by an AlertCreationException.
			mLTH.traceError("Exception during alert population for device: " + pID, pE);
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		} finally {
			mLTH.exit(mResult);
		}

        // The result is the head of the chain, reached only when at least one alert ID was found.
        return mResult;
    }

	/**
	 * Fills in storage system top-level data and delegates to the seven-argument
	 * populateStateChange with a null attribute map. Only a topLvlId of exactly 0 is replaced
	 * here, but the overload checks again with topLvlId <= 0, so a negative ID is replaced as
	 * well.
	 */
	public Alert populateStateChange(String pID, int pNewState, int pOldState,
		                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
		                     TPCEvent.AlertCat alertCat) throws AlertCreationException {

		TPCEvent.AlertTopLevelType topLevelType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
		TPCEvent.AlertCat alertCategory = TPCEvent.AlertCat.STORAGESYSTEM;

		if ((topLvlType.getId() != topLevelType.getId()) ||							  
				(topLvlId == 0) ||
				(alertCat.getId() != alertCategory.getId()))
		{
			topLvlType = topLevelType;
			topLvlId = Integer.parseInt(pID);
			alertCat = alertCategory;
		}

		// No trace entry is made here; tracing and all error handling happen in the overload.
		return populateStateChange(pID, pNewState, pOldState, null, topLvlType, topLvlId, alertCat);
	}

	/*
	 * Builds the alert chain for a changed storage system property.
	 */
	public Alert populatePropertyChange(String pID, Hashtable pOldValues,
                                          Hashtable pNewValues,
		                           TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
		                           TPCEvent.AlertCat alertCat) throws AlertCreationException {

		// Only one alert condition is chosen per call, even when several properties changed
		// together; the first matching key in the checks below decides.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[] {pID, pOldValues, pNewValues});
		String bOldValue = null;
		String bNewValue = null;
		FabricAlert mResult = null;

		try {

			short bAlertCondition;              // Alert condition
			String bParameterName = null;       // Name of parameter which changed
			String mMsgId;                 				// Message ID
			Object[] mMsgParms;                         //Message Parms for substitution

			// The list holds every condition that the branches below can pick, so this is only a
			// pre-check; the specific condition can still have no alert ID, which is handled by
			// the null return after the lookup.
			if ( !TPCEventDBAccessor.isAnyAlertDefined(new short[] { 142, 143, 144, 145, 68, 67, 123}))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 142 + "," + 143 + "," + 144  + "," + 145 + "," + 68  + "," + 67  + "," + 123);
				return null;
			}

			int mComputerId = TPCEventDBAccessor.getComputerId(1);      //Server running TPC
			int mResourceId = Integer.parseInt(pID);  
			short mResourceType = 78;     		  //Type of resource

			AlertDefinition mAlertDef = new AlertDefinition();          //Alert Definition object

			int [] mEnterprise = MIBConstants.BTAphysicalEntityEvent;  	              //SNMP ENTERPRISE OID
			int mTrapType = 102;         //Trap ID

			Hashtable mSnmpTable = new Hashtable();         		   //varbind (specific trap info)
			String mTecClass = "PEAttributeModifiedEvent";             //TEC CLASS
			Hashtable mTecTable = new Hashtable();					   //TEC SLOTS

			Hashtable bSnmpValues = new Hashtable();
			Hashtable bTecValues = new Hashtable();

			// Failing to load the subsystem data ends the call with AlertCreationException before
			// any condition is chosen.
			if ( !TPCEventDBAccessor.getSubSystemData(pID, bSnmpValues, bTecValues))
				throw new AlertCreationException("Failed to fill SNMP/TEC data for device: subsystem" + pID);

			int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

			for (int i = 0; i < bVarBindOIDs.length; i++)
			{
				mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
			}

			String bEventType = "TPC_PROPERTY_CHANGE_EVENT";

			bSnmpValues.put("eventType", bEventType);
			bTecValues.put("eventType", bEventType);

			// Empty strings fill any slot that is missing from bTecValues, so all names in
			// peTecSlotNames appear in the TEC table.
			for ( int i = 0; i < peTecSlotNames.length; i++)
			{
				String value = (String)bTecValues.get(peTecSlotNames[i]);

				if ( value == null)
					value = "";

				mTecTable.put(peTecSlotNames[i], value);
			}

	    	/** Populate the common TEC Attributes and add to the table **/
			PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");

			// The display name is fetched before the branches because every message variant below
			// uses it as a parameter.
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(pID);

			// A property counts only when its key is present in both the old and the new map. The
			// order of these checks sets priority: CODE_LEVEL, then allocated, available and
			// backend capacity, then CACHE, and otherwise condition 123.
			if (pOldValues.containsKey("CODE_LEVEL") && pNewValues.containsKey("CODE_LEVEL")) {
				bAlertCondition = 142;
				
				mMsgId = "ALR4243W";
				bParameterName = "CODE_LEVEL";

				// Code levels are compared as plain strings, with a null value shown as empty; the
				// capacity branches instead convert their values and fall back to "0".
				bOldValue = ((pOldValues.get(bParameterName) == null)? "" : pOldValues.get(bParameterName).toString());
				bNewValue = ((pNewValues.get(bParameterName) == null)? "" : pNewValues.get(bParameterName).toString());

				mMsgParms = new Object[] {bOldValue, bNewValue, bDisplayName};

			} else if (pOldValues.containsKey("ALLOCATED_CAPACITY") && pNewValues.containsKey("ALLOCATED_CAPACITY")) {
				bAlertCondition = 143;
				
				mMsgId = "ALR4244W";
				bParameterName   = "ALLOCATED_CAPACITY";
				
				// Capacity values pass through AlertUtil.convertCapacity for display; a null value
				// is shown as "0" without being converted.
				bOldValue = ((pOldValues.get(bParameterName)  != null)? AlertUtil.convertCapacity(pOldValues.get(bParameterName).toString()) : "0");
				bNewValue = ((pNewValues.get(bParameterName)  != null)? AlertUtil.convertCapacity(pNewValues.get(bParameterName).toString()) : "0");

				mMsgParms = new Object[] {bOldValue, bNewValue, bDisplayName};

			} else if (pOldValues.containsKey("AVAILABLE_CAPACITY") && pNewValues.containsKey("AVAILABLE_CAPACITY")) {
				bAlertCondition = 144;
				
				mMsgId = "ALR4245W";
				bParameterName   = "AVAILABLE_CAPACITY";

				bOldValue = ((pOldValues.get(bParameterName)  != null)? AlertUtil.convertCapacity(pOldValues.get(bParameterName).toString()) : "0");
				bNewValue = ((pNewValues.get(bParameterName)  != null)? AlertUtil.convertCapacity(pNewValues.get(bParameterName).toString()) : "0");

				mMsgParms = new Object[] {bOldValue, bNewValue, bDisplayName};

			} else if (pOldValues.containsKey("BACKEND_STORAGE_CAPACITY") && pNewValues.containsKey("BACKEND_STORAGE_CAPACITY")) {
				bAlertCondition = 145;
				
				mMsgId = "ALR4246W";
				bParameterName   = "BACKEND_STORAGE_CAPACITY";
				
				bOldValue = ((pOldValues.get(bParameterName)  != null)? AlertUtil.convertCapacity(pOldValues.get(bParameterName).toString()) : "0");
				bNewValue = ((pNewValues.get(bParameterName)  != null)? AlertUtil.convertCapacity(pNewValues.get(bParameterName).toString()) : "0");

				mMsgParms = new Object[] {bOldValue, bNewValue, bDisplayName};

			} else if (pOldValues.containsKey("CACHE") && pNewValues.containsKey("CACHE")) {

				// CACHE uses one message ID for both directions and chooses the condition from the
				// numeric comparison below.
				bParameterName = "CACHE";

				// The raw values must parse as long integers; a null value is treated as "0" so
				// that the comparison below still works.
				bOldValue = ((pOldValues.get(bParameterName) != null)? pOldValues.get(bParameterName).toString() : "0");
				bNewValue = ((pNewValues.get(bParameterName) != null)? pNewValues.get(bParameterName).toString() : "0");

				mMsgId = "ALR0050W";

				// A decrease picks 68, while an increase or no change picks 67. For example, an
				// old value of 4096 and a new value of 2048 gives 68, and 2048 to 2048 gives 67. A
				// non-numeric value throws NumberFormatException, which is traced together with
				// both strings.
				if (Long.parseLong(bOldValue) > Long.parseLong(bNewValue)) {
					bAlertCondition = 68;
				} else {
					bAlertCondition = 67;
				}

				// The conversion for display happens only after the comparison, because the
				// formatted strings can no longer be parsed as numbers.
				bOldValue = AlertUtil.convertByteCapacity(bOldValue);
				bNewValue = AlertUtil.convertByteCapacity(bNewValue);

				// This message takes its parameters in a different order from the others: display
				// name, two empty fields, then the new value before the old one.
				mMsgParms = new Object[] { bDisplayName, "", "", bNewValue, bOldValue};
			} else {
				// When none of the known keys is present in both maps, condition 123 is used;
				// bParameterName, bOldValue and bNewValue stay null when passed to
				// addAttributeData.
				bAlertCondition = 123;
				
				mMsgId = "ALR4278W";

				mMsgParms = new Object[] { bDisplayName };
			}

			// The changed attribute's name and its old and new values are added to both the SNMP
			// table and the TEC table.
			PopulatorHelper.addAttributeData(mSnmpTable, mTecTable, bParameterName, bOldValue, bNewValue);

			mAlertDef.aldCondition = bAlertCondition;
			mAlertDef.aldProductID = 3;                                 //Alert Definition product ID
			mAlertDef.aldDbmsType  = 1;                                 //Alert Definition database type
			mAlertDef.aldType      = 20;                                //Alert Definition type
			
            ArrayList remainingAlertIDs = new ArrayList();
			// This returns the first alert ID for the condition on this subsystem and fills
			// remainingAlertIDs with the rest, which are used for cloning after the first alert is
			// built.
			mAlertDef.aldAlertID   = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, pID, remainingAlertIDs);
            
            // A non-positive ID means no alert applies to this subsystem, so null is returned; the
            // finally block still records the exit.
            if (mAlertDef.aldAlertID <= 0) {
            	mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
            	return null;
            }

			// The incoming topLvlType, topLvlId and alertCat are not used in this method; the
			// constructor below always ties the alert to the storage system, using mResourceId as
			// its top-level ID.
			int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForStorageSystem(pID));

			/** Alert category is storage system */
	        mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
					                 mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs,
					                 bDisplayName, TPCEvent.AlertTopLevelType.STORAGESYSTEM, mResourceId,
					                 TPCEvent.AlertCat.STORAGESYSTEM
					                ); 

	        // The subsystem tag is added to the first alert before the chain is generated from it.
	        addAlertInfo(mResult, pID);
            
	        // The returned head replaces mResult, so the caller receives the whole chain.
	        mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);

		} catch (AlertCreationException pE) {
			throw pE;
		}catch (NumberFormatException pEx){
			// Both strings are traced to show which value failed to parse, which can only be the
			// CACHE comparison in this method.
			mLTH.traceError("Exception during alert population for string : " + bOldValue + " : " + bNewValue, pEx);
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		}catch (Exception pE) {
			mLTH.traceError("Exception during alert population for device: " + pID, pE);
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		} finally {
			mLTH.exit(mResult);
		}

        return mResult;
    }


	/*
	 * Builds the alert chain for a changed operational status of a storage system.
	 */
	public Alert populateOperationalStatusChange(String pID, int pOldStatus, int pNewStatus,
		                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
		                     TPCEvent.AlertCat alertCat) throws AlertCreationException {

		// The status ints are boxed only for the trace entry; pOldStatus is used again only by
		// addOperationalStatusData.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange", new Object[] {pID, new Integer(pOldStatus), new Integer(pNewStatus)});
		FabricAlert mResult = null;

		try {

			short bAlertCondition;							 //Alert condition
			String mMsgId; 									 //Message ID

			// Both conditions that the status check below can choose are pre-checked; the chosen
			// one is checked again when its alert ID is looked up.
			if ( !TPCEventDBAccessor.isAnyAlertDefined(new short[] { 141, 140}))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 141 + "," + 140);
				return null;
			}

			int mComputerId = TPCEventDBAccessor.getComputerId(1);        //Server running TPC
			int mResourceId = Integer.parseInt(pID);
			short mResourceType = 78;     //Type of resource

			AlertDefinition mAlertDef = new AlertDefinition(); 	                      //Alert Definition object

			int [] mEnterprise = MIBConstants.BTAphysicalEntityEvent;  	              //SNMP ENTERPRISE OID
			int mTrapType = 116;         //Trap ID

			Hashtable mSnmpTable = new Hashtable();         		   //varbind (specific trap info)
			String mTecClass = "PEOperationalStatusChangeEvent";                     //TEC CLASS
			Hashtable mTecTable = new Hashtable();					   //TEC SLOTS

			Hashtable bSnmpValues = new Hashtable();
			Hashtable bTecValues = new Hashtable();

			// This is the same subsystem data load as in the other builders; a failure stops the
			// call before any alert definition is touched.
			if ( !TPCEventDBAccessor.getSubSystemData(pID, bSnmpValues, bTecValues))
				throw new AlertCreationException("Failed to fill SNMP/TEC data for device: subsystem" + pID);

			int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

			for (int i = 0; i < bVarBindOIDs.length; i++)
			{
				mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
			}

			String bEventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";

			bSnmpValues.put("eventType", bEventType);
			bTecValues.put("eventType", bEventType);

			for ( int i = 0; i < peTecSlotNames.length; i++)
			{
				String value = (String)bTecValues.get(peTecSlotNames[i]);

				if ( value == null)
					value = "";

				mTecTable.put(peTecSlotNames[i], value);
			}

	    	/** Populate the common TEC Attributes and add to the table **/
			PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");

			// Only a new status of 0 selects 141 with an informational message; any other value,
			// whether positive or negative, selects 140 with an error message.
			if(pNewStatus == 0){
				bAlertCondition = 141;
				
				mMsgId = "ALR4242I";
			}
			else{
				bAlertCondition = 140;
				
				mMsgId = "ALR4241E";
			}

			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(pID);

			Object[] mMsgParms = new Object[] { bSubsystemDisplayName };

			// Both the old and the new status are added to the SNMP and TEC tables so that the
			// alert carries the transition.
			PopulatorHelper.addOperationalStatusData(mSnmpTable, mTecTable, pOldStatus, pNewStatus);

			mAlertDef.aldCondition = bAlertCondition;
			mAlertDef.aldProductID = 3;                                 //Alert Definition product ID
			mAlertDef.aldDbmsType  = 1;                                 //Alert Definition database type
			mAlertDef.aldType      = 20;                                //Alert Definition type
			
            ArrayList remainingAlertIDs = new ArrayList();
			// The first matching alert ID goes into the definition, and any others are collected
			// into remainingAlertIDs for the chain.
			mAlertDef.aldAlertID   = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, pID, remainingAlertIDs);            

            if (mAlertDef.aldAlertID <= 0) {
            	mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
            	return null;
            }

			// Unlike populatePropertyChange, this method keeps caller top-level data that already
			// names a storage system with a positive ID, and otherwise falls back to the subsystem
			// itself.
			if ((topLvlType.getId() != TPCEvent.AlertTopLevelType.STORAGESYSTEM.getId()) ||							  
					(topLvlId <= 0) ||
					(alertCat.getId() != TPCEvent.AlertCat.STORAGESYSTEM.getId()))
			{
				topLvlType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
				topLvlId = Integer.parseInt(pID);
				alertCat = TPCEvent.AlertCat.STORAGESYSTEM;
			}

			int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForStorageSystem(pID));

	        // The same mMsgParms, holding the display name only, serve both status outcomes.
	        mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
					                 mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs,
					                 bSubsystemDisplayName, topLvlType, topLvlId,
					                 alertCat
				                    );

			addAlertInfo(mResult, pID);
	        
	        // The chain is generated from the first alert plus the remaining IDs, and its head
	        // becomes the return value.
	        mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);

		} catch (AlertCreationException pE) {
			throw pE;
		}catch (Exception pE) {
			mLTH.traceError("Exception during alert population for device: " + pID, pE);
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		} finally {
			mLTH.exit(mResult);
		}

        return mResult;
    }


	/*
	 * Builds the alert chain for a storage system going online/detected or missing.
	 */
	public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap,
		                     TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
		                     TPCEvent.AlertCat alertCat) throws AlertCreationException {

		// pAttributeMap and pOldState are not read in this method apart from the trace entry; the
		// outcome depends only on pNewState.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[] {pID, new Integer(pNewState), new Integer(pOldState)});
		FabricAlert mResult = null;

		try {

			// Condition 64 covers online or detected and 65 covers missing; the later lookup
			// returns null if the chosen one has no alert ID for this subsystem.
			if ( !TPCEventDBAccessor.isAnyAlertDefined(new short[] { 64, 65}))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 64 + "," + 65);
				return null;
			}

			int mComputerId = TPCEventDBAccessor.getComputerId(1);      //Server running TPC
			int mResourceId = Integer.parseInt(pID);  
			short mResourceType = 78;     		  //Type of resource

			AlertDefinition mAlertDef = new AlertDefinition();          //Alert Definition object

			int [] mEnterprise = MIBConstants.BTAphysicalEntityEvent;                 //SNMP ENTERPRISE OID
			int mTrapType;                                           //Trap ID

			Hashtable mSnmpTable = new Hashtable();         		   //varbind (specific trap info)
			String mTecClass = "PhysicalEntityEvent";                     //TEC CLASS
			Hashtable mTecTable = new Hashtable();					   //TEC SLOTS

			Hashtable bSnmpValues = new Hashtable();
			Hashtable bTecValues = new Hashtable();

			if ( !TPCEventDBAccessor.getSubSystemData(pID, bSnmpValues, bTecValues))
				throw new AlertCreationException("Failed to fill SNMP/TEC data for device: subsystem" + pID);

			int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;

			for (int i = 0; i < bVarBindOIDs.length; i++)
			{
				mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
			}

			short bAlertCondition;							 //Alert condition
			String mMsgId; 									 //Message ID
			Object[] mMsgParms; 							 //Message Parms for substitution
			// Only a new state of exactly 1 counts as online or detected; any other value, such as
			// 0 or 2, is handled as missing.
			boolean isOnlineOrDetected = (pNewState == 1);

			// The event type is taken from the same flag as the trap type, condition and message
			// chosen below, so these values cannot disagree.
			String bEventType = (isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT");
			bSnmpValues.put("eventType", bEventType);
			bTecValues.put("eventType", bEventType);

			for ( int i = 0; i < peTecSlotNames.length; i++)
			{
				String value = (String)bTecValues.get(peTecSlotNames[i]);

				if ( value == null)
					value = "";

				mTecTable.put(peTecSlotNames[i], value);
			}

			// The severity passed to the common TEC attributes follows the same flag: HARMLESS
			// when the device is back and CRITICAL when it is missing.
			String bSeverity = (isOnlineOrDetected ? "HARMLESS" : "CRITICAL");

	    	/** Populate the common TEC Attributes and add to the table **/
			PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);

			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(pID);

			// The online branch reuses populateNew's message ID and empty parameter but uses trap
			// 112 instead of 104.
			if(isOnlineOrDetected){

				mTrapType = 112;
				
				/** Alert condition for online/detected  */
				bAlertCondition = 64;

				mMsgId = "ALR1114I";

				mMsgParms = new Object[] { "" };
			}
			else{

				// The missing branch uses trap 101, condition 65 and message ALR0048W with the
				// server host and the subsystem name.
				mTrapType = 101;
				
				/** Alert condition for missing */
				bAlertCondition = 65;

				// If the local host name cannot be resolved, the UnknownHostException is caught by
				// the generic handler and becomes an AlertCreationException.
				String bLocalHostName = InetAddress.getLocalHost().getHostName();

                mMsgId = "ALR0048W";

			    // The first parameter joins a fixed prefix with this server's host name, and the
			    // second is the subsystem display name.
			    mMsgParms = new Object[] { "TPCServer: " + bLocalHostName, bSubsystemDisplayName };
			}

			mAlertDef.aldCondition = bAlertCondition;
			mAlertDef.aldProductID = 3;                                 //Alert Definition product ID
			mAlertDef.aldDbmsType  = 1;                                 //Alert Definition database type
			mAlertDef.aldType      = 20;                                //Alert Definition type
			
            ArrayList remainingAlertIDs = new ArrayList();
			// remainingAlertIDs is filled by this call and used after the first alert is built,
			// when the chain is cloned from it.
			mAlertDef.aldAlertID   = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, pID, remainingAlertIDs);            
            
            if (mAlertDef.aldAlertID <= 0) {
            	mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
            	return null;
            }

			// Caller top-level data survives only if it already points to a storage system with a
			// positive ID; the six-argument overload relies on this check to also replace negative
			// IDs.
			if ((topLvlType.getId() != TPCEvent.AlertTopLevelType.STORAGESYSTEM.getId()) ||							  
					(topLvlId <= 0) ||
					(alertCat.getId() != TPCEvent.AlertCat.STORAGESYSTEM.getId()))
			{
				topLvlType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
				topLvlId = Integer.parseInt(pID);
				alertCat = TPCEvent.AlertCat.STORAGESYSTEM;
			}

			int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForStorageSystem(pID));

	        mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
					                 mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs,
					                 bSubsystemDisplayName, topLvlType, topLvlId, alertCat
					                );

			addAlertInfo(mResult, pID);
	        
            // The chain built from the tagged first alert becomes the return value, and the
            // finally block passes it to mLTH.exit.
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);


		} catch (AlertCreationException pE) {
			throw pE;
		} catch (Exception pE) {
			mLTH.traceError("Exception during alert population for device: " + pID, pE);
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		} finally {
			mLTH.exit(mResult);
		}

        return mResult;
    }

	/**
	 * Looks up the varbind value for the given position in peVarNames. The names "description" and
	 * "messageId" return the name itself rather than a looked-up value, and a missing entry
	 * becomes an empty string, so no varbind value is ever null.
	 */
	private String getPEValue(int pIndex, Hashtable pValues)
	{
		String peVarName = peVarNames[pIndex];

		// These two names are returned directly, without reading pValues.
		if(peVarName.equals("description") || peVarName.equals("messageId"))
			return peVarName;

		// A stored value that is not a String throws ClassCastException, which the caller's
		// generic catch wraps.
		String mValue = (String)pValues.get(peVarName);

		if (mValue != null) {
			return mValue;
		} else {
			return "";
		}
	}

	/**
	 * Adds the subsystem ID as additional info with the fixed code 501; every populate method
	 * calls it on the first alert, and populateNew also calls it on each later element.
	 */
	private void addAlertInfo(FabricAlert pResult, String pSubsystemId)
	{
		pResult.setAdditionalInfo(pSubsystemId, 501); 
	}

}
