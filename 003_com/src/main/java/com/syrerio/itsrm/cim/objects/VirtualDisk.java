package com.syrerio.itsrm.cim.objects;

import java.util.Hashtable;

/**
 * This class holds the values for the CIM_VirtualDisk object
 */
public class VirtualDisk extends Volume
{
	private String clusterIP;
	private String access; // resourceOE_VDisk.io_grp_name
	private boolean accessGranted; // resourceOE_VDisk.fastwrite
	private String availability; // resourceOE_VDisk.status
	private String mDiskID;
	private String mDiskName; // resourceOE_VDisk.mdisk_grp_name
	private long consumableBlocks; // resourceOE_VDisk.real_capacity
	private String dataOrganization; // resourceOE_VDisk.compressed
	private short dataRedundancy;
	private short deltaReservation; // resourceOE_VDisk.syncrate
	private boolean underlyingRedundancy;
	private String elementName;

	/**
	 *  Ordered set of <pre>uint16</pre> values that specify the
	 *  operational condition of this element's Extent components.  It can
	 *  also indicate that <i>all</i> Extents exhibit this status by
	 *  using the value 1, "AllElementsNormal".
	 *  From the StorageExtent.mof:
	 *  <ul>
	 *  <li>1: All Elements Normal</li>
	 *  <li>2: All Degraded</li>
	 *  <li>3: All Failed</li>
	 *  <li>4: All Space Removed - Redundancy Lost</li>
	 *  <li>5: All Space Removed - Redundancy Generated</li>
	 *  <li>6: All Space Removed - Data Destructed</li>
	 *  <li>7: Drain Operation in Progress</li>
	 *  <li>8: Space Consuming Operation in Progress</li>
	 *  <li>9: All Completed/OK</li>
	 *  <li>10: Space Consuming Operation Failed or Errored</li>
	 *  <li>11..32767:  Reserved</li>
	 *  <li>32768..65535: Vendor Specified</li>
	 *  <li>MaxLen=16; Array</li>
	 *  <li><i>If the property <b>ValueMap</b> is non-empty, the property
	 *  <b>OperationalStatus</b>MUST use one of the values specified
	 *  in the <b>ValueMap</b>.</i></li>
	 *  </ul>
	 */
	private String[] extentStatus;

	/**
	 * Indicates the current status(es) of the element. Various 
	 * operational statuses are defined. Many of the statuses are 
	 * self-explanatory and include "Stopped", "Starting", 
	 * "Stopping", and "Aborted". The "Dormant" status indicates 
	 * that the element is inactive or quiesced. The "Supporting 
	 * Entity in Error" status indicates that this element may be 
	 * OK, but that it is dependent on another element which is 
	 * not OK. It is expected that an element will provide status 
	 * for each of its dependent elements. The "Completed" status 
	 * indicates that the element has finished its operation. It 
	 * is also used to generically indicate that a process has ended. 
	 * The "Power Mode" status indicates that the element has 
	 * additional power model information contained in the 
	 * Associated PowerManagementService association. The OK status 
	 * indicates that the element is functioning normally. 
	 * The entries are:
	 * <ul>
	 * <li>0: Unknown</li>
	 * <li>1: Other</li>
	 * <li>2: OK</li>
	 * <li>3: Degraded</li>
	 * <li>4: Stressed</li>
	 * <li>5: Predictive Failure</li>
	 * <li>6: Error</li>
	 * <li>7: Non-Recoverable Error</li>
	 * <li>8: Starting</li>
	 * <li>9: Stopping</li>
	 * <li>10: Stopped</li>
	 * <li>11: In Service</li>
	 * <li>12: No Contact</li>
	 * <li>13: Lost Communication</li>
	 * <li>14: Aborted</li>
	 * <li>15: Dormant</li>
	 * <li>16: Supporting Entity in Error</li>
	 * <li>17: Completed: The element has completed its operation.
	 * This value should be combined with either OK, Error, or 
	 * Degraded</li>
	 * so that the granularity of information can be made 
	 * available: the Element completed an operation, and the 
	 * results of this operation</li>
	 * <li>18: Power Mode: The element is in a power state requiring 
	 * additional qualification. One example is the Low Power 
	 * mode. A Low Power mode indicates that the element has 
	 * entered a manufacturer-defined power save state. The 
	 * element will still function, but may have reduced 
	 * performance. These manufacturer-defined states may be 
	 * qualified using the PowerManagementService element from 
	 * within the Profile. This mode is not required to be 
	 * implemented by providers.</li>
	 * <li>19..0xFFFF: DMTF Reserved</li>
	 * <li>0x10000..0x1FFFF: Vendor Reserved</li>
	 * <li>MaxLen=16; Array; ModelCorrespondence {"CIM_VirtualDisk.SPC3SCVOperationalStatusDescriptions"}</li>
	 * </ul>
	 */
	private String[] opStatus;
	private String fcID;
	private String fcName;
	private String scID;
	private String scName;
	private String redGroupID;
	private String redGroupName;
	private boolean formatted;
	private String poolID;
	private String poolName;
	private long throttle;

