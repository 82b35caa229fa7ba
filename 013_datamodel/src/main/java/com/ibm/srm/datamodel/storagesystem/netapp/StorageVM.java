/*
 * Models a storage virtual machine entity and converts it between three forms: a
 * SerializableObject (and, through it, JSON), the in-memory object with accessors, and a Hashtable
 * of attributes. toSerializableObject writes id, datasourceId and each attribute under its ATTR_
 * key, and fromSerializableObject reads the same keys back, so the two lists must change together.
 * Short fields use -1 and string fields use null to mean unset, both in the field initializers and
 * as the parse defaults. toHashtable fills its table through the inherited putInHashtable helper
 * and uses the inherited id and datasourceId getters.
 */
package com.ibm.srm.datamodel.storagesystem.netapp;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;

public class StorageVM extends Entity 
{	
	/**
	 * Resolves to the simple class name, so renaming the class changes the value written into
	 * serialized output and returned by getEntityType.
	 */
	public static final String ATTR_ENTITYTYPE = StorageVM.class.getSimpleName();
	
	// Protocol types
	public static final short PROTOCOLTYPE_NFS   			= 1 << 0;
	/**
	 * Each protocol constant above and below is a distinct bit, so several can be combined in
	 * allowedProtocols; for example, NFS plus ISCSI is 1 | 4 = 5.
	 */
	public static final short PROTOCOLTYPE_CIFS  			= 1 << 1;
	public static final short PROTOCOLTYPE_ISCSI 			= 1 << 2;
	public static final short PROTOCOLTYPE_FCP	 			= 1 << 3;
	public static final short PROTOCOLTYPE_NDMP  			= 1 << 4;
	public static final short PROTOCOLTYPE_HTTP  			= 1 << 5;
	
	// Volume Types
	public static final short INFINITE_VOLUME    			= 0;
	public static final short FLEXVOL_VOLUME     			= 1;
	
	// Vserver Types
	public static final short TYPE_DATA						= 0;
	public static final short TYPE_ADMIN					= 1;
	public static final short TYPE_SYSTEM					= 2;
	public static final short TYPE_NODE						= 3;
	
	// Vserver Subtypes
	public static final short SUBTYPE_DEFAULT				= 0;
	public static final short SUBTYPE_DP_DESTINATION		= 1;
	public static final short SUBTYPE_SYNC_SOURCE			= 2;
	public static final short SUBTYPE_SYNC_DESTINATION		= 3;
	
	public static final String ATTR_NAME                  = "name";
	public static final String ATTR_CONSOLIDATEDSTATUS    = "consolidatedStatus";
	public static final String ATTR_TYPE                  = "type";
	public static final String ATTR_SUBTYPE               = "subtype";
	public static final String ATTR_ALLOWED_PROTOCOLS     = "allowedProtocols";
	public static final String ATTR_SNAPSHOT_POLICY       = "snapshotPolicy";
	public static final String ATTR_VOLUME_TYPE           = "volumeType";
	public static final String ATTR_IPSPACE               = "ipspace";

