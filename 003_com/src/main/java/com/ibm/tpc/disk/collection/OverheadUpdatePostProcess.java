package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extent;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 *         The OverheadUpdate post process updates the overhead of the
 *         StorageVolumes of a subsystem from the physical volume and extent
 *         data available in the TPC DB and stores the summed overhead at the
 *         subsystem. See comments for each SQL statement. There are no CIM
 *         queries done in this process.<br>
 * 
 */
public class OverheadUpdatePostProcess extends DiscoverProcess {

  /**
   * Returns an Instance of OverheadUpdatePostProcess.
   */

  public OverheadUpdatePostProcess() {
    // The single parameter DEVICEID is declared as an Integer type, while process reads it as a
    // String and parses it.
    super("Overhead Update Post Process", false, new String[] {
        "DEVICEID" }, new String[] { Integer.class.getName() });
    LogTraceHelper mLTH = LogTraceHelper.entry(this,
        "OverheadUpdatePostProcess", null);
    mLTH.exit(null);
  }

  /**
   * For generating new Instances of this process from this instance.
   */
  public OverheadUpdatePostProcess(String pDescription, boolean pIsMainProcess,
      String[] pParameters, String[] pParameterTypes) {
    // Passes the arguments through unchanged so that copies of this process keep their description
    // and parameter set.
    super(pDescription, pIsMainProcess, pParameters, pParameterTypes);
  }

  /**
   * The main function to initiate an overhead update. This method does the
   * necessary updates for generic volume types based on their correlation to
   * their related extent. 
   * 
   * Device specific redundancy updates can be done by derived classes in
   * updateRedundancy.
   */
  @Override
  public TPCResult process(Request pRequest, Map pParameters)
      throws ParameterException {

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {
        pRequest, pParameters });
    TPCResult mReturn = new TPCResult(1);
    DBConnection mCon = ServiceUtils.getConnection();
    // DEVICEID must be a numeric string; it is parsed for updateRedundancy and also concatenated
    // straight into every SQL statement below.
    String mSSID = (String) pParameters.get("DEVICEID");
    // NAPI is optional; when it is absent, the XIV rule is skipped.
    NAPI sNapi = (NAPI) pParameters.get("NAPI");
    try {

      // 1) device specific redundancy update
      
      updateRedundancy(mLTH, mCon, Integer.parseInt(mSSID));

      // 2) volumes with redundancy -1 or 0 get no overhead
      String mSQLStatement = "update "
        + StorageVolume.getTablename()
        + "  AS SV "
        + " set " + "OVERHEAD"
        + " =  0 " + " where " + "SUBSYSTEM_ID"
        + " = "+ mSSID + " AND " + "REDUNDANCY" + " in (-1,0)";

      mLTH.traceHigh("Invoking query " + mSQLStatement);

      // Specifying null for parameters for complex query
      int mReturnInt = 
        DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon,mSQLStatement, null);
      // Each update is committed on its own, so a failure in a later step does not undo the steps
      // already committed.
      mCon.commit();
      mLTH.traceInfo("Updated rows : " + mReturnInt);

      // 3) for redundancy 10 the overhead equals the capacity
      mSQLStatement = "update "
        + StorageVolume.getTablename()
        + "  AS SV "
        + " set " + "OVERHEAD"
        + " = " + "CAPACITY"
        + " where " + "SUBSYSTEM_ID"
        + " = "+ mSSID + " AND " + "REDUNDANCY"
        + " = 10";

      mLTH.traceHigh("Invoking query " + mSQLStatement);

