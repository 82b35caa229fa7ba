/*
 * Models one NAS filesystem as an Entity: its capacity and inode figures, names of related
 * filesets, nodes, pools and snapshots, remote mount details and counts, each starting at -1 or
 * null until set. toSerializableObject writes these fields under fixed keys, and fromJSON /
 * fromSerializableObject read the same keys back with the same defaults, so the two methods must
 * stay in key-for-key agreement. The nested FSType enum turns a FS_ filesystem code into the short
 * database code kept in filesystemType. toHashtable produces a smaller set of attributes keyed by
 * the ATTR_ constants. status and numShares are held only in memory: neither serializer nor
 * toHashtable carries them.
 */
package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableArray;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.io.Serializable;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Relies on Entity for id, datasourceId, entityType and putInHashtable. Numeric fields use -1 and
 * arrays or strings use null to mean "not set", and these sentinels are written and read back
 * unchanged.
 */
public class NasFilesystem extends Entity{
	/**
	 * Resolves to the simple class name, "NasFilesystem". It is written as "entityType" in
	 * serialized output and returned by getEntityType, so renaming the class changes the stored
	 * value.
	 */
	public static final String ATTR_ENTITYTYPE = NasFilesystem.class.getSimpleName();

	public static final short  QUOTA_TYPE_NONE = -1;
	public static final short  QUOTA_TYPE_GROUP = 0;
	public static final short  QUOTA_TYPE_USER = 1;
	public static final short  QUOTA_TYPE_FILESET =2 ;
	
	/**
	 * Key names used by toHashtable. toSerializableObject and fromSerializableObject spell the
	 * same strings as literals, so changing a value here does not change the JSON keys.
	 */
	public static final String ATTR_FREECAPACITYPERCENT = "freeCapacityPercent";
	public static final String ATTR_FREEINODESPERCENT = "freeInodesPercent";
	public static final String ATTR_USEDCAPACITYPERCENT = "usedCapacityPercent";
	public static final String ATTR_USEDINODESPERCENT = "usedInodesPercent";	
	public static final String ATTR_CAPACITY = "capacity";
	public static final String ATTR_FILESETNAMES = "filesetNames";
	public static final String ATTR_FREECAPACITY = "freeCapacity";
	public static final String ATTR_CLUSTERNAME = "clusterName";
	public static final String ATTR_MAXNUMFILES = "maxNumFiles";
	public static final String ATTR_MOUNTPOINT = "mountPoint";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_NODENAMES = "nodeNames";
	public static final String ATTR_NSDNAMES = "nsdNames";
	public static final String ATTR_POOLNAMES = "poolNames";
	public static final String ATTR_REMOTEFILESYSTEMNAME = "remoteFilesystemName";
	public static final String ATTR_REMOTEHOSTNAME = "remoteHostName";
	public static final String ATTR_REMOTEFILESYSTEMMOUNT = "remoteFilesystemMount";
	public static final String ATTR_REMOTESUBSYSTEMNAME = "remoteSubsystemName";
	public static final String ATTR_SNAPSHOTNAMES = "snapshotNames";
	public static final String ATTR_SNAPSHOTCAPACITY = "snapshotCapacity";
	public static final String ATTR_USEDINODES = "usedInodes"; //The number of inodes that are in use by this filesystem. 	Units: Inodes
	public static final String ATTR_USEDCAPACITY = "usedCapacity";
	public static final String ATTR_FSTYPE = "filesystemType";
	public static final String ATTR_NUMNODES = "numNodes" ;
	public static final String ATTR_NUMNSDS = "numNsds";
	public static final String ATTR_NUMFILESETS = "numFilesets";
   public static final String ATTR_NUMFREEINODES = "numFreeInodes";
   public static final String ATTR_NUMPOOLS = "numPools";
   public static final String ATTR_NUMSNAPSHOTS = "numSnapshots";
   public static final String ATTR_NUMUSERQUOTA = "numUserQuota";
   public static final String ATTR_USECOUNT = "useCount";
	