	// Member variables
	private String name = null;
	/**
	 * Each short field starts at -1 as its unset marker, the same default fromSerializableObject
	 * supplies when a key is missing.
	 */
	private short consolidatedStatus = -1;
	private short type = -1;
	private short subType = -1;
	/**
	 * As a short, -1 has every bit set, so a bit test on an unset value matches every protocol
	 * constant.
	 */
	private short allowedProtocols = -1;
	private String snapshotPolicy = null;
	private short volumeType = -1;
	private String ipspace = null;

	
	@Override
	protected SerializableObject toSerializableObject() 
	{
		SerializableObject obj = new SerializableObject();
		// The fixed constant is written here rather than the entityType field, so serialized
		// output always names this type.
		obj.putString("entityType", StorageVM.ATTR_ENTITYTYPE);
		obj.putString("id", id);
        obj.putString("datasourceId", datasourceId);
		obj.putShort(ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
		obj.putString(ATTR_NAME, name);
		obj.putShort(ATTR_TYPE, type);
		obj.putShort(ATTR_SUBTYPE, subType);
		obj.putShort(StorageVM.ATTR_ALLOWED_PROTOCOLS, allowedProtocols);
		obj.putString(StorageVM.ATTR_SNAPSHOT_POLICY, snapshotPolicy);
		obj.putShort(StorageVM.ATTR_VOLUME_TYPE, volumeType);
		obj.putString(StorageVM.ATTR_IPSPACE, ipspace);

		return obj;
	}
	
    public static StorageVM fromJSON(String json) throws IOException 
    {
    	// A parse failure surfaces as IOException to the caller; the parsed object then takes the
    	// same null and empty checks as any other input.
    	SerializableObject so = SerializableObject.parseJSON(json);
  
    	return fromSerializableObject(so);
    }
    
	public static StorageVM fromSerializableObject(SerializableObject so) {
		// Null or empty input gives null instead of an entity full of defaults, so callers must
		// check the result.
		if (so == null || so.isEmpty()) {
			return null;
		}		
		
		StorageVM entity = new StorageVM();

		// entityType is not read from the input but set from the constant; every other key that is
		// missing falls back to null for strings or -1 for shorts.
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.consolidatedStatus = so.getShort(ATTR_CONSOLIDATEDSTATUS, (short)-1);
		entity.name = so.getString(ATTR_NAME, null);
        entity.type = so.getShort(ATTR_TYPE, (short)-1);
        entity.subType = so.getShort(ATTR_SUBTYPE, (short)-1);
        entity.allowedProtocols = so.getShort(StorageVM.ATTR_ALLOWED_PROTOCOLS, (short)-1);
        entity.snapshotPolicy = so.getString(StorageVM.ATTR_SNAPSHOT_POLICY, null);
        entity.volumeType = so.getShort(StorageVM.ATTR_VOLUME_TYPE, (short)-1);
        entity.ipspace = so.getString(StorageVM.ATTR_IPSPACE, null);

        return entity;
	}
	
	@Override
	public String getEntityType() 
	{
		return ATTR_ENTITYTYPE;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public short getSubType() {
        return subType;
    }

    public void setSubType(short subType) {
        this.subType = subType;
    }

    public short getAllowedProtocols() {
        return allowedProtocols;
    }

    public void setAllowedProtocols(short allowedProtocols) {
        this.allowedProtocols = allowedProtocols;
    }

    public String getSnapshotPolicy() {
        return snapshotPolicy;
    }

    public void setSnapshotPolicy(String snapshotPolicy) {
        this.snapshotPolicy = snapshotPolicy;
    }

    public short getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(short volumeType) {
        this.volumeType = volumeType;
    }

    public String getIpspace() {
        return ipspace;
    }

    public void setIpspace(String ipspace) {
        this.ipspace = ipspace;
    }

	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}

	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}
	
	@Override
	public Hashtable<Object, Object> toHashtable()
    {
    	// A new table is built on each call, keyed by the same names as the serialized form, with
    	// short values autoboxed into the Object-typed table.
    	Hashtable<Object, Object> tableUpdates = new Hashtable<Object, Object>();
    	
    	// put all attributes into Hashtable
    	putInHashtable(tableUpdates, ATTR_NAME, getName());
        putInHashtable(tableUpdates, "id", getId());
        putInHashtable(tableUpdates, "datasourceId", getDatasourceId());
        putInHashtable(tableUpdates, ATTR_CONSOLIDATEDSTATUS, getConsolidatedStatus());
        putInHashtable(tableUpdates, ATTR_TYPE, getType());
        putInHashtable(tableUpdates, ATTR_SUBTYPE, getSubType());
        putInHashtable(tableUpdates, ATTR_VOLUME_TYPE, getVolumeType());
        putInHashtable(tableUpdates, ATTR_ALLOWED_PROTOCOLS, getAllowedProtocols());
        putInHashtable(tableUpdates, ATTR_SNAPSHOT_POLICY, getSnapshotPolicy());
        putInHashtable(tableUpdates, ATTR_IPSPACE, getIpspace());
    	
    	return tableUpdates;
    }
}
