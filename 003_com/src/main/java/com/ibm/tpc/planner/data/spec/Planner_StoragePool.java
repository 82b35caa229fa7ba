/*
 * Models a storage pool for the planner: identifiers, capacity and space counters, format, role
 * and status flags, plus a pair of reservation records. It can be built from a numeric pool id,
 * which also creates the reservation records, or from an AdvisorNode, which validates the node
 * type and derives the pool strings from the node's id. Every other field is a plain value that
 * callers set and read, and the setters enforce no relation between the space counters.
 */
package com.ibm.tpc.planner.data.spec;

import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.util.ReservationManager;
import com.ibm.tpc.smac.api.SMACCPResource;

import java.io.Serializable;

/**
 * This class represents a storage pool in a storage subsystem (ds8k)   
 *
 */
public class Planner_StoragePool extends Planner_Component implements Serializable {
		
	private static final long serialVersionUID = -3235730406220950484L;
	private int poolUtil;
	// pool number string
	//
	private String poolIDStr; 
	// DMID of pool in TPC
	//
	public String poolDMID; 
	// display name of the pool
	private String displayName;
	
	public static short POOL_FORMAT_UNKNOWN = 0;
	public static short POOL_FORMAT_FB = 1;
	public static short POOL_FORMAT_CKD = 2; 
	/**
	 * A pool starts with an unknown format until setFormat assigns an FB or CKD code.
	 */
	private short format = POOL_FORMAT_UNKNOWN;
	public static final short INPUT_ROLE_IGNORE = 1;
	public static final short INPUT_ROLE_CANDIDATE = 2;
	/**
	 * New pools start as candidates unless setInputRole changes the role.
	 */
	private short inputRole = INPUT_ROLE_CANDIDATE;
	private boolean isOnline = true; // by default set to online; false for offline
	/**
	 * These counters start at 0 and are written only through their setters, so any arithmetic on
	 * them, such as reducing the available space as volumes are placed, is done by the caller.
	 */
	private long totalManagedSpace = 0;
	private long configuredRealSpace = 0;
	// free space in the pool
	private long availableSpace = 0;
	private long availableRealSpace = 0;
	private long virtualCapacity = 0;
	private boolean isPrimordial = false;
	private String raidLevel = null;
	private int numberOfVolumes = 0;
	private short sPoolDiskType = 0;
	private boolean isEncryptable = false;
	private int operationalStatus;

	//reservation state of the storage resource
	private ReservationManager.ReservationData reservationToCreate = null;
	/**
	 * Only the int constructor fills this field and reservationToCreate; a pool built from an
	 * AdvisorNode leaves both null unless the setters are called.
	 */
	private ReservationManager.ReservationData reservationCurrent = null;

	/**
	 * @param iPoolID
	 */
	public Planner_StoragePool(int iPoolID) {
		// One resource, keyed by the pool id with the STORAGE_POOL type, backs both reservation
		// records, but each record is a separate object created by createForPlanner.
		super(iPoolID);

		SMACCPResource cpRes = new SMACCPResource(iPoolID, SMACCPResource.CPResourceType.STORAGE_POOL);
		reservationToCreate = ReservationManager.ReservationData.createForPlanner(cpRes);
		reservationCurrent = ReservationManager.ReservationData.createForPlanner(cpRes);
	}

	/**
	 * Creates a storage pool object from an AdvisorNode
	 * @param anode
	 * @throws InvalidParameterException 
	 */
	public Planner_StoragePool(AdvisorNode anode) throws InvalidParameterException {
		super( anode );
		// The check runs after super(anode) has already been called, so a node of any other type
		// gets through the parent constructor and then fails here.
		if( anode.getType() != 7 ) {
			throw new InvalidParameterException( 1, "incorrect node type" );
		}
		String idStr = anode.getId((short) 7);
		// The full id string is kept as poolDMID, while poolIDStr below keeps only the pool number
		// taken from it.
		this.poolDMID = anode.getId((short) 7);
		// The pool number is the part of the id before '+', or the whole id if it has no '+'.
		int idx = idStr.indexOf( '+' );
		// For example, an id of "12+X" gives "12", and an id of "12" stays "12". If the node
		// returns a null id, indexOf throws NullPointerException.
		String poolNumberIDStr = idx < 0 ? idStr : idStr.substring( 0, idx );	
		this.poolIDStr = poolNumberIDStr;
	}
	