	/** 
	 * This property indicates the type of the Volume. Set to 2, 
	 * "Striped" to indicate that is is allocated over more than 
	 * one  Pool. When set to 3, "Image", it defines an image (or 
	 * redundant) copy. Set to 1, "Sequential" to indicate that 
	 * the  Volume is allocated contiguously in a Pool. When set 
	 * to 0, "Unknown", the type is unknown. Set to 0x8000,
	 * "VendorSpecified" - the  Volume is a vendor-specific 
	 * non-standard type.
	 * <ul>
	 * <li>0: Unknown
	 * <li>1: Sequential: Allocated sequentially in StoragePool.
	 * <li>2: Striped: Allocated over more than a single 
	 * StoragePool.
	 * <li>3: Image: Application Volume constructed for 
	 * redundancy.
	 * <li>4: Router
	 * <li>32768 (0x8000): Vendor Specific
	 * <li>Range: 32768..65535
	 */
	private short type; // resourceOE_VDisk.degree
	/**
	 * Index order is not the CIM type order described above; see getType(short).
	 */
	private String[] typeString = {"Sequential", "Striped", "Router", "Image"};

	/**
	 * Built at declaration, so it is non-null under both constructors.
	 */
	private Hashtable mDiskExtTbl = new Hashtable();

	/**
	 * Constructs a <code>VirtualDisk</code> with the object path and 
	 *		classname
	 * @param objpath the object path 
	 * @param cimid the classname
	 */
	public VirtualDisk(String objpath, String cimid)
	{
		super(objpath, cimid);
	}

	/**
	 * Constructs a <code>VirtualDisk</code> with the object path
	 * @param objpath the object path
	 */
	public VirtualDisk(String objpath)
	{
		super(objpath);
	}


	public String getClusterIP()
	{
		return (clusterIP);
	}

	public void setClusterIP(String clusterIP)
	{
		this.clusterIP = clusterIP;
	}

	/*
	 * Provides information about whether the volume can be read from, 
	 * written to, etc. For SVC:
	 * - io_grp_id:side
	 * - io_grp_name
	 * - SVC cluster you're communicating with
	 */
	public String getAccess()
	{
		return (access);
	}

	public void setAccess(String access)
	{
		this.access = access;
	}

	/*
	 * Indicates whether fast write is granted for this volume
	 * (SVC only)
	 */
	public boolean getAccessGranted()
	{
		return (accessGranted);
	}

	public void setAccessGranted(boolean accessGranted)
	{
		this.accessGranted = accessGranted;
	}


	/*
	 * This property indicates the current status of the virtual disk
	 * Values:
	 * 2: Normal
	 * 5: Offline
	 */
	public String getAvailability()
	{
		return (availability);
	}

	public void setAvailability(String availability)
	{
		this.availability = availability;
	}

	/*
	 * Gets the ID of the managed disk group
	 */
	public String getManagedDiskID()
	{
		return (mDiskID);
	}

	/*
	 *	Sets the ID of the managed disk group
	 */
	public void setManagedDiskID(String mDiskID)
	{
		this.mDiskID = mDiskID;
	}

	/*
	 * The name of the managed disk that this virtual disk is in
	 * (SVC only)
	 */
	public String getManagedDiskName()
	{
		return (mDiskName);
	}

	/*
	 * sets the name of the managed disk on which the vdisk resides on
	 */
	public void setManagedDiskName(String mDiskName)
	{
		this.mDiskName = mDiskName;
	}

	public String getDataOrganization()
	{
		return (dataOrganization);
	}

	public void setDataOrganization(String dataOrganization)
	{
		this.dataOrganization = dataOrganization; 
	}

	public short getDataRedundancy()
	{
		return (dataRedundancy);
	}

	public void setDataRedundancy(short dataRedundancy)
	{
		this.dataRedundancy = dataRedundancy;
	}

	public short getDeltaReservation()
	{
		return (deltaReservation);
	}

	public void setDeltaReservation(short deltaReservation)
	{
		this.deltaReservation = deltaReservation;
	}

	/*
	 * Indicates whether the volume is based on the underlying 
	 *	redundancy of the underlying disk group (SVC only)
	 */
	public boolean isBasedOnUnderlyingRedundancy()
	{
		return (underlyingRedundancy);
	}

	public void setBasedOnUnderlyingRedundancy(boolean underlyingRedundancy)
	{
		this.underlyingRedundancy = underlyingRedundancy;
	}

	/*
	 * Gets the ManagedElement name
	 */
	public String getElementName()
	{
		return (elementName);
	}

	/*
	 * Sets the ManagedElement name
	 */
	public void setElementName(String elementName)
	{
		this.elementName = elementName;
	}

