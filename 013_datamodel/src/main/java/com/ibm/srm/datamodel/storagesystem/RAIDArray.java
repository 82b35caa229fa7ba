package com.ibm.srm.datamodel.storagesystem;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.json.SerializableObject;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

/**
 * A RAID array entity. The disks list is held only in memory: neither toSerializableObject nor
 * toHashtable writes it, so it is lost on a JSON round trip.
 */
public class RAIDArray extends Entity {
	
	public static final String ATTR_ENTITYTYPE = RAIDArray.class.getSimpleName();
	public static final short DISKCLASS_UNKNOWN				= 0;
	public static final short DISKCLASS_FC					= 1;
	public static final short DISKCLASS_ATA					= 2;
	public static final short DISKCLASS_NA					= 3;
	public static final short DISKCLASS_SSD					= 4;
	public static final short DISKCLASS_SATA				= 5;
	public static final short DISKCLASS_SAS					= 6;
	public static final short DISKCLASS_NLSAS				= 7;
	public static final short DISKCLASS_FLASH				= 8;
	public static final short DISKCLASS_UNSUPPORTED			= 9;
		
	public static final short ARRAYFORMAT_FB				= 1;
	public static final short ARRAYFORMAT_CKD				= 8;
	/**
	 * Both field defaults below use 0 for arrayFormat, which is not one of these constants.
	 */
	public static final short ARRAYFORMAT_UNKNOWN			= -1;
	
	public static final String RAIDLEVEL_0					= "raid0";
	public static final String RAIDLEVEL_1					= "raid1";
	public static final String RAIDLEVEL_2					= "raid2";
	public static final String RAIDLEVEL_3					= "raid3";
	public static final String RAIDLEVEL_4					= "raid4";
	public static final String RAIDLEVEL_5					= "raid5";
	public static final String RAIDLEVEL_6					= "raid6";
	public static final String RAIDLEVEL_01					= "raid01";
	public static final String RAIDLEVEL_10					= "raid10";
	public static final String RAIDLEVEL_15					= "raid15";
	public static final String RAIDLEVEL_51					= "raid51";
	public static final String RAIDLEVEL_NONE				= "none";
	public static final String RAIDLEVEL_UNKNOWN			= "unknown";
	
	public static final short RAIDSTATUS_ONLINE			= 0;
	public static final short RAIDSTATUS_OFFLINE			= 1;
	public static final short RAIDSTATUS_DEGRADED			= 2;
	public static final short RAIDSTATUS_SYNCING			= 3;
	public static final short RAIDSTATUS_INITTING			= 4;
	public static final short RAIDSTATUS_UNKNOWN			= -1;
	
	public static final String ATTR_NAME					= "name";
	public static final String ATTR_NODENAME				= "nodeName";
	public static final String ATTR_DISKCAPACITY			= "diskCapacity";
	public static final String ATTR_DISKSPEED				= "diskSpeed";
	public static final String ATTR_DISKCLASS				= "diskClass";
	public static final String ATTR_ARRAYFORMAT				= "arrayFormat";
	public static final String ATTR_FREECAPACITY			= "freeCapacity";
	public static final String ATTR_ISSOLIDSTATE			= "isSolidState";
	public static final String ATTR_POOLNAME				= "poolName";
	public static final String ATTR_RAIDLEVEL				= "raidLevel";
	public static final String ATTR_RAIDSTATUS				= "raidStatus";
	public static final String ATTR_RANKNAME				= "rankName";
	public static final String ATTR_CAPACITY				= "capacity";
	public static final String ATTR_RANKWIDTH				= "rankWidth";
	public static final String ATTR_DISPLAYNAME				= "displayName";
	public static final String ATTR_ELEMENTNAME				= "elementName";
	public static final String ATTR_NUMOFBLOCKS				= "numOfBlocks";
	public static final String ATTR_COMSUMABLEBLOCKS		= "consumableBlocks";
	public static final String ATTR_NUMDISKS				= "numDisks";
	public static final String ATTR_CONSOLIDATEDSTATUS		= "consolidatedStatus";
	
