/*
 * Recomputes the object used space recorded on each filesystem row for one storage subsystem,
 * named by the DEVICEID parameter. process parses the device ID, opens a database connection and
 * hands both to updateObjectUsedSpace, which runs the SQL update and commits. On any failure
 * process rolls back and rethrows a server exception with a message code. process owns the
 * connection and closes it in its finally block on success and on failure.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelperFactory;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

public class ObjectUsedSpacePostCollectionProcess extends DiscoverProcess {
  
  private static final String CLASS_NAME = ObjectUsedSpacePostCollectionProcess.class.getName();
    
  public static RegistrationData[] getRegistrationData() {
    return new RegistrationData[]
    { 
      new RegistrationData (null, null, null, null, null, null) 
    };
  }

  public ObjectUsedSpacePostCollectionProcess() {
    // Declares DEVICEID as the single parameter, typed Integer, but process reads the value as a
    // string and parses it.
    super("Object Used Space Post Collection Process", false,
        new String[] {"DEVICEID"}, 
        new String[] {Integer.class.getName()} );
  }

  @SuppressWarnings("rawtypes")
  public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
    String methodName = "process";
    ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(pRequest, pParameters);
    // The result code defaults to 1 and becomes 0 only after the update completes; a failure
    // throws instead of returning a result.
    TPCResult mReturn = new TPCResult(1);
    DBConnection mCon = null;
    try
    {
      // A missing or non-numeric DEVICEID fails here before a connection exists, so the catch
      // block finds mCon null and skips rollback.
      int mDeviceID = Integer.parseInt((String)pParameters.get("DEVICEID"));
      mCon = ServiceUtils.getConnectionOrException();
      
      updateObjectUsedSpace(loggerAndTracer, mCon, mDeviceID);
      mReturn = new TPCResult(0);
    }
    catch (Exception mEx)
    {
      // Rollback undoes uncommitted changes when the failure came after the connection opened.
      try {
        if (mCon != null)
          mCon.rollback();
      }
      catch (SQLException e) {
        // catch rollback here because current exception in process is more important
      }
      throw DiskMessageHelper.getTPCServerException(
          "HWN021537E", 
          null, 
          mEx, 
          LogTraceHelperFactory.getLTHelper((String) null, this, methodName, null, null), 
          loggerAndTracer,
          CLASS_NAME, 
          methodName);
    }
    finally
    {
      if (mCon != null) {
        try {
          mCon.close();
        } catch (SQLException pEx) {
          ITracer.error(loggerAndTracer, CLASS_NAME, "process", pEx.getMessage(), pEx);
        }
      }
      // Closes the logger only when it was not taken from the request.
      closeJobLoggerAndTracerWhenNotFromRequest(pRequest, loggerAndTracer);
    }
    return mReturn;
  }
  
  /**
   * Returns the row count from whichever update ran last and commits before returning, leaving the
   * caller's connection open.
   */
  protected int updateObjectUsedSpace(ILoggerAndITracer loggerAndTracer, DBConnection mCon, int mDeviceID) throws SQLException
  {
    DBPreparedStatement stmt = null;
    final String methodName = "updateObjectUsedSpace";
    String mSQL;
    int updatedFilesystemsCount;
    try
    {
      // Sets each filesystem's object_used_space to the summed total_used_bytes of this
      // subsystem's object accounts, divided by 512 and rounded up to blocks; for example, 1000
      // bytes gives Ceil(1.95) = 2. The WHERE clause limits the update to filesystems with at
      // least one such account. Both placeholders take the same device ID.
      mSQL = "UPDATE t_res_filesystem AS fs "
          + " SET fs.object_used_space = (SELECT Ceil(Sum(obj_a.total_used_bytes)/512) AS object_used_blocks "
              + "      FROM t_res_nas_fileset AS fset, t_res_storage_subsystem AS ss, t_res_object_account obj_a "
              + "      WHERE obj_a.subsystem_id = ss.subsystem_id AND obj_a.nas_fileset_id = fset.nas_fileset_id "
              + "            AND fset.filesystem_id = fs.filesystem_id AND ss.subsystem_id = ? "
              + "      ) "
           + " WHERE fs.filesystem_id IN (SELECT fs.filesystem_id "
              + "      FROM t_res_nas_fileset AS fset, t_res_storage_subsystem AS ss, t_res_object_account obj_a "
              + "      WHERE obj_a.subsystem_id = ss.subsystem_id AND obj_a.nas_fileset_id = fset.nas_fileset_id "
              + "            AND fset.filesystem_id = fs.filesystem_id AND ss.subsystem_id = ? FETCH FIRST ROW ONLY "
              + "      )";

      ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Sending DB2 update for object used space: " + mSQL + " param 1 and 2 is " + mDeviceID);
      stmt = mCon.prepareStatement(mSQL);
      stmt.setInt(1, mDeviceID);
      stmt.setInt(2, mDeviceID);
      updatedFilesystemsCount = stmt.executeUpdate();

      // When no filesystem matched, filesystems linked to this subsystem through device
      // personality are reset to -1, skipping rows already at -1.
      if (updatedFilesystemsCount == 0)
      {
        mSQL = "UPDATE t_res_filesystem AS fs " 
            + " SET fs.object_used_space = -1 "
            + " WHERE fs.filesystem_id IN (SELECT fs.filesystem_id FROM T_RES_FILESYSTEM fs, t_res_device_personality dp "
                + "           WHERE fs.computer_id = dp.computer_id AND fs.object_used_space > -1 AND dp.subsystem_id = ? "
                + "          ) ";
        ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Sending DB2 update for clearing object used space: " + mSQL + " param is " + mDeviceID);
        // The first statement is closed here because the finally block closes only the last one.
        stmt.close();
        stmt = mCon.prepareStatement(mSQL);
        stmt.setInt(1, mDeviceID);
        updatedFilesystemsCount = stmt.executeUpdate();
      }
    }
    finally
    {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {
          // catch close here, because reporting the exception is more important
        }
      }
    }
    // The commit is reached only if every statement succeeded; an exception skips it and
    // propagates to process for rollback.
    mCon.commit();
    ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "updated " + updatedFilesystemsCount + " filesystem entries");
    return updatedFilesystemsCount;
  }
}
