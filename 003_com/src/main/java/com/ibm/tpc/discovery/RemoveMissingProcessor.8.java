package com.ibm.tpc.discovery;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.sql.SqlCluster;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareFileTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class RemoveMissingProcessor
    implements IRemoveMissingProcessor
{

    private static final String className = RemoveMissingProcessor.class.getName();

    private static ILogger traceLogger = null;
    /**
     * Read once when the class loads. The retry message below instead checks
     * TraceLogger.enableTrace each time.
     */
    private static boolean TRACE = TraceLogger.enableTrace;

    /**
     * Deletes expired hypervisor-related entities in one transaction and retries the whole pass
     * when it fails. It is synchronized, so on one instance only one deletion pass runs at a time.
     * It returns true only when every delete was committed.
     */
    private synchronized boolean performScheduledHypervisorRelatedEntitiesDeletion(
        int[] hypervisorAutoIDs)
    {

        String methodName = "performScheduledHypervisorRelatedEntitiesDeletion";
        // 12 requests a retry, 0 means success
        short rc = 12;
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        if (TRACE)
        {
            TraceLogger.entry(className, methodName, "");
        }
        DBConnection dbConn = null;

        int numRetries = 3;
        // This is created before the loop so the check after the loop never sees null, even when
        // no attempt reached the lookups.
        HashSet affectedHypervisors = new HashSet();

        do
        {
            try
            {
                dbConn = RemoveMissingUtils.getDBConnection();
                dbConn.setAutoCommit(false);
                // Restricts lookups and deletes on shared tables to rows that belong to a
                // hypervisor.
                String forHypervisorsCondition = "hypervisor_id is not null";
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired logical disks entities related to hypervisors...");
                }
                ArrayList expiredLogicalDisks =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "logicaldiskforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                // Each lookup is committed on its own. The deletes further down are still one unit
                // that is committed at the end or rolled back as a whole.
                dbConn.commit();
                // A null list is treated as "nothing expired" so the addAll and size calls below
                // stay valid.
                if (expiredLogicalDisks == null)
                    expiredLogicalDisks = new ArrayList();
                int nrExpiredLD = expiredLogicalDisks.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredLD + " expired logical disk entities.");
                }

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired filesysyem entities related to hypervisors...");
                }
                ArrayList expiredFileSystems =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "filesystemforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredFileSystems == null)
                    expiredFileSystems = new ArrayList();
                int nrExpiredFS = expiredFileSystems.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredFS + " expired filesysyem entities.");
                }

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired physical volumes entities related to hypervisors...");
                }
                ArrayList expiredPhysicalVolumes =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "physicalvolumeforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredPhysicalVolumes == null)
                    expiredPhysicalVolumes = new ArrayList();
                int nrExpiredPV = expiredPhysicalVolumes.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredPV + " expired physical volumes entities.");
                }
                //Find logical disks  which are related to above expired physical volumes and add to above expiredLogicalDisks
                expiredLogicalDisks.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_chunk",
                        "logical_disk_id",
                        "disk_id",
                        expiredPhysicalVolumes,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        methodName,
                        "logical disks related to the expired physical volumes"));
                //Find file systems  which are related to above expired logical disks and add to above expiredFileSystems
                expiredFileSystems.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_view_fs_hyp",
                        "filesystem_id",
                        "logical_disk_id",
                        expiredLogicalDisks,
                        null,
                        null,
                        false,
                        true,
                        methodName,
                        "filesystems related to the expired logical disks"));

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired stat disks entities related to hypervisors...");
                }
                ArrayList expiredStatDisks =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "statdiskforhypervisor",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredStatDisks == null)
                    expiredStatDisks = new ArrayList();
                int nrExpiredSD = expiredStatDisks.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredSD + " expired stat disks entities.");
                }

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding expired virtual machines entities related to hypervisors...");
                }
                ArrayList expiredVirtualMachines =
                    RemoveMissingUtils.getExpiredMissingEntities(
                        "vm",
                        dbConn,
                        hypervisorAutoIDs);
                dbConn.commit();
                if (expiredVirtualMachines == null)
                    expiredVirtualMachines = new ArrayList();
                int nrExpiredVM = expiredVirtualMachines.size();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found " + nrExpiredVM + " expired virtual machines entities.");
                }

                // get all hypervisors which need to be re-fillout
                // the HypervisorId for VMs and fs_hyp information
                // note: must do this before we delete the entities
                affectedHypervisors = new HashSet();
                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Finding the hypervisors related to the expired entities...");
                }
                // getting hypervisorids based on expired file systems
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_view_fs_hyp",
                        "computer_id",
                        "filesystem_id",
                        expiredFileSystems,
                        null,
                        null,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired logical disks
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_logical_disk",
                        "hypervisor_id",
                        "logical_disk_id",
                        expiredLogicalDisks,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired physical volumes
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_physical_volume",
                        "hypervisor_id",
                        "physical_volume_id",
                        expiredPhysicalVolumes,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired device access
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_dev_access",
                        "hypervisor_id",
                        "device_id",
                        expiredPhysicalVolumes,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired statdisks
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_stat_disk",
                        "hypervisor_id",
                        "disk_id",
                        expiredStatDisks,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired virtual machines
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_vmware_vm",
                        "hypervisor_id",
                        "vm_id",
                        expiredVirtualMachines,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));
                // getting hypervisorids based on expired virtual machines
                affectedHypervisors.addAll(
                    retieveColumnAsArrayListUsingInClause(
                        dbConn,
                        "t_res_vmware_vm2_hypervisor",
                        "hypervisor_id",
                        "vm_id",
                        expiredVirtualMachines,
                        null,
                        forHypervisorsCondition,
                        false,
                        true,
                        null,
                        null));

                if (TRACE)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Found "
                            + affectedHypervisors.size()
                            + " hypervisors related to the expired entities.");
                }
                // The VMware file ids are read while the t_res_vmware_file rows still exist,
                // because those rows are deleted right after this loop.
                for (int i = 0; i < expiredFileSystems.size(); i++)
                {
                    // remove the entry from resource group members
                    Vector columns = new Vector();
                    columns.add("VMWARE_FILE_ID");
                    Hashtable mWhereVMWareFile = new Hashtable();
                    mWhereVMWareFile.put(
                        TResVmwareFileTable.getColumnInfo("FILESYSTEM_ID"),
                        extractDevIdFromObjectName(expiredFileSystems.get(i)));
                    DBResultSet vmfiles =
                        DBQueryAssistant.performRetrieve(
                            TResVmwareFileTable.getTablename(),
                            dbConn,
                            mWhereVMWareFile,
                            columns);

                    while (vmfiles.next())
                    {
                        RemoveMissingUtils.removeStorageResourceGroupMember(
                            dbConn,
                            196,
                            vmfiles.getString("VMWARE_FILE_ID"));
                    }
                }

                // now delete the expired entities from the Database
                // note: the order of deletion is important. first we need to delete dependent entites

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_file",
                    "filesystem_id",
                    expiredFileSystems,
                    null,
                    null,
                    false,
                    methodName,
                    "expired entities");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_stat_fs_hist",
                    "filesystem_id",
                    expiredFileSystems,
                    null,
                    null,
                    false,
                    methodName,
                    "expired filesysyem statistics entities related to hypervisors");

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_filesystem",
                    "filesystem_id",
                    expiredFileSystems,
                    null,
                    null,
                    false,
                    methodName,
                    "expired filesysyem entities related to hypervisors");
                
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_share",
                    "resource_id",
                    expiredFileSystems,
                    null,
                    "resource_type = 3",
                    false,
                    methodName,
                    "expired filesysyem entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_volume",
                    "logical_disk_id",
                    expiredLogicalDisks,
                    null,
                    null,
                    false,
                    methodName,
                    "expired volumes");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_chunk_cllctn",
                    "logical_disk_id",
                    expiredLogicalDisks,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_logical_disk",
                    "logical_disk_id",
                    expiredLogicalDisks,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_share",
                    "resource_id",
                    expiredLogicalDisks,
                    null,
                    "resource_type = 11",
                    false,
                    methodName,
                    "expired logical disk entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_chunk",
                    "disk_id",
                    expiredPhysicalVolumes,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_dev_access",
                    "device_id",
                    expiredPhysicalVolumes,
                    null,
                    forHypervisorsCondition,
                    false,
                    methodName,
                    "expired entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_physical_volume_attribute_snapshot",
                    "physical_volume_id",
                    expiredPhysicalVolumes,
                    null,
                    null,
                    false,
                    methodName,
                    "expired physical volume entities related to hypervisors");

                // Group membership is removed while the physical volume rows still exist, just
                // before t_res_physical_volume is deleted.
                for (int i = 0; i < expiredPhysicalVolumes.size(); i++)
                {
                    // remove the entry from resource group members
                    RemoveMissingUtils.removeStorageResourceGroupMember(
                        dbConn,
                        195,
                        String.valueOf(extractDevIdFromObjectName(expiredPhysicalVolumes.get(i))));
                    // remove the entry from resource group members
                    RemoveMissingUtils.removeStorageResourceGroupMember(
                        dbConn,
                        198,
                        String.valueOf(extractDevIdFromObjectName(expiredPhysicalVolumes.get(i))));
                }
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_physical_volume",
                    "physical_volume_id",
                    expiredPhysicalVolumes,
                    null,
                    null,
                    false,
                    methodName,
                    "expired physical volume entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_multipath_device",
                    "multipath_device_id",
                    expiredPhysicalVolumes,
                    null,
                    null,
                    false,
                    methodName,
                    "expired multipath device entities related to hypervisors");

                 // This delete uses the logical disk list with resource_type 10. The list is the
                 // one extended with disks found through the expired physical volumes.
                 deleteRowsUsingInClause(
                    dbConn,
                    "t_res_share",
                    "resource_id",
                    expiredLogicalDisks,
                    null,
                    "resource_type = 10",
                    false,
                    methodName,
                    "expired physical volume entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_stat_disk_hist",
                    "disk_id",
                    expiredStatDisks,
                    null,
                    null,
                    false,
                    methodName,
                    "expired stat disk entities related to hypervisors");
                deleteRowsUsingInClause(
                    dbConn,
                    "t_stat_disk",
                    "disk_id",
                    expiredStatDisks,
                    null,
                    null,
                    false,
                    methodName,
                    "expired stat disk entities related to hypervisors");

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_vmdisk",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired entities");

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_mac_addr",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired entities");

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_vm_attribute_snapshot",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired virtual machine entities");

                deleteRowsUsingInClause(
                    dbConn,
                    "t_res_vmware_vm",
                    "vm_id",
                    expiredVirtualMachines,
                    null,
                    null,
                    false,
                    methodName,
                    "expired virtual machine entities");

                // This single commit makes all deletes of this attempt durable together. Before
                // it, a SQLException rolls every one of them back.
                dbConn.commit();

                rc = 0;
            }
            catch (SQLException ep)
            {
                if (TRACE)
                    TraceLogger.exception(className, methodName, ep);
                // Rollback on sql exception
                try
                {
                    // Rolling back undoes the partial deletes of this attempt so the next attempt
                    // starts from the same rows. A failed rollback is only traced, and the loop
                    // still retries.
                    dbConn.rollback();
                }
                catch (SQLException e)
                {
                    if (TRACE)
                        TraceLogger.exception(className, methodName, e);
                }
            }
            finally
            {
                // The connection is closed after every attempt, and each retry opens a new one.
                RemoveMissingUtils.closeConnection(dbConn);
            }

            // rc is set to 0 only after the final commit. Any SQLException leaves it at 12 and
            // causes a new attempt. With numRetries 3 there are at most three attempts: 3→2
            // retries, 2→1 retries, and 1→0 stops. There is a 300 ms pause between attempts but
            // none after the last. Exceptions other than SQLException are not caught, so they
            // leave the method after the finally block closes the connection.
            if ((rc == 12) && (--numRetries > 0))
            {
                try
                {
                    Thread.sleep(300);
                }
                catch (InterruptedException ee)
                {}
                // This checks the live trace flag rather than the cached TRACE value.
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(
                        1,
                        className,
                        methodName,
                        "Failed. Retrying...");
                }
            }
        }
        while ((rc == 12) && (numRetries > 0));

        boolean retbool = false;
        if (rc == 0)
        {
            if (TRACE)
            {
                String msg = "Success";
                TraceLogger.traceMessage(1, className, methodName, msg);
            }
            retbool = true;
        }
        else
        {
            if (TRACE)
            {
                String msg = "Failed. No more retries allowed.";
                TraceLogger.traceMessage(1, className, methodName, msg);
            }
            retbool = false;
        }

        // This runs whether the deletion succeeded or not. affectedHypervisors is rebuilt on every
        // attempt, so only the set gathered by the last attempt is used. If that attempt failed
        // before or during the lookups, the set may be partial.
        if ((affectedHypervisors != null) && (affectedHypervisors.size() > 0))
        {
            ViewReportTablesUpdater reportTablesUpdater =
                new ViewReportTablesUpdater();

            Iterator iter = affectedHypervisors.iterator();
            while (iter.hasNext())
            {
                Object idObj = iter.next();
                // Only Integer ids are passed on. Other element types and nulls are skipped.
                if ((idObj != null) && (idObj instanceof Integer))
                {
                    int id = ((Integer) idObj).intValue();
                    reportTablesUpdater.updateViewTables(
                        id,
                        (short) 1);
                }
            }
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, rc);

        return retbool;
    }

    /**
     * Returns the distinct cluster ids from the empty-cluster query as strings. It returns null,
     * not an empty array, both when no row matches and when the query throws SQLException. Order
     * follows the HashSet, not the query.
     */
    private String[] getClustersNeedingRemoval(DBConnection dbConn)
    {
        DBResultSet results = null;
        int clusterIdColumn = 1;
        Set<String> clusterIds = new HashSet<String>();
        String[] clusters = null;
        try
        {
        	results = SqlCluster.sqlQuery(dbConn, SqlCluster.getEmptyVMWareClustersQuery, null);	
            while (results.next())
            {
                // The id is turned into a string so duplicates collapse in the Set. For example,
                // rows 7, 7, 9 give two entries.
                Integer clusterId = new Integer(results.getInt(clusterIdColumn));
                clusterIds.add(clusterId.toString());
            }
            if (clusterIds.size() > 0)
            {
                clusters = new String[clusterIds.size()];
                Iterator<String> it = clusterIds.iterator();
                int i = 0;
                while (it.hasNext())
                {
                    clusters[i] = it.next();
                    i++;
                }
            }
        }
        catch (SQLException se)
        {
        }
        finally
        {
            // The result set is closed even after a failed read. A failure to close is ignored,
            // and whatever was collected is returned.
            if (results != null)
            {
                try
                {
                    results.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
        return clusters;
    }

    /**
     * Returns expired virtual machines across all hypervisors, because null is passed as the id
     * filter. It returns null on a bad connection, on a null list, or on any exception. An empty
     * list gives an empty array.
     */
    private String[] getExpiredVirtualMachines()
    {
        String methodName = "getExpiredVirtualMachines";
        ArrayList expiredEntities = null;
        DBConnection dbConn = RemoveMissingUtils.getDBConnection();
        if (RemoveMissingUtils.isBadConnection(methodName, dbConn))
            return null;
        try
        {
            expiredEntities =
                RemoveMissingUtils.getExpiredMissingEntities(
                    "vm",
                    dbConn,
                    null);
            if (expiredEntities == null)
                return null;
            else
            {
                // convert the array list to String[]
                String[] expiredEntitiesStringArray =
                    (String[]) expiredEntities.toArray(
                        new String[expiredEntities.size()]);
                return expiredEntitiesStringArray;
            }

        }
        catch (Exception ee)
        {
            if (TRACE)
                TraceLogger.exception(className, methodName, ee);
            return null;
        }
        finally
        {
            // The connection is closed on every path after it passed the bad-connection check.
            RemoveMissingUtils.closeConnection(dbConn);
        }
    }

}
