/*
 * Turns one third-party storage volume record, a Hashtable of attributes for the "volumes"
 * section, into a row of the storage volume table plus its node relationship rows. The constructor
 * links each lower-case attribute key to a table column. persist then rewrites the record in
 * place: it fills IDs from the thread-local cache (subsystem, volume, pool, node and storage
 * virtual machine entries), turns flag strings into 0 or 1, converts byte counts to blocks, and
 * encodes copy relationships. Node links are deleted and then re-inserted before the row goes to
 * the inherited persist, and the same parameters are then passed to the copy-relationship mapper.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.tables.TStorageVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Registered for device type NAPI_THIRD_PARTY; each persist call handles exactly one volume and
 * writes its result through the inherited column mapping.
 */
public class ThirdPartyStorage_VolumesToDBMapper extends DBAttributeMapper {
    
    /**
     * Section key used by getRegistrationData to bind this mapper to the "volumes" part of the
     * input.
     */
    public final static String section_name = "volumes";
    
    private static final ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static final String className = ThirdPartyStorage_VolumesToDBMapper.class.getName();
    
    /**
     * Attribute keys as they arrive in the input record; several are renamed or converted in
     * persist before they reach a column.
     */
    private final static String	CAPACITY_BYTES          		= "capacity_bytes";
    private final static String	COMPRESSED         				= "compressed";
    private final static String USED_SPACE_BYTES				= "used_space_bytes";
    private final static String UNALLOCATED_SPACE_BYTES			= "unallocated_space_bytes";
    private final static String DEDUPLICATED					= "deduplicated";
    private final static String USED_ALLOCATED_SPACE_PCT		= "used_allocated_space_pct";
    private final static String POOL							= "pool";
    private final static String NODE							= "node";
    private final static String COMPRESSION_SAVINGS_PCT			= "compression_savings_pct";
    private final static String FORMATTED						= "formatted";
    private final static String HOST_CONNECTION_COUNT			= "host_connection_count";
    private final static String PHYSICAL_ALLOCATION_PCT			= "physical_allocation_pct";
    private final static String VIRTUAL_ALLOCATION_PCT			= "virtual_allocation_pct";
    private final static String COPY_ID_VALUE					= "copy_id_value"; 
    private final static String FAST_WRITE_STATE_VALUE			= "fast_write_state_value"; 
    private final static String STORAGE_SYSTEM                  = "storage_system";
	private final static String ELEMENT_NAME	       			= "element_name";
	private final static String REMOTE_RELATIONSHIP	       		= "remote_relationship";
	private final static String FLASHCOPY	       				= "flashcopy";
	private final static String SOURCE	       					= "source";
	private final static String TARGET	       					= "target";
	private final static String PRIMARY	       					= "primary";
	private final static String SECONDARY	       				= "primary";
	private final static String SVM_NAME					    = "storage_virtualizer";
	private final static String SHORTFALL_PCT					= "shortfall_pct";
	private final static String WARNING_LEVEL					= "warning_level_pct";
	private final static String UNUSED_SPACE_BYTES				= "unused_space_bytes";


