package com.syrerio.itsrm.TStorm.server.svp;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.cluster.common.ClusterUtil;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.EntityWWPN;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.LunWWN;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResEntityWWPN;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResLunWWN;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Handles the results of a probe: cluster membership, cluster reporting groups,
 * and storage system LUN and disk identity.
 */
public class ProbeResultsHndlr implements RequestHandler
{
    static final String className = ProbeResultsHndlr.class.getName();

    private Response warningResponse;
    private Connection dbc;
    private Settings settings;

    /* Computer object for current probe */
    private Computer computer;

    /* Computer object previously stored in the repository */
    private Computer oldComputer;
    private TStatComputer cmpAccessor;
    private TResDevice devAccessor;
    private TResChunk chkAccessor;
    private TResChunkCollection colAccessor;
    private TResLogicalDisk ldAccessor;
    private TResFS fsAccessor;
    private TResShare shAccessor;
    private TResCluster clAccessor;
    private TResComputer tResCmpAccessor;
    private TGroup2Res tGrp2ResAccessor;
    private Share shareBuffer = new Share();
    private TResVMwareVM vmAccessor;
    private long probeTime;

    /* List of missing devices */
    private Share missingDeviceList;

    /* List of file systems that are no longer present */
    private Share missingFSList;

    /* List of file systems to be removed */
    private Share removeFSList;
    private int[] lockedDeviceTable;
    private boolean updateScheduler;
    private boolean isDelete;
    private boolean isClusterResourceGroup;

    /* cluster ID that this computer was previously in */
    private int previousClusterID = 0;

    /* list of missing exports */
    private Share removeExportList;