	public String[] getExtentStatus()
	{
		return (extentStatus);
	}

	public void setExtentStatus(String[] extentStatus)
	{
		this.extentStatus = extentStatus;
	}

	public String[] getOperationalStatus()
	{
		return (opStatus);
	}

	public void setOperationalStatus(String[] opStatus)
	{
		this.opStatus = opStatus;
	}

	/*
	 * Gets the fast cache ID for the volume
	 */
	public String getFCID()
	{
		return (fcID);
	}

	/*
	 * Sets the fast cache ID for the volume
	 */
	public void setFCID(String fcID)
	{
		this.fcID = fcID;
	}

	/*
	 * Gets the fast cache name for the volume
	 */
	public String getFCName()
	{
		return (fcName);
	}

	/*
	 * Sets the fast cache name for the volume
	 */
	public void setFCName(String fcName)
	{
		this.fcName = fcName;
	}

	/*
	 * Gets the space cache ID for the volume
	 */
	public String getSCID()
	{
		return (scID);
	}

	/*
	 * Sets the space cache ID for the volume
	 */
	public void setSCID(String scID)
	{
		this.scID = scID;
	}

	/*
	 * Gets the space cache name for the volume
	 */
	public String getSCName()
	{
		return (scName);
	}

	/*
	 * Sets the space cache name for the volume
	 */
	public void setSCName(String scName)
	{
		this.scName = scName;
	}

	/*
	 * Gets the ID of the redundancy group
	 */
	public String getRedundancyGrpID()
	{
		return (redGroupID);
	}

	/*
	 * Sets the ID of the redundancy group
	 */
	public void setRedundancyGrpID(String redGroupID)
	{
		this.redGroupID = redGroupID;
	}

	/*
	 * Gets the redundancy group name for the volume
	 */
	public String getRedundancyGrpName()
	{
		return (redGroupName);
	}

	/*
	 * Sets the redundancy group name for the volume
	 */
	public void setRedundancyGrpName(String redGroupName)
	{
		this.redGroupName = redGroupName;
	}

	public boolean isFormatted()
	{
		return (formatted);
	}

	/*
	 * Indicates whether the volume is formatted
	 * (SVC only)
	 */
	public void setFormatted(boolean formatted)
	{
		this.formatted = formatted;
	}

	public long getThrottle()
	{
		return (throttle);
	}

	/*
	 * Sets the IOs rate for throttle 
	 * (SVC only)
	 */
	public void setThrottle(long throttle)
	{
		this.throttle = throttle;
	}

	public short getType()
	{
		return (type);
	}
	
	public String getType(short type)
	{
		// The index is used directly: 0 gives "Sequential" and 3 gives "Image", so this does not
		// follow the type codes listed above, and anything outside 0..3 throws
		// ArrayIndexOutOfBoundsException.
		return typeString[type];
	}

	public void setType(short type)
	{
		this.type = type;
	}

	public String getLUNID()
	{
		return (m_lunid);
	}

	public void setLUNID(String lunid)
	{
		m_lunid = lunid;
	}

	public String getStoragePoolID()
	{
		return (m_storagepoolid);
	}

	public void setStoragePoolID(String poolID)
	{
		m_storagepoolid = poolID;
	}

	public String getStoragePoolName()
	{
		return poolName;
	}

	public void setStoragePoolName(String poolName)
	{
		this.poolName = poolName;
	}

	public float getCapacity()
	{
		// A block size of 1 means m_nbrblocks already holds bytes. The divisor is 1024000000, and
		// the division is on integers before the result is stored as a float, so 2,000,000,000
		// bytes gives 1.0, not 1.95.
		if (m_blocksize == 1)
		{
			// Each call recomputes and overwrites m_capacity, so any value set elsewhere is
			// replaced when this getter runs.
			m_capacity = m_nbrblocks/1024000000L;
		}
		else
		{
			// The product is computed in long and can overflow for very large block counts; for
			// example, 4,000,000 blocks of 512 gives 2,048,000,000 / 1,024,000,000 = 2.
			m_capacity = m_nbrblocks*m_blocksize/1024000000L;
		}

		return (m_capacity);
	}


	/*
	 * Gets the blocksize of the volume
	 */
	public long getBlockSize()
	{
		return (m_blocksize);
	}

	/*
	 * Sets the blocksize of the volume
	 */
	public void setBlockSize(long blockSize)
	{
		m_blocksize = blockSize;
	}

	public Hashtable getMDiskExtent()
	{
		return mDiskExtTbl;
	}

	public void addMDiskExtent(String deviceID, long extentCount)
	{
		// One entry per device ID: adding the same ID again replaces its extent count rather than
		// adding to it. Hashtable rejects a null ID with NullPointerException.
		mDiskExtTbl.put(deviceID, new Long(extentCount));
	}


}