    /**
     * Returns a single registration for the "volumes" section and the NAPI_THIRD_PARTY device
     * type, with a null version and a null last argument.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        final String deviceType ="NAPI_THIRD_PARTY";
        final String version = null;
        RegistrationData registrationData = null;
        registrationData = new DBAttributeMapper.RegistrationData(section_name, version, deviceType, null);
        return (new DBAttributeMapper.RegistrationData[] { registrationData });
    }

    public ThirdPartyStorage_VolumesToDBMapper(){
    	myClassname = this.getClass().getName();
    	// Map keys are the lower-case attribute names that persist writes into the record, so a
    	// key renamed in persist must be renamed here too.
    	mapperVersion = 2;
       
        ColumnInfo name = TStorageVolumeTable.getColumnInfo("NAME");
        m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(name));

        ColumnInfo nameFormat = TStorageVolumeTable.getColumnInfo("NAME_FORMAT");
		m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(), new MapperInfo(nameFormat));

        ColumnInfo mSubsysIDCol = TStorageVolumeTable.getColumnInfo("STORAGE_SYSTEM_ID");
        m_htAttribToMapperInfo.put("STORAGE_SYSTEM_ID".toLowerCase(), new MapperInfo(mSubsysIDCol));

        m_htAttribToMapperInfo.put("STORAGE_SYSTEM_OS_TYPE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("STORAGE_SYSTEM_OS_TYPE")));
        m_htAttribToMapperInfo.put("ID".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("ID")));
        m_htAttribToMapperInfo.put("UPDATE_ID".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("UPDATE_ID")));
        m_htAttribToMapperInfo.put("VPD_PAGE83_DATA".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("VPD_PAGE83_DATA")));
        m_htAttribToMapperInfo.put("CAPACITY".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("CAPACITY")));
        m_htAttribToMapperInfo.put("ALLOCATED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("ALLOCATED_SPACE")));
        m_htAttribToMapperInfo.put("UNALLOCATED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("UNALLOCATED_SPACE")));
        m_htAttribToMapperInfo.put("ASSIGNED_NODE_ID".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("ASSIGNED_NODE_ID")));
        // The input key "node" is stored as the node name column, while persist writes the
        // looked-up node ID under assigned_node_id.
        m_htAttribToMapperInfo.put("node", new MapperInfo(TStorageVolumeTable.getColumnInfo("ASSIGNED_NODE_NAME")));
        m_htAttribToMapperInfo.put("IS_ASSIGNED".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_ASSIGNED")));
        m_htAttribToMapperInfo.put("BLOCK_SIZE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("BLOCK_SIZE")));
        m_htAttribToMapperInfo.put(COPY_ID_VALUE, new MapperInfo(TStorageVolumeTable.getColumnInfo("COPY_ID")));
        m_htAttribToMapperInfo.put("FORMAT".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("FORMAT")));
        m_htAttribToMapperInfo.put("POOL_ID".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("POOL_ID")));
        m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("CONSOLIDATED_STATUS")));
        m_htAttribToMapperInfo.put("ENCRYPTION".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("ENCRYPTION")));
        m_htAttribToMapperInfo.put("ENTERPRISE_HDD_ALLOCATED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("ENTERPRISE_HDD_ALLOCATED_SPACE")));
        m_htAttribToMapperInfo.put(FAST_WRITE_STATE_VALUE, new MapperInfo(TStorageVolumeTable.getColumnInfo("FAST_WRITE_STATE")));
        m_htAttribToMapperInfo.put("THIN_PROVISIONED".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("THIN_PROVISIONED")));
        // These input keys differ from their column names: "deduplicated" fills IS_DATAREDUCTION,
        // "formatted" fills IS_FORMATTED, and "host_connection_count" fills NUM_HOSTS.
        m_htAttribToMapperInfo.put(DEDUPLICATED, new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_DATAREDUCTION")));
        m_htAttribToMapperInfo.put("GRAIN_SIZE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("GRAIN_SIZE")));
        m_htAttribToMapperInfo.put("IS_AUTOEXPAND".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_AUTOEXPAND")));
        m_htAttribToMapperInfo.put("USED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("USED_SPACE")));
        m_htAttribToMapperInfo.put("IS_COMPRESSED".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_COMPRESSED")));
        // persist always overwrites this value and the next two with -1 before the row is stored.
        m_htAttribToMapperInfo.put("IS_PRIMARY".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_PRIMARY"))); //set to default of -1
        m_htAttribToMapperInfo.put("IS_META".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_META"))); //set to default of -1
        m_htAttribToMapperInfo.put("VOLUME_NUMBER".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("VOLUME_NUMBER"))); //set to default of -1
        m_htAttribToMapperInfo.put("DEVICE_ID".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("DEVICE_ID")));
        m_htAttribToMapperInfo.put("IS_MIRROR_IN_SYNC".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_MIRROR_IN_SYNC")));
        m_htAttribToMapperInfo.put(FORMATTED, new MapperInfo(TStorageVolumeTable.getColumnInfo("IS_FORMATTED")));
        m_htAttribToMapperInfo.put("NEARLINE_HDD_ALLOCATED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("NEARLINE_HDD_ALLOCATED_SPACE")));
        m_htAttribToMapperInfo.put(HOST_CONNECTION_COUNT, new MapperInfo(TStorageVolumeTable.getColumnInfo("NUM_HOSTS")));
        m_htAttribToMapperInfo.put(PHYSICAL_ALLOCATION_PCT, new MapperInfo(TStorageVolumeTable.getColumnInfo("PHYSICAL_ALLOCATION_PERCENT")));
        m_htAttribToMapperInfo.put("POOL_NAME".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("POOL_NAME")));
        m_htAttribToMapperInfo.put("RAID_LEVEL".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("RAID_LEVEL")));
        m_htAttribToMapperInfo.put(STORAGE_SYSTEM, new MapperInfo(TStorageVolumeTable.getColumnInfo("STORAGE_SYSTEM_NAME")));
        m_htAttribToMapperInfo.put("STORAGE_SYSTEM_OS_TYPE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("STORAGE_SYSTEM_OS_TYPE")));
        m_htAttribToMapperInfo.put(USED_ALLOCATED_SPACE_PCT, new MapperInfo(TStorageVolumeTable.getColumnInfo("USED_ALLOCATED_SPACE_PERCENT")));
        m_htAttribToMapperInfo.put("NUM_BLOCKS".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("NUM_BLOCKS")));
        m_htAttribToMapperInfo.put(VIRTUAL_ALLOCATION_PCT, new MapperInfo(TStorageVolumeTable.getColumnInfo("VIRTUAL_ALLOCATION_PERCENT")));
        m_htAttribToMapperInfo.put("WARNING_LEVEL".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("WARNING_LEVEL")));
        m_htAttribToMapperInfo.put("UNCOMPRESSED_USED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("UNCOMPRESSED_USED_SPACE")));
        m_htAttribToMapperInfo.put("UNREDUCED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("UNREDUCED_SPACE")));
        m_htAttribToMapperInfo.put("FLASH_COPY_RELATIONSHIP".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("FLASH_COPY_RELATIONSHIP")));
        m_htAttribToMapperInfo.put("REMOTE_COPY_RELATIONSHIP".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("REMOTE_COPY_RELATIONSHIP")));
        m_htAttribToMapperInfo.put("STORAGE_VIRTUAL_MACHINE_NAME".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("STORAGE_VIRTUAL_MACHINE_NAME")));
        m_htAttribToMapperInfo.put("STORAGE_VIRTUAL_MACHINE_ID".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("STORAGE_VIRTUAL_MACHINE_ID")));
        m_htAttribToMapperInfo.put("COMPRESSION_SAVING_PERCENT".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("COMPRESSION_SAVING_PERCENT")));
        m_htAttribToMapperInfo.put("SHORTFALL_PERCENT".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("SHORTFALL_PERCENT")));
        m_htAttribToMapperInfo.put("SVC_UNUSED_SPACE".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("SVC_UNUSED_SPACE")));
        m_htAttribToMapperInfo.put("STORAGE_VIRTUAL_MACHINE_ID".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("STORAGE_VIRTUAL_MACHINE_ID")));
        m_htAttribToMapperInfo.put("STORAGE_VIRTUAL_MACHINE_NAME".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("STORAGE_VIRTUAL_MACHINE_NAME")));
        m_htAttribToMapperInfo.put("NUM_NODES".toLowerCase(), new MapperInfo(TStorageVolumeTable.getColumnInfo("NUM_NODES")));

        //setting ID to primary key.
        ColumnInfo id = TStorageVolumeTable.getColumnInfo("ID");
        // ID is registered again with this primary-key ColumnInfo; Hashtable.put replaces the
        // plain mapping added above for the same "id" key, so this line must stay after that one.
        id.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("ID".toLowerCase(), new MapperInfo(id));
        
        // UPDATE_TIMESTAMP is not driven by any input attribute; it is registered through
        // addSpecializedMapping instead of the attribute map.
        addSpecializedMapping(TStorageVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
    }

    
    @Override
    public MapperResult persist(DBConnection conn, java.util.Hashtable component, String scanID) throws java.sql.SQLException {
    	// The record is changed in place, so the caller's Hashtable holds the normalized values
    	// after this call.
    	logEntry(this.getClass().getName(), "persist", new Object[]{component});
    	Hashtable props = component;
    	MapperResult mr = new MapperResult();
        String volSerial = (String) props.get("id");
        String volName = (String) props.get(ELEMENT_NAME);
        // element_name is preferred as the volume name; an absent or empty element_name falls back
        // to the raw "name" attribute.
        if (volName == null || volName.isEmpty()) {
        	volName = (String) props.get("NAME".toLowerCase());
        }
        // The same unique_id goes to both UPDATE_ID and VPD_PAGE83_DATA.
        String unique_id = (String) props.get("unique_id");
        //Name is the volName. UpdateID is the unique ID. VPD_PAGE83_DATA is the unique ID as well.
        props.put("NAME".toLowerCase(), volName);
        props.put("UPDATE_ID".toLowerCase(), unique_id);
        props.put("VPD_PAGE83_DATA".toLowerCase(), unique_id);
        props.put("NAME_FORMAT".toLowerCase(), DBConstants.getValueFromKey("SMISName_Format", "other"));
             
        // Get subsystem id
        Object subsystemId = MapperUtilities.retrieveKey("ref_toplevelsystem_id".toLowerCase(), getThreadLocalCache());
        props.put("ref_toplevelsystem_id".toLowerCase(), subsystemId);

        //In volume mapper, we get the volume ID
        Object volumeId = MapperUtilities.retrieveKey("ref_storagevolume_id".toLowerCase(), getThreadLocalCache());

        // The cached volume ID becomes the primary key column and is also used below for the node
        // relationship rows.
        props.put("ID".toLowerCase(), volumeId);
        // This value is temporary; the OS type read from the thread cache replaces it further
        // down.
        props.put("STORAGE_SYSTEM_OS_TYPE".toLowerCase(), String.valueOf(63));
        String poolUid = (String) props.get(POOL);
        // Both the pool ID and the pool name come from the "ref_storagepool_id" cache map; the
        // name is keyed as "<poolUid>:NAME", so pool "p7" looks up "p7:NAME".
        String poolId = (String) MapperUtilities.getFromThreadCacheMap("ref_storagepool_id", poolUid);
        String poolName = (String) MapperUtilities.getFromThreadCacheMap("ref_storagepool_id", poolUid +":" + "NAME");
        if (poolName == null){
        	poolName = poolUid; //assuming name and id are the same here
        }
        props.put("POOL_NAME".toLowerCase(), poolName);
        if (poolId != null) {
            props.put("POOL_ID".toLowerCase(), poolId);
        } else {
            // A missing pool ID is stored as a Null object rather than a Java null.
            props.put("POOL_ID".toLowerCase(), new Null());
        }
        // The percentage is read from "warning_level_pct" but written to "warning_level". For
        // example, 80 becomes "80", and any negative result becomes "-1".
        Object warning = props.get(WARNING_LEVEL);
        Long lgWarn =  getLongValue(warning);
        if (lgWarn >= 0){
        	Integer intWarn =lgWarn.intValue();
        	props.put("WARNING_LEVEL".toLowerCase(), intWarn.toString());
        } else {
        	//setting to default -1
        	props.put("WARNING_LEVEL".toLowerCase(), "-1");
        }

        String thin_provisioned = (String)props.get("THIN_PROVISIONED".toLowerCase());
        // isSet gives 1 for any value except null or false/off/no/none/0 in any case, so "Yes"
        // becomes 1 and "OFF" becomes 0.
        if (isSet(thin_provisioned)) {
        	props.put("THIN_PROVISIONED".toLowerCase(), 1);
        } else {
        	props.put("THIN_PROVISIONED".toLowerCase(), 0);
        }
        String encr = (String)props.get("ENCRYPTION".toLowerCase());
        if (isSet(encr)) {
        	props.put("ENCRYPTION".toLowerCase(), 1);
        } else {
        	props.put("ENCRYPTION".toLowerCase(), 0);
        }
        
        String is_datareduction = (String)props.get(DEDUPLICATED.toLowerCase());
        if (isSet(is_datareduction)) {
        	props.put(DEDUPLICATED.toLowerCase(), 1); 
        } else {
        	props.put(DEDUPLICATED.toLowerCase(), 0); 
        }
        
        String formatted = (String)props.get(FORMATTED.toLowerCase());
        if (isSet(formatted)) {
        	props.put(FORMATTED.toLowerCase(), 1); 
        } else {
        	props.put(FORMATTED.toLowerCase(), 0); 
        }
        // The input key is "auto_expand", but the result is written under "is_autoexpand".
        String is_autoexpand = (String)props.get("auto_expand");
        if (isSet(is_autoexpand)) {
        	props.put("IS_AUTOEXPAND".toLowerCase(), 1);
        } else {
        	props.put("IS_AUTOEXPAND".toLowerCase(), 0);
        }
        //IS_MIRROR_IN_SYNC is always 0.
        props.put("IS_MIRROR_IN_SYNC".toLowerCase(), 0);
        //Have a default of -1.
        props.put("IS_PRIMARY".toLowerCase(), -1);
        props.put("IS_META".toLowerCase(), -1);
        props.put("VOLUME_NUMBER".toLowerCase(), -1);
        // DEVICE_ID is copied from the input attribute "volume_id", not derived.
        props.put("DEVICE_ID".toLowerCase(), props.get("volume_id"));
        String strCopyId = (String)props.get("COPY_ID".toLowerCase());
        		//could be null if there is no such value or it may be mapped to a value. No need for setting to default value
        if  (strCopyId != null && !(strCopyId.equals("") ) && !(strCopyId.equalsIgnoreCase(PRIMARY)) && !(strCopyId.equalsIgnoreCase("secondary"))) {
        	try {
                String temp_Id = strCopyId; // temp_Id Type is supposed to be Integer 
                int copy_id = Integer.parseInt(temp_Id);
                props.put(COPY_ID_VALUE, copy_id);
            } catch (NumberFormatException nfe) { // a non-numeric value is left unmapped
                // rest will still be mapped
            }
        }
        String fast_write_state = (String) props.get("FAST_WRITE_STATE".toLowerCase());
        // Only a non-empty fast write state is copied to the key that feeds the FAST_WRITE_STATE
        // column; otherwise the column gets no value from this record.
        if (fast_write_state != null && !(fast_write_state.equals(""))) {
        	// The fast write column is filled from the fast write state read just above.
        	props.put(FAST_WRITE_STATE_VALUE, fast_write_state);
        }

        // IS_ASSIGNED, BLOCK_SIZE and FORMAT are fixed for every volume, whatever the input says.
        props.put("IS_ASSIGNED".toLowerCase(), new Short ("0"));

        //setting to default of 512
        props.put("BLOCK_SIZE".toLowerCase(), 512);

     	props.put("FORMAT".toLowerCase(), "2");


     	MapperUtilities.populateThirdPartyStatusValues(props);
     	
     	// Each call reads a byte count under the first key and writes the block value under the
     	// column key; the capacity call also gets num_blocks as a second target.
     	bytesToBlocks(props, USED_SPACE_BYTES, "USED_SPACE".toLowerCase());
     	bytesToBlocks(props, "allocated_space_bytes", "ALLOCATED_SPACE".toLowerCase());
     	bytesToBlocks(props, "enterprise_hdd_capacity_bytes", "ENTERPRISE_HDD_ALLOCATED_SPACE".toLowerCase());
     	bytesToBlocks(props, CAPACITY_BYTES, "CAPACITY".toLowerCase(), "NUM_BLOCKS".toLowerCase());
     	bytesToBlocks(props, "grain_size_bytes", "GRAIN_SIZE".toLowerCase());
     	bytesToBlocks(props, "nearline_hdd_capacity_bytes", "NEARLINE_HDD_ALLOCATED_SPACE".toLowerCase());
     	bytesToBlocks(props, "written_space_bytes", "UNREDUCED_SPACE".toLowerCase());
     	bytesToBlocks(props, UNALLOCATED_SPACE_BYTES, "UNALLOCATED_SPACE".toLowerCase());
     	
     	// The value read from shortfall_pct is stored as a Double under shortfall_percent.
     	Object shortfallPctObj = props.get(SHORTFALL_PCT);
     	Double shortfallPct = getDoubleValue(shortfallPctObj);     	                     
        props.put("SHORTFALL_PERCENT".toLowerCase(), shortfallPct);
        
     	// The storage virtual machine ID is looked up as "<subsystemId>:<svmName>", so subsystem
     	// 12 with name "svm1" uses "12:svm1". When the lookup misses, only the name is stored.
     	String svmName = (String) props.get(SVM_NAME);
     	if (svmName != null) {
     		props.put("STORAGE_VIRTUAL_MACHINE_NAME".toLowerCase(), svmName);
     		String svmId = (String) MapperUtilities.getFromThreadCacheMap("ref_storage_virtual_machine_id", subsystemId +":" + svmName);
     		if (svmId != null) {
     			props.put("STORAGE_VIRTUAL_MACHINE_ID".toLowerCase(), svmId);
     		}
     	}
     	
     	//convert unused space bytes to blocks for SVC
     	long unUsedSpaceBlocks = bytesToBlocks(props, UNUSED_SPACE_BYTES);
     	if (unUsedSpaceBlocks <= 0) {
     		props.remove(UNUSED_SPACE_BYTES);
     	} else  {
     		props.put("SVC_UNUSED_SPACE".toLowerCase(), unUsedSpaceBlocks);     		
     	}
     	
     	//translate flashcopy values
     	short relationVal = DBConstants.CopyRelationship.NONE.getValue();
     	Object objFlashCopy = props.get(FLASHCOPY);
     	// Tokens are split on commas, trimmed and compared without case. "Source, Target" sets
     	// both values and stores their sum, a list naming only one stores that one, and a list
     	// naming neither stores NONE. A missing or non-String attribute also leaves NONE.
     	if( objFlashCopy != null && objFlashCopy instanceof String) {
     		short sourceVal = 0;
     		short targetVal = 0;
     		
     		String strFlashCopy = (String)objFlashCopy;
     		String[] relations = strFlashCopy.split(",");
     		for (String relation : relations) {
     			relation = relation.trim();
     			if (SOURCE.equalsIgnoreCase(relation)) {
     				sourceVal = DBConstants.CopyRelationship.SOURCE.getValue();
     			} else if (TARGET.equalsIgnoreCase(relation)) {
     				targetVal = DBConstants.CopyRelationship.TARGET.getValue();
     			}
     		}
     		relationVal = (short) (sourceVal + targetVal);
     		relationVal = (relationVal == 0) ? DBConstants.CopyRelationship.NONE.getValue() : relationVal;
     	}
     	props.put("FLASH_COPY_RELATIONSHIP".toLowerCase(), relationVal);
     	
     	//translate remote copy values
     	relationVal = DBConstants.CopyRelationship.NONE.getValue();
     	Object objRemoteCopy = props.get(REMOTE_RELATIONSHIP);
     	if( objRemoteCopy != null && objRemoteCopy instanceof String) {
     		short sourceVal = 0;
     		short targetVal = 0;
     		
     		String strRemoteCopy = (String)objRemoteCopy;
     		String[] relations = strRemoteCopy.split(",");
     		for (String relation : relations) {
     			relation = relation.trim();
     			if (SOURCE.equalsIgnoreCase(relation)) {
     				sourceVal = DBConstants.CopyRelationship.SOURCE.getValue();
     			} else if (TARGET.equalsIgnoreCase(relation)) {
     				targetVal = DBConstants.CopyRelationship.TARGET.getValue();
     			}
     		}
     		relationVal = (short) (sourceVal + targetVal);
     		relationVal = (relationVal == 0) ? DBConstants.CopyRelationship.NONE.getValue() : relationVal;
     	}
     	props.put("REMOTE_COPY_RELATIONSHIP".toLowerCase(), relationVal);
     	

     	// get storage system id
     	Object ssId = this.getThreadLocalCache().get("ref_toplevelsystem_id");
     	Object ssOsType = this.getThreadLocalCache().get("ref_ostype");
     	props.put("STORAGE_SYSTEM_ID".toLowerCase(), ssId);

     	props.put("STORAGE_SYSTEM_OS_TYPE".toLowerCase(), ssOsType);
        
     	// A non-null user-provided name replaces the incoming storage_system value, which feeds
     	// STORAGE_SYSTEM_NAME; on no row or an SQL error the input value is kept.
     	String userProvidedSSName = queryForUserProvidedStorageName((String)ssId, conn);
     	if (userProvidedSSName != null) {
     		props.put(STORAGE_SYSTEM, userProvidedSSName);     		
     	}
     	
		// process node refs
		String nodeNames = (String) props.get(NODE);
		String nodeId = null;
		int numNodes = 0;
	
		// delete all existing node relationships of the volume before inserting the current ones
		deleteNodeRelationships((String)ssId, (String)volumeId, conn);
	
		// insert nodes
		if (nodeNames != null && !nodeNames.isEmpty()) {
			// Each name is trimmed and lower-cased before the "ref_node_id" cache lookup; names
			// not found are skipped without error. For example, "N1, n2, n9" with n9 unknown
			// inserts two rows, sets NUM_NODES to 2, and makes n1's ID the assigned node.
			String[] nodes = nodeNames.split(",");

			for (String node : nodes) {
				nodeId = (String) MapperUtilities.getFromThreadCacheMap(
						"ref_node_id", node.trim().toLowerCase());

				// we have a valid node
				if (nodeId != null) {						
					insertNode((String)ssId, (String)volumeId, nodeId, conn);
					
					// set the first node as the assigned node
					if (numNodes == 0) {
						props.put("ASSIGNED_NODE_ID".toLowerCase(), nodeId);
					}
	
					numNodes++;
				}
			}
		}

		props.put("NUM_NODES".toLowerCase(), numNodes);
     	
        // Removal happens after every put above, so no step is left that adds a Java null to the
        // record.
        MapperUtilities.removeNulls(props);
        
        // The volume row is persisted from a fresh copy of the record, and that same copy is then
        // handed to the copy-relationship mapper.
        Hashtable pParams = new Hashtable(); 
        pParams.putAll(props);
        // addMapperResult returns the combined result, which must be assigned back to mr.
        mr = mr.addMapperResult(super.persist(conn, pParams, scanID));
        
        // The copy-relationship mapper runs after the volume row is written, and its result is
        // merged only when it is non-null.
        ThirdPartyStorage_CopyRelationshipsToDBMapper copyRelationshipsMapper = new ThirdPartyStorage_CopyRelationshipsToDBMapper();
		MapperResult crResult = copyRelationshipsMapper.persist(conn, pParams, scanID);
		if (crResult != null) {
			mr = mr.addMapperResult(crResult);
		}
		
		logExit(this.getClass().getName(), "persist", null);
        return mr;
    }

    /**
     * An empty string is not in the false list, so it counts as set.
     */
    private boolean isSet(String value) {
    	if (value == null) {
    		return false;
    	}
    	if (value.equalsIgnoreCase("false") || value.equalsIgnoreCase("off") || value.equalsIgnoreCase("no") || value.equalsIgnoreCase("none") || value.equalsIgnoreCase("0")) {
    		return false;
    	}
    	return true;
    }
     