	/**
	 * Codes passed as the first argument of each FSType constant and used as lookup keys by
	 * getDBTypeForSMISType. No constant uses the value 1.
	 */
	public static final short FS_UNKNOWN = 0;
	public static final short FS_UFS = 2;
	public static final short FS_HFS = 3;
	public static final short FS_FAT = 4;
	public static final short FS_FAT16 = 5;
	public static final short FS_FAT32 = 6;
	public static final short FS_NTFS4 = 7;
	public static final short FS_NTFS5 = 8;
	public static final short FS_XFS = 9;
	public static final short FS_AFS = 10;
	public static final short FS_EXT2 = 11;
	public static final short FS_EXT3 = 12;
	public static final short FS_REISERFS = 13;
	public static final short FS_WAFL = 14;
	public static final short FS_SPINFS = 15;
	public static final short FS_EMC_CMFS = 16;
	public static final short FS_EMC_CVFS = 17;
	public static final short FS_EMC_MGFS = 18;
	public static final short FS_EMC_NMFS = 19;
	public static final short FS_EMC_SVFS = 20;
	public static final short FS_EMC_UXFS = 21;
	public static final short FS_EMC_DHSM = 22;
	public static final short FS_EMC_RAWFS = 23;
	public static final short FS_EMC_IPFS = 24;
	public static final short FS_EMC_SFS = 25;
	public static final short FS_VXFS = 26;
	public static final short FS_CIFS = 27;
	public static final short FS_UNITY = 28;
	
	/**
	 * Pairs each FS_ code with the short database code stored in filesystemType. The database
	 * codes are not contiguous (EXT3 is 5, VXFS is 8, UFS 9, WAFL 15), so neither the enum order
	 * nor ordinal() can stand in for them.
	 */
	public enum FSType implements Serializable
	{	
		UNKNOWN				( FS_UNKNOWN, (short) -1),
		FAT					( FS_FAT, (short) 0),
		FAT32				( FS_FAT32, (short) 1),
		NTFS4				( FS_NTFS4, (short) 2),
		NTFS5				( FS_NTFS5, ( short) 3),		
		EXT2				( FS_EXT2, (short) 4),
		EXT3				( FS_EXT3 , (short) 5),
		VXFS				( FS_VXFS, (short) 8),	
		UFS					( FS_UFS , (short) 9),			
		WAFL				( FS_WAFL, (short) 15),	
		REISERFS			( FS_REISERFS, (short) 20),
		HFS					( FS_HFS, (short) 25),
		FAT16				( FS_FAT16, (short) 26),
		XFS					( FS_XFS, (short) 27),
		AFS					( FS_AFS, (short) 28),
		SPINFS				( FS_SPINFS, (short) 29),
		EMC_CMFS			( FS_EMC_CMFS, (short) 30),
		EMC_CVFS			( FS_EMC_CVFS, (short) 31),
		EMC_MGFS			( FS_EMC_MGFS, (short) 32),
		EMC_NMFS			( FS_EMC_NMFS, (short) 33),
		EMC_SVFS			( FS_EMC_SVFS, (short) 34),
		EMC_UXFS			( FS_EMC_UXFS, (short) 35),
		EMC_DHSM			( FS_EMC_DHSM, (short) 36),
		EMC_RAWFS			( FS_EMC_RAWFS, (short) 37),
		EMC_IPFS			( FS_EMC_IPFS, (short) 38),
		EMC_SFS				( FS_EMC_SFS, (short) 39),
		CIFS				( FS_CIFS, (short) 40),
		UNITY				( FS_UNITY, (short) 41);
		
		private final short smisType;
	    private final short dbType;
	    /**
	     * Keyed by the FS_ code. It must be declared above the static block, because static
	     * initializers run in source order and the block would otherwise find the map still null.
	     */
	    private static final Map<Short, FSType> lookup = new HashMap<Short, NasFilesystem.FSType>();

