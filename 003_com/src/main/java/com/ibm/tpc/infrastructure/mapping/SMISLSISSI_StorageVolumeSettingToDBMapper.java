/*
 * Writes the encryption state of an LSISSI_StorageVolumeSetting record into the storage volume
 * table's IS_ENCRYPTABLE and IS_ENCRYPTED columns. The constructor adds both keys to the inherited
 * attribute-to-column map. persist derives the two flags from the "encryption" code and then calls
 * the base class persist with the same, now extended, pParams.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**                SMISLSISSI_StorageVolumeSetting to DB Mapper
 * The CIM class CIM_StorageVolumeSetting.
 * 
 * <BR>
 * 
 */
public class SMISLSISSI_StorageVolumeSettingToDBMapper extends SMISCIM_StorageSettingToDBMapper
{

   public static final String CR = "(C) Copyright IBM Corp. 2005.";
   
   // values of the "encryption" property
   private static final String NONE = "0";
   private static final String READY = "1";
   private static final String SECURED = "2";
  
   
   public static DBAttributeMapper.RegistrationData[] getRegistrationData()
   {
      String mCIMClass = "LSISSI_StorageVolumeSetting";
      String mSMIS = null;
      String mDeviceType = null;
      String mAgentVersion = null;
      
      // Mapper is responsible for the LSISSI_StorageVolumeSetting records.
      DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType,
            mAgentVersion);

      // this is not dedicated to particular device type
      return new DBAttributeMapper.RegistrationData[] { mR1 };
   }
   
   /**
    * Keys are lower case to match the keys that persist writes into pParams.
    */
   public SMISLSISSI_StorageVolumeSettingToDBMapper()
   {
      m_htAttribToMapperInfo.put("IS_ENCRYPTABLE".toLowerCase(), 
                                 new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ENCRYPTABLE")));
      m_htAttribToMapperInfo.put("IS_ENCRYPTED".toLowerCase(), 
                                 new MapperInfo(TResStorageVolumeTable.getColumnInfo("IS_ENCRYPTED")));
   }
   
   public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
      throws SQLException
   {
      logEntry(this.getClass().getName(),
               "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
               new Object[] { pConn, pParams, pScanID });

      // map the encryption state to the encryptable / encrypted flags
      String encrypt = (String) pParams.get("encryption");
      // A null encryption value counts as NONE, and a present one is trimmed so that padded codes
      // still match.
      if (encrypt == null) {
         encrypt = NONE;
      } else {
         encrypt = encrypt.trim();
      }
      
      // Example: "1" gives encryptable 1 and encrypted 0, "2" gives 1 and 1, and anything else,
      // including "" or "0", gives 0 and 0. Every branch sets both keys before the base persist.
      if (READY.equals(encrypt)) {
         pParams.put("IS_ENCRYPTABLE".toLowerCase(), "1");
         pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
      } else if (SECURED.equals(encrypt)) {
         pParams.put("IS_ENCRYPTABLE".toLowerCase(), "1");
         pParams.put("IS_ENCRYPTED".toLowerCase(), "1");
      } else {
         pParams.put("IS_ENCRYPTABLE".toLowerCase(), "0");
         pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
      }

      // The base persist receives pParams with both encryption flags already set.
      MapperResult r = super.persist(pConn, pParams, pScanID);
      
      logExit(this.getClass().getName(),
              "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              r);
      return r;
   }


}
