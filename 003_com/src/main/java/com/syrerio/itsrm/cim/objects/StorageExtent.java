package com.syrerio.itsrm.cim.objects;

import java.util.Vector;

import org.sblim.wbem.cim.UnsignedInt16;

/**
 * This class holds the values needed for the CIM_StorageExtent object
 */
public class StorageExtent extends BluefinObject
{
	private String m_elementname;
	private short m_status;
	private short m_redundancy;
	private short m_storagetype;
	private short m_group;
	private Vector m_widths;
	/**
	 * Built at declaration, so it is non-null under every constructor; the widths vector is built
	 * in each constructor instead.
	 */
	private Vector m_vecArrays = new Vector(); // (CIM_Arrays).CIM_DiskDrive.DeviceID)
	private long m_size;
	private short m_poolno;
    
	/**
	 * Constructs a <code>StorageExtent</code> with the object path, classname, and namespace
	 * @param objpath the objectPath
	 * @param cimid the classname
	 * @param namespace the namespace
	 */
	public StorageExtent(String objpath, String cimid, String namespace) 
	{
		super(objpath, cimid, namespace);
		m_widths = new Vector();
	}
    
	/**
	  * Constructs a <code>StorageExtent</code> with the object path and
	  *	classname
	  * @param objpath the objectPath 
	  * @param cimid the classname
	  */
	public StorageExtent(String objpath, String cimid) 
	{
		super(objpath, cimid);
		m_widths = new Vector();
	}
    
	/**
	  * Constructs a <code>StorageExtent</code> with the object path
	  * @param objpath the objectPath
	  */
	public StorageExtent(String objpath) 
	{
		super(objpath);
		m_widths = new Vector();
	}
    
	/**
	  * Gets the ElementName, the user-friendly name
	  * @return the ElementName
	  */
	public String getElementName()
	{
		return (m_elementname);
	}
    
	/**
	  * Gets the size
	  * @return the size
	  */
	public long getSize()
	{
		return (m_size);
	}
    
	/**
	* Gets the Status
	* @return the Status
	*/
	public short getStatus()
	{
		return (m_status);
	}
    
	/**
	  * Gets the pool number, -1 if none was set
	  * @return the pool number
	  */
	public short getStoragePoolNumber()
	{
		return (m_poolno);
	}
    
	/**
	  *	Gets the redundancy
	  * @return the redundancy
	  */
	public short getRedundancy()
	{
		return (m_redundancy);
	}
    
	/**
	  *	Gets the extent widths
	  *
	  * The number of disks that the volume is striped across when
	  *	Redundancy = 3, taken from CIM_StorageExtent.Width
	  * @return the extent widths
	  */
	public Vector getWidths()
	{
		// Returns the live vector, so changes made by the caller show up in this object.
		return (m_widths);
	}
    
	/**
	  * Gets the storage type
	  * @return the storage type
	  */
	public short getStorageType()
	{
		return (m_storagetype);
	}
    
	/**
	  *	Gets the names of the arrays that the volume info comes from.  There
	  *	could be more than one, such as in the case of an MDisk Group
	  * @return the array names
	  */
	public Vector getArrayNames()
	{
		return (m_vecArrays);
	}
    
	/**
	 * Gets the group of the StorageExtent
	 * @return the group
	 */
	public short getGroup()
	{
		return (m_group);	
	}
    
	/**
	  * Sets the elementName
	  * @param elementName the new name
	  */
	public void setElementName(String elementName)
	{
		m_elementname = elementName;
	}
    
	/**
	  * Sets the Size of the volume
	  * @param size the size
	  */
	public void setSize(long size)
	{
		m_size = size;
	}
    
	/**
	  * Sets the Status
	  * @param status the status
	  */
	public void setStatus(short status)
	{
		m_status = status;
	}
    
	public void setStoragePoolNumber(String poolnumber)
	{
		// A null or empty pool number is stored as -1 so callers can tell "no pool" from pool 0;
		// until this setter is called the field keeps its default of 0, not -1.
		if ((poolnumber == null)||
			(poolnumber.compareTo(new String(""))==0))
		{
			// to get rid of errors; will use -1 for no value
			m_poolno = -1;
		}
		else
		{
			// Short.parseShort throws NumberFormatException for text that is not a whole number in
			// -32768..32767; only surrounding whitespace is tolerated, so " 7 " gives 7 but "7a"
			// fails.
			m_poolno = Short.parseShort(poolnumber.trim());
		}
	}
    
	/**
	  * Sets the redundancy of the volume
	  * @param redundancy the redundancy
	  */
	public void setRedundancy(short redundancy)
	{
		m_redundancy = redundancy;	
	}
    
	/**
	* Adds each of the given UnsignedInt16 widths as an Integer
	* @param widths the widths  
	*/
	public void setWidths(Vector widths)
	{
		// Appends rather than replaces, so calling this twice keeps the widths of both calls; each
		// element must be an UnsignedInt16 or the cast throws ClassCastException.
		for (int i=0;i<widths.size();i++)
		{ 
			UnsignedInt16 width = (UnsignedInt16)widths.get(i);
                    // Widths are stored as Integer, so readers of getWidths() must cast to
                    // Integer, not UnsignedInt16.
                    m_widths.add(new Integer(width.intValue()));
		}
	}
    
	/**
	  * Sets the storage type of the volume
	  * @param storageType the type of storage
	  */
	public void setStorageType(short storageType)
	{
		m_storagetype = storageType;
	}
    
	/**
	  * Sets the arrays names for the volume/copy object paths
	  * This is used when there is more than one array that is used
	  *	for the volume/copy
	  * @param arrayNames the array names
	  */
	public void addArrayName(Vector arrayNames)
	{
		// Appends every name in the given vector; a null vector throws NullPointerException, and
		// duplicates are kept.
		m_vecArrays.addAll(arrayNames);
	}
    
	public void addArrayName(String arrayName)
	{
		m_vecArrays.add(arrayName);
	}
    
	public void setGroup(short group)
	{
		m_group = group;
	}
    
}
