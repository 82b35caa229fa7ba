/*
 * Builds data path alerts from a data path ID. populateNew handles a newly found path and
 * populateStateChange handles a path that is no longer online. Both follow the same steps: check
 * that an alert condition is defined, get SNMP and TEC values from TPCEventDBAccessor or from a
 * caller's map, map them onto var-bind OIDs and TEC slots, resolve display names, then look up
 * alert IDs. Each alert ID found yields a FabricAlert, either the first one or a clone of it. The
 * volume, subsystem and initiator port IDs are kept in fields that each call resets and fills, so
 * one instance holds the values of only its latest call.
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
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.MIBConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This implements {@link IPopulator} for data path alerts.
 * It relies on {@link TPCEventDBAccessor} to obtain the data
 * used to feed the alert.
 *
 */
public class DataPathAlertPopulator implements IPopulator {

    /**
     * Volume ID for the current call, taken from the attribute map and later parsed as the alert's
     * resource ID; initValues clears it together with the other two fields.
     */
    private String volumeId = null;
    private String subsystemId = null;
    private String initiatorPortId = null;

    /**
     * Builds the alert for condition 112. It returns null when that condition has no definition or
     * no alert ID is found, and throws AlertCreationException when data lookup or parsing fails.
     * The topLvlId argument is replaced by the parsed subsystem ID before the alert is built.
     */
    public Alert populateNew(final String pID, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
        throws AlertCreationException {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew", new Object[] { pID });

        FabricAlert mResult = null;
        try {
            // The condition is checked before any data lookup, so an undefined condition costs no
            // further database work.
            short bAlertCondition = 112;
            if (!TPCEventDBAccessor.isAlertDefined(bAlertCondition)) {
                mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + bAlertCondition);
                return null;
            }

            // ITEM 2
            short mResourceType = TPCEvent.AlertResourceType.VOLUME.getId();

            // ITEM 3
            AlertDefinition mAlertDef = new AlertDefinition();
            mAlertDef.aldCondition = bAlertCondition;
            mAlertDef.aldProductID = 3;
            mAlertDef.aldDbmsType = 1;
            mAlertDef.aldType = 20;

            // ITEM 5
            int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;

            // ITEM 6
            int mTrapType = 104;

            // ITEM 7
            // The var binds are populated with values obtained from the database
            // as well as some values specific for the new device discovered
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PhysicalEntityEvent";
            Hashtable mTecTable = new Hashtable();

            // Obtain device data
            HashMap bAttributes = new HashMap();
            // getDataPathData fills bAttributes; the code then reads the bSnmpValues and
            // bTecValues tables and the ID and display name keys from it.
            if (!TPCEventDBAccessor.getDataPathData(pID, bAttributes)) {
                throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
            }

            // Retrieve specific data from bAttributes map
            Hashtable bSnmpValues = (Hashtable) bAttributes.get("bSnmpValues");
            Hashtable bTecValues = (Hashtable) bAttributes.get("bTecValues");

            // Fill in SNMP data
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
            // Entry i of the OID array is paired with peVarNames[i] inside getPEValue, so that
            // name array must be at least as long as the OID array.
            for (int i = 0; i < bVarBindOIDs.length; i++)
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));

