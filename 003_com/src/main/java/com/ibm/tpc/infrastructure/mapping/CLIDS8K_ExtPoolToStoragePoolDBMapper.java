package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_OutputParser;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data mapper for mapping ExtPool information retrieved from DS8K 'showextpool' command to the RES_STORAGE_POOL table.
 */
public class CLIDS8K_ExtPoolToStoragePoolDBMapper extends DBAttributeMapper {

    public static final String section_name = "showextpool";
    public static Vector operationalStatus = new Vector();
    // Every extent pool is stored with the fixed operational status "2"
    static { operationalStatus.add("2"); } 
    
	private static final String INSTANCE_ID = "id";
	private static final String NAME = "name";
	private static final String DISPLAY_NAME = "display_name";
	
	private static final String NATIVE_STATUS = "status";

	
	private static final String NUMBER_OF_STORAGE_VOLUMES = "numvols";
	private static final String TOTLSTOR = "totlstor (2^30b)";
	private static final String AVAILSTOR = "availstor (2^30b)";
	
	private static final String RANK_GROUP = "rankgrp";
	private static final String FORMAT = "stgtype";

	private static final String ENCRYPTED = "encrypted";	
	private static final String ENCRYPTABLE = "encryptable";
	private static final String ENCRYPTION_GROUP = "encryption group";

    //--spmetro--------------------
    private static final String FREE_SPACE = "free_space";
    private static final String CONFIGURED_SPACE = "configured_space";
    private static final String REAL_CAPACITY = "real_cap";
    private static final String VIRTUAL_CAPACITY = "virtual_cap";
    
    //--thinprov-------------
    private static final String USED_VIRTUAL_CAPACITY = "used_virtual_cap";
    private static final String PHYSICAL_OVERALLOCATION_PERCENTAGE = "physical_overallocation_percentage";
    private static final String IS_EXTENT_LIMIT_ENABLED = "is_extent_limit_enabled";
    private static final String IS_SE_POOL = "is_se_pool";
    
    //--ese-----------------------
    private static final String REPOSITORY_CAPACITY = "repository_capacity";
    private static final String USED_REPOSITORY_CAPACITY = "used_repository_cap";
    private static final String NUMBER_OF_TIERS = "numtiers";


	
    public CLIDS8K_ExtPoolToStoragePoolDBMapper() {
        mapperVersion = 2; 
        
		ColumnInfo mInstanceIDCol =TResStoragePoolTable.getColumnInfo("INSTANCE_ID");
		mInstanceIDCol.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(INSTANCE_ID, new MapperInfo(mInstanceIDCol));

		ColumnInfo mSubsysIDCol =TResStoragePoolTable.getColumnInfo("SUBSYSTEM_ID");
		mSubsysIDCol.setIsPrimaryKey();	
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(mSubsysIDCol));

		ColumnInfo mClassNameInfo =TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID");
		mClassNameInfo.setIsPrimaryKey(); 
		// The class name, subsystem id and instance id together form the primary key, so one pool
		// id can repeat across systems.
		addSpecializedMapping("ref_classname".toLowerCase(), mClassNameInfo, 4);

