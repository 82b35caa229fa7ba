/*
 * Builds hypervisor alerts from device state changes and either returns them or sends them.
 * populateStateChange does the work. New states 2, 3 and 4 go to populateHypervisorClusterAlert,
 * and any alert it returns is sent at once through the data sender proxy. Every other state builds
 * a FabricAlert for condition 181 (state 1) or 184 (any other state). Both builders follow the
 * same order: check that an alert is defined, look up the alert ID, fill SNMP and TEC tables
 * through TPCEventDBAccessor, construct the FabricAlert, then expand it into a chain over the
 * remaining alert IDs.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventHandler;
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
 * Each call builds its own tables, alert definition and ID list, so one call's results do not feed
 * into the next.
 */
public class HypervisorAlertPopulater implements IPopulator
{
   /**
    * Only logs entry with pID and returns null, so no alert is built for a new hypervisor.
    */
   public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
   {
      LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateNew", new Object[] {pID});
      
      return null;
   }
   
   /**
    * Returns null without logging, so a property change yields no alert here.
    */
   public Alert populatePropertyChange(String pID, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
   throws AlertCreationException
   {
      return null;
   }

   /**
    * Returns null without logging, so an operational status change yields no alert here.
    */
   public Alert populateOperationalStatusChange(String pID, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) 
   throws AlertCreationException
   {
      return null;
   }
   
   /**
    * Delegates with an empty HashMap as the attribute map, keeping the newState-before-oldState
    * order the overload expects.
    */
   public Alert populateStateChange(String pID, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
   throws AlertCreationException
   
   {
      return populateStateChange(pID, newState, oldState, new HashMap(), topLvlType, topLvlId, alertCat);
   }

   /**
    * pOldState and pAttributeMap are only logged, so the outcome depends on pNewState alone.
    * Returns null when no alert or alert ID is defined. Throws AlertCreationException when the
    * SNMP/TEC data cannot be filled or any other exception occurs in the try block.
    */
   public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap,
         TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
   throws AlertCreationException
   {
      LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateStateChange", new Object[] {pID, new Integer(pNewState), new Integer(pOldState), pAttributeMap});
      FabricAlert mResult = null;
      
      // states 2, 3 and 4 are cluster membership changes, sent directly
      if (pNewState == 2 || pNewState == 3 || pNewState == 4)
      {
         // This call sits before the try block, so any AlertCreationException from the cluster
         // builder reaches the caller directly.
         Alert alert = populateHypervisorClusterAlert(pID, topLvlType, topLvlId, alertCat, pNewState);
         
         // A null result means no alert, cluster relationship or alert ID was found, so nothing is
         // sent.
         if (alert != null)
         {
            String bEventType;
            // Feeds only the trace message: state 3 reads as missing, states 2 and 4 as normal.
            bEventType = pNewState == 3 ?
                  "TPC_MISSING_DEVICE_EVENT" : "TPC_NORMAL_DEVICE_EVENT";
            TPCEventHandler.getDataSenderProxy().sendAlert(alert);
            mLTH.traceInfo("Alert sent for " + bEventType + " with device = hypervisor:"+pID);
         }
         
         // mResult is still null here, so the caller gets null even when an alert was sent;
         // sending is this branch's only output.
         return mResult;
      }
            
      
      try 
      {
         // quickly check if any alert has been defined for these conditions
         if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] {181, 184}))
         {
            mLTH.traceInfo("No alert defined for deviceId="+pID + " with conditions="+181+","+184);
            return null;
         }
         
         // A non-numeric pID throws NumberFormatException, which the generic catch turns into
         // AlertCreationException. The parsed number serves as both computer ID and resource ID.
         int mComputerId = Integer.parseInt(pID);
         int mResourceId = mComputerId;
         short mResourceType = 163;
         
         // populate everything needed for the SNMP equivalent (if it is set to SNMP)
         AlertDefinition mAlertDef = new AlertDefinition();
         int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PhysicalEntityEvent";
         Hashtable mTecTable = new Hashtable();
         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();

         // getHypervisorData fills both tables by side effect. A false return aborts with
         // AlertCreationException, which the first catch rethrows unchanged.
         if (!TPCEventDBAccessor.getHypervisorData(pID, bSnmpValues, bTecValues)) 
         {
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: hypervisor" + pID);
         }

         // Pairs each varbind OID with a value by position. peVarNames must have at least as many
         // entries as physicalDeviceVarBindOIDs, or getPEValue throws and the call ends in
         // AlertCreationException.
         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         for (int i = 0; i < bVarBindOIDs.length; i++)
         {
            mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
         }

         // Only state 1 takes the normal path. For example, state 0 or 5 takes the missing path
         // with condition 184, trap type 101, severity CRITICAL and message ALR4321W.
         boolean isOnlineOrDetected = pNewState == 1;
         String bEventType;
         bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";
         // Added after mSnmpTable was filled, so the SNMP varbinds do not pick up eventType. The
         // TEC loop below runs after its own put, so a TEC slot named eventType would pick it up.
         bSnmpValues.put("eventType", bEventType);

         bTecValues.put("eventType", bEventType);
         // Copies only the slots named in peTecSlotNames, turning a missing value into an empty
         // string. A non-String value throws ClassCastException, which is caught below.
         for (int i = 0; i < peTecSlotNames.length; i++)
         {
            String value = (String) bTecValues.get(peTecSlotNames[i]);
            if (value == null)
            {
               value = "";
            }
            mTecTable.put(peTecSlotNames[i], value);
         }
         
         String bSeverity;
         bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";

         PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);
         int mTrapType;
         short bAlertCondition;
         String mMsgId;
         Object[] mMsgParms;
         if (isOnlineOrDetected)
         {
            mTrapType = 112;
            bAlertCondition = 181;
            mMsgId = "ALR4315I";
            mMsgParms = new Object[]{bSnmpValues.get("entityName")};
         }
         else
         {
            mTrapType = 101;
            bAlertCondition = 184;
            mMsgId = "ALR4321W";
            mMsgParms = new Object[]{bSnmpValues.get("entityName")};
         }
         mAlertDef.aldCondition = bAlertCondition;
         mAlertDef.aldProductID = 0;
         mAlertDef.aldType = 38;
         ArrayList remainingAlertIDs = new ArrayList();
         
