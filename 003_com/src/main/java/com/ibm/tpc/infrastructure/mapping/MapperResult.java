package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.BackendController;
import com.ibm.tpc.infrastructure.database.objects.Cluster;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.Disk;
import com.ibm.tpc.infrastructure.database.objects.Export;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Fabric2switch;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Hypervisor2VmwareDataSource;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.NasFileset;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.Node2hba;
import com.ibm.tpc.infrastructure.database.objects.Pe2node;
import com.ibm.tpc.infrastructure.database.objects.PhyPe;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.QuotaDefinition;
import com.ibm.tpc.infrastructure.database.objects.Redundancy;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.objects.SwitchBlade;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;
import com.ibm.tpc.infrastructure.database.objects.VmwareVm2Hypervisor;
import com.ibm.tpc.infrastructure.database.objects.WcacheClient;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.objects.ZoneMember;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Collects the result of a mapping run: one row per table name for inserts, updates and rows only
 * read, plus named key values. Each table name holds a single row, so adding a second row for the
 * same table in the same category replaces the first.
 */
public class MapperResult {

	Hashtable<String, Hashtable<ColumnInfo, Object>> m_insertedRows     = new Hashtable<>();
	Hashtable<String, Hashtable<ColumnInfo, Object>> m_updatedRows      = new Hashtable<>();
	Hashtable<String, Hashtable<ColumnInfo, Object>> m_allNonModifiedRows = new Hashtable<>();
	
	Hashtable<String, String> m_keyReferences = new Hashtable<>();

	/** Table name -> identifiers of the rows that the mapper deleted. */
	Hashtable<String, Set<Integer>> m_deletedRows = new Hashtable<>();

	/** Number of sub-entities (such as ports) that the mapper handled, and whether one had no physical port. */
	int m_subEntityCount = 0;
	boolean m_noPhysicalPort = false;
	
