/*
 * Fills in the RAID levels and volume count of the capability rows of one storage subsystem after
 * discovery. process reads DEVICEID and SUBSYSTEMID, opens one connection and passes it to each
 * helper. It reads the distinct volume REDUNDANCY values as a comma list, gets the volume count
 * and the distinct CAPABILITY_DATA_ID values, then rewrites each of those capability rows. The
 * work is committed once at the end; any failure rolls it all back and is rethrown as a server
 * exception.
 */
package com.ibm.tpc.disk.collection;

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
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.cim.CIMObjectPath;

public class CapabilityUpdatePostProcess
    extends DiscoverProcess
{

  /**
   * @return <code>RegistrationData</code> for this process
   */
  public static RegistrationData[] getRegistrationData()
  {
    // A single registration entry that carries only the process name; all its other fields are
    // null.
    return new RegistrationData[] { new RegistrationData("CapabilityUpdatePostProcess", null, null,
        null, null, null) };
  }

  /**
   * Construct with default instance name.
   */
  public CapabilityUpdatePostProcess()
  {
    this("CapabilityData Update Post Processing");
  }

  /**
   * Construct with specified instance name.
   * 
   * @param pName
   *          InstanceName
   */
  protected CapabilityUpdatePostProcess(String pName)
  {
    // The parameter names are matched by position to the type names that follow, so both arrays
    // must keep the same length and order.
    super(
        pName,
        false,
        new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM",
            "CAPABILITY", "TL_CS", "MODEL",
            "VENDOR", "CIMOMSWLVL" },
        new String[] { String.class.getName(), String.class.getName(), String[].class.getName(),
            CapabilityData.class.getName(), CIMObjectPath.class.getName(), String.class.getName(),
            String.class.getName(), String.class.getName() });
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "CapabilityUpdatePostProcess", null);
    mLTH.exit(null);
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.tpc.DiscoverProcess#process(com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
   */
  public TPCResult process(Request pRequest, Map pParameters)
      throws ParameterException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest,
        pParameters });

    // 1 = failed, 0 = succeeded
    TPCResult mReturn = new TPCResult(1);
    DBConnection mCon = null;

    try
    {
      // A missing or non-numeric DEVICEID throws NumberFormatException here, outside the inner
      // try, so it is not wrapped as HWN021503E; the finally still runs with a null connection.
      int mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
      String mSSID = (String) pParameters.get("SUBSYSTEMID");

      try
      {
        mCon = ServiceUtils.getConnection();

        StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
        // The numeric device id, not the SUBSYSTEMID string, is what the RAID and capability
        // queries compare with SUBSYSTEM_ID.
        String mRaidLevels = getRAIDLevels(mCon, mDeviceID);
        int mNumOfVols = getNumberOfVolumes(mCon, mStorageSubsystem);

        List mCapabilityDataIDs = getCapabilityObjects(mCon, mDeviceID);
        updateCapabilityObjects(mCon, mCapabilityDataIDs, mRaidLevels, mNumOfVols);

        // The commit comes only after every capability row is updated, so a failure on any row
        // rolls back all of them.
        mCon.commit();
        mReturn = new TPCResult(0);
      } catch (Exception pEx)
      {
        if (mCon != null)
          try
          {
            mCon.rollback();
          } catch (SQLException pInnerEx)
          {
          }
        // The result is set to failed before the throw so that the exit trace in finally records
        // the failure.
        mReturn = new TPCResult(1);

        throw (DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH));
      }
    } finally
    {

      if (mCon != null)
        try
        {
          mCon.close();
        } catch (SQLException pInnerEx)
        {
        }
      mLTH.exit(mReturn);
    }
    return (mReturn);
  }

  /**
   * Update the CapabilityData objects that were found.
   */
  private void updateCapabilityObjects(DBConnection pCon, List pCapabilityList, String pRaidLevel,
      int pNumOfVols)
      throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateCapabilityObjects", new Object[] { pCon,
        pCapabilityList, pRaidLevel, new Integer(pNumOfVols) });

    try
    {
      int mCDID;
      // One instance is reused for every id; clear() is called before each use so that values from
      // the previous row do not carry over.
      CapabilityData mCurrCDInst = new CapabilityData();

      for (Iterator mCDIt = pCapabilityList.iterator(); mCDIt.hasNext();)
      {
        mCDID = ((Integer) mCDIt.next()).intValue();

        // If the data has already been set don't overwrite it
        mCurrCDInst.clear();
        mCurrCDInst.setCapabilityDataId(mCDID);
        // The row is read only to see whether it already has a volume count.
        mCurrCDInst.retrieve(pCon);
        // The count is decided for each capability row from pNumOfVols, so every row keeps or
        // defaults its own value.
        int mNumOfVols = pNumOfVols;
        // With pNumOfVols -1, a row whose count is 12 gets 0, so setNumVolumes is skipped below,
        // while a row whose count is 0 gets Integer.MAX_VALUE; a pNumOfVols of 0 also skips
        // setNumVolumes.
        if (mNumOfVols < 0)
        {
          if (mCurrCDInst.getNumVolumes() > 0)
          {
            mNumOfVols = 0;
            mLTH.traceInfo("NumberVolumes already set to :" + mCurrCDInst.getNumVolumes());
          } else
          {
            mNumOfVols = Integer.MAX_VALUE;
            mLTH.traceInfo("NumberVolumes set to default :" + mNumOfVols);
          }
        } else
          mLTH.traceInfo("NumberVolumes set to :" + mNumOfVols);

        // Clearing again leaves the instance passed to update with only the id, the RAID levels
        // and, when positive, the count.
        mCurrCDInst.clear();
        mCurrCDInst.setCapabilityDataId(mCDID);
        mCurrCDInst.setRaidLevels(pRaidLevel);
        if (mNumOfVols > 0)
          mCurrCDInst.setNumVolumes(mNumOfVols);

        mCurrCDInst.update(pCon);
      }
    } finally
    {
      mLTH.exit("void");
    }
  }

  /**
   * Return a List of the distinct CAPABILITY_DATA_ID values referenced for the given subsystem.
   */
  private List getCapabilityObjects(DBConnection pCon, int pDeviceID)
      throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getCapabilityObjects", new Object[] { pCon,
        new Integer(pDeviceID) });
    List mReturn = new ArrayList();

    try
    {
      String mSchema = pCon.getSchema();
      // The table name is qualified with the connection's schema.
      String mSQLStatement = "select DISTINCT CAPABILITY_DATA_ID" +
          " from " +
          mSchema +
          "." +
          CimkeySubsystem.getTablename() + " where (SUBSYSTEM_ID = " + pDeviceID + ")";
      mLTH.traceHigh("Invoking query " + mSQLStatement);

      DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);

      // DISTINCT means each capability id is listed once even when several key rows point to it;
      // the list holds Integer values.
      while (mDBResult.next())
      {
        mReturn.add(new Integer(mDBResult.getInt(1)));
      }

      mDBResult.close();

      mLTH.traceHigh("Query result: " + DiskMessageHelper.toMsgString(mReturn));

    } finally
    {
      mLTH.exit(mReturn);
    }
    return mReturn;
  }

  /**
   * Get the Raid levels that exist for any StorageVolume linked to the given StorageSubsystem.
   */
  protected String getRAIDLevels(DBConnection pCon, int pDeviceID)
      throws SQLException
  {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "getRAIDLevels", new Object[] { pCon,
        new Integer(pDeviceID) });
    StringBuffer mReturnBuffer = new StringBuffer();
    String mReturn = null;

    try
    {
      String mSchema = pCon.getSchema();
      String mSQLStatement = "select DISTINCT REDUNDANCY from " + mSchema + "." +
          StorageVolume.getTablename() + " where (SUBSYSTEM_ID = " + pDeviceID +
          ")";
      mLTH.traceHigh("Invoking query " + mSQLStatement);

      DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);

      while (mDBResult.next())
      {
        mReturnBuffer.append(mDBResult.getInt(1));
        mReturnBuffer.append(",");
      }

      mDBResult.close();

      mLTH.traceHigh("Query result: " + mReturnBuffer.toString());
      mReturn = mReturnBuffer.toString();
      // With no volumes the buffer is empty and the result is "" rather than null.
      mReturn = (mReturn.trim().length() > 0) ? mReturn.substring(0, mReturn.length() - 1) : "";
      return mReturn;

    } finally
    {
      // mReturn is still null here if the query failed before it was assigned.
      mLTH.exit(mReturn);
    }
  }

  /**
   * Get the number of volumes of the subsystem; -1 when not known.
   */
  protected int getNumberOfVolumes(DBConnection pCon, StorageSubsystem pSubSystem)
      throws SQLException
  {
    // The result -1 stands for an unknown count, which makes updateCapabilityObjects keep or
    // default each row's count; a subclass may override this method to return a real value.
    return -1;
  }

}