	    static
	    {
	        // Every constant has a distinct FS_ code, so no put replaces an earlier entry and all
	        // 28 FS_ constants can be found.
	        for (FSType o : EnumSet.allOf(FSType.class))
	        {
	            lookup.put(o.getSMISType(), o);
	        }
	    }

	    FSType(short smisType, short dbType)
	    {
	        this.smisType = smisType;
	        this.dbType = dbType;
	    }

	    
	    short getDBType(){
	    	return this.dbType;
	    }
	    
	    short getSMISType() {
	        return smisType;
	    }

	    
	    /**
	     * Looks up the FS_ code and returns its database code, or UNKNOWN's -1 when the code has
	     * no entry. For example, FS_VXFS (26) gives 8, and 1 gives -1. The short argument
	     * autoboxes to Short, matching the map's key type; an int argument would box to Integer
	     * and never match.
	     */
	    public static short getDBTypeForSMISType(short code)
	    {
	        // A miss returns null rather than throwing, which the next line turns into the UNKNOWN
	        // fallback.
	        FSType type = lookup.get(code);
	        return type != null ? type.getDBType() : UNKNOWN.getDBType(); 
	    }
	}
	
	/**
	 * Numeric defaults are -1 and reference defaults are null. fromSerializableObject uses the
	 * same defaults for missing keys, so an absent key and an unset field cannot be told apart.
	 */
	private long capacity = -1L;
	private String[] filesetNames = null;
	private long freeCapacity = -1L;
	private String clusterName = null;
	private long maxNumFiles = -1L;
	private String mountPoint = null;
	private String name = null;
	private String[] nodeNames = null;
	private String[] nsdNames = null;
	private long numFreeInodes = -1L;
	private String[] poolNames = null;
	private String remoteFilesystemName = null;
	private String remoteHostName = null;
	private String remoteFilesystemMount = null;
	private String remoteSubsystemName = null;
	private String[] snapshotNames = null;
	private long snapshotCapacity = -1L;
	private long usedInodes = -1L;
	private long usedCapacity = -1L;
	/**
	 * Holds a database code from FSType, not a FS_ code. The default is -1, UNKNOWN's database
	 * code.
	 */
	private short filesystemType = FSType.UNKNOWN.getDBType();
	
	/**
	 * Not included in toSerializableObject, fromSerializableObject or toHashtable, so it is lost
	 * across a JSON round trip.
	 */
	private int status = -1;
	private double freeCapacityPercent = -1;
	private double freeInodesPercent = -1;
	private int numNodes = -1;
	private int numNsds = -1;
	private double usedCapacityPercent = -1;
	private double usedInodesPercent = -1;
	private int numFilesets = -1;
	private int numPools = -1;
	private int numSnapshots = -1;
	private int numUserQuota = -1;
	private int useCount = -1;
	
	
	/**
	 * Like status, this value lives only in memory and comes back as -1 after serialization.
	 */
	private int numShares = -1;

	@Override
    protected SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		// Written from the constant rather than the inherited entityType field, so the output
		// always names this class.
		obj.putString("entityType", ATTR_ENTITYTYPE); //$NON-NLS-1$
		obj.putString("id", id); //$NON-NLS-1$
		obj.putString("datasourceId", datasourceId); //$NON-NLS-1$
		obj.putLong("capacity", capacity); //$NON-NLS-1$
		
		// A null or zero-length array is both written as a null string. After a round trip, a
		// field set to new String[0] therefore comes back as null. Elements are copied one at a
		// time, including any null element.
		if (filesetNames != null && filesetNames.length > 0) {
			SerializableArray ipArray = new SerializableArray();
			for (int i = 0; i < filesetNames.length; i++) {
				ipArray.addString(this.filesetNames[i]);
			}
			obj.putSerializableArray("filesetNames", ipArray); //$NON-NLS-1$
		} else {
			obj.putString("filesetNames", null); //$NON-NLS-1$
		}
		
