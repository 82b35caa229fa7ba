package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISHPXP_StorageSystemToDBMapper extends SMISCIM_ComputerSystem_TopLevelToDBMapper
{

  /**
   * Default constructor
   */
  public SMISHPXP_StorageSystemToDBMapper()
  {
    {
      m_htAttribToMapperInfo.put(
          "SERIAL_NUMBER".toLowerCase(),
          new MapperInfo(
              StorageSubsystem.getColumnInfo("SERIAL_NUMBER")));
      // The CIM otheridentifyinginfo value is stored in the IP_ADDRESS column.
      m_htAttribToMapperInfo.put(
          
          "otheridentifyinginfo"
              , new MapperInfo(
                  StorageSubsystem.getColumnInfo("IP_ADDRESS")));
      m_htAttribToMapperInfo.put("TYPE".toLowerCase(),
          new MapperInfo(
              StorageSubsystem.getColumnInfo("TYPE")));
    }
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

          String mCIMClass = "HPXP_StorageSystem";
          String mSMIS = null;
          String mDeviceType = null;
          String mAgentVersion = null;
          String mDedicated = null;

          // This uses the five-argument registration form, with the dedicated value left null.
          RegistrationData mR1 = new RegistrationData(
        		  mCIMClass,
        		  mSMIS,
        		  mDeviceType,
        		  mAgentVersion,
        		  mDedicated);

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
     * @see DBAttributeMapper#persist(com.ibm.tpc.infrastructure.database.DBConnection,
     *      java.util.Hashtable, java.lang.String)
     */
    public MapperResult persist( DBConnection pConn, Hashtable pParams,
                                 String pScanID )
                                 throws SQLException
    {
      logEntry(this.getClass().getName(),
               "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
               new Object[]
            { pConn, pParams, pScanID });

      String name = (String) pParams.get("name");

      if (name != null)
      {
        // The CIM name is used as the serial number, replacing any serial number already in the
        // params.
        pParams.put("SERIAL_NUMBER".toLowerCase(), name);
      }

      // Set computer type and OS type for XP systems
      pParams.put("TYPE".toLowerCase(),"XP"); 
      // The OS type is always 26 for these systems, stored as the string "26".
      pParams.put("OS_TYPE".toLowerCase(),String
                  .valueOf(26));
  
      // TYPE and OS_TYPE are set before the superclass call so they override whatever the params
      // held.
      MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

      logExit(this.getClass().getName(),
              "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              mReturnResult);

      return mReturnResult;
    }
}