		m_htAttribToMapperInfo.put(NAME, new MapperInfo(TResStoragePoolTable.getColumnInfo("NAME")));
		m_htAttribToMapperInfo.put(DISPLAY_NAME, new MapperInfo(TResStoragePoolTable.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put(NUMBER_OF_STORAGE_VOLUMES, new MapperInfo(TResStoragePoolTable.getColumnInfo("NUMBER_OF_STORAGE_VOLUMES")));
		m_htAttribToMapperInfo.put(CONFIGURED_SPACE, new MapperInfo(TResStoragePoolTable.getColumnInfo("CONFIGURED_SPACE")));
		m_htAttribToMapperInfo.put(TOTLSTOR, new MapperInfo(TResStoragePoolTable.getColumnInfo("CAPACITY")));
		m_htAttribToMapperInfo.put("TOTAL_MANAGED_SPACE".toLowerCase(), new MapperInfo(TResStoragePoolTable.getColumnInfo("TOTAL_MANAGED_SPACE")));
		m_htAttribToMapperInfo.put(FREE_SPACE, new MapperInfo(TResStoragePoolTable.getColumnInfo("FREE_SPACE")));
		m_htAttribToMapperInfo.put("REMAINING_MANAGED_SPACE".toLowerCase(), new MapperInfo(TResStoragePoolTable.getColumnInfo("REMAINING_MANAGED_SPACE")));
		m_htAttribToMapperInfo.put(AVAILSTOR, new MapperInfo(TResStoragePoolTable.getColumnInfo("TOTAL_AVAILABLE_SPACE")));
		m_htAttribToMapperInfo.put(REAL_CAPACITY, new MapperInfo(TResStoragePoolTable.getColumnInfo("REAL_CAPACITY")));
		m_htAttribToMapperInfo.put(USED_VIRTUAL_CAPACITY, new MapperInfo(TResStoragePoolTable.getColumnInfo("USED_CAPACITY")));
        m_htAttribToMapperInfo.put(PHYSICAL_OVERALLOCATION_PERCENTAGE, new MapperInfo(TResStoragePoolTable.getColumnInfo("OVERALLOCATION_PERCENTAGE")));
        m_htAttribToMapperInfo.put(IS_SE_POOL, new MapperInfo(TResStoragePoolTable.getColumnInfo("IS_SE_POOL")));
		m_htAttribToMapperInfo.put(RANK_GROUP, new MapperInfo(TResStoragePoolTable.getColumnInfo("RANK_GROUP")));
		m_htAttribToMapperInfo.put(FORMAT, new MapperInfo(TResStoragePoolTable.getColumnInfo("FORMAT")));
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(TResStoragePoolTable.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResStoragePoolTable.getColumnInfo("CONSOLIDATED_STATUS")));
		
    	m_htAttribToMapperInfo.put(ENCRYPTED, new MapperInfo(TResStoragePoolTable.getColumnInfo("IS_ENCRYPTED")));
		m_htAttribToMapperInfo.put(ENCRYPTABLE, new MapperInfo(TResStoragePoolTable.getColumnInfo("IS_ENCRYPTABLE")));
		m_htAttribToMapperInfo.put(ENCRYPTION_GROUP, new MapperInfo(TResStoragePoolTable.getColumnInfo("ENCRYPTION_GROUP_ID")));
		m_htAttribToMapperInfo.put("primordial", new MapperInfo(TResStoragePoolTable.getColumnInfo("PRIMORDIAL")));

		
        m_htAttribToMapperInfo.put(REPOSITORY_CAPACITY, new MapperInfo(TResStoragePoolTable.getColumnInfo("REPOSITORY_CAPACITY")));
        m_htAttribToMapperInfo.put(USED_REPOSITORY_CAPACITY, new MapperInfo(TResStoragePoolTable.getColumnInfo("USED_REPOSITORY_CAP")));
        m_htAttribToMapperInfo.put(NUMBER_OF_TIERS, new MapperInfo(TResStoragePoolTable.getColumnInfo("NUMBER_OF_TIERS")));
    
        m_htAttribToMapperInfo.put("EXTENT_SIZE".toLowerCase(), new MapperInfo(TResStoragePoolTable.getColumnInfo("EXTENT_SIZE")));
        

		addSpecializedMapping(TResStoragePoolTable.getColumnInfo("POOL_ID"), 3);
		addSpecializedMapping(TResStoragePoolTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		addSpecializedMapping(TResStoragePoolTable.getColumnInfo("DETECTABLE"), 1);
    }
    
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
         String deviceType = "NAPI_DS8K";
        String version = null;
        DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData(
                section_name, version, deviceType, null);
        
        return new DBAttributeMapper.RegistrationData[] { registrationData };
    }