	/**
	 * Maps a table name to the name of its generated id column. Several tables are put twice with
	 * the same value, which has no effect beyond the first put. Tables not listed here yield no
	 * auto ids from getRowAutoIds or getTableAutoId.
	 */
	public static final Hashtable<String, String> tableToAutoIdMapping = new Hashtable<>();
	static {
		tableToAutoIdMapping.put(Fabric.getTablename(), 			"FABRIC_ID");
		tableToAutoIdMapping.put(Fabric2switch.getTablename(),		"FABRIC2SWITCH_ID");
		tableToAutoIdMapping.put(Server.getTablename(), 			"SERVER_ID");
		tableToAutoIdMapping.put(Switch.getTablename(), 			"SWITCH_ID");
		tableToAutoIdMapping.put(Switch2port.getTablename(), 		"SWITCH2PORT_ID");
		tableToAutoIdMapping.put(StorageVolume.getTablename(), 		"SVID");
		tableToAutoIdMapping.put(Port.getTablename(), 				"PORT_ID");
		tableToAutoIdMapping.put(Port2port.getTablename(),			"PORT2PORT_ID");
		tableToAutoIdMapping.put(PhyPe.getTablename(), 				"PHY_PE_ID");
		tableToAutoIdMapping.put(Hba.getTablename(), 				"HBA_ID");
		tableToAutoIdMapping.put(Zone.getTablename(), 				"ZONE_ID");
		tableToAutoIdMapping.put(Zset.getTablename(), 				"ZSET_ID");
		tableToAutoIdMapping.put(Zset2zone.getTablename(),			"ZSET2ZONE_ID");
		tableToAutoIdMapping.put(ZoneMember.getTablename(),			"ZONE_MEMBER_ID");
		tableToAutoIdMapping.put(Zone2member.getTablename(),		"ZONE2MEMBER_ID");
		tableToAutoIdMapping.put(Node.getTablename(),				"NODE_ID");
		tableToAutoIdMapping.put(Node2hba.getTablename(),			"NODE2HBA_ID");
		tableToAutoIdMapping.put(Pe2node.getTablename(),			"PE2NODE_ID");
		tableToAutoIdMapping.put(StoragePool.getTablename(),		"POOL_ID");
		tableToAutoIdMapping.put(Disk.getTablename(),				"DISK_ID");
		tableToAutoIdMapping.put(StorageSubsystem.getTablename(),	"SUBSYSTEM_ID");
		tableToAutoIdMapping.put(StorageVolume.getTablename(),		"SVID");
		tableToAutoIdMapping.put(DataPath.getTablename(),			"DATA_PATH_ID");
		tableToAutoIdMapping.put(TapeDrive.getTablename(),			"TAPE_DRIVE_ID");
		tableToAutoIdMapping.put(SwitchBlade.getTablename(),		"SWITCH_BLADE_ID");
		tableToAutoIdMapping.put(Cluster.getTablename(),			"CLUSTER_ID");
		tableToAutoIdMapping.put(Pe2node.getTablename(), 			"PE2NODE_ID");
		tableToAutoIdMapping.put(Host.getTablename(),				"COMPUTER_ID");
		tableToAutoIdMapping.put(Fabric2switch.getTablename(),		"FABRIC2SWITCH_ID");
		tableToAutoIdMapping.put(Zset2zone.getTablename(),			"ZSET2ZONE_ID");
		tableToAutoIdMapping.put(Switch2port.getTablename(),		"SWITCH2PORT_ID");
		tableToAutoIdMapping.put(RegisteredCimom.getTablename(),	"REG_CIMOM_ID");
		tableToAutoIdMapping.put(Alias.getTablename(),				"ALIAS_ID");
		tableToAutoIdMapping.put(Alias2member.getTablename(),		"ALIAS2MEMBER_ID");
		tableToAutoIdMapping.put(Zone2alias.getTablename(),			"ZONE2ALIAS_ID");
		tableToAutoIdMapping.put(PhysicalVolume.getTablename(),		"PHYSICAL_VOLUME_ID");
		tableToAutoIdMapping.put(Redundancy.getTablename(),			"REDUNDANCY_ID");
		tableToAutoIdMapping.put(Hypervisor2VmwareDataSource.getTablename(), 	"HYPERVISOR_ID");
		tableToAutoIdMapping.put(VmwareVm2Hypervisor.getTablename(),	"VM_ID");
		tableToAutoIdMapping.put(Filesystem. getTablename(),	        "FILESYSTEM_ID");
		tableToAutoIdMapping.put(NasFileset. getTablename(),	        "NAS_FILESET_ID");
		tableToAutoIdMapping.put(Export. getTablename(),	            "EXPORT_ID");
		tableToAutoIdMapping.put(QuotaDefinition. getTablename(),	   	"QUOTA_ID");
		tableToAutoIdMapping.put(BackendController.getTablename(),	   	"BACKEND_CONTROLLER_ID");
		tableToAutoIdMapping.put(LogicalDisk.getTablename(),	   		"LOGICAL_DISK_ID");
		tableToAutoIdMapping.put(WcacheClient.getTablename(),	   		"WCACHE_CLIENT_ID");
		
	}

	/**
	 * Merges another result into this one and returns this for chaining. Entries with the same
	 * table name or key are overwritten by the given mapper's values, so merge order decides which
	 * row wins.
	 */
	public MapperResult addMapperResult(MapperResult aMapperResult) {
		m_insertedRows.putAll(aMapperResult.m_insertedRows);					// add the results of the given mapper
		m_updatedRows.putAll(aMapperResult.m_updatedRows);						// add the results of the given mapper
		m_allNonModifiedRows.putAll(aMapperResult.m_allNonModifiedRows);		// add the results of the given mapper
		m_keyReferences.putAll(aMapperResult.m_keyReferences);					// add the results of the given mapper
		aMapperResult.m_deletedRows.forEach((name, ids) -> m_deletedRows.computeIfAbsent(name, n -> new HashSet<>()).addAll(ids));
		m_subEntityCount += aMapperResult.m_subEntityCount;
		m_noPhysicalPort = m_noPhysicalPort || aMapperResult.m_noPhysicalPort;
		
		return this;
	}
	
	void addInsertedRow(String tableName, Hashtable<ColumnInfo, Object> insertedRow) {
		m_insertedRows.put(tableName, insertedRow);
	}
	
	void addUpdatedRow(String tableName, Hashtable<ColumnInfo, Object> updatedRow) {
		m_updatedRows.put(tableName, updatedRow);
	}
	
