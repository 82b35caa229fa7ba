/*
 * Maps SVC 6 MDisk scan data, held in a Hashtable of lowercase attribute names, onto storage
 * extent rows and adds tiering and disk group rows. The constructor extends the inherited
 * attribute-to-column map. modifyCLIdependentParameters then drops empty values, turns CLI words
 * such as yes/no or empty/not_empty into numbers and fills the redundancy from the RAID level.
 * persistCLIdependent writes a tiering row through the inner TieringInfoDBMapper and, for local
 * disks, a disk group row through DiskGroupDBMapper. For RAID-mode MDisks it also caches the
 * generated storage extent id in the thread-local cache under buildMDiskThreadLocalKey, so other
 * extents can find the backend array.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Database mapping for SVC 6 MDisks, with tiering.
 */
public class CLISVC6_MDiskToStorageExtentDBMapper extends CLISVC_MDiskToStorageExtentDBMapper
{
    
    /**
     * @return RegistrationData for this mapper.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        // A single registration binds this mapper to "storageextent" data from the NAPI_SVC
        // source, with a null version and no scanner.
        String version = null;

        DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData("storageextent", version,
                "NAPI_SVC", null /* No Scanner */);

        return new DBAttributeMapper.RegistrationData[] { registrationData };
    }

    public CLISVC6_MDiskToStorageExtentDBMapper()
    {
        String methodName = "CLISVC6_MDiskToStorageExtentDBMapper()";
        // Keys are lowercased to match the lowercase keys that modifyCLIdependentParameters reads
        // and writes in the params table.
        logEntry(myClassname, methodName, new Object[] {""});

        // TPC attribute to mapper column info
        m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("RAID_LEVEL")));
        m_htAttribToMapperInfo.put("RAID_STATUS".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("RAID_STATUS")));
        // fastwritestate, like writeverify and balancedInt below, is not a CLI name but a derived
        // key that modifyCLIdependentParameters fills from fast_write_state, write_verify and
        // balanced.
        m_htAttribToMapperInfo.put("fastwritestate", new MapperInfo(TResStorageExtentTable.getColumnInfo("FAST_WRITE_STATE")));
        m_htAttribToMapperInfo.put("REDUNDANCY".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("REDUNDANCY")));
        m_htAttribToMapperInfo.put("STRIP_SIZE".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("STRIP_SIZE")));
        m_htAttribToMapperInfo.put("writeverify", new MapperInfo(TResStorageExtentTable.getColumnInfo("WRITE_VERIFY")));
        m_htAttribToMapperInfo.put("SPARE_GOAL".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("SPARE_GOAL")));
        m_htAttribToMapperInfo.put("SPARE_PROTECTION_MIN".toLowerCase(), new MapperInfo(TResStorageExtentTable.getColumnInfo("SPARE_PROTECTION_MIN")));
        m_htAttribToMapperInfo.put("balancedInt", new MapperInfo(TResStorageExtentTable.getColumnInfo("BALANCED")));
    }
    
    @Override
    protected String getBackendControllerValue(DBConnection dbConnection, String subsystemId, String controllerId) throws SQLException {
    	String methodName = "getBackendControllerValue(DBConnection dbConnection, String subsystemId, String controllerId)";
        logEntry(myClassname, methodName, new Object[] {dbConnection, subsystemId, controllerId});
    	// -1 is the result when the superclass lookup throws IllegalStateException, so a missing
    	// backend controller does not abort the MDisk mapping; other exceptions, including
    	// SQLException, still propagate.
    	String returnValue = "-1";
    	
    	try {
    		returnValue = super.getBackendControllerValue(dbConnection,  subsystemId,  controllerId);
    	} catch (IllegalStateException e) {
    		// ignore - backend controller not found, keep the default value
    	}
    	
    	logInfo(myClassname, methodName, "SVC 6 - Setting returnValue = " + returnValue);
    	logExit(myClassname, methodName, returnValue);
    	
    	return returnValue;
    }


    @Override
    protected void modifyCLIdependentParameters(Hashtable params)
    {

        String methodName = "modifyCLIdependentParameters";
        logEntry(myClassname, methodName, new Object[] { params });

        // make sure we don't store empty values
        
        if ((null == params.get("ctrl_lun_#")) || (((String)params.get("ctrl_lun_#")).length() == 0))
        {
            params.remove("ctrl_lun_#");
        }
        
        if (null == params.get("name"))
            params.remove("name");
        
        if (null == params.get("ctrl_type"))
            params.remove("ctrl_type");
        
        if ((null == params.get("block_size")) || (((String)params.get("block_size")).length() == 0))
            params.remove("blocksize");
        
        if ((null == params.get("SPARE_PROTECTION_MIN".toLowerCase())) || (((String)params.get("SPARE_PROTECTION_MIN".toLowerCase())).length() == 0))
        {
            params.remove("SPARE_PROTECTION_MIN".toLowerCase());
        }
        
        if ((null == params.get("SPARE_GOAL".toLowerCase())) || (((String)params.get("SPARE_GOAL".toLowerCase())).length() == 0))
        {
            params.remove("SPARE_GOAL".toLowerCase());
        }
        
        // Removing an empty redundancy here is not final: adjustRedundancy at the end can put it
        // back from RAID_LEVEL, for example raid_level "raid6" gives redundancy "6".
        if ((null == params.get("REDUNDANCY".toLowerCase())) || (((String)params.get("REDUNDANCY".toLowerCase())).length() == 0))
        {
            params.remove("REDUNDANCY".toLowerCase());
        }
        
        if ((null == params.get("STRIP_SIZE".toLowerCase())) || (((String)params.get("STRIP_SIZE".toLowerCase())).length() == 0))
        {
            params.remove("STRIP_SIZE".toLowerCase());
        }
        
        // getFastWriteState never returns null, so fastwritestate is always set, to -1 when
        // fast_write_state is missing or is not one of empty, not_empty or corrupt; the int is
        // boxed into an Integer by the put.
        params.put("fastwritestate",getFastWriteState(params.get("fast_write_state")));
        String writeverifyflag = (String) params.get("write_verify");
        // Only yes or no, in any case, set writeverify to "1" or "0"; a missing, empty or other
        // value leaves writeverify unset.
        if(writeverifyflag != null && writeverifyflag.length() > 0)
        {
        	if (writeverifyflag.equalsIgnoreCase("yes"))
        	{
        		params.put("writeverify", "1");
        	}
        	else if (writeverifyflag.equalsIgnoreCase("no"))
        	{
        		params.put("writeverify", "0");
        	}
        }
        
        // balancedInt is always set, like fastwritestate: no gives 0, yes gives 1, exact gives 2,
        // anything else or a missing value gives -1.
        params.put("balancedInt",getBalancedInt(params.get("balanced")));
        
        // Runs after the empty-value removals above, so a redundancy taken from RAID_LEVEL
        // replaces or fills in the CLI redundancy; when RAID_LEVEL holds no number the redundancy
        // is left as it is.
        String adjustedRedundancy = adjustRedundancy(params);
        if (adjustedRedundancy != null)
        {
        	params.put("REDUNDANCY".toLowerCase(), adjustedRedundancy);
        }
        	
        logExit(myClassname, methodName, "_pParams = " + params);
    }
    
    
    
    
    /**
     * Replaces the redundancy by the number of the RAID level, when the RAID level holds one.
     */
    static void adjustRedundancyRaidLevel(Hashtable params)
    {
        // Same rule as the end of modifyCLIdependentParameters, but static, so it can be applied
        // to a params table without a mapper instance.
        String adjustedRedundancy = adjustRedundancy(params);
        if (adjustedRedundancy != null)
        {
        	params.put("REDUNDANCY".toLowerCase(), adjustedRedundancy);
        }
    }

    //this method pulls the integer from the RAID_LEVEL and returns it as the redundancy value, or null if there is none.
	private static String adjustRedundancy(Hashtable pParams) 
	{
		// Stays null for a blank RAID level, so callers leave the redundancy untouched.
		String strAdjustedRedundancy = null;
		
		// The RAID_LEVEL attribute may contain values like "raid5", "raid-5" or "raid_5".  We want
		// to extract the raid level integer (5, 6, etc) and return it as a string.
		
		// pull the raid level from the properties.
		Object raidObject = pParams.get("RAID_LEVEL".toLowerCase());
		
		if (raidObject == null)
		{
			return null;
		}
		
		// toString covers non-String values, and trim makes a whitespace-only level count as
		// blank.
		String strRAIDLevel = raidObject.toString().trim();
		
		if (strRAIDLevel.length() != 0)
		{
			// put all the strings we might expect from the CLI in one format.
			String strRAIDNumber = strRAIDLevel.toLowerCase().replaceAll("raid", "").replaceAll("-", "").replaceAll("_", "").trim();
			
			//make sure its actually a number, then convert it back to a string
			Integer adjustedRedundancy;
			// Example: "RAID-5" becomes "raid-5", then "-5", then "5" and parses to 5; "raid_10"
			// gives 10; "raid05" gives 5 because parsing drops the leading zero. A value such as
			// "none" stays "none", fails to parse and returns null.
			try {
				adjustedRedundancy = Integer.parseInt(strRAIDNumber);
			} catch(NumberFormatException nfe) {
				return null;
			}
			
			strAdjustedRedundancy = String.valueOf(adjustedRedundancy);
		}
		
		return strAdjustedRedundancy;
	}

    @Override
    protected void persistCLIdependent(DBConnection pConn, Hashtable pParams, String pScanID,
    		MapperResult mapperResult, String subsystemId, String strSystemName, boolean mdiskIsSDD, String autoGeneratedStorageExtentId) throws SQLException
    {
        String methodName = "persistCLIdependent";
        logEntry(myClassname, methodName, null);
        
        // store tiering info
        TieringInfoDBMapper tieringMapper = new TieringInfoDBMapper();
        // Tiering info is written for every MDisk, keyed by the storage extent id generated for
        // this MDisk.
        tieringMapper.persist(pConn, pParams, pScanID, autoGeneratedStorageExtentId);
                
        // only store additional disk group info for local disks
        if (islocalDisk(pParams))
        {
            // Only local disks, as decided by islocalDisk, get a disk group row; its tag and
            // storage extent reference are set in DiskGroupDBMapper.processPropertiesForUpdate.
            DiskGroupDBMapper diskGroupMapper = new DiskGroupDBMapper();
            diskGroupMapper.persist(pConn, pParams, pScanID, autoGeneratedStorageExtentId);
        }
        
        String mode = (String)pParams.get("mode");
        if ((mode != null) && (mode.length() != 0))
        {
            // Mode "4", in any case, is treated as a RAID array; any other non-empty mode skips
            // the cache update.
            boolean isRAID = mode.equalsIgnoreCase("4");
            
            // if this is a RAID array, put the mdisk id in thread local cache so that other extents can find the backend array
            if (isRAID)
            {
            	updateThreadLocalMDiskId(mapperResult, (String)pParams.get("id"));
            }
        }
        
        logExit(myClassname, methodName, null);
    }
    
 
    
    /**
     * Is the disk a local disk for this subsystem?
     */
    private boolean islocalDisk(Hashtable pParams)
    {
        // No ctrl_type, or ctrl_type "4", means not local; any other value, including an empty
        // string, counts as local.
        String ctrlType = (String)pParams.get("ctrl_type");
        if (ctrlType == null)
            return false;
        else if (ctrlType.equals("4"))
            return false;
        else
            return true; // local disk
    }
    
    private void updateThreadLocalMDiskId(MapperResult mapperResult, String id)
    {
        // Reads the generated STORAGE_EXTENT_ID from the row this mapper just wrote: modifiedRows
        // maps a table name to a Hashtable keyed by ColumnInfo. When nothing was modified, the
        // cache is left unchanged.
        Hashtable modifiedRows = mapperResult.getModifiedRows();
        if (!modifiedRows.isEmpty())
        {
        	Hashtable modifiedRow = (Hashtable) modifiedRows.get(TResStorageExtentTable.getTablename());
        	ColumnInfo columnInfo = TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID");
        	String generatedId = (String)modifiedRow.get(columnInfo);
        	// Example: MDisk id "7" is cached under "ref_storageextent_id7", the same key
        	// buildMDiskThreadLocalKey gives other mappers for the lookup.
        	getThreadLocalCache().put(buildMDiskThreadLocalKey(id), generatedId);
        }
    }
    
    /**
     * Helper method, returns the "fastwritestate" enum value from the given string value.
     */
    private int getFastWriteState(Object fastWriteState)
    {
        // Any non-String, including null when fast_write_state is absent, falls through to -1, as
        // does an unknown string; matching ignores case.
        if (fastWriteState instanceof String)
        {
            String value = String.valueOf(fastWriteState);
            if (value.equalsIgnoreCase("empty"))
            {
                return 0;
            }
            else if (value.equalsIgnoreCase("not_empty"))
            {
                return 1;
            }
            else if (value.equalsIgnoreCase("corrupt"))
            {
                return 2;
            }
        }
        return -1;
    }
    
    /**
     * 	Converts the "balanced" value received from the SVC CLI to an int.
     */
    private int getBalancedInt(Object balanced)
    {
        if (balanced instanceof String)
        {
            String value = String.valueOf(balanced);
            if (value.equalsIgnoreCase("no"))
            {
                return 0;
            }
            else if (value.equalsIgnoreCase("yes"))
            {
                return 1;
            }
            else if (value.equalsIgnoreCase("exact")) // check for exact - exact is classified as 2
            {
                return 2;
            }
        }
        return -1;
    }
   
    
    /**
     * Writes one disk group row per local MDisk. TAG is the only column marked as primary key
     * here, and DISK_GROUP_ID is filled through a specialized mapping instead of from params.
     */
    protected class DiskGroupDBMapper extends DBAttributeMapper
    {
        private static final String NAME = "arsite";
        
        public DiskGroupDBMapper()
        {
            mapperVersion = 2;

            // primary key
            ColumnInfo tagInfo = TResDiskGroupTable.getColumnInfo("TAG");
            tagInfo.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("TAG".toLowerCase(), new MapperInfo(tagInfo));
            
            // mapping
            m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("SUBSYSTEM_ID")));
            m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("NAME")));
            m_htAttribToMapperInfo.put("DESCRIPTION".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("DESCRIPTION")));
            m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("RAID_LEVEL")));
            // ref_dsarray_deviceid and array both feed the ARRAY column;
            // processPropertiesForUpdate sets only array, from displayname.
            m_htAttribToMapperInfo.put("ref_dsarray_deviceid".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("ARRAY")));
            m_htAttribToMapperInfo.put("ref_numofdatadisks".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("WIDTH")));
            m_htAttribToMapperInfo.put("ref_storageextent_id".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("STORAGE_EXTENT_ID")));
            m_htAttribToMapperInfo.put("DISK_GROUP_NUMBER".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("DISK_GROUP_NUMBER")));
            m_htAttribToMapperInfo.put("DEVICE_ADAPTER1".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("DEVICE_ADAPTER1")));
            m_htAttribToMapperInfo.put("DEVICE_ADAPTER2".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("DEVICE_ADAPTER2")));
            m_htAttribToMapperInfo.put("ARRAY".toLowerCase(), new MapperInfo(TResDiskGroupTable.getColumnInfo("ARRAY")));

            // disk_group_id
            addSpecializedMapping(TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID"), 3);
      }
        
        
        
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID, String pEntityID) throws SQLException
        {
            logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                    new Object[] { pConn, pParams, pScanID, pEntityID });

            MapperResult mapperResult = new MapperResult();

            // set the disk group properties, including the storage extent id from the current entity id
            processPropertiesForUpdate(pConn,pParams);
        	
            // The params table is changed in place before the base persist, so the added
            // description, tag, array and reference keys stay in the caller's table afterwards.
            super.persist(pConn, pParams, pScanID);
            return mapperResult;
        }
        
        private void processPropertiesForUpdate(DBConnection conn, Hashtable props) throws SQLException
        {
            String displayName = (String) props.get("displayname");
        	// Hashtable.put rejects null values, so displayname, subsystemid and entity_id must be
        	// present when this runs.
        	props.put("DESCRIPTION".toLowerCase(), "ArraySite");
        	props.put("ref_toplevelsystem_id".toLowerCase(), props.get("subsystemid"));
        	props.put("ref_storageextent_id", props.get("entity_id"));
        	// Example: a cached ref_serial_num "X1" and displayname "mdisk3" give tag "X1-mdisk3";
        	// with no cached serial, string concatenation makes the tag start with "null-".
        	props.put("TAG".toLowerCase(), (String) (getThreadLocalCache().get("ref_serial_num")) + "-" + displayName);
        	props.put("ARRAY".toLowerCase(), displayName);
        }
    }

    /**
     * Writes one tiering row per MDisk, keyed by entity, subsystem and tier; TIERING_INFO_ID is
     * also marked as key and, like UPDATE_TIMESTAMP, is filled through a specialized mapping
     * instead of from params.
     */
    protected class TieringInfoDBMapper extends DBAttributeMapper
    {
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
            m_htAttribToMapperInfo.put("ENTITY_ID".toLowerCase(), new MapperInfo(entityId));
            ColumnInfo subsystemId = TResTieringInfoTable.getColumnInfo("SUBSYSTEM_ID");
            subsystemId.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo(subsystemId));
            ColumnInfo tier = TResTieringInfoTable.getColumnInfo("TIER");
            tier.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("TIER".toLowerCase(), new MapperInfo(tier));
            
            // update timestamp
            addSpecializedMapping(TResTieringInfoTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        }
        
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID, String pEntityID) throws SQLException
        {
            logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                    new Object[] { pConn, pParams, pScanID, pEntityID });
            
            MapperResult mapperResult = new MapperResult();
            // The params table is changed in place: entity_id, subsystem_id, tier and the status
            // keys set here remain after the call. pEntityID must be non-null, since Hashtable
            // rejects null values.
            pParams.put("ENTITY_ID".toLowerCase(), pEntityID);
            pParams.put("SUBSYSTEM_ID".toLowerCase(), pParams.get("subsystemid"));
            
            String tier = (String)pParams.get("TIER".toLowerCase());
            // The device-specific tier name is replaced by the generic one from CLI_SVC_Util
            // before mapping.
            tier = CLI_SVC_Util.getGenericTier(tier);
            pParams.put("TIER".toLowerCase(), tier);
            
            // process the tier status; 'primaryeasytierstatus' is set to the same value
            String tierStatus = (String)pParams.get("EASY_TIER_STATUS".toLowerCase());
            String easyTier = (String)pParams.get("EASY_TIER".toLowerCase());
            String machineType = (String)pParams.get("machine_type");
            tierStatus = CLI_SVC_Util.getTierStatus(tierStatus, easyTier, machineType);
            
            // A null status from CLI_SVC_Util.getTierStatus leaves both status keys as they were.
            if (null != tierStatus) {
                pParams.put("EASY_TIER_STATUS".toLowerCase(), tierStatus);
                pParams.put("primaryeasytierstatus", tierStatus);
            }
            
            // Unlike DiskGroupDBMapper.persist, this returns the result of the base persist.
            mapperResult = super.persist(pConn, pParams, pScanID);
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                    new Object[] { mapperResult });
            return mapperResult;

        }
    }
    
    
    /**
     * Key to store and get MDisk storage extent IDs from thread-local cache.  Prefixes the MDisk ID.
     * 
     * Public since may be called from other mappings for get
     */
    public static String buildMDiskThreadLocalKey(String id)
    {
    	// Plain concatenation: id "7" gives "ref_storageextent_id7", and a null id gives
    	// "ref_storageextent_idnull".
    	return "ref_storageextent_id" + id;
    }
}
