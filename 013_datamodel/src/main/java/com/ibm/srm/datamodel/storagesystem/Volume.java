/*
 * Volume holds one storage volume's identity, capacity, format, protection and relationship
 * attributes, and moves them between three forms. Unset numbers use sentinels, mostly -1, and
 * unset codes use the UNKNOWN or NOT_AVAILABLE constants. toSerializableObject writes the fields
 * under the ATTR_ key strings, and fromSerializableObject, reached through fromJSON, reads them
 * back with fallbacks equal to the field initializers, so a missing key gives the same value as a
 * freshly built Volume. toHashtable flattens a smaller set into a Hashtable, adding or dropping
 * some attributes depending on the compression and thin-provisioning flags. Some fields, such as
 * isMirror, exportPolicy, systemName and privateVolumes, live only in memory and take part in
 * neither conversion.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Scanner;

/**
 * Builds on Entity, which supplies the id, datasourceId and entityType fields that both
 * conversions read and write, plus the putInHashtable helper that toHashtable relies on.
 */
public class Volume extends Entity {
	/**
	 * Status codes 0 to 19. consolidatedStatus holds one of these as a short and starts at
	 * STATUS_UNKNOWN, while operationalStatus keeps an int array of codes.
	 */
	public static final short STATUS_UNKNOWN = 0;
	public static final short STATUS_OTHER = 1;
	public static final short STATUS_OK = 2;
	public static final short STATUS_DEGRADED = 3;
	public static final short STATUS_STRESSED = 4;
	public static final short STATUS_PREDICTIVEFAILURE = 5;
	public static final short STATUS_ERROR = 6;
	public static final short STATUS_NONRECOVERABLEERROR = 7;
	public static final short STATUS_STARTING = 8;
	public static final short STATUS_STOPPING = 9;
	public static final short STATUS_STOPPED = 10;
	public static final short STATUS_INSERVICE = 11;
	public static final short STATUS_NOCONTACT = 12;
	public static final short STATUS_LOSTCOMMUNICATION = 13;
	public static final short STATUS_ABORTED = 14;
	public static final short STATUS_DORMANT = 15;
	public static final short STATUS_SUPPORTINGENTITYINERROR = 16;
	public static final short STATUS_COMPLETED = 17;
	public static final short STATUS_POWERMODE = 18;
	public static final short STATUS_RELOCATING = 19;
	
	/** 
	 * Specifies whether the data to be stored in blocks is in a Variable Block or a Fixed Block format. Values:
    Unknown (-1) Volume format unknown
    Fixed Block (FB) (1) Volume is in fixed block format. 
    Variable Block (VB) (-1) Volume is in variable block format. 
    CKD (8) Volume is in CKD format.
    Other (-1) Other
	 */
	public static final short FORMAT_FB = 1;
	public static final short FORMAT_CKD = 8;
	public static final short FORMAT_UNKNOWN  = -1;
	public static final short FORMAT_VB  = -1;
	public static final short FORMAT_OTHER = -1;
	
	/**
	 * Codes for nameFormat. A new or deserialized volume without the key gets NAMEFORMAT_UNKNOWN
	 * (-1).
	 */
	public static final short NAMEFORMAT_NAA = 0;
	public static final short NAMEFORMAT_T10 = 1;
	public static final short NAMEFORMAT_VML = 2;
	public static final short NAMEFORMAT_UNKNOWN = -1;
		
	/**
	 * Codes for thinProvisionType. They are kept even when isThinProvisioned is false, and
	 * toHashtable never includes this field.
	 */
	public static final short THINPROVISIONTYPE_ESE = 2;
	public static final short THINPROVISIONTYPE_TSE = 3;
	public static final short THINPROVISIONTYPE_UNKNOWN = -1;
	
	/**
	 * Codes for virtualDiskType. The field and the read fallback both default to
	 * VIRTUALDISKTYPE_UNKNOWN (-1).
	 */
	public static final short VIRTUALDISKTYPE_SEQUENTIAL = 0;
	public static final short VIRTUALDISKTYPE_STRIPED = 1;
	public static final short VIRTUALDISKTYPE_ROUTER = 2;
	public static final short VIRTUALDISKTYPE_IMAGE = 3;
	public static final short VIRTUALDISKTYPE_MANY = 4;
	public static final short VIRTUALDISKTYPE_UNKNOWN = -1;
			
	/**
	 * NOT_AVAILABLE (0) is the default for snapshotRelationship and stays distinct from
	 * NO_RELATIONSHIP (4), so a volume that was never evaluated can be told apart from one known
	 * to have no snapshots.
	 */
	public static final short SNAPSHOTRELATIONSHIP_NOT_AVAILABLE = 0;
	public static final short SNAPSHOTRELATIONSHIP_SOURCE = 1;
	public static final short SNAPSHOTRELATIONSHIP_TARGET = 2;
	public static final short SNAPSHOTRELATIONSHIP_SOURCE_AND_TARGET = 3;
	public static final short SNAPSHOTRELATIONSHIP_NO_RELATIONSHIP = 4;
	
	/**
	 * These codes serve both remoteCopyRelationship and copyRelationship. Both fields, and both
	 * read fallbacks, start at REMOTECOPYRELATIONSHIP_NOT_AVAILABLE.
	 */
	public static final short REMOTECOPYRELATIONSHIP_NOT_AVAILABLE = 0;
	public static final short REMOTECOPYRELATIONSHIP_SOURCE = 1;
	public static final short REMOTECOPYRELATIONSHIP_TARGET = 2;	
	public static final short REMOTECOPYRELATIONSHIP_SOURCE_AND_TARGET = 3;
	public static final short REMOTECOPYRELATIONSHIP_NO_RELATIONSHIP = 4;    
	
