/*
 * Maps SVC 6 MDisk group data onto storage pool rows and adds tiering rows for each tier in the
 * pool. persistCLIdependent creates a TieringInfoDBMapper and persists through it. That mapper
 * reads four parallel Vectors from the params: tier names, MDisk counts, capacities and free
 * capacities. It writes one row per index by rewriting the single* keys in the shared params table
 * before each base persist call.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to map from CLI MDisk groups to storage pool entities in the database, with tiering.
 */
public class CLISVC6_MDiskgroupToStoragePoolDBMapper extends CLISVC_MDiskgroupToStoragePoolDBMapper
{
    
    
    
    /**
     * Inner class to handle database storage of tiering information
     *
     */
    protected class TieringInfoDBMapper extends DBAttributeMapper
    {
        
        /**
         * Unlike the MDisk tiering mapper, persist fills the single*, primaryeasytier and
         * primaryeasytierstatus keys for each tier. subsystemid maps straight to SUBSYSTEM_ID
         * because the pool params already hold that key.
         */
        public TieringInfoDBMapper()
        {
            mapperVersion = 2;
            
            // tiering_info_id
            ColumnInfo tieringInfoId = TResTieringInfoTable.getColumnInfo("TIERING_INFO_ID");
            tieringInfoId.setIsPrimaryKey();
            addSpecializedMapping(tieringInfoId, 3);
           
            // composite primary key [entity_id, subsystem_id, tier]
            ColumnInfo entityId = TResTieringInfoTable.getColumnInfo("ENTITY_ID");
            entityId.setIsPrimaryKey();
            ColumnInfo subsystemId = TResTieringInfoTable.getColumnInfo("SUBSYSTEM_ID");
            subsystemId.setIsPrimaryKey();
            ColumnInfo tier = TResTieringInfoTable.getColumnInfo("TIER");
            tier.setIsPrimaryKey();
            
            // note use hashtable key in lower case
            m_htAttribToMapperInfo.put("ENTITY_ID".toLowerCase(), new MapperInfo(entityId));
            m_htAttribToMapperInfo.put("subsystemid", new MapperInfo(subsystemId));
            
            // tiering mapping.  Note that 'easy tier' data may come from the adr field
            m_htAttribToMapperInfo.put("primaryeasytier", new MapperInfo(TResTieringInfoTable.getColumnInfo("EASY_TIER")));
            m_htAttribToMapperInfo.put("primaryeasytierstatus", new MapperInfo(TResTieringInfoTable.getColumnInfo("EASY_TIER_STATUS")));
            m_htAttribToMapperInfo.put("singletier", new MapperInfo(tier));
            m_htAttribToMapperInfo.put("singlemdiskcount", new MapperInfo(TResTieringInfoTable.getColumnInfo("TIER_MDISK_COUNT")));

            // need to divide the byte capacity by 512 to get block capacity
            m_dataConverter.addCalculationDataConversion("singletiercapacity", "/", "512");  
            // Example: a tier capacity of 1073741824 bytes is stored as 2097152 blocks; the
            // conversion is registered under the same key that the column mapping uses.
            m_htAttribToMapperInfo.put("singletiercapacity", new MapperInfo(TResTieringInfoTable.getColumnInfo("TIER_CAPACITY")));
            
            // need to divide the byte capacity by 512 to get block capacity
            m_dataConverter.addCalculationDataConversion("singletierfreecapacity", "/", "512");  
            m_htAttribToMapperInfo.put("singletierfreecapacity", new MapperInfo(TResTieringInfoTable.getColumnInfo("TIER_FREE_CAPACITY")));
            
            // update timestamp
            addSpecializedMapping(TResTieringInfoTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        }
        

        @Override
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                new Object[] { pConn, pParams, pScanID });
            
            MapperResult mapperResult = new MapperResult();
            
