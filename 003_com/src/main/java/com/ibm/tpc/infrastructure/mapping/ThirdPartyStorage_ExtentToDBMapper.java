/*
 * Maps storage-extent properties onto columns of the storage extent table and persists them. The
 * constructor registers column mappings keyed by lowercase attribute names, with device and
 * subsystem IDs marked as primary keys. persist fills those key values from the thread-local cache
 * and the incoming properties, delegates to the superclass, then stores the table's modified row
 * auto-IDs in the thread-local cache under a key built from the extent's name.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class ThirdPartyStorage_ExtentToDBMapper extends DBAttributeMapper{
	private static final String NAME = "name";
	
	
	public ThirdPartyStorage_ExtentToDBMapper() {
		super();
		mapperVersion = 2;
		ColumnInfo deviceID = TResStorageExtentTable.getColumnInfo("DEVICE_ID");
		deviceID.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("DEVICE_ID".toLowerCase(),
				new MapperInfo(deviceID));
		ColumnInfo ssidID = TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID");
		ssidID.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(),
				new MapperInfo(ssidID));
		// The attribute name differs from the column here: incoming "ref_storagepool_id" fills
		// POOL_ID.
		m_htAttribToMapperInfo.put("ref_storagepool_id", 
				new MapperInfo(TResStorageExtentTable.getColumnInfo("POOL_ID")));
		m_htAttribToMapperInfo.put("TOTAL_CAPACITY".toLowerCase(), 
				new MapperInfo(TResStorageExtentTable.getColumnInfo("TOTAL_CAPACITY")));
		m_htAttribToMapperInfo.put("IS_VIRTUAL".toLowerCase(),
				new MapperInfo(TResStorageExtentTable.getColumnInfo("IS_VIRTUAL")));
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(),
				new MapperInfo(TResStorageExtentTable.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(),
				new MapperInfo(TResStorageExtentTable.getColumnInfo("CONSOLIDATED_STATUS")));
		ColumnInfo systemNames = TResStorageExtentTable.getColumnInfo("SYSTEM_NAMES_ID");
		addSpecializedMapping("SYSTEM_NAMES_ID".toLowerCase(), systemNames, 5);
		addSpecializedMapping(TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"), 3);
		addSpecializedMapping(TResStorageExtentTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
	}
	
	
	
	@Override
	public MapperResult persist(DBConnection conn, Hashtable< Object, Object> props, String scanID) throws SQLException {
		// Keys must be in props before super.persist runs; these two come from whatever earlier
		// code on this thread put in the cache.
		props.put("SUBSYSTEM_ID".toLowerCase(), MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));
		props.put("SYSTEM_NAMES_ID".toLowerCase(), MapperUtilities.retrieveKey("ref_toplevelsystem_name", getThreadLocalCache()));
		// Hashtable rejects null values, so a missing ref_device_id makes this put throw
		// NullPointerException.
		props.put("DEVICE_ID".toLowerCase(), props.get("ref_device_id"));
		
		MapperUtilities.populateThirdPartyStatusValues(props);
		MapperResult res = super.persist(conn,props,scanID);
		Object objName = props.get("ref_name");
		// A null or non-String name skips caching the row IDs.
		if ( objName instanceof String ) {
			String diskName = (String)objName;
			getThreadLocalCache().put(buildStorageExtentThreadLocalKey(diskName),
					res.getModifiedRowAutoIds(TResStorageExtentTable.getTablename()));
		}
		return res;
	}
	

	protected static String buildStorageExtentThreadLocalKey(String name)
	{
		// No separator is added, so name "disk1" gives "ref_storageextent_id_disknamedisk1".
		return "ref_storageextent_id_diskname" + name;
	}


}
