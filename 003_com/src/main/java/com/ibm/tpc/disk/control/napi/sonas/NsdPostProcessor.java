/*
 * Links each SONAS NSD of a filesystem named in a successful result to the storage volume it is
 * carved from, by setting its svid column. process splits each filesystem key into three parts:
 * the first locates the filesystem, the third the subsystem, and the second and third joined with
 * "+" the cluster. It then lists the filesystem's logical disks and calls updateSVID for each on
 * one connection, which is closed once that filesystem is done.
 */
package com.ibm.tpc.disk.control.napi.sonas;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

class NsdPostProcessor
{
    /**
     * Updates the NSD record to point to the SVID for the storage volume from which it is carved.
     * @param results results whose successful entries name the affected filesystems
     * @throws ParameterException if the NSD records could not be updated
     */
    void process(List<TPCAsyncResult> results) throws ParameterException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", null);

        for (TPCAsyncResult result : results)
        {
            // Only results with status 1 are handled; all others are passed over.
            if (result.getStatus() == 1)
            {
                String[] filesystems = (String[])result.getResults();

                for (int i = 0; i < filesystems.length; i++)
                {
                    String filesystem = filesystems[i];
                    DBConnection mCon = null;

                    try
                    {
                        String[] mKey = NASReportingOperationsHelper.splitKey(filesystem, 3);
                        mCon = ServiceUtils.getConnection();
                        StorageSubsystem system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
                        int systemID = system.getSubsystemId();
                        int clusterID = ExternalKeyManager.getClusterId(systemID, mKey[1]+"+"+mKey[2], mCon);
                        int filesystemID = SONASDBHelper.getFilesystemID(mKey[0], clusterID);
                        // A non-positive id means the filesystem was not found, and it is skipped
                        // without error.
                        if (filesystemID > 0)
                        {
                            ArrayList<Integer> nsdList = SONASDBHelper.getLogicalDiskIDs(filesystemID);
                            for (Integer nsdID : nsdList)
                            {
                                updateSVID(nsdID, systemID, mCon);
                            }
                        }

                    }
                    catch (Exception e)
                    {
                        // Any failure for one filesystem ends processing of all remaining
                        // filesystems and results; updates already committed stay.
                        throw DiskMessageHelper.getTPCServerException("HWN021503E", e.getMessage(), e, mLTH);
                    }
                    finally
                    {
                        try
                        {
                            if (mCon != null && !mCon.isClosed())
                            {
                                // A failure while closing is ignored so it cannot replace an
                                // exception thrown above.
                                mCon.close();
                            }
                        }
                        catch (SQLException e)
                        {
                            //Ignore
                        }
                    }
                }
            }
        }
    }

    private void updateSVID(int nsdID, int subsystemID, DBConnection mCon)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateSVID", new Object[] {"" + nsdID, "" + subsystemID});
        // The subquery matches the logical disk's name to a storage volume's display_name on the
        // same subsystem; under standard SQL, no match sets svid to NULL and more than one match
        // makes the update fail.
        String sql = "update t_res_sonas_nsd set svid = " +
                "(select v.svid from " +
                "t_res_storage_volume v, t_res_logical_disk ld, t_res_sonas_nsd nsd " +
                "where ld.logical_disk_id = nsd.logical_disk_id " +
                "and       ld.name = v.display_name  " +
                "and       v.subsystem_id = " + subsystemID + " " +
                "and       nsd.logical_disk_id = " + nsdID +") " +
                "where logical_disk_id =" + nsdID;
        int updateCount= -1;
        try
        {
            updateCount = ComplexQuery.sqlUpdate(mCon, sql, null);
            // Each NSD is committed on its own, so one failed update does not roll back the
            // others.
            mCon.commit();
        }
        catch (SQLException e)
        {
            // Errors are logged rather than rethrown, so the remaining NSDs are still updated; the
            // exit trace then shows -1.
            mLTH.traceError("Failed to update T_RES_SONAS_NSD", e);
        }
        mLTH.exit(updateCount);

    }
}