	// Compression constants
	public static final short COMPRESSIONRATE_UNKNOWN = 0;
    public static final short COMPRESSIONRATE_NONE = 1;
    public static final short COMPRESSIONRATE_HIGH = 2;
    public static final short COMPRESSIONRATE_MEDIUM = 3;
    public static final short COMPRESSIONRATE_LOW = 4;
    public static final short COMPRESSIONRATE_IMPLEMENTATIONDECIDES = 5;
    
    /**
     * Compression state codes start at 1 with no zero value. The field and the read fallback both
     * use COMPRESSIONSTATE_NONE.
     */
    public static final short COMPRESSIONSTATE_NONE = 1;
    public static final short COMPRESSIONSTATE_PENDING = 2;
    public static final short COMPRESSIONSTATE_INITIALIZING = 3;
    public static final short COMPRESSIONSTATE_INPROGRESS = 4;
    public static final short COMPRESSIONSTATE_COMPLETED = 5;
    
	
	/**
	 * Evaluates to "Volume". It is written under the "entityType" key, assigned to entityType on
	 * read, and returned by getEntityType.
	 */
	public static final String ATTR_ENTITYTYPE = Volume.class.getSimpleName();
	/**
	 * These strings are the JSON keys used by both toSerializableObject and
	 * fromSerializableObject, and several are also Hashtable keys. Renaming one stops previously
	 * written JSON from being read into that field, which then falls back to its default.
	 */
	public static final String ATTR_VOLUMEID = "volumeId";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_OPERATIONALSTATUS = "operationalStatus";
	public static final String ATTR_VPDPAGE83IDENTIFIER = "vpdPage83Identifier";
	
	public static final String ATTR_ALLOCATEDCAPACITY = "allocatedCapacity";
	public static final String ATTR_BLOCKSIZE = "blockSize";
	public static final String ATTR_FORMAT = "format";
	public static final String ATTR_ISAUTOEXPAND = "isAutoExpand";
	public static final String ATTR_ISCOMPRESSED = "isCompressed";
	public static final String ATTR_ISENCRYPTED = "isEncrypted";
	public static final String ATTR_ISFORMATTED = "isFormatted";
	public static final String ATTR_ISTHINPROVISIONED = "isThinProvisioned";
	
	public static final String ATTR_NAMEFORMAT = "nameFormat";
	public static final String ATTR_PHYSICALALLOCATIONPERCENT = "physicalAllocationPercent";
	public static final String ATTR_POOLNAME = "poolName";
	public static final String ATTR_USEDSPACE = "usedSpace";
	public static final String ATTR_COPYSYNCSTATUS = "copySyncStatus";
	public static final String ATTR_THINPROVISIONTYPE = "thinProvisionType";
    public static final String ATTR_VIRTUALDISKTYPE = "virtualDiskType";
    public static final String ATTR_DISKNAMES = "diskNames";
    
    public static final String ATTR_VOLUMENUMBER = "volumeNumber";	
    public static final String ATTR_CAPACITY = "capacity";
    public static final String ATTR_THINPROVISIONWARNINGLEVEL = "thinProvisionWarningLevel";
    
    public static final String ATTR_COMPRESSIONRATE = "compressionRate";
    public static final String ATTR_COMPRESSIONSTATE = "compressionState";
    
    public static final String ATTR_ISMETA = "isMeta";
    public static final String ATTR_ISPRIVATE = "isPrivate";
    public static final String ATTR_PARENTVOLUME = "parentVolume";
    public static final String ATTR_EXPORTPOLICY = "exportPolicy";
    public static final String ATTR_JUNCTIONPATH = "junctionPath";

    public static final String ATTR_CONSOLIDATEDSTATUS = "consolidatedStatus";
    public static final String ATTR_NODENAME = "nodeName";
    public static final String ATTR_SNAPSHOTRELATIONSHIP = "snapshotRelationship";
    public static final String ATTR_ISASSIGNED = "isAssigned";
    public static final String ATTR_ISPRIMARYINMIRRORRELATIONSHIP = "isPrimaryInMirrorRelationship";
    public static final String ATTR_VDISKMIRRORCOUNT = "vdiskMirrorCount";
    public static final String ATTR_COPYRELATIONSHIP = "copyRelationship";
    public static final String ATTR_REMOTECOPYRELATIONSHIP = "remoteCopyRelationship";
    
    public static final String ATTR_ALLOCATEDCAPACITYPERCENT = "allocatedCapacityPercent";
    public static final String ATTR_RAIDLEVEL = "raidLevel";
    public static final String ATTR_UNALLOCATABLECAPACITY = "unallocatableCapacity";
    public static final String ATTR_SHORTFALLPERCENT = "shortfallPercent";
    public static final String ATTR_UNCOMPRESSEDUSEDCAPACITY = "uncompressedUsedCapacity";
    public static final String ATTR_COMPRESSIONSAVINGPERCENT = "compressionSavingPercent";
    public static final String ATTR_USEDSPACEPERCENT = "usedSpacePercent";
    public static final String ATTR_STORAGEVIRTUALMACHINE = "storageVirtualMachine";
    
    /**
     * These two keys appear only in toHashtable. They are never written to or read from JSON.
     */
    public static final String ATTR_ELEMENTNAME = "elementName"; 
    public static final String ATTR_REALCAPACITY = "realCapacity";

