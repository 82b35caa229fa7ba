/*
 * Derives a subsystem's volume limit from how many Redundancy rows the database holds for it.
 * getNumberOfVolumes gets the node count from getNumberOfRedundancyNodes, which queries by
 * SUBSYSTEM_ID and counts the returned rows, then allows 1024 volumes per pair of nodes.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;

public class SVCCapabilityUpdatePostProcess extends CapabilityUpdatePostProcess {

    public SVCCapabilityUpdatePostProcess() {
        super("SVC CapabilityData Update Post Processing");
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "SVCCapabilityUpdatePostProcess", (Object[]) null);
        mLTH.exit((Object) null);
    }

    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        return (new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData(
            "CapabilityUpdatePostProcess", null, "In Band Virtualization", "IBM", null, null) });
    }

    /**
     * Integer division drops an odd node, so 0 to 3 nodes give 1024, and 4 or 5 nodes give 2 *
     * 1024 = 2048. Any SQLException from the count propagates to the caller.
     */
    protected int getNumberOfVolumes(DBConnection pCon, StorageSubsystem pSubSystem) throws SQLException {
        int mMaxVolNum = 1024;
        int mNumOfNodes = getNumberOfRedundancyNodes(pCon, pSubSystem);
        if (mNumOfNodes > 1) {
            mMaxVolNum = (mNumOfNodes / 2) * 1024;
        }

        return mMaxVolNum;
    }

    private int getNumberOfRedundancyNodes(DBConnection pCon, StorageSubsystem pSubSystem) throws SQLException {

        int mNumOfNodes = 0;
        Redundancy.RedundancyCursor mCursor = null;

        try {
            Hashtable mWhereClause = new Hashtable();
            ColumnInfo mInfo = Redundancy.getColumnInfo("SUBSYSTEM_ID");
            mWhereClause.put(mInfo, new Integer(pSubSystem.getSubsystemId()));
            mCursor = Redundancy.getCursor(pCon, mWhereClause, null);

            // The rows are counted by stepping through the cursor, so a subsystem with no rows
            // yields 0.
            while (mCursor.next()) {
                mNumOfNodes++;
            }

        } finally {

            // Closes the cursor even if the query or iteration throws; the null check covers a
            // failure before getCursor returns.
            if (mCursor != null)
                mCursor.close();
        }

        return mNumOfNodes;
    }
}