    /**
     * Persist one ExtPool parsed by TxTableParser into the Storage Pool table in TPC db,
     * and create the thread local cache entries.
     * 
     * @param props -  key-value pair parsed by TxTableParser from one row of the NAPI showextpool output.
     * 
     * @return MapperResult
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException {

    	Hashtable stgPoolProps = new Hashtable();
    	MapperResult mr = null;

		processPropertiesForUpdate(conn, props, stgPoolProps);
		
		// Now just persist them with the generic mapper
		mr = super.persist(conn, stgPoolProps, scanID);
    	
    	// If rows were modified, the stgPoolID is stored in the thread local cache. 
		if ( !mr.getModifiedRows().isEmpty() ) {
			ColumnInfo ci = TResStoragePoolTable.getColumnInfo("POOL_ID");
			// The key uses the instance id already built into stgPoolProps, so it matches the one
			// processPropertiesForUpdate uses. The cached POOL_ID is read from the modified row
			// and must be numeric text.
			String key = buildPoolThreadLocalKey((String) stgPoolProps.get(INSTANCE_ID));

			Hashtable modifiedRow = (Hashtable)mr.getModifiedRows().get(TResStoragePoolTable.getTablename());
			// Cache the pool id for future use               
			getThreadLocalCache().put(key.toLowerCase(), new Integer((String) modifiedRow.get(ci)));
		}
        
        return mr;
    }


    
    /**
     * A missing cache entry counts as zero and a null addition adds nothing. The sum is a
     * BigInteger, so it cannot overflow across many additions.
     */
    private void addToBigIntegerValueInThreadCache(String key, Long additionalValue) {
        BigInteger cacheValue = (BigInteger) getThreadLocalCache().get(key);
        if (cacheValue == null) {
            cacheValue = BigInteger.ZERO;
        }
        if (additionalValue != null) {
            cacheValue = cacheValue.add(BigInteger.valueOf(additionalValue));
        }
        getThreadLocalCache().put(key, cacheValue);
    }