      // Specifying null for parameters for complex query
      mReturnInt = 
        DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon,mSQLStatement, null);
      mCon.commit();
      mLTH.traceInfo("Updated rows : " + mReturnInt);

     // 6) Get all striped volume ids for the subsystem
      String mStripeStatement = 
                "select DISTINCT SVID,REDUNDANCY,CAPACITY from "
                + Physicalvolume2extent.getTablename()+" AS PE"
                + " ," + Volume2extent.getTablename() + " AS VE"
                + " ," + StorageVolume.getTablename() + " AS SV"
                + " where " 
                +"PE."+ "STORAGE_EXTENT_ID"
                + " = " 
                + "VE."+ "STORAGE_EXTENT_ID"
                +" AND " 
                + "VE."+"VOLUME_ID"
                + " = "
                + "SV."+"SVID"
                + " AND " 
                + "SV."+"SUBSYSTEM_ID"
                + " = "+ mSSID
                + " AND " 
                +"(" + "REDUNDANCY"
                + " = 3"             
                + " OR "+ "REDUNDANCY"
                + " = 4" 
                + " OR "+ "REDUNDANCY"
                + " = 5" 
                + " OR "+ "REDUNDANCY"
                + " = 6"
                + " OR "+ "REDUNDANCY"
                + " = 51"
                + " OR "+ "REDUNDANCY"
                + " = 15" 
                +" )";                    

      DBResultSet mDbResult = ComplexQuery.sqlQuery(mCon, mStripeStatement, null);
      // The rows are copied into memory and the result set is closed, so the per-volume queries
      // below run without this cursor still open.
      List<Hashtable<String, Long>> volumes = new ArrayList<Hashtable<String, Long>>();

      try {
        while (mDbResult.next()) {
          Hashtable<String, Long> vdata = new Hashtable<String, Long>();

          // The volume id is read with getInt, so SVID values must fit in an int.
          vdata.put("mSVID", new Long(mDbResult.getInt(1)));
          vdata.put("mRaid", new Long(mDbResult.getShort(2)));
          vdata.put("mCapacity", new Long(mDbResult.getLong(3)));

          volumes.add(vdata);
        }
      } finally {
        if (mDbResult != null) {
          mDbResult.closeAll();
        }
      }
      mCon.commit();

      // Volumes are handled one at a time, and each one's update is committed separately.
      for (Hashtable<String, Long> volume : volumes) {


        // 6.2) Get the physical volumes - count for overhead data

        String mCountDiskDrivesPerVolume = 
          "select count(DISTINCT PHYSICAL_VOLUME_ID) from "
          + Physicalvolume2extent.getTablename()
          + " AS PE" + " ," + Volume2extent.getTablename() + " AS VE"
          + " where " + "PE." + "STORAGE_EXTENT_ID" + " = " + "VE."
          + "STORAGE_EXTENT_ID" + " AND " + "VE."
          + "VOLUME_ID" + " = " + volume.get("mSVID");

        DBResultSet mDbResult2 = null;
        // The loop ends when the update succeeds, which sets retrycount to 6, or after the fifth
        // SQLException, which is rethrown. If the count query returns no row, nothing sets
        // retrycount, so the same query repeats.
        int retrycount = 0;
        do {
          try {
            mDbResult2 = ComplexQuery.sqlQuery(mCon, mCountDiskDrivesPerVolume, null);

            if (mDbResult2.next()) {
              int mDiskDrives = mDbResult2.getInt(1);
              long mOverhead = 0;
              try {
                // Example: capacity 700 on 8 drives gives 100 for RAID 3/4/5 and 200 for RAID 6.
                // For 15/51 the overhead is 2 * capacity divided by the drive count.
                switch (volume.get("mRaid").intValue()) {
                case 3:
                case 4:
                case 5:
                  // With exactly one drive this divides by zero. The exception is caught below,
                  // and the volume is written with overhead 0.
                  mOverhead = volume.get("mCapacity").longValue() / (mDiskDrives - 1);
                  break;
                case 6:
                  mOverhead = 2 * volume.get("mCapacity").longValue() / (mDiskDrives - 1);
                  break;
                case 15:
                case 51:
                  // With zero drives this is an integer division by zero, which is also caught.
                  mOverhead = 2 * volume.get("mCapacity").longValue() / mDiskDrives;
                  break;  
                }
              } catch (Exception e) {
                // an unusable disk count (e.g. a division by zero) leaves the
                // overhead at 0
              } 

              // This update still runs after a caught arithmetic error, so the volume is stored
              // with overhead 0.
              mSQLStatement = "update "
                + StorageVolume.getTablename()
                + "  AS SV "
                + " set " + "OVERHEAD"
                + " = " + mOverhead + " where " + "SVID" 
                + " = "+ volume.get("mSVID");

              mLTH.traceHigh("Invoking query " + mSQLStatement);

              // Specifying null for parameters for complex query
              mReturnInt = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon,mSQLStatement, null);
              mCon.commit();
              mLTH.traceInfo("Updated rows : " + mReturnInt);
              // This logs the number of failed attempts before the success; it starts at 0.
              mLTH.traceInfo("Successful on attempt no: " + retrycount);
              retrycount = 6;
            }
          } catch (SQLException sqle) {
            // After an SQLException the connection is replaced, and the next attempt uses the new
            // connection.
            if (mCon != null) {
              try {
                mCon.close();
              } catch (SQLException pEx) {
                mLTH.traceError(pEx.getMessage(), pEx);
              }
            }
            retrycount++;
            mCon = ServiceUtils.getConnection();
            if (retrycount == 5)
              throw sqle;
          } finally {
            if (mDbResult2 != null) {
              mDbResult2.closeAll();
            }
          }
        } while (retrycount < 5); 
      }
      // XIV volumes get no overhead at all
      if (sNapi != null  
          && sNapi.getDeviceType() == StorageSubsystemType.XIV){
        mSQLStatement = "update "
          + StorageVolume.getTablename()
          + "  AS SV "
          + " set " + "OVERHEAD"
          + " =  0 " + " where " + "SUBSYSTEM_ID"
          + " = "+ mSSID;

        mLTH.traceHigh("Invoking query " + mSQLStatement);

        // Specifying null for parameters for complex query
        mReturnInt = 
          DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon,mSQLStatement, null);
        mCon.commit();
        mLTH.traceInfo("Updated rows : " + mReturnInt);
      }

      // 7) Sum up the volume overheads and store them at the subsystem
      processOverhead(pRequest, pParameters);

      // Success is reported only after every volume and the subsystem sum have been processed.
      mReturn = new TPCResult(0);
    } catch (Exception mEx) {
      try {
        // Rollback only undoes work not yet committed. Steps committed earlier stay in place.
        mCon.rollback();
      } catch (SQLException pEx) {
      }
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx, mLTH);
    } finally {
      if (mCon != null) {
        try {
          mCon.close();
        } catch (SQLException pEx) {
          mLTH.traceError(pEx.getMessage(), pEx);
        }
      }
      mLTH.exit(mReturn);
    }
    return mReturn;
  }

  /**
   * Sums the non negative overhead of all detectable volumes of the
   * subsystem from the storagevolume table.
   * 
   * @throws SQLException 
   */
  protected long calcOverhead(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID
      ) throws SQLException {

    // The schema is taken from the connection, so the table name is qualified explicitly here.
    String mSchema = mCon.getSchema();

    // Negative overheads and volumes that are not detectable are left out of the sum. SUM returns
    // NULL when no row matches, and getLong then gives 0.
    String mSQL = "SELECT Sum (overhead) AS overhead "+
      " FROM "+ mSchema+"."+TResStorageVolumeTable.getTablename()
    +" WHERE " +
    " subsystem_id = " + mDeviceID +
    " AND detectable = 1 "+
    " AND overhead >= 0 " ;

    mLTH.traceInfo("Sending DB2 complex query for Overhead: " + mSQL);
    DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL , null);
    long mOverhead = 0;
    while (mDBR.next()) {
      mOverhead = mDBR.getLong(1);
      mLTH.traceInfo("Result: " + Long.toString(mOverhead));
    }
    // Not inside a finally block: if next or getLong throws, the result set stays open here.
    mDBR.close();
    mCon.commit(); 

    return mOverhead;
  }

  /**
   * Stores the summed volume overhead at the storage subsystem.
   * 
   * @param pRequest
   * @param pParameters should contain the device id and the subsystem id
   */
  protected TPCResult processOverhead(Request pRequest, Map pParameters) {
    TPCResult mReturn; 

    mReturn = new TPCResult(1);

    LogTraceHelper mLTH = LogTraceHelper.entry(this, "process",
        new Object[] { pParameters });
    // Opens its own connection, separate from the caller's, so the volume updates must already be
    // committed before this sum is read.
    DBConnection mCon = ServiceUtils.getConnection();
    try {

      int mDeviceID = Integer
      .parseInt((String) pParameters.get("DEVICEID"));

      // Unlike process, this method also needs SUBSYSTEMID in the parameters to look up the
      // subsystem's external key.
      String mSSID = (String) pParameters.get("SUBSYSTEMID");
      StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);

      // sum of the volume overheads
      long mOverhead = calcOverhead(mLTH, mCon, mDeviceID);

      // now we set the subsystem specific values
      StorageSubsystem mOnlyUpdatedColumns = new StorageSubsystem();
      // the key columns identify the subsystem to update
      mOnlyUpdatedColumns.setName(mStorageSubsystem.getName());
      mOnlyUpdatedColumns.setNameFormat(mStorageSubsystem.getNameFormat());
      mOnlyUpdatedColumns.setOverhead(mOverhead);
      mOnlyUpdatedColumns.update(mCon);
      mCon.commit();

      mReturn = new TPCResult(0);

    } catch (Exception mEx) {
      try {
        mCon.rollback();
      } catch (SQLException pEx) {
      }
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx,
          mLTH);
    } finally {
      if (mCon != null) {
        try {
          mCon.close();
        } catch (SQLException pEx) {
          mLTH.traceError(pEx.getMessage(), pEx);
        }
      }
      mLTH.exit(mReturn);
    }
    return mReturn;
  }

 
  /** Hook for device specific redundancy updates; does nothing here.
   * 
   * @throws SQLException
   */
  protected void updateRedundancy( LogTraceHelper mLTH, DBConnection mCon,
      int mDeviceID  ) throws SQLException{
  }

  /**
   * 
   * @see com.ibm.tpc.DiscoverProcess#getRegistrationData()
   */
  public static RegistrationData[] getRegistrationData() {
    // Registered under the plain class name with no device-specific data.
    return new RegistrationData[] { new RegistrationData(
        "OverheadUpdatePostProcess", null, null, null, null, null) };
  }

}
