package com.ibm.tpc.rm.server;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.Entity;
import com.ibm.csm.common.hw.ec.xiv.XIVElementHelper;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.replication.ClientException;
import com.ibm.replication.ReplicationClient;
import com.ibm.replication.StorageSystemService;
import com.ibm.replication.hw.SANVolumeController;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
import com.ibm.replication.hw.StorwizeV7000;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdiskSynchronized;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolumeSynchronized;
import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Logger;

/**
 * Bridges the database view of storage volumes and the copy-services session manager. Each public
 * call opens its own clients and connections and releases them in a finally block before
 * returning.
 */
public class ReplicationManagerImpl implements RMConstants {
    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Returns the connected volume in the mirroring node for the specified role.
     * 
     * @param vSyncs list of sync chains
     * @param iSrcVol the src node volume
     * @param iRole sync chain role
     * 
     * @return Planner_StorageVolume Volume connected to the iSrcVol
     */
    private Planner_StorageVolume getConnectedSyncChain( Planner_StorageVolumeSynchronized[] vSyncs, Planner_StorageVolume iSrcVol, short iRole )    
    {
        // Stays null when no chain matches. If several chains match, the last one in array order
        // wins, because the loop never breaks.
        Planner_StorageVolume targetVol = null;
        
        for( int idx = 0; idx < vSyncs.length; ++idx)        
        {
            Planner_StorageVolumeSynchronized aVSync = vSyncs[idx];
            
            // get the roles
            int aRole = aVSync.getRole();
            
            if( aRole == iRole )
            {
                Planner_StorageVolume srcVol = aVSync.getSource();
                
                // Matching is by id, not by object identity, so a different instance of the same
                // volume still matches. A chain whose source is null throws NullPointerException
                // here.
                if( srcVol.getId() == iSrcVol.getId() )
                    targetVol = aVSync.getTarget();
            }
        }
        
        return targetVol;
    }
    