	private String volumeId = null;
	private String name = null;
	/**
	 * Holds integer status codes, or null for none. An empty array is written as a null value and
	 * read back as null, so on a round trip an empty array becomes null.
	 */
	private int[] operationalStatus = null;
	private String vpdPage83Identifier = null; // WWN id
	/**
	 * -1 here and in the other capacity, size and percent fields means "not known". It is also the
	 * read fallback, so a missing key and an unset value look the same.
	 */
	private long allocatedCapacity = -1;
	private int blockSize = -1; // -1 if not able to determine
	private short format = FORMAT_OTHER;	
	private boolean isAutoExpand = false;
	private boolean isCompressed = false;
	private boolean isMeta = false;
    private boolean isPrivate = false;
	private boolean isEncrypted = false;
	private boolean isFormatted = false;
	private boolean isThinProvisioned = false;
	private short nameFormat = NAMEFORMAT_UNKNOWN;
	private double physicalAllocationPercent = -1;
	private String poolName = null;
	private String storageVirtualMachine = null;
	
	
	private long usedSpace = -1;
	/**
	 * Has no initializer, so it starts at 0. That matches the (short) 0 fallback used when
	 * reading.
	 */
	private short copySyncStatus;
	private short thinProvisionType = THINPROVISIONTYPE_UNKNOWN;
    private short virtualDiskType = VIRTUALDISKTYPE_UNKNOWN;
    /**
     * Serialized as an array. Like operationalStatus, an empty array comes back as null.
     */
    private String[] diskNames = null;
    private int volumeNumber = 0;
    private  long capacity = -1;
    private int thinProvisionWarningLevel = 0;
    
    private short compressionRate = COMPRESSIONRATE_NONE;
    private short compressionState = COMPRESSIONSTATE_NONE;
    
    //Private volumes for this volume
    private List<Volume> privateVolumes = null;
    //parent volume name
    private String parentVolumeName = null;
    /**
     * isMirror, and the isSnapshot, isClone, isAsyncReplica and isSyncReplica flags below, exist
     * only in memory. Neither conversion carries them.
     */
    private boolean isMirror = false;

    /**
     * exportPolicy and junctionPath are not written by toSerializableObject or toHashtable, so
     * they do not survive serialization.
     */
    private String exportPolicy;
    private String junctionPath;
	    
    private boolean isSnapshot = false;
    private boolean isClone = false;
   
    private boolean isAsyncReplica = false;
    private boolean isSyncReplica = false;

    /**
     * Reachable only through its getter and setter. It is not part of either conversion.
     */
    private String systemName = null;
    
    private short consolidatedStatus = STATUS_UNKNOWN;
    private String nodeName = null;
    private short snapshotRelationship = SNAPSHOTRELATIONSHIP_NOT_AVAILABLE; 
    private boolean isAssigned = false;
    private boolean isPrimaryInMirrorRelationship = false;
    /**
     * -1 means the mirror count is unknown. It is also the read fallback.
     */
    private int vdiskMirrorCount = -1;
    /**
     * Typed with the REMOTECOPYRELATIONSHIP constants, the same set that remoteCopyRelationship
     * uses.
     */
    private short copyRelationship = REMOTECOPYRELATIONSHIP_NOT_AVAILABLE;
    private short remoteCopyRelationship = REMOTECOPYRELATIONSHIP_NOT_AVAILABLE;

    private double allocatedCapacityPercent = -1D;
    private String raidLevel = null;
    private long unallocatableCapacity = -1;
    /**
     * Separate from unallocatableCapacity. Only its getter and setter touch it, so neither
     * conversion includes it.
     */
    private long unallocatedCapacity = -1;
    private double shortfallPercent = -1D;
    private long uncompressedUsedCapacity = -1;
    private double compressionSavingPercent = -1D;
    private double usedSpacePercent = -1;
    
	/**
	 * Writes the Entity keys first, then each persisted field under its ATTR_ key, turning the two
	 * arrays into SerializableArray values. Sentinel values such as -1 are written as they are
	 * rather than left out, so a reader sees the explicit sentinel.
	 */
	protected SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		
		// Stores the literal "entityType" key even though fromSerializableObject ignores it and
		// always sets the type itself.
		obj.putString( "entityType", ATTR_ENTITYTYPE);
		obj.putString( "id", id);
		obj.putString("datasourceId", datasourceId);
		obj.putString( ATTR_VOLUMEID, volumeId);
		obj.putString( ATTR_NAME, name);
		obj.putInt( ATTR_VOLUMENUMBER, volumeNumber); 
		
		// Only a non-null, non-empty array becomes a SerializableArray. For example, {2, 3} is
		// written as [2,3].
		if(operationalStatus != null && operationalStatus.length > 0) {
			SerializableArray osArray = new SerializableArray();
			for(int i = 0; i < operationalStatus.length; i ++) {
				osArray.addInt(operationalStatus[i]);
			}
			obj.putSerializableArray(ATTR_OPERATIONALSTATUS, osArray);
		} else {
			// A null or empty array is written as an explicit null under the same key, which the
			// reader treats as "no statuses".
			obj.putString(ATTR_OPERATIONALSTATUS, null);
		}		
		
		obj.putString(ATTR_VPDPAGE83IDENTIFIER, vpdPage83Identifier);
		obj.putInt(ATTR_BLOCKSIZE, blockSize);
		obj.putLong(ATTR_CAPACITY, capacity);
		obj.putLong(ATTR_ALLOCATEDCAPACITY, allocatedCapacity);
		obj.putLong(ATTR_USEDSPACE, usedSpace);
		obj.putShort(ATTR_FORMAT, format);
		obj.putBoolean(ATTR_ISAUTOEXPAND, isAutoExpand);
		obj.putBoolean(ATTR_ISCOMPRESSED, isCompressed);
		obj.putBoolean(ATTR_ISENCRYPTED, isEncrypted);
		obj.putBoolean(ATTR_ISFORMATTED, isFormatted);
		obj.putBoolean(ATTR_ISTHINPROVISIONED, isThinProvisioned);
		obj.putShort(ATTR_THINPROVISIONTYPE, thinProvisionType);
		obj.putInt(ATTR_THINPROVISIONWARNINGLEVEL, thinProvisionWarningLevel); 
		obj.putShort(ATTR_NAMEFORMAT, nameFormat);
		obj.putString(ATTR_POOLNAME, poolName);
		obj.putShort(ATTR_COPYSYNCSTATUS, copySyncStatus);