		obj.putLong("numFreeInodes", numFreeInodes); //$NON-NLS-1$
		obj.putLong("freeCapacity", freeCapacity); //$NON-NLS-1$
		obj.putString("clusterName", clusterName); //$NON-NLS-1$
		obj.putLong("maxNumFiles", maxNumFiles); //$NON-NLS-1$
		obj.putString("mountPoint", mountPoint); //$NON-NLS-1$
		obj.putString("name", name); //$NON-NLS-1$
		
		// Same array-or-null handling as filesetNames; the local name ipArray is reused in each
		// block and has nothing to do with IP addresses.
		if (nodeNames != null && nodeNames.length > 0) {
			SerializableArray ipArray = new SerializableArray();
			for (int i = 0; i < nodeNames.length; i++) {
				ipArray.addString(this.nodeNames[i]);
			}
			obj.putSerializableArray("nodeNames", ipArray); //$NON-NLS-1$
		} else {
			obj.putString("nodeNames", null); //$NON-NLS-1$
		}
		
		if (nsdNames != null && nsdNames.length > 0) {
			SerializableArray ipArray = new SerializableArray();
			for (int i = 0; i < nsdNames.length; i++) {
				ipArray.addString(this.nsdNames[i]);
			}
			obj.putSerializableArray("nsdNames", ipArray); //$NON-NLS-1$
		} else {
			obj.putString("nsdNames", null); //$NON-NLS-1$
		}
		
		if (poolNames != null && poolNames.length > 0) {
			SerializableArray ipArray = new SerializableArray();
			for (int i = 0; i < poolNames.length; i++) {
				ipArray.addString(this.poolNames[i]);
			}
			obj.putSerializableArray("poolNames", ipArray); //$NON-NLS-1$
		} else {
			obj.putString("poolNames", null); //$NON-NLS-1$
		}
		
		obj.putString("remoteFilesystemName", remoteFilesystemName); //$NON-NLS-1$
		obj.putString("remoteHostName", remoteHostName); //$NON-NLS-1$
		obj.putString("remoteFilesystemMount", remoteFilesystemMount); //$NON-NLS-1$
		obj.putString("remoteSubsystemName", remoteSubsystemName); //$NON-NLS-1$
		
		// Snapshot names use the same pattern; snapshotCapacity and the counts below are plain
		// scalars.
		if (snapshotNames != null && snapshotNames.length > 0) {
			SerializableArray ipArray = new SerializableArray();
			for (int i = 0; i < snapshotNames.length; i++) {
				ipArray.addString(this.snapshotNames[i]);
			}
			obj.putSerializableArray("snapshotNames", ipArray); //$NON-NLS-1$
		} else {
			obj.putString("snapshotNames", null); //$NON-NLS-1$
		}
		
