/*
 * Adapts subsystem post-collection to LSI and ENGENIO arrays by replacing only the free-space
 * calculation for disk groups.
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

/**
 * <p>LSI Specific Subsystem Post Collection Process.</p>
 * 
 */
public class LSIPostCollectionProcess extends SubsystemPostCollectionProcess {

  /**
   * <p>LSI post collection registration data</p>
   * @return <code>RegistrationData[]</code> 
   */
  public static DiscoverProcess.RegistrationData[] getRegistrationData() {
    // Both entries register under the base post-collection name, so these vendors get this
    // subclass in place of the generic calculation.
    return new DiscoverProcess.RegistrationData[] {
        new DiscoverProcess.RegistrationData(
            "SubsystemPostCollectionProcess",
            null, null, "LSI", null, null),
            new DiscoverProcess.RegistrationData(
                "SubsystemPostCollectionProcess",
                null, null, "ENGENIO", null, null)
        };
  }

  /**
   * Sums the capacity of detectable, unflagged physical volumes of the subsystem (FLAGS null or
   * below 1). A volume counts if no extent maps it at all, or if it is mapped to an extent of this
   * subsystem in a detectable primordial pool of this subsystem, in pool -1, or in no pool.
   * Example: unmapped volumes of 100 and 50 plus a volume whose extent sits in a non-primordial
   * pool give 150.
   */
  @Override
  protected double calcDGFreeSpace(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID)
      throws SQLException {
    String mSQL = "select DISTINCT SUM(CAPACITY) FROM " + PhysicalVolume.getTablename()
        + " WHERE " + "(" + "SUBSYSTEM_ID" + " = " + mDeviceID
        + " AND " + "DETECTABLE" + " = 1 "
        + " AND " + " ( " + "FLAGS" + " is null or "
        + "FLAGS" + " < 1 )"
        + " AND (" + "PHYSICAL_VOLUME_ID" + " NOT IN ( SELECT " + "PHYSICAL_VOLUME_ID"
        + " FROM " + Physicalvolume2extent.getTablename() + " ) OR " + "PHYSICAL_VOLUME_ID"
        + " IN ( SELECT " + "PHYSICAL_VOLUME_ID" + " FROM "
        + Physicalvolume2extent.getTablename() + " WHERE "
        + "STORAGE_EXTENT_ID" + " IN ( SELECT "
        + "STORAGE_EXTENT_ID" + " FROM " + StorageExtent.getTablename() + " WHERE "
        + "SUBSYSTEM_ID" + " = " + mDeviceID + " AND ("
        + "POOL_ID" + " IN ( SELECT " + "POOL_ID" + " FROM "
        + StoragePool.getTablename() + " WHERE "
        + "SUBSYSTEM_ID" + " = " + mDeviceID + " AND "
        + "PRIMORDIAL" + " = 1" + " AND "
        + "DETECTABLE" + " = 1 )" + " OR "
        + "POOL_ID" + " = " + "-1" + " OR "
        + "POOL_ID" + " IS NULL " + ")))))";
    mLTH.traceInfo("Sending DB2 complex query for DGFreeSpace: " + mSQL);
    DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
    
    // The aggregate returns a single row, so the loop reads the sum once; 0 is kept only if no row
    // comes back.
    double mDGCap = 0;
    while (mDBR.next()) {
      mDGCap = mDBR.getDouble(1);
      mLTH.traceInfo("Result: " + Double.toString(mDGCap));        
    }
    mDBR.close();
    // Committing after the read ends the query's transaction on the shared connection.
    mCon.commit();
    return mDGCap;
  }

}
