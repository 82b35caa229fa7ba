package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.DevPersonality;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.MultipathDevice;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResDevPersonality;
import com.syrerio.itsrm.TStorm.repository.TResExport;
import com.syrerio.itsrm.TStorm.repository.TResHostApplications;
import com.syrerio.itsrm.TStorm.repository.TResMultipathDevice;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.UninstallAgentDriver;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProbeResultsHndlr implements RequestHandler {

    // Member variables
    private Connection dbc;
    private Settings settings;
    private Computer computer;
    private TResDevPersonality devPersonality;
    private TResShare shAccessor;
    private Share shareBuffer = new Share();
    private long probeTime;
    private boolean isDelete;
    private Share removeExportList;

    /**
     * Makes a default alert definition.
     *
     * @param creator The string specifying the alert creator name
     * @return AlertDefinition The alert definition
    */

    private AlertDefinition makeAlertDef(String creator)
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "makeAlertDef", "creator");

        AlertDefinition pbAlert = new AlertDefinition();

        pbAlert.aldCreator = creator;
        pbAlert.aldCondition = 0;
        pbAlert.setAldName("default computer probe");
        pbAlert.aldDescription =
            "Alert for This probe job is created by default for each SRA that is deployed";
        pbAlert.aldSnmpTrap = false;
        pbAlert.aldTecEvent = false;
        pbAlert.aldNotifyOnLogin = null;
        pbAlert.aldOsLog = false;
        pbAlert.aldEmail = false;
        pbAlert.aldThresholdType = 0;
        pbAlert.aldThresholdValue = -1;
        pbAlert.aldUseDefaultNotification = true;

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "makeAlertDef", pbAlert);

        return pbAlert;
    }

    private void updateDevicePersonality(Computer computer) throws GeneralException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "updateDevicePersonality","");

        DevPersonality subsysPers = null;
        DevPersonality computerPers = null;
        int ssID = 0;
        String isBlock = "0";
        String isFiler = "1";

        try{
            computerPers = devPersonality.getDevPersByCmp(computer.cmpID);
            // A computer already linked to a subsystem keeps its personality; otherwise a
            // subsystem is looked up by the serial number with the ONTAP prefix.
            if (computerPers != null && computerPers.subsystemID > 0) {
                devPersonality.updateDevicePersonality(computerPers);
            } else {
                if ( computer.cmpSerialNumber != null) {
                    String ss_serialNo = "ONTAP:" + computer.cmpSerialNumber;
                    //find subsystem ID associated with the computer and update device personality.
                    ssID = new TResDiskArray(dbc).getStorageSubsystem(ss_serialNo);
                    // A matching subsystem marks the computer as block capable as well as a filer,
                    // and its personality is merged in.
                    if(ssID > 0) {
                        isBlock = "1";
                        subsysPers = devPersonality.getDevPersBySSID(ssID);
                    }
                }
                DevPersonality devPers = devPersonality.fetchDevPersObj(subsysPers, computerPers, ssID, computer.cmpID ,isFiler,isBlock);
                devPersonality.updateDevicePersonality(devPers);
            }
        }catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "updateDevicePersonality", e);
        } finally {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "updateDevicePersonality","");
        }
    }

    private void deletePortRelatedElements(DBConnection dbConn, String sraHostIpAddress, int portId) {
        final String methodName = "deletePortRelatedElements";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(UninstallAgentDriver.class.getName(), methodName, new String[] { "dbConn", "sraHostIpAddress", "portId" }, new Object[] { dbConn, sraHostIpAddress, Integer.valueOf(portId) });
        }
        // quotes are doubled so the address cannot end the SQL string literal
        String scannerId = "SRAC:" + String.valueOf(sraHostIpAddress).replace("'", "''");
        Statement stm = null;
        String delElemProbStatqlStmt = "DELETE FROM T_RES_ELEMENT_PROBE_STATUS WHERE scanner_id = '" + scannerId + "'" + " AND element_id=" + portId;
        try {
            stm = dbConn.getConnection().createStatement();
            stm.executeUpdate(delElemProbStatqlStmt);

            boolean delete = true;
            // A port row is removed only when no other scanner still reports it as found; element
            // type 20 limits the check to this kind of element.
            String sameElementIdSql = "SELECT FOUND FROM T_RES_ELEMENT_PROBE_STATUS WHERE element_id=" + portId + " and element_type=" + 20;
            String deletePortIdSqlStmt = "DELETE FROM T_RES_PORT WHERE port_id=" + portId;
            String deleteElementProbeStatusSqlStmt = "DELETE FROM T_RES_ELEMENT_PROBE_STATUS WHERE element_id=" + portId;
            ResultSet rs = stm.executeQuery(sameElementIdSql);
            while (rs.next()) {
                if (rs.getInt(1) == 1) {
                    delete = false;
                    break;
                }
            }
            rs.close();
                
            //Delete element from table
            if (delete) {
                stm.executeUpdate(deletePortIdSqlStmt);
                //delete element probe status entries
                stm.executeUpdate(deleteElementProbeStatusSqlStmt);
            }
        }
        catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(UninstallAgentDriver.class.getName(), "deletePortRelatedElements", e);
            }

        }
        finally {
            // If createStatement failed, stm is null and close throws; that is caught and printed
            // here.
            try {
                stm.close();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Saves the computer's NFS exports as shares and adds new ones to host application groups.
     *
     * @param exportList The export list to be saved
     * @param isNew Indicates if it is a new object
     * @exception GeneralException General Error
     */

    private void saveExportShares(Export exportList, boolean isNew)
    throws GeneralException {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveExportShare", new String[] { "exportList", "isNew" }, new Object[] { exportList, isNew});

        List<Integer> newExportIDs = new ArrayList<>();

        shAccessor.prepSave();
        for (Export export=exportList; export != null; export=export.xpNext) {
            // One share buffer is reused for every export, so saveShare must not keep a reference
            // to it beyond the call.
            shareBuffer.shResourceID = export.xpExportID;
            shareBuffer.shComputerID = export.xpComputerID;
            shareBuffer.shResourceType = 12;
            shareBuffer.shPath = "";
            shareBuffer.shName = null;
            shareBuffer.shScanTime = probeTime;

            //Save the computer's NFS exports

            shAccessor.saveShare(shareBuffer, isNew);
            //Remember new exports for group membership after commit
            try {
                // Only positive IDs are queued, so exports without an assigned ID never reach the
                // group update.
                if(isNew && export.xpExportID > 0) {
                    newExportIDs.add(export.xpExportID);
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }

        // Group membership is updated only after commit, so groups are never given IDs of exports
        // whose save was not committed.
        shAccessor.commit();

        for (int exportID : newExportIDs) {
            GroupManagerUtil.addRemoveToApplicationGroups(Integer.toString(exportID),(short)267);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveExportShare");
    }

    /** Removes obsolete exports from the database.
     *
     * @exception GeneralException General Error
     */

    private void removeObsoleteExports()
    throws GeneralException {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "removeObsoleteExports","");

        // Nothing to do until gatherObsoleteExports has found shares past the keep window.
        if (removeExportList == null) {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteExports");
            return;
        }

        Export deleteExportList = null;
        shAccessor.prepDelete();
        // Each share is deleted from the share table and collected as an Export, so the export
        // rows go in one delete after the loop.
        for (Share sh=removeExportList; sh != null; sh=sh.shNext) {
            //Add to list for resource removal
            Export export = new Export();
            export.xpExportID = sh.shResourceID;
            deleteExportList = addToList(export, deleteExportList);

            //Remove from share table
            shAccessor.deleteShare(sh);
        }

        //Remove exports no longer needed

        TResExport expAccessor = new TResExport(dbc);
        expAccessor.delete(deleteExportList);

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "removeObsoleteExports");
    }

    /** Reads removed resources and determines which of these should be
     * removed and which ones should be marked as disappeared.
     *
     * @exception GeneralException General Error
     */
    private void gatherObsoleteExports()
    throws GeneralException {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "gatherObsoleteExports","");

        // The keep setting is in days; 86400000 is milliseconds per day, so a setting of 30 gives
        // 2592000000 ms. Both operands are long so the product cannot overflow int.
        long removeMillis = (long)settings.seKeepRemovedFS * (long)86400000;
        long removeTime = probeTime - removeMillis;
        // Reset on every call so removeObsoleteExports never acts on a list left from an earlier
        // probe.
        removeExportList = null;
        Share flagShList = null;

        //Get all removed exports available before removing old ones for exports scan.
        Share shList = shAccessor.getRemovedResources(computer.cmpID, (short) 12, probeTime);

        if (shList == null) {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "gatherObsoleteExports");
            return;
        }

        while (shList != null) {
            Share sh = shList;
            shList = sh.shNext;
            // A removed time of at most one day past the epoch is treated as unset and replaced by
            // this probe's time, so such shares count as disappearing now rather than long ago.
            if (sh.shRemovedTime <= 86400000) {
                sh.shRemovedTime = probeTime;
            }
            // Shares removed within the keep window stay as disappeared unless isDelete is set;
            // anything older, or everything when isDelete is true, goes to the remove list.
            if (sh.shRemovedTime >= removeTime && !isDelete) {
                //Flag as disappeared
                if (sh.shRemovedTime == probeTime) {
                    // The share is relinked at the head of the chosen list, so both lists come out
                    // in reverse order of the fetched list; shList was advanced first because this
                    // overwrites shNext.
                    sh.shNext = flagShList;
                    flagShList = sh;
                }
            } else {
                //Add to remove list
                sh.shNext = removeExportList;
                removeExportList = sh;
            }
        }

        //Flag missing exports
        if (flagShList != null) {
            flagMissingResources(flagShList);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "gatherObsoleteExports");
    }

    /**
     * It makes a name list by retrieving the creator and returns it
     * @param nativeComputer The native computer that we will use to get the name of the task we will search
     *
     */

    private String getScheduleCreator(NativeComputer nativeComputer)
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getScheduleCreator");

        NameList nameList = new NameList();

        TSchedule tSchedule = null;

        String creator = "";

        try {
            // With no connection, or on a database error, the creator stays the empty string.
            if (dbc == null) {
                if(TraceLogger.enableTrace)
                    TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getScheduleCreator", "Since the db conection is null we exit this method");

            } else {
                tSchedule = new TSchedule(dbc);

                tSchedule.prepareSelectByID();

                tSchedule.selectCreatorByID(nativeComputer.getScheduleID(), nameList);

                tSchedule.closeSelect();

                creator = nameList.nlName;
            }
        }catch (GeneralException ge) {
            //If there is a problem we do return an empty string
            if(TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "getScheduleCreator", ge);

        } finally {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getScheduleCreator");
        }

        return creator;
    }

    /**
     * This method saves MultipathDevice list
     * @param daList The DevAccess list object that will contain the MPD information
     * @param computerId The computer ID that will be use to find MPD
     *
     */
    private void saveMultipathDevice(DevAccess daList, int computerId) {

        if(TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveMultipathDevice");

        MultipathDevice mDevObj = null;
        List<MultipathDevice> mDevList = new ArrayList<>();
        List<Integer> deviceIDList = new ArrayList<>();
        int index = 0;
        HashMap<String, Integer> applicationsMap = new HashMap<>();

        TResMultipathDevice mpdAccessor = new TResMultipathDevice(dbc);

        for (DevAccess devAccess = daList; devAccess != null; devAccess = devAccess.daNextDevice) {

            // check if the current device is one of a multipathed device
            if (devAccess.daMultipathName != null && !devAccess.daMultipathName.isEmpty()) {
                // there will be more than 1 record in devAcess for the same multipathed device
                if ( !deviceIDList.contains(devAccess.daDeviceID)) {

                    mDevObj = new MultipathDevice();
                    mDevObj.setDeviceID(devAccess.daDeviceID);
                    mDevObj.setPathSelectionPolicy(devAccess.daPolicy);
                    mDevObj.setName(devAccess.daMultipathName);
                    mDevObj.setWorkingPaths(0);
                    try {
                        //get host application ID
                        String applicationName = TResHostApplications.splitVersion(
                                devAccess.daAppName)[0];
                        if (applicationName != null && !applicationName.isEmpty()) {
                            int hostAppId;
                            Integer applicationIdAsInteger = applicationsMap.get(applicationName);
                            // Host application IDs are cached per name so each application is
                            // looked up once per call.
                            if (applicationIdAsInteger == null) {
                                hostAppId = mpdAccessor.getHostApplicationID(computerId,
                                        applicationName);
                                applicationsMap.put(applicationName, hostAppId);
                            } else {
                                hostAppId = applicationIdAsInteger.intValue();
                            }
                            mDevObj.setHostApplicationId(hostAppId);
                        }
                    }catch (GeneralException ge) {
                        if(TraceLogger.enableTrace)
                            TraceLogger.exception(ProbeResultsHndlr.class.getName(), "saveMultipathDevice", ge);
                    }
                    mDevList.add(mDevObj);
                    deviceIDList.add(devAccess.daDeviceID);
                }

                // check if path is working.
                if( deviceIDList.contains(devAccess.daDeviceID) && pathIsWorking(devAccess.daState, devAccess.daMode) ){
                        index = deviceIDList.indexOf(devAccess.daDeviceID);
                        mDevObj = mDevList.get(index);
                        mDevObj.setWorkingPaths( mDevObj.getWorkingPaths() + 1);
                        mDevList.set(index, mDevObj);
                }
            }
        }
        // One failed insert stops the loop, so later devices in the list are not saved.
        try {
            for( index = 0; index < mDevList.size(); index++) {
                mpdAccessor.insertMultipathDevice( mDevList.get(index));
            }
        }catch (GeneralException ge) {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "saveMultipathDevice", ge);

        } finally {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveMultipathDevice");
        }

    }

    /**
     * This method is to find if a devAccess is working or not
     * @param state -state of device
     * @param mode -mode of device
     *
     */
    private boolean pathIsWorking(String state, String mode){
        // state "OPEN"/"CLOSE" and mode "NORMAL"
        if(("OPEN".equalsIgnoreCase(state) || "CLOSE".equalsIgnoreCase(state))
                && "NORMAL".equalsIgnoreCase(mode)) {
            return true;
        }

        // state "active"/"ready"/"ghost"/"undef"
        // and mode "active"/"running"
        if((mode.equalsIgnoreCase("active")
                || (mode.equalsIgnoreCase("running")))
                && (state.equalsIgnoreCase("active")
                        || (state.equalsIgnoreCase("ready"))
                        || (state.equalsIgnoreCase("ghost"))
                        || (state.equalsIgnoreCase("undef")))) {
            return true;
        }

        // state "Enabled"/"Closed" and mode "Available"
        if ((mode.equalsIgnoreCase("Available"))
                && ((state.equalsIgnoreCase("Enabled"))
                        ||(state.equalsIgnoreCase("Closed")))) {
            return true;
        }

        // OS types 4 and 5: state "Active"/"Standby"
        // and mode is irrelevant
        if ((computer.cmpOSType == 4
                || computer.cmpOSType == 5)
                && (state.equalsIgnoreCase("Active")
                        || (state.equalsIgnoreCase("Standby")))) {

            return true;
        }
        return false;
    }

    /**
     * This method is to filter out super set of DevAccess records who have an associated MultiPath device.
     * It will also remove those records from the database
     * @param daAccessor -TResDevAccess
     * @param fcDaList  -master Devaccess list who may also have the MultiPath devices. this param is allowed to be NULL.
     * @param iscsiDaList  -second Devaccess list whose matching paths or device IDs are also removed. this param is allowed to be NULL.
    * @return      the filtered list that does not have mp of superset devices
    */
    private DevAccess filterDevAccess( TResDevAccess daAccessor, DevAccess fcDaList, DevAccess iscsiDaList) throws GeneralException {

        DevAccess returnDA = null;
        DevAccess nextDA = null;

        // created remove list to get rid of superset of devices that have a mp.
        DevAccess removeDA = null;
        DevAccess removeNextDA = null;

        // loop through the list, check if it has an associated mp. if not in mp store in returnDA
        for (DevAccess currDA = fcDaList; currDA != null; currDA = currDA.daNextDevice) {

            // Records that have their own multipath name are always kept; only plain records are
            // checked against the multipath ones.
            if (currDA.daMultipathName == null || currDA.daMultipathName.isEmpty()) {

                boolean multipathFound = false;

                // because this is a member of the same list, we will probably be scanning the same list twice
                for (DevAccess checkDA = fcDaList; checkDA != null; checkDA = checkDA.daNextDevice) {

                    // The record is skipped against itself so it cannot match its own path or
                    // device ID.
                    if (!checkDA.equals(currDA)) {

                        // if the da has a mpd name and it matches either the path or deviceID,
                        // the current record belongs on the remove list
                        if (checkDA.daMultipathName != null && !checkDA.daMultipathName.isEmpty() &&
                                        (checkDA.daPath.equalsIgnoreCase(currDA.daPath) || checkDA.daDeviceID == currDA.daDeviceID )) {

                            multipathFound = true;
                            break;
                        }
                    }
                }

                // Any match in the second list, with or without a multipath name, sends the record
                // to the remove list.
                if( iscsiDaList != null)
                {
                    for (DevAccess doubleCheckDA = iscsiDaList; doubleCheckDA != null; doubleCheckDA = doubleCheckDA.daNextDevice) {
                        if(doubleCheckDA.daPath.equalsIgnoreCase(currDA.daPath) || doubleCheckDA.daDeviceID == currDA.daDeviceID ) {
                            multipathFound = true;

                            break;
                        }
                    }
                }


                if (multipathFound == true) {

                    // Clones are kept so unlinking the copies never changes the caller's lists;
                    // removeNextDA tracks the tail for appending in order.
                    if (removeDA == null) {
                        removeDA = (DevAccess) currDA.clone();
                        removeNextDA = removeDA;
                        removeNextDA.daNextDevice = null;

                    } else {
                        removeNextDA.daNextDevice = (DevAccess) currDA.clone();
                        removeNextDA = removeNextDA.daNextDevice;
                        removeNextDA.daNextDevice = null;
                    }

                    // if the current path has a mp, it is in the removed list, therefore it should not
                    // be added to the return list.continue
                    continue;
                }
            }

            // Kept records are cloned into a new list in their original order; the input list is
            // left unchanged.
            if (returnDA == null) {
                returnDA = (DevAccess) currDA.clone();
                nextDA = returnDA;
                nextDA.daNextDevice = null;

            } else {
                nextDA.daNextDevice = (DevAccess) currDA.clone();
                nextDA = nextDA.daNextDevice;
                nextDA.daNextDevice = null;
            }
        }

        // delete the superset of da records that have a mp associated
        if (removeDA != null) {
            daAccessor.deleteDevAccess(removeDA);
        }
        return returnDA;
    }
}
