package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.monitor.eventcorrelator.AlertUtil;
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
 * Class which is responsible for creating volume related alerts. <br>
 * It gets information necessary for this from existing Data classes or directly from Data.
 */
public class VolumeAlertPopulator implements IPopulator
	{
	/**
    * Method to retrieve an alert for volume source record. <br> If no alert was defined it returns null.
    * 
    * @param pID
    *            the event's/alert's deviceId
    * @param topLvlType
    * 			 event's/alert's top level type
    * @param topLvlId
    * 			 event's/alert's top level id
    * @param alertCat
    * 			 the category of the alert
    * @return alert for the given id or null
    * @throws AlertCreationException
    */
   public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
      {
      // initialize trace helper
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[] { pID });
      FabricAlert mResult = null;

      try
         {
         // check if volume alert is defined
         short bAlertCondition = 185;
         // Returning null here means no alert is configured for this condition, which callers must
         // treat differently from an AlertCreationException that signals a failed population.
         if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition))
            {
            mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition);
            return null;
            }

         // The subsystem id lookup must return a numeric string; a non-numeric or empty result
         // raises NumberFormatException, which the generic catch turns into an
         // AlertCreationException.
         int mComputerId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForVolumeID(pID));
         // pID is used both as the lookup key and as the numeric resource id, so it must be a
         // decimal integer string.
         int mResourceId = Integer.parseInt(pID);
         short mResourceType = TPCEvent.AlertResourceType.VOLUME.getId();

         AlertDefinition mAlertDef = new AlertDefinition();
         mAlertDef.aldCondition = bAlertCondition;
         mAlertDef.aldProductID = 3;
         mAlertDef.aldDbmsType = 1;
         mAlertDef.aldType = 20;
         ArrayList remainingAlertIDs = new ArrayList();
         // The first matching alert id becomes the definition's id and any further ids for the
         // same condition and subsystem are collected in remainingAlertIDs for the chain built at
         // the end.
         mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String
               .valueOf(mComputerId), remainingAlertIDs);
         // Zero or a negative id means no alert is configured for this subsystem even though the
         // condition is defined globally, so nothing is issued.
         if (mAlertDef.aldAlertID <= 0)
            {
            mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
            return null;
            }

         int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
         int mTrapType = 104;
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PhysicalEntityEvent";
         Hashtable mTecTable = new Hashtable();

         // determine all snmp/tec values by checking if id is a volume
         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();

         // The volume record is tried first and the snapshot record only if that lookup fails; if
         // neither fills the tables no alert can be built, so this throws instead of returning
         // null.
         if (!(TPCEventDBAccessor.getSVolumeData(pID, bSnmpValues, bTecValues) || TPCEventDBAccessor
               .getSVolumeSnapshotData(pID, bSnmpValues, bTecValues)))
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);

         // create snmp table with correct values
         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         // The SNMP table is keyed by the varbind OID arrays, and getPEValue uses the same index
         // into peVarNames, so both arrays must stay in the same order and peVarNames must be at
         // least as long.
         for (int i = 0; i < bVarBindOIDs.length; i++)
            {
            mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }

         String bEventType = "TPC_NEW_DEVICE_EVENT";
         // The event type is added only after the SNMP table is filled, so it reaches the TEC
         // slots below but never the varbinds built above.
         bSnmpValues.put("eventType", bEventType);
         bTecValues.put("eventType", bEventType);

         // create tec table with correct values
         for (int i = 0; i < peTecSlotNames.length; i++)
            {
            String value = (String) bTecValues.get(peTecSlotNames[i]);
            // Missing TEC values become empty strings because Hashtable rejects null values.
            if (value == null)
               value = "";
            mTecTable.put(peTecSlotNames[i], value);
            }

         // fill the common attributes
         PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");

         String mMsgId = "ALR4325W";
         // The subsystem id is looked up again as a string for the display-name and type queries,
         // even though its parsed value is already held in mComputerId.
         String bSubsystemId = TPCEventDBAccessor.getSubsystemIDForVolumeID(pID);
         String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(bSubsystemId);
         String bSubsystemType = TPCEventDBAccessor.getSystemTypeForStorageSystemID(bSubsystemId);

         String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageVolumeID(pID);
         Object[] mMsgParms = { bDisplayName, bSubsystemDisplayName, bSubsystemType };

         // calculate affected host ids
         int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer
               .getAffectedHostsForVolume(pID));

         mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
               mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, bDisplayName, topLvlType,
               topLvlId, alertCat);
         // Additional info must be set before cloning so every alert in the chain carries it.
         addAlertInfo(mResult, pID);
         // The returned alert is the head of a chain cloned from this one, one per id in
         // remainingAlertIDs; with an empty list this is expected to be the single alert.
         mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
         }
      catch (AlertCreationException pE)
         {
         // Rethrown unchanged so its specific message is not replaced by the generic one below.
         throw pE;
         }
      catch (Exception pE)
         {
         // Any other failure, such as a parse error or a failed query, is logged with its cause
         // and reported as a generic AlertCreationException.
         mLTH.traceError("Exception during alert population for device: " + pID, pE);
         throw new AlertCreationException("Could not populate alert for device: " + pID);
         }
      finally
         {
         // Runs on every exit path, so the trace records null for both early returns and
         // exceptions.
         mLTH.exit(mResult);
         }

      return mResult;
      }

   /**
    * Method to add the alert additional info data to the alert object.
    */
   private void addAlertInfo(FabricAlert mResult, String bId)
      {
      // The volume id is stored as additional info under the type code 502.
      mResult.setAdditionalInfo(bId, 502);
      }

   /**
    * Method to retrieve an alert for volume source record state change. <br>
    * If no alert was defined it returns null.
    * 
    * @param pID
    *            the event's/alert's deviceId
    * @param pNewState
    *            the new state value for the volume
    * @param pOldState
    *            the old state value for the volume
    * @param topLvlType
    * 			 event's/alert's top level type
    * @param topLvlId
    * 			 event's/alert's top level id
    * @param alertCat
    * 			 the category of the alert
    * @return alert for the given id or null
    * @throws AlertCreationException
    */
   public Alert populateStateChange(String pID, int pNewState, int pOldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
      {
      // Passing a null attribute map means a missing volume record falls back to the snapshot
      // query and a missing subsystem id is an error.
      return populateStateChange(pID, pNewState, pOldState, null, topLvlType, topLvlId, alertCat);
      }

   /**
    * Method to retrieve an alert for volume source record property change. <br>
    * If no alert was defined it returns null.
    * 
    * @param pID
    *            the event's/alert's deviceId
    * @param pOldValues
    *            the old property values
    * @param pNewValues
    *            the new property values
    * @param topLvlType
    * 			 event's/alert's top level type
    * @param topLvlId
    * 			 event's/alert's top level id
    * @param alertCat
    * 			 the category of the alert
    * @return alert for the given id or null
    * @throws AlertCreationException
    */
   public Alert populatePropertyChange(String pID, Hashtable pOldValues, Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
      {
      // initialize trace helper
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[] { pID, pOldValues, pNewValues });
      FabricAlert mResult = null;

      try
         {
         // check if volume alert is defined
         if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] { 150 }))
            {
            mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + 150);
            return null;
            }

         int mComputerId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForVolumeID(pID));
         int mResourceId = Integer.parseInt(pID);
         short mResourceType = TPCEvent.AlertResourceType.VOLUME.getId();

         AlertDefinition mAlertDef = new AlertDefinition();
         int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
         int mTrapType = 102;
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PEAttributeModifiedEvent";
         Hashtable mTecTable = new Hashtable();

         // determine all snmp/tec values by checking if id is a volume
         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();
         if (!(TPCEventDBAccessor.getSVolumeData(pID, bSnmpValues, bTecValues) || TPCEventDBAccessor
               .getSVolumeSnapshotData(pID, bSnmpValues, bTecValues)))
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);

         // create snmp table with correct values
         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         for (int i = 0; i < bVarBindOIDs.length; i++)
            {
            mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }

         String bEventType = "TPC_PROPERTY_CHANGE_EVENT";
         bSnmpValues.put("eventType", bEventType);
         bTecValues.put("eventType", bEventType);

         // create tec table with correct values
         for (int i = 0; i < peTecSlotNames.length; i++)
            {
            String value = (String) bTecValues.get(peTecSlotNames[i]);
            if (value == null)
               value = "";
            mTecTable.put(peTecSlotNames[i], value);
            }

         // fill the common attributes
         PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");

         short bAlertCondition;
         String mMsgId;
         String bParameterName = null;
         String bOldValue = null;
         String bNewValue = null;

         String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor
               .getSubsystemIDForVolumeID(pID));
         String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageVolumeID(pID);

         // only capacity property changes are supported by alerts
         if (pOldValues.containsKey("CAPACITY") && pNewValues.containsKey("CAPACITY"))
            {
            bAlertCondition = 150;
            mMsgId = "ALR4251W";

            // record changed property
            bParameterName = "CAPACITY";
            // A key present with a null value is shown as "0" instead of being converted.
            bOldValue = pOldValues.get(bParameterName) != null ? AlertUtil.convertCapacity(pOldValues.get(bParameterName)
                  .toString()) : "0";
            bNewValue = pNewValues.get(bParameterName) != null ? AlertUtil.convertCapacity(pNewValues.get(bParameterName)
                  .toString()) : "0";
            }
         else
            {
            throw new AlertCreationException("No alert population done for uncovered properties for device: " + pID);
            }

         Object[] mMsgParms = new Object[] { bOldValue, bNewValue, bDisplayName, bSubsystemDisplayName };

         // add or update attribute data in tables
         PopulatorHelper.addAttributeData(mSnmpTable, mTecTable, bParameterName, bOldValue, bNewValue);

         // check if first alert to issue for condition
         mAlertDef.aldCondition = bAlertCondition;
         mAlertDef.aldProductID = 3;
         mAlertDef.aldDbmsType = 1;
         mAlertDef.aldType = 20;
         ArrayList remainingAlertIDs = new ArrayList();
         // The alert definition is fetched only after the condition is known, which here is always
         // 150.
         mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String
               .valueOf(mComputerId), remainingAlertIDs);
         if (mAlertDef.aldAlertID <= 0)
            {
            mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
            return null;
            }

         // calculate affected host ids
         int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer
               .getAffectedHostsForVolume(pID));

         mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
               mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, bDisplayName, topLvlType,
               topLvlId, alertCat);
         addAlertInfo(mResult, pID);
         mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
         }
      catch (AlertCreationException pE)
         {
         throw pE;
         }
      catch (Exception pE)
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
    * Method to retrieve an alert for volume source record operational status change. <br>
    * If no alert was defined it returns null.
    * 
    * @param pID
    *            the event's/alert's deviceId
    * @param pOldStatus
    *            the old operational status for the volume
    * @param pNewStatus
    *            the new operational status for the volume
    * @param topLvlType
    * 			 event's/alert's top level type
    * @param topLvlId
    * 			 event's/alert's top level id
    * @param alertCat
    * 			 the category of the alert
    * @return alert for the given id or null
    * @throws AlertCreationException
    */
   public Alert populateOperationalStatusChange(String pID, int pOldStatus, int pNewStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
      {
      // initialize trace helper
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange", new Object[] { pID, new Integer(pOldStatus), new Integer(pNewStatus) });
      FabricAlert mResult = null;

      try
         {
         // check if one of the status changed alerts is defined
         if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] { 149, 148 }))
            {
            mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 149 + "," + 148);
            return null;
            }

         int mComputerId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForVolumeID(pID));
         int mResourceId = Integer.parseInt(pID);
         short mResourceType = TPCEvent.AlertResourceType.VOLUME.getId();

         AlertDefinition mAlertDef = new AlertDefinition();
         int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
         int mTrapType = 116;
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PEOperationalStatusChangeEvent";
         Hashtable mTecTable = new Hashtable();

         // determine all snmp/tec values by checking if id is a volume
         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();
         if (!(TPCEventDBAccessor.getSVolumeData(pID, bSnmpValues, bTecValues) || TPCEventDBAccessor
               .getSVolumeSnapshotData(pID, bSnmpValues, bTecValues)))
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);

         // create snmp table with correct values
         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         for (int i = 0; i < bVarBindOIDs.length; i++)
            {
            mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }

         String bEventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
         bSnmpValues.put("eventType", bEventType);
         bTecValues.put("eventType", bEventType);

         // create tec table with correct values
         for (int i = 0; i < peTecSlotNames.length; i++)
            {
            String value = (String) bTecValues.get(peTecSlotNames[i]);
            if (value == null)
               value = "";
            mTecTable.put(peTecSlotNames[i], value);
            }

         // fill the common attributes
         PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");

         short bAlertCondition;
         String mMsgId;
         // A new status of 0 selects condition 149; every other value, including unexpected ones,
         // selects 148.
         if (pNewStatus == 0)
            {
            bAlertCondition = 149;
            mMsgId = "ALR4250I";
            }
         else
            {
            bAlertCondition = 148;
            mMsgId = "ALR4249W";
            }

         String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(TPCEventDBAccessor
               .getSubsystemIDForVolumeID(pID));
         String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageVolumeID(pID);
         Object[] mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName };

         // add or update the operational status data in tables
         PopulatorHelper.addOperationalStatusData(mSnmpTable, mTecTable, pOldStatus, pNewStatus);

         // check if first alert to issue for condition
         mAlertDef.aldCondition = bAlertCondition;
         mAlertDef.aldProductID = 3;
         mAlertDef.aldDbmsType = 1;
         mAlertDef.aldType = 20;
         ArrayList remainingAlertIDs = new ArrayList();
         mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String
               .valueOf(mComputerId), remainingAlertIDs);
         if (mAlertDef.aldAlertID <= 0)
            {
            mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
            return null;
            }

         // calculate affected host ids
         int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer
               .getAffectedHostsForVolume(pID));

         mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
               mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, bDisplayName, topLvlType,
               topLvlId, alertCat);
         addAlertInfo(mResult, pID);
         mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
         }
      catch (AlertCreationException pE)
         {
         throw pE;
         }
      catch (Exception pE)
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
    * Method to retrieve an alert for volume source record state change. <br>
    * If no alert was defined it returns null.
    * 
    * @param pID
    *            the event's/alert's deviceId
    * @param pNewState
    *            the new state value for the volume
    * @param pOldState
    *            the old state value for the volume
    * @param pAttributeMap
    * 			 the attribute map with values to be used for population instead of queries
    * @param topLvlType
    * 			 event's/alert's top level type
    * @param topLvlId
    * 			 event's/alert's top level id
    * @param alertCat
    * 			 the category of the alert
    * @return alert for the given id or null
    * @throws AlertCreationException
    */
   public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
      {
      // initialize trace helper
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[] { pID, new Integer(pNewState), new Integer(pOldState), pAttributeMap });
      FabricAlert mResult = null;

      try
         {
         // check if one of the state changed alerts is defined
         if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] { 185, 186 }))
            {
            mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 185 + "," + 186);
            return null;
            }

         int mResourceId = Integer.parseInt(pID);
         short mResourceType = TPCEvent.AlertResourceType.VOLUME.getId();

         AlertDefinition mAlertDef = new AlertDefinition();
         int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PhysicalEntityEvent";
         Hashtable mTecTable = new Hashtable();

         // determine all snmp/tec values by checking if id is a volume
         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();

         // Unlike the other methods, a caller-supplied attribute map replaces the snapshot query
         // when the volume record is not found, which lets a volume already removed from the
         // database still be reported.
         if (!(TPCEventDBAccessor.getSVolumeData(pID, bSnmpValues, bTecValues)))
            {
            if (pAttributeMap == null)
               {
               if (!(TPCEventDBAccessor.getSVolumeSnapshotData(pID, bSnmpValues, bTecValues)))
                  {
                  throw new AlertCreationException("Failed to fill SNMP/TEC data for volume: " + pID);
                  }
               }
            else
               {
               // These keys must hold Hashtables; a missing entry leaves the reference null and
               // the put calls below fail, ending in an AlertCreationException.
               bSnmpValues = (Hashtable) pAttributeMap.get("bSnmpValues");
               bTecValues = (Hashtable) pAttributeMap.get("bTecValues");
               }
            }

         // create snmp table with correct values
         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         for (int i = 0; i < bVarBindOIDs.length; i++)
            {
            mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }

         // check if newState = detected/connected
         boolean isOnlineOrDetected = pNewState == 1;
         String bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";
         bSnmpValues.put("eventType", bEventType);
         bTecValues.put("eventType", bEventType);

         // create tec table with correct values
         for (int i = 0; i < peTecSlotNames.length; i++)
            {
            String value = (String) bTecValues.get(peTecSlotNames[i]);
            if (value == null)
               value = "";
            mTecTable.put(peTecSlotNames[i], value);
            }

         // fill the common attributes
         String bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";
         PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);

         String mMsgId;
         int mTrapType;
         short bAlertCondition;
         if (isOnlineOrDetected)
            {
            mTrapType = 112;
            bAlertCondition = 185;
            mMsgId = "ALR4325W";
            }
         else
            {
            mTrapType = 101;
            bAlertCondition = 186;
            mMsgId = "ALR4326W";
            }

         String bDisplayName = TPCEventDBAccessor.getDisplayNameForStorageVolumeID(pID);
         String bSubsystemId = TPCEventDBAccessor.getSubsystemIDForVolumeID(pID);
         // An empty subsystem id means the volume no longer resolves in the database, so the names
         // must come from the attribute map or the alert cannot be built.
         if ("".equals(bSubsystemId))
            {
            if (pAttributeMap == null)
               {
               throw new AlertCreationException("No subsystem id found for volume " + bDisplayName + " with deviceId=" + pID);
               }
            else
               {
               // determine the needed values from the passed attribute map
               bDisplayName = (String) pAttributeMap.get("bDisplayName");
               // This value must be a numeric string for the parse below; a null or non-numeric
               // entry fails with an AlertCreationException.
               bSubsystemId = (String) pAttributeMap.get("bSubsystemId");
               }
            }
         int mComputerId = Integer.parseInt(bSubsystemId);
         // The subsystem lookups still query by id even when the names came from the attribute
         // map.
         String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(bSubsystemId);
         String bSubsystemType = TPCEventDBAccessor.getSystemTypeForStorageSystemID(bSubsystemId);
         Object[] mMsgParms = new Object[] { bDisplayName, bSubsystemDisplayName, bSubsystemType };

         // check if first alert to issue for condition
         mAlertDef.aldCondition = bAlertCondition;
         mAlertDef.aldProductID = 3;
         mAlertDef.aldDbmsType = 1;
         mAlertDef.aldType = 20;
         ArrayList remainingAlertIDs = new ArrayList();
         // The subsystem id is parsed and turned back into a string so only numeric ids reach the
         // lookup.
         mAlertDef.aldAlertID = TPCEventDBAccessor
               .getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mComputerId), remainingAlertIDs);
         if (mAlertDef.aldAlertID <= 0)
            {
            mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
            return null;
            }

         // calculate affected host ids
         int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer
               .getAffectedHostsForVolume(pID));

         mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
               mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, bDisplayName, topLvlType,
               topLvlId, alertCat);
         addAlertInfo(mResult, pID);
         mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
         }
      catch (AlertCreationException pE)
         {
         throw pE;
         }
      catch (Exception pE)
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
    * Method to get the value for the given pe value identified by pIndex.
    * 
    * @param pIndex
    *            index into the pe variable names
    * @param pValues
    *            the values keyed by pe variable name
    * @return the value, the variable name itself for description and messageId, or an empty string
    */
   private String getPEValue(int pIndex, Hashtable pValues)
      {
      String peVarName = peVarNames[pIndex];
      // For these two names the name itself is the value, whatever pValues holds.
      if (peVarName.equals("description") || peVarName.equals("messageId"))
         {
         // these are returned as their own name
         return peVarName;
         }

      // get the value
      String mValue = (String) pValues.get(peVarName);

      if (mValue != null)
         {
         return mValue;
         }
      // Absent values become empty strings so the Hashtable put in the caller never sees null.
      return "";
      }
	}
