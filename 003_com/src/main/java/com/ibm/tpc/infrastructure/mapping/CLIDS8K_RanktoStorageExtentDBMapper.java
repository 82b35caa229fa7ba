package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_OutputParser;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Used to map a rank stanza into a T_RES_STORAGE_EXTENT row.
 */


public class CLIDS8K_RanktoStorageExtentDBMapper extends DBAttributeMapper
{
    /**
     * The marker for the beginning of the section of the collected data for this mapper.
     */
    public static final String section_name = "showrank";

    /**
     * Operational Status.
     */
    public static Vector operationalStatus = new Vector();

    /**
     * operational status conversion from AG flat file to SMIS code
     */
    private static Hashtable<String, String> opStatSMISConversion = new Hashtable<String, String>();

    /**
     * Volume to extent relationship string.
     */
    public static final String VOL2EXTENT = "Volume2ExtentRelationship";

    // Following are key labels in the flat file

    // rank id
    private static final String RANK_ID = "id";
    // rank state
    private static final String NATIVE_STATUS = "state";
    // array id for rank
    private static final String ARRAY_IDS = "array";
    // RAID type for rank
    private static final String REDUNDANCY = "raidtype";
    // extent pool id related to rank
    private static final String POOL_ID = "extpoolid";
    // name for rank
    private static final String DISPLAY_NAME = "extpoolnam";
    // extent type for rank
    private static final String EXTENT_TYPE = "stgtype";
    // total capacity for rank
    private static final String TOTAL_CAPACITY = "exts";
    // allocated space for rank
    private static final String ALLOCATED_SPACE = "usedexts";
    // encryption group
    private static final String ENCRYPTION_GROUP = "encryption group";
    /**
     * Each native rank state maps to an SMIS operational status value. Several states share one
     * code, such as the transitional ones, which all become "in service". A state not listed here
     * gets no OPERATIONAL_STATUS or CONSOLIDATED_STATUS in processPropertiesForUpdate.
     */
    static
    {
        opStatSMISConversion.put("normal", DBConstants.getValueFromKey("Operational_Status", "ok"));
        opStatSMISConversion.put("errors",
                DBConstants.getValueFromKey("Operational_Status", "non-recoverable error"));
        opStatSMISConversion.put("out_of_sync", DBConstants.getValueFromKey("Operational_Status", "error"));
        opStatSMISConversion.put("pending", DBConstants.getValueFromKey("Operational_Status", "in service"));
        opStatSMISConversion.put("pending_error",
                DBConstants.getValueFromKey("Operational_Status", "predictive failure"));
        opStatSMISConversion.put("configuring", DBConstants.getValueFromKey("Operational_Status", "in service"));
        opStatSMISConversion.put("deconfiguration_error",
                DBConstants.getValueFromKey("Operational_Status", "non-recoverable error"));
        opStatSMISConversion.put("deconfiguring",
                DBConstants.getValueFromKey("Operational_Status", "in service"));
        opStatSMISConversion.put("depopulating", DBConstants.getValueFromKey("Operational_Status", "in service"));
        opStatSMISConversion.put("reserved", DBConstants.getValueFromKey("Operational_Status", "ok"));
        opStatSMISConversion.put("unassigned", DBConstants.getValueFromKey("Operational_Status", "ok"));
    }


    /**
     * Defines the marker for this embedded content entry, and associates it with this mapper.
     * 
     * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#getRegistrationData()
     */
    public static RegistrationData[] getRegistrationData()
    {
        // Only this device type and section marker route a stanza to this mapper; the info type is
        // left null.
        String lDeviceType = "NAPI_DS8K";
        String lInfoType = null;
        RegistrationData lRegistration1 = new RegistrationData(section_name, lInfoType, lDeviceType, null);
        return new RegistrationData[] { lRegistration1 };
    }


    /**
     * Initializes the mapper, associating the parse structure attributes to the database row attributes.
     */
    public CLIDS8K_RanktoStorageExtentDBMapper()
    {
        // SUBSYSTEM_ID and DEVICE_ID are the two primary key columns, so a rank row is matched on
        // the subsystem plus the "subsystem-rank" name built in processPropertiesForUpdate.
        mapperVersion = 2;
        // SUBSYSTEM_ID
        ColumnInfo lSubsysIDCol = TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID");
        lSubsysIDCol.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(lSubsysIDCol));

