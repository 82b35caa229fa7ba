/*
 * Builds FabricAlert objects for virtual machine events through the IPopulator callbacks.
 * populateNew and both populateStateChange methods follow the same sequence. They check that an
 * alert is defined, look up the hosting computer id and the VM's SNMP and TEC values through
 * TPCEventDBAccessor, and map those values into SNMP variable bindings via getPEValue and into TEC
 * slots. They then resolve the alert id, construct the alert with the hypervisor as top level, and
 * chain clones for further matching alert ids. Property and operational status changes always
 * yield null, and no state is kept between calls.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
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

public class VMAlertPopulator implements IPopulator
{
    /**
     * Returns a new alert for a new VirtualMachine event, filled with TEC and SNMP data.
     * Returns null if no matching alert is defined.
     */
    
    public Alert populateNew(String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
    {
        // The entry trace is paired with mLTH.exit in the finally block, which also runs on the
        // early null returns, so those are logged with a null result.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[] { pID });
        FabricAlert mResult = null;
        try
        {
            // The condition is checked before any other lookup, so a VM with no configured alert
            // yields null after a single accessor call instead of an exception.
            short bAlertCondition = 182;
            if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition))
            {
                mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition);
                return null;
            }

            // Both ids come from pID: the computer id is looked up first, then pID must parse as
            // an int. A non-numeric pID throws NumberFormatException, which the generic catch
            // turns into AlertCreationException.
            int mComputerId = TPCEventDBAccessor.getVirtualMachineComputerId(pID);
            int mResourceId = Integer.parseInt(pID);
            short mResourceType = 172;

            // fill alert definition structure
            AlertDefinition mAlertDef = new AlertDefinition();

            mAlertDef.aldCondition = bAlertCondition;
            mAlertDef.aldProductID = 0;
            mAlertDef.aldType = 38;
            ArrayList remainingAlertIDs = new ArrayList();
            // remainingAlertIDs starts empty and is passed along with the condition and computer
            // id. The returned id becomes the primary alert's id, and the same list is later
            // handed to the chaining call.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDForVMWARE(bAlertCondition, Integer.toString(mComputerId), remainingAlertIDs);
            // An id of zero or below means no alert matches this computer, so null is returned
            // even though isAlertDefined passed.
            if (mAlertDef.aldAlertID <= 0)
            {
                mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
                return null;
            }

            int mEnterprise[] = MIBConstants.BTAphysicalEntityEvent;
            int mTrapType = 104;
            Hashtable mSnmpTable = new Hashtable();
            
            String mTecClass = "PhysicalEntityEvent";
            Hashtable mTecTable = new Hashtable();
            
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            // A false return is a hard failure: it is thrown as AlertCreationException and passes
            // unchanged through the first catch.
            if ( !TPCEventDBAccessor.getVirtualMachineData(pID, bSnmpValues, bTecValues) )
            {
                throw new AlertCreationException("Failed to fill SNMP/TEC data for device: vm" + pID);
            }
            
            // fill in entity MIB variable bindings
            int bVarBindOIDs[][] = MIBConstants.physicalDeviceVarBindOIDs;
            for (int i = 0; i < bVarBindOIDs.length; i++)
            {
                // bVarBindOIDs and peVarNames are read at the same index, so they must line up:
                // the OID at position i is bound to the value of the variable named at position i.
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }

            // mark the event type in both SNMP and TEC values
            String bEventType = "TPC_NEW_DEVICE_EVENT";
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);
            
            // fill TEC slots from hashtable
            for (int i = 0; i < peTecSlotNames.length; i++)
            {
                // A slot missing from bTecValues becomes an empty string, so every name in
                // peTecSlotNames appears in mTecTable; the guard also matters because
                // Hashtable.put throws on null values.
                String value = (String) bTecValues.get(peTecSlotNames[i]);
                if (value == null) value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }
            // add some common attributes
            PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");
            
            String mVirtualMachineDisplayName = (String) bSnmpValues.get("entityName");
            String mHypervisorDisplayName = TPCEventDBAccessor.getHypervisorName(Integer.toString(mComputerId));
            String mMsgId = "ALR4316I";
            Object[] mMsgParms = { mVirtualMachineDisplayName,  mHypervisorDisplayName};
            int[] mAffectedResIDs = new int[] {};

            // VirtualMachine should be a direct child.  Hypervisor is nearest ancestor.  VirtualMachine hosted by Hypervisor.
            mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, mVirtualMachineDisplayName, TPCEvent.AlertTopLevelType.HYPERVISOR, mComputerId, TPCEvent.AlertCat.HYPERVISOR);

            mResult.setAdditionalInfo(pID, 521);

            // clone this alert for the remaining matching alert IDs
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
        }
        catch (AlertCreationException pE)
        {
            // Rethrown as is, so the broader catch below does not replace an already specific
            // AlertCreationException with a generic message.
            throw pE;
        }
        catch (Exception pE)
        {
            pE.printStackTrace();
            mLTH.traceError("Exception during alert population for device: " + pID, pE);
            // Any other exception, such as a parse error or an out-of-range peVarNames index, is
            // logged and converted, so callers see only AlertCreationException.
            throw new AlertCreationException("Could not populate alert for device: " + pID);
        }
        finally
        {
            mLTH.exit(mResult);
        }
        return mResult;
    }

    /**
     * There is no Alert type for Virtual Machine which can report a property change
     */
    public Alert populatePropertyChange(String pID, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException
    {
        return null;
    }

    /**
     * There is no Alert type for Virtual Machine which can report a change of operational status.
     */
    public Alert populateOperationalStatusChange(String pID, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException
    {
        return null;
    }

    /**
     * Returns a new alert for a virtualMachine state change event.
     */
    public Alert populateStateChange(String pID, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException
    {
        // Delegates with an empty attribute map; all behaviour lives in the seven-argument
        // overload.
        return populateStateChange(pID, newState, oldState, new HashMap(), topLvlType, topLvlId, alertCat);
    }

    /**
     * Chooses between online and missing variants from pNewState alone. pNewState 1 gives
     * condition 182, trap 112, message ALR4316I and severity HARMLESS. Any other value, for
     * example 0, gives condition 183, trap 101, ALR4317W and CRITICAL.
     */
    public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange",
                new Object[] { pID, new Integer(pNewState), new Integer(pOldState), pAttributeMap });
        FabricAlert mResult = null;
        try
        {
            short bAlertConditionOnline = 182;
            short bAlertConditionMissing = 183;
            
            // This passes if either condition has a definition, but the specific condition is
            // chosen only later. The id lookup below can therefore still find nothing and return
            // null.
            if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] {bAlertConditionOnline, bAlertConditionMissing}))
            {
                mLTH.traceInfo("No alert defined for deviceId=" + pID + " with conditions=" + bAlertConditionOnline + "," + bAlertConditionMissing);
                return null;
            }
            
            int mComputerId = TPCEventDBAccessor.getVirtualMachineComputerId(pID);
            int mResourceId = Integer.parseInt(pID);
            short mResourceType = 172;

            // fill alert definition structure
            AlertDefinition mAlertDef = new AlertDefinition();
                        
            int mEnterprise[] = MIBConstants.BTAphysicalEntityEvent;
            // Left unassigned here; both branches of the isOnlineOrDetected test set it before the
            // constructor uses it, which Java's definite assignment check enforces.
            int mTrapType;
            Hashtable mSnmpTable = new Hashtable();

            String mTecClass = "PhysicalEntityEvent";
            Hashtable mTecTable = new Hashtable();

            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            if ( !TPCEventDBAccessor.getVirtualMachineData(pID, bSnmpValues, bTecValues) )
            {
                throw new AlertCreationException("Failed to fill SNMP/TEC data for device: vm" + pID);
            }

            // fill in entity MIB variable bindings
            int bVarBindOIDs[][] = MIBConstants.physicalDeviceVarBindOIDs;
            for (int i = 0; i < bVarBindOIDs.length; i++)
            {
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }
            
            // state 1 means online or detected; anything else is treated as missing
            boolean isOnlineOrDetected = (pNewState == 1);
            String bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT"; 
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);
            
            // fill TEC slots from hashtable
            for (int i = 0; i < peTecSlotNames.length; i++)
            {
                String value = (String) bTecValues.get(peTecSlotNames[i]);
                if (value == null) value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }
            // add some common attributes
            String bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";
            PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);
            
            String mVirtualMachineDisplayName = (String) bSnmpValues.get("entityName");
            String mHypervisorDisplayName = TPCEventDBAccessor.getHypervisorName(Integer.toString(mComputerId));
            String mMsgId;
            Object[] mMsgParms; 
            int[] mAffectedResIDs;
            short bAlertCondition;

            if( isOnlineOrDetected )
            {
                // use Online parameters
                mTrapType = 112;
                
                bAlertCondition = bAlertConditionOnline;
                mMsgId = "ALR4316I";
                mMsgParms = new Object[] { mVirtualMachineDisplayName, mHypervisorDisplayName };
            }
            else
            {
                // use Missing parameters
                mTrapType = 101;

                bAlertCondition = bAlertConditionMissing;
                mMsgId = "ALR4317W";
                mMsgParms = new Object[] { mVirtualMachineDisplayName, mHypervisorDisplayName };
            }
            
            mAlertDef.aldCondition = bAlertCondition;
            mAlertDef.aldProductID = 0;
            mAlertDef.aldType = 38;
            ArrayList remainingAlertIDs = new ArrayList();
            // Unlike populateNew, the alert id is resolved only after the condition is chosen,
            // because the lookup is keyed on that condition.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDForVMWARE(bAlertCondition, Integer.toString(mComputerId), remainingAlertIDs);
            if (mAlertDef.aldAlertID <= 0)
            {
                mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
                return null;
            }
            // Both variants pass an empty affected-resource list to the constructor.
            mAffectedResIDs = new int[] {};

            // VirtualMachine should be a direct child.  Hypervisor is nearest ancestor.  VirtualMachine hosted by Hypervisor.
            mResult = new FabricAlert(mComputerId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType,
                    mSnmpTable, mTecClass, mTecTable, mMsgId, mMsgParms, mAffectedResIDs, mVirtualMachineDisplayName, TPCEvent.AlertTopLevelType.HYPERVISOR, mComputerId, TPCEvent.AlertCat.HYPERVISOR);

            // Same additional info as in populateNew, keyed on the raw pID.
            mResult.setAdditionalInfo(pID, 521);

            // clone this alert for the remaining matching alert IDs
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
        }
        catch (AlertCreationException pE)
        {
            throw pE;
        }
        catch (Exception pE)
        {
            pE.printStackTrace();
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
     * Returns the value for binding pIndex. The names description and messageId are returned
     * literally as their own value instead of being looked up, and any other name absent from
     * pValues maps to an empty string, so a found name never yields null.
     */
    private String getPEValue(int pIndex, Hashtable pValues)
    {
        // A pIndex past the end of peVarNames throws ArrayIndexOutOfBoundsException, which the
        // callers' generic catch converts to AlertCreationException.
        String peVarName = peVarNames[pIndex];
        if (peVarName.equals("description") || peVarName.equals("messageId"))
        {
            return peVarName;
        }

        String mValue = (String) pValues.get(peVarName);
        return mValue != null ? mValue : "";
    }

}
