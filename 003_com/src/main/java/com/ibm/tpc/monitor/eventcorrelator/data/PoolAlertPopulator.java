package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.monitor.eventcorrelator.AlertUtil;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventHandler;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.util.pool.monitor.handler.TAlertDefinition;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class PoolAlertPopulator implements IPopulator
{    
    // Class name used for logging
    static final String className = PoolAlertPopulator.class.getName();    

	/**
	 * @see IPopulator#populateNew(String, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
	 */
	public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
	{        
		// Entry trace for method 
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[]{pID});
        FabricAlert mResult = null;

        try
        {
			// Condition 152 is also the condition used for a state change to state 1 in
			// populateStateChange.
			short bAlertCondition = 152;

			// check that the alert is defined
			if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition);
				return null;
			}

			// Check if the pool is a primordial pool
	        if (TPCEventDBAccessor.getPrimordialForStoragePoolID(pID) == 1)
	        {
			    mLTH.traceInfo("Storage pool " + pID + " is primordial, don't save alert with conditions=" + bAlertCondition);
	        	return null;
	        }
	        
		    // name of the tec class for the event
		    String mTecClass = "PhysicalEntityEvent";
		    
		    // computer id where the alert originated
		    int mComputerId = TPCEventDBAccessor.getComputerId(1);
	        
	        // The ID of the device on which the event occurred
	        int mResourceId = Integer.parseInt(pID);
	        
	        // The ID of the subsystem of the storageSystem on which the event occurred
	       	int mSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));    	        
			
	        // type of the resource for the alert
	        short mResourceType = TPCEvent.AlertResourceType.POOL.getId();
			
			// populate AlertDefinition
			AlertDefinition mAlertDef = new AlertDefinition();
			mAlertDef.aldCondition  = bAlertCondition;	
			mAlertDef.aldProductID  = 3;
			mAlertDef.aldDbmsType   = 1;
			mAlertDef.aldType       = 20;	
	      
			// to store all alertIds for a condition name
	       	ArrayList allAlertIDs = new ArrayList();
	        // The first matching alert id is returned, and all ids for the subsystem are collected
	        // in allAlertIDs for the chain built below.
	        mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mSubsystemId), allAlertIDs);	
			// A value of 0 or less means no alert is configured for this subsystem, so nothing is
			// raised.
			if (mAlertDef.aldAlertID <= 0)
			{
				mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
				return null;
			}
			
			// The EnterpriseObjectID which was generated without a TrapType
			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
			
			// The TrapType
			int mTrapType = 104;
			
			// Hashtable containing all attribute values for every attribute described 
			// in the V2 MIB module
			Hashtable mSnmpTable = new Hashtable();
			
			// Hashtable containing all attribute values for every attribute described 
			// in the TEC object. These values should be a subset of all possible values from
			// the mSnmpTable
			Hashtable mTecTable = new Hashtable();
			Hashtable bSnmpValues = new Hashtable();
			Hashtable bTecValues = new Hashtable();
	        // A failed read of pool data is reported as an AlertCreationException rather than a
	        // null result.
	        if (!TPCEventDBAccessor.getSpoolData(pID, bSnmpValues, bTecValues))
	        {
	        	throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        		
	        }
	        
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs; 
			for (int i = 0; i < bVarBindOIDs.length; i++)
			{
				// The SNMP table is filled before eventType is added to bSnmpValues, so the event
				// type put below never reaches mSnmpTable.
				mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
			}
			
			// add eventType to the snmp & tec tables
			String bEventType = "TPC_NEW_DEVICE_EVENT";
			bSnmpValues.put("eventType", bEventType);
			bTecValues.put("eventType", bEventType);
			// Every TEC slot name gets an entry, with "" for missing values, because Hashtable
			// does not accept null values.
			for (int i = 0; i < peTecSlotNames.length; i++)
			{
				// get the value from the hashtable for the slot name or ""
				String value = (String)bTecValues.get(peTecSlotNames[i]);
				if (value == null)
				{
					value = "";
				}
				mTecTable.put(peTecSlotNames[i], value);
			}
			
			// add the common attributes setting the severity
			PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");
	        
			// alert result message text
			String mMsgId = "ALR4253I";
			
			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStoragePoolID(pID);
			Object[] mMsgParms = new Object[] {bDisplayName, bSubsystemDisplayName};
	        
			// Get the affected hosts for the pool
	       	List affectedHostsForDisk = AffectedHostAnalyzer.getAffectedHostsForPool(pID);
	       	int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(affectedHostsForDisk);

			// create alert object
	        mResult = new FabricAlert(mComputerId, 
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
	        						  bDisplayName,
	        						  topLvlType,
	        						  topLvlId,
	        						  alertCat);	        	
			
			// Same pool id and code 518 as the other populators in this class.
			mResult.setAdditionalInfo(pID,
					                  518);

			// Generate the alert chain for the remaining alert IDs of the condition
			mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, allAlertIDs);
		}
		catch(AlertCreationException pE)
		{
			// Rethrown as is so the wrap below does not hide its message.
			throw pE;
		}
		catch(Exception pE)
		{
			mLTH.traceError("Exception during alert population for device: " + pID, pE);
			// Any other failure, such as a non-numeric pool id in parseInt, is turned into
			// AlertCreationException.
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		}
		finally
		{
			// Logs the result on every exit path, including the early null returns.
			mLTH.exit(mResult);
		}			
		return mResult;
	}

	/**
	 * @see IPopulator#populateStateChange(String, int, int, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
	 */
	public Alert populateStateChange(String pID, int pNewState, int pOldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
	{   
		// delegate to the variant that takes an attribute map
		return populateStateChange(pID, pNewState, pOldState, null, topLvlType, topLvlId, alertCat);
	}	
	
    /**
     * @see IPopulator#populatePropertyChange(String, Hashtable, Hashtable, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
     */
    public Alert populatePropertyChange(String pID, Hashtable pOldValues, Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
	{   
    	// Entry trace for method 
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[]{pID, pOldValues, pNewValues});

		FabricAlert mFabricAlert = null;
		boolean PropertyChangeEvent = true;
        AlertDefinition mAlertDef = new AlertDefinition();
		short bAlertCondition = -1;
		
		String mMsgId = null;
		String bParameterName = null;
		String bOldValue = null;
		String bNewValue = null;
	
		// Check if the pool is a primordial pool
        if (TPCEventDBAccessor.getPrimordialForStoragePoolID(pID) == 1)
        {
		    mLTH.traceInfo("Storage pool " + pID + " is primordial, don't save alert");
        	return null;
        }
        
		// Checks run in this order and only the first key present in both maps is handled; a
		// change that has both CAPACITY and TOTAL_AVAILABLE_SPACE reports capacity only.
		if (pOldValues.containsKey("CAPACITY") && pNewValues.containsKey("CAPACITY"))
		{
			if (!TPCEventDBAccessor.isAlertDefined((short)155))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 155);
				return null;
			}				

			// condition code for the alert
			bAlertCondition = 155;
			// the alert msg id to be displayed
			mMsgId = "ALR4256W";
			// the attribute that changed
			bParameterName = "CAPACITY";
			// the old value
			bOldValue = (pOldValues.get(bParameterName) != null) ? AlertUtil.convertCapacity((pOldValues.get(bParameterName)).toString()) : "0";
			// the new value
			bNewValue = (pNewValues.get(bParameterName) != null) ? AlertUtil.convertCapacity((pNewValues.get(bParameterName)).toString()) : "0";
		}
		else if (pOldValues.containsKey("TOTAL_AVAILABLE_SPACE") && pNewValues.containsKey("TOTAL_AVAILABLE_SPACE"))
		{
			if (!TPCEventDBAccessor.isAlertDefined((short)156))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 156);
				return null;
			}				

			// condition code for the alert
			bAlertCondition = 156;
			// the alert msg id to be displayed
			mMsgId = "ALR4257W";
			// the attribute that changed
			bParameterName = "TOTAL_AVAILABLE_SPACE";
			// the old value
			bOldValue = (pOldValues.get(bParameterName) != null) ? AlertUtil.convertCapacity((pOldValues.get(bParameterName)).toString()) : "0";
			// the new value
			bNewValue = (pNewValues.get(bParameterName) != null) ? AlertUtil.convertCapacity((pNewValues.get(bParameterName)).toString()) : "0";
		}
		else if (pOldValues.containsKey("REMAINING_MANAGED_SPACE") && pNewValues.containsKey("REMAINING_MANAGED_SPACE"))
		{
			// Remaining managed space shares condition 156 and message ALR4257W with total
			// available space.
			if (!TPCEventDBAccessor.isAlertDefined((short)156))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 156);
				return null;
			}				

			// condition code for the alert
			bAlertCondition = 156;
			// the alert msg id to be displayed
			mMsgId = "ALR4257W";
			// the attribute that changed
			bParameterName = "REMAINING_MANAGED_SPACE";
			// the old value
			bOldValue = (pOldValues.get(bParameterName) != null) ? AlertUtil.convertCapacity((pOldValues.get(bParameterName)).toString()) : "0";
			// the new value
			bNewValue = (pNewValues.get(bParameterName) != null) ? AlertUtil.convertCapacity((pNewValues.get(bParameterName)).toString()) : "0";
		}
		else if (pOldValues.containsKey("Threshold_Evaluation") && pNewValues.containsKey("Threshold_Evaluation"))
		{
			// Threshold evaluation goes on when any of 294, 295 or 296 is defined; each one is
			// checked again in populateThresholdAlerts.
			if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] { 294,
															       295,
																   296}))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 
						         294 + "," +
					             295 + "," + 
					             296);
				return null;
			}
			// Threshold alerts are sent directly, so no single property change alert is built
			// afterwards.
			PropertyChangeEvent = false;
			bAlertCondition     = 294;
		}
		else
		{
			// Property changes other than these four produce no alert.
			return null;
		}
		
		try
		{				
		    // computer id where the alert originated
		    int mComputerId = TPCEventDBAccessor.getComputerId(1);
	        
	        // The ID of the device on which the event occurred
	        int mResourceId = Integer.parseInt(pID);
	        
	        // The ID of the subsystem of the storageSystem on which the event occurred
	       	int mSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));    	        
			
	        // type of the resource for the alert
	        short mResourceType = TPCEvent.AlertResourceType.POOL.getId();
			
			// The EnterpriseObjectID which was generated without a TrapType
			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;

			// The TrapType that indicates an update was posted for this physical pool
		    int mTrapType = 102;
			
			// Hashtable containing all attribute values for every attribute described 
			// in the V2 MIB module
			Hashtable mSnmpTable = new Hashtable();
			
			// Hashtable containing all attribute values for every attribute described 
			// in the TEC object. These values should be a subset of all possible values from
			// the mSnmpTable
			Hashtable mTecTable = new Hashtable();
			Hashtable bSnmpValues = new Hashtable();
			Hashtable bTecValues = new Hashtable();
	        if (!TPCEventDBAccessor.getSpoolData(pID, bSnmpValues, bTecValues))
	        {
	        	throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        		
	        }
		    // name of the tec class for the event
		    String mTecClass = "PEAttributeModifiedEvent";
	        
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs; 
			for (int i = 0; i < bVarBindOIDs.length; i++)
			{
				mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
			}
			
			// add eventType to the snmp & tec tables
			String bEventType = "TPC_PROPERTY_CHANGE_EVENT";
			bSnmpValues.put("eventType", bEventType);
			bTecValues.put("eventType", bEventType);
			for (int i = 0; i < peTecSlotNames.length; i++)
			{
				// get the value from the hashtable for the slot name or ""
				String value = (String)bTecValues.get(peTecSlotNames[i]);
				if (value == null)
				{
					value = "";
				}
				mTecTable.put(peTecSlotNames[i], value);
			}
			
			// add the common attributes setting the severity
			PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");
	        
			// alert result message text
			Object[] mMsgParms = null;
			
			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));

			// Get the affected hosts for the pool
	       	List affectedHostsForDisk = AffectedHostAnalyzer.getAffectedHostsForPool(pID);
	       	int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(affectedHostsForDisk);

	        String bDisplayName = TPCEventDBAccessor.getDisplayNameForStoragePoolID(pID);
			
			// build msg difference based on conditions
			switch (bAlertCondition)
			{
				case 155:
				{
					mMsgParms = new Object[] { bOldValue, bNewValue, bDisplayName, bSubsystemDisplayName};
					break;
				}	

				case 156:
				{
					mMsgParms = new Object[] { bOldValue, bNewValue, bDisplayName, bSubsystemDisplayName};
					break;
				}	

				case 294:
				{
					PropertyChangeEvent = false;
					// Sends its own alerts; the boolean result is ignored, and this method then
					// returns null.
					populateThresholdAlerts(mSubsystemId, bSubsystemDisplayName, mComputerId, mResourceId, mResourceType, mSnmpTable, mTecTable, mAffectedResIDs, topLvlType, topLvlId, alertCat);
					break;
				}
				
				default:
					throw new AlertCreationException("No alert population done for uncovered properties for device: " + pID);
			}
			
			// mFabricAlert is still null at this point, so threshold evaluation returns null to
			// the caller.
			if (!PropertyChangeEvent)
				return mFabricAlert;
					
			// add attribute change data into the snmp tables
			PopulatorHelper.addAttributeData(mSnmpTable, mTecTable, bParameterName, bOldValue, bNewValue);
			
			// populate AlertDefinition
			mAlertDef.aldCondition  = bAlertCondition;	
			mAlertDef.aldProductID  = 3;
			mAlertDef.aldDbmsType   = 1;
			mAlertDef.aldType       = 20;
			
			// Get ALL alertIds for the condition passed in
	        ArrayList allAlertIDs = new ArrayList();
	        // The alert id lookup uses the pool's subsystem id, like the other populators.
	        mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mSubsystemId), allAlertIDs);	
			if (mAlertDef.aldAlertID > 0)
			{
				// create alert object
				mFabricAlert = new FabricAlert(mComputerId, 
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
											   bDisplayName,
											   topLvlType,
											   topLvlId,
											   alertCat);
				
				mFabricAlert.setAdditionalInfo(pID,
						                    518);
					
				// Generate the alert chain for the remaining alert IDs of the condition
				mFabricAlert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mFabricAlert, allAlertIDs);
			}
			else
			{
				mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
				return null;
			}	
		}
		catch(AlertCreationException pE)
		{
			throw pE;
		}
		catch(Exception pE)
		{
			mLTH.traceError("Exception during alert population for device: " + pID, pE);
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		}
		finally
		{
			mLTH.exit(mFabricAlert);
		}			
		return mFabricAlert;
	}

	/**
	 * @see IPopulator#populateOperationalStatusChange(String, int, int, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
	 */
    public Alert populateOperationalStatusChange(String pID, int pOldStatus, int pNewStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
	{   
    	// Entry trace for method 
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange", new Object[]{pID, new Integer(pOldStatus), new Integer(pNewStatus)});

        FabricAlert mResult = null;
        try
        {
			// Check if alerts are defined		
			if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] { 154,
				    													153}))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID +
							     " with conditions=" + 154 +
							     "," + 153);
				return null;
			}				

	    	// Check if the pool is a primordial pool
	        if (TPCEventDBAccessor.getPrimordialForStoragePoolID(pID) == 1)
	        {
			    mLTH.traceInfo("Storage pool " + pID + " is primordial, don't save alert");
	        	return null;
	        }
	        
		    // computer id where the alert originated
		    int mComputerId = TPCEventDBAccessor.getComputerId(1);
	        
	        // The ID of the device on which the event occurred
	        int mResourceId = Integer.parseInt(pID);
	        
	        // The ID of the subsystem of the storageSystem on which the event occurred
	       	int mSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));    	        
			
	        // type of the resource for the alert
	        short mResourceType = TPCEvent.AlertResourceType.POOL.getId();
			
			// populate AlertDefinition
			AlertDefinition mAlertDef = new AlertDefinition();
			
			// The EnterpriseObjectID which was generated without a TrapType
			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;

			// The TrapType that indicates an operational status change
		    int mTrapType = 116;

		    // name of the tec class for the event
		    String mTecClass = "PEOperationalStatusChangeEvent";

			Hashtable mSnmpTable = new Hashtable();
			
			// Hashtable containing all attribute values for every attribute described 
			// in the TEC object. These values should be a subset of all possible values from
			// the mSnmpTable
			Hashtable mTecTable = new Hashtable();
			Hashtable bSnmpValues = new Hashtable();
			Hashtable bTecValues = new Hashtable();
	        if (!TPCEventDBAccessor.getSpoolData(pID, bSnmpValues, bTecValues))
	        {
	        	throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        		
	        }
	        
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs; 
			for (int i = 0; i < bVarBindOIDs.length; i++)
			{
				mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
			}
			
			// add eventType to the snmp & tec tables
			String bEventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
			bSnmpValues.put("eventType", bEventType);
			bTecValues.put("eventType", bEventType);
			for (int i = 0; i < peTecSlotNames.length; i++)
			{
				// get the value from the hashtable for the slot name or ""
				String value = (String)bTecValues.get(peTecSlotNames[i]);
				if (value == null)
				{
					value = "";
				}
				mTecTable.put(peTecSlotNames[i], value);
			}
			
			// add the common attributes setting the severity
			PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");
	        			
			short bAlertCondition;
			// the alert msg id to be displayed
			String mMsgId;
			// Status 0 is treated as the normal state and raises 154; any other value raises 153.
			if (pNewStatus == 0)
			{
				bAlertCondition = 154;
				mMsgId = "ALR4255I";				
			}
			else
			{
				bAlertCondition = 153;
				mMsgId = "ALR4254W";
			}
			
			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStoragePoolID(pID);
			Object[] mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName};
			
			// add operational status change data into the snmp tables
			PopulatorHelper.addOperationalStatusData(mSnmpTable, mTecTable, pOldStatus, pNewStatus);
			
			// populate AlertDefinition
			mAlertDef.aldCondition  = bAlertCondition;	
			mAlertDef.aldProductID  = 3;
			mAlertDef.aldDbmsType   = 1;
			mAlertDef.aldType       = 20;
			
			// Get ALL alertIds for the condition passed in
	        ArrayList allAlertIDs = new ArrayList();	        	
	        // The lookup happens after the SNMP and TEC tables are built, so work is done even
	        // when no alert id exists.
	        mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mSubsystemId), allAlertIDs);			  
	        if (mAlertDef.aldAlertID <= 0)
			{
				mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
				return null;
			}	

			// Get the affected hosts for the pool
	       	List affectedHostsForDisk = AffectedHostAnalyzer.getAffectedHostsForPool(pID);
	       	int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(affectedHostsForDisk);

			// create alert object
	         mResult = new FabricAlert(mComputerId, 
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
	        					  bDisplayName,
	        					  topLvlType,
	        					  topLvlId,
	        					  alertCat);
				
	        mResult.setAdditionalInfo(pID,
	        						  518);
	        
			// Generate the alert chain for the remaining alert IDs of the condition
			 mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, allAlertIDs);
		}
		catch(AlertCreationException pE)
		{
			throw pE;
		}
		catch(Exception pE)
		{
			mLTH.traceError("Exception during alert population for device: " + pID, pE);
			throw new AlertCreationException("Could not populate alert for device: " + pID);
		}
		finally
		{
			mLTH.exit(mResult);
		}			
		return mResult;
	}
		
    /**
     * @see IPopulator#populateStateChange(String, int, int, HashMap, TPCEvent.AlertTopLevelType, int, TPCEvent.AlertCat)
     */
    public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
	{   
		// Entry trace for method 
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[]{pID, new Integer(pNewState), new Integer(pOldState), pAttributeMap});

        FabricAlert mResult = null;
        try
        {
			// check that one of the alerts is defined
			if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] { 152,
																	151}))
			{
				mLTH.traceInfo("No alert defined for deviceId=" + pID +
							     " with conditions=" + 152 +
							     "," + 151);
				return null;
			}				
			
			// Check if the pool is a primordial pool
	        if (TPCEventDBAccessor.getPrimordialForStoragePoolID(pID) == 1)
	        {
			    mLTH.traceInfo("Storage pool " + pID + " is primordial, don't save alert");
	        	return null;
	        }
	        
		    // computer id where the alert originated
		    int mComputerId = TPCEventDBAccessor.getComputerId(1);
	        
	        // The ID of the device on which the event occurred
	        int mResourceId = Integer.parseInt(pID);
	        
	        // The ID of the subsystem of the storageSystem on which the event occurred
	       	int mSubsystemId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));
	        
	        // type of the resource for the alert
	        short mResourceType = TPCEvent.AlertResourceType.POOL.getId();
			
			// populate AlertDefinition
			AlertDefinition mAlertDef = new AlertDefinition();
			
			// The EnterpriseObjectID which was generated without a TrapType
			int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
			
			// Hashtable containing all attribute values for every attribute described 
			// in the V2 MIB module
			Hashtable mSnmpTable = new Hashtable();
			
			// Hashtable containing all attribute values for every attribute described 
			// in the TEC object. These values should be a subset of all possible values from
			// the mSnmpTable
			Hashtable mTecTable = new Hashtable();
			Hashtable bSnmpValues = new Hashtable();
			Hashtable bTecValues = new Hashtable();
	        if (!TPCEventDBAccessor.getSpoolData(pID, bSnmpValues, bTecValues))
	        {
	        	throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);        		
	        }
	        
			int [][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs; 
			for (int i = 0; i < bVarBindOIDs.length; i++)
			{
				mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
			}
		    // name of the tec class for the event
		    String mTecClass = "PhysicalEntityEvent";
	        			
	        // Only state 1 counts as online or detected; every other state is reported as missing
	        // with CRITICAL severity.
	        boolean isOnlineOrDetected = (pNewState == 1);		    			

			String bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";
			bSnmpValues.put("eventType", bEventType);
			bTecValues.put("eventType", bEventType);
			for (int i = 0; i < peTecSlotNames.length; i++)
			{
				// get the value from the hashtable for the slot name or ""
				String value = (String)bTecValues.get(peTecSlotNames[i]);
				if (value == null)
				{
					value = "";
				}
				mTecTable.put(peTecSlotNames[i], value);
			}
			String bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";
			// add the common attributes setting the severity
			PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);
			
			// alert result message text
			String mMsgId;
			Object[] mMsgParms;
			short bAlertCondition;
			int mTrapType;
			
			String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor.getSubsystemIDForPoolID(pID));
			String bDisplayName = TPCEventDBAccessor.getDisplayNameForStoragePoolID(pID);
	
			if (isOnlineOrDetected)
			{
				// Online uses trap 112 and condition 152; missing uses trap 101 and condition 151.
				mTrapType = 112;
				bAlertCondition = 152;
				mMsgId = "ALR4253I";
				mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName};
			}
			else
			{
				mTrapType = 101;		
				bAlertCondition = 151;
				mMsgId = "ALR4252W";
				mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName};
			}
			
			// populate AlertDefinition
			mAlertDef.aldCondition  = bAlertCondition;	
			mAlertDef.aldProductID  = 3;
			mAlertDef.aldDbmsType   = 1;
			mAlertDef.aldType       = 20;
			
			// to store all alertIds
			ArrayList allAlertIDs = new ArrayList();

			// Get ALL alertIds for the condition passed in
			mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mSubsystemId), allAlertIDs);
					
			if (mAlertDef.aldAlertID <= 0)
			{
				mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
				return null;
			}				

			// Get the affected hosts for the pool
	       	List affectedHostsForDisk = AffectedHostAnalyzer.getAffectedHostsForPool(pID);
	       	int [] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(affectedHostsForDisk);

			// create alert object
			mResult = new FabricAlert(mComputerId, 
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
								  bDisplayName,
								  topLvlType,
								  topLvlId,
								  alertCat);
			
			mResult.setAdditionalInfo(pID,
	                  518);
			
			// Generate the alert chain for the remaining alert IDs of the condition
			mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, allAlertIDs);
        }
        catch(AlertCreationException pE)
        {
        	throw pE;
        }
        catch(Exception pE)
        {
        	mLTH.traceError("Exception during alert population for device: " + pID, pE);
        	throw new AlertCreationException("Could not populate alert for device: " + pID);
        }
        finally
        {
    		mLTH.exit(mResult);
        }			
		return mResult;
	}
 
    /**
     * Returns the value for the physical entity variable at the given index,
     * the variable name itself for "description" and "messageId", or "" if no value is set.
     */
    private String getPEValue(int pIndex, Hashtable pValues)
    {
        // Index i of physicalDeviceVarBindOIDs is matched to index i of peVarNames, so both arrays
        // must have the same order and peVarNames at least the same length.
        String peVarName = peVarNames[pIndex];
        // For these two names the variable name itself is stored rather than a value from the map.
        if (peVarName.equals("description") || peVarName.equals("messageId"))
        {
        	return peVarName;        			
        }
        else
        {
	        // Values are cast to String, so a non-String value put in the map would throw
	        // ClassCastException here.
	        String mValue = (String)pValues.get(peVarName);
			if (mValue != null)
			{
				return mValue;
			}
			return "";
        }
    }	
	
    /**
     * Detects threshold alerts on a pool attribute change and sends every alert raised.
     * 
     * @return true when done, false if the pool details could not be read
     * @throws AlertCreationException If there is a failure in creating the alert
     */
    private boolean populateThresholdAlerts(int pSubsysID, String pSubsystemDisplayName, int pComputerId, int pResourceId, short pResourceType, Hashtable pSnmpTable, Hashtable pTecTable, int [] pAffectedResIDs, TPCEvent.AlertTopLevelType pTopLvlType, int pTopLvlId, TPCEvent.AlertCat pAlertCat) throws AlertCreationException
	{
		String methodName = "populateThresholdAlerts";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {Integer.valueOf(pSubsysID),
																				   pSubsystemDisplayName,
																				   Integer.valueOf(pComputerId), 																				   
																				   Integer.valueOf(pResourceId),
																				   Short.valueOf(pResourceType),
																				   pSnmpTable,
																				   pTecTable, 
																				   pAffectedResIDs,
																				   pTopLvlType,
																				   Integer.valueOf(pTopLvlId),
																				   pAlertCat});

    	FabricAlert mAlert = null;
		
        // prepared statement for the alert definition lookup
		DBPreparedStatement prepAlertDef = null;
		
    	DBConnection dbc = null;
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
	        
		// Expected set of parameters for the query.
		Hashtable mParameters = new Hashtable();		
        
        final String POOL_DETAIL_SELECT_SQL =
        "Select TOTAL_AVAILABLE_SPACE, CAPACITY, TOTAL_MANAGED_SPACE, VIRTUAL_CAPACITY, REAL_CAPACITY, USED_CAPACITY, REMAINING_MANAGED_SPACE, UNALLOCATABLE_SPACE, IS_SE_POOL, DISPLAY_NAME from " +
		TResStoragePoolTable.getTablename() + " where " +
		"POOL_ID" + " = (?)";				

        // Long.MIN_VALUE and -1 mark values that were never read; the free-space check treats only
        // -1 as missing.
        Long lngTotalAvailableSpace = Long.MIN_VALUE;
        double dlpCapacity = -1;
        Long lngTotalManagedSpace = Long.MIN_VALUE;
        Long lngVirtualCapacity = Long.MIN_VALUE;
        long lngRealCapacity = -1;
        long lngUsedCapacity = -1;
        Long lngRemainingMangedSpace = Long.MIN_VALUE;
        Long lngUnallocatableSpace = Long.MIN_VALUE;
        short shrtIs_se_pool = -1;
        String strDisplayName = "";
        int iPoolId = pResourceId;
        
        try
        {
            // The connection is held for the whole loop because the alert definitions are read
            // through it; the finally block closes it on every path.
            dbc = (DBConnection) ds.getPooledConnection();
        	
            //Get the detail information for the Pool 'iPoolId'
            mParameters.put(TResStoragePoolTable.getColumnInfo("POOL_ID"), iPoolId+"");
			DBResultSet mDbResult = ComplexQuery.sqlQuery(dbc, POOL_DETAIL_SELECT_SQL, mParameters);
            if (mDbResult == null)
            {
    			mLTH.traceError("Pool detail result set was null", null);
    			
    			// Returns false without raising an alert; the only caller ignores the result.
    			return false;
            }
			// When several rows match, the values of the last row are kept; when none match, the
			// starting sentinel values stay in place.
			while (mDbResult.next())
			{
				lngTotalAvailableSpace = mDbResult.getLong("TOTAL_AVAILABLE_SPACE");
				dlpCapacity = mDbResult.getDouble("CAPACITY");	
				lngTotalManagedSpace = mDbResult.getLong("TOTAL_MANAGED_SPACE");
				lngVirtualCapacity = mDbResult.getLong("VIRTUAL_CAPACITY");
				lngRealCapacity = mDbResult.getLong("REAL_CAPACITY");
				lngUsedCapacity = mDbResult.getLong("USED_CAPACITY");
				lngRemainingMangedSpace = mDbResult.getLong("REMAINING_MANAGED_SPACE");
				lngUnallocatableSpace = mDbResult.getLong("UNALLOCATABLE_SPACE");
				shrtIs_se_pool = mDbResult.getShort("IS_SE_POOL");
				strDisplayName = mDbResult.getString("DISPLAY_NAME");
			}

		    // populate AlertDefinition
			AlertDefinition mAlertDef;
			short thresConditions[] = { 294,
					  295,
					  296};
			
			mAlertDef = new AlertDefinition();			
			Long lngThresholdW = Long.MIN_VALUE;
			Long lngThresholdC = Long.MIN_VALUE;
			Long lngThreshold2Blcks = Long.MIN_VALUE;
			Long lngThresholdBlcks = Long.MIN_VALUE;
			Long lngPoolAllocationBlcks = Long.MIN_VALUE;
			double dbPercent = -1;
			StringBuilder strbNewValue = new StringBuilder();
			StringBuilder strbThresholdValue = new StringBuilder();
			DecimalFormat mDecFormat = new DecimalFormat("0"); 
			
			String mMsgId = "";
			for (int i = 0; i < thresConditions.length; i++)
			{
				if (TPCEventDBAccessor.isAlertDefined(thresConditions[i]))
				{
					short bAlertCondition = thresConditions[i];
					ArrayList allAlertIDs = new ArrayList();
					
					// Alert ids are looked up by the pool's own subsystem id passed in.
					mAlertDef.aldAlertID =
						TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(pSubsysID), allAlertIDs);
					if (mAlertDef.aldAlertID <= 0)
					{
						mLTH.traceInfo("No alertId found for deviceId=" + pResourceId + " with condition=" + bAlertCondition);
						continue;
					}
					//retrieve alert defn
					prepAlertDef = TAlertDefinition.prepareSelect(dbc);
					ArrayList alertDefs = TAlertDefinition.getByTypeAndCondition(prepAlertDef, 20, bAlertCondition);
					Iterator iterator = alertDefs.iterator();
					while(iterator.hasNext())
					{
						AlertDefinition alertDefinition = (AlertDefinition)iterator.next();
						// Only the definition whose alert id matches the first id found for the
						// subsystem is used; when none matches, mAlertDef keeps the previous
						// condition's definition with the new alert id.
						if (alertDefinition.aldAlertID == mAlertDef.aldAlertID)
						{
							//found the corresponding alert defn
							mAlertDef = alertDefinition;
							break;
						}
					}
					
					// The builders are shared by all conditions, so they are cleared before each
					// one to keep text from an earlier condition out of the message.
					strbNewValue.delete(0, strbNewValue.length());
					strbThresholdValue.delete(0, strbThresholdValue.length());
					// mAlertDef may have been replaced by a definition read from the table, so the
					// DBMS type is set again after the lookup.
					mAlertDef.aldDbmsType   = 1;
					switch(bAlertCondition)
					{
						case 294:
							if (mAlertDef.aldThresholdType == 5)
							{
								strbNewValue.append((lngTotalAvailableSpace.longValue() != -1) ? AlertUtil.convertCapacity2GiB(Long.toString(lngTotalAvailableSpace.longValue())) : "0");
								// A non-positive warning value becomes 0, which puts the block
								// threshold at 0; the -1.0 checks below still read the raw
								// definition value.
								lngThresholdW = (mAlertDef.aldThresholdValue > 0.0) ? Long.valueOf((long)mAlertDef.aldThresholdValue) : Long.valueOf(0L);
								// GiB threshold converted to 512-byte blocks
								lngThresholdBlcks = (lngThresholdW.longValue()*1024L*1024L*1024L)/512L;
								lngThresholdC = (mAlertDef.aldThresholdValue2 > 0.0) ? Long.valueOf((long)mAlertDef.aldThresholdValue2) : Long.valueOf(0L);
								lngThreshold2Blcks = (lngThresholdC.longValue()*1024L*1024L*1024L)/512L;
							
								// Skips the condition while available space is above the warning
								// threshold; with a 100 GiB warning value that is 209715200
								// blocks, so an alert is raised only at or below that many free
								// blocks.
								if (lngTotalAvailableSpace > lngThresholdBlcks)
									continue;
								
								if (mAlertDef.aldThresholdValue != -1.0)
								{	
									strbThresholdValue.append(mDecFormat.format(mAlertDef.aldThresholdValue));										
									mMsgId = "ALR4542W";
								}
								
								if (mAlertDef.aldThresholdValue2 != -1.0)
								{	
									// The critical threshold overrides the warning one: the
									// threshold text is replaced and the error message id wins, so
									// a pool below both thresholds reports only the critical
									// level.
									if (lngTotalAvailableSpace <= lngThreshold2Blcks)
									{
										strbThresholdValue.replace(0, strbThresholdValue.length(), mDecFormat.format(mAlertDef.aldThresholdValue2));										
										mMsgId = "ALR4541E";
										
									}
								}
								// The GiB unit suffix is added once, after whichever threshold
								// value ended up in the text.
								if ((mAlertDef.aldThresholdValue != -1.0) || (mAlertDef.aldThresholdValue2 != -1.0))
									strbThresholdValue.append(AlertUtil.CAPACITY_UNIT_DESC[3]);
							}
							else if (mAlertDef.aldThresholdType == 2)
							{
								//calculate the actual pool free capacity percentage (total unallocated space / total physical space * 100)
								dbPercent = lngTotalAvailableSpace.doubleValue() / lngTotalManagedSpace.doubleValue() * 100.0;
								strbNewValue.append(mDecFormat.format(dbPercent));
								strbNewValue.append(" %");
								lngThresholdW = Long.valueOf((long)mAlertDef.aldThresholdValue);
								lngThresholdC = Long.valueOf((long)mAlertDef.aldThresholdValue2);
								
								// The percentage is compared against the threshold truncated to a
								// whole number; with 12.7 % free and a warning of 15, the alert
								// goes on.
								if (dbPercent > lngThresholdW)
									continue;
								
								if (mAlertDef.aldThresholdValue != -1.0)
								{
									strbThresholdValue.append(lngThresholdW);
									mMsgId = "ALR4542W";
								}
							
								if (mAlertDef.aldThresholdValue2 != -1.0)
								{
									if (dbPercent <= lngThresholdC)
									{
										strbThresholdValue.replace(0, strbThresholdValue.length(), Long.toString(lngThresholdC));
										mMsgId = "ALR4541E";
									}
								}									
								if ((mAlertDef.aldThresholdValue != -1.0) || (mAlertDef.aldThresholdValue2 != -1.0))
									strbThresholdValue.append(" %");
							}
							else
								continue;
							break;
						case 295:
							// Only pools whose IS_SE_POOL is 1 are checked for this condition;
							// other pools skip to the next condition.
							if (shrtIs_se_pool == 1)
							{	
								if (mAlertDef.aldThresholdType == 5)
								{
									// Allocation is the virtual capacity beyond the managed space;
									// 300 blocks virtual minus 200 blocks managed gives 100
									// blocks.
									lngPoolAllocationBlcks = lngVirtualCapacity - lngTotalManagedSpace;
									strbNewValue.append(AlertUtil.convertCapacity2GiB(Long.toString(lngPoolAllocationBlcks.longValue())));
									lngThresholdW = (mAlertDef.aldThresholdValue > 0.0) ? Long.valueOf((long)mAlertDef.aldThresholdValue) : Long.valueOf(0L);
									// GiB threshold converted to 512-byte blocks
									lngThresholdBlcks = (lngThresholdW.longValue()*1024L*1024L*1024L)/512L;
									lngThresholdC = (mAlertDef.aldThresholdValue2 > 0.0) ? Long.valueOf((long)mAlertDef.aldThresholdValue2) : Long.valueOf(0L);
									lngThreshold2Blcks = (lngThresholdC.longValue()*1024L*1024L*1024L)/512L;
								
									// For this condition the alert fires when the value rises
									// above the threshold, the reverse of the free-space
									// condition.
									if (lngPoolAllocationBlcks <= lngThresholdBlcks)
										continue;
									
									if (mAlertDef.aldThresholdValue != -1.0)
									{	
										strbThresholdValue.append(mDecFormat.format(mAlertDef.aldThresholdValue));										
										mMsgId = "ALR4544W";
									}
									
									if (mAlertDef.aldThresholdValue2 != -1.0)
									{	
										if (lngPoolAllocationBlcks > lngThreshold2Blcks)
										{									
											strbThresholdValue.replace(0, strbThresholdValue.length(), mDecFormat.format(mAlertDef.aldThresholdValue2));										
											mMsgId = "ALR4543E";
										}
									}
									if ((mAlertDef.aldThresholdValue != -1.0) || (mAlertDef.aldThresholdValue2 != -1.0))
										strbThresholdValue.append(AlertUtil.CAPACITY_UNIT_DESC[3]);
								}
								else if (mAlertDef.aldThresholdType == 2)
								{
									//calculate the actual pool free capacity percentage (virtual capacity / total physical space * 100)
									dbPercent = lngVirtualCapacity.doubleValue() / lngTotalManagedSpace.doubleValue() * 100.0;
									strbNewValue.append(mDecFormat.format(dbPercent));
									strbNewValue.append(" %");
									lngThresholdW = Long.valueOf((long)mAlertDef.aldThresholdValue);
									lngThresholdC = Long.valueOf((long)mAlertDef.aldThresholdValue2);
									
									if (dbPercent <= lngThresholdW)
										continue;
									
									if (mAlertDef.aldThresholdValue != -1.0)
									{	
										strbThresholdValue.append(lngThresholdW);
										mMsgId = "ALR4544W";
									}
									
									if (mAlertDef.aldThresholdValue2 != -1.0)
									{	
										if (dbPercent > lngThresholdC)
										{
											strbThresholdValue.replace(0, strbThresholdValue.length(), Long.toString(lngThresholdC));											
											mMsgId = "ALR4543E";
										}
									}									
									if ((mAlertDef.aldThresholdValue != -1.0) || (mAlertDef.aldThresholdValue2 != -1.0))
										strbThresholdValue.append(" %");
								}
								else
									continue;
							}
							else
								continue;
							break;
						case 296:
							//only evaluated for space efficient pools
							if (shrtIs_se_pool == 1)
							{
								if (mAlertDef.aldThresholdType == 2)
								{
									// Unallocated virtual space is virtual capacity minus the
									// larger of used and real capacity, floored at 0; virtual
									// 1000, used 400, real 600 gives 400.
									double dbTotalUnallocatedVirtualSpace = lngVirtualCapacity.doubleValue() - Math.min(lngVirtualCapacity.doubleValue(), Math.max(lngUsedCapacity, lngRealCapacity));
									// Guards the division: with no unallocated virtual space the
									// percentage is 0, so no alert is raised while the warning
									// value is 0 or more.
									if (dbTotalUnallocatedVirtualSpace <= 0.0)
										dbPercent = 0.0;
									else dbPercent = lngUnallocatableSpace.doubleValue() / dbTotalUnallocatedVirtualSpace * 100.0;
									strbNewValue.append(mDecFormat.format(dbPercent));
									strbNewValue.append(" %");
									lngThresholdW = Long.valueOf((long)mAlertDef.aldThresholdValue);
									lngThresholdC = Long.valueOf((long)mAlertDef.aldThresholdValue2);
	
									if (dbPercent <= lngThresholdW)
										continue;
									
									// Unlike the two conditions above, this one tests the
									// truncated Long values for -1 rather than the raw doubles.
									if (lngThresholdW != -1L)
									{
										strbThresholdValue.append(lngThresholdW);
										mMsgId = "ALR4546W";
									}
									if (lngThresholdC != -1L)
									{	
										if (dbPercent > lngThresholdC)
										{
											strbThresholdValue.replace(0, strbThresholdValue.length(), Long.toString(lngThresholdC));													
											mMsgId = "ALR4545E";
										}
									}									
									if ((lngThresholdW != -1L) || (lngThresholdC != -1L))
										strbThresholdValue.append(" %");
								}
								else
									continue;	
							}
							else
								continue;
							break;
					}
					
					// alert result message text
					Object[] mMsgParms;
					// The builders themselves go into the parameters, not copies of their text.
					mMsgParms = new Object[] { strDisplayName, pSubsystemDisplayName, strbNewValue, strbThresholdValue};
							
					mAlert = new FabricAlert(pComputerId, 
							pResourceId, 
							pResourceType, 
							mAlertDef, 
							MIBConstants.BTAphysicalEntityEvent, 
							102, 
							pSnmpTable, 
							"PEAttributeModifiedEvent",
							pTecTable, 
							mMsgId, 
							mMsgParms, 
							pAffectedResIDs,
							strDisplayName,
							pTopLvlType,
							pTopLvlId,
							pAlertCat);					
					
					mAlert.setAdditionalInfo(Integer.toString(pResourceId),
							                 518);
	        		
					// Generate the alert chain for the remaining alert IDs of the condition
					mAlert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mAlert, allAlertIDs);
					
					// If the alert object was created, send it out
					if (mAlert != null)
					{
						// Threshold alerts are sent from here, one per condition that fires,
						// rather than returned to the caller.
						TPCEventHandler.getDataSenderProxy().sendAlert(mAlert);
						mLTH.traceInfo(className + " " + methodName + " Alert sent for " + "TPC_PROPERTY_CHANGE_EVENT" + " with device= " + TPCEvent.AlertResourceType.POOL.name() + Integer.toString(pResourceId));						
					}
				}
			}
			// The connection is closed here and again in finally; errors from the second close are
			// ignored.
			dbc.close();
        }
        catch (SQLException pE) 
        {
			mLTH.traceError("Exception during threshold alert population for device: " + Integer.toString(iPoolId), pE);
			// SQL errors and other errors are wrapped the same way, so callers see only
			// AlertCreationException.
			throw new AlertCreationException("Could not populate threshold alert for device: " + Integer.toString(iPoolId));
		}
        catch(Exception pE)
        {
			mLTH.traceError("Exception during threshold alert population for device: " + Integer.toString(iPoolId), pE);
			throw new AlertCreationException("Could not populate threshold alert for device: " + Integer.toString(iPoolId));
		}
	    finally
		{
			try
			{
				if (dbc != null)
				{
					// Runs on both success and failure paths so the pooled connection is always
					// given back.
					dbc.close();
				}
			}
			catch (SQLException ex)
			{
				// make sure the connection is closed to prevent a connection
				// leak; an error while closing is ignored
			}
			// Reports true on exit even when an exception is being thrown.
			mLTH.exit(true);
		}			
        return true;
	}
}