    /**
     * For the standard ExtPool processing, the properties that NAPI parses out of ExtPool output have to be processed
     * in some way for them to match up with the actual table column names in Storage Pool.
     * The processed values are written into stgPoolProps.
     * 
     * All these properties are retrieved directly from the NAPI ExtPool processing
     */
    private void processPropertiesForUpdate(DBConnection conn, Hashtable props, Hashtable stgPoolProps) throws SQLException{

        boolean isCKD = false;
        int blockSize = 512;
        
        // Look the storage type up in the ESS formats first, then in the DS formats
    	String propValue = (String) props.get(FORMAT);
	    // ESS_Format is checked first, and DS_Format is used only when the ESS lookup finds
	    // nothing. If neither lookup matches, FORMAT is left unset and the block size falls to -1,
	    // which switches off all block-size scaling below.
	    String formatValue = DBConstants.getValueFromKey("ESS_Format", propValue);
	    if (formatValue != null) {
	        stgPoolProps.put(FORMAT, formatValue);
	    } else {
	        formatValue = DBConstants.getValueFromKey("DS_Format", propValue);
	        if (formatValue != null) {
	            stgPoolProps.put(FORMAT, formatValue);
	        }
	    }
	    // Set the block size and extent size based upon the storage type
	    if ( formatValue != null ) {
	        // The looked-up format must be numeric text, or parseInt throws. Formats 1 to 4 are FB
	        // with a 1024 extent size. Formats 5 to 8 are CKD with the CKD extent constant and
	        // larger block sizes, used by getAdjustedValue.
	        Integer format = Integer.parseInt(formatValue);
	        long extentsize = -1;
	        
	        switch (format) {
	            case 1:
	            case 2:
	                extentsize = 1024L;    // FB has size of 1GB
	                blockSize = 512;
	                isCKD = false;
                break;  

	            case 3:
	            case 4:    
	                extentsize = 1024L;    // FB has size of 1GB
	                blockSize = 520;       
	                isCKD = false;
                break;  

	            // CKD
	            case 5:
	                blockSize = 712140;
	                extentsize = DiskConstants.DS8K_EXTENT_SIZE_CKD_MBS;
	                isCKD = true;
                break;  

	            case 6:
	                blockSize = 849960;                         
	                extentsize = DiskConstants.DS8K_EXTENT_SIZE_CKD_MBS;
	                isCKD = true;
                break;  

    		    case 7:
	                blockSize = 849960;       
	                extentsize = DiskConstants.DS8K_EXTENT_SIZE_CKD_MBS;
	                isCKD = true;
                break;  
                
                // CKD (ESE-Based)
    		    case 8:
	                blockSize = 880020;       
	                extentsize = DiskConstants.DS8K_EXTENT_SIZE_CKD_MBS;
	                isCKD = true;
                break;  

	            // Unknown formats get no block size
	            default:
	                // An unknown numeric format keeps the extent size at -1, so EXTENT_SIZE is not
	                // written.
	                blockSize = -1;
	            break;
	        }
	        
            if (extentsize > 0) {
                stgPoolProps.put("EXTENT_SIZE".toLowerCase(), extentsize);
            }
	        
	    } else {
	        // Unknown storage type, no block size
	        blockSize = -1;
	    }


        //-- Capacity values that might be affected by block size ------
	    
        // Input TOTLSTOR needs to be multiplied by 2^30b (GB->bytes)
        propValue = (String)props.get(TOTLSTOR);
        if (propValue != null) {
            // Totlstor arrives as a bare number of 2^30-byte units, so "GB" is appended before
            // parsing. The same value is parsed twice with different last arguments: the first
            // result goes to CAPACITY and the second to TOTAL_MANAGED_SPACE and REAL_CAPACITY. If
            // the first parse returns null, none of the three columns is set.
            Object parsedValue = NAPI_DS_SVC_OutputParser.parseCapacity(propValue+"GB", 512, 8);
            if (parsedValue != null) {
                stgPoolProps.put(TOTLSTOR, parsedValue);
                parsedValue = NAPI_DS_SVC_OutputParser.parseCapacity(propValue+"GB", 512, -5);
                stgPoolProps.put("TOTAL_MANAGED_SPACE".toLowerCase(), parsedValue);
                stgPoolProps.put(REAL_CAPACITY, parsedValue);
            }
        }
        
        // Input AVAILSTOR needs to be multiplied by 2^30b (GB->bytes)
        propValue = (String)props.get(AVAILSTOR);
        if (propValue != null) {
            // Available storage is parsed the same way as the second parse of totlstor. One result
            // fills TOTAL_AVAILABLE_SPACE, REMAINING_MANAGED_SPACE and FREE_SPACE, so those three
            // columns always match.
            Object parsedValue = NAPI_DS_SVC_OutputParser.parseCapacity(propValue+"GB", 512, -5);
            if (parsedValue != null) {
                stgPoolProps.put(AVAILSTOR, parsedValue);                
                stgPoolProps.put("REMAINING_MANAGED_SPACE".toLowerCase(), parsedValue);                
                stgPoolProps.put(FREE_SPACE, parsedValue);                
            }
        }
        
    	// Spmetro fields
	    // Set the configured_space adjusted by the block size in order to normalize
	    propValue = (String) props.get(VIRTUAL_CAPACITY);
	    if(propValue  != null) {

            // Virtual capacity must be a plain integer string, because any other text makes
            // parseLong throw. It is scaled only when the block size is known and the value is
            // positive. Zero and negative values are stored unchanged.
            Long virtCapacity = Long.parseLong(propValue);

	        if ( blockSize > 0 && virtCapacity > 0 ) {
	            virtCapacity = getAdjustedValue(blockSize, virtCapacity);
	        }
	        
	        stgPoolProps.put(CONFIGURED_SPACE, String.valueOf(virtCapacity));

            // Check for 0, to determine if this pool is an SE pool
	        String isSEPool = "0";
            // The SE flag is based on the raw text, not the scaled value. Any value other than
            // exactly "0", including a negative one, marks the pool as SE.
            if (!propValue.equals("0") ) {
                isSEPool = "1";
            }
 
	        stgPoolProps.put(IS_SE_POOL, isSEPool);
	    }
        //-- end Capacity values that might be affected by block size ------

	    //-- SE Capacity fields, which are normalized to 512 blocks ---------

   	    propValue = (String) props.get(USED_VIRTUAL_CAPACITY);
	    if(propValue  != null) {
            Object parsedValue = NAPI_DS_SVC_OutputParser.parseCapacity(propValue+"GB", 512, -5);
	        stgPoolProps.put(USED_VIRTUAL_CAPACITY, parsedValue);
	    }
	    
	    propValue = (String) props.get(REPOSITORY_CAPACITY);
	    if (propValue  != null) {
            // A missing repository capacity is stored as "0" rather than left unset. A present
            // value is scaled by block size only when both the block size and the value are
            // positive.
            Long repCapNapi = (Long.parseLong(propValue));
            Long repCapAdjusted = repCapNapi;
            if ( blockSize > 0 && repCapNapi > 0 ) {
                repCapAdjusted = getAdjustedValue(blockSize, repCapNapi);
            }
            stgPoolProps.put(REPOSITORY_CAPACITY, String.valueOf(repCapAdjusted));
	    } else {
	        stgPoolProps.put(REPOSITORY_CAPACITY, "0");
	    }
	    
	    // The used repository capacity is handled differently for CKD and FB pools
	    propValue = (String) props.get(USED_REPOSITORY_CAPACITY);
	    if (propValue  != null) {
	        // -- CKD pools processing
            if (isCKD) {
                Long repCapNapi = (Long.parseLong(propValue));
                Long repCapAdjusted = repCapNapi;
                if ( blockSize > 0 && repCapNapi >= 0 ) {
                    repCapAdjusted = getAdjustedValue(blockSize, repCapNapi);
                }
                stgPoolProps.put(USED_REPOSITORY_CAPACITY, String.valueOf(repCapAdjusted));
                
	        } else {
	            // -- FB pools processing
	            Long repCapNapi = (Long.parseLong(propValue));
	            if (repCapNapi >=0 ) {
	                // The suffix here is "GT", not "GB" as in the other capacity parses.
	                Object parsedValue = NAPI_DS_SVC_OutputParser.parseCapacity(propValue+"GT", 512, -5);
	                stgPoolProps.put(USED_REPOSITORY_CAPACITY, parsedValue);
	            } else {
	                stgPoolProps.put(USED_REPOSITORY_CAPACITY, propValue);
	            }
	        }
	    } else {
            stgPoolProps.put(USED_REPOSITORY_CAPACITY, "0");
	    }
   	

	    // Overallocation percent, stored as a long
	    propValue = (String) props.get(PHYSICAL_OVERALLOCATION_PERCENTAGE);
	    if(propValue  != null) {
	    	Float percentage = new Float(propValue);
	    	// The cast truncates toward zero, so "12.9" is stored as 12 and "-0.5" as 0.
	    	Long value = new Long((long)percentage.floatValue());
	    	stgPoolProps.put(PHYSICAL_OVERALLOCATION_PERCENTAGE, value);
	    }
	    
	    //-- end SE Capacity fields ---------    
	    
        stgPoolProps.put("PRIMORDIAL".toLowerCase(), "0");

        // get storage pool instance id from props and construct the key into the cache
        propValue = (String)props.get(INSTANCE_ID);
    	// The instance id is built before the encryption cache key because that key embeds it. It
    	// also becomes part of the primary key written below.
    	String instanceID = buildPoolInstanceID(propValue);
    	stgPoolProps.put(INSTANCE_ID, instanceID);

        // Do the neccesary processing of the encryption group in order
    	// to obtain encryption status
        propValue = (String)props.get(ENCRYPTION_GROUP);
        if (propValue != null) {
	        // Only the last character of the encryption group is checked. A group ending in "0" is
	        // stored as encryptable but not encrypted. Any other value is stored as both encrypted
	        // and encryptable.
	        if (propValue.endsWith("0")) {
	        	stgPoolProps.put(ENCRYPTED, "0");
	    		stgPoolProps.put(ENCRYPTABLE, "1");         	
	        } else {
	        	stgPoolProps.put(ENCRYPTED, "1");
	    		stgPoolProps.put(ENCRYPTABLE, "1");
	        }

	        String cacheKey = buildPoolEncryptionThreadLocalKey(instanceID);

	        // Store the encryption group in the thread local cache as well
	        stgPoolProps.put(ENCRYPTION_GROUP, propValue);
	        getThreadLocalCache().put(cacheKey.toLowerCase(), propValue);
 
        }
        
        // ADD the system ID. This is retrieved from the thread local cache
		stgPoolProps.put("ref_toplevelsystem_id".toLowerCase(),
                MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));
		// Determine operational status
        propValue =
                DBConstants.convertOperationalstatusArrayToBitValue(operationalStatus);
        stgPoolProps.put("OPERATIONAL_STATUS".toLowerCase(), propValue);
        
