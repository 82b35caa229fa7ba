/*
 * Writes the encryption capabilities of an LSISSI_StoragePoolCapabilities record into storage pool
 * table columns. The constructor adds three attribute keys to the inherited attribute-to-column
 * map. persist turns the single "encryption" code in pParams into the encryptable and encrypted
 * flags, and for a secured pool also into an encryption group id. It then passes the same pParams
 * to the base class persist. The keys are added to pParams in place, so the caller's table holds
 * them afterwards.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**                SMISLSISSI_StoragePoolCapabilities to DB Mapper
 * The CIM class CIM_StoragePoolCapabilities represents the management capabilities of a specific
 * storage pool.
 * <BR>
 * 
 * Only the encryption capability attributes of the storage pool are mapped.
 * 
 */
public class SMISLSISSI_StoragePoolCapabilitiesToDBMapper extends SMISCIM_StorageCapabilitiesToDBMapper
{
   public static final String CR = "(C) Copyright IBM Corp. 2005.";
   
   /**
    * Keys are lower case to match the keys that persist puts into pParams.
    */
   public SMISLSISSI_StoragePoolCapabilitiesToDBMapper()
   {
      m_htAttribToMapperInfo.put("IS_ENCRYPTABLE".toLowerCase(), 
                                 new MapperInfo(TResStoragePoolTable.getColumnInfo("IS_ENCRYPTABLE")));
      m_htAttribToMapperInfo.put("IS_ENCRYPTED".toLowerCase(), 
                                 new MapperInfo(TResStoragePoolTable.getColumnInfo("IS_ENCRYPTED")));
      // The key encryptiongroupid does not match its column name ENCRYPTION_GROUP_ID, and persist
      // sets it only for secured pools.
      m_htAttribToMapperInfo.put("encryptiongroupid", 
                                 new MapperInfo(TResStoragePoolTable.getColumnInfo("ENCRYPTION_GROUP_ID")));
      
   }
   
   // values of the "encryption" property
   private static final String NONE = "0";
   private static final String READY = "1";
   private static final String SECURED = "2";
   
   /**
    * Returns one registration that names only the CIM class; SMIS, device type and agent version
    * are null.
    */
   public static DBAttributeMapper.RegistrationData[] getRegistrationData()
   {
      String mCIMClass = "LSISSI_StoragePoolCapabilities";
      String mSMIS = null;
      String mDeviceType = null;
      String mAgentVersion = null;

      // Mapper is responsible for the LSISSI_StoragePoolCapabilities records.
      DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
            mCIMClass, mSMIS, mDeviceType, mAgentVersion);

      // this is not dedicated to one device type
      return new DBAttributeMapper.RegistrationData[] { mR1 };
   }
   
   public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
      throws SQLException
   {
      logEntry(this.getClass().getName(),
               "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
               new Object[] { pConn, pParams, pScanID });

      // map the encryption state to the encryptable / encrypted flags
      String encrypt = (String) pParams.get("encryption");
      // A missing encryption value counts as NONE, so both flags become 0. A present value is
      // trimmed, so " 2 " still matches SECURED.
      if (encrypt == null) {
         encrypt = NONE;
      } else {
         encrypt = encrypt.trim();
      }
      
      // Example: "1" gives encryptable 1 and encrypted 0, "2" gives 1 and 1, and any other value
      // such as "0" or "3" gives 0 and 0.
      if (READY.equals(encrypt)) {
         pParams.put("IS_ENCRYPTABLE".toLowerCase(), "1");
         pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
      } else if (SECURED.equals(encrypt)) {
         pParams.put("IS_ENCRYPTABLE".toLowerCase(), "1");
         pParams.put("IS_ENCRYPTED".toLowerCase(), "1");
         // A secured pool takes its encryption group id from the owning top-level system name. If
         // that name is null or empty, encryptiongroupid stays unset.
         String mRef = (String) pParams.get("ref_toplevelsystem_name");
         if((mRef!=null) && (mRef.length()>0))
         {
            pParams.put("encryptiongroupid", mRef);
         }
      } else {
         pParams.put("IS_ENCRYPTABLE".toLowerCase(), "0");
         pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
      }

      // The base persist runs only after both flags, and the group id when there is one, are in
      // pParams.
      MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
      
      logExit(this.getClass().getName(),
              "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              mReturnResult);
      return mReturnResult;
   }
}
