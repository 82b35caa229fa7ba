package com.syrerio.itsrm.cim.objects;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class holds the values needed for the CIM_StoragePool object
 */
public class StoragePool extends BluefinObject
{
	private Vector m_redundancy; 
	private Vector m_basedon;
	private Vector m_ranks;

	// Storage system detail object
	private String m_lss; // device.LSSID
	protected short m_status; // CIM_MediaAccessDevice.OperationalStatus[0]

	protected int m_nvolumes;
	protected float m_capacity; // pool.capacity
	protected float m_freecap;
	protected String m_elementname; // pool.name
	protected long m_totalspace;
	protected Vector m_vecVolumes = new Vector(); // list of Volume objects (not just LUN DeviceIDs)

	/**
	 * Keys are exact object path strings; getDisk matches case-sensitively, while StorageSystem
	 * equality ignores case.
	 */
	protected HashMap m_hmapDisks; // key=disk.objectpathString e value=Disk object

	// the disk architecture for this storage pool (mdisk) for an 
	// MPENABLE environment
	private short m_ddarch = 0;

	// type of storage system this pool (mdisk) came from (SVC or some other storage sys)
	private short m_storsystype = 0;
        
	/**
	 * Constructs a <code>StoragePool</code> with the object path, classname,
	 * 		vendor and namespace
	 * @param objpath the object path
	 * @param cimid the class name
	 * @param vendor the vendor
	 * @param namespace the namespace
	 */
	public StoragePool(String objpath, String cimid, 
		String vendor,	String namespace)
	{
		super(objpath, cimid, vendor, namespace);

		m_redundancy = new Vector();
		m_basedon = new Vector();    
		m_ranks = new Vector();    
		m_hmapDisks = new HashMap();
	}
    
	/**
	 * Constructs a <code>StoragePool</code> with the object path, 
	 * 		classname and vendor
	 * @param objpath the object path
	 * @param cimid the classname
	 * @param vendor the vendor
	 */
	public StoragePool(String objpath, String cimid, String vendor)
	{
		super(objpath, cimid, vendor);

		m_redundancy = new Vector();
		m_basedon = new Vector();  
		m_ranks = new Vector();        
		m_hmapDisks = new HashMap();
	}
    
	/**
	  * Constructs a <code>StoragePool</code> with the object path and classname
	* @param objpath the object path
	* @param cimid the classname
	*/
	public StoragePool(String objpath, String cimid)
	{
		super(objpath, cimid);
		
		m_redundancy = new Vector();
		m_basedon = new Vector();  
		m_ranks = new Vector();        
		m_hmapDisks = new HashMap();
	}

	/**
	 * Constructs a <code>StoragePool</code> with the object path
	 * @param objpath the object path
	 */
	public StoragePool(String objpath)
	{
		super(objpath);
		m_redundancy = new Vector();
		m_basedon = new Vector();  
		m_ranks = new Vector();        
		m_hmapDisks = new HashMap();
	}

	/**
	  * Gets the pool capacity
	  * @return the pool capacity
	  */
	public float getCapacity()
	{
		return (m_capacity);
	}

	/**
	  * Gets the DiskGroup directly associated with this StoragePool object
	  * @return the DiskGroup
	  */
	public Vector getBasedOn()
	{
		if (m_basedon == null)
		{
			m_basedon = new Vector();
		}
		if (m_basedon.isEmpty())
		{
			// An empty list is never returned: a single empty string is added to the stored
			// vector, so callers always see at least one element and a later setDiskGroup appends
			// after that placeholder.
			m_basedon.add(new String(""));
		}
		return (m_basedon);
	}

	/**
	  * Gets the Ranks directly associated with this StoragePool (DS ext pool) object
	  * @return the Rank
	  */
	public Vector getRanks()
	{
		if (m_ranks == null)
		{
			m_ranks = new Vector();
		}
		if (m_ranks.isEmpty())
		{
			// Same placeholder rule as getBasedOn: an empty rank list gains one empty string,
			// which stays in the vector and precedes any ranks added afterwards.
			m_ranks.add(new String(""));
		}
		return (m_ranks);
	}


	/**
	  * Gets the user-friendly name for the pool
	  * @return the elementname
	  */
	public String getElementName()
	{
		return (m_elementname);
	}

	public float getFreeCap()
	{
		return (m_freecap);
	}

	/**
	  * Gets the LSS that the pool is defined in
	  * @return the LSS
	  */
	public String getLSS()
	{
		return (m_lss);
	}


	public int getNVolumes()
	{
		return (m_nvolumes);
	}

	public Vector getRedundancy()
	{
		if (m_redundancy == null)
		{
			m_redundancy = new Vector();
		}
		if (m_redundancy.isEmpty())
		{
			// With no RAID levels set, the string "11" is stored as the default and remains as the
			// first element if levels are added later.
			m_redundancy.add(Short.toString((short)11));
		}
		return (m_redundancy);
	}