		obj.putLong("snapshotCapacity", snapshotCapacity); //$NON-NLS-1$
		obj.putLong("usedInodes", usedInodes); //$NON-NLS-1$
		obj.putLong("usedCapacity", usedCapacity); //$NON-NLS-1$
		// Stored as the short database code, which fromSerializableObject reads back with
		// getShort.
		obj.putShort("filesystemType", filesystemType); //$NON-NLS-1$
		obj.putDouble("freeCapacityPercent", freeCapacityPercent); //$NON-NLS-1$
		obj.putDouble("freeInodesPercent", freeInodesPercent); //$NON-NLS-1$
		obj.putInt("numNodes",numNodes); //$NON-NLS-1$
		obj.putInt("numNsds", numNsds); //$NON-NLS-1$
		obj.putDouble("usedCapacityPercent", usedCapacityPercent); //$NON-NLS-1$
		obj.putDouble("usedInodesPercent", usedInodesPercent); //$NON-NLS-1$
		obj.putInt("numFilesets", numFilesets); //$NON-NLS-1$
		obj.putInt("numPools", numPools); //$NON-NLS-1$
		obj.putInt("numSnapshots", numSnapshots); //$NON-NLS-1$
		obj.putInt("numUserQuota", numUserQuota); //$NON-NLS-1$
		obj.putInt("useCount",useCount); //$NON-NLS-1$
		return obj;
	}
	
	/**
	 * Any IOException from parsing propagates to the caller. An empty JSON object yields null, not
	 * an entity with default values.
	 */
	public static NasFilesystem fromJSON(String json) throws IOException {
			SerializableObject so = SerializableObject.parseJSON(json);
			return fromSerializableObject(so);
	}
	
	/**
	 * Returns null for a null or empty object. Otherwise it reads every key that
	 * toSerializableObject writes, using each field's initializer value as the default, so a
	 * partial object still gives a usable entity.
	 */
	protected static NasFilesystem fromSerializableObject(SerializableObject so) {
		if (so == null || so.isEmpty())
			return null;
		NasFilesystem entity = new NasFilesystem();
		// Set explicitly instead of read from the input, so a mismatched "entityType" value in the
		// JSON is ignored.
		entity.entityType =  NasFilesystem.ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.capacity = so.getLong("capacity", -1L);
		// A missing or empty array leaves the field null. Each element is read with a null
		// default, so a three-item array always gives a three-slot String[].
		SerializableArray arr = so.getSerializableArray("filesetNames");
		if(arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.filesetNames = new String[len];
			for (int i = 0; i < len; i++)
				entity.filesetNames[i] = arr.getString(i, null);
		}
		entity.numFreeInodes = so.getLong("numFreeInodes", -1L);
		entity.freeCapacity = so.getLong("freeCapacity", -1L);
		entity.clusterName = so.getString("clusterName", null);
		entity.maxNumFiles = so.getLong("maxNumFiles", -1L);
		entity.mountPoint = so.getString("mountPoint", null);
		entity.name = so.getString("name", null);
		// arr is reused for each array key; each block rebinds it before testing, so a value from
		// the previous key is never carried over.
		arr = so.getSerializableArray("nodeNames");
		if(arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.nodeNames = new String[len];
			for (int i = 0; i < len; i++)
				entity.nodeNames[i] = arr.getString(i, null);
		}
		
		arr = so.getSerializableArray("nsdNames");
		if(arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.nsdNames = new String[len];
			for (int i = 0; i < len; i++)
				entity.nsdNames[i] = arr.getString(i, null);
		}
		
		arr = so.getSerializableArray("poolNames");
		if(arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.poolNames = new String[len];
			for (int i = 0; i < len; i++)
				entity.poolNames[i] = arr.getString(i, null);
		}
		
		entity.remoteFilesystemName = so.getString("remoteFilesystemName", null);
		entity.remoteHostName = so.getString("remoteHostName", null);
		entity.remoteFilesystemMount = so.getString("remoteFilesystemMount", null);
		entity.remoteSubsystemName = so.getString("remoteSubsystemName", null);
		
		arr = so.getSerializableArray("snapshotNames");
		if(arr != null && !arr.isEmpty()) {
			int len = arr.size();
			entity.snapshotNames = new String[len];
			for (int i = 0; i < len; i++)
				entity.snapshotNames[i] = arr.getString(i, null);
		}
		
		entity.snapshotCapacity = so.getLong("snapshotCapacity",-1L);
		entity.usedInodes = so.getLong("usedInodes", -1L);
		entity.usedCapacity = so.getLong("usedCapacity", -1L);
		// The default matches the field initializer, -1.
		entity.filesystemType = so.getShort("filesystemType",FSType.UNKNOWN.getDBType());
		
		// The percentages and counts below default to -1, as their field initializers do. status
		// and numShares are not read and stay at -1.
		entity.freeCapacityPercent = so.getDouble("freeCapacityPercent",-1);
		entity.freeInodesPercent = so.getDouble("freeInodesPercent",-1);
		entity.numNodes = so.getInt("numNodes",-1);
		entity.numNsds = so.getInt("numNsds",-1);
		entity.usedCapacityPercent = so.getDouble("usedCapacityPercent",-1);
		entity.usedInodesPercent = so.getDouble("usedInodesPercent",-1);
		entity.numFilesets = so.getInt("numFilesets",-1);
		entity.numPools = so.getInt("numPools" ,-1);
		entity.numSnapshots = so.getInt("numSnapshots",-1);
		entity.numUserQuota = so.getInt("numUserQuota",-1);
		entity.useCount = so.getInt("useCount",-1);
		return entity;
	}
	
	public long getCapacity() {
		return capacity;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}
	
	/**
	 * Returns the stored array itself, not a copy, so edits the caller makes to its elements
	 * change this entity.
	 */
	public String[] getFilesetNames() {
		return filesetNames;
	}
	
	/**
	 * Keeps the caller's array reference; later changes to that array show up in this entity and
	 * in its serialized output.
	 */
	public void setFilesetNames(String[] filesetNames) {
		this.filesetNames = filesetNames;
	}
	
	public long getFreeCapacity() {
		return freeCapacity;
	}

	public void setFreeCapacity(long freeCapacity) {
		this.freeCapacity = freeCapacity;
	}
	
	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public long getMaxNumFiles() {
		return maxNumFiles;
	}

	public void setMaxNumFiles(long maxNumFiles) {
		this.maxNumFiles = maxNumFiles;
	}

	public String getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(String mountPoint) {
		this.mountPoint = mountPoint;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String[] getNodeNames() {
		return nodeNames;
	}

	public void setNodeNames(String[] nodeNames) {
		this.nodeNames = nodeNames;
	}

	public String[] getNsdNames() {
		return nsdNames;
	}

	public void setNsdNames(String[] nsdNames) {
		this.nsdNames = nsdNames;
	}
	
	public long getNumFreeInodes() {
		return numFreeInodes;
	}

	public void setNumFreeInodes(long numFreeInodes) {
		this.numFreeInodes = numFreeInodes;
	}

	public String[] getPoolNames() {
		return poolNames;
	}

	public void setPoolNames(String[] poolNames) {
		this.poolNames = poolNames;
	}
	
	public String getRemoteFilesystemName() {
		return remoteFilesystemName;
	}

	public void setRemoteFilesystemName(String remoteFilesystemName) {
		this.remoteFilesystemName = remoteFilesystemName;
	}

	public String getRemoteHostName() {
		return remoteHostName;
	}

	public void setRemoteHostName(String remoteHostName) {
		this.remoteHostName = remoteHostName;
	}

	public String getRemoteFilesystemMount() {
		return remoteFilesystemMount;
	}

	public void setRemoteFilesystemMount(String remoteFilesystemMount) {
		this.remoteFilesystemMount = remoteFilesystemMount;
	}

	public String getRemoteSubsystemName() {
		return remoteSubsystemName;
	}

	public void setRemoteSubsystemName(String remoteSubsystemName) {
		this.remoteSubsystemName = remoteSubsystemName;
	}
	
	public String[] getSnapshotNames() {
		return snapshotNames;
	}

	public void setSnapshotNames(String[] snapshotNames) {
		this.snapshotNames = snapshotNames;
	}

	public long getSnapshotCapacity() {
		return snapshotCapacity;
	}

	public void setSnapshotCapacity(long snapshotCapacity) {
		this.snapshotCapacity = snapshotCapacity;
	}
	
	public long getUsedInodes() {
		return usedInodes;
	}

	public void setUsedInodes(long usedInodes) {
		this.usedInodes = usedInodes;
	}
	
	public long getUsedCapacity() {
		return usedCapacity;
	}

	public void setUsedCapacity(long usedCapacity) {
		this.usedCapacity = usedCapacity;
	}
	
	public double getFreeCapacityPercent() {
		return freeCapacityPercent;
	}

	public void setFreeCapacityPercent(double freeCapacityPercent) {
		this.freeCapacityPercent = freeCapacityPercent;
	}

	public double getFreeInodesPercent() {
		return freeInodesPercent;
	}

	public void setFreeInodesPercent(double freeInodesPercent) {
		this.freeInodesPercent = freeInodesPercent;
	}

	public int getNumNodes() {
		return numNodes;
	}

	public void setNumNodes(int numNodes) {
		this.numNodes = numNodes;
	}

	public int getNumNsds() {
		return numNsds;
	}

	public void setNumNsds(int numNsds) {
		this.numNsds = numNsds;
	}
	
	public double getUsedCapacityPercent() {
		return usedCapacityPercent;
	}

	public void setUsedCapacityPercent(double usedCapacityPercent) {
		this.usedCapacityPercent = usedCapacityPercent;
	}

	public double getUsedInodesPercent() {
		return usedInodesPercent;
	}

	public void setUsedInodesPercent(double usedInodesPercent) {
		this.usedInodesPercent = usedInodesPercent;
	}
	
	public int getNumFilesets() {
		return numFilesets;
	}

	public void setNumFilesets(int numFilesets) {
		this.numFilesets = numFilesets;
	}

	public int getNumPools() {
		return numPools;
	}

	public void setNumPools(int numPools) {
		this.numPools = numPools;
	}

	public int getNumSnapshots() {
		return numSnapshots;
	}

	public void setNumSnapshots(int numSnapshots) {
		this.numSnapshots = numSnapshots;
	}

	public int getNumUserQuota() {
		return numUserQuota;
	}

	public void setNumUserQuota(int numUserQuota) {
		this.numUserQuota = numUserQuota;
	}
	
	public int getUseCount() {
		return useCount;
	}

	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}
	
	
	/**
	 * Only in memory; see the field note on status.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	
	
	public int getNumShares() {
		return numShares;
	}

	public void setNumShares(int numShares) {
		this.numShares = numShares;
	}	
	
	/**
	 * Returns the database code, for example 8 for VXFS, not the FS_ value 26.
	 */
	public short getFilesystemType() {
		return filesystemType;
	}

	/**
	 * Accepts any short. A FS_ code should first go through FSType.getDBTypeForSMISType, since
	 * this field holds database codes.
	 */
	public void setFilesystemType(short filesystemType) {
		this.filesystemType = filesystemType;
	}
	
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}

	@Override
	public Hashtable<Object, Object> toHashtable() {

		Hashtable<Object, Object> tableUpdates = new Hashtable<>();

		putInHashtable(tableUpdates, ATTR_FSTYPE, this.getFilesystemType());
		putInHashtable(tableUpdates, ATTR_USEDCAPACITY,this.getUsedCapacity());
	  	putInHashtable(tableUpdates, ATTR_FREECAPACITY, this.getFreeCapacity());
		putInHashtable(tableUpdates, "datasourceId", this.getDatasourceId());
		
		putInHashtable(tableUpdates, ATTR_MOUNTPOINT, this.getMountPoint());
		putInHashtable(tableUpdates, ATTR_NAME, this.getName());
		putInHashtable(tableUpdates, ATTR_MAXNUMFILES,this.getMaxNumFiles());
		// The two inode counts are added as decimal strings instead of boxed longs; for example,
		// 1500 becomes "1500" and the unset -1 becomes "-1".
		putInHashtable(tableUpdates, ATTR_USEDINODES,Long.toString(this.getUsedInodes()));
		putInHashtable(tableUpdates, ATTR_NUMFREEINODES,Long.toString(this.getNumFreeInodes()));
		putInHashtable(tableUpdates, ATTR_CAPACITY,this.getCapacity());
		putInHashtable(tableUpdates, ATTR_USECOUNT, this.getUseCount());
		putInHashtable(tableUpdates, ATTR_REMOTEFILESYSTEMMOUNT, this.getRemoteFilesystemMount());
		putInHashtable(tableUpdates, ATTR_REMOTEFILESYSTEMNAME, this.getRemoteFilesystemName());
		
		return tableUpdates;
	}
}