		obj.putShort(ATTR_COMPRESSIONRATE, compressionRate); 
		obj.putShort(ATTR_COMPRESSIONSTATE, compressionState); 
		obj.putShort(ATTR_VIRTUALDISKTYPE, virtualDiskType);
		obj.putBoolean(ATTR_ISMETA, isMeta); 
        obj.putBoolean(ATTR_ISPRIVATE, isPrivate); 
        obj.putString(ATTR_PARENTVOLUME, parentVolumeName);
		// Follows the same rule as operationalStatus: a null or empty array is written as a null
		// value instead of an empty array.
		if(diskNames != null && diskNames.length > 0) {
			SerializableArray diskNamesArray = new SerializableArray();
			for(int i = 0; i < diskNames.length; i++) {
				diskNamesArray.addString(diskNames[i]);
			}
			obj.putSerializableArray(ATTR_DISKNAMES, diskNamesArray);
		} else {
			obj.putString(ATTR_DISKNAMES, null);
		}
		
        obj.putShort(ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
        obj.putString(ATTR_NODENAME, nodeName);
        obj.putShort(ATTR_SNAPSHOTRELATIONSHIP, snapshotRelationship);
        obj.putBoolean(ATTR_ISASSIGNED, isAssigned); 
        obj.putBoolean(ATTR_ISPRIMARYINMIRRORRELATIONSHIP, isPrimaryInMirrorRelationship);
        obj.putInt(ATTR_VDISKMIRRORCOUNT, vdiskMirrorCount); 	
        obj.putShort(ATTR_COPYRELATIONSHIP, copyRelationship);
        obj.putShort(ATTR_REMOTECOPYRELATIONSHIP, remoteCopyRelationship);
		
        // Written whatever the value of isThinProvisioned, unlike toHashtable, which includes it
        // only for thin-provisioned volumes.
        obj.putLong(ATTR_UNALLOCATABLECAPACITY, unallocatableCapacity);
        obj.putDouble(ATTR_PHYSICALALLOCATIONPERCENT, physicalAllocationPercent);
        obj.putDouble(ATTR_ALLOCATEDCAPACITYPERCENT, allocatedCapacityPercent);
        obj.putDouble(ATTR_USEDSPACEPERCENT, usedSpacePercent);
        obj.putDouble(ATTR_SHORTFALLPERCENT, shortfallPercent);
        obj.putString(ATTR_RAIDLEVEL, raidLevel); 

        obj.putLong(ATTR_UNCOMPRESSEDUSEDCAPACITY, uncompressedUsedCapacity);
        obj.putDouble(ATTR_COMPRESSIONSAVINGPERCENT, compressionSavingPercent);
		
        obj.putString(ATTR_STORAGEVIRTUALMACHINE, storageVirtualMachine);

		return obj;
	}
	
	/**
	 * Parses the text with SerializableObject.parseJSON, which is where the IOException comes
	 * from, and hands the result to fromSerializableObject. It can therefore return null for an
	 * empty object.
	 */
	public static Volume fromJSON(String json) throws IOException {
       SerializableObject so = SerializableObject.parseJSON(json);
       return fromSerializableObject(so);
	}