        // DEVICE_ID
        ColumnInfo mDeviceIDCol = TResStorageExtentTable.getColumnInfo("DEVICE_ID");
        mDeviceIDCol.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("DEVICE_ID".toLowerCase(), new MapperInfo(mDeviceIDCol));

        // RANK_ID
        m_htAttribToMapperInfo.put(RANK_ID, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("RANK_ID")));

        // NAME
        m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("NAME")));

        // REDUNDANCY
        m_htAttribToMapperInfo.put(REDUNDANCY, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("REDUNDANCY")));

        // EXTENT_TYPE
        m_htAttribToMapperInfo.put(EXTENT_TYPE, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("EXTENT_TYPE")));

        // ARRAY_IDS
        m_htAttribToMapperInfo.put(ARRAY_IDS, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("ARRAY_IDS")));

        // TOTAL_CAPACITY
        m_htAttribToMapperInfo.put(TOTAL_CAPACITY, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("TOTAL_CAPACITY")));

        // ALLOCATED_SPACE : not mapped, free space is calculated based on total capacity and allocated space. There is no such a field in DB.
        
        // POOL_ID 
        m_htAttribToMapperInfo.put(POOL_ID, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("POOL_ID")));
        
        //DISPLAY_NAME
        m_htAttribToMapperInfo.put(DISPLAY_NAME, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("DISPLAY_NAME")));
        
        // ELEMENT_NAME
        m_htAttribToMapperInfo.put("ELEMENT_NAME".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("ELEMENT_NAME")));
        
        // ENCRYPTION_GROUP_ID
        m_htAttribToMapperInfo.put(ENCRYPTION_GROUP, new MapperInfo(TResStorageExtentTable
                .getColumnInfo("ENCRYPTION_GROUP_ID")));
        
        // OPERATIONAL_STATUS
        m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("OPERATIONAL_STATUS")));

        // CONSOLIDATED_STATUS
        m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("CONSOLIDATED_STATUS")));

        // NUM_OF_BLOCKS
        m_htAttribToMapperInfo.put("NUM_OF_BLOCKS".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("NUM_OF_BLOCKS")));

        // CONSUMABLE_BLOCKS
        m_htAttribToMapperInfo.put("CONSUMABLE_BLOCKS".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("CONSUMABLE_BLOCKS")));

        // calculated value, free space
        m_htAttribToMapperInfo.put("FREE_SPACE".toLowerCase(), new MapperInfo(
                TResStorageExtentTable.getColumnInfo("FREE_SPACE")));

        // Now the specialized ones.

        // STORAGE_EXTENT_ID
        addSpecializedMapping(TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"), 3);

        // creationClassName
        addSpecializedMapping("creationclassname", TResStorageExtentTable.getColumnInfo("CREATION_CLASS_NAME_ID"),
                4);

        // systemName
        addSpecializedMapping("systemname", TResStorageExtentTable.getColumnInfo("SYSTEM_NAMES_ID"),
                5);

        // UPDATE_TIMESTAMP
        addSpecializedMapping(TResStorageExtentTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);

    }// end constructor


    /**
     * <code>persist</code> - inserts the data for the rank into the DB.
     * 
     * 
     * @param pConn
     * @param pProps
     * @param pScanID
     * @return MapperResult
     * @throws SQLException
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pProps, String pScanID) throws SQLException
    {
        // The row is written from a processed copy, not the raw properties. The cache keys below
        // are built from the raw pProps, while the pool RAID update reads the processed lTable,
        // where POOL_ID is already the cached database pool id.
        MapperResult lResult = new MapperResult();

        // copy the hashtable: otherwise, when change is detected,
        // the content of hashtable may not be correct for not all values in props will be persisted in db.
        Hashtable lTable = new Hashtable();
        processPropertiesForUpdate(pConn, pProps, lTable);
        lResult = super.persist(pConn, lTable, pScanID);

        // The cache entries and pool update run only when the base persist reports a modified row,
        // so an unchanged rank leaves the thread-local cache untouched.
        if (!lResult.getModifiedRows().isEmpty())
        {
            ColumnInfo lRankIDCi = TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID");

            Hashtable lModifiedRow = (Hashtable) lResult.getModifiedRows().get(TResStorageExtentTable.getTablename());
            // The generated STORAGE_EXTENT_ID is read as a String and parsed into an Integer; a
            // non-numeric value would throw NumberFormatException.
            String lAutoGenKey = (String)lModifiedRow.get(lRankIDCi);

            // Since rank id may refer to more than one array IDs, put array id 
            // as well as rank id as key in cache, and storage extent id as value
            String lArrayIds = (String) pProps.get(ARRAY_IDS);
            if (lArrayIds != null)
            {
                // Each comma-separated array id and the rank id itself become keys of the form
                // "storage_extent_id:<lowercased id>" for the same extent id. Any of them can then
                // find the rank.
                String lArrayIDArray[] = lArrayIds.split(",");
                for(String lID : lArrayIDArray)
                {
                    //rank controls subarray in DS8000
                    getThreadLocalCache().put("STORAGE_EXTENT_ID".toLowerCase()+":"+lID.toLowerCase(), new Integer(lAutoGenKey));
                }
            }
            String lRankID = (String) pProps.get(RANK_ID);
            // RANK_ID is read without a null check, so a stanza with no "id" fails here.
            getThreadLocalCache().put("STORAGE_EXTENT_ID".toLowerCase()+":"+lRankID.toLowerCase(), new Integer(lAutoGenKey));
            
            // The pool raid type is derived from its member ranks.
            // Update the pool's raid type here
            updatePoolRAIDLevel(pConn, lTable);
        }
               
        return lResult;
    }

    
    /**
     * It calculates the RAID level of a pool based on RAID type of its member rank.
     * And it updates RAID_LEVEL column in T_RES_STORAGE_POOL table.
     * @param pConn
     * @param pTable
     */
    private void updatePoolRAIDLevel(DBConnection pConn, Hashtable pTable) throws SQLException
    {
        // POOL_ID here is the database pool id looked up from the cache, not the raw extent pool
        // id. It is null when the pool was not cached, and then the pool is not updated.
        Integer lPoolID = (Integer) pTable.get(POOL_ID);
        String lRAID = (String) pTable.get(REDUNDANCY);
        
        if(lPoolID != null && lRAID != null)
        {
            // Example: a raidtype of "5" becomes "raid5".
            lRAID = "raid"+lRAID;//5 --> raid5
            
            // The thread-local cache keeps the RAID types already written for each pool, so the
            // pool row is updated only when a rank brings a type not yet recorded.
            String lRAIDListKey = "pool_"+lPoolID+"_raid_list";
            StringBuffer lRAIDList = (StringBuffer)getThreadLocalCache().get(lRAIDListKey);
            if(lRAIDList == null)
            {
                lRAIDList = new StringBuffer();
            }
            
            // indexOf does substring matching, so a RAID name contained in one already listed
            // counts as present.
            if(lRAIDList.length() == 0 || lRAIDList.indexOf(lRAID) == -1)
            {
                //new raid
                //update the RAID field of pool
                lRAIDList.append(" ");//separate the RAID type
                lRAIDList.append(lRAID);
                
                DBPreparedStatement lPS = null;
                try
                {
                    // The pool id is an Integer from the cache and is joined into the SQL text;
                    // only RAID_LEVEL is bound. Example: with "raid5" then "raid6" the column
                    // becomes "raid5 raid6".
                    String lSQL = "update T_RES_STORAGE_POOL set RAID_LEVEL=? where POOL_ID="+lPoolID;
                    lPS = pConn.prepareStatement(lSQL);
                    lPS.setString(1, lRAIDList.toString().trim());
                    int lUpdatedRows = lPS.executeUpdate();
                    
                    // The grown list goes back into the cache only when exactly one pool row was
                    // updated. Otherwise the next rank with that type retries the update with the
                    // appended buffer.
                    if( lUpdatedRows == 1)
                    {
                        //successful. Put the new raid list into cache.
                        getThreadLocalCache().put(lRAIDListKey, lRAIDList);
                    }
                }
                finally
                {
                    if(lPS != null)
                    {
                        lPS.close();
                    }
                }
            }
        }
    }

    
    /**
     * Processes the raw properties into a form that can be put into the database.
     * 
     * @param pConn
     * @param pProps
     *            Hashtable
     * @param pTable
     *            Hashtable receiving the processed values
     * @throws SQLException
     */
    private void processPropertiesForUpdate(DBConnection pConn, Hashtable pProps, Hashtable pTable) throws SQLException
    {       
        String lStorageExtentType = null;
        Object lTotalCapacity = null;
        boolean isCKDExtentType = false;

        // EXTENT_TYPE
        String lString = (String) pProps.get(EXTENT_TYPE);
        
        // EXTENT_TYPE is read without a null check, so a stanza with no "stgtype" throws here. The
        // CKD flag decides the capacity multiplier below.
        if(lString.equalsIgnoreCase("CKD"))
        {
            isCKDExtentType = true;
        }

        // ESS_Format is tried before DS_Format. When neither knows the value, EXTENT_TYPE is left
        // out of the row.
        lStorageExtentType = DBConstants.getValueFromKey("ESS_Format", lString);
        if (lStorageExtentType != null)
        {
            pTable.put(EXTENT_TYPE, lStorageExtentType);
        }
        else
        {
            lStorageExtentType = DBConstants.getValueFromKey("DS_Format", lString);
            if (lStorageExtentType != null)
            {
                pTable.put(EXTENT_TYPE, lStorageExtentType);
            }
        }

        //SUBSYSTEM name
        String lSSName = (String) MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache());
        
        // POOL_ID(Extent pool ID) in the source data 
        lString = (String) pProps.get(POOL_ID);
        // the pool instance ID is used to look up the cached pool id
        if(lString != null)
        {
            // The instance id must be built exactly as the extent pool mapper builds it, or the
            // lookup misses and POOL_ID is left out of the row.
            String lPoolInstanceID = CLIDS8K_ExtPoolToStoragePoolDBMapper.buildPoolInstanceID(lSSName+"-"+lString);
            String lPoolCacheKey = CLIDS8K_ExtPoolToStoragePoolDBMapper.buildPoolThreadLocalKey(lPoolInstanceID);
            Integer lPoolID = (Integer)MapperUtilities.retrieveKey(lPoolCacheKey.toLowerCase(), getThreadLocalCache());
            if (lPoolID != null)
            {
                pTable.put(POOL_ID, lPoolID);
            }
        }

        // capacity values
        lString = (String) pProps.get(TOTAL_CAPACITY);
        if (lString != null)
        {
            //CKD extents have a lower usable capacity
            double lCKDMultiplier = 1;//default 
            if(isCKDExtentType )
            {
                // CKD extents are scaled down to their lower usable capacity, for example 100
                // extents count as 88.104 extent units.
                lCKDMultiplier = 0.88104;
            }

            // With 512 the result is capacity in bytes for TOTAL_CAPACITY and FREE_SPACE. The same
            // extent count parsed with 1 below gives the block counts, since this mapper uses a
            // 1-byte block size.
            lTotalCapacity = NAPI_DS_SVC_OutputParser.parseCapacity(lString, "GB", 512, 8, lCKDMultiplier);
            if (lTotalCapacity != null)
            {
                pTable.put(TOTAL_CAPACITY, lTotalCapacity);
                // allocated space
                Object lAllocatedSpace = NAPI_DS_SVC_OutputParser.parseCapacity((String) pProps.get(ALLOCATED_SPACE),
                        "GB", 512, 8, lCKDMultiplier);
                if (lAllocatedSpace != null)
                {
                    // free = total - allocated
                    pTable.put("FREE_SPACE".toLowerCase(), (Double) lTotalCapacity - (Double) lAllocatedSpace);
                }
                else
                {
                    // free = total - 0
                    pTable.put("FREE_SPACE".toLowerCase(), lTotalCapacity);
                }
            }
            lTotalCapacity = NAPI_DS_SVC_OutputParser.parseCapacity(lString, "GB", 1, 8, lCKDMultiplier);
            if (lTotalCapacity != null)
            {
                pTable.put("NUM_OF_BLOCKS".toLowerCase(), lTotalCapacity);
                pTable.put("CONSUMABLE_BLOCKS".toLowerCase(), lTotalCapacity);
            }
        }
        
        //NAME
        lString = (String) pProps.get(RANK_ID);
        // NAME, DEVICE_ID and DISPLAY_NAME share "<subsystem name>-<raw rank id>", and the raw id
        // still has its first character.
        String lRankName = lSSName+"-"+lString;      
        pTable.put("NAME".toLowerCase(), lRankName);
        pTable.put("DEVICE_ID".toLowerCase(), lRankName);

        // DISPLAY_NAME
        pTable.put(DISPLAY_NAME, lRankName);

        // ELEMENT_NAME
        pTable.put("ELEMENT_NAME".toLowerCase(), "Rank "+lString.substring(1) +" on "+lSSName);//Rank xx on SS_serial_number

        // RANK_ID
        pTable.put(RANK_ID, lString.substring(1));//rank id without its first character
        
        // creationClassName
        pTable.put("creationclassname", "IBMTSDS_RankExtent");

        // systemName
        lString = (String) MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache());
        pTable.put("systemname", lString);
        
        // The subsystem database id is also part of the encryption cache key built for each array
        // below.
        Integer lSSID = (Integer) MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache());
        pTable.put("ref_toplevelsystem_id".toLowerCase(), lSSID);
        
        //NOTE: This mapper assumes 1 byte block size
        pTable.put("BLOCK_SIZE".toLowerCase(), new Integer(1));

        // OPERATIONALSTATUS
        lString = (String) pProps.get(NATIVE_STATUS);
        // A rank with no state is treated as "normal".
        if (lString == null)
        {
            lString = "normal";
        }
        lString = opStatSMISConversion.get(lString);
        if (lString != null)
        {
            // only the status of this rank is converted
            Vector lOperationalStatus = new Vector();
            lOperationalStatus.add(lString);

            lString = DBConstants.convertOperationalstatusArrayToBitValue(lOperationalStatus);
            pTable.put("OPERATIONAL_STATUS".toLowerCase(), lString);

            lString = DBConstants.convertOperationalstatusArrayToConsolidatedValue(lOperationalStatus);
            if (lString != null)
            {
                pTable.put("CONSOLIDATED_STATUS".toLowerCase(), lString);
            }
        }
          
        // ARRAY_IDs(array's child rank : rank to array id), array record is associated with rank by this column.  
        String lArrayIds = (String) pProps.get(ARRAY_IDS);
        if (lArrayIds != null)
        {
            // Example: "A1,A2" is stored as "[1,2]". The length check skips a comma before the
            // first id, because the builder starts with "[" at length 1.
            String lArrayIDArray[] = lArrayIds.split(",");
            StringBuilder lStorageExtentIDListStringBuilder = new StringBuilder("[");

            for (String subString : lArrayIDArray) {
                if( lStorageExtentIDListStringBuilder.length() > 1)
                {
                    lStorageExtentIDListStringBuilder.append(",");
                }
                lStorageExtentIDListStringBuilder.append(subString.substring(1));//array id without its first character
                //for array
                getThreadLocalCache().put(subString.toLowerCase(), pProps.get(REDUNDANCY));
                //cache encryption group value for array
                lString = (String) pProps.get(ENCRYPTION_GROUP);
                if (lString != null)
                {
                    getThreadLocalCache().put(buildRankEncryptionCacheKey(subString, lSSID).toLowerCase(), lString);
                }
            }
            lStorageExtentIDListStringBuilder.append("]");
            pTable.put(ARRAY_IDS, lStorageExtentIDListStringBuilder.toString());// ARRAY_IDS column in DB can store a list of ids 
        }
               
        //ENCRYPTION_GROUP_ID
        lString = (String) pProps.get(ENCRYPTION_GROUP);
        if (lString != null)
        {
            pTable.put(ENCRYPTION_GROUP, lString);
        }
        else
        {// The property may not be in there depending on the whether encryption is being done.
            // An empty string is stored when there is no encryption group, so the column is
            // written rather than left unset.
            pTable.put(ENCRYPTION_GROUP, "");
        }
        
        pTable.put(REDUNDANCY, pProps.get(REDUNDANCY));
               
        //0 is the value for a non-virtual rank
        pTable.put("IS_VIRTUAL".toLowerCase(), new Short("0"));
    }
    
    /**
     * Builds the cache key under which the encryption group of an array is stored.
     * @param arrayName
     * @param subsystemID
     * @return the cache key
     */
    public static String buildRankEncryptionCacheKey(String arrayName,Integer subsystemID)
    {
        // Example: array "A3" on subsystem id 7 gives "rank_encryption:7:A3"; callers lowercase
        // the result before using it.
        String cacheKey = "rank_encryption:"+subsystemID+":"+arrayName;

        return cacheKey;
    }

}