            // Now fill in mSnmpTable and mTecTable
            String bEventType = "TPC_NEW_DEVICE_EVENT";
            // The SNMP table is already filled at this point, so this eventType entry reaches only
            // the TEC slots; it also changes the maps that came back from the accessor.
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);

            // Fill in TEC data
            for (int i = 0; i < peTecSlotNames.length; i++) {
                // A slot with no value gets an empty string.
                String value = (String) bTecValues.get(peTecSlotNames[i]);
                if (value == null)
                    value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }

            // Common TEC attributes
            PopulatorHelper.addCommonTecAttributes(mTecTable, "HARMLESS");

            // ITEM 8
            String mMsgId = "ALR4354I";

            // String.valueOf on a missing Integer gives the text "null", and the later parseInt of
            // that text throws, which ends as an AlertCreationException.
            volumeId = String.valueOf((Integer) bAttributes.get("VOLUME_ID"));
            String bVolumeDisplayName = (String) bAttributes.get("SV_DISPLAY_NAME");
            subsystemId = String.valueOf((Integer) bAttributes.get("SUBSYSTEM_ID"));
            String bSubsystemDisplayName = (String) bAttributes.get("SS_DISPLAY_NAME");
            initiatorPortId = String.valueOf((Integer) bAttributes.get("INITIATOR_PORT_ID"));

            StringBuffer mResourceName = new StringBuffer();
            // The host name is looked up by initiator port. If none is found, the code tries a
            // "label" entry in the SNMP table and then the message text ALR4355T.
            String bHostDisplayName = TPCEventDBAccessor.getHostDisplayNameForInitiatorPortID(initiatorPortId);

            if (bHostDisplayName == null) {
                if (mSnmpTable.get("label") != null)
                    bHostDisplayName = mSnmpTable.get("label").toString();
                else
                    bHostDisplayName = MessageLog.getMessageNoID("ALR4355T");
            }

            // The resource name is only the volume display name, and it is "null" if that key is
            // absent.
            mResourceName.append(bVolumeDisplayName);

            Object[] mMsgParms = { bHostDisplayName, bVolumeDisplayName, bSubsystemDisplayName,
                    new Integer(1).toString() };

            // ITEM 9 - resource ID
            int mResourceId = Integer.parseInt(pID);

            // ITEM 10 - Generate alert ID
            ArrayList remainingAlertIDs = new ArrayList();
            // remainingAlertIDs is passed in and later handed to
            // generateAlertChainByCloningFirstAlert, so any IDs the lookup adds here get cloned
            // alerts of their own. A result of zero or less means no alert.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, subsystemId,
                    remainingAlertIDs);
            if (mAlertDef.aldAlertID <= 0) {
                mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
                return null;
            }

            // ITEM 11 - Affected hosts
            int[] mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDataPath(pID));
            
            // The resource ID parsed from pID is replaced by the volume ID, and the top-level ID
            // by the subsystem ID. Parsing pID earlier still makes a non-numeric pID fail; for
            // example "dp12" throws NumberFormatException, which becomes AlertCreationException.
            mResourceId = Integer.parseInt(volumeId);
            topLvlId = Integer.parseInt(subsystemId);

            // All data collected - generate alert
            mResult = new FabricAlert(topLvlId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable,
                    mMsgId, mMsgParms, mAffectedResIDs, mResourceName.toString(), topLvlType, topLvlId ,alertCat);
            // alert buffering
            mResult.setAdditionalInfo(pID, 505);
            // The buffering key joins the three display names, so host "h1", volume "v7" and
            // subsystem "s2" give "h1v7s2". Alerts for the same host, volume and subsystem share
            // that key.
            mResult.enableBuffering(bHostDisplayName + bVolumeDisplayName + bSubsystemDisplayName, 3);
            
            // The ID fields are cleared once the alert holds their values, before the cloning
            // step.
            initValues();
            
            // clone the alert for the remaining alert IDs
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
        } catch (AlertCreationException pE) {
            // Rethrown unchanged so the generic handler below does not wrap it a second time.
            throw pE;
        } catch (Exception pE) {
            mLTH.traceError("Exception during alert population for device: " + pID, pE);
            // Any other failure, such as a bad cast or number format, is traced with its stack,
            // and only a message is carried in the new exception.
            throw new AlertCreationException("Could not populate alert for device: " + pID);
        } finally {
            // The exit trace runs on every path and records null for the early returns.
            mLTH.exit(mResult);
        }

        // After cloning, mResult is the alert returned by the chain builder for the first alert.
        return mResult;
    }

    /*
     * populate alert message notifying that
     * the monitored resource has changed state.
     * The top level type and alert category are forced to storage system.
     */
    public Alert populateStateChange(String pID, int pNewState, int pOldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException {
        // If the type differs from storage system, the ID is 0, or the category differs, both type
        // and category become storage system while topLvlId is left as given. The delegate then
        // sets type, category and ID again from the subsystem.
        TPCEvent.AlertTopLevelType topLevelType = TPCEvent.AlertTopLevelType.STORAGESYSTEM;
        TPCEvent.AlertCat alertCategory = TPCEvent.AlertCat.STORAGESYSTEM;
        if(topLvlType.getId() != topLevelType.getId() || topLvlId == 0 || alertCat.getId() != alertCategory.getId()){
            topLvlType = topLevelType;
            alertCat = alertCategory;
        }
        // A null attribute map makes the delegate load the data path data from the database.
        return populateStateChange(pID, pNewState, pOldState, null, topLvlType ,topLvlId, alertCat);
    }

    /**
     * Only traces entry and exit; the result is null.
     */
    public Alert populatePropertyChange(String pID, Hashtable pOldValues, Hashtable pNewValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populatePropertyChange", new Object[] { pID, pOldValues, pNewValues });

        FabricAlert mResult = null;

        mLTH.exit(mResult);
        return mResult;
    }

    /**
     * Like populatePropertyChange, it builds nothing and returns null after tracing.
     */
    public Alert populateOperationalStatusChange(String pID, int pOldStatus, int pNewStatus , TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateOperationalStatusChange", new Object[] { pID, new Integer(pOldStatus),
                new Integer(pNewStatus) });

        FabricAlert mResult = null;

        mLTH.exit(mResult);
        return mResult;
    }

    /**
     * The method creates an alert when a data path is no longer online.
     * 
     * The data is retrieved from the database only if the pAttributeMap parameter is null.
     */
    public Alert populateStateChange(String pID, int pNewState, int pOldState, HashMap pAttributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
            TPCEvent.AlertCat alertCat) throws AlertCreationException {
        // Handles a state change for condition 111. Any state other than 1 yields an alert, state
        // 1 yields null, and pAttributeMap, when given, replaces the database read and may be
        // changed by the eventType entries.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateStateChange", new Object[] { pID, new Integer(pNewState), new Integer(pOldState),
                pAttributeMap });

        // The fields are cleared first so an early return or a failure never shows IDs left from
        // an earlier call in the final trace print.
        initValues(); // initialise properties
        FabricAlert mResult = null;
        boolean mEnableBuffering = true;
        try {
            // If the data path is online, ignore the request
            if (pNewState == 1)
                return null;

            // isAnyAlertDefined receives a one-element array, so only condition 111 is checked.
            if (!TPCEventDBAccessor.isAnyAlertDefined(new short[] { 111 })) {
                mLTH.traceInfo("No alert defined for deviceId=" + pID + " with condition=" + 111);
                return null;
            }

            // ITEM 2
            short mResourceType = TPCEvent.AlertResourceType.VOLUME.getId();

            // ITEM 3
            AlertDefinition mAlertDef = new AlertDefinition();

            // ITEM 5
            int[] mEnterprise = MIBConstants.BTAphysicalEntityEvent;

            // ITEM 7
            // The var binds are populated with values obtained from the database
            // or from the given attribute map
            Hashtable mSnmpTable = new Hashtable();
            String mTecClass = "PhysicalEntityEvent";
            Hashtable mTecTable = new Hashtable();

            // --Variables for the methods that follow
            // alert data
            Hashtable bSnmpValues = new Hashtable();
            Hashtable bTecValues = new Hashtable();
            // trap data
            if (pAttributeMap != null) {
                // data received, use it
                if (pAttributeMap.get("bTecValues") != null && pAttributeMap.get("bSnmpValues") != null) {
                    bSnmpValues = (Hashtable) pAttributeMap.get("bSnmpValues");
                    bTecValues = (Hashtable) pAttributeMap.get("bTecValues");
                } else {
                    setSnmpValuesFromEntityValue(bSnmpValues, bTecValues, pAttributeMap);
                }
            } else {
                // no data received, obtain it from database
                pAttributeMap = new HashMap();
                // The freshly filled map is kept in pAttributeMap so the ID and display name reads
                // below work the same for both sources.
                if (!TPCEventDBAccessor.getDataPathData(pID, pAttributeMap))
                    throw new AlertCreationException("Failed to fill SNMP/TEC data for device: " + pID);
                bSnmpValues = (Hashtable) pAttributeMap.get("bSnmpValues");
                bTecValues = (Hashtable) pAttributeMap.get("bTecValues");
            }

            // Fill in SNMP data
            int[][] bVarBindOIDs = MIBConstants.physicalDeviceVarBindOIDs;
            for (int i = 0; i < bVarBindOIDs.length; i++){
                // Same OID to name pairing as in populateNew, through getPEValue.
                mSnmpTable.put(bVarBindOIDs[i], getPEValue(i, bSnmpValues));
            }

            // Assign the event type according to the new state
            boolean isOnlineOrDetected = pNewState == 1;
            // The event type, TEC severity and trap type below all depend on this one flag; when
            // it is false they are TPC_MISSING_DEVICE_EVENT, CRITICAL and 101.
            String bEventType = isOnlineOrDetected ? "TPC_NORMAL_DEVICE_EVENT" : "TPC_MISSING_DEVICE_EVENT";
            bSnmpValues.put("eventType", bEventType);
            bTecValues.put("eventType", bEventType);
            // Fill in TEC data
            for (int i = 0; i < peTecSlotNames.length; i++) {
                String value = (String) bTecValues.get(peTecSlotNames[i]);
                if (value == null)
                    value = "";
                mTecTable.put(peTecSlotNames[i], value);
            }

            // Common TEC attributes
            String bSeverity = isOnlineOrDetected ? "HARMLESS" : "CRITICAL";
            PopulatorHelper.addCommonTecAttributes(mTecTable, bSeverity);

            // ITEM 6
            int mTrapType;
            if (isOnlineOrDetected) {
                // From missing to detected
                mTrapType = 112;
            } else {
                // From detected to disconnected
                mTrapType = 101;
            }

            // ITEM 3
            short bAlertCondition = 111;

            // ITEM 8
            String mMsgId = "ALR4353W";

            String bHostDisplayName = null;
            // Unlike populateNew, an absent key stays null here instead of becoming the text
            // "null".
            volumeId = pAttributeMap.get("VOLUME_ID") != null ? pAttributeMap.get("VOLUME_ID").toString() : null;
            String bVolumeDisplayName = (String) pAttributeMap.get("SV_DISPLAY_NAME");
            subsystemId = pAttributeMap.get("SUBSYSTEM_ID") != null ? pAttributeMap.get("SUBSYSTEM_ID").toString() : null;
            String bSubsystemDisplayName = (String) pAttributeMap.get("SS_DISPLAY_NAME");
            initiatorPortId = pAttributeMap.get("INITIATOR_PORT_ID") != null ? pAttributeMap.get("INITIATOR_PORT_ID").toString() : null;

            // The host lookup runs only when a port ID is known; otherwise the label and ALR4355T
            // fallbacks apply.
            if (initiatorPortId != null) {
               bHostDisplayName = TPCEventDBAccessor.getHostDisplayNameForInitiatorPortID(initiatorPortId);
            }
            

            if (bHostDisplayName == null) {
                if (mSnmpTable.get("label") != null)
                    bHostDisplayName = mSnmpTable.get("label").toString();
                else
                    bHostDisplayName = MessageLog.getMessageNoID("ALR4355T");
            }

            // Look up display names missing from the attribute map
            if (bVolumeDisplayName == null && volumeId != null) {
                // Display names come from the database only when the map lacks them and the
                // matching ID is known, so a map from setSnmpValuesFromEntityValue still yields
                // names.
                bVolumeDisplayName = TPCEventDBAccessor.getDisplayNameForStorageVolumeID(volumeId);
            }
            if (bSubsystemDisplayName == null && subsystemId != null) {
                bSubsystemDisplayName = TPCEventDBAccessor.getDisplayNameForStorageSystemID(subsystemId);
            }
            Object[] mMsgParms = { bHostDisplayName, bVolumeDisplayName, bSubsystemDisplayName,new Integer(1).toString() };
            

            // ITEM 9 - resource ID
            int mResourceId = Integer.parseInt(pID);

            // ITEM 10 - Generate alert ID
            mAlertDef.aldCondition = bAlertCondition;
            mAlertDef.aldProductID = 3;
            mAlertDef.aldDbmsType = 1;
            mAlertDef.aldType = 20;

            ArrayList remainingAlertIDs = new ArrayList();
            // A null subsystemId is passed through as is, and a result of zero or less stops with
            // null before any affected host work.
            mAlertDef.aldAlertID = TPCEventDBAccessor.getAlertIDByConditionForSubsystems(bAlertCondition, subsystemId,
                    remainingAlertIDs);
            if (mAlertDef.aldAlertID <= 0) {
                mLTH.traceInfo("No alertId found for deviceId=" + pID + " with condition=" + bAlertCondition);
                return null;
            }

            // ITEM 11 - Affected hosts
            int[] mAffectedResIDs = null;
            // Affected hosts are found by data path ID when no port ID is known, and by port ID
            // otherwise.
            if( initiatorPortId == null){
                mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDataPath(pID));
            }else{
                mAffectedResIDs = PopulatorHelper.getIntArrayFromListOfInteger(AffectedHostAnalyzer.getAffectedHostsForDataPathWithPortId(initiatorPortId));
            }
        
            // A null volume or subsystem ID makes parseInt throw here, which ends as
            // AlertCreationException after the alert ID has already been found.
            mResourceId = Integer.parseInt(volumeId);
            topLvlId = Integer.parseInt(subsystemId);
            topLvlType=  TPCEvent.AlertTopLevelType.STORAGESYSTEM;
            alertCat = TPCEvent.AlertCat.STORAGESYSTEM;
            
           
            // All data collected - generate alert
            mResult = new FabricAlert(topLvlId, mResourceId, mResourceType, mAlertDef, mEnterprise, mTrapType, mSnmpTable, mTecClass, mTecTable,
                    mMsgId, mMsgParms, mAffectedResIDs, bVolumeDisplayName, topLvlType, topLvlId ,alertCat);
            // set additional info
            mResult.setAdditionalInfo(pID, 505);
            // alert buffering
            if (mEnableBuffering){
                // The buffering key is built the same way as in populateNew, so both methods
                // buffer alerts for the same host, volume and subsystem under one key.
                mResult.enableBuffering(bHostDisplayName + bVolumeDisplayName + bSubsystemDisplayName, 3);
            }

            // clone the alert for the remaining alert IDs
            mResult = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(mResult, remainingAlertIDs);
            
        } catch (AlertCreationException pE) {
            throw pE;
        } catch (Exception pE) {
            mLTH.traceError("Exception during alert population for device: " + pID, pE);
            throw new AlertCreationException("Could not populate alert for device: " + pID);
        } finally {
        	System.out.println("populateStateChange is called with DataPathId VolumeId subsystemid " + pID + "||"+ volumeId+ "||"+ subsystemId +"||"+ initiatorPortId);
        	// Exit tracing runs for every outcome, including the early null returns.
        	mLTH.exit(mResult);
        }

        return mResult;
    }

    /**
     * For the names "description" and "messageId" the name itself is the value. Other names are
     * looked up in pValues, and a missing entry gives an empty string, so the SNMP table never
     * holds null.
     */
    private String getPEValue(int pIndex, Hashtable pValues) {
        String peVarName = peVarNames[pIndex];
        if (peVarName.equals("description") || peVarName.equals("messageId")) {
            return peVarName;
        } else {
            String mValue = (String) pValues.get(peVarName);
            if (mValue != null)
                return mValue;
        }
        return "";
    }

    /**
     * Resets the three ID fields; it is called at the start of populateStateChange and after the
     * alert is built in populateNew.
     */
    private void initValues() {
        volumeId = null;
        subsystemId = null;
        initiatorPortId = null;
    }

    private void setSnmpValuesFromEntityValue(Hashtable snmpValues, Hashtable tecValues, HashMap values) {
        // Nothing is written unless all three maps exist and DATA_PATH_ID is present.
        if (null != snmpValues && null != tecValues && null != values && null != values.get("DATA_PATH_ID")) {
            snmpValues.put("uniqueId", values.get("DATA_PATH_ID"));
            snmpValues.put("entityType", "datapath");
            snmpValues.put("entityName", values.get("DATA_PATH_ID"));
            snmpValues.put("label", values.get("DATA_PATH_ID"));
            snmpValues.put("type", "datapath");
            // setSelfAsHLD works on the SNMP map before the copy, so whatever it adds also reaches
            // the TEC values.
            TPCEventDBAccessor.setSelfAsHLD(snmpValues);
            // The TEC values get every SNMP entry, including the ones the caller had already put
            // in.
            tecValues.putAll(snmpValues);
        }
    }
}
