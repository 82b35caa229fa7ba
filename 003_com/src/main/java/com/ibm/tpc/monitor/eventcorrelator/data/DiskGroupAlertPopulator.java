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
 * Class to create alerts for disk groups.
 * All population aspects are implemented here.
 */
public class DiskGroupAlertPopulator implements IPopulator
{
   //disk group width change AlertCondition
   private final static short DISKGROUP_WIDTH_CHANGE     = 339;
   //disk group status change AlertCondition
   private final static short DISKGROUP_STATUS_CHANGE    = 339;
   //disk group discovered AlertCondition
   private final static short DISKGROUP_DISCOVERED       = 339;

   /**
    * Method to create an alert for a newly discovered disk group.
    * TEC Event ID: "ALR4295I"
    * @param pID DiskGroup ID
    * @throws AlertCreationException for any failed alert creation for this device ID 
    * @return Fully initialized Alert
    */
   public Alert populateNew(String pID,
                            TPCEvent.AlertTopLevelType topLvlType,
                            int topLvlId,
                            TPCEvent.AlertCat alertCat)
                                   throws AlertCreationException
   {
      // Tracing entry is paired with the exit in the finally block, so every path, including the
      // early null returns, is traced on exit.
      final LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateNew",new Object[]{pID});
      FabricAlert mResult = null;
      try
      {
         //create empty alert by filling the SNMP/TEC stuff and AlertDefinition
         //into the Alert object
         short bAlertCondition = DISKGROUP_DISCOVERED;
         // With no alert defined for this condition there is nothing to populate, so the method
         // returns null instead of throwing.
         if ( !TPCEventDBAccessor.isAlertDefined(bAlertCondition) )
         {
            mLTH.traceInfo("No alert defined for deviceId="+pID+
                           " with condition="+bAlertCondition);
            return null;
         }

         //that IDs are needed for the Alert generation
         int mComputerId= TPCEventDBAccessor.getComputerId(1);         
         // The resource ID is the subsystem that owns the disk group, not the disk group itself; a
         // non-numeric subsystem ID raises NumberFormatException, which is turned into an
         // AlertCreationException below.
         int mResourceId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForDiskGroupID(pID));
         short mResourceType = 78;
         AlertDefinition mAlertDef = new AlertDefinition();         

         mAlertDef.aldCondition = bAlertCondition;  
         mAlertDef.aldProductID = 3;
         mAlertDef.aldDbmsType = 1;
         mAlertDef.aldType     = 20;
         //query for real alertId
         ArrayList remainingAlertIDs = new ArrayList();
         // Fills remainingAlertIDs as a side effect; those IDs are later used to clone this alert
         // into a chain.
         mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(
                                              bAlertCondition,
                                              String.valueOf(mResourceId),
                                              remainingAlertIDs);
         // A non-positive ID means no alert applies to this subsystem, which is reported as null,
         // not as an error.
         if ( mAlertDef.aldAlertID<=0 )
         {
            //no alert defined
            mLTH.traceInfo("No alertId found for deviceId="+pID+
                           " with condition="+bAlertCondition);
            return null;
         }

         // for TEC stuff
         int[] mEnterprise  = MIBConstants.BTAphysicalEntityEvent;
         int mTrapType = 104;
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PhysicalEntityEvent";
         Hashtable mTecTable = new Hashtable();

         // dynamic data from SAN db

         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();

         // The data tables are filled in place; a false result is fatal for this device.
         if(!(TPCEventDBAccessor.getDiskGroupData(pID, bSnmpValues, bTecValues)))
         {
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
         }

         //set SNMP stuff
         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         // The SNMP table is keyed by OID arrays, one entry per entry of
         // physicalDeviceVarBindOIDs, with the value taken from the variable name at the same
         // index, so the OID list and peVarNames must stay aligned.
         for (int i=0; i<bVarBindOIDs.length; i++)
         {
            mSnmpTable.put(bVarBindOIDs[i],getPEValue(i, bSnmpValues));
         }          

         //set TEC stuff except for disk group specific attributes ...
         String bEventType = "TPC_NEW_DEVICE_EVENT";
         //in any case overwrite EventType data
         bSnmpValues.put("eventType",bEventType);
         // The event type is written after the SNMP table is built, so only the TEC slots below
         // see the overwritten value.
         bTecValues.put("eventType",bEventType);
         //..that is not available in the given data table
         for (int i=0; i<peTecSlotNames.length; i++)
         {
            String value = (String)bTecValues.get(peTecSlotNames[i]);
            //take care of null value
            if ( value==null )
            {
               // Missing slots become empty strings so every TEC slot is always present in the
               // table.
               value = "";               
            }
            mTecTable.put(peTecSlotNames[i],value);
         }
         PopulatorHelper.addCommonTecAttributes(mTecTable,
                                                "HARMLESS");

         //Create new alert out of found and collected information
         String mMsgId = "ALR4295I";
         // The subsystem ID is looked up a second time here, as a string, for the display name.
         String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(
                                           TPCEventDBAccessor.getSubsystemIDForDiskGroupID(pID));
         String bDisplayName = TPCEventDBAccessor.getDisplayNameForDiskGroupID(pID);
         //msg parms: disk group name, subsystemDisplayName
         Object[] mMsgParms = {bDisplayName,bSubsystemDisplayName};        
         int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDiskGroup(pID));