    /**
     * Returns the connected volume in the mirroring node for the specified role.
     * 
     * @param vSyncs list of SVC vDisk sync chains
     * @param iSrcVol the src node volume
     * @param iRole sync chain role
     * 
     * @return Planner_SVCVdisk Volume connected to the iSrcVol
     */
    private Planner_SVCVdisk getConnectedSyncChain( Planner_SVCVdiskSynchronized[] vSyncs, Planner_SVCVdisk iSrcVol, short iRole )    
    {
        // Stays null when no chain matches. If several match, the last one in the array wins.
        Planner_SVCVdisk targetVol = null;
        
        for( int idx = 0; idx < vSyncs.length; ++idx)        
        {
            Planner_SVCVdiskSynchronized aVSync = vSyncs[idx];
            
            // get the roles
            int aRole = aVSync.getRole();
            
            if( aRole == iRole )
            {
                Planner_SVCVdisk srcVol = aVSync.getAntecedent();
                
                // The antecedent plays the source role and the dependent the target, so the id of
                // the antecedent is compared and the dependent is returned.
                if( srcVol.getId() == iSrcVol.getId() )
                    targetVol = aVSync.getDependent();
            }
        }
        
        return targetVol;
    }
        
    
    /**
     * Get the TPC element for a given volume. The Id obtained from the database may be different from TPC's view.
     * This method consults the TPC element catalog using database specific mechanisms and constructs the
     * corresponding elementID. Refreshes need to system level granularity for this method to work.
     * 
     * @param client CSM client
     * @param volume Database volume object
     * @return Element - TPC element for a given database volume
     * @throws RMException, CSMException
     */
    private Element getElement(CSMClient client, RMVolumeBean volume) throws RMException, CSMException {
        // Filled only for the SVC and Storwize types. It is the cluster name from the replication
        // service, used later as the middle part of the element ID. For other types it stays null
        // and is not read.
        String svcName=null;
        if (volume.getSubSystemType().equalsIgnoreCase("SVC") || volume.getSubSystemType().equalsIgnoreCase("Storwize") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000U")) {
            ReplicationClient rmClient = getRMClient();
            try {
                StorageSystemService storageService = rmClient.getStorageSystemService();
                if (storageService == null) {
                    throw new RMException("HWNRM0104E", null, null);
                }
                if (volume.getSubSystemType().equalsIgnoreCase("SVC")) {
                    // Only the exact "SVC" type is looked up as a SAN Volume Controller. All three
                    // Storwize spellings are looked up as STORWIZE_V7000, and the casts below
                    // assume the service returns the matching subclass.
                    StorageSystem rmss = storageService.getStorageSystem(StorageSystemType.SVC, volume.getSubsystemNameAlias());
                    SANVolumeController svc = (SANVolumeController)rmss;
                    svcName=svc.getName();
                } else {
                    StorageSystem rmss = storageService.getStorageSystem(StorageSystemType.STORWIZE_V7000, volume.getSubsystemNameAlias());
                    StorwizeV7000 storwize = (StorwizeV7000)rmss;
                    svcName=storwize.getName();
                }
            } catch (IllegalArgumentException e) {
                // Both the lookup failures and a missing service are reported under the same
                // message key, so a caller cannot tell them apart.
                throw new RMException("HWNRM0104E", null, e);
            } catch (ClientException e) {
                throw new RMException("HWNRM0104E", null, e);
            }
            finally {
                // Runs on success and on failure, so the replication client is disconnected before
                // the element ID is built and before any exception leaves this method.
                if (rmClient != null) {
                    rmClient.disconnect();
                }
            }
        }
        Element element = null;
        String elementID = null;
        
        if (volume.getSubSystemType().equalsIgnoreCase("DS8000") || volume.getSubSystemType().equalsIgnoreCase("ESS") || volume.getSubSystemType().equalsIgnoreCase("DS6000")) {
            String subsystemSerial5Digit = volume.getSubSystemSerial();
            // The element catalog identifies these boxes by the last five characters of the
            // serial. A longer database serial such as "75ABCDE12" becomes "BCDE12" minus one,
            // giving "CDE12". A serial of five or fewer characters is used unchanged.
            if (subsystemSerial5Digit.length() > 5)
                subsystemSerial5Digit = subsystemSerial5Digit.substring(subsystemSerial5Digit.length() - 5);
            if (volume.getSubSystemType().equalsIgnoreCase("DS8000")) {
                // The ID has the form type:model.serial5:VOL:volumeSerial, e.g.
                // "DS8000:2107.CDE12:VOL:1A00". It is upper-cased again below, so the case of the
                // prefix does not matter.
                elementID = volume.getSubSystemType() + ":2107." + subsystemSerial5Digit + ":" + "VOL:" + volume.getVolumeSerial().toUpperCase();
            } else if (volume.getSubSystemType().equalsIgnoreCase("ESS")) {
                elementID = volume.getSubSystemType() + ":2105." + subsystemSerial5Digit + ":" + "VOL:" + volume.getVolumeSerial().toUpperCase();
            } else if (volume.getSubSystemType().equalsIgnoreCase("DS6000")) {
                elementID = volume.getSubSystemType() + ":1750." + subsystemSerial5Digit + ":" + "VOL:" + volume.getVolumeSerial().toUpperCase();
            }

        } else if (volume.getSubSystemType().equalsIgnoreCase("SVC")) {
            String vDiskDetails[] = null;
            // Throws NumberFormatException if the volume id is not numeric. If no vDisk details
            // are found, elementID stays null and the method returns null.
            vDiskDetails = getSVCvDiskElementDetails(Integer.parseInt(volume.getVolumeId()));
            if (vDiskDetails != null)
                elementID = volume.getSubSystemType() + ":" + "VOL:" + svcName + ":" + vDiskDetails[0];
            
        } else if (volume.getSubSystemType().equalsIgnoreCase("Storwize") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000") || volume.getSubSystemType().equalsIgnoreCase("Storwize V7000U")) {
            String vDiskDetails[] = null;
            vDiskDetails = getSVCvDiskElementDetails(Integer.parseInt(volume.getVolumeId()));
            if (vDiskDetails != null)
                elementID = "STORWIZE-V7000"+ ":" + "VOL:" + svcName + ":" + vDiskDetails[0];
        } else if (volume.getSubSystemType().equalsIgnoreCase("XIV")) {
            XIVElementHelper xivHelper = new XIVElementHelper(client.getECMgr(), volume.getSubSystemSerial());
            // XIV volumes are found by nickname through the helper rather than by a built ID.
            // Because element is set here, the catalog query below is skipped. A null result
            // throws at getElementID.
            Element xivVolume = xivHelper.getVolumeElementByNickname(volume.getVolumeElementName());
            element = xivVolume;
            elementID = xivVolume.getElementID();
        } 
        // The catalog is queried with upper-case IDs, so every built ID is normalized first.
        if (elementID != null)
            elementID=elementID.toUpperCase();
        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(1, ReplicationManagerImpl.class.getName(), "getElement", "ElementID = " + elementID);
        //query against the element catalog to return the element
        if ((elementID != null) && (element == null)) {
            Hashtable<String, String> query = new Hashtable<String, String>();
            query.put("elementID", elementID);
            ElementCatalogResult result = client.getECMgr().getElement(query);
            if (result.isSuccessful()) {
                // The result entities are cast to Element[]. Only the first match is used, and no
                // match, or a failed result, returns null rather than throwing.
                Entity[] entities = (Entity[])result.getEntities();
                if (entities != null) {
                    if (entities.length > 0) {
                        Element[] elements = (Element[])entities;
                        element = elements[0];
                    } else {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exit(ReplicationManagerImpl.class.getName(), "getElement", "getElement failing due to refresh not discovering element = " + elementID);
                    }
                } else {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(ReplicationManagerImpl.class.getName(), "getElement", "getElement failing due to refresh not discovering element = " + elementID);
                }
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ReplicationManagerImpl.class.getName(), "getElement", "ElementID = " + (element != null ? element.toString() : "null"));
        return element;
    }
    
	/**
	 * 
	 * @param virtual boolean indicating whether a virtual session is being started.
	 * @param isXivSession boolean indicating whether a XIV session is being started.
	 * @param sessionName String indicating the session name.
	 * @param sessionType int indicating the session type.
	 * @return RMCmdResult
	 * @throws CSMException, RMException
	 */
    public RMCmdResult startSession(boolean virtual, boolean isXivSession, String sessionName, int sessionType) throws CSMException, RMException {
        RMCmdResult result = null;
        CSMClient client = null;
        try {
            client = getCSMClient();
            SessionMgrInterface sessionMgr = client.getSessionMgr();
            if (virtual) {
                // Virtual sessions accept types 3, 4, 5, 7, 8 and 9. Any other type sends no
                // command and returns null.
                switch (sessionType) {
                    case 3:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 4:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 5:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                    case 7:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 8:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 9:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                }
                
            } else {
                // For real sessions, types 10 and 11 start a three-site chain and 5 and 9 a plain
                // Start. The other listed types start H1->H2. Unlisted types return null.
                switch (sessionType) {
                    case 3:
                        // Both branches send the same command, so the XIV flag has no effect on
                        // the outcome.
                        if (isXivSession) {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        } else {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        }
                        break;
                    case 4:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 5:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                    case 6:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 7:
                        if (isXivSession) {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        } else {
                            result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        }
                        break;
                    case 8:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2");
                        break;
                    case 9:
                        result = sessionMgr.runCommand(sessionName, "Start");
                        break;
                    case 10:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2->H3");
                        break;
                    case 11:
                        result = sessionMgr.runCommand(sessionName, "Start H1->H2->H3");
                        break; }
            }
        } finally {
            // The client is shut down even when runCommand throws, and the result is read only
            // after shutdown.
            if (client != null) client.shutdown();
        }
        return result;
    }
    
    
    /**
     * Retrieves the volumes from the session which have a role set as H1. 
     * @param sessionName
     * @return RMVolumeBean[]
     * @throws RMException, CSMException, SQLException
     */
    public RMVolumeBean[] getVolumesForRoleH1( String sessionName ) throws RMException, CSMException, SQLException {
        if( TraceLogger.enableTrace )
            TraceLogger.entry(ReplicationManagerImpl.class.getName(), "getVolumesForRoleH1", sessionName);
        
        logger.fine("Checking session: "+sessionName);
        
        // Holds one bean per first element of a copyset whose hardware is recognized and found in
        // the database. Copysets that cannot be matched are skipped silently, so the output can be
        // shorter than the copyset count.
        RMVolumeBean[] volumeBeans = null;
        ArrayList<RMVolumeBean> volBeansList = new ArrayList<RMVolumeBean>();
        
        DBConnection dbCon = null;   
        CSMClient client = null;
        try {
            dbCon = ServiceUtils.getConnection();
            client = getCSMClient();
            
            //Get all the copysets for the session
            SessionMgrInterface sesMgrInterface = client.getSessionMgr();
            CopysetInfo copysetInfo = sesMgrInterface.getAllCopysets(sessionName);
            if (copysetInfo != null) {
                //Iterate over all the copy sets 
                CopySet[] copysets = copysetInfo.getCopysets();
                if (copysets != null)
                {
                    for( int idx = 0; idx < copysets.length; ++idx)        
                    {
                        CopySet aCopyset = copysets[idx];
                        
                        List<Element> elements = aCopyset.getElements();
                        //For each copy set take its first element
                        Element aElement = elements.get(0);
                        String elementID = aElement.getElementID();
                        
                        //Check based on the elementID to see if the volume is DS8000/DS6000/ESS, SVC/Storwize or an XIV
                        if (elementID.startsWith("DS8000") || elementID.startsWith("DS6000") ||elementID.startsWith("ESS800")) {
                            
                            String superParentID = aElement.getSuperParentID();
                            // The subsystem serial is the text after the last '.' of the super
                            // parent ID, e.g. "DS8000:2107.CDE12" gives "CDE12".
                            String subsystemSerialNumber = superParentID.substring(superParentID.lastIndexOf(".")+1);
                            
                            //Match the subsystem by the trailing part of its serial number
                            DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT SS.SUBSYSTEM_ID, SS.SERIAL_NUMBER FROM T_RES_STORAGE_SUBSYSTEM SS WHERE SS.SERIAL_NUMBER LIKE ?");
                            // A suffix LIKE match pairs this short catalog serial with the full
                            // database serial. Only the first matching subsystem row is used.
                            dbPS.setString(1, "%"+subsystemSerialNumber);
                            DBResultSet dbRS = dbPS.executeQuery();

                            if (dbRS.next()) {
                                String subsystemSerial = dbRS.getString("SERIAL_NUMBER");
                                int subsystemID = dbRS.getInt("SUBSYSTEM_ID");                                
                                String volumeSerial = elementID.substring(elementID.lastIndexOf(":")+1);
                                String volumeSerialShort = null;
                                // Up to three leading zeros are stripped to match the database
                                // serial form, e.g. "0001A" becomes "1A" and "01A0" becomes "1A0".
                                if (volumeSerial.startsWith("000")) {
                                    volumeSerialShort = volumeSerial.substring(3);
                                } else if (volumeSerial.startsWith("00")) {
                                    volumeSerialShort = volumeSerial.substring(2);                                    
                                } else if (volumeSerial.startsWith("0")) {
                                    volumeSerialShort = volumeSerial.substring(1);
                                } else {
                                    volumeSerialShort = volumeSerial;
                                }
                                
                                RMVolumeBean aVolBean = new RMVolumeBean();
                                aVolBean.setSubSystemSerial(subsystemSerial);
                                aVolBean.setSubSystemId(Integer.toString(subsystemID));
                                // All three families are recorded as "DS8000", whatever the
                                // element prefix was.
                                aVolBean.setSubSystemType("DS8000");
                                aVolBean.setVolumeSerial(volumeSerial);
                                //Fetch the volume details from the DB based on the sub system ID and volume serial number
                                DBPreparedStatement dbPS2 = dbCon.prepareStatement("SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=? UNION "+
                                                                                   "SELECT SV.SVID, SV.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME SV WHERE SV.SUBSYSTEM_ID=? AND SV.SERIAL_NUMBER=?");
                                dbPS2.setInt(1, subsystemID);
                                String volumeSerialShortLowerCase = volumeSerialShort.toLowerCase();
                                dbPS2.setString(2, volumeSerialShortLowerCase);
                                dbPS2.setInt(3, subsystemID);
                                String volumeSerialShortUpperCase = volumeSerialShort.toUpperCase();
                                dbPS2.setString(4, volumeSerialShortUpperCase);
                                DBResultSet dbRS2 = dbPS2.executeQuery();
                                if (dbRS2.next()) {
                                    //Fetch the volume details
                                    aVolBean.setVolumeId(Integer.toString(dbRS2.getInt("SVID")));
                                    // The database serial, in its stored case and without leading
                                    // zeros, replaces the catalog serial set above. If no row
                                    // matches, the bean is still added, with no volume id and with
                                    // the catalog serial.
                                    aVolBean.setVolumeSerial(dbRS2.getString("SERIAL_NUMBER"));
                                    logger.fine("Vol H1 "+aVolBean.getVolumeId() +" "+aVolBean.getVolumeSerial());
                                }
                                volBeansList.add(aVolBean);
                            }
                        } else if (elementID.startsWith("XIV")) {
                            String[] parts = elementID.split(":");
                            // XIV element IDs carry the subsystem serial in their third
                            // colon-separated field.
                            String subsystemSerial = parts[2];
                            String elementName = aElement.getNickname();

                            RMVolumeBean volBean = new RMVolumeBean();
                            volBean.setSubSystemSerial(subsystemSerial);
                            volBean.setSubSystemType("XIV");
                            volBean.setVolumeElementName(elementName);

                            String ssQuery = "SELECT s.SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM s WHERE s.SERIAL_NUMBER=? AND "+
                                             "s.TYPE='XIV'";
                            DBPreparedStatement dbPS = dbCon.prepareStatement(ssQuery);
                            dbPS.setString(1, subsystemSerial);
                            DBResultSet dbRS = dbPS.executeQuery();
                            // It stays -1 when the subsystem is not in the database. The volume
                            // query then matches nothing, and the bean is added without ids.
                            int subsystemId = -1;
                            if (dbRS.next()) {
                                //Fetch the subsystem ID
                                subsystemId = dbRS.getInt("SUBSYSTEM_ID");
                                volBean.setSubSystemId(Integer.toString(subsystemId));
                            }
                            
                            String volQuery = "SELECT v.SVID, v.SERIAL_NUMBER FROM T_RES_STORAGE_VOLUME v WHERE v.SUBSYSTEM_ID=? AND "+
                                              "v.ELEMENT_NAME=?"; 
                            dbPS = dbCon.prepareStatement(volQuery);
                            dbPS.setInt(1, subsystemId);
                            dbPS.setString(2, elementName);
                            dbRS = dbPS.executeQuery();
                            if (dbRS.next()) {
                                //Fetch the volume details
                                int volId = dbRS.getInt("SVID");
                                volBean.setVolumeId(Integer.toString(volId));
                                String volSerial = dbRS.getString("SERIAL_NUMBER");
                                volBean.setVolumeSerial(volSerial);
                            }

                            logger.fine("Vol H1 "+volBean.getVolumeId() +" "+volBean.getVolumeSerial());
                            volBeansList.add(volBean);

                            // Only the last statement and result set are closed. The reassignment
                            // above replaced the references to the subsystem query.
                            if (dbRS!=null) dbRS.close();
                            if (dbPS!=null) dbPS.close();
                        } else if (elementID.startsWith("SVC") || elementID.startsWith("STORWIZE-V7000")) { 
                            // For SVC and Storwize, the internal name is split instead: field 2 is
                            // matched against the subsystem name alias and field 3 against the
                            // vDisk volume id.
                            String superParentID = aElement.getInternalName();
                            logger.fine(superParentID);
                            
                            String[] parts = superParentID.split(":");                            
                            String subsystemSerialNumber = parts[2];
                            String vDiskNumber =parts[3];
                            logger.fine(parts[2]+" "+parts[3]);
                            DBPreparedStatement dbPS = dbCon.prepareStatement("SELECT SS.SUBSYSTEM_ID SS_ID, SV.SVID SV_ID, SV.VOLUME_ID SL_NO, IO.GROUP_ID IO_NO FROM T_RES_STORAGE_SUBSYSTEM SS," +
                                                                                   " T_RES_STORAGE_VOLUME SV, T_RES_IO_GROUP IO" +
                                                                                   " WHERE SV.IO_GROUP_ID=IO.IO_GROUP_ID AND SV.SUBSYSTEM_ID=SS.SUBSYSTEM_ID AND SS.NAME_ALIAS=? AND SV.VOLUME_ID=?");
                            dbPS.setString(1, subsystemSerialNumber);
                            dbPS.setString(2, vDiskNumber);
                            DBResultSet dbRS = dbPS.executeQuery();

                            if (dbRS.next()) {
                                int subsystemID = dbRS.getInt("SS_ID");
                                int svID = dbRS.getInt("SV_ID");
                                RMVolumeBean aVolBean = new RMVolumeBean();
                                aVolBean.setSubSystemSerial(subsystemSerialNumber);
                                aVolBean.setSubSystemId(Integer.toString(subsystemID));
                                // Storwize volumes are also recorded as type "SVC".
                                aVolBean.setSubSystemType("SVC");
                                aVolBean.setVolumeSerial(vDiskNumber);
                                aVolBean.setVolumeId(Integer.toString(svID));
                                // This overwrites the vDisk number set above with the database
                                // VOLUME_ID column.
                                aVolBean.setVolumeSerial(dbRS.getString("SL_NO"));
                                aVolBean.setVolumeIOGroup(dbRS.getString("IO_NO"));
                                // A bean is added only when the subsystem, volume and IO group
                                // join finds a row.
                                volBeansList.add(aVolBean);
                            }
                        } 
                    }
                }
            }
        }
        catch (SQLException sqlEx) {
            throw sqlEx;
        }
        finally {
            // The database connection and the session client are released before the array is
            // built, whatever the outcome.
            finallyCheckDBConnection(dbCon);
            if (client != null) client.shutdown();
        }
        
        volumeBeans = (RMVolumeBean[])volBeansList.toArray(new RMVolumeBean[volBeansList.size()]);
        
        
        return volumeBeans;
    }
    
}