            // Without pool_id or subsystemid nothing is written, and the empty MapperResult
            // created above is returned.
            if ((pParams.get("pool_id") != null) &&  (pParams.get("subsystemid") != null))
            {
                pParams.put("ENTITY_ID".toLowerCase(), (String)pParams.get("pool_id"));
                // easy_tier falls back to adr, and easy_tier_status to adr_status; one of each
                // pair must be present, since Hashtable rejects null values.
                pParams.put("primaryeasytier", (String)((pParams.get("easy_tier") != null) ? pParams.get("easy_tier") : pParams.get("adr")));
                pParams.put("primaryeasytierstatus", (String)((pParams.get("easy_tier_status") != null) ? pParams.get("easy_tier_status") : pParams.get("adr_status")));

                
                // The four Vectors are parallel: index i of each describes the same tier. If any
                // is missing or their sizes differ, no tier row is written, and empty Vectors
                // write none either.
                Vector tierArray = (Vector)pParams.get("TIER".toLowerCase());
                Vector tierMdiskCountsArray = (Vector)pParams.get("TIER_MDISK_COUNT".toLowerCase());
                Vector tierCapacitiesArray = (Vector)pParams.get("TIER_CAPACITY".toLowerCase());
                Vector tierFreeCapacitiesArray = (Vector)pParams.get("TIER_FREE_CAPACITY".toLowerCase());
                // check successful tier array parsing
                if (tierArray != null && tierCapacitiesArray != null && tierFreeCapacitiesArray != null && tierMdiskCountsArray != null && 
                		tierArray.size() == tierCapacitiesArray.size() && tierArray.size() == tierFreeCapacitiesArray.size() && tierArray.size() == tierMdiskCountsArray.size())
                {
                	// for each individual tier...
                	for (int i = 0; i < tierArray.size(); i++)
                	{
                		// get the generic tier from the device specific tier
                		String tier = (String)tierArray.elementAt(i);
                        tier = CLI_SVC_Util.getGenericTier(tier);
                		// Each pass overwrites the same single* keys in the shared params table
                		// and then calls the base persist, so rows are written one tier at a time
                		// and the keys keep the last tier's values afterwards.
                		pParams.put("singletier", tier);
                		
                		// process the tier status; 'primaryeasytierstatus' is set to the same value
            		    String tierStatus = (String)pParams.get("EASY_TIER_STATUS".toLowerCase());
                        String easyTier = (String)pParams.get("EASY_TIER".toLowerCase());
             		    String machineType = (String)pParams.get("machine_type");
                		tierStatus = CLI_SVC_Util.getTierStatus(tierStatus, easyTier, machineType);
                		// When getTierStatus returns a value, it replaces easy_tier_status in
                		// params, so the next pass starts from that replaced value.
                		if (null != tierStatus) {
                		    pParams.put("EASY_TIER_STATUS".toLowerCase(), tierStatus);
                		    pParams.put("primaryeasytierstatus", tierStatus);
                		}
                		
                		
                		String tierMdiskCount = (String)tierMdiskCountsArray.elementAt(i);
                		String tierCapacity = (String)tierCapacitiesArray.elementAt(i);
                		String tierFreeCapacity = (String)tierFreeCapacitiesArray.elementAt(i);
                		pParams.put("singlemdiskcount", tierMdiskCount);
                		pParams.put("singletiercapacity", tierCapacity);
                		pParams.put("singletierfreecapacity", tierFreeCapacity);

                        // save the individual tier info
                		mapperResult = super.persist(pConn, pParams, pScanID);
                	}
                }
            }           
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                new Object[] { mapperResult });
            // The returned MapperResult comes from the last tier persisted, or is the empty one
            // when no tier was written.
            return mapperResult;

        }
    }

 

    
    
    /**
     * @return RegistrationData for this mapper.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        // A single registration binds this mapper to "mdiskgroup" data from NAPI_SVC, with a null
        // version and no scanner.
        String version = null;

        DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData("mdiskgroup", version,
                "NAPI_SVC", null /* No Scanner */);

        return new DBAttributeMapper.RegistrationData[] { registrationData };
    }
    
    /** {@inheritDoc} */
    @Override
    protected void persistCLIdependent(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        String methodName = "persistCLIdependent";
        logEntry(myClassname, methodName, null);
        
        // store tiering info
        TieringInfoDBMapper tieringMapper = new TieringInfoDBMapper();
        // Only the tiering rows are written here, through the inner mapper, using the same params
        // table.
        tieringMapper.persist(pConn, pParams, pScanID);
        
        logExit(myClassname, methodName, null);

    }
    
    
}