    /**
     * Returns USER_PROVIDED_NAME from the first matching row, or null when no row matches or the
     * query throws. The error is logged and not rethrown, so persist carries on.
     */
    private String queryForUserProvidedStorageName(String ssId, DBConnection conn) {
    	String methodName = "queryForUserProvidedStorageName";
		DBPreparedStatement selectStmt = null;
		String ssName = null;
		try {
			selectStmt = conn
					.prepareStatement("SELECT USER_PROVIDED_NAME FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = " + ssId);
			DBResultSet res = selectStmt.executeQuery();
			if (res.next()){
				ssName = res.getString(1);
			}
		} catch (SQLException se) {
			tracer.info(className, methodName, " Error selecting user provided name -- SQL = " + selectStmt.getSql());
			tracer.error(className, methodName, " Error selecting user provided name", se);			
		} finally {			
			// The statement is closed on every path; an exception from close is swallowed so it
			// cannot hide the method's result.
			if (selectStmt != null) {
				try {
					selectStmt.close();
				} catch (SQLException e) {
				}
			}
		}
		return ssName;
	}

	/**
	 * Deletes this volume's node links, matched by volume ID, subsystem ID and relationship type
	 * 219. Errors are traced and swallowed, so the inserts that follow still run.
	 */
	private void deleteNodeRelationships(String subsystemId, String volumeId, DBConnection conn) {
		String methodName = "deleteNodeRelationships";

		DBPreparedStatement deleteStmt = null;
		try {
			deleteStmt = conn.prepareStatement("DELETE FROM T_RELATIONSHIP_VOLUME WHERE ID = " + volumeId + " AND DEVICE_ID = " + subsystemId + " AND REL_TYPE = " + 219);
			deleteStmt.executeUpdate();

		} catch (SQLException se) {
			tracer.info(className, methodName,
					" Error deleting volume relationships -- SQL = "
							+ deleteStmt.getSql());
			tracer.error(className, methodName,
					" Error deleting volume relationships", se);
		} finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	/**
	 * Adds one relationship row linking the volume to a node under type 219, the same type
	 * deleteNodeRelationships clears. A failure is traced and does not stop the other nodes.
	 */
	private void insertNode(String subsystemId, String volumeId, String nodeId, DBConnection conn) {		
		String methodName = "insertEnclosure";
		
		DBPreparedStatement insertStmt = null;
		try {						
			insertStmt = conn.prepareStatement("INSERT INTO T_RELATIONSHIP_VOLUME (ID, DEVICE_ID, REL_TYPE, REL_ID) "
					+ " VALUES (" + volumeId + ", " + subsystemId + ", " + 219 + ", " + nodeId + ")");
			insertStmt.executeUpdate();

		} catch (SQLException se) {
			tracer.info(className, methodName,
					" Error populating Volume to Node relationships -- SQL = "
							+ insertStmt.getSql());
			tracer.error(className, methodName,
					" Error populating Volume to Node relationships", se);
		} finally {
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	public static void main(String[] args) {

    }
}