	void addNonModifiedRow(String tableName, Hashtable<ColumnInfo, Object> row) {
		m_allNonModifiedRows.put(tableName, row);
	}
	
	/**
	 * Silently does nothing when the table has no row here or any lookup fails; a missing row or a
	 * non-String value is swallowed by the catch, so no key reference is recorded and the caller
	 * is not told.
	 */
	void addKeyReference(String paramKey, ColumnInfo column) {
		try{
			// Searches inserted, updated and non-modified rows, so a key can be taken from a
			// source row as well as from a written one.
			Hashtable<ColumnInfo, Object> mColumns = getAllRows().get(column.getTableName());
			String paramValue = (String)mColumns.get(column);
			m_keyReferences.put(paramKey, paramValue);
		} catch(Exception e) {
			return;
		}
	}
	
	void addDeletedRow(String tableName, int id) {
		m_deletedRows.computeIfAbsent(tableName, name -> new HashSet<>()).add(id);
	}

	void setSubEntityCount(int count) {
		m_subEntityCount = count;
	}

	void incrementSubEntityCount() {
		m_subEntityCount++;
	}

	void setNoPhysicalPort(boolean noPhysicalPort) {
		m_noPhysicalPort = noPhysicalPort;
	}

	void addKeyReference(String paramKey, String paramValue) {
		// Null and empty values are dropped, so an existing entry for the same key is kept rather
		// than overwritten.
		if (paramValue != null && paramValue.length() != 0)
			m_keyReferences.put(paramKey, paramValue);
	}


	/**
	 * Method to return all inserted rows
	 * @return 	Hashtable of Hashtables
	 * 			1st key is table name
	 * 			2nd key is the column
	 * 			value is column value
	 */
	/** Whether the mapper inserted rows, or deleted some. */
	public boolean hasInsertedRows() {
		return !m_insertedRows.isEmpty();
	}

	public boolean hasDeletedRows() {
		return !m_deletedRows.isEmpty();
	}

	public Hashtable<String, Hashtable<ColumnInfo, Object>> getInsertedRows() {
		// Returns the internal table itself, so callers' changes alter this result.
		return m_insertedRows;
	}
	
	/**
	 * Method to return all updated rows
	 * @return 	Hashtable of Hashtables
	 * 			1st key is table name
	 * 			2nd key is the column
	 * 			value is column value
	 */
	public Hashtable<String, Hashtable<ColumnInfo, Object>> getUpdatedRows() {
		return m_updatedRows;
	}


	/**
	 * Method to return all modified rows, both inserts and updates
	 * @return 	Hashtable of Hashtables
	 * 			1st key is table name
	 * 			2nd key is the column
	 * 			value is column value
	 */
	public Hashtable<String, Hashtable<ColumnInfo, Object>> getModifiedRows() {
		// Updates are put after inserts, so a table present in both yields its updated row.
		Hashtable<String, Hashtable<ColumnInfo, Object>> mReturn = new Hashtable<>();
		mReturn.putAll(m_insertedRows);
		mReturn.putAll(m_updatedRows);
		return mReturn;
	}

	/**
	 * Method to return all rows that are part of the mapping scheme
	 *        (all rows that are modified in the db and the rows where data is taken from)
	 * @return 	Hashtable of Hashtables
	 * 			1st key is table name
	 * 			2nd key is the column
	 * 			value is column value
	 */
	public Hashtable<String, Hashtable<ColumnInfo, Object>> getAllRows() {
		// Later puts win: for a table in several categories the non-modified row replaces the
		// updated one, which replaces the inserted one.
		Hashtable<String, Hashtable<ColumnInfo, Object>> mReturn = new Hashtable<>();
		mReturn.putAll(m_insertedRows);
		mReturn.putAll(m_updatedRows);
		mReturn.putAll(m_allNonModifiedRows);
		return mReturn;
	}
	
	/**
	 * Method to return all referenced Keys
	 * @return Hashtable
	 * 			key is the key name
	 * 			value is the value of the key
	 */
	public Hashtable<String, String> getKeyReferences() {
		return m_keyReferences;
	}