	/**
	 * Returns the pool number string. 
	 * @return the poolID.
	 */
	public String getPoolIDStr() {
		return poolIDStr;
	}
	/**
	 * Returns null for a pool made with the int constructor, because only the AdvisorNode
	 * constructor assigns poolDMID.
	 */
	public String getPoolDMID() {
		return poolDMID;
	}
	
	/**
	 * Returns the pool util. 
	 * @return the poolUtil
	 */
	public int getPoolUtil() {
		return poolUtil;
	}
	/**
	 * @param i
	 */
	public void setPoolIDStr(String i) {
		poolIDStr = i;
	}
	/**
	 * @param i
	 */
	public void setPoolUtil(int i) {
		poolUtil = i;
	}
	/**
	 * @param displayName
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getDisplayName() {
		return displayName;
	}
	
	/**
	 * Get the storage subsystem id
	 * @return the ID of the storage subsystem object
	 */
	public String getSubsystemID()
	{
		// The value is read on each call from the inherited anode using key 1, not from a field of
		// this class.
		return this.anode.getId( (short) 1 );
	}
	
	public short getFormat() {
		return format;
	}
	
	public void setFormat(short format) {
		this.format = format;
	}
	
	public short getInputRole() {
		return inputRole;
	}
	
	public void setInputRole(short inputRole) {
		this.inputRole = inputRole;
	}
	
	public long getAvailableRealSpace() {
		return availableRealSpace;
	}
	
	public void setAvailableRealSpace(long availableRealSpace) {
		this.availableRealSpace = availableRealSpace;
	}
	
	public long getAvailableSpace() {
		return availableSpace;
	}
	
	public void setAvailableSpace(long availableSpace) {
		this.availableSpace = availableSpace;
	}
	
	public long getConfiguredRealSpace() {
		return configuredRealSpace;
	}
	
	public void setConfiguredRealSpace(long configuredRealSpace) {
		this.configuredRealSpace = configuredRealSpace;
	}
	
	public boolean isEncryptable() {
		return isEncryptable;
	}
	
	public void setEncryptable(boolean isEncryptable) {
		this.isEncryptable = isEncryptable;
	}
	
	public boolean isOnline() {
		return isOnline;
	}
	
	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
	
	public boolean isPrimordial() {
		return isPrimordial;
	}
	
	public void setPrimordial(boolean isPrimordial) {
		this.isPrimordial = isPrimordial;
	}
	
	public short getPoolDiskType() {
		return sPoolDiskType;
	}
	
	public void setPoolDiskType(short sPoolDiskType) {
		this.sPoolDiskType = sPoolDiskType;
	}
	
	public int getNumberOfVolumes() {
		return numberOfVolumes;
	}
	
	public void setNumberOfVolumes(int numberOfVolumes) {
		this.numberOfVolumes = numberOfVolumes;
	}
	
	public String getRaidLevel() {
		return raidLevel;
	}
	
	public void setRaidLevel(String raidLevel) {
		this.raidLevel = raidLevel;
	}
	
	public long getTotalManagedSpace() {
		return totalManagedSpace;
	}
	
	public void setTotalManagedSpace(long totalManagedSpace) {
		this.totalManagedSpace = totalManagedSpace;
	}
	
	public long getVirtualCapacity() {
		return virtualCapacity;
	}
	
	public void setVirtualCapacity(long virtualCapacity) {
		this.virtualCapacity = virtualCapacity;
	}
	
	public int getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(int operationalStatus) {
		this.operationalStatus = operationalStatus;
	}

	public ReservationManager.ReservationData getReservationToCreate() {
		return reservationToCreate;
	}

	/**
	 * Replacing a record here disconnects it from the resource built in the int constructor, and
	 * null is accepted.
	 */
	public void setReservationToCreate(ReservationManager.ReservationData reservationToCreate) {
		this.reservationToCreate = reservationToCreate;
	}

	public ReservationManager.ReservationData getReservationCurrent() {
		return reservationCurrent;
	}

	public void setReservationCurrent(ReservationManager.ReservationData reservationCurrent) {
		this.reservationCurrent = reservationCurrent;
	}

	
}