	/*
	 * RAIDArray properties
	 */
	private String name = null;
	private String nodeName = null;
	private long diskCapacity = -1;
	private int diskSpeed = -1;
	private short diskClass = DISKCLASS_UNKNOWN;
	private short arrayFormat = 0;
	private long freeCapacity = -1;
	private boolean isSolidState = false;
	private String poolName = null;
	private String raidLevel = null;
	/**
	 * Both this default and the JSON read default are ONLINE, not UNKNOWN, so a missing raidStatus
	 * reads back as online.
	 */
	private short raidStatus = RAIDSTATUS_ONLINE;
	private String rankName = null;
	private long capacity = -1;
	private short rankWidth = -1;
	private int numDisks = -1;
	private short consolidatedStatus = -1;
	private List<String> disks = null;

	
	/**
	 * Construct a SerializableObject instance from this RAID Array
	 * 
	 * @return The generated SerializableObject instance
	 */
	@Override
	protected SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("id", id);
		obj.putString("datasourceId", datasourceId);
		obj.putString(RAIDArray.ATTR_NAME, name);
		obj.putString(RAIDArray.ATTR_NODENAME, nodeName);
		obj.putLong(RAIDArray.ATTR_DISKCAPACITY, diskCapacity);
		obj.putInt(RAIDArray.ATTR_DISKSPEED, diskSpeed);
		obj.putShort(RAIDArray.ATTR_DISKCLASS, diskClass);
		obj.putShort(RAIDArray.ATTR_ARRAYFORMAT, arrayFormat);
		obj.putLong(RAIDArray.ATTR_FREECAPACITY, freeCapacity);
		obj.putBoolean(RAIDArray.ATTR_ISSOLIDSTATE, isSolidState);
		obj.putString(RAIDArray.ATTR_POOLNAME, poolName);
		obj.putString(RAIDArray.ATTR_RAIDLEVEL, raidLevel);
		obj.putShort(RAIDArray.ATTR_RAIDSTATUS, raidStatus);
		obj.putString(RAIDArray.ATTR_RANKNAME, rankName);
		obj.putLong(RAIDArray.ATTR_CAPACITY, capacity);
		obj.putShort(RAIDArray.ATTR_RANKWIDTH, rankWidth);
		obj.putInt(RAIDArray.ATTR_NUMDISKS, numDisks);
		// ATTR_ISSOLIDSTATE, poolName, rankName and diskClass are written here but not to the
		// Hashtable.
		obj.putShort(RAIDArray.ATTR_CONSOLIDATEDSTATUS, consolidatedStatus);
		return obj;
	}
	
	/**
	 * Construct an instance of RAIDArray from a JSON formatted string
	 * 
	 * @param json A JSON formatted string to process
	 * @return The generated RAIDArray instance
	 * @throws IOException
	 */
	public static RAIDArray fromJSON(String json) throws IOException {
		SerializableObject so = SerializableObject.parseJSON(json);
		return fromSerializableObject(so);
	}
	
	/**
	 * Constructs a RAIDArray instance from a SerializableObject
	 * 
	 * @param so The SerializableObject to process
	 * @return The generated RAIDArray instance
	 */
	protected static RAIDArray fromSerializableObject(SerializableObject so) {
		// A null or empty object gives null instead of an array, so callers must check the result.
		if (so == null || so.isEmpty()) return null;
		RAIDArray entity = new RAIDArray();
		entity.entityType = ATTR_ENTITYTYPE;
		entity.id = so.getString("id", null);
		entity.datasourceId = so.getString("datasourceId", null);
		entity.name = so.getString(RAIDArray.ATTR_NAME, null);
		entity.nodeName = so.getString(RAIDArray.ATTR_NODENAME, null);
		entity.diskCapacity = so.getLong(RAIDArray.ATTR_DISKCAPACITY, -1);
		entity.diskSpeed = so.getInt(RAIDArray.ATTR_DISKSPEED, -1);
		entity.diskClass = so.getShort(RAIDArray.ATTR_DISKCLASS, DISKCLASS_UNKNOWN);
		// The read defaults match the field initialisers, so a missing key and a fresh instance
		// hold equal values.
		entity.arrayFormat = so.getShort(RAIDArray.ATTR_ARRAYFORMAT, (short)0);
		entity.freeCapacity = so.getLong(RAIDArray.ATTR_FREECAPACITY, -1);
		entity.isSolidState = so.getBoolean(RAIDArray.ATTR_ISSOLIDSTATE, false);
		entity.poolName = so.getString(RAIDArray.ATTR_POOLNAME, null);
		entity.raidLevel = so.getString(RAIDArray.ATTR_RAIDLEVEL, null);
		entity.raidStatus = so.getShort(RAIDArray.ATTR_RAIDSTATUS, RAIDSTATUS_ONLINE);
		entity.rankName = so.getString(RAIDArray.ATTR_RANKNAME, null);
		entity.capacity = so.getLong(RAIDArray.ATTR_CAPACITY, -1);
		entity.rankWidth = so.getShort(RAIDArray.ATTR_RANKWIDTH, (short)-1);
		entity.numDisks = so.getInt(RAIDArray.ATTR_NUMDISKS, -1);
		entity.consolidatedStatus = so.getShort(RAIDArray.ATTR_CONSOLIDATEDSTATUS, (short)-1);
		return entity;
	}
	
	
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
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
	 * @return the diskCapacity
	 */
	public long getDiskCapacity() {
		return diskCapacity;
	}
	/**
	 * @param diskCapacity the diskCapacity to set
	 */
	public void setDiskCapacity(long diskCapacity) {
		this.diskCapacity = diskCapacity;
	}
	/**
	 * @return the diskSpeed
	 */
	public int getDiskSpeed() {
		return diskSpeed;
	}
	/**
	 * @param diskSpeed the diskSpeed to set
	 */
	public void setDiskSpeed(int diskSpeed) {
		this.diskSpeed = diskSpeed;
	}
	/**
	 * @return the diskClass
	 */
	public short getDiskClass() {
		return diskClass;
	}
	/**
	 * @param diskClass the diskClass to set
	 */
	public void setDiskClass(short diskClass) {
		this.diskClass = diskClass;
	}
	/**
	 * @return the arrayFormat
	 */
	public short getArrayFormat() {
		return arrayFormat;
	}
	/**
	 * @param arrayFormat the arrayFormat to set
	 */
	public void setArrayFormat(short arrayFormat) {
		this.arrayFormat = arrayFormat;
	}
	/**
	 * @return the freeCapacity
	 */
	public long getFreeCapacity() {
		return freeCapacity;
	}
	/**
	 * @param freeCapacity the freeCapacity to set
	 */
	public void setFreeCapacity(long freeCapacity) {
		this.freeCapacity = freeCapacity;
	}
	/**
	 * @return the isSolidState
	 */
	public boolean isSolidState() {
		return isSolidState;
	}
	/**
	 * @param isSolidState the isSolidState to set
	 */
	public void setSolidState(boolean isSolidState) {
		this.isSolidState = isSolidState;
	}
	/**
	 * @return the poolName
	 */
	public String getPoolName() {
		return poolName;
	}
	/**
	 * @param poolName the poolName to set
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}
	/**
	 * @return the raidLevel
	 */
	public String getRaidLevel() {
		return raidLevel;
	}
	/**
	 * @param raidLevel the raidLevel to set
	 */
	public void setRaidLevel(String raidLevel) {
		this.raidLevel = raidLevel;
	}
	/**
	 * @return the raidStatus
	 */
	public short getRaidStatus() {
		return raidStatus;
	}
	/**
	 * @param raidStatus the raidStatus to set
	 */
	public void setRaidStatus(short raidStatus) {
		this.raidStatus = raidStatus;
	}
	/**
	 * @return the rankName
	 */
	public String getRankName() {
		return rankName;
	}
	/**
	 * @param rankName the rankName to set
	 */
	public void setRankName(String rankName) {
		this.rankName = rankName;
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
	 * @return the rankWidth
	 */
	public short getRankWidth() {
		return rankWidth;
	}
	/**
	 * @param rankWidth the rankWidth to set
	 */
	public void setRankWidth(short rankWidth) {
		this.rankWidth = rankWidth;
	}
	/**
	 * @return the numDisks
	 */
	public int getNumDisks() {
		return numDisks;
	}
	/**
	 * @param numDisks the numDisks to set
	 */
	public void setNumDisks(int numDisks) {
		this.numDisks = numDisks;
	}
	/**
	 * @return the consolidatedStatus
	 */
	public short getConsolidatedStatus() {
		return consolidatedStatus;
	}
	/**
	 * @param consolidatedStatus the consolidatedStatus to set
	 */
	public void setConsolidatedStatus(short consolidatedStatus) {
		this.consolidatedStatus = consolidatedStatus;
	}

	/**
	 * The disk IDs this RAIDArray is built from
	 * @return the disks
	 */
	public List<String> getDisks() {
		return disks;
	}

	/**
	 * The disk IDs this RAIDArray is built from
	 * @param disks the disks to set
	 */
	public void setDisks(List<String> disks) {
		this.disks = disks;
	}


	/**
	 * @return This class type
	 */
	@Override
	public String getEntityType() {
		return ATTR_ENTITYTYPE;
	}
	
	
	@Override
	public Hashtable<Object,Object> toHashtable()  {

		Hashtable<Object,Object> tableUpdates = new Hashtable<>();
		// This local variable shadows the inherited id field, but it holds the same value as
		// getId.
		String id = this.getId();

		 // Use the generic entity Name property for the name columns
		 String name = this.getName();
		 putInHashtable(tableUpdates, "id", id);
		 putInHashtable(tableUpdates, ATTR_NAME, name);
		 // The display-name and element-name columns both repeat name, so those three columns
		 // always hold the same value.
		 putInHashtable(tableUpdates, ATTR_DISPLAYNAME, name);
		 putInHashtable(tableUpdates, ATTR_ELEMENTNAME, name);
		 putInHashtable(tableUpdates, ATTR_RAIDLEVEL, this.getRaidLevel());
		 putInHashtable(tableUpdates, ATTR_RAIDSTATUS, this.getRaidStatus());
		 putInHashtable(tableUpdates, ATTR_NODENAME, this.getNodeName());
		 // capacity is autoboxed to Long, and a value of -1 meaning unset is still passed through.
		 Long capacity = this.getCapacity();
		 
		 putInHashtable(tableUpdates, ATTR_CAPACITY, capacity);
		 // Block count and consumable blocks both reuse the capacity value unchanged, with no
		 // conversion to block units.
		 putInHashtable(tableUpdates, ATTR_NUMOFBLOCKS, capacity);
		 putInHashtable(tableUpdates, ATTR_COMSUMABLEBLOCKS, capacity);
		 
		 putInHashtable(tableUpdates, ATTR_FREECAPACITY, this.getFreeCapacity());
		 
		 putInHashtable(tableUpdates, ATTR_DISKCAPACITY, this.getDiskCapacity());
		 
		 putInHashtable(tableUpdates, ATTR_DISKSPEED, this.getDiskSpeed());
		 
		 putInHashtable(tableUpdates, ATTR_RANKWIDTH, this.getRankWidth());
		 
		 putInHashtable(tableUpdates, ATTR_CONSOLIDATEDSTATUS, this.getConsolidatedStatus());
		 
		 return tableUpdates;
	}
}
