package com.ibm.tpc.discovery;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileTable;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class RemoveMissingProcessor implements IRemoveMissingProcessor
{
    private static final String className = RemoveMissingProcessor.class.getName();

    private static ILogger traceLogger = null;
    private static boolean TRACE = TraceLogger.enableTrace;

    private ArrayList getMissingVsansForFabric(String fabricId, DBConnection dbConn)
    {
        String methodName = "getMissingVsansForFabric";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        Collection missingVsanCollection = new HashSet();
        DBResultSet vsanRS = null;
        ArrayList vsanIds = new ArrayList();
        try {
            vsanRS = RemoveMissingUtils.getVsansForFabric(fabricId, dbConn);
            while (vsanRS.next()) {
                // The numeric id is turned into a string, so callers compare VSAN ids as text.
                String vsanId = "" + vsanRS.getInt("vsanId");
                int vsanState = vsanRS.getInt("vsanState");

                // VSANs by 'missing' definition are the ones which have the vsan state
                // set to 0.
                if (vsanState == 0) {
                    vsanIds.add(vsanId);
                }
            }
        } catch (Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
        } finally {
            if (vsanRS != null) {
                try {
                    // Closing the statement also releases the result set taken from it; failures
                    // on close are ignored so they cannot hide the list.
                    vsanRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return vsanIds;

    }
    /**
     * Unboxes each element; a null element throws NullPointerException, and an empty array gives
     * an empty result.
     */
    public static int[] getPrimitiveIntArray(Integer[] arrAutoIDs)
    {
        int[] intArrayOfAutoIDs = new int[arrAutoIDs.length];
        for (int i=0; i< arrAutoIDs.length; i++) {
            intArrayOfAutoIDs[i] = arrAutoIDs[i];
        }

        return intArrayOfAutoIDs;
    }

    /**
     * Same conversion for a list; a null element throws NullPointerException. get(i) on a linked
     * list makes this quadratic.
     */
    public static int[] getPrimitiveIntArray(List<Integer> idList)
    {
        int[] intArrayOfAutoIDs = new int[idList.size()];
        for (int i=0; i< idList.size(); i++) {
            intArrayOfAutoIDs[i] = idList.get(i);
        }

        return intArrayOfAutoIDs;
    }

    /**
     * Synchronized so two scheduled deletions on the same processor instance do not run at once.
     * Returns true only when performScheduledHypervisorRelatedEntitiesDeletion reports success; rc
     * 12 stands for failure and 0 for success, matching the codes used in the hypervisor deletion.
     */
    public synchronized boolean performScheduledVirtualInfrastructureDeletion(int[] hypervisorAutoIDs)
    {
        final String methodName = "performScheduledVirtualInfrastructureDeletion";
        short rc = 12;

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if (performScheduledHypervisorRelatedEntitiesDeletion(hypervisorAutoIDs))
            rc = 0;

        String msg = "Success";
        if (rc != 0)
            msg = "Failed";

        if (traceLogger.isLogging()) {
            TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);
        }
        return (rc == 0);
    }

    /**
     * Test entry: one argument deletes a single selected missing entity, two arguments run the
     * scheduled deletion for that entity; any other count does nothing.
     */
    public static void main(String[] args)
    {
        if ((args.length == 0) || (args.length > 2))
            return;

        IRemoveMissingProcessor rp = new RemoveMissingProcessor();

        // Entity delete test.
        if (args.length == 1) {
            String[] entity = new String[1];
            entity[0] = args[0];
            rp.performDeletionForSelectedMissingEntities(entity);

        } else if (args.length == 2) {
            // H/V related entities scheduled for deletion.
            rp.performScheduledDeletionForMissingEntity(args[0], args[1]);
        }

    }

    /**
     * Deletes the given hypervisors and their related entities; the host and
     * hypervisor rows themselves are deleted only when deleteTopLevel is set.
     * @returns true on success,
     *          false if the deletion still failed after all retries
     */
    private boolean performHypervisorsDeletion(String[] objectNames, boolean deleteTopLevel)
    {
        final String methodName = "performHypervisorsDeletion";
        short rc = 12;

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        if (TRACE)
            TraceLogger.entry(className, methodName,"");

        DBConnection dbConn = null;

        if (TRACE) {
            if (objectNames != null && objectNames.length > 0)
            {
                // The joined names are built but not used in the trace message, which reports only
                // the count.
                StringBuffer names = new StringBuffer();
                for (int i=0; i<objectNames.length; i++) {
                    names.append(objectNames[i]);
                    names.append("||");
                }
                String msg = "Deleting " + objectNames.length + " required missing hypervisors...";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            } else {
                String msg = "No required missing hypervisor found.";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            }
        }

        if (objectNames != null && objectNames.length > 0) {
            // Try the deletion up to 3 times
            int numRetries = 3;
            do {
                rc = 12;
                DBResultSet dbr = null;
                try {
                    dbConn = RemoveMissingUtils.getDBConnection();
                    dbConn.setAutoCommit(false);
                    //the use counts are decremented for the first hypervisor only
                    String hypervisorKey = objectNames[0];
                    int sepIndex = hypervisorKey.indexOf(':');
                    hypervisorKey = hypervisorKey.substring(sepIndex + 1);//the part after the first ':'
                    // The decrements run before the USE_COUNT<=0 lookups below, so rows whose
                    // count just reached zero are picked up for deletion in the same transaction.
                    decrementHypervisorUseCount(dbConn, PhysicalVolume.getTablename(), hypervisorKey);
                    decrementHypervisorUseCount(dbConn, Filesystem.getTablename(), hypervisorKey);
                    decrementHypervisorUseCount(dbConn, LogicalDisk.getTablename(), hypervisorKey);
                    
                    // All id lists are read before any row is deleted, because later deletes
                    // remove the rows these lookups depend on.
                    ArrayList logicalDiskIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_logical_disk",
                        "logical_disk_id", "hypervisor_id", objectNames, null, "USE_COUNT<=0",
                        false, false, methodName, "logical disk entities corresponding to the expired hypervisors");
                    ArrayList filesystemIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_filesystem",
                        "filesystem_id", "computer_id", objectNames, null, "USE_COUNT<=0",
                        false, false, methodName, "filesystem entities corresponding to the expired hypervisors");
                    ArrayList physicalVolumeIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_physical_volume",
                        "physical_volume_id", "hypervisor_id", objectNames, null, "USE_COUNT<=0",
                        false, false, methodName, "physical volume entities corresponding to the expired hypervisors");
                    ArrayList diskIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_stat_disk",
                        "disk_id", "hypervisor_id", objectNames, null, null,
                        false, false, methodName, "stat disk entities corresponding to the expired hypervisors");
                    ArrayList virtualMachineIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_vmware_vm",
                        "vm_id", "hypervisor_id", objectNames, null, null,
                        false, false, methodName, "virtual machine entities corresponding to the expired hypervisors");
                    ArrayList computerIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_host",
                        "computer_id", "computer_id", objectNames, null, null,
                        false, false, methodName, "entities from t_res_host corresponding to the expired hypervisors");
                    // Chunk collection ids are found through the physical volume ids, so this must
                    // run before t_res_chunk rows for those disks are deleted.
                    ArrayList chunkCollectionIdList = retieveColumnAsArrayListUsingInClause(dbConn, "t_res_chunk",
                        "collection_id", "disk_id", physicalVolumeIdList, null, null,
                        false, false, methodName, "chunk collections corresponding to expired hypervisors");

                    //Mark each host of the expired hypervisors as missing for the report rollup
                    for (int i = 0; i < computerIdList.size(); i++)
                    {
                        RUProcessingInfoComputer.markComputerMissing(((Integer) computerIdList.get(i)).intValue());
                    }

                    // Child rows in t_res_chunk and t_res_chunk_cllctn go before
                    // t_res_logical_disk and t_res_physical_volume, which they refer to.
                    deleteRowsUsingInClause(dbConn, "t_res_chunk",
                        "logical_disk_id", logicalDiskIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_chunk",
                        "disk_id", physicalVolumeIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_chunk_cllctn",
                        "logical_disk_id", logicalDiskIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_chunk_cllctn",
                        "collection_id", chunkCollectionIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_logical_disk",
                        "logical_disk_id", logicalDiskIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");    
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_volume",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_partition",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    //Remove each vmware file from the storage resource groups that they are part of before
                    //removing them from t_res_vmware_file, while their ids can still be read
                    //from t_res_vmware_file.
                    for(int i = 0; i < objectNames.length; i++)
                    {
                        Vector columns = new Vector();
                        columns.add("VMWARE_FILE_ID");
                        Hashtable mWhereVMWareFile = new Hashtable();
                        // Each name is reduced to its device id, since HYPERVISOR_ID holds the
                        // bare id rather than the full object name.
                        mWhereVMWareFile.put(TResVmwareFileTable.getColumnInfo("HYPERVISOR_ID"), extractDevIdFromObjectName(objectNames[i]));
                        DBResultSet vmfiles = DBQueryAssistant.performRetrieve(TResVmwareFileTable.getTablename(), dbConn, mWhereVMWareFile, columns);
                        while(vmfiles.next())
                        {
                            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                                    196, vmfiles.getString("VMWARE_FILE_ID"));
                        }
                    }
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_file",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_dev_access",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_controller",
                        "computer_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    // Filesystem statistics go before the filesystems they belong to.
                    deleteRowsUsingInClause(dbConn, "t_stat_fs_hist",
                        "filesystem_id", filesystemIdList, null, null,
                        false, methodName, "filesysyem statistics corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_filesystem",
                        "filesystem_id", filesystemIdList, null, null,
                        false, methodName, "filesysyem entities corresponding to the expired hypervisors");

                    //the attribute snapshots are deleted before the physical volumes
                    deleteRowsUsingInClause(dbConn, "t_res_physical_volume_attribute_snapshot",
                            "physical_volume_id", physicalVolumeIdList, null, null,
                            false, methodName, "physical volume entities corresponding to the expired hypervisors");
                    //The group members are removed explicitly here.
                    for(int i = 0; i < physicalVolumeIdList.size(); i++)
                    {
                        RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                            195, String.valueOf(physicalVolumeIdList.get(i)));
                        RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                            198, String.valueOf(physicalVolumeIdList.get(i)));
                    }
                    //Clean up the multipath device entries.
                    deleteRowsUsingInClause(dbConn, "t_res_multipath_device",
                        "multipath_device_id", physicalVolumeIdList, null, null,
                        false, methodName, "multipath device entities corresponding to the expired hypervisors");

                    deleteRowsUsingInClause(dbConn, "t_res_physical_volume",
                        "physical_volume_id", physicalVolumeIdList, null, null,
                        false, methodName, "physical volume entities corresponding to the expired hypervisors");
                    // History rows go before t_stat_disk, which they refer to.
                    deleteRowsUsingInClause(dbConn, "t_stat_disk_hist",
                        "disk_id", diskIdList, null, null,
                        false, methodName, "stat disk entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_stat_disk",
                        "disk_id", diskIdList, null, null,
                        false, methodName, "stat disk entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_share",
                        "computer_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_mac_addr",
                        "host_id", objectNames, null, null,
                        false, methodName, "hypervisor MAC address entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vm2_hypervisor",
                        "hypervisor_id", objectNames, null, null,
                        false, methodName, "virtual machine entities corresponding to the expired hypervisors");

                    // Delete t_res_vmware_vmdisk, t_res_vmware_mac_addr,
                    // ...etc. before t_res_vmware_vm
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vmdisk",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine disk entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_mac_addr",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine MAC address entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vm_attribute_snapshot",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine entities corresponding to the expired hypervisors");

                    deleteRowsUsingInClause(dbConn, "t_res_vmware_vm",
                            "vm_id", virtualMachineIdList, null, null,
                        false, methodName, "virtual machine entities corresponding to the expired hypervisors");
                    deleteRowsUsingInClause(dbConn, "t_res_ip_addresses",
                            "object_id", virtualMachineIdList, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    // VMware
                    deleteRowsUsingInClause(dbConn, "t_res_hypervisor2_vmware_data_source",
                            "hypervisor_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    deleteRowsUsingInClause(dbConn, "t_stat_computer",
                            "computer_id", objectNames, null, null,
                        false, methodName, "entities corresponding to the expired hypervisors");

                    //Now remove the clusters that need removal.
                    String[] clusterIds = getClustersNeedingRemoval(dbConn);
                    if(clusterIds != null)
                    {
                        deleteRowsUsingInClause(dbConn, "t_res_cluster",
                                "cluster_id", clusterIds, null, null,
                            false, methodName, "entities corresponding to the expired hypervisors");
                    }

                    //NOTE: t_res_hypervisor is removed last
                    if( deleteTopLevel )
                    {
                        deleteRowsUsingInClause(dbConn, "t_res_host_attribute_snapshot",
                            "computer_id", computerIdList, null, null,
                            false, methodName, "entities corresponding to the expired hypervisors");

                        //The group members are removed explicitly here.
                        for(int i = 0; i < computerIdList.size(); i++)
                        {
                            RemoveMissingUtils.removeStorageResourceGroupMember(dbConn,
                                    187, String.valueOf(computerIdList.get(i)));
                        }

                        deleteRowsUsingInClause(dbConn, "t_res_host_applications",
                                "computer_id", computerIdList, null, null,
                            false, methodName, "host application entities corresponding to the expired hypervisors");

                        deleteRowsUsingInClause(dbConn, "t_res_host",
                                "computer_id", computerIdList, null, null,
                            false, methodName, "entities corresponding to the expired hypervisors");

                        deleteRowsUsingInClause(dbConn, "t_res_hypervisor",
                            "hypervisor_id", objectNames, null, null,
                            false, methodName, "expired hypervisor entities");
                    }

                    // Nothing is visible to other connections until this commit, since auto-commit
                    // was turned off for this pass.
                    dbConn.commit();
                    rc = 0;
                } catch (SQLException ep) {
                    if (TRACE)
                        TraceLogger.exception(className, methodName,ep);
                    try {
                        // dbConn can still be null here if getDBConnection itself threw, in which
                        // case this call raises past the catch; only SQLException is caught, so
                        // other exceptions leave the loop without a retry.
                        dbConn.rollback();
                    } catch (SQLException e) {
                        if (TRACE)
                            TraceLogger.exception(className, methodName,e);
                    }
                }
                finally {
                    closeResultSetAndStatement(dbr, methodName, true);
                    dbr = null;
                    RemoveMissingUtils.closeConnection(dbConn);
                }
                // The pre-decrement counts this failed pass, so with numRetries starting at 3
                // there are two sleeps and three attempts before giving up.
                if (rc == 12 && --numRetries > 0) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException ee ) {
                        // do nothing
                    }
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(1,
                                                 className,
                                                 methodName,
                                                 "Failed. Retrying...");
                }
            } while (rc == 12 && numRetries > 0);
        } else {
            // An empty or null list counts as success with nothing to do.
            rc = 0;
        }

        boolean retbool;

        if (rc == 0)
        {
            if (TRACE) {
                String msg = "Success";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            }
            retbool = true;
        }
        else {
            if (TRACE) {
                String msg = "Failed. No more retries allowed.";
                TraceLogger.traceMessage(1,
                                    className,
                                    methodName,
                                    msg);
            }
            retbool = false;
        }

        // delete entities from report tables
        if (objectNames != null && objectNames.length > 0) {
            ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
            for (int i = 0; i < objectNames.length; i++) {
                String valStr = objectNames[i];
                try {
                    valStr = (String)extractDevIdFromObjectName(valStr);
                    int valInt = Integer.parseInt(valStr);
                    reportTablesUpdater.updateViewTables(valInt,
                                                        (short) 1);
                } catch (Exception e) {
                    // discard exception and proceed
                }
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);

        return retbool;
    }

}
