package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISHPEVA_StorageVolumeToDBMapper extends SMISCIM_StorageVolumeToDBMapper
{


  /**
   * Default constructor
   */
  public SMISHPEVA_StorageVolumeToDBMapper()
  {
    // UNIQUE_ID is mapped here so the value built in persist is written to the volume table.
    m_htAttribToMapperInfo.put(
        "UNIQUE_ID".toLowerCase(), new MapperInfo(
            StorageVolume.getColumnInfo("UNIQUE_ID")));
 
  }


  /**
   * Get an array of SMIS CIM class names and associated vendor names for this
   * mapper. This method is used by the framework for mapper
   * registration.
   * 
   * @return an array of DBAttributeMapper.RegistrationData
   * @see DBAttributeMapper#getRegistrationData()
   */
  public static RegistrationData[] getRegistrationData()
   {

    // No device type is given, so this registers for the HPEVA_StorageVolume class whatever the
    // device.
    String mCIMClass = "HPEVA_StorageVolume";
    String mSMIS = null;
    String mDeviceType = null;
    String mAgentVersion = null;

    RegistrationData mR1 = new RegistrationData(
        mCIMClass,
        mSMIS,
        mDeviceType,
        mAgentVersion);

    return new RegistrationData[]
    { mR1 };

   }

  /**
   * Writes the tuple record represented by pParams to the managed database.
   * Method must return the MapperResult object which is required to be in a
   * pre- post-map state.
   * 
   * @param pConn
   * @param pParams
   * @param pScanID
   * @return a MapperResult 
   * @throws SQLException
   * @see DBAttributeMapper#persist(DBConnection, java.util.Hashtable, java.lang.String)
   */
  public MapperResult persist(DBConnection pConn, Hashtable pParams,
                              String pScanID)
      throws SQLException
  {
    logEntry(this.getClass().getName(),
             "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
             new Object[]
                 { pConn, pParams, pScanID });

    String mName = (String) pParams.get("name");
    String mSystemName = (String) pParams.get("systemname");

    try
    {
      if ( (mName != null) && (mName.length() > 0) &&
           (mSystemName != null) && (mSystemName.length() > 0) )
      {
        // The unique id is system name and name, lowercased and joined by a slash, for example
        // "SYS1/Vol2" becomes "sys1/vol2". It is set only when both values are non-empty.
        pParams.put("UNIQUE_ID".toLowerCase(),
                    (mSystemName.toLowerCase() + "/" +
                     mName.toLowerCase()));

      }
    }
    catch (Exception e)
    {}

    MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

    logExit(this.getClass().getName(),
            "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
            mReturnResult);

    return mReturnResult;
  }

}
