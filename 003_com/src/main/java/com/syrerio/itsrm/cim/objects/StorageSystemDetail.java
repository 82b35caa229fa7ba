package com.syrerio.itsrm.cim.objects;

import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;

/**
 * This class holds the values needed for the storage system detail object 
 */
public class StorageSystemDetail extends BluefinObject
{
	// IP address for the storage system controller.
	// For SVC, there are two, seperated by a semicolon
	private String m_ip;

	// World Wide Name for the node that represents the server. For SVC, it 
	// represents the management node; for other storage subsystems, it
	// is the only node.
	private String m_nodeWWN;

	// ID for the platform of the storage subsystem
	private String m_t11PlatformID;
	private String m_productName; // device.name
	private String m_codeLevel; // device.version
	private String m_serialNo; // device.name
	private String m_cache; // cache.physicalmem

    private String m_nvs; // OE_InterfaceBasicCache.cache.nvstoremem

	private String m_productid; // device.prodid
	private String m_model; // device.model

	private String m_networkname = null;


	private Vector m_vecFCPorts; // list of FCPort objects 
	private HashMap m_hmapVolumes; // list of Volume objects  
	// key=LUN.objectpathString e value=LUN object

	/**
	  * Constructs a <code>StorageSystemDetail</code> with no arguments
	  */
	public StorageSystemDetail()
	{
		super();
		m_vecFCPorts = new Vector();
		m_hmapVolumes = new HashMap();
	}


	/**
	 * Constructs a <code>StorageSystemDetail</code> with object path, classname, vendor, and namespace
	 * @param objPath the object path
	 * @param cimid the classname
	 * @param vendor the vendor
	 * @param namespace the namespace
	 */
	public StorageSystemDetail(String objPath, String cimid, String vendor, String namespace)
	{
		super(objPath, cimid, vendor, namespace);
		m_vecFCPorts = new Vector();
		m_hmapVolumes = new HashMap();	
	}

	/**
	 * Constructs a <code>StorageSystemDetail</code> with object path, classname, and vendor
	 * @param objPath the object path
	 * @param cimid the classname
	 * @param vendor the vendor
	 */
	public StorageSystemDetail(String objPath, String cimid, String vendor)
	{
		super(objPath, cimid, vendor);
		m_vecFCPorts = new Vector();
		m_hmapVolumes = new HashMap();	
	}

	/**
	  * Constructs a <code>StorageSystemDetail</code> with object path and classname
	  * @param objPath the object path
	  * @param cimid the classname
	  */
	public StorageSystemDetail(String objPath, String cimid)
	{
		super(objPath, cimid);
		m_vecFCPorts = new Vector();
		m_hmapVolumes = new HashMap();	
	}