    /**
     * Drops references to the request state so a reused handler does not keep data from the
     * previous probe. dbc, probeTime, updateScheduler, isDelete and previousClusterID are not
     * reset here.
     */
    private void cleanup()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "cleanup", "");

        warningResponse = null;
        settings = null;
        computer = null;
        oldComputer = null;
        shareBuffer.shResource = null;
        shareBuffer.shPath = null;
        cmpAccessor = null;
        devAccessor = null;
        chkAccessor = null;
        colAccessor = null;
        ldAccessor = null;
        fsAccessor = null;
        shAccessor = null;
        clAccessor = null;
        tResCmpAccessor = null;
        tGrp2ResAccessor = null;
        vmAccessor = null;

        missingDeviceList = null;
        missingFSList = null;
        removeFSList = null;
        removeExportList = null;
        lockedDeviceTable = null;
        isClusterResourceGroup = false;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "cleanup");
    }

    /**
     * Updates the repository with the cluster data of the probed computer. If the cluster already
     * exists in the repository it is updated and the computer is added to its group when it was not a
     * member yet; otherwise the cluster is inserted and a cluster reporting group is created for it.
     * A computer that moved from another cluster is removed from that cluster's group.
     */
    private void clusterProcessing()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "clusterProcessing", "");

        if (computer.cmpCluster == null)
        {
            // nothing to do, computer not in a cluster
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                    "clusterProcessing");
            return;
        }

        Cluster clusterObjFromCurrProbe = computer.cmpCluster;
        boolean wasComputerAlreadyInThisCluster = false;
        boolean hasClusterAlreadyBeenProbed = false;
        boolean wasComputerPreviouslyInDifferentCluster = false;

        try
        {
            NameList currComp = new NameList();
            currComp.nlID = computer.cmpID;
            currComp.nlInfo = 1;

            // This local previousClusterID shadows the field of the same name; the field set in
            // cleanClusterMembership is not changed here.
            int previousClusterID = cmpAccessor.getClusterID(computer.cmpID);

            // check if this computer's cluster already exists in the repository
            Cluster currCluster = clAccessor.getClusterByName(
                    clusterObjFromCurrProbe.clusterName,
                    clusterObjFromCurrProbe.domain_name);

            if (currCluster != null)
            {
                // Copying the stored ID lets the later update address the existing row rather than
                // a new one.
                clusterObjFromCurrProbe.clusterID = currCluster.clusterID;
            }

            hasClusterAlreadyBeenProbed = (currCluster != null) ? true : false;
            // True only when the cluster is already stored and its ID equals the cluster ID
            // recorded for this computer before the probe.
            wasComputerAlreadyInThisCluster = (!hasClusterAlreadyBeenProbed) ? false
                    : (clusterObjFromCurrProbe.clusterID == previousClusterID) ? true : false;

            // Removal from the old cluster's group happens before the new cluster is updated or
            // inserted, so the computer is never counted in both groups. A computer whose cluster
            // was just inserted also reaches this branch, because wasComputerAlreadyInThisCluster
            // is false whenever the cluster was not found.
            if ((previousClusterID > 0) && !wasComputerAlreadyInThisCluster)
            {
                // remove the computer from the previous cluster's group
                tGrp2ResAccessor.addRemoveResources(previousClusterID, (short) 99, null,
                        currComp, false);

                updateScheduler = true;
            }

            if (wasComputerAlreadyInThisCluster)
            {
                // just update the cluster
                clAccessor.update(clusterObjFromCurrProbe, false);
            } else if (hasClusterAlreadyBeenProbed)
            {
                // update the cluster
                clAccessor.update(clusterObjFromCurrProbe, false);
                try
                {
                    // add the computer to the cluster's group
                    tGrp2ResAccessor.addRemoveResources(
                            currCluster.clusterID, (short) 99, currComp, null, false); // first list is added, second is removed
                } catch (StorageException se)
                {
                    if (TraceLogger.enableTrace) TraceLogger.exception(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing", se);
                    if (TraceLogger.enableTrace) TraceLogger.exit(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing");
                    throw se;
                }
            } else
            {
                // insert the cluster
                try
                {
                    clusterObjFromCurrProbe =
                            clAccessor.insert(clusterObjFromCurrProbe);

                    GroupDefinition def = new GroupDefinition();
                    def.creator = "TPCUser";
                    // Group type 99 matches the type used when members are added to or removed
                    // from cluster groups, so the group ID equals the cluster ID.
                    def.groupType = 99;
                    def.ID = clusterObjFromCurrProbe.clusterID;
                    def.members = currComp;

                    // clusters with a domain get the domain added to the group name
                    if (Constants.hasClusterDomain(clusterObjFromCurrProbe.cluster_type))
                        def.setName(clusterObjFromCurrProbe.clusterName + "-" + clusterObjFromCurrProbe.domain_name);
                    else
                        def.setName(clusterObjFromCurrProbe.clusterName);


                    GroupDefHndlr grp = new GroupDefHndlr();
                    grp.createGroupWithMembers(def, "Cluster Reporting Group");
                } catch (GeneralException se)
                {
                    if (TraceLogger.enableTrace) TraceLogger.exception(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing", se);

                    // roll back the inserted cluster
                    clAccessor.cleanupCluster(clusterObjFromCurrProbe.clusterID);

                    if (TraceLogger.enableTrace) TraceLogger.exit(
                            ProbeResultsHndlr.class.getName(), "clusterProcessing");
                    throw se;
                }
            }
            // Reached only when no StorageException escaped; on a StorageException the computer
            // keeps its earlier cmpClusterID and the error is only logged.
            computer.cmpClusterID = clusterObjFromCurrProbe.clusterID;
        } catch (StorageException se)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(
                    ProbeResultsHndlr.class.getName(), "clusterProcessing", se);
            MessageLog.logException(se);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(
                ProbeResultsHndlr.class.getName(), "clusterProcessing");
    }

    private void cleanClusterMembership() throws StorageException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "cleanClusterMembership", "");

        // A computer with no stored record has no earlier membership to clean up.
        if (oldComputer == null)
        {
            // new computer
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                    "cleanClusterMembership");
            return;
        }

        // If this computer previously was part of a cluster, but no longer is, then remove it
        // from the cluster's group.
        if ((computer.cmpCluster == null)
                && (oldComputer.cmpClusterID > 0))
        {
            NameList currComp = new NameList();
            currComp.nlID = computer.cmpID;
            currComp.nlInfo = 1;

            tGrp2ResAccessor.addRemoveResources(oldComputer.cmpClusterID, (short) 99, null,
                    currComp, false); // first list is added, second is removed

            cmpAccessor.updateClusterMembership(computer);
        }

        // save the old cluster id for dereferencing later
        if ((oldComputer.cmpClusterID != computer.cmpClusterID) && !Constants.isClusterResourceGroup(computer.cmpOSType))
        {
            previousClusterID = oldComputer.cmpClusterID;
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "cleanClusterMembership");
    }

    private void expireCRGs(Connection dbc, Computer c, FilerSaver filerSaver) throws StorageException
    {
        final String method = "expireCRGs";
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "expireCRGs", new String[]{"dbc", "c", "filerSaver"},
                new Object[]{dbc, c, filerSaver});

        // A FilerSaver is built on demand with this probe's time, so missing resource groups are
        // judged against the same probe time.
        if (filerSaver == null)
        {
            filerSaver = new FilerSaver(dbc, c.cmpDomainID);
            filerSaver.setProbeTime(probeTime);
        }

        // Must run before handleMissingCRGs: the IDs it returns are the groups still in the
        // cluster, which expireCRGStorage then uses.
        int[] cidCrgsInCluster = filerSaver.updateCRGProbeTime(c.cmpCluster);
        filerSaver.handleMissingCRGs(c.cmpCluster.clusterID);

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "expireCRGs");


        // cleanup storage related info for deleted CRG members
        try
        {
            ClusterUtil.expireCRGStorage(probeTime, cidCrgsInCluster, c.cmpCluster.clusterID, dbc);
            // Commit only when the connection is not auto-committing, as commit on an auto-commit
            // connection is not allowed by JDBC.
            if (!dbc.getAutoCommit())
            {
                dbc.commit();
            }
        } catch (Exception e)
        {
            TraceLogger.exception(className, method, e);
        }

        TraceLogger.exit(className, method);
    }

    /**
     * Updates the LUN identity of the logical disks of the probed computer, either on the
     * existing storage system LUNs or on the computer's own logical disks, depending on its OS type.
     *
     * @return the number of updated LUNs, or -1 if an update failed
     */
    public int updateSSLUNIdentity()
    {
        int updatedLUNs = 0;

        // OS types 21, 38 and 54 are matched against the LUNs of already known storage systems;
        // all other types are matched against the SVC node WWPNs.
        if ((computer.cmpOSType == 21) || (computer.cmpOSType == 38)
                || (computer.cmpOSType == 54))
            updatedLUNs = updateExistingStorageSystemLUNs((byte) 1);
        else
            updatedLUNs = updateNewStorageSystemLUNs();

        return updatedLUNs;
    }

    /**
     * Compares the LUN WWNs of the known storage systems with the WWPNs of the probed computer.
     * For each match the LUN's identity is set to the given value.
     *
     * @param lunIdentity identity to set on the matching LUNs
     * @return the number of rows changed by the last update, or -1 if an update failed
     */
    public int updateExistingStorageSystemLUNs(byte lunIdentity)
    {
        boolean identityChanged = false;
        int updatedRows = 0;
        EntityWWPN svcClusterWWPNList = null;
        String methodName = "updateExistingStorageSystemLUNs";

        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                methodName, new String[]{"lunIdentity"}, new Object[]{new Byte(lunIdentity)});

        try
        {
            TResDiskArray daAccessor = new TResDiskArray(dbc);
            NameList filerList = daAccessor.getStorageSystems();

            // Prep for the update
            ldAccessor.prepUpdateLUNIdentity();

            for (NameList element = filerList; element != null; element = element.nlNext)
            {
                TResLunWWN accessor = new TResLunWWN(dbc);
                LunWWN lunWWNList = accessor.SelectByComputerId(element.nlID);
                for (LunWWN lun = lunWWNList; lun != null; lun = lun.lwNext)
                {
                    for (EntityWWPN svcWWPN = computer.cmpEntityWWPN; svcWWPN != null; svcWWPN = svcWWPN.entityWWPNNext)
                    {
                        // WWN text is compared without regard to case, so "50:0A" and "50:0a"
                        // match.
                        if (lun.lwWWN.compareToIgnoreCase(svcWWPN.sWWPN) == 0)
                        {
                            try
                            {
                                updatedRows = ldAccessor.updateLUNIdentity(lun.lwLunID, lunIdentity);
                                // Only the inner WWPN loop ends here; the remaining LUNs of the
                                // storage system are still checked.
                                break;
                            } catch (GeneralException e)
                            {
                                // A failed update sets -1, but a later successful update
                                // overwrites it, so the result reflects only the last update
                                // attempted.
                                updatedRows = -1;
                                if (!isDelete)
                                {
                                    MessageLog.logMessage("SRV0198E", computer.cmpNasFiler.nfAlias);
                                }
                                if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                                        methodName, e);
                            }
                        }
                    }
                }
                accessor.closeSelect();
            }
            ldAccessor.closeUpdate();
            daAccessor.closeSelect();

            // The success message depends on the count from the last update, not on a total over
            // all LUNs.
            if (!isDelete && (updatedRows > 0))
                MessageLog.logMessage("SRV0197I", computer.cmpNasFiler.nfAlias);

        } catch (GeneralException e)
        {
            if (!isDelete)
            {
                MessageLog.logMessage("SRV0198E", computer.cmpNasFiler.nfAlias);
            }
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                    methodName, e);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                methodName);

        return updatedRows;
    }

    public int updateNewStorageSystemLUNs()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "updateNewStorageSystemLUNs", null);

        boolean lunIdentityChanged = false;
        LogicalDisk lDisk = null;
        int updatedRows = 0;
        int entityID = -1;
        String svcName = null;
        HashMap svcMap = new HashMap();

        try
        {
            TResDiskArray daAccessor = new TResDiskArray(dbc);
            EntityWWPN svcWWPNList = daAccessor.getSVCNodeWWPNs();
            TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);
            TResComputer computerAccessor = new TResComputer(dbc);
            LunWWN lun = null;

            // check if there are SVC systems to search
            if (svcWWPNList == null)
                return updatedRows;

            //For each Logical Disk determine if it is a SVC LUN
            for (lDisk = computer.cmpLogicalDisk; lDisk != null; lDisk = lDisk.ldNext)
            {
                lunIdentityChanged = false;

                for (lun = lDisk.ldLunWWNs; lun != null; lun = lun.lwNext)
                {
                    for (EntityWWPN svcWWPN = svcWWPNList; svcWWPN != null; svcWWPN = svcWWPN.entityWWPNNext)
                    {
                        if (lun.lwWWN.compareToIgnoreCase(svcWWPN.sWWPN) == 0)
                        {
                            // The identity is only set on the in-memory logical disk; it reaches
                            // the repository only when that disk is saved.
                            lDisk.lun_identity = 1;
                            lunIdentityChanged = true;
                            // Counts logical disks marked, at most one per disk, since both inner
                            // loops stop at the first match.
                            updatedRows++;

                            // Get the associated SVC NODE name
                            entityID = wwpnAccessor.getEntityIdByWWPN((byte) 2, svcWWPN.sWWPN);
                            computerAccessor.prepSelectLocalHostname();
                            svcName = computerAccessor.fetchName(entityID);

                            // Add the SVC NODE name to the message
                            if (!svcMap.containsKey(svcName))
                                svcMap.put(svcName, null);
                            break;
                        }
                    }
                    if (lunIdentityChanged)
                        break;
                }
            }

            if (updatedRows > 0)
            {
                Set set = svcMap.keySet();
                Iterator it = set.iterator();
                String s = "";

                int num = set.size();

                // Builds a comma separated list; for nodes "n1" and "n2" the text is "n1, n2",
                // with no comma after the last name. The order follows the HashMap and is not
                // fixed.
                if (num > 1)
                {
                    int pos = 0;

                    while (it.hasNext())
                    {
                        pos++;
                        s += (String) it.next();
                        if (pos < num)
                            s += ", ";
                    }
                } else if (num == 1)
                {
                    s += (String) it.next();
                }

                MessageLog.logMessage("SRV0197I", s);
            }
            // These closes are skipped when an exception is thrown, since they are not in a
            // finally block.
            daAccessor.closeSelect();
            wwpnAccessor.closeSelect();
            computerAccessor.closeSelect();
        } catch (GeneralException ge)
        {
            // On failure the message holds the node names collected so far, in map text form.
            MessageLog.logMessage("SRV0198E", svcMap.toString());
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(),
                    "updateNewStorageSystemLUNs", ge);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "updateNewStorageSystemLUNs");

        return updatedRows;
    }

    /**
     * Updates the SVC identity of the disks saved in the disk statistics repository for an entity.
     *
     * @param entityID     The ID value that identifies the entity
     * @param diskIdentity identity to set on the disks
     */
    private void updateSavedSVCDiskIdentity(int entityID, byte diskIdentity)
            throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "updateSavedSVCDiskIdentity", new String[]{"entityID", "diskIdentity"},
                new Object[]{new Integer(entityID), new Byte(diskIdentity)});

        TStatDisk diskAccessor = new TStatDisk(dbc);
        diskAccessor.updateSVCDiskIdentity(entityID, diskIdentity);
        // Not reached when updateSVCDiskIdentity throws, because there is no finally block.
        diskAccessor.closeUpdate();

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "updateSavedSVCDiskIdentity", null);
    }

    /**
     * Looks up the entities that own the WWPNs of the probed computer or of its controllers and
     * marks the matching disks with the SVC identity.
     */
    private void updateSVCDiskIdentity()
            throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeResultsHndlr.class.getName(),
                "updateSVCDiskIdentity", null);

        byte entityType = -1;
        int entityID = -1;
        TResEntityWWPN wwpnAccessor = new TResEntityWWPN(dbc);

        try
        {
            // the OS type decides whether the computer's own WWPNs or its controllers' WWPNs are checked
            if ((computer.cmpOSType != 21) && (computer.cmpOSType != 38)
                    && (computer.cmpOSType != 54))
            {
                entityType = 3;
                for (EntityWWPN ctlrWWPN = computer.cmpEntityWWPN; ctlrWWPN != null; ctlrWWPN = ctlrWWPN.entityWWPNNext)
                {
                    entityID = wwpnAccessor.getEntityIdByWWPN(entityType, ctlrWWPN.sWWPN);
                    // getEntityIdByWWPN returns -1 when no entity of the given type owns the WWPN.
                    if (entityID != -1)
                    {
                        // For computers, the disks already saved are updated directly in the
                        // repository.
                        updateSavedSVCDiskIdentity(entityID, (byte) 1);
                    }
                }
            } else
            {
                entityType = 1;

                for (Controller ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext)
                {
                    for (EntityWWPN ctlrWWPN = ctlr.ctlrWWPNs; ctlrWWPN != null; ctlrWWPN = ctlrWWPN.entityWWPNNext)
                    {
                        entityID = wwpnAccessor.getEntityIdByWWPN(entityType, ctlrWWPN.sWWPN);
                        if (entityID != -1)
                        {
                            Iterator it = ctlr.ctlrDisks.iterator();
                            while (it.hasNext())
                            {
                                Disk disk = (Disk) it.next();
                                // For controllers, only the in-memory disks are marked, for saving
                                // later. Every disk of the controller is marked once any one of
                                // its WWPNs matches.
                                disk.dskIdentity = 1;
                            }
                        }
                    }
                }
            }
        } finally
        {
            // The select is closed even when a lookup or update throws.
            wwpnAccessor.closeSelect();
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeResultsHndlr.class.getName(),
                "updateSVCDiskIdentity", null);
    }

    private void updateVolGroupCID()
    {
        // Only cluster resource groups with a volume group get their volume group linked to the
        // computer's ID.
        if (Constants.isClusterResourceGroup(computer.cmpOSType) && (computer.cmpVolGroup != null))
        {
            ClusterUtil.updateVolGroupCID(computer.cmpID, computer.cmpVolGroup);
        }
    }
}
