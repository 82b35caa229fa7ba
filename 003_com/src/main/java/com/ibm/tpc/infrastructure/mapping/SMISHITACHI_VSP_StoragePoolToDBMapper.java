package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISHITACHI_VSP_StoragePoolToDBMapper extends SMISCIM_StoragePoolToDBMapper
{
  public static final String   COPYRIGHT =   
  "\n    Licensed Materials - Property of Example Corp\n" +
  "    5608-TPC\n" +
  "    (c) Copyright Example Corp. 2005  All Rights Reserved.\n" +
  "    US Government Users Restricted Rights - Use, duplication or\n" +
  "    disclosure restricted by GSA ADP Schedule Contract with\n" +
  "    Example Corp.\n";

  private final static String sHDSVSPLABEL = "label";
  
  /**
   * Get an array of SMIS CIM class names and associated vendor names 
   * for this mapper.
   * This method is used by the framework for mapper registration.
   * 
   * @return an array of DBAttributeMapper.RegistrationData
   * @see DBAttributeMapper#getRegistrationData()
   */
  public static RegistrationData[] getRegistrationData()
  {

    // Registers for thin provisioning pools on VSP devices only.
    String mCIMClass = "HITACHI_ThinProvisioningPool";
    String mSMIS = null;
    String mDeviceType = "VSP";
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
   * Default constructor
   */
  public SMISHITACHI_VSP_StoragePoolToDBMapper()  
  {
    // IS_SE_POOL is mapped here so that the value persist puts in the params reaches the pool
    // table.
    m_htAttribToMapperInfo.put("IS_SE_POOL".toLowerCase(),
        new MapperInfo(StoragePool.getColumnInfo("IS_SE_POOL")));
  }


  /**
   * Writes the tuple record represented by pParams to the managed database.
   * Method must return the MapperResult object which is required to be in a pre-
   * post-map state.
   * 
   * @param pConn
   * @param pParams
   * @param pScanID
   * @return a MapperResult 
   * @throws SQLException
   * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#persist(
   * 		com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable, java.lang.String)
   */
  public MapperResult persist( DBConnection pConn, Hashtable pParams,
      String pScanID )
  throws SQLException
  {
    // Thin provisioning pools are always marked as SE pools
    pParams.put("IS_SE_POOL".toLowerCase(),"1");

    // An empty label is treated like a missing one, so any element name already present is kept.
    if ((pParams.get(sHDSVSPLABEL) != null) && (((String)pParams.get(sHDSVSPLABEL)).length() > 0))
    {
      String elementName = (String) pParams.get(sHDSVSPLABEL);

      // The label overrides the element name before the superclass maps it.
      pParams.put("elementname", elementName);
    }

    // The child pool reference below is added to the result of the superclass call, so it must
    // follow it.
    MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

    if(pParams.get("ref_is_child_pool_being_collected") != null)
    {
      // Exposes this pool's POOL_ID as ref_child_pool_id, which the VSP volume mapper maps to
      // CHILD_POOL_ID.
      mReturnResult.addKeyReference("ref_child_pool_id", StoragePool.getColumnInfo("POOL_ID"));
    }
    

    logExit(this.getClass().getName(),
        "persist(DBConnection pConn, Hashtable pParams, " +
    "String pScanID)",
    mReturnResult);

    return mReturnResult;
  }

}
