/*
 * Supplies the vendor-specific disk-group free-space figure for the subsystem post-collection
 * step, registered under the vendor key "IBM". Its one method sums the capacity of a subsystem's
 * detectable physical volumes that are either unlinked to any extent or linked to extents in a
 * primordial pool, pool -1 or no pool. It returns that total to the base class.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extent;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;

public class IBMPostCollectionProcess extends SubsystemPostCollectionProcess {

    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess", null, null, "IBM",
                null, null) };
    }

    @Override
    protected double calcDGFreeSpace(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {
        // Returned unchanged if the loop reads no row.
        double mDGCap = 0;
        // A physical volume counts when all of these hold: it is in the subsystem, DETECTABLE is
        // 1, and FLAGS is null or below 1. It must also either have no row in the volume-to-extent
        // link table or link to an extent of this subsystem. That extent's pool must be a
        // detectable primordial pool of the same subsystem, be -1, or be null. Example: unlinked
        // volumes of 100 and 200 plus one with FLAGS 1 give 300.
        String mSQL = "select "
        		+"DISTINCT SUM("+"CAPACITY"
        		+") FROM "
        		+PhysicalVolume.getTablename()
        		+" WHERE ("
        		+"SUBSYSTEM_ID"
        		+" = "+mDeviceID
        		+" AND "
        		+"DETECTABLE"
        		+" = 1 "
        		+" AND "
        		+" ( "
        		+"FLAGS"
        		+" is null or "
        		+"FLAGS"
        		+" < 1 )"
        		+" AND ("
        		+"PHYSICAL_VOLUME_ID"
        		+" NOT IN ( SELECT "
        		+"PHYSICAL_VOLUME_ID"
        		+" FROM "
        		+Physicalvolume2extent.getTablename()
        		+" ) OR "
        		+"PHYSICAL_VOLUME_ID"
        		+" IN ( SELECT "
        		+"PHYSICAL_VOLUME_ID"
        		+" FROM "
        		+Physicalvolume2extent.getTablename()
        		+" WHERE "
        		+"STORAGE_EXTENT_ID"
        		+" IN ( SELECT "
        		+"STORAGE_EXTENT_ID"
        		+" FROM "
        		+StorageExtent.getTablename()
        		+" WHERE "
        		+"SUBSYSTEM_ID"
        		+" = "+mDeviceID
        		+" AND ("
        		+"POOL_ID"
        		+" IN ( SELECT "
        		+"POOL_ID"
        		+" FROM "
        		+StoragePool.getTablename()
        		+" WHERE "
        		+"SUBSYSTEM_ID"
        		+" = "+mDeviceID
        		+" AND "
        		+"PRIMORDIAL"
        		+" = 1"
        		+" AND "
        		+"DETECTABLE"
        		+" = 1 )"
        		+" OR "
        		+"POOL_ID"
        		+" = "
        		+"-1"
        		+" OR "
        		+"POOL_ID" 
        		+" IS NULL "
        		+")"
        		+"))))"
                ;
        
       
        mLTH.traceInfo("Sending DB2 complex query for DGFreeSpace: "+mSQL);
        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        // SUM without GROUP BY yields a single row, so the loop body runs once and mDGCap holds
        // that sum.
        while(mDBR.next()) {
            mDGCap = mDBR.getDouble(1);
            mLTH.traceInfo("Result: "+Double.toString( mDGCap ));
        }
        mDBR.close();
        // Commits after the read, ending the transaction the query used on this connection.
        mCon.commit();
        return mDGCap;
    }
}