	/**
	 * Builds a new Volume and fills each persisted field from its key. The fallback for each key
	 * equals that field's initializer, so missing keys leave construction defaults in place.
	 */
	protected static Volume fromSerializableObject(SerializableObject so) {
		// Returns null instead of an empty Volume when there is no input or the object has no
		// keys. Callers must check for null.
		if(so == null || so.isEmpty())
			return null;
		
		Volume entity = new Volume();
		// Set from the constant, not from the "entityType" key, so a mismatched type in the input
		// is not detected here.
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.name = so.getString(ATTR_NAME, null);
		entity.volumeNumber = so.getInt(ATTR_VOLUMENUMBER, 0);
		
		// Reuses arr for diskNames later. Each element is read with 0 as its fallback. An absent
		// or empty array leaves operationalStatus at null.
		SerializableArray arr = so.getSerializableArray(ATTR_OPERATIONALSTATUS);
		if(!(arr == null || arr.isEmpty())) {
			int len = arr.size();
			entity.operationalStatus = new int[len];
			for(int i=0; i < len; i++)
				entity.operationalStatus[i] = arr.getInt(i, 0);
		}
		entity.vpdPage83Identifier = so.getString(ATTR_VPDPAGE83IDENTIFIER, null);
		// Fallbacks from here on copy the field initializers. For example, a missing blockSize
		// gives -1 and a missing format gives FORMAT_OTHER (-1).
		entity.blockSize = so.getInt(ATTR_BLOCKSIZE, -1);
		entity.capacity = so.getLong(ATTR_CAPACITY, -1);
		entity.allocatedCapacity = so.getLong(ATTR_ALLOCATEDCAPACITY, -1);
		entity.usedSpace = so.getLong(ATTR_USEDSPACE, -1);
		entity.format = so.getShort(ATTR_FORMAT, Volume.FORMAT_OTHER);
		entity.isAutoExpand = so.getBoolean(ATTR_ISAUTOEXPAND, false);
		entity.isCompressed = so.getBoolean(ATTR_ISCOMPRESSED, false);
		entity.isEncrypted = so.getBoolean(ATTR_ISENCRYPTED, false);
		entity.isFormatted = so.getBoolean(ATTR_ISFORMATTED, false);
		entity.isThinProvisioned = so.getBoolean(ATTR_ISTHINPROVISIONED, false);
		entity.thinProvisionType = so.getShort(ATTR_THINPROVISIONTYPE, Volume.THINPROVISIONTYPE_UNKNOWN);
		entity.thinProvisionWarningLevel = so.getInt(ATTR_THINPROVISIONWARNINGLEVEL, 0);
		entity.nameFormat = so.getShort(ATTR_NAMEFORMAT, NAMEFORMAT_UNKNOWN);
		entity.poolName = so.getString(ATTR_POOLNAME, null);
		// The fallback 0 equals the implicit initial value of copySyncStatus.
		entity.copySyncStatus = so.getShort(ATTR_COPYSYNCSTATUS, (short) 0);

		entity.compressionRate = so.getShort(ATTR_COMPRESSIONRATE, COMPRESSIONRATE_NONE);
		entity.compressionState = so.getShort(ATTR_COMPRESSIONSTATE, COMPRESSIONSTATE_NONE);
		entity.virtualDiskType = so.getShort(ATTR_VIRTUALDISKTYPE, Volume.VIRTUALDISKTYPE_UNKNOWN);
		entity.isMeta = so.getBoolean(ATTR_ISMETA, false);
		entity.isPrivate = so.getBoolean(ATTR_ISPRIVATE, false);
        entity.volumeId = so.getString(ATTR_VOLUMEID, null);
        entity.parentVolumeName = so.getString(ATTR_PARENTVOLUME, null);
				
		// Each element is read with a null fallback. An absent or empty array leaves diskNames
		// null.
		arr = so.getSerializableArray(ATTR_DISKNAMES);
		if(!(arr == null || arr.isEmpty())) {
			int len = arr.size();
			entity.diskNames = new String[len];
			for(int i=0; i < len; i++) {
				entity.diskNames[i] = arr.getString(i, null);
			}
		}

		entity.consolidatedStatus = so.getShort(ATTR_CONSOLIDATEDSTATUS, STATUS_UNKNOWN);
        entity.nodeName = so.getString(ATTR_NODENAME, null);
        entity.snapshotRelationship = so.getShort(ATTR_SNAPSHOTRELATIONSHIP, SNAPSHOTRELATIONSHIP_NOT_AVAILABLE);
        entity.isAssigned = so.getBoolean(ATTR_ISASSIGNED, false);
        entity.isPrimaryInMirrorRelationship = so.getBoolean(ATTR_ISPRIMARYINMIRRORRELATIONSHIP, false);
        entity.vdiskMirrorCount = so.getInt(ATTR_VDISKMIRRORCOUNT, -1);
        // copyRelationship shares the REMOTECOPYRELATIONSHIP_NOT_AVAILABLE fallback with
        // remoteCopyRelationship.
        entity.copyRelationship = so.getShort(ATTR_COPYRELATIONSHIP, REMOTECOPYRELATIONSHIP_NOT_AVAILABLE); 
        entity.remoteCopyRelationship = so.getShort(ATTR_REMOTECOPYRELATIONSHIP, REMOTECOPYRELATIONSHIP_NOT_AVAILABLE);

        entity.physicalAllocationPercent = so.getDouble(ATTR_PHYSICALALLOCATIONPERCENT, -1);
        entity.allocatedCapacityPercent = so.getDouble(ATTR_ALLOCATEDCAPACITYPERCENT, -1);       
        entity.raidLevel = so.getString(ATTR_RAIDLEVEL, null);
        entity.unallocatableCapacity = so.getLong(ATTR_UNALLOCATABLECAPACITY, -1L); 
        entity.shortfallPercent = so.getDouble(ATTR_SHORTFALLPERCENT, -1);
        
        entity.uncompressedUsedCapacity = so.getLong(ATTR_UNCOMPRESSEDUSEDCAPACITY, -1L); 
        entity.compressionSavingPercent = so.getDouble(ATTR_COMPRESSIONSAVINGPERCENT, -1);
        
        entity.usedSpacePercent = so.getDouble(ATTR_USEDSPACEPERCENT, -1D);
              
        entity.storageVirtualMachine = so.getString(ATTR_STORAGEVIRTUALMACHINE, null);
        return entity;
	}
	
	
	public String getVolumeId() {
		return volumeId;
	}
	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
 