	/**
	  * Constructs a <code>StorageSystemDetail</code> with object path
	  * @param objPath the object path
	  */
	public StorageSystemDetail(String objPath)
	{
		super(objPath);
		m_vecFCPorts = new Vector();
		m_hmapVolumes = new HashMap();	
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

	/*
	 * gets the node world wide name
	 */
	public String getNodeWWN()
	{
		return(m_nodeWWN);
	}

	public void setNodeWWN(String nodeWWN)
	{
		m_nodeWWN = nodeWWN;
	}

	/**
	* Gets the platform ID (T11 standard)
	*/
	public String getT11PlatformID()
	{
		return m_t11PlatformID;
	}

	/**
	* Sets the platform ID (T11 standard)
	*/
	public void setT11PlatformID(String t11PlatformID)
	{
		m_t11PlatformID = t11PlatformID;
	}

	/*
	 * Gets the storage system product name
	 */
	public String getProductName()
	{
		return(m_productName);
	}

	/*
	 * sets the storage system product name
	 */
	public void setProductName(String productName)
	{
		m_productName = productName;
	}

	/*
	 * gets the code level
	 */
	public String getCodeLevel()
	{
		return(m_codeLevel);
	}

	/*
	 * sets the code level
	 */
	public void setCodeLevel(String codeLevel)
	{
		 m_codeLevel = codeLevel;
	}

	/*
	 * gets the storage system serial number
	 */
	public String getSerialNo()
	{
		return(m_serialNo);
	}

	/*
	 * sets the storage system serial number
	 */
	public void setSerialNo(String serialNo)
	{
		 m_serialNo = serialNo;
	}

	/*
	 * gets the cache size
	 */
	public String getCache()
	{
		return(m_cache);
	}

	public void setCache(String cache)
	{
		// really don't want a cache value passed back as an empty string...
		if ((cache == null)||
			(cache.compareTo("")==0))
		{
			m_cache = null;
		}
		else
		{
			m_cache = cache;
		}
	}

        public String getNvs() {
            return m_nvs;
        }

        public void setNvs(String nvs) {
            // Same rule as setCache: an empty NVS value is stored as null.
            if ((nvs == null) || (nvs.compareTo("") == 0)) {
                m_nvs = null;
            } else {
                m_nvs = nvs;
            }
        }

	/*
	 * returns the list of volumes
	 */
	public Vector getVolumes()
	{
		// Returns a new vector of the values, in HashMap order; volumes with the same object path
		// replace each other in addVolume, so each path appears once.
		Collection colVolumes = m_hmapVolumes.values();
		Iterator iter = colVolumes.iterator();
		Vector vecVolumes = new Vector();

		while (iter.hasNext()) 
		{
			vecVolumes.add((Volume)iter.next());
		}

		return (vecVolumes);
	}


	/*
	 * gets a particular volume
	 */
	public Volume getVolume(String objPath)
	{
		return ((Volume)m_hmapVolumes.get(objPath));
	}

	/*
	 * adds a volume (lun) to the vector of volumes
	 */
	public void addVolume(Volume lun)
	{
		// Keyed by the volume's object path string; getVolume needs that exact string, since the
		// lookup is case-sensitive.
		m_hmapVolumes.put(lun.getObjPathString(), lun);
	}


	/*
	 * Gets the vector of fibre channel ports
	 */
	public Vector getFCPorts()
	{
		// Returns the live vector, unlike getVolumes, so changes made by the caller affect this
		// object.
		return m_vecFCPorts;
	}

	/*
	* add a fctport to the vector of fibre channel ports
	*/
	public void addFCPort(FCPort fcport)
	{
		m_vecFCPorts.add(fcport);
	}

	/**
	 * Gets the storage system product id.
	 */
	public String getProductID()
	{
		return m_productid;
	}

	/*
	 * sets the storage system product id
	 */
	public void setProductID(String productid)
	{
		m_productid = productid;
	}

	/**
	* Sets the product id for the storage system from the CIM_Product instance
	* property specified by the CIMOM Vendor
	*/
	public void setProductID(TivCIMClient client, CIMInstance prodInst) 
		throws CIMException
	{
		// Reuses the vendor and package selection in StorageSystem by way of a temporary object
		// with a null path; only the resulting product ID is kept.
		StorageSystem ss = new StorageSystem(null);
		ss.setProductID(client, prodInst);
		// A null result from that selection, such as for vendors 4 and 2, overwrites any product
		// ID set earlier.
		m_productid = ss.getProductID();
	}

	public String getModel()
	{
		return m_model;
	}

	public void setModel(String model)
	{
		m_model = model;
	}

	public String getNetworkName()
	{
		return(m_networkname);
	}

	public void setNetworkName(String netname)
	{
		m_networkname = netname;
	}

	public boolean equals (Object  o) {
		// Trace the entry
		Class thisClass = TraceLogger.enableTrace ?
			(storageSystemDetailClass == null ?
			(storageSystemDetailClass = classForName("com.syrerio.itsrm.cim.objects.StorageSystemDetail")) :
			storageSystemDetailClass) : null;

		if (TraceLogger.enableTrace)  {
			TraceLogger.entry(thisClass.getName(), "equals", "o");
		}

 		if (o instanceof StorageSystemDetail) {
 			String thisObjPath = this.getObjPathString();
 			String testObjPath = ((StorageSystemDetail)o).getObjPathString();
 			// Equality is by object path ignoring case, as in StorageSystem; a null path on this
 			// object throws NullPointerException.
 			if (thisObjPath.equalsIgnoreCase(testObjPath)) {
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

	 static Class storageSystemDetailClass;

    static Class classForName(String className)
        {
                try {
                        return Class.forName(className);
                } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                }
        }

}
