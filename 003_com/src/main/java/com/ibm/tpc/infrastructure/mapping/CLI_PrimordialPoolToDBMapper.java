/*
 * Persists a primordial storage pool into the storage pool table. The constructor builds the
 * attribute-to-column map: instance id, subsystem id and class name id form the primary key;
 * names, status, space and redundancy values map to plain columns; the space values get a division
 * by 512; detectable, pool id and update timestamp get specialized mappings. getRegistrationData
 * ties the mapper to the primordial_pool section. persist needs the top-level system id already in
 * the thread-local cache, fills in the subsystem id and fixed status values, delegates to the base
 * persist, and then stores the written pool id back in the same cache.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class CLI_PrimordialPoolToDBMapper extends DBAttributeMapper
{

    public static final String section_name = "primordial_pool"; 
    public static final String COL_SUBSYSTEM_ID = "subsystem_id";
    public static final String COL_INSTANCE_ID = "instance_id";
    
    /**
     * Attribute keys are the column names in lower case, so a property table passed to persist
     * must use these lower-case keys for its values to be matched.
     */
    public static final String COL_DISPLAY_NAME = "DISPLAY_NAME".toLowerCase();
    public static final String COL_NAME = "NAME".toLowerCase();
    public static final String COL_TOTAL_MANAGED_SPACE = "TOTAL_MANAGED_SPACE".toLowerCase();
    public static final String COL_REMAINING_MANAGED_SPACE = "REMAINING_MANAGED_SPACE".toLowerCase();
    public static final String COL_TOTAL_AVAILABLE_SPACE = "TOTAL_AVAILABLE_SPACE".toLowerCase();
    public static final String COL_CAPACITY = "CAPACITY".toLowerCase();
    public static final String COL_CONFIGURED_SPACE="CONFIGURED_SPACE".toLowerCase();
    public static final String COL_FREE_SPACE="FREE_SPACE".toLowerCase();
    public static final String COL_DATA_REDUNDANCY_MIN="DATA_REDUNDANCY_MIN".toLowerCase();
    public static final String COL_DATA_REDUNDANCY_MAX="DATA_REDUNDANCY_MAX".toLowerCase();
    public static final String COL_DATA_REDUNDANCY_DEF="DATA_REDUNDANCY_DEF".toLowerCase();
    
    public static final String COL_PCK_REDUNDANCY_MIN="PCK_REDUNDANCY_MIN".toLowerCase();
    public static final String COL_PCK_REDUNDANCY_MAX="PCK_REDUNDANCY_MAX".toLowerCase();
    public static final String COL_PCK_REDUNDANCY_DEF="PCK_REDUNDANCY_DEF".toLowerCase();
    public static final String COL_OPERATIONAL_STATUS="OPERATIONAL_STATUS".toLowerCase();
    public static final String COL_CONSOLIDATED_STATUS="CONSOLIDATED_STATUS".toLowerCase();

    /**
     * Returns a single entry, for section primordial_pool and device type NAPI_DS8K, with a null
     * version and a null fourth argument.
     */
    public static RegistrationData[] getRegistrationData()
    {
    	String deviceType = "NAPI_DS8K";
    	String version = null;
        RegistrationData mR1 = new RegistrationData(section_name, version, deviceType, null);
        return new RegistrationData[] { mR1 };
    }

    public CLI_PrimordialPoolToDBMapper()
    {
        super();
        mapperVersion = 2;

        // The one ColumnInfo variable is reused; each column is marked primary key before it is
        // mapped, giving the key instance id, subsystem id and class name id.
        ColumnInfo ci = TResStoragePoolTable.getColumnInfo("INSTANCE_ID");
        ci.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(COL_INSTANCE_ID, new MapperInfo(
                ci));
        
        ci = TResStoragePoolTable.getColumnInfo("SUBSYSTEM_ID");
        ci.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(COL_SUBSYSTEM_ID, new MapperInfo(
                ci));
        
        ci = TResStoragePoolTable.getColumnInfo("CLASS_NAME_ID");
        ci.setIsPrimaryKey();
        // The class name id is filled from the ref_classname attribute through a specialized
        // mapping of kind 4 rather than through a plain MapperInfo.
        addSpecializedMapping("ref_classname".toLowerCase(), ci, 4);

        m_htAttribToMapperInfo.put(COL_DISPLAY_NAME,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("DISPLAY_NAME")));
        
        m_htAttribToMapperInfo.put(COL_NAME,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("NAME")));
        
        m_htAttribToMapperInfo.put(COL_OPERATIONAL_STATUS,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("OPERATIONAL_STATUS")));
        
        m_htAttribToMapperInfo.put(COL_CONSOLIDATED_STATUS,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("CONSOLIDATED_STATUS")));
        
        // Registers a division by 512 for this attribute; for example a value of 1048576 is stored
        // as 2048. The same conversion is set for the five other space attributes below.
        m_dataConverter.addCalculationDataConversion(COL_TOTAL_MANAGED_SPACE,"/","512");
        m_htAttribToMapperInfo.put(COL_TOTAL_MANAGED_SPACE,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("TOTAL_MANAGED_SPACE")));
        
        m_dataConverter.addCalculationDataConversion(COL_REMAINING_MANAGED_SPACE,"/","512");
        m_htAttribToMapperInfo.put(COL_REMAINING_MANAGED_SPACE,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("REMAINING_MANAGED_SPACE")));
        
        m_dataConverter.addCalculationDataConversion(COL_TOTAL_AVAILABLE_SPACE,"/","512");
        m_htAttribToMapperInfo.put(COL_TOTAL_AVAILABLE_SPACE,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("TOTAL_AVAILABLE_SPACE")));
        
        m_dataConverter.addCalculationDataConversion(COL_CAPACITY,"/","512");
        m_htAttribToMapperInfo.put(COL_CAPACITY,
                new MapperInfo(TResStoragePoolTable.getColumnInfo("CAPACITY")));
        
        // The primordial attribute has no constant; persist always sets it to "1".
        m_htAttribToMapperInfo.put("PRIMORDIAL".toLowerCase(),
                new MapperInfo(TResStoragePoolTable.getColumnInfo("PRIMORDIAL")));
        
        m_dataConverter.addCalculationDataConversion(COL_CONFIGURED_SPACE,"/","512");
        m_htAttribToMapperInfo.put(COL_CONFIGURED_SPACE,
        		new MapperInfo(TResStoragePoolTable.getColumnInfo("CONFIGURED_SPACE")));
        
        m_dataConverter.addCalculationDataConversion(COL_FREE_SPACE,"/","512");
        m_htAttribToMapperInfo.put(COL_FREE_SPACE,
        		new MapperInfo(TResStoragePoolTable.getColumnInfo("FREE_SPACE")));
        
		m_htAttribToMapperInfo.put(COL_DATA_REDUNDANCY_MIN,
				new MapperInfo(TResStoragePoolTable.getColumnInfo("DATA_REDUNDANCY_MIN")));
		
		m_htAttribToMapperInfo.put(COL_DATA_REDUNDANCY_MAX,
				new MapperInfo(TResStoragePoolTable.getColumnInfo("DATA_REDUNDANCY_MAX")));
		
		m_htAttribToMapperInfo.put(COL_DATA_REDUNDANCY_DEF,
				new MapperInfo(TResStoragePoolTable.getColumnInfo("DATA_REDUNDANCY_DEF")));
		
		m_htAttribToMapperInfo.put(COL_PCK_REDUNDANCY_MIN,
				new MapperInfo(TResStoragePoolTable.getColumnInfo("PCK_REDUNDANCY_MIN")));
		
		m_htAttribToMapperInfo.put(COL_PCK_REDUNDANCY_MAX,
				new MapperInfo(TResStoragePoolTable.getColumnInfo("PCK_REDUNDANCY_MAX")));
		
		m_htAttribToMapperInfo.put(COL_PCK_REDUNDANCY_DEF,
				new MapperInfo(TResStoragePoolTable.getColumnInfo("PCK_REDUNDANCY_DEF")));
		
		// These three columns are registered by column alone, with no attribute name, so props
		// need not carry detectable, pool id or update timestamp.
		addSpecializedMapping(TResStoragePoolTable.getColumnInfo("DETECTABLE"),1);
        
        addSpecializedMapping(TResStoragePoolTable.getColumnInfo("POOL_ID"),3);
        addSpecializedMapping(TResStoragePoolTable.getColumnInfo("UPDATE_TIMESTAMP"),2);
        
    }

    @Override
    public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException
    {

        // The subsystem id is read from the thread-local cache, so an earlier step on the same
        // thread must have stored ref_toplevelsystem_id before this mapper runs.
        Object ssID = MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache());
        MapperUtilities.checkKey(COL_INSTANCE_ID, (String) props.get(COL_INSTANCE_ID));
        // Any subsystem id, status or primordial value the caller put in props is overwritten
        // here.
        props.put(COL_SUBSYSTEM_ID, ssID);
        String status = "4";
        props.put(COL_OPERATIONAL_STATUS, status);
        // Integer.valueOf(0).toString() is simply "0", so the consolidated status is always stored
        // as "0" while the operational status is "4".
        status = Integer.valueOf(0).toString();
        props.put(COL_CONSOLIDATED_STATUS, status);
        props.put("PRIMORDIAL".toLowerCase(), "1");
        MapperResult mr = super.persist(conn, props, scanID);
        // store the primordial pool ID in the thread cache

        if (!mr.getModifiedRows().isEmpty())
        {
            // The pool id is taken from the modified row of the storage pool table, looked up by
            // the POOL_ID ColumnInfo itself as the key.
            ColumnInfo ci = TResStoragePoolTable.getColumnInfo("POOL_ID");
            Hashtable modifiedRow = (Hashtable) mr.getModifiedRows().get(TResStoragePoolTable.getTablename());
            String poolID = (String) modifiedRow.get(ci);
            // Only reached when a row was modified; if none was, the cache keeps whatever pool id
            // it held before.
            getThreadLocalCache().put("ref_storagepool_primordial_id", poolID);
        }

        return mr;
    }

}