	/**
	 * returns the number of DB rows affected by the change,
	 * i.e. inserted plus updated
	 * @return int number of rows affected
	 */
	public int getNoOfRowsAffected() {
		// Counts tables, not individual DB rows; a table both inserted and updated counts once.
		// For example, two inserted tables and one updated table give 3.
		return (getModifiedRows().size()); 
	}
	
	/**
	 * transforms the database specific primary key of each contained table into a generic identifier.
	 * @param pRowMap a map containing database rows keyed by their table name
	 * @return a map containing the generic row identifiers keyed by their table name
	 */
	public static Map<String, String> convertRowsToIdentifiers(Map<String, Hashtable<ColumnInfo, Object>> pRowMap) {
		
		Map<String, String> mResult = new HashMap<String, String>();
		Iterator<Map.Entry<String, Hashtable<ColumnInfo, Object>>> mIter = pRowMap.entrySet().iterator();
		
		while (mIter.hasNext()) {
			Map.Entry<String, Hashtable<ColumnInfo, Object>> mEntry = mIter.next();
			String mTableName = mEntry.getKey();
			Map<ColumnInfo, Object> mRow = mEntry.getValue();
			
			ColumnInfo mIdColumn = DBConstants.getAutoIdColumn(mTableName);
			if (mIdColumn != null) {
				
				// Throws ClassCastException if the id is stored as a non-String value.
				String mId = (String)mRow.get(mIdColumn);
				mResult.put(mTableName, mId);
			}
		}
		return mResult;
	}
	
	public Set<String> getInsertTableNames(){
		// These sets are live views of the internal tables; removing from them removes the rows.
		return m_insertedRows.keySet();
	}
	
	public Set<String> getUpdatedTableNames(){
		return m_updatedRows.keySet();
	}
	
	public Set<String> getModifiedTableNames(){
		// A new set is built here, so changes to it do not affect this result.
		Set<String> returnSet = new HashSet<>();
		returnSet.addAll(m_updatedRows.keySet());
		returnSet.addAll(m_insertedRows.keySet());
		return returnSet;
	}
	
	public Set<String> getNonModifiedTableNames(){
		return m_allNonModifiedRows.keySet();
	}
	
	public String getTableAutoId(String tableName){
		return tableToAutoIdMapping.get(tableName);
	}
	
	public Set<String> getNonModifiedRowAutoIds(String tableName){
		return getRowAutoIds(m_allNonModifiedRows, tableName);
	}
	
	public Set<String> getInsertedRowAutoIds(String tableName){
		return getRowAutoIds(m_insertedRows, tableName);
	}
	
	public Set<String> getUpdatedRowAutoIds(String tableName){
		return getRowAutoIds(m_updatedRows, tableName);
	}
	
	public Set<String> getModifiedRowAutoIds(String tableName){
		Set<String> returnSet = new HashSet<>();
		returnSet.addAll(getUpdatedRowAutoIds(tableName));
		returnSet.addAll(getInsertedRowAutoIds(tableName));
		return returnSet;
	}
	
	/**
	 * Returns at most one id per table, because each table holds a single row; the loop stops at
	 * the first column whose name matches the auto id. An empty set means the table has no auto id
	 * mapping, no row in this cache, or no such column in the row.
	 */
	public Set<String> getRowAutoIds(Hashtable<String, Hashtable<ColumnInfo, Object>> cache,
			String tableName) {
		Set<String> entities = new HashSet<>();
		
        String autoIdName = tableToAutoIdMapping.get(tableName);
        
        if (autoIdName != null) {
        	Hashtable<ColumnInfo, Object> value = cache.get(tableName);
    		if (value != null) {
    			Enumeration<ColumnInfo> keys = value.keys();
    			while (keys.hasMoreElements()) {
    				ColumnInfo column = keys.nextElement();
    			    if (column.getName().equals(autoIdName)) {
    			    	// Any column type is accepted here since toString is used, unlike
    			    	// convertRowsToIdentifiers which casts to String; a null value would throw
    			    	// here.
    			    	String autoId = value.get(column).toString();
    		    		entities.add(autoId);
    			    	break;
    			    }
    			}
    		}
        } 
		
		return entities;
	}
}