         // The normal path looks up the alert ID by condition alone; the missing path also passes
         // pID. Both receive remainingAlertIDs, which is later handed to
         // generateAlertChainByCloningFirstAlert.
         if (isOnlineOrDetected)
         {
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByCondition(bAlertCondition, remainingAlertIDs);
         }
         else
         {
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDForVMWARE(bAlertCondition, pID, remainingAlertIDs);
         }        
         // Zero or below means no usable alert ID, so the method returns null. The finally block
         // still logs exit with a null result.
         if (mAlertDef.aldAlertID<=0)
         {
            mLTH.traceInfo("No alertId found for deviceId="+pID+ " with condition="+bAlertCondition);
            return null;
         }
         
         int[] mAffectedResIDs = new int[0];
         
         String mDisplayName = (String)bSnmpValues.get("entityName");
         // Top-level type and category are fixed to HYPERVISOR, and the topLvlType, topLvlId and
         // alertCat arguments are not used. The computer ID doubles as the top-level ID.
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
                                   mDisplayName,
                                   TPCEvent.AlertTopLevelType.HYPERVISOR,
                                   mComputerId,
                                   TPCEvent.AlertCat.HYPERVISOR);

   	   mResult.setAdditionalInfo(pID, 513);
         
         // Replaces mResult with the chain result, so the exit trace and the return both see the
         // chained alert.
         mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
      } 
      catch (AlertCreationException pE)
      {
         // Rethrown as is so that its specific message is not replaced by the generic one below.
         throw pE;
      }
      catch (Exception pE)
      {
         pE.printStackTrace();
         
         mLTH.traceError("Exception during alert population for device: "+pID, pE);
         throw new AlertCreationException("Could not populate alert for device: "+pID);
      }
      finally
      {
         // Runs on every exit from the try block, including the early null returns and thrown
         // exceptions, logging whatever mResult holds at that point.
         mLTH.exit(mResult);
      }
            
      return mResult;
   }
   
   /**
    * Builds a cluster membership alert for newState 2, 3 or 4 (conditions 312, 313 and 314).
    * Unlike the state path, it checks a single condition and needs a cluster ID above zero as the
    * resource ID. It also looks up the alert ID before reading SNMP/TEC data. Returns null when
    * any of these lookups finds nothing.
    */
   public Alert populateHypervisorClusterAlert(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, 
         TPCEvent.AlertCat alertCat, int newState) 
   throws AlertCreationException
   {
      LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateHypervisorClusterAlert", new Object[] {pID});
      FabricAlert mResult = null;
            
      try
      {
         short bAlertCondition = -1;
         
         // Any other newState leaves the condition at -1, which is passed as is to isAlertDefined.
         switch (newState)
         {
            case 2:
               bAlertCondition = 312;
               break;
            case 3:
               bAlertCondition = 313;
               break;
            case 4:
               bAlertCondition = 314;
               break;
            default:
         }
         
         // quickly check if any alert has been defined for this condition
         if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition))
         {
            mLTH.traceInfo("No alert defined for deviceId="+pID + " with condition="+bAlertCondition);
            return null;
         }
         
         int mComputerId = Integer.parseInt(pID);
         // The cluster ID, not the computer ID, becomes the resource ID. A value of zero or below
         // means there is no cluster link for this condition.
         int mResourceId = TPCEventDBAccessor.getHypervisorClusterId(mComputerId, bAlertCondition);
         if (mResourceId <= 0)
         {
            mLTH.traceInfo("No cluster relationship for deviceId="+pID + " with condition="+bAlertCondition);
            return null;
         }
         
         short mResourceType = 163;
         
         // populate everything needed for the SNMP equivalent (if it is set to SNMP)
         AlertDefinition mAlertDef = new AlertDefinition();
         mAlertDef.aldCondition = bAlertCondition;
         mAlertDef.aldProductID = 0;
         mAlertDef.aldType = 38;
         ArrayList remainingAlertIDs = new ArrayList();
         
         mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByCondition(bAlertCondition, remainingAlertIDs);
         if (mAlertDef.aldAlertID<=0)
         {
            mLTH.traceInfo("No alertId found for deviceId="+pID+ " with condition="+bAlertCondition);
            return null;
         }
         
         int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;
         int mTrapType = 104;
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PhysicalEntityEvent";
         Hashtable mTecTable = new Hashtable();
         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();

         // Fills both tables and returns the name used in the messages. A null return aborts with
         // AlertCreationException.
         String hypervisorName = TPCEventDBAccessor.getHypervisorClusterData(pID, bSnmpValues, bTecValues, bAlertCondition); 
         if (hypervisorName == null) 
         {
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: hypervisor" + pID);
         }

         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         for (int i = 0; i < bVarBindOIDs.length; i++)
         {
            mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
         }

         String bEventType;
         // Example: newState 3 gives TPC_MISSING_DEVICE_EVENT, severity CRITICAL, trap type 101
         // and ALR4548W. States 2 and 4 give the normal event type, HARMLESS and trap type 112.
         bEventType = newState == 3 ? "TPC_MISSING_DEVICE_EVENT" 
               : "TPC_NORMAL_DEVICE_EVENT";
         bSnmpValues.put("eventType", bEventType);

         bTecValues.put("eventType", bEventType);
         for (int i = 0; i < peTecSlotNames.length; i++)
         {
            String value = (String) bTecValues.get(peTecSlotNames[i]);
            if (value == null)
            {
               value = "";
            }
            mTecTable.put(peTecSlotNames[i], value);
         }
         
         String bSeverity;
         bSeverity = newState == 3 ? "CRITICAL"
               : "HARMLESS";

         PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);
         String mMsgId;
         Object[] mMsgParms;
         // bAlertCondition is set again to the value the switch chose, and mAlertDef already holds
         // it, so these branches change only the trap type and message.
         if (newState == 2)
         {
            mTrapType = 112;
            bAlertCondition = 312;
            mMsgId = "ALR4547I";
            mMsgParms = new Object[]{bSnmpValues.get("entityName"), hypervisorName};
         }
         else if (newState == 3)
         {
            mTrapType = 101;
            bAlertCondition = 313;
            mMsgId = "ALR4548W";
            mMsgParms = new Object[]{bSnmpValues.get("entityName"), hypervisorName};
         }
         else
         {
            // Only state 4 reads the prior cluster name. Its message puts hypervisorName first,
            // the prior cluster name second and the entity name last, while the other two messages
            // put the entity name first.
            String oldClusterName = TPCEventDBAccessor.getPriorClusterName(mComputerId);
            
            mTrapType = 112;
            bAlertCondition = 314;
            mMsgId = "ALR4551I";
            mMsgParms = new Object[]{hypervisorName, oldClusterName, bSnmpValues.get("entityName")};
         }
            
         int[] mAffectedResIDs = new int[0];
         
         String mDisplayName = (String)bSnmpValues.get("entityName");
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
                                   mDisplayName,
                                   TPCEvent.AlertTopLevelType.HYPERVISOR,
                                   mComputerId,
                                   TPCEvent.AlertCat.HYPERVISOR);

   	   mResult.setAdditionalInfo(pID, 513);
 
         // The chain uses the IDs that getAlertIDByCondition placed in remainingAlertIDs above.
         mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
      } 
      catch (AlertCreationException pE)
      {
         throw pE;
      }
      catch (Exception pE)
      {
         pE.printStackTrace();
         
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
    * Returns the literal names description and messageId themselves; any other name gets its entry
    * in pValues, or an empty string when absent. A non-String entry throws ClassCastException.
    */
   private String getPEValue(int pIndex, Hashtable pValues) {
      String peVarName = peVarNames[pIndex];

      if (peVarName.equals("description") || peVarName.equals("messageId"))
      {
         return peVarName;
      }
      else
      {
         String mValue = (String)pValues.get(peVarName);

         if (mValue != null)
         {
            return mValue;
         }
         else
         {
            return ""; //if not passed just return empty string
         }
      }
   }      
}
