package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import javax.cim.CIMObjectPath;

/**
 * IS_Assigned Update Post Process
 * 
 * Description :
 *   Its purpose is
 *   1.
 *      - to 'set' the IS_ASSIGNED flag to 1 for the storage volumes referenced by
 *        the data paths of the storage subsystem
 *   2. 
 *      - to 'unset' all IS_ASSIGNED flags of the storage volumes of the storage
 *        subsystem whose SVID is not contained in the query of 1.
 *   3.
 *      - to update the lgldisk_assigned_capacity column of the storage subsystem
 ***/
public class ISAssignedGenericUpdatePostProcess extends DiscoverProcess {
  
	public ISAssignedGenericUpdatePostProcess() {
		this("IS_Assigned Update Post Processing");
	}

	
	protected ISAssignedGenericUpdatePostProcess(String pName) {
		// Parameter names and their type names are paired by position, so both arrays must keep
		// the same length and order.
		super(pName, false, new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" }, new String[] {
				String.class.getName(), String.class.getName(), String[].class.getName(), CIMObjectPath.class.getName(), String.class.getName(),
				String.class.getName(), String.class.getName() });
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "IS_AssignedGenericUpdatePostProcess", (Object[]) null);
		mLTH.exit(null);
  }
  
	
	/**
	 * @return the registration data of this post process
	 */
	public static RegistrationData[] getRegistrationData() {
		RegistrationData[] mRD1 = new RegistrationData[] { new RegistrationData("ISAssignedUpdatePostProcess", null, null, null, null, null) };
		RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("ISAssignedUpdatePostProcess", null);
		RegistrationData[] mRD3 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("ISAssignedUpdatePostProcess", null);
		RegistrationData[] mRD4 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("ISAssignedUpdatePostProcess", null);
    RegistrationData[] mRD5 = new RegistrationData[] { new RegistrationData("ISAssignedUpdatePostProcess", null, null, "IBM", "A14", null) };

		// The result is the five registration arrays laid end to end; each copy below starts where
		// the previous ones ended.
		RegistrationData[] mReturn = new RegistrationData[mRD1.length + mRD2.length + mRD3.length + mRD4.length + mRD5.length];
		System.arraycopy(mRD1, 0, mReturn, 0, mRD1.length);
		System.arraycopy(mRD2, 0, mReturn, mRD1.length, mRD2.length);
		System.arraycopy(mRD3, 0, mReturn, (mRD1.length + mRD2.length), mRD3.length);
		System.arraycopy(mRD4, 0, mReturn, (mRD1.length + mRD2.length + mRD3.length), mRD4.length);
    System.arraycopy(mRD5, 0, mReturn, (mRD1.length + mRD2.length + mRD3.length + mRD4.length), mRD5.length);

		return mReturn;
	}

	/** For the callers holding the job's logger and tracer; the steps trace through their log trace helper. */
	public TPCResult process(Request pRequest, Map pParameters, ILoggerAndITracer loggerAndTracer) throws ParameterException {
		return process(pRequest, pParameters);
	}


	/**
	 * @param pDiscoverRequest
	 * @param pParameters
	 * @return the result of the post processing
	 * @throws ParameterException
	 */
	public TPCResult process(Request pDiscoverRequest, @SuppressWarnings("rawtypes") Map pParameters) throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pDiscoverRequest, pParameters });

    // Starts as failure (1) so that any exit before the commit below still reports a failed
    // result.
    TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = null;

		try {
			// Gather request information
			String mSSID = (String) pParameters.get("SUBSYSTEMID");

			// Gather information about the storage subsystem
			mCon = ServiceUtils.getConnection();
			// The subsystem is looked up by the SUBSYSTEMID parameter, and its numeric id becomes
			// the device id used in the volume updates.
			StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);

			// Update IS_ASSIGNED for the Storage Volume.
			setIS_ASSIGNED(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);
      
      // Success is set before the commit and before the capacity step, so a later exception still
      // leaves the result as failure through the catch.
      mReturn = new TPCResult(0);
      mCon.commit();
      
      // Runs after the commit because it opens its own connection and sums volumes by IS_ASSIGNED,
      // so it must see the flags just written.
      processLgldiskAssignedCapacity(pDiscoverRequest, pParameters);

		} catch (Exception pEx) {
			// The connection may be null when getting it failed; rollback is then skipped and the
			// server exception is still thrown.
			if (mCon != null) {
				try {
					mCon.rollback();
				} catch (SQLException pInnerEx) {
					// ignore
				}
			}
      mReturn = new TPCResult(1);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
		} finally {
			if (mCon != null) {
				try {
					mCon.close();
				} catch (SQLException pInnerEx) {
					// ignore
				}
			}
			mLTH.exit(mReturn);
		}
    return mReturn;
	}
  
  /**
   * Updates IS_ASSIGNED for the Storage Volume
   * 
   * @param pSSID
   *            the Storage Subsystem ID used as the device ID
   * @param pCon
   *            The DB connection
   */
  public static void setIS_ASSIGNED(String pSSID, DBConnection pCon) throws SQLException {
    LogTraceHelper mLTH = LogTraceHelper.entry("ISAssignedGenericUpdatePostProcess", "setIS_ASSIGNED", new Object[] { pCon, pSSID });
    try {
      
      // Step 1: mark as assigned every volume referenced by a data path of this subsystem. The id
      // is concatenated into the SQL text, so it must be numeric.
      String mSQLStatement = "update " + StorageVolume.getTablename() + "  AS SV "
                           + " set SV." + "IS_ASSIGNED" 
                           + " =  1 "
                           + " where SV." + "SVID" 
                             + " IN ( select DISTINCT DP." + "VOLUME_ID" 
                             + " from " + DataPath.getTablename() + " AS DP where  DP." + "SUBSYSTEM_ID" + " = " + pSSID 
                           + " )  ";
      
      mLTH.traceHigh("Invoking query " + mSQLStatement);

      // The row count is only traced; zero updated rows is not an error.
      int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
      pCon.commit();
      mLTH.traceInfo("Updated rows : " + mReturn);
      
      // Step 2: clear the flag for volumes of this subsystem that no data path references. It runs
      // after step 1, so together they leave each volume flagged exactly by the current data
      // paths.
      mSQLStatement = "update " + StorageVolume.getTablename() + "  AS SV "
                           + " set "+ "IS_ASSIGNED" 
                           + " =  0 "
                           + " where " + "SVID" 
                             + " NOT IN ( select DISTINCT " + "VOLUME_ID" 
                             + " from " + DataPath.getTablename() + " AS DP where  DP." + "SUBSYSTEM_ID" + " = " + pSSID 
                           + " )  "
                           + " AND " + "SUBSYSTEM_ID" + " = " + pSSID;
      
      
      mLTH.traceHigh("Invoking query " + mSQLStatement);
      mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
      mLTH.traceInfo("Updated rows : " + mReturn);

      // Each step commits separately, so a failure in step 2 cannot roll back step 1.
      pCon.commit();
    } finally {
      mLTH.exit(null);
    }
  }
	
  /**
   * Sums the capacity of the assigned and detectable storage volumes of the subsystem.
   * 
   * @param mLTH
   * @param mCon
   * @param mDeviceID
   * @throws SQLException
   */
  private long calcLgldiskAssignedCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {
    String mSchema = mCon.getSchema();
   
    // Volumes with negative capacity are excluded from the sum. With no matching rows, SUM yields
    // SQL NULL.
    String mSQL = "SELECT Sum(capacity) AS lgldisk_assigned_capacity " + " FROM " + mSchema + "."
                  + TResStorageVolumeTable.getTablename() + 
                  " WHERE " + 
                  " is_assigned = 1 " + 
                  " AND detectable = 1 " + 
                  " AND capacity >= 0 " + 
                  " AND subsystem_id =" + mDeviceID;

    mLTH.traceInfo("Sending DB2 complex query for LgldiskAssignedCapacity: " + mSQL);
    DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
    
    long mLgldiskAssignedCapacity = 0;
    // SUM returns a single row; the loop keeps the last value read and stays at 0 when there is no
    // row. For example, volumes of 100 and 50 give 150.
    while (mDBR.next()) {
      mLgldiskAssignedCapacity = mDBR.getLong(1);
      mLTH.traceInfo("Result: " + Long.toString(mLgldiskAssignedCapacity));        
    }
    mDBR.close();
    mCon.commit();
    
    return mLgldiskAssignedCapacity;
  }

  /**
   * Updates the column lgldisk_assigned_capacity of the storage subsystem with the
   * value summed from the storage volume table
   * 
   * @param pDiscoverRequest
   * @param pParameters
   * @return the result of the update
   */
  public TPCResult processLgldiskAssignedCapacity(Request pDiscoverRequest, Map pParameters) {
    
    TPCResult mReturn = new TPCResult(1);
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pDiscoverRequest, pParameters });
    DBConnection mCon = ServiceUtils.getConnection();

    try {
      // A missing or non-numeric DEVICEID throws here and is reported as HWN021503E.
      int mDeviceID = Integer.parseInt((String)pParameters.get("DEVICEID"));
      String mSSID = (String)pParameters.get("SUBSYSTEMID");

      StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);

      // Calculate the Lgldisk AssignedCapacity
      long mLgldiskAssignedCapacity = calcLgldiskAssignedCapacity(mLTH, mCon, mDeviceID);
 
      // Using a new object, making sure only the assigned capacity column would be updated
      StorageSubsystem mOnlyUpdatedColumns = new StorageSubsystem();
      // Name and name format are copied so that the update can find the subsystem row; only those
      // fields and the capacity are set on this object.
      mOnlyUpdatedColumns.setName(mStorageSubsystem.getName());
      mOnlyUpdatedColumns.setNameFormat(mStorageSubsystem.getNameFormat());

      mOnlyUpdatedColumns.setLgldiskAssignedCapacity(mLgldiskAssignedCapacity);

      // update ONLY the assigned capacity column in the related STORAGE_SUBSYSTEM
      mOnlyUpdatedColumns.update(mCon);
      mCon.commit();
 
      mReturn = new TPCResult(0);
    } catch (Exception mEx) {
      try {
        // mCon is used without a null check here, unlike in the finally block.
        mCon.rollback();
      } catch (SQLException pEx) {
        // do nothing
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
}
