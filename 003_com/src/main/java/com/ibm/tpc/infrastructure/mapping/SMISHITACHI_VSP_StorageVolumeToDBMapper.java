package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Hashtable;

public class SMISHITACHI_VSP_StorageVolumeToDBMapper extends
        SMISHITACHI_StorageVolumeToDBMapper {
    private final static String sHDSVSPLABEL = "label";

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

          String mCIMClass = "HITACHI_StorageVolume";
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
    public SMISHITACHI_VSP_StorageVolumeToDBMapper() {
        m_htAttribToMapperInfo.put("IS_SE_VOLUME".toLowerCase(),
                new MapperInfo(StorageVolume.getColumnInfo("IS_SE_VOLUME")));
        m_htAttribToMapperInfo.put("ref_child_pool_id",
                new MapperInfo(StorageVolume.getColumnInfo("CHILD_POOL_ID")));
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
     * @see DBAttributeMapper#persist(DBConnection, java.util.Hashtable,
     *      java.lang.String)
     */
    public MapperResult persist(DBConnection pConn, Hashtable pParams,
            String pScanID) throws SQLException {
        logEntry(this.getClass().getName(),
                        "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                        new Object[] { pConn, pParams, pScanID });

        // The mapping table belongs to this mapper instance and is changed per call, so each
        // branch must restore the state it needs; removing without re-adding would drop the pool
        // id for all later volumes.
        if(pParams.get("ref_is_child_pool_being_collected") != null)
        {  //A child pool is being collected: the volume is not mapped to ref_storagepool_id
           if (m_htAttribToMapperInfo.get("ref_storagepool_id") != null)
           {
              //remove ref_storagepool_id
        	   m_htAttribToMapperInfo.remove("ref_storagepool_id");
           }
        } 
        else 
        {   //Make sure ref_storagepool_id is mapped again for regular volumes
            if (m_htAttribToMapperInfo.get("ref_storagepool_id") == null)
            {
                //add ref_storagepool_id
            	m_htAttribToMapperInfo.put("ref_storagepool_id",
                        new MapperInfo(StorageVolume.getColumnInfo("POOL_ID")));
            }
        	//No child pool for this volume
        	pParams.put("ref_child_pool_id", "-1");
        } 
        // The label is copied to the element name first, so the display name fallback below picks
        // up the label.
        if ((pParams.get(sHDSVSPLABEL) != null)
                && (((String) pParams.get(sHDSVSPLABEL)).length() > 0)) {
            String elementName = (String) pParams.get(sHDSVSPLABEL);

            pParams.put("elementname", elementName);
        }
        String mDisplayName = (String) pParams.get("DISPLAY_NAME".toLowerCase());
        if (mDisplayName == null)
          mDisplayName = (String) pParams.get("elementname");
        
        /**
         * Set the IS_SE_VOLUME flag
         */
        String thin = (String) pParams.get("thinlyprovisioned");
        if (mDisplayName != null)
        {
            if (thin != null && thin.equalsIgnoreCase("true"))
            {
                // Thin volumes get a leading asterisk, for example "VOL1" becomes "*VOL1"; a
                // display name is only written when one of the two sources is present.
                mDisplayName = new StringBuffer("*").append(mDisplayName).toString();
             }
            pParams.put("DISPLAY_NAME".toLowerCase(), mDisplayName);
        }
        
        // The same thin test also switches the capacity mappings, and they persist on the instance
        // until a thick volume restores them.
        if (thin != null && thin.equalsIgnoreCase("true"))
        {
            pParams.put("IS_SE_VOLUME".toLowerCase(),"1"); //$NON-NLS-1$
            /**
             * for thin volumes don't save the used space and real capacity
             */
            
            m_htAttribToMapperInfo.remove("USED_SPACE".toLowerCase());
            m_htAttribToMapperInfo.remove("REAL_CAPACITY".toLowerCase());
            
        }
        else
        {
            pParams.put("IS_SE_VOLUME".toLowerCase(),"0"); //$NON-NLS-1$
            // USED_SPACE alone is checked because both keys are always removed and added together.
            if(!(m_htAttribToMapperInfo.containsKey("USED_SPACE".toLowerCase())))
            {
              //collect used space and real capacity for thick volumes
              m_htAttribToMapperInfo.put("USED_SPACE".toLowerCase(),
                                         new MapperInfo(StorageVolume.getColumnInfo("USED_SPACE")));
              m_htAttribToMapperInfo.put("REAL_CAPACITY".toLowerCase(),
                                         new MapperInfo(StorageVolume.getColumnInfo("REAL_CAPACITY")));
            }
        }

        
        
        // All params and mapping changes above must be done before this call, which does the
        // actual write.
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);

        logExit(this.getClass().getName(),
                        "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                        mReturnResult);

        return mReturnResult;
    }

    /**
     * Calculate the volume capacity.
     *
     * @param htValues
     * @return String The capacity
     */
    protected String calculateCapacity(Hashtable htValues) {
        // check for a capacity value that is already set
        String capacity = (String) htValues.get("CAPACITY"
                .toLowerCase());

        // if not, calculate the capacity using standard SMIS lookups
        if (null == capacity) {
            try {
                // come back null if the attribute is not found
                String blocksizeString = (String) htValues.get("blocksize");
                String blocksString = (String) htValues.get("numberofblocks");
                //thin volumes use consumableblocks instead of numberofblocks
                String consumableblocksString = (String) htValues.get("consumableblocks");
                String thin   = (String) htValues.get("thinlyprovisioned");
                    
                // check for non-null before parsing
                if (null != thin && thin.equalsIgnoreCase("true")) {
                    if (null != blocksizeString && null != consumableblocksString) {
                        BigDecimal blocksize = new BigDecimal(blocksizeString);
                        BigDecimal consumableblocks = new BigDecimal(consumableblocksString);
                        capacity = consumableblocks.multiply(blocksize).toString();
                    }
                } else {
                    // If either value is missing the capacity stays null; an unparsable number is
                    // logged and also leaves it null.
                    if ( (null != blocksizeString) && (null != blocksString)) {
                        // blocksize of '0' implies capacity of '0'
                        BigDecimal blocksize = new BigDecimal(blocksizeString);
                        BigDecimal blocks = new BigDecimal(blocksString);
                        capacity = blocks.multiply(blocksize).toString();
                    }
                }
            } catch (NumberFormatException e) {
                logWarning(this.getClass().getName(),
                                "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                                "Wasn't able to calculate Volume Capacity");
            } catch (Exception e) {
                logException(this.getClass().getName(),
                                "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                                e, "Wasn't able to calculate Volume Capacity");
            }
        }
        return capacity; // (possibly null)
    }
}
