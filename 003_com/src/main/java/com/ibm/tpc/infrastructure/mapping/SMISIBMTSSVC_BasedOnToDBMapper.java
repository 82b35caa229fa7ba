package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Handles both BasedOn and VolumeBasedOn associations; it resolves the extent and the volume, then
 * persists through the storage volume mapper.
 */
public class SMISIBMTSSVC_BasedOnToDBMapper extends SMISIBMTSSVC_StorageVolumeToDBMapper {

  public static final String COPYRIGHT = "\n    Licensed Materials - Property of Acme Systems\n    5608-TPC\n    (c) Copyright Acme Systems 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Acme Systems.\n";

	public static DBAttributeMapper.RegistrationData[] getRegistrationData()
	{
		String   mCIMClass           = "IBMTSSVC_BasedOn";
		String   mSMIS               = null;
		String   mDeviceType         = null;
		String   mAgentVersion       = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

    // The only change is the CIM class; the SMI-S version, device type and agent version stay
    // null.
    mCIMClass           = "IBMTSSVC_VolumeBasedOn";

    DBAttributeMapper.RegistrationData mR2 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new DBAttributeMapper.RegistrationData[]{mR1, mR2};
	}

	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
													throws SQLException
	{
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});
		MapperResult mReturnResult = null;

    try
    {
      // BasedOn will transmit referenced StorageExtent (as antecedent) used by this StorageVolume
      if (pParams.get("ref_storageextent_id") == null)
      {
        // the antecedent identifies the referenced storage extent
        Hashtable mExtentCOP = (Hashtable) pParams.get("antecedent");

        // handle different cases for the system Name representation:
        // 1) ref_system_name may be delivered from a fabric or an array
        //    -> no format to process
        // 2) ref_toplevelsystem_name may be delivered from an array
        //    -> data maybe in format with type prefix

        String mRefSystemName = (String) pParams.get("ref_system_name");
        String mTopLevelSystemName = (String) pParams.get("ref_toplevelsystem_name");
        // This assumes the top-level name contains a colon; with no colon, indexOf returns -1 and
        // substring throws, and the outer catch turns that into an empty result.
        if (mRefSystemName == null)
        {
          // cutting out everything after colon to get the type prefix
          mRefSystemName = mTopLevelSystemName.substring(0, mTopLevelSystemName.indexOf(':'));
        }
        // The association is ignored unless the antecedent's system name matches either the system
        // name or the top-level system name.
        if (mExtentCOP == null || mExtentCOP.isEmpty() || // data is missing
           !(mRefSystemName.equals(mExtentCOP.get("systemname")) // from fabric matches extent
           || mTopLevelSystemName.equals(mExtentCOP.get("systemname")))) // from array matches extent
        {
          return new MapperResult(); // nothing to do
        }

        String mSubsystemID    = (String) pParams.get("ref_toplevelsystem_id");
        String mDeviceID       = (String) mExtentCOP.get("deviceid");

        StorageExtent mExtent  = new StorageExtent();
        // A missing or non-numeric subsystem ID throws here and ends in an empty result.
        mExtent.setSubsystemId(Integer.parseInt(mSubsystemID));
        mExtent.setDeviceId(mDeviceID);

        // If the extent is not in the database, nothing is written.
        if (!mExtent.retrieve(pConn))
        {
          return new MapperResult();
        }
        String mExtentID       = String.valueOf(mExtent.getStorageExtentId());

        pParams.put("ref_storageextent_id", mExtentID);
      }

      // The dependent is removed so it is not mapped as an attribute itself; its keys are merged
      // in below.
      Hashtable mVolumeCOP   = (Hashtable) pParams.remove("dependent");

      if (mVolumeCOP == null || mVolumeCOP.isEmpty())
      {
        return new MapperResult(); // nothing to do
      }

      // remove the antecedent before merging in the dependent's keys
      pParams.remove("antecedent");

      // take over the volume keys and override the reference CIM class type
      pParams.putAll(mVolumeCOP);
      // The instance class name of the dependent becomes the reference class name.
      pParams.put("ref_classname", pParams.remove("instance")); // from StorageVolume

      String mName = (String) pParams.get("name");
      String mNameFormat = (String) pParams.get("nameformat");
      String mSubsystemID    = (String) pParams.get("ref_toplevelsystem_id");

      boolean bVolumeExists = false;

      // With both keys present, the volume has to exist already; otherwise name and nameformat are
      // looked up by device ID.
      if (mName != null && mNameFormat != null)
      {
        // create test object
        StorageVolume bVol = new StorageVolume();
        bVol.setSubsystemId(Integer.parseInt(mSubsystemID));
        bVol.setName(mName);
        bVol.setNameFormat(Short.parseShort(mNameFormat));

        bVolumeExists = bVol.retrieve(pConn);
      }
      else
      {
        // update the missing properties and check if we have all we need for
        // processing now
        updateNameAndNameFormat(pConn, pParams);
        // After the lookup, existence means only that both values were found.
        bVolumeExists = (((String) pParams.get("name")) != null
         && ((String) pParams.get("nameformat")) != null);
      }

      // The volume is never created here; only existing volumes are written through.
      if (bVolumeExists)
      {
        // go into the volume create method
        mReturnResult = super.persist(pConn, pParams, pScanID);
      }
      else
        mReturnResult = new MapperResult();

      logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
      // The finally block also logs the exit, so a successful call logs it twice.
      return mReturnResult;
    }
    catch (Exception e)
    {
      logException(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", e, "Persisting the storage volume failed.");
      if (e instanceof SQLException)
        throw (SQLException) e;
    }
    finally
    {
		  logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
    }

    // Callers always get a MapperResult, never null, even after a non-SQL failure or when the volume is
    // missing.
    if (mReturnResult == null)
    {
      return new MapperResult();
    }

		return mReturnResult;
	}

  /**
   * Fills in name and nameformat from an existing volume found by device ID and subsystem ID, and
   * by system names ID when that is given; only the first row is used.
   */
  private void updateNameAndNameFormat(DBConnection conn, Hashtable htValues) throws SQLException
  {
    logEntry(myClassname, "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)",
      new Object[]{conn, htValues});

    Object subsystemID = htValues.get("ref_toplevelsystem_id");
    if (subsystemID != null)
    {
      DBPreparedStatement ps = null;
      DBResultSet rs = null;
      try
      {
        String sql = SqlStorageVolume.getQueryString(1);
        String sysNameID = (String)htValues.get("ref_system_names_id");
        if (sysNameID != null)
        {
          // The extra condition is appended after the base query, so its parameter has to be bound
          // last.
          sql = sql + " and SYSTEM_NAMES_ID = ?";
        }

        ps = conn.prepareStatement(sql);

        int parIndex = 1;
        setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo("DEVICE_ID"), parIndex++, htValues.get("deviceid"));
        setPreparedStatementParameter(ps, StorageVolume.getColumnInfo("SUBSYSTEM_ID"), parIndex++, subsystemID);
        if (sysNameID != null)
        {
          setPreparedStatementParameter(ps, CimkeyVolume.getColumnInfo("SYSTEM_NAMES_ID"), parIndex++, sysNameID);
        }

        rs = ps.executeQuery();
        if (rs.next())
        {
          htValues.put("name", rs.getString("NAME"));
          htValues.put("nameformat", rs.getString("NAME_FORMAT"));
        }
        else
        {
          logInfo(myClassname, "updateNameAndNameFormat(DBConnection conn, Hashtable htValues)",
            "Unable to find a name & nameformat value using query: " + sql);
        }
      }
      finally
      {
        // The result set is closed only when the statement exists, which always holds once the
        // query has run.
        if (ps != null)
        {
          if (rs != null)
          {
            try
            {
              rs.close();
            }
            catch (SQLException ignore){}
          }
          try
          {
            ps.close();
          }
          catch (SQLException ignore){}
        }
      }
    }
  }
}