	/**
	 * Returns the stored array itself, so changing its elements changes this volume.
	 */
	public int[] getOperationalStatus() {
		return operationalStatus;
	}
	/**
	 * Stores the caller's array reference as given. Later changes the caller makes to that array
	 * show up in this volume.
	 */
	public void setOperationalStatus(int[] operationalStatus) {
		this.operationalStatus = operationalStatus;
	}
	public String getVpdPage83Identifier() {
		return vpdPage83Identifier;
	}
	public void setVpdPage83Identifier(String vpdPage83Identifier) {
		this.vpdPage83Identifier = vpdPage83Identifier;
	}
	public long getAllocatedCapacity() {
		return allocatedCapacity;
	}
	public void setAllocatedCapacity(long allocatedCapacity) {
		this.allocatedCapacity = allocatedCapacity;
	}
    /**
	 * @return the blockSize
	 */
	public int getBlockSize() {
		return blockSize;
	}
	/**
	 * @param blockSize the blockSize to set
	 */
	public void setBlockSize(int blockSize) {
		this.blockSize = blockSize;
	}
	/**
	 * @return the format
	 */
	public short getFormat() {
		return format;
	}
	/**
	 * @param format the format to set
	 */
	public void setFormat(short format) {
		this.format = format;
	}
	/**
	 * @return the isAutoExpand
	 */
	public boolean isAutoExpand() {
		return isAutoExpand;
	}
	/**
	 * @param isAutoExpand the isAutoExpand to set
	 */
	public void setAutoExpand(boolean isAutoExpand) {
		this.isAutoExpand = isAutoExpand;
	}
	/**
	 * @return the isCompressed
	 */
	public boolean isCompressed() {
		return isCompressed;
	}
	/**
	 * @param isCompressed the isCompressed to set
	 */
	public void setCompressed(boolean isCompressed) {
		this.isCompressed = isCompressed;
	}
	/**
	 * @return the isEncrypted
	 */
	public boolean isEncrypted() {
		return isEncrypted;
	}
	/**
	 * @param isEncrypted the isEncrypted to set
	 */
	public void setEncrypted(boolean isEncrypted) {
		this.isEncrypted = isEncrypted;
	}
	/**
	 * @return the isFormatted
	 */
	public boolean isFormatted() {
		return isFormatted;
	}
	/**
	 * @param isFormatted the isFormatted to set
	 */
	public void setFormatted(boolean isFormatted) {
		this.isFormatted = isFormatted;
	}
	/**
	 * @return the isThinProvisioned
	 */
	public boolean isThinProvisioned() {
		return isThinProvisioned;
	}
	/**
	 * @param isThinProvisioned the isThinProvisioned to set
	 */
	public void setThinProvisioned(boolean isThinProvisioned) {
		this.isThinProvisioned = isThinProvisioned;
	}
	/**
	 * @return the nameFormat
	 */
	public short getNameFormat() {
		return nameFormat;
	}
	/**
	 * @param nameFormat the nameFormat to set
	 */
	public void setNameFormat(short nameFormat) {
		this.nameFormat = nameFormat;
	}
    /**
	 * @return the physicalAllocationPercent
	 */
	public double getPhysicalAllocationPercent() {
		return physicalAllocationPercent;
	}
	/**
	 * @param physicalAllocationPercent the physical AllocationPercent to set
	 */
	public void setPhysicalAllocationPercent(double physicalAllocationPercent) {
		this.physicalAllocationPercent = physicalAllocationPercent;
	}
    /**
	 * @return the pool Name
	 */
	public String getPoolName() {
		return poolName;
	}
	/**
	 * @param name the Pool Name to set
	 */
	public void setPoolName(String name) {
		this.poolName = name;
	}	
    /**
	 * @return the Used Space
	 */
	public long getUsedSpace() {
		return usedSpace;
	}
	/**
	 * @param s the Used Space to set
	 */
	public void setUsedSpace(long s) {
		this.usedSpace = s;
	}	
    /**
	 * @return the Copy Sync Status
	 */
	public short getCopySyncStatus() {
		return copySyncStatus;
	}
	/**
	 * @param status the Sync Status to set
	 */
	public void setCopySyncStatus(short status) {
		this.copySyncStatus = status;
	}	 
	 /**
		 * @return the thinProvisionType
		 */
	public short getThinProvisionType() {
		return thinProvisionType;
	}
	/**
	 * @param thinProvisionType the thinProvisionType to set
	 */
	public void setThinProvisionType(short thinProvisionType) {
		this.thinProvisionType = thinProvisionType;
	}	
    /**
	 * @return the virtualDiskType
	 */
	public short getVirtualDiskType() {
		return virtualDiskType;
	}
	/**
	 * @param virtualDiskType the virtualDiskType to set
	 */
	public void setVirtualDiskType(short virtualDiskType) {
		this.virtualDiskType = virtualDiskType;
	}	
	
	/**
	 * @return the volumeNumber
	 */
	public int getVolumeNumber() {
		return volumeNumber;
	}
	/**
	 * @param volumeNumber the volumeNumber to set
	 */
	public void setVolumeNumber(int volumeNumber) {
		this.volumeNumber = volumeNumber;
	}	
	