         mResult = new FabricAlert(mComputerId, mResourceId,
                                   mResourceType, mAlertDef,
                                   mEnterprise, mTrapType,
                                   mSnmpTable,
                                   mTecClass, mTecTable,
                                   mMsgId, mMsgParms,
                                   mAffectedResIDs );
         // The disk group ID is attached to the alert together with the fixed code 507.
         mResult.setAdditionalInfo(pID,
                                   507);
         //do not forget to clone the first alert to the remaining ones
         mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(
                                                   mResult,
                                                   remainingAlertIDs);
      }
      catch(AlertCreationException pE)
      {
         // Already the expected type, so it is passed on unwrapped rather than re-wrapped below.
         throw pE;
      }
      catch(Exception pE)
      {
         mLTH.traceError("Exception during alert population for device: "+pID,pE);
         // Any other failure is traced with its cause and reported as an AlertCreationException
         // without that cause attached.
         throw new AlertCreationException("Could not populate alert for device: "+pID);
      }
      finally
      {
         // Runs before the return below, so a null result is traced on failure and on early exits.
         mLTH.exit(mResult);
      }                 
      return mResult;
   }                                    
                                    
   /**
    * Method creates an alert for a state change of a disk group.
    * Trap IDs: 112 if the new state is online,
    *           101 otherwise
    * @param pID DiskGroup ID
    * @param pNewState new device state
    * @param pOldState old device state
    * @throws AlertCreationException for any failed alert creation for this device ID            
    * @return Fully initialized Alert
    */
   public Alert populateStateChange(String pID, int pNewState, int pOldState,
                                    TPCEvent.AlertTopLevelType topLvlType,
                                    int topLvlId,
                                    TPCEvent.AlertCat alertCat)   
                                       throws AlertCreationException
   {
      // Delegates with no attribute map.
      return populateStateChange(pID, pNewState, pOldState, null,
                                 topLvlType, topLvlId, alertCat);  
   }
   
   /**
    * Method creates an alert for a state change of a disk group.
    * @param pID      String
    * @param pNewState     int
    * @param pOldState     int
    * @param pAttributeMap HashMap
    * @return Alert
    */
   public Alert populateStateChange( String pID, int pNewState, int pOldState, HashMap pAttributeMap,
                                       TPCEvent.AlertTopLevelType topLvlType,
                                       int topLvlId,
                                       TPCEvent.AlertCat alertCat)   
                                           throws AlertCreationException
   {
      final LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateStateChange",
                                  new Object[]{pID,new Integer(pNewState),
                                 new Integer(pOldState), pAttributeMap});
      FabricAlert mResult = null;
      try
      {
         //create empty alert by filling the SNMP/TEC stuff and AlertDefinition
         //into the Alert object
         short bAlertCondition = DISKGROUP_STATUS_CHANGE;
         // Unlike populateNew, this checks through isAnyAlertDefined with a one-element array.
         if ( !TPCEventDBAccessor.isAnyAlertDefined(new short[]{bAlertCondition}) )
         {
            mLTH.traceInfo("No alert defined for deviceId="+pID+
                           " with condition="+bAlertCondition);
            return null;
         }

         //that IDs are needed for the Alert generation
         int mComputerId= TPCEventDBAccessor.getComputerId(1);         
         int mResourceId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForDiskGroupID(pID));
         short mResourceType = 78;
         AlertDefinition mAlertDef = new AlertDefinition();

         // for TEC stuff
         int[] mEnterprise  = MIBConstants.BTAphysicalEntityEvent;
         // Assigned only after the TEC attributes are built, from the new state.
         int mTrapType ; //see below
         Hashtable mSnmpTable = new Hashtable();
         String mTecClass = "PhysicalEntityEvent";
         Hashtable mTecTable = new Hashtable();

         // dynamic data from SAN db
         Hashtable bSnmpValues = new Hashtable();
         Hashtable bTecValues = new Hashtable();

         if(!(TPCEventDBAccessor.getDiskGroupData(pID, bSnmpValues, bTecValues)))
         {
            throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
         }

         //set SNMP stuff
         int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
         for (int i=0; i<bVarBindOIDs.length; i++)
         {
            mSnmpTable.put(bVarBindOIDs[i],getPEValue(i, bSnmpValues));
         }          

                                        
         //set TEC stuff except for disk group specific attributes ...
         String bEventType = (pNewState==1)
                 ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";
         //in any case overwrite EventType data
         bSnmpValues.put("eventType",bEventType);
         bTecValues.put("eventType",bEventType);
         //..that is not available in the given data table
         for (int i=0; i<peTecSlotNames.length; i++)
         {
            String value = (String)bTecValues.get(peTecSlotNames[i]);
            //take care of null value
            if ( value==null )
            {
               value = "";               
            }
            mTecTable.put(peTecSlotNames[i],value);
         }

         // Severity follows the same rule: 1 gives HARMLESS, anything else gives CRITICAL.
         String bSeverity = (pNewState == 1)
                 ? "HARMLESS" : "CRITICAL";
                 
         PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);                                                    

         //trap type depends on new state
         mTrapType = (pNewState == 1)?
                     112 : 101;
        
         //Create new alert out of found and collected information
         String mMsgId = "ALR4296W";
         String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(
                                           TPCEventDBAccessor.getSubsystemIDForDiskGroupID(pID));
         String bDisplayName = TPCEventDBAccessor.getDisplayNameForDiskGroupID(pID);
         // The old and new states are passed as decimal strings, for example 1 and 0.
         Object[] mMsgParms = {bDisplayName,bSubsystemDisplayName,
                               String.valueOf(pOldState),String.valueOf(pNewState)};
      
         // Here the alert definition is filled late, after the message data, but the same alert ID
         // check still applies before the alert is built.
         mAlertDef.aldCondition = bAlertCondition;  
         mAlertDef.aldProductID = 3;
         mAlertDef.aldDbmsType = 1;
         mAlertDef.aldType     = 20;
         //query for real alertId
         ArrayList remainingAlertIDs = new ArrayList();
         mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(
                                              bAlertCondition,
                                              String.valueOf(mResourceId),
                                              remainingAlertIDs);
         if ( mAlertDef.aldAlertID<=0 )
         {
            //no alert defined
            mLTH.traceInfo("No alertId found for deviceId="+pID+
                           " with condition="+bAlertCondition);
            return null;
         }
   
         int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDiskGroup(pID));
         mResult = new FabricAlert(mComputerId, mResourceId,
                                   mResourceType, mAlertDef,
                                   mEnterprise, mTrapType,
                                   mSnmpTable,
                                   mTecClass, mTecTable,
                                   mMsgId, mMsgParms,
                                   mAffectedResIDs );
         mResult.setAdditionalInfo(pID,
                                   507);
         //do not forget to clone the first alert to the remaining ones
         mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(
                                                   mResult,
                                                   remainingAlertIDs);
      }
      catch(AlertCreationException pE)
     {
         throw pE;
     }
     catch(Exception pE)
     {
         mLTH.traceError("Exception during alert population for device: "+pID,pE);
         throw new AlertCreationException("Could not populate alert for device: "+pID);
     }
     finally
     {
         mLTH.exit(mResult);
     }
     return mResult;
   }                                 
      
    /**
     * Method to create an alert for a disk group property change.
     * Only the width property is covered.
     * @param pID Device ID
     * @param pOldValues Hashtable with old values
     * @param pNewValues Hashtable with new values
     * @throws AlertCreationException for any failed alert creation for this device ID
     * @return Fully initialized Alert
     */    
    public Alert populatePropertyChange(String pID, Hashtable pOldValues,
                                        Hashtable pNewValues,
                                        TPCEvent.AlertTopLevelType topLvlType,
                                        int topLvlId,
                                        TPCEvent.AlertCat alertCat)                                        
                                           throws AlertCreationException
    {
         final LogTraceHelper mLTH = LogTraceHelper.entry(this,"populatePropertyChange",
                                     new Object[]{pID,pOldValues,pNewValues});
         FabricAlert mResult = null;
         try
         {
            //create empty alert by filling the SNMP/TEC stuff and AlertDefinition
            //into the Alert object
            short bAlertCondition = DISKGROUP_STATUS_CHANGE;
            if ( !TPCEventDBAccessor.isAnyAlertDefined(new short[]{bAlertCondition}) )
            {
               mLTH.traceInfo("No alert defined for deviceId="+pID+
                              " with condition="+bAlertCondition);
               return null;
            }
            
            //that IDs are needed for the Alert generation
            int mComputerId= TPCEventDBAccessor.getComputerId(1);         
            int mResourceId = Integer.parseInt(TPCEventDBAccessor.getSubsystemIDForDiskGroupID(pID));
            short mResourceType = 78;
            AlertDefinition mAlertDef = new AlertDefinition();
   
            // for TEC stuff
            int[] mEnterprise  = MIBConstants.BTAphysicalEntityEvent;
            int mTrapType = 102;
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PEAttributeModifiedEvent";
            Hashtable mTecTable = new Hashtable();
   
            // dynamic data from SAN db
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
   
            if(!(TPCEventDBAccessor.getDiskGroupData(pID, bSnmpValues, bTecValues)))
            {
               throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
            }
   
            //set SNMP stuff
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
            for (int i=0; i<bVarBindOIDs.length; i++)
            {
               mSnmpTable.put(bVarBindOIDs[i],getPEValue(i, bSnmpValues));
            }          
   
            //set TEC stuff except for disk group specific attributes ..

            String bEventType = "TPC_PROPERTY_CHANGE_EVENT";
            //in any case overwrite EventType data
            bSnmpValues.put("eventType",bEventType);
            bTecValues.put("eventType",bEventType);
            //..that is not available in the given data table
            for (int i=0; i<peTecSlotNames.length; i++)
            {
               String value = (String)bTecValues.get(peTecSlotNames[i]);
               //take care of null value
               if ( value==null )
               {
                  value = "";               
               }
               mTecTable.put(peTecSlotNames[i],value);
            }                
            PopulatorHelper.addCommonTecAttributes(mTecTable, "MINOR");
                                                                    
            String bParameterName =null, bOldValue= null, bNewValue=null;
            //Create new alert out of found and collected information
            String mMsgId ; //see below
            String bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(
                                              TPCEventDBAccessor.getSubsystemIDForDiskGroupID(pID));
            String bDisplayName = TPCEventDBAccessor.getDisplayNameForDiskGroupID(pID);

            // Only WIDTH is handled: if either table lacks the key, population fails with an
            // exception instead of returning null.
            if ( !pOldValues.containsKey("WIDTH") ||
                 !pNewValues.containsKey("WIDTH") )
            {
               // property cannot be covered
               throw new AlertCreationException("No alert population done for uncovered properties for device: "+pID);
            }
            // disk group width
            bAlertCondition = DISKGROUP_WIDTH_CHANGE;    
            bParameterName = "WIDTH";
            // A key that is present but mapped to null becomes an empty string.
            bOldValue = ( pOldValues.get(bParameterName)==null )?
                        "" : pOldValues.get(bParameterName).toString();
            bNewValue = ( pNewValues.get(bParameterName)==null )?
                        "" : pNewValues.get(bParameterName).toString();                    
            mMsgId = "ALR4297W";
            // The parameter order differs from the other messages: old value, new value, disk
            // group name, subsystem name.
            Object[] mMsgParms = {bOldValue, bNewValue, bDisplayName, bSubsystemDisplayName};
            // Adds the changed attribute to both the SNMP and the TEC tables.
            PopulatorHelper.addAttributeData(mSnmpTable,mTecTable,bParameterName,
                                             bOldValue,bNewValue);
         //ok in general a property can be covered
         //now set common stuff

         mAlertDef.aldCondition = bAlertCondition;  
         mAlertDef.aldProductID = 3;
         mAlertDef.aldDbmsType = 1;
         mAlertDef.aldType     = 20;

         //query for real alertId
         ArrayList remainingAlertIDs = new ArrayList();
         mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(
                                              bAlertCondition,
                                              String.valueOf(mResourceId),
                                              remainingAlertIDs);
         if ( mAlertDef.aldAlertID<=0 )
         {
            //no alert defined
            mLTH.traceInfo("No alertId found for deviceId="+pID+
                           " with condition="+bAlertCondition);
            return null;
         }

         int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDiskGroup(pID));
         mResult = new FabricAlert(mComputerId, mResourceId,
                                   mResourceType, mAlertDef,
                                   mEnterprise, mTrapType,
                                   mSnmpTable,
                                   mTecClass, mTecTable,
                                   mMsgId, mMsgParms,
                                   mAffectedResIDs );

         mResult.setAdditionalInfo(pID,
                                  507);
         //do not forget to clone the first alert to the remaining ones
         mResult = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(
                                                   mResult,
                                                   remainingAlertIDs);
         }
         catch(AlertCreationException pE)
        {
            throw pE;
        }
        catch(Exception pE)
        {
            mLTH.traceError("Exception during alert population for device: "+pID,pE);
            throw new AlertCreationException("Could not populate alert for device: "+pID);
        }
        finally
        {
            mLTH.exit(mResult);
        }
        return mResult;
    }
   
    /**
     * Operational status changes create no alert for disk groups,
     * so this method just returns null.
     * @param pID Device ID
     * @param pOldStatus old status
     * @param pNewStatus new status
     * @throws AlertCreationException for any failed alert creation for this device ID
     * @return null
     */
    public Alert populateOperationalStatusChange(String pID, int pOldStatus,int pNewStatus,
                                                 TPCEvent.AlertTopLevelType topLvlType,
                                                 int topLvlId,
                                                 TPCEvent.AlertCat alertCat)
                                                     throws AlertCreationException
    {
        //ignore those states completely
        final LogTraceHelper mLTH = LogTraceHelper.entry(this,"populateOperationalStatusChange",
                                    new Object[]{pID,new Integer(pOldStatus),new Integer(pNewStatus)});
        // Always null: operational status changes never produce a disk group alert, and the exit
        // is still traced.
        FabricAlert mResult = null;
        mLTH.exit(mResult);
        return mResult;       
    }          

    /**
     * Returns the value of the physical entity variable at the given index.
     * For the description and message id variables the variable name itself is returned.
     * @param pIndex index into the variable names
     * @param pValues values to look up
     * @return the value, or an empty string if none is found
     */
    private String getPEValue(int pIndex,Hashtable pValues)
    {
        // pIndex must be a valid index into peVarNames, which has to be at least as long as the
        // OID list.
        String peVarName = peVarNames[pIndex];
        // For these two names the name itself is used as the value and the input table is not
        // consulted.
        if ( peVarName.equals("description") ||
             peVarName.equals("messageId") )
        {
             //just use the variable name
             return peVarName;
         }              
         //look up value in input values
         String mValue = (String)pValues.get(peVarName);
         // An absent value becomes an empty string, so SNMP values are never null.
         return (mValue!=null)? mValue : "";        
    }
}
