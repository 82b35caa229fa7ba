/*
 * Builds FabricAlert objects for cluster nodes, branching on TPCEventDBAccessor.isNasNode between
 * the SONAS and SVC condition codes, resource identities and DBMS types. Each public populate
 * method follows the same path: confirm a matching alert definition exists, resolve computer and
 * resource ids, load node SNMP/TEC values with getSVCNodeData, copy them into SNMP and TEC tables
 * through getPEValue and the slot name array, pick the condition and message, resolve alert ids,
 * then clone the alert into a chain for the extra ids. A null return means no alert applies, and
 * failures surface as AlertCreationException.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.AffectedHostAnalyzer;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * The SVC Node alert populator is responsible to populate alerts from an passed SVC node id.
 * This one supports all subtypes of SVC nodes.
 */
public class SVCNodeAlertPopulator implements IPopulator
{
  /**
   * Creates the alert for a newly found node using the device normal condition (285 for SONAS, 136
   * for SVC), trap type New and severity HARMLESS. Returns null when that condition has no alert
   * definition or when no alert id can be resolved.
   */
  public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
    throws AlertCreationException
  {
    // The entry trace is paired with mLTH.exit in the finally block, so exit runs on every path,
    // including early null returns and thrown exceptions, and logs null in those cases.
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[]{pID});
    FabricAlert mResult = null;
    try
    {
      boolean isNas = TPCEventDBAccessor.isNasNode(pID);
      
      // device normal condition, SONAS or SVC
      short bAlertCondition = -1;                                
      if (isNas)
      {
        bAlertCondition = 285;
      }
      else
      {
        bAlertCondition = 136;
      }

      // Checked before any node lookups or table building, so an undefined condition costs one
      // query and yields null instead of an exception.
      if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition))
      {
        mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition);
        return null;
      }

      int mComputerId = -1;
      int mResourceId = -1;
      short mResourceType = -1;
      AlertDefinition mAlertDef = new AlertDefinition();

      // NAS nodes are alerted as the node itself (resource id pID, type 206) under the computer
      // that owns the node, while SVC nodes use their parent subsystem id (type 233) under the
      // computer returned for 1. Integer.parseInt throws on a null or non-numeric id, and the
      // generic catch turns that into AlertCreationException.
      if (isNas)
      {
        mComputerId = Integer.parseInt(TPCEventDBAccessor.getComputerIDForNodeID(pID));
        mResourceId = Integer.parseInt(pID);
        mResourceType = 206;
        mAlertDef.aldDbmsType = 0;
      }
      else
      {
        mComputerId = TPCEventDBAccessor.getComputerId(1);
        mResourceId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForSVCNodeID(pID));
        mResourceType = 233;
        mAlertDef.aldDbmsType = 1;
      }

      mAlertDef.aldCondition = bAlertCondition;
      mAlertDef.aldProductID = 3;
      mAlertDef.aldType = 20;

      // Holds the extra matching alert ids; the subsystem lookup fills it through its last
      // argument, and the ids it holds drive the cloning of alerts at the end.
      ArrayList remainingAlertIDs = new ArrayList();

      // For NAS the subsystem lookup is keyed by the computer id and the node-level alert ids are
      // appended, so both subsystem-wide and per-node definitions are collected; for SVC only the
      // subsystem lookup, keyed by the subsystem id, is used.
      if (isNas)
      {
        //find the alert Id for the subsystem on which this node is on.
        mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mComputerId), remainingAlertIDs);

        //now get alertId for relevant node
        ArrayList<Integer> AlertIDforNode = TPCEventDBAccessor.getAlertIDsByResourceIDOnly(mResourceType, mResourceId,
            bAlertCondition);
        remainingAlertIDs.addAll(AlertIDforNode);
      }
      else
      {
        mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
        
      }

      // A non-positive primary id means the subsystem lookup gave no primary; an id taken from the
      // collected list then becomes primary, and with an empty list there is nothing to send, so
      // null is returned.
      if (mAlertDef.aldAlertID <= 0)
      {
        if (remainingAlertIDs.isEmpty())
        {
          mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
          return null;
        }
        mAlertDef.aldAlertID = TPCEventDBAccessor.getFirstIDFromArrayList(remainingAlertIDs);
      }

      int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
      int mTrapType = 104; // New
      Hashtable mSnmpTable = new Hashtable();
      String mTecClass = "PhysicalEntityEvent";
      Hashtable mTecTable = new Hashtable();
    
      // first fill SNMP/TEC values for the node
      Hashtable bSnmpValues = new Hashtable();
      Hashtable bTecValues = new Hashtable();
      
      // getSVCNodeData fills both value maps; a false result aborts with AlertCreationException,
      // which the first catch below rethrows unchanged.
      if (!TPCEventDBAccessor.getSVCNodeData(pID, bSnmpValues, bTecValues))
      {
        throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
      }
      
      // 1. fill the SNMP table in the order of the varbind definitions...
      int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
      // Each varbind OID array becomes a key paired by position with the name at the same index of
      // peVarNames, so index i of physicalDeviceVarBindOIDs must line up with index i of that name
      // array.
      for (int i = 0; i < bVarBindOIDs.length; i++)
      {
        mSnmpTable.put(bVarBindOIDs[i], this.getPEValue(i, bSnmpValues));
      }
      
      String bEventType = "TPC_NEW_DEVICE_EVENT";
      // Added only after the SNMP loop has run, so the SNMP table built above never sees
      // eventType; only the TEC loop below, which reads bTecValues, can pick it up.
      bSnmpValues.put("eventType", bEventType);
      bTecValues.put("eventType", bEventType);
      
      // 2. fill the TEC table in the order of the definitions...
      for (int i = 0; i < peTecSlotNames.length; i++)
      {
        // Every slot named in peTecSlotNames gets an entry, with "" standing in for values the
        // node data lacks, because Hashtable.put throws on a null value.
        String value = (String) bTecValues.get(peTecSlotNames[i]);
        if (value == null)
        {
          value = "";
        }
        mTecTable.put(peTecSlotNames[i], value);
      }
      
      // 3. fill the common attributes
      PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");
      
      String mMsgId = "ALR4225I";
      // The node label serves both as the single message parameter and as the label passed to
      // FabricAlert; a missing label becomes "".
      String label = (String) bSnmpValues.get("label");
      if (label == null)
      {
        label = "";
      }

      Object[] mMsgParms = new Object[]
      { label};

      //set the affected Hosts for the parent subsystem on which this SVC node resides.
      int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForSVCNode(pID));

      // The second argument is the parsed node id in both cases; for SVC the subsystem id held in
      // mResourceId is used only in the alert id lookup above.
      mResult = new FabricAlert(mComputerId, Integer.parseInt(pID), mResourceType, mAlertDef, mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable,
          mMsgId, mMsgParms, mAffectedResIDs, label, topLvlType, topLvlId, alertCat);
      // Attaches the node id as additional info under type 519.
      mResult.setAdditionalInfo(pID, 519);

      // mResult serves as the template cloned for the ids in remainingAlertIDs; the returned
      // object replaces mResult, so the caller and the exit trace both see that result.
      mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);

    }
    catch (AlertCreationException pE)
    {
      // Rethrown as is so the generic handler below does not replace it with a second, less
      // specific exception.
      throw pE;
    }
    catch (Exception pE)
    {
    	mLTH.traceError("Exception during alert population for device: "+pID, pE);
      // Any other failure, such as NumberFormatException from parseInt or ClassCastException from
      // a non-String map value, is logged with its stack and replaced by an AlertCreationException
      // naming the device.
      throw new AlertCreationException("Could not populate alert for device: "+pID);
    }
    finally 
    {
      mLTH.exit(mResult);
    }
    return mResult;
  }

  
  /**
   * Delegates with a null attribute map; the full overload only passes that map to its entry
   * trace, so both overloads build the same alert.
   */
  public Alert populateStateChange(String pID, int pNewState, int pOldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
    throws AlertCreationException
  {
    return populateStateChange(pID, pNewState, pOldState, null, topLvlType, topLvlId, alertCat);
  }

 
  /**
   * Alerts only on changes to the IS_CACHE property of SONAS nodes; any other property change
   * returns null with no lookups. A null pNewValues makes containsKey throw, which the generic
   * catch reports as AlertCreationException, and pOldValues is only traced.
   */
  public Alert populatePropertyChange(String pID, Hashtable pOldValues, Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
    throws AlertCreationException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[]{pID, pOldValues, pNewValues});
    FabricAlert mResult = null;
    try
    {
      // only alert on cache changes
      if (pNewValues.containsKey("IS_CACHE"))
      {
    	  // check whether it's a SONAS node
    	  boolean isNas = TPCEventDBAccessor.isNasNode(pID);
          // SVC nodes have no cache conditions, so the method ends here for them.
          if (!isNas)
          {
            // cache node alerts apply only to SONAS nodes
            mLTH.traceInfo("Cache node alerts are only applicable to SONAS device.");
            return null;
          }
          
          // Now check whether we have any of the cache alert definitions and return if not
          if (!TPCEventDBAccessor.isAnyAlertDefined(new short[]{309, 310}))
          {
            // Both cache conditions are tested together because which one applies is known only
            // after the new IS_CACHE value is decoded further down.
            mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 309 + "," + 310);
            return null;
          }

          int mComputerId = -1;
          int mResourceId = -1;
          short mResourceType = -1;
          AlertDefinition mAlertDef = new AlertDefinition();
          
          int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
          int mTrapType = 116; // Update
          
          Hashtable mSnmpTable = new Hashtable();
          String mTecClass = "PEAttributeModifiedEvent";
          Hashtable mTecTable = new Hashtable();
        
          // first fill SNMP/TEC values for the node
          Hashtable bSnmpValues = new Hashtable();
          Hashtable bTecValues = new Hashtable();
          
          // The identity is always the NAS form here (node id, type 206, and DBMS type 0 below),
          // because non-NAS nodes have already returned.
          mComputerId = Integer.parseInt(TPCEventDBAccessor.getComputerIDForNodeID(pID));
          mResourceId = Integer.parseInt(pID);
          mResourceType = 206;
          
          if (!TPCEventDBAccessor.getSVCNodeData(pID, bSnmpValues, bTecValues))
          {
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
          }
          
          // 1. fill the SNMP table in the order of the varbind definitions...
          int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
          for (int i = 0; i < bVarBindOIDs.length; i++)
          {
            mSnmpTable.put(bVarBindOIDs[i], this.getPEValue(i, bSnmpValues));
          }
          
          // As in populateNew, eventType is added after the SNMP loop and so reaches only the TEC
          // table.
          String bEventType = "PEAttributeModifiedEvent";
          bSnmpValues.put("eventType", bEventType);
          bTecValues.put("eventType", bEventType);
          
          // 2. fill the TEC table in the order of the definitions...
          for (int i = 0; i < peTecSlotNames.length; i++)
          {
            String value = (String) bTecValues.get(peTecSlotNames[i]);
            if (value == null)
            {
              value = "";
            }
            mTecTable.put(peTecSlotNames[i], value);
          }
          
          // 3. fill the common attributes
          PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");
          
          String mMsgId = "";
          
          // Example: IS_CACHE 1 gives condition 309 with ALR4391I, IS_CACHE 0 gives 310 with
          // ALR4392I. Any other value returns null, discarding the tables already built above.
          int isCacheNewValue = SonasAlertingHelper.getIntValue(pNewValues, "IS_CACHE");
          short bAlertCondition;
          switch (isCacheNewValue)
          {                     
            case 0 : // Cache node went offline
                     mMsgId = "ALR4392I";
                     bAlertCondition = 310;
                     break;
            case 1 : // Cache node went online
                     mMsgId = "ALR4391I";
                     bAlertCondition = 309;
                     break;
            default: // no changes
                     return null;
          }
          
          // populate the alert
          String bDisplayName = TPCEventDBAccessor.getDisplayNameForSVCNodeID(pID);
          Object[] mMsgParms = new Object[]{ bDisplayName };
          
          mAlertDef.aldCondition = bAlertCondition;
          mAlertDef.aldProductID = 3;
          mAlertDef.aldDbmsType = 0;
          mAlertDef.aldType = 20;
          
          ArrayList<Integer> remainingAlertIDs = new ArrayList<Integer>();
          
          //find the alert Id for the subsystem on which this node is on.
          mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mComputerId), remainingAlertIDs);
          //now get alertId for relevant node
     	  ArrayList<Integer> AlertIDforNode = TPCEventDBAccessor.getAlertIDsByResourceIDOnly(mResourceType, mResourceId, bAlertCondition);
     	  // Node-level ids for the chosen condition are appended after the subsystem ids, so
     	  // definitions at both levels take part in the fallback and the cloned chain.
     	  remainingAlertIDs.addAll(AlertIDforNode);
              
          // Same fallback as in populateNew: promote a collected id when there is no primary, or
          // return null when none were found.
          if (mAlertDef.aldAlertID <= 0)
          {
            if (remainingAlertIDs.isEmpty())
            {
              mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
              return null;
            }
            mAlertDef.aldAlertID = TPCEventDBAccessor.getFirstIDFromArrayList(remainingAlertIDs);
          }

          //set the affected Hosts for the parent subsystem on which this SVC node resides.
          int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForSVCNode(pID));

          mResult = new FabricAlert(mComputerId, Integer.parseInt(pID), mResourceType, mAlertDef, mEnterprise, mTrapType,
              mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, bDisplayName, topLvlType, topLvlId, alertCat);
          mResult.setAdditionalInfo(pID, 519);

          // The chain head replaces mResult and is what the finally trace and the caller receive.
          mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
          
      } // if
    }
    catch (AlertCreationException pE)
    {
      throw pE;
    }
    catch (Exception pE)
    {
    	mLTH.traceError("Exception during alert population for device: "+pID, pE);
      throw new AlertCreationException("Could not populate alert for device: "+pID);
    }
    finally 
    {
      mLTH.exit(mResult);
    }
    // Also reached with mResult still null when IS_CACHE was absent and the if body was skipped.
    return mResult;
	}

  /**
   * Takes the old status before the new one, the reverse of populateStateChange, so callers must
   * pass the arguments in this order.
   */
  public Alert populateOperationalStatusChange(String pID, int pOldStatus, int pNewStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange", new Object[]{pID, new Integer(pOldStatus), new Integer(pNewStatus)});
    FabricAlert mResult = null;
    try 
    {
      // check whether it's a SONAS node
      boolean isNas = TPCEventDBAccessor.isNasNode(pID);
      
      // Now check whether we have any of the operational status alert definitions and return if not
      if (isNas)
      {
          // Condition 284 can be chosen below for NAS nodes, so it is part of this check as well.
          if (!TPCEventDBAccessor.isAnyAlertDefined(new short[]{287, 286, 284}))
          {
            mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 287 + "," + 286 + "," + 284);
            return null;
          }
      }
      else
      {
          // An any-of test over the three SVC conditions; the specific one is picked from
          // pNewStatus further down, so only one of them has to be defined to continue.
          if (!TPCEventDBAccessor.isAnyAlertDefined(new short[]{138, 137, 135}))
          {
            mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + 138 + "," + 137 + "," + 135);
            return null;
          }
      }

      int mComputerId = -1;
      int mResourceId = -1;
      short mResourceType = -1;

      // Same identity split as populateNew: the node itself for NAS, the parent subsystem for SVC.
      if (isNas)
      {
    	  mComputerId = Integer.parseInt(TPCEventDBAccessor.getComputerIDForNodeID(pID));
          mResourceId = Integer.parseInt(pID);
          mResourceType = 206;
      }
      else
      {
    	  mComputerId = TPCEventDBAccessor.getComputerId(1);
          mResourceId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForSVCNodeID(pID));
          mResourceType = 233;
      }
      
      AlertDefinition mAlertDef = new AlertDefinition();
      
      int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
      int mTrapType = 116; // Update
      
      Hashtable mSnmpTable = new Hashtable();
      String mTecClass = "PEOperationalStatusChangeEvent";
      Hashtable mTecTable = new Hashtable();
    
      // first fill SNMP/TEC values for the node
      Hashtable bSnmpValues = new Hashtable();
      Hashtable bTecValues = new Hashtable();
      
      if (!TPCEventDBAccessor.getSVCNodeData(pID, bSnmpValues, bTecValues))
      {
        throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
      }
      
      // 1. fill the SNMP table in the order of the varbind definitions...
      int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
      for (int i = 0; i < bVarBindOIDs.length; i++)
      {
        mSnmpTable.put(bVarBindOIDs[i], this.getPEValue(i, bSnmpValues));
      }
      
      String bEventType = "TPC_DEVICE_OPERATIONAL_CHANGE_EVENT";
      bSnmpValues.put("eventType", bEventType);
      bTecValues.put("eventType", bEventType);
      
      // 2. fill the TEC table in the order of the definitions...
      for (int i = 0; i < peTecSlotNames.length; i++)
      {
        String value = (String) bTecValues.get(peTecSlotNames[i]);
        if (value == null)
        {
          value = "";
        }
        mTecTable.put(peTecSlotNames[i], value);
      }
      
      // 3. fill the common attributes
      PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");
      
      String mMsgId = "";
      short bAlertCondition;
      // Example: new status 0 gives ALR4227I with 287 (NAS) or 138 (SVC); 2 gives ALR4226W with
      // 286 or 137; any other value, such as 1 or 5, gives ALR4224W with 284 or 135. An SVC node
      // moving to status 2 therefore raises condition 137.
      switch (pNewStatus)
      {                             
        case 0 : mMsgId = "ALR4227I";
                              bAlertCondition = isNas ? (short) 287 : (short) 138;
                              break;
        case 2 : mMsgId = "ALR4226W";
                              bAlertCondition = isNas ? (short) 286 : (short) 137;
                              break;
        default : mMsgId = "ALR4224W";
                              bAlertCondition = isNas ? (short) 284 : (short) 135;
                              break;
      }
      
      // populate the alert
      String bDisplayName = TPCEventDBAccessor.getDisplayNameForSVCNodeID(pID);
      
      // Runs after both tables hold the node data, so the status entries are added alongside it;
      // this is the only place pOldStatus reaches the alert.
      PopulatorHelper.addOperationalStatusData(mSnmpTable, mTecTable, pOldStatus, pNewStatus);
      
      Object[] mMsgParms = new Object[]{ bDisplayName };
      
      mAlertDef.aldCondition = bAlertCondition;
      mAlertDef.aldProductID = 3;
      // DBMS type follows the same rule as populateNew: 0 for NAS nodes, 1 for SVC nodes.
      if (isNas)
      {
    	  mAlertDef.aldDbmsType = 0;
      }
      else
      {
    	  mAlertDef.aldDbmsType = 1;
      }
      mAlertDef.aldType = 20;
      
      ArrayList<Integer> remainingAlertIDs = new ArrayList<Integer>();
      
      // NAS collects subsystem and node-level ids keyed by computer id; SVC uses only the
      // subsystem lookup keyed by subsystem id.
      if (isNas)
      {
    	  //find the alert Id for the subsystem on which this node is on.
    	  mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mComputerId), remainingAlertIDs);
          
          //now get alertId for relevant node
     	  ArrayList<Integer> AlertIDforNode = TPCEventDBAccessor.getAlertIDsByResourceIDOnly(mResourceType, mResourceId, bAlertCondition);
         	  
     	  remainingAlertIDs.addAll(AlertIDforNode);
      }
      else
      {
    	  mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
      }
      
      if (mAlertDef.aldAlertID <= 0)
      {
        if (remainingAlertIDs.isEmpty())
        {
          mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
          return null;
        }
        mAlertDef.aldAlertID = TPCEventDBAccessor.getFirstIDFromArrayList(remainingAlertIDs);
      }

      //set the affected Hosts for the parent subsystem on which this SVC node resides.
      int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForSVCNode(pID));

      // The display name serves as the alert label here, not the SNMP label used by populateNew.
      mResult = new FabricAlert(mComputerId, Integer.parseInt(pID), mResourceType, mAlertDef, mEnterprise, mTrapType,
              mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, bDisplayName, topLvlType, topLvlId, alertCat);
      mResult.setAdditionalInfo(pID, 519);
      
      mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);

    }
    catch (AlertCreationException pE)
    {
      throw pE;
    }
    catch (Exception pE)
    {
    	mLTH.traceError("Exception during alert population for device: "+pID, pE);
      throw new AlertCreationException("Could not populate alert for device: "+pID);
    }
    finally 
    {
      mLTH.exit(mResult);
    }
    return mResult;
  }

  /**
   * A new state of 1 means online or detected and any other value means missing; pAttributeMap is
   * only traced, never read.
   */
  public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
    throws AlertCreationException
  {
    LogTraceHelper mLTH = 
      LogTraceHelper.entry(
        this, 
        "populateStateChange", 
        new Object[]{
          pID, 
          new Integer(pNewState),
          new Integer(pOldState),
          pAttributeMap});
    FabricAlert mResult = null;
    try 
    {
      // check whether it's a SONAS node
      boolean isNas = TPCEventDBAccessor.isNasNode(pID);
    	
      // Now check whether we have the DEVICE_NORMAL / DEVICE_MISSING alert definitions and return if not
      short bAlertCondition = -1;
      short bNewAlertCondition = -1;
      if (isNas)
      {
          bAlertCondition = 284;
          bNewAlertCondition = 285;
      }
      else
      {
          bAlertCondition = 135;
          bNewAlertCondition = 136;
      }
      
      // Returns null only when neither the normal nor the missing condition is defined, since
      // which one applies depends on pNewState decided below; the trace names only the missing
      // condition.
      if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition) && !TPCEventDBAccessor.isAlertDefined(bNewAlertCondition))
      {
        mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition);
        return null;
      }

      int mComputerId = -1;
      // The subsystem id is fetched for every node, NAS included, and a null or empty result stops
      // population with null; for SVC it later becomes the resource id.
      String mSVCNode = TPCEventDBAccessor.getSubsystemIDForSVCNodeID(pID);
      if ((mSVCNode == null) || (mSVCNode.length() == 0))
      {
        mLTH.traceInfo("Device " + pID + " is not a SVC node. Skipping alert population.");
        return null;
      }
      
      int mResourceId = -1;
      short mResourceType = -1;

      if (isNas)
      {
    	  mComputerId = Integer.parseInt(TPCEventDBAccessor.getComputerIDForNodeID(pID));
    	  mResourceId = Integer.parseInt(pID);
    	  mResourceType = 206;
      }
      else
      {
    	  mComputerId = TPCEventDBAccessor.getComputerId(1);
          mResourceId = Integer.parseInt(mSVCNode);
          mResourceType = 233;
      }
      
      AlertDefinition mAlertDef = new AlertDefinition();
      
      // next fill varbind values
      int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
      Hashtable mSnmpTable = new Hashtable();
      String mTecClass = "PhysicalEntityEvent";
      Hashtable mTecTable = new Hashtable();
    
      // first fill SNMP/TEC values for the node
      Hashtable bSnmpValues = new Hashtable();
      Hashtable bTecValues = new Hashtable();
      
      if (!TPCEventDBAccessor.getSVCNodeData(pID, bSnmpValues, bTecValues))
      {
        throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
      }
      
      // 1. fill the SNMP table in the order of the varbind definitions...
      int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
      for (int i = 0; i < bVarBindOIDs.length; i++)
      {
        mSnmpTable.put(bVarBindOIDs[i], this.getPEValue(i, bSnmpValues));
      }
      
      // Example: pNewState 1 gives TPC_NORMAL_DEVICE_EVENT, HARMLESS, ALR4225I, trap 112 and
      // condition 285 or 136; pNewState 0 or any other value gives TPC_MISSING_DEVICE_EVENT,
      // CRITICAL, ALR4224W, trap 101 and condition 284 or 135.
      boolean isOnlineOrDetected = (pNewState == 1);
      String bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";
      bSnmpValues.put("eventType", bEventType);
      bTecValues.put("eventType", bEventType);
      
      // 2. fill the TEC table in the order of the definitions...
      for (int i = 0; i < peTecSlotNames.length; i++)
      {
        String value = (String) bTecValues.get(peTecSlotNames[i]);
        if (value == null)
        {
          value = "";
        }
        mTecTable.put(peTecSlotNames[i], value);
      }
      
      // 3. fill the common attributes
      String bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";
      PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);
      
      // the message id is depending on the event state 
      String mMsgId = isOnlineOrDetected ? "ALR4225I" : "ALR4224W";
      // the trap type is also depending on the event state
      int mTrapType = isOnlineOrDetected ? 112 : 101;
      // the alert condition is also dependent on the event state 
      if (isNas)
      {
          // Overwrites the value set for the definition check; bNewAlertCondition is read only by
          // that earlier check.
          bAlertCondition = isOnlineOrDetected ? (short) 285 : (short) 284;
      }
      else
      {
          bAlertCondition = isOnlineOrDetected ? (short) 136 : (short) 135;
      }
      // The SNMP label is the message parameter and alert label, with "" when the node data lacks
      // it.
      String label = (String) bSnmpValues.get("label");
      if(label == null)
      {
    	  label = "";
      }
      Object[] mMsgParms = new Object[]{ label };
      
      mAlertDef.aldCondition = bAlertCondition;
      mAlertDef.aldProductID = 3;
      if (isNas)
      {
    	  mAlertDef.aldDbmsType = 0;
      }
      else
      {
    	  mAlertDef.aldDbmsType = 1;
      }
      mAlertDef.aldType = 20;
      
      ArrayList remainingAlertIDs = new ArrayList();
      
      // Same id collection split as the other methods, now keyed by the condition chosen from
      // pNewState.
      if (isNas)
      {
    	  //find the alert Id for the subsystem on which this node is on.
    	  mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mComputerId), remainingAlertIDs);
          
          //now get alertId for relevant node
     	  ArrayList<Integer> AlertIDforNode = TPCEventDBAccessor.getAlertIDsByResourceIDOnly(mResourceType, mResourceId, bAlertCondition);
         	  
     	  remainingAlertIDs.addAll(AlertIDforNode);
      }
      else
      {
    	  mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, String.valueOf(mResourceId), remainingAlertIDs);
      }
      
      if (mAlertDef.aldAlertID <= 0)
      {
        if (remainingAlertIDs.isEmpty())
        {
          mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
          return null;
        }
        mAlertDef.aldAlertID = TPCEventDBAccessor.getFirstIDFromArrayList(remainingAlertIDs);
      }

      //set the affected Hosts for the parent subsystem on which this SVC node resides.
      int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForSVCNode(pID));

      // Built and then cloned into a chain for the collected ids, exactly as in the other populate
      // methods.
      mResult = new FabricAlert(mComputerId, Integer.parseInt(pID), mResourceType, mAlertDef, mEnterprise, mTrapType,
              mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, label, topLvlType, topLvlId, alertCat);
      mResult.setAdditionalInfo(pID, 519);
      
      mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
    }
    catch (AlertCreationException pE)
    {
      throw pE;
    }
    catch (Exception pE)
    {
    	mLTH.traceError("Exception during alert population for device: "+pID, pE);
      throw new AlertCreationException("Could not populate alert for device: "+pID);
    }
    finally 
    {
      mLTH.exit(mResult);
    }
    return mResult;
  }

  
  /**
   * Resolves the varbind value at pIndex: the name at peVarNames[pIndex] is looked up in pValues,
   * and "" is returned when it is absent so the caller's Hashtable.put never receives null. The
   * names "description" and "messageId" return the name itself rather than node data. pIndex must
   * be within peVarNames, otherwise the exception is reported by the callers as
   * AlertCreationException. Example: a name of "label" with pValues holding label=nodeA returns
   * "nodeA", and with no label entry returns "".
   */
  private String getPEValue(int pIndex, Hashtable pValues)
  {
    String peVarName = peVarNames[pIndex];
    if( peVarName.equals("description") || 
        peVarName.equals("messageId") )
    {
      return peVarName;
    }
    else
    {
      String mValue = (String) pValues.get(peVarName);
      if (mValue == null)
      {
        return "";
      }
      return mValue;
    }
  }
	
}