	public short getStatus()
	{
		return (m_status);
	}	

	/**
	  * Gets the total available space, in bytes
	  * @return the total available space
	  */
	public long getTotalAvailableSpace()
	{
		return (m_totalspace);
	}

	/**
	* Get list of volumes
	* @return volume vector
	*/
	public Vector getVolumes() 
	{
		return (m_vecVolumes);
	} 

	public void setCapacity(float capacity)
	{
		m_capacity = capacity;
	}


	/**
	  *	Sets all of the Diskgroups (DS RANKS) directly associated with this StoragePool object
	  * @param basedon the diskgroups
	  */
	public void setDiskGroup(Vector basedon)
	{
		if (!((basedon == null)||(basedon.isEmpty())))
		{
			m_basedon.addAll(basedon);
		}
	}

	/**
	  * Sets the DiskGroup directly associated with this StoragePool object
	  * @param basedon the DiskGroup
	  */
	public void setDiskGroup(String basedon)
	{
		if (basedon != null)
		{
			m_basedon.add(basedon);
		}
	}

	/**
	  *	Sets all of the Ranks directly associated with this StoragePool object
	  * @param ranks the ranks
	  */
	public void setRanks(Vector ranks)
	{
		if (!((ranks == null)||(ranks.isEmpty())))
		{
			m_ranks.addAll(ranks);
		}
	}

	/**
	  * Sets the Rank directly associated with this StoragePool object
	  * @param rank the rank
	  */
	public void setRanks(String rank)
	{
		if (rank != null)
        {
            m_ranks.add(rank);
        }
	}

	/**
	  * Sets the StoragePool object's elementname
	  * @param elementname the elementname
	  */
	public void setElementName(String elementname)
	{
		m_elementname = elementname;
	}

	public void setFreeCap(float freecap)
	{
		m_freecap = freecap;
	}

	/**
	  * Sets the LSS that the pool is defined in
	  * @param lss the lss
	  */
	public void setLSS(String lss)
	{
		m_lss = lss;
	}

	public void setNVolumes(int nvolumes)
	{
		m_nvolumes = nvolumes;
	}

	/**
	  * Sets all of the RAID levels for this pool
	  * @param redundancy the RAID levels
	  */
	public void setRedundancy(Vector redundancy)
	{
		// Unlike the other vector setters this one has no null check, so a null argument throws
		// NullPointerException.
		if (!(redundancy.isEmpty()))
		{
			m_redundancy.addAll(redundancy);
		}
	}

	/**
	  * Sets the RAID level for this pool
	  * @param redundancy the RAID level
	  */
	public void setRedundancy(String redundancy)
	{
		if (redundancy != null)
        {
            m_redundancy.add(redundancy);
        }
	}

	public void setStatus(short status)
	{
		m_status = status;
	}

	/**
	  * Sets the total available space, in bytes
	  * @param totalspace the total available space
	  */
	public void setTotalAvailableSpace(long totalspace)
	{
		m_totalspace = totalspace;
	}

	/**
	  * Adds a disk to the array of disks for the storage pool
	  * @param disk the disk to add
	  */
	public void addDisk(Disk disk)
	{
		// Disks are keyed by object path string, so adding a second disk with the same path
		// replaces the first.
		m_hmapDisks.put(disk.getObjPathString(), disk);
	}

	/**
	  * Adds a volume to the array of volumes for the storage pool (mdisk)
	  * (DS volume)
	  * @param volume the volume to add
	  */
	public void addVolume(Volume volume)
	{
		// Volumes go into a plain vector, so the same volume can be added more than once, unlike
		// the disk map.
		m_vecVolumes.add(volume);
	}

	/**
	  * Gets the list of disks that this array contains
	  * @return the vector of disks
	  */
	public Vector getDisks()
	{
		// Builds a fresh vector on each call, so callers can change it without touching the map;
		// the order follows HashMap iteration and is not the insertion order.
		Collection colDisks = m_hmapDisks.values();
		Iterator iter = colDisks.iterator();
		Vector vecDisks = new Vector();

		while (iter.hasNext()) 
		{
			vecDisks.add((Disk)iter.next());
		}

		return (vecDisks);
	}

	/**
	  * Gets a particular disk
	  * @param objPath the object path of the disk to find
	  * @return the disk
	  */
	public Disk getDisk(String objPath)
	{
		return ((Disk)m_hmapDisks.get(objPath));
	}

	// gets the disk architecture for this pool (mdisk)
	public short getArch()
	{
		return m_ddarch;
	}

	// sets the disk architecture for this pool (mdisk)
	public void setArch(short ddarch)
	{
		m_ddarch = ddarch;
	}
    
	// get and set type of storage system this pool (mdisk) came from 
	// (SVC or some other storage sys)
	public short getStorageSystemType()
	{
	    return m_storsystype;
	}

	public void setStorageSystemType(short storsystype)
	{
	    m_storsystype = storsystype;
	}
}