	/**
	 * @return the capacity
	 */
	public long getCapacity() {
		return capacity;
	}
	/**
	 * @param capacity the capacity to set
	 */
	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}	
	
	/**
	 * @return the thinProvisionWarningLevel
	 */
	public int getThinProvisionWarningLevel() {
		return thinProvisionWarningLevel;
	}
	/**
	 * @param thinProvisionWarningLevel the thinProvisionWarningLevel to set
	 */
	public void setThinProvisionWarningLevel(int thinProvisionWarningLevel) {
		this.thinProvisionWarningLevel = thinProvisionWarningLevel;
	}	
	
	public short getCompressionRate() {
		return compressionRate;
	}

	public void setCompressionRate(short compressionRate) {
		this.compressionRate = compressionRate;
	}
	
	public short getCompressionState() {
		return compressionState;
	}

	public void setCompressionState(short compressionState) {
		this.compressionState = compressionState;
	}

	/**
	 * @return the consolidatedStatus
	 */
	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}

	/**
	 * @return the diskNames
	 */
	public String[] getDiskNames() {
		// Returns the stored array, not a copy.
		return diskNames;
	}
	/**
	 * @param diskNames the diskNames to set
	 */
	public void setDiskNames(String[] diskNames) {
		// Keeps the passed reference. An empty array is serialized as null.
		this.diskNames = diskNames;
	}	

    public void setConsolidatedStatus(short status) {
        this.consolidatedStatus = status;
    }
    
    /**
     * @return the nodeName
     */
    public String getNodeName() {
        return nodeName;
    }
    /**
     * @param nodeName the nodeName to set
     */
    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * @return the status of snapshotRelationship
     */
    public short getSnapshotRelationship() {
        return snapshotRelationship;
    }
    /**
     * @param status the snapshotRelationship to set
     */
    public void setSnapshotRelationship(short status) {
        this.snapshotRelationship = status;
    }
    
    /**
     * @return the status of isAssigned
     */
    public boolean isAssigned() {
        return isAssigned;
    }
    /**
     * @param status the isAssigned to set
     */
    public void setAssigned(boolean status) {
        this.isAssigned = status;
    }

    /**
     * @return the status of isPrimaryInMirrorRelationship
     */
    public boolean isPrimaryInMirrorRelationship() {
        return isPrimaryInMirrorRelationship;
    }
    /**
     * @param status the isPrimaryInMirrorRelationship to set
     */
    public void setPrimaryInMirrorRelationship(boolean status) {
        this.isPrimaryInMirrorRelationship = status;
    }

    /**
     * @return the value of vdiskMirrorCount
     */
    public int getVdiskMirrorCount() {
        return vdiskMirrorCount;
    }
    /**
     * @param value the vdiskMirrorCount to set
     */
    public void setVdiskMirrorCount(int value) {
        this.vdiskMirrorCount = value;
    }

    /**
     * @return the status of copyRelationship
     */
    public short getCopyRelationship() {
        return copyRelationship;
    }
    /**
     * @param status the copyRelationship to set
     */
    public void setCopyRelationship(short status) {
        this.copyRelationship = status;
    }
    
    /**
     * @return the status of remoteCopyRelationship
     */
    public short getRemoteCopyRelationship() {
        return remoteCopyRelationship;
    }
    /**
     * @param status the remoteCopyRelationship to set
     */
    public void setRemoteCopyRelationship(short status) {
        this.remoteCopyRelationship = status;
    }

    /**
     * @return the allocatedCapacityPercent
     */
    public double getAllocatedCapacityPercent() {
        return allocatedCapacityPercent;
    }
    /**
     * @param value the allocatedCapacityPercent to set
     */
    public void setAllocatedCapacityPercent(double value) {
        this.allocatedCapacityPercent = value;
    }
    
    /**
     * @return the raidLevel
     */
    public String getRaidLevel() {
        return raidLevel;
    }
    /**
     * @param value the raidLevel to set
     */
    public void setRaidLevel(String value) {
        this.raidLevel = value;
    }

    /**
     * @return the unallocatedCapacity
     */
    public long getUnallocatedCapacity() {
        // Not linked to unallocatableCapacity. The two values are set and read separately.
        return unallocatedCapacity;
    }
    /**
     * @param value the unallocatedCapacity to set
     */
    public void setUnallocatedCapacity(long value) {
    	this.unallocatedCapacity = value;
    }
    
    /**
     * @return the unallocatableCapacity
     */
    public long getUnallocatableCapacity() {
        return unallocatableCapacity;
    }
    /**
     * @param value the unallocatableCapacity to set
     */
    public void setUnallocatableCapacity(long value) {
    	this.unallocatableCapacity = value;
    }
    
    /**
     * @return the shortfallPercent
     */
    public double getShortfallPercent() {
        return shortfallPercent;
    }
    /**
     * @param value the shortfallPercent to set
     */
    public void setShortfallPercent(double value) {
    	this.shortfallPercent = value;
    }
    
    /**
     * @return the uncompressedUsedCapacity
     */
    public long getUncompressedUsedCapacity() {
        return uncompressedUsedCapacity;
    }
    /**
     * @param value the uncompressedUsedCapacity to set
     */
    public void setUncompressedUsedCapacity(long value) {
    	this.uncompressedUsedCapacity = value;
    }
    
    /**
     * @return the compressionSavingPercent
     */
    public double getCompressionSavingPercent() {
        return compressionSavingPercent;
    }
    /**
     * @param value the compressionSavingPercent to set
     */
    public void setCompressionSavingPercent(double value) {
    	this.compressionSavingPercent = value;
    }
    
    /**
     * @return the usedSpacePercent
     */
    public double getUsedSpacePercent() {
        return usedSpacePercent;
    }
    /**
     * @param value the usedSpacePercent to set
     */
    public void setUsedSpacePercent(double value) {
    	this.usedSpacePercent = value;
    }
	
    /**
     * @return the isMirror
     */
    public boolean isMirror() {
        return isMirror;
    }
    /**
     * @param isMirror the isMirror to set
     */
    public void setMirror(boolean isMirror) {
        this.isMirror = isMirror;
    }
    
    /**
     * @return the isAsyncReplica
     */
    public boolean isAsyncReplica() {
        return isAsyncReplica;
    }
    /**
     * @param isAsyncReplica the isAsyncReplica to set
     */
    public void setAsyncReplica(boolean isAsyncReplica) {
        this.isAsyncReplica = isAsyncReplica;
    }
    /**
     * @return the isSyncReplica
     */
    public boolean isSyncReplica() {
        return isSyncReplica;
    }
    /**
     * @param isSyncReplica the isSyncReplica to set
     */
    public void setSyncReplica(boolean isSyncReplica) {
        this.isSyncReplica = isSyncReplica;
    }
   
    /**
     * @return the isSnapshot
     */
    public boolean isSnapshot() {
        return isSnapshot;
    }
    /**
     * @param isSnapshot the isSnapshot to set
     */
    public void setSnapshot(boolean isSnapshot) {
        this.isSnapshot = isSnapshot;
    }
    /**
     * @return the isClone
     */
    public boolean isClone() {
        return isClone;
    }
    /**
     * @param isClone the isClone to set
     */
    public void setClone(boolean isClone) {
        this.isClone = isClone;
    }
   
  public String getSystemName() {
        return systemName;
    }
    /**
     * @param systemName the systemName to set
     */
    public void setSystemName(String systemName) {
       this.systemName = systemName;
    }
    
    /**
     * @return the isMeta
     */
	public boolean isMeta() {
        return isMeta;
    }
    /**
     * @param isMeta the isMeta to set
     */
	public void setMeta(boolean isMeta) {
       this.isMeta = isMeta;
    }
	
	/**
     * @return the Private Volumes List
     */
	public List<Volume> getPrivateVolumes() {
        // May be null. This is the list reference passed to setPrivateVolumes.
        return privateVolumes;
    }
    /**
     * @param privateVolumes the private volumes list
     */
	public void setPrivateVolumes(List<Volume> privateVolumes) {
	  this.privateVolumes = privateVolumes;
	}
	
	/**
     * @return the isPrivate
     */
	public boolean isPrivate() {
        return isPrivate;
    }
    /**
     * @param isPrivate the isPrivate
     */
	public void setPrivate(boolean isPrivate) {
       this.isPrivate = isPrivate;
    }
	
	/**
     * @return the parent volume name
     */
	public String getParentVolume() {
        // Returns parentVolumeName, the value set by setParentVolumeName and serialized under
        // "parentVolume".
        return parentVolumeName;
    }
    /**
     * @param parentVolume the parent volume name
     */
	public void setParentVolumeName(String parentVolume) {
	  this.parentVolumeName = parentVolume;
	}
	
	
	public String getExportPolicy() {
		return exportPolicy;
	}
	
	public void setExportPolicy(String exportPolicy) {
		this.exportPolicy = exportPolicy;
	}
	
	public String getJunctionPath() {
		return junctionPath;
	}
	
	public void setJunctionPath(String junctionPath) {
		this.junctionPath = junctionPath;
	}

	/**
	 * @return the storageVirtualMachine
	 */
	public String getStorageVirtualMachine() {
		return storageVirtualMachine;
	}

	/**
	 * @param storageVirtualMachine the storageVirtualMachine to set
	 */
	public void setStorageVirtualMachine(String storageVirtualMachine) {
		this.storageVirtualMachine = storageVirtualMachine;
	}
	
	// Utility  methods
	@Override
	public String getEntityType() {
		// Always returns "Volume", the same value fromSerializableObject assigns to entityType.
		return ATTR_ENTITYTYPE;
	}
	
	// First number in the RAID level string, or "-1" if there is none
	private Object getRedundancyCode(String raidLevelString){
		Scanner redundancyScan = null;
		try{
			// A null string returns the String "-1" before any Scanner is created. The finally
			// block then sees a null scanner and skips close.
			if(raidLevelString == null)
				return "-1";
			// With non-digit runs as the delimiter, the tokens are the digit runs. For "RAID 5+1"
			// they are "5" and then "1", and only the first is used.
			redundancyScan = new Scanner(raidLevelString).useDelimiter("\\D+");
			// hasNextInt is false when the first digit run does not fit in an int, so too large a
			// number also ends in "-1".
			if (redundancyScan.hasNextInt()) {
				return redundancyScan.nextInt();
			}
		}finally{
			// Runs on both returns and on the fall-through, so the Scanner is closed on every path
			// once it exists.
			if(redundancyScan != null)
				redundancyScan.close();
		}
		return "-1";
	}

	/**
	 * Converts this Volume object in to a hash table.
	 * @return the attribute table of this volume
	 */
	public Hashtable<Object,Object> toHashtable(){
		// Builds a flat attribute table from getters, with every value going through
		// putInHashtable. Compression and thin-provisioning details are added only when their
		// flags are set.
		Hashtable<Object,Object> tableUpdates = new Hashtable<Object,Object>();
		// When name is null, the name entry falls back to the Entity id, while elementName below
		// gets the raw name, possibly null.
		String name = getName() != null ? getName() : getId();
		putInHashtable(tableUpdates,ATTR_NAME,name);
		putInHashtable(tableUpdates,ATTR_ELEMENTNAME,getName());
		putInHashtable(tableUpdates,ATTR_VPDPAGE83IDENTIFIER,getVpdPage83Identifier());
		putInHashtable(tableUpdates,ATTR_COPYRELATIONSHIP,getCopyRelationship());
		putInHashtable(tableUpdates,ATTR_REMOTECOPYRELATIONSHIP,getRemoteCopyRelationship());
		putInHashtable(tableUpdates,ATTR_ISASSIGNED,isAssigned());
		putInHashtable(tableUpdates,ATTR_CAPACITY,getCapacity());
		putInHashtable(tableUpdates,ATTR_ALLOCATEDCAPACITY,getAllocatedCapacity());
		putInHashtable(tableUpdates,ATTR_BLOCKSIZE,getBlockSize());
		putInHashtable(tableUpdates,ATTR_ISENCRYPTED,isEncrypted());
		putInHashtable(tableUpdates,ATTR_USEDSPACE,getUsedSpace());
		putInHashtable(tableUpdates, ATTR_FORMAT, getFormat());
		// realCapacity holds the same value as allocatedCapacity, not capacity.
		putInHashtable(tableUpdates, ATTR_REALCAPACITY, getAllocatedCapacity());
		putInHashtable(tableUpdates, ATTR_NODENAME, getNodeName());
		// datasourceId and id use literal keys, as toSerializableObject does, because there are no
		// ATTR_ constants for them.
		putInHashtable(tableUpdates, "datasourceId", getDatasourceId());
		putInHashtable(tableUpdates, "id", getId());
		putInHashtable(tableUpdates, ATTR_VOLUMEID, getVolumeId());
		putInHashtable(tableUpdates, ATTR_ISMETA, isMeta());
        putInHashtable(tableUpdates, ATTR_ISPRIVATE, isPrivate());
        putInHashtable(tableUpdates, ATTR_CONSOLIDATEDSTATUS, getConsolidatedStatus());
        putInHashtable(tableUpdates, ATTR_STORAGEVIRTUALMACHINE, getStorageVirtualMachine());
        // Stores the first number of the RAID level string, not the string itself. For example,
        // "RAID6" is stored as 6, and a null raidLevel as "-1".
        putInHashtable(tableUpdates, ATTR_RAIDLEVEL, getRedundancyCode(getRaidLevel()));

		boolean isCompressed = isCompressed();
		putInHashtable(tableUpdates, ATTR_ISCOMPRESSED, isCompressed);
		// compressionRate and uncompressedUsedCapacity are included only for compressed volumes.
		// Otherwise those keys are absent rather than holding defaults.
		if (isCompressed) {
			putInHashtable(tableUpdates,ATTR_COMPRESSIONRATE,getCompressionRate());
			putInHashtable(tableUpdates,ATTR_UNCOMPRESSEDUSEDCAPACITY,getUncompressedUsedCapacity());
		}

		boolean isThin = isThinProvisioned();
		putInHashtable(tableUpdates, ATTR_ISTHINPROVISIONED, isThin);
		// unallocatableCapacity is included only for thin-provisioned volumes, even though the
		// JSON form always carries it.
		if (isThin) {
			putInHashtable(tableUpdates,ATTR_UNALLOCATABLECAPACITY,getUnallocatableCapacity());
		}

		return tableUpdates;
	}
}