        // Determine consolidated status
        propValue =
                DBConstants.convertOperationalstatusArrayToConsolidatedValue(operationalStatus);
        stgPoolProps.put("CONSOLIDATED_STATUS".toLowerCase(), propValue);

        stgPoolProps.put(NUMBER_OF_STORAGE_VOLUMES, props.get(NUMBER_OF_STORAGE_VOLUMES));
        stgPoolProps.put(NAME, props.get(NAME));
        stgPoolProps.put(DISPLAY_NAME, props.get(NAME));
        stgPoolProps.put(RANK_GROUP, props.get(RANK_GROUP));
        // This value is always ExtentPool, since it is an extent pool classname.
    	stgPoolProps.put("ref_classname", "IBMTSDS_ExtentPool");
    	stgPoolProps.put(NUMBER_OF_TIERS, props.get(NUMBER_OF_TIERS));
    }

    /**
     * Rescales a count measured in blocks of the given size to 512-byte blocks, rounding to the
     * nearest value. For example, 1000 blocks of 520 bytes become round(1000 * 520 / 512) = 1016.
     */
    private Long getAdjustedValue(int blockSize, Long repCapNapi) {
        Long repCapAdjusted;
        repCapAdjusted = Math.round(repCapNapi.longValue() * (blockSize / 512.0));
        return repCapAdjusted;
    }
    
    /**
     * Builds and returns the instance id of the storage pool, which is the unique id of
     * a storage pool within the TPC DB.
     * 
     * @param poolID - the pool_id of the pool parsed directly from NAPI showextpool
     */
    public static String buildPoolInstanceID (String poolID) throws SQLException{
        String ID = "IBMTSDS:";
        ID += poolID;
        return ID;
    }
    /**
     * Builds and returns the key for looking up the pool_id of this pool in thread local cache. 
     * The cache contains the mapping from pool key to pool id.
     * 
     * @param instanceID - the instance id of the storage pool
     */
    public static String buildPoolThreadLocalKey (String instanceID) throws SQLException{
        // This needs an Integer system id already in the thread cache under ref_toplevelsystem_id.
        // If a different type is stored there, the cast throws. Keys are scoped per system, so
        // pools on different systems do not collide.
        String key = "IBMTSDS_ExtentPool:"+((Integer) MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache())).intValue();
        key += ":"+ instanceID;
        return key;
    }
    
    /**
     * Builds and returns the key for looking up the encryption group of this pool in thread local cache. 
     * The cache contains the mapping from pool encryption key to encryption group.
     * 
     * @param instanceID - the instance id of the storage pool
     */
    public static String buildPoolEncryptionThreadLocalKey (String instanceID) throws SQLException{
        String key = "IBMTSDS_ExtentPool:Encryption:"+((Integer) MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache())).intValue();
        key += ":"+ instanceID;
        return key;
    }

}
