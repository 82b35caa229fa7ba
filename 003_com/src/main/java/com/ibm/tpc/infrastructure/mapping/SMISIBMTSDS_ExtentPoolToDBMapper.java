package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * <code>SMISIBMTSDS_ExtentPoolToDBMapper</code> maps IBMTSDS_ExtentPool to the storage pool table.
 */
public class SMISIBMTSDS_ExtentPoolToDBMapper extends SMISCIM_StoragePoolToDBMapper
{

      public static final String COPYRIGHT = "\n" +
      "    Licensed Materials - Property of IBM\n" +
      "    5608-TPC\n" +
      "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
      "    US Government Users Restricted Rights - Use, duplication or\n" +
      "    disclosure restricted by GSA ADP Schedule Contract with\n" +
      "    IBM Corp.\n";
      
    // specialized attribute consts
    /**
     * The LSS associated with the extent pool represented by the underlying <i>CIM_StoragePool</i> object.
     */
    private static final String sLSS = "lss";

    /**
     * The RANKGROUP associated with the extent pool represented by the underlying <i>CIM_StoragePool</i> object.
     */
    private static final String sRANKGROUP = "rankgroup";
    
    private static final String sELEMENTNAME = "elementname";
    private static final String sINSTANCEID = "instanceid";
    
    /**
     * Standard registration information for this mapper.
     *
     * @return The one &amp; only set of registration data for this mapper.
     */
    public static RegistrationData [] getRegistrationData ()
    {
        String mCIMClass = "IBMTSDS_ExtentPool";

        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;

        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new RegistrationData[] { mR1 };
    }

    /**
     * Creates a newly initialized object.
     */
    public SMISIBMTSDS_ExtentPoolToDBMapper()
    {
        // map the LSS, rank group and encryption columns
        m_htAttribToMapperInfo.put(sLSS, new MapperInfo(StoragePool.getColumnInfo("LSS")));
        m_htAttribToMapperInfo.put(sRANKGROUP, new MapperInfo(StoragePool.getColumnInfo("RANK_GROUP")));
        m_htAttribToMapperInfo.put("encryptiongroupid", new MapperInfo(StoragePool.getColumnInfo("ENCRYPTION_GROUP_ID")));
        m_htAttribToMapperInfo.put("IS_ENCRYPTABLE".toLowerCase(), new MapperInfo(StoragePool.getColumnInfo("IS_ENCRYPTABLE")));
        m_htAttribToMapperInfo.put("IS_ENCRYPTED".toLowerCase(), new MapperInfo(StoragePool.getColumnInfo("IS_ENCRYPTED")));

    }

    /**
     * Method that is in charge of persisting the values contained in <code>pParams</code> into the
     * appropriate database tables.
     * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#persist(DBConnection, Hashtable, String)
     */
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
     throws SQLException
    {
        logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object [] { pConn, pParams, pScanID });
        //
        // Use the InstanceID as the name when no ElementName is given.
        //
        String mInstanceID = (String) pParams.get(sINSTANCEID);
        // A null or empty element name is replaced by the InstanceID. If that is also null, the
        // element name becomes null.
        if (pParams.get(sELEMENTNAME) == null || ((String)pParams.get(sELEMENTNAME)).length() == 0) {
           pParams.put(sELEMENTNAME, mInstanceID);
        }
        String mLSS = (String) pParams.get(sLSS);
        if (mLSS != null) {
            try {
                // The LSS arrives as hex and is stored as decimal. For example, "1F" becomes "31".
                int lss = Integer.parseInt(mLSS.trim(), 16);
                // Make them ints now
                pParams.put(sLSS, String.valueOf(lss));
                if (!pParams.containsKey(sRANKGROUP)) {
                    // Rank group defaults to the parity of the LSS, so 31 becomes 1. A rank group
                    // that is already given is kept.
                    pParams.put(sRANKGROUP, String.valueOf(lss % 2));
                }
            }
            catch(Exception mEx) {
                // An LSS that cannot be parsed is dropped, so no bad value reaches the LSS column.
                pParams.remove(sLSS);
                logWarning(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Could not convert lss hex to dec");
            }
        }
        
        // derive the encryption flags from the encryption group ID
        String mEncryptionID = (String) pParams.get("encryptiongroupid");
        boolean  mExtentIsEncrypted = false;
        // A group ID ending in "-0" means the pool can be encrypted but is not. Any other non-null
        // ID means it is encrypted.
        if (mEncryptionID != null && !mEncryptionID.endsWith("-0")) {
           pParams.put("IS_ENCRYPTABLE".toLowerCase(), "1");
           pParams.put("IS_ENCRYPTED".toLowerCase(), "1");
           mExtentIsEncrypted = true;
        }
        // The result is: no ID gives 0/0, an ID ending in "-0" gives 1/0, and any other ID gives
        // 1/1 for encryptable/encrypted.
        if (!mExtentIsEncrypted && mEncryptionID == null){
        	pParams.put("IS_ENCRYPTABLE".toLowerCase(), "0");
            pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
        }else if(!mExtentIsEncrypted && mEncryptionID != null){
        	 pParams.put("IS_ENCRYPTABLE".toLowerCase(), "1");
             pParams.put("IS_ENCRYPTED".toLowerCase(), "0");
        }
        
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
        // Consumers receive ref_isencrypted as "true" or "false". The disk drive mapper reads it
        // through this key reference to set IS_ENCRYPTED.
        mReturnResult.addKeyReference("ref_isencrypted", Boolean.toString(mExtentIsEncrypted));

    	logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);

        return(mReturnResult);
    }

   
}
