package com.syrerio.itsrm.cim.objects;

import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;

import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;

/**
 * This class holds the necessary values needed so that the correct 
 *	ProtocolController objects can be returned from the
 *	CIM_StorageHardwareIDManagementService & 
 *	CIM_SCSIProtocolControllerForLUN objects
 */
public class StorageSystem extends BluefinObject
{
	// IP address for the storage system controller.
	// For SVC, there are two, seperated by a semicolon
	private String m_ip = null;
	private String m_serialNbr = null;
	private String m_networkname = null;
	private String m_productID = null;
	private int m_cimomVendor = -1;
	private String m_model = null;

	/**
	 * Constructs a <code>StorageSystem</code> with object path, vendor,
	 *	classname, and namespace
	 * @param objpath the object path
	 * @param vendor the vendor
	 * @param cimid the classname
	 * @param namespace the namespace
	 */
	public StorageSystem(String objpath, String vendor, String cimid, String namespace) 
	{
		super(objpath, cimid, vendor, namespace);
	}
    
	/**
	 * Constructs a <code>StorageSystem</code> with object path, classname, and
	 *	vendor
	 * @param objpath the object path
	 * @param cimid the classname
	 * @param vendor the vendor
	 */
	public StorageSystem(String objpath, String cimid, String vendor)
	{
		super(objpath, cimid, vendor);
	}
    
	/**
	  * Constructs a <code>StorageSystem</code> with object path and classname
	  * @param objpath the object path
	  * @param cimid the classname
	  */
	public StorageSystem(String objpath, String cimid)
	{
		super(objpath, cimid);
	}
    
	/**
	  * Constructs a <code>StorageSystem</code> with object path
	  * @param objpath the object path
	  */
	public StorageSystem(String objpath)
	{
		super(objpath);
	}

	/*
	 * gets the IP address
	 */
	public String getIP()
	{
		return(m_ip);
	}

	public void setIP(String ip)
	{
		m_ip = ip;
	}

	public String getNetworkName()
	{
		return(m_networkname);
	}

	public void setNetworkName(String netname)
	{
		m_networkname = netname;
	}

	/*
	 * sets the serial number
	 */
	public void setSerialNbr(String serialNbr)
	{
		m_serialNbr = serialNbr;
	}

	/*
	 * gets the serial number
	 */
	public String getSerialNbr()
	{
		return(m_serialNbr);
	}

	/**
	* Sets the product id for the storage system
	*/
	public void setProductID(String prodID)
	{
		m_productID = prodID;
	}

	/**
	* Sets the product id for the storage system from the CIM_Product instance
	* property specified by the CIMOM Vendor
	*/
	public void setProductID(TivCIMClient client, CIMInstance prodInst) 
		throws CIMException
	{    
		// CIMOM vendors 4 and 2 never yield a product ID, and this check runs before the package
		// checks, so those vendors get null whatever their package.
		if ((client.getCimomVendor() == 4)||
			(client.getCimomVendor() == 2))
		{
			m_productID = null;

		}
		else if ((client.getCimPackage() == 15)||
			(client.getCimPackage() == 13)||
			(client.getCimPackage() == 7)||
			(client.getCimPackage() == 1)||
			(client.getCimPackage() == 2)||
			(client.getCimPackage() == 10))
		{
			m_productID = 
				(String)client.getValue(prodInst, "IdentifyingNumber");

		}
		else if (client.getCimomVendor() == 3)
		{
			if (client.getCimPackage() == 5)
			{
				m_productID = (String)client.getValue(prodInst, "Name");
			}
			else
			{
				m_productID = (String)client.getValue(prodInst, "ElementName");
			}
		}
	}

	/**
	* Gets the product id for the storage system
	*/
	public String getProductID()
	{
		return (m_productID);
	}

	/**
	* Determines equality of two storage system objects using the 
	* object path.
	* @return true if equal objects
	*/
	public boolean equals(Object o) 
	{
		// Trace the entry
		Class thisClass = TraceLogger.enableTrace ?
			(storageSystemClass == null ?
			(storageSystemClass = classForName("com.syrerio.itsrm.cim.objects.StorageSystem")) :
		 	storageSystemClass) : null;

		if (TraceLogger.enableTrace) 
		{
			TraceLogger.entry(thisClass.getName(), "equals", "o");
		}

		if (o instanceof StorageSystem)
		{
			String thisObjPath = this.getObjPathString();
			String testObjPath = ((StorageSystem)o).getObjPathString();
			// Object paths are compared ignoring case; the path of this object must not be null or
			// equalsIgnoreCase throws NullPointerException. hashCode is not overridden here
			// alongside equals.
			if (thisObjPath.equalsIgnoreCase(testObjPath))
			{
				boolean traceResult = true;
				if (TraceLogger.enableTrace) 
				{ 
					TraceLogger.exit(thisClass.getName(), "equals", traceResult); 
				}
				return traceResult;
			}
		}

		boolean traceResult = false;
		if (TraceLogger.enableTrace) 
		{ 
			TraceLogger.exit(thisClass.getName(), "equals", traceResult); 
		}
		return traceResult;
	}

	static Class storageSystemClass;

	public void setCimomVendor(int vendor)
	{
		m_cimomVendor = vendor;
	}

	public int getCimomVendor()
	{
		return m_cimomVendor;
	}

    public void setModel(String model)
    {
        m_model = model;
    }
	
	/**
	 * Gets the model name.
	 * 
	 * @return the model name. Empty string if not specified.
	 */
	public String getModel()
	{
	    // Null becomes an empty string so callers never need a null check; the StorageSystemDetail
	    // getModel returns null as is.
	    if (m_model == null)
	    {
	        return new String("");
	    }
	    
	    
		return m_model;
	}

    static Class classForName(String className)
        {
                try {
                        return Class.forName(className);
                } catch (ClassNotFoundException e) {
                        // A missing class is turned into NoClassDefFoundError, an Error, so equals
                        // never has to declare a checked exception.
                        throw new NoClassDefFoundError(e.getMessage());
                }
        }
}
