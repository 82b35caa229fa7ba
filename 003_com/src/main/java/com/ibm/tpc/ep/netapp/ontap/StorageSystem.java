/*
 * Builds one storage-system record from an ONTAP connection by running a base query, either
 * cluster-identity-get or system-get-info, through the inherited getEntities helper, then keeping
 * the first result. The static isCluster flag is set under the class lock just before that query,
 * and populate branches on it to read either the cluster identity fields or the full hardware
 * field set. getStorageSystem then runs three more commands on the same connection and copies the
 * ONTAPI version, the system version text and the vendor details onto the chosen object.
 * getStorageSystemInfo stops after the base query. toSerializableObject flattens every field into
 * a SerializableObject keyed by the ATTR_ constants, which toString and the test main turn into
 * JSON.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;

import netapp.manage.NaElement;

/**
 * A class that represents a storage system
 * in the profile of Entity.
 *
 */
public class StorageSystem extends Entity
{
    /**
     * Written under the fixed key "entityType" by toSerializableObject, next to the name.
     */
    public static final String ATTR_ENTITYTYPE                 = "storageSystem";

    // system-get-info attributes
    public static final String ATTR_BACKPLANEPARTNUMBER        = "backplanePartNumber";
    /**
     * Each ATTR_ value below is used only as a key in toSerializableObject, so renaming one
     * changes the serialized output and anything that reads it back.
     */
    public static final String ATTR_BACKPLANEREVISION          = "backplaneRevision";
    public static final String ATTR_BACKPLANESERIALNUMBER      = "backplaneSerialNumber";
    public static final String ATTR_BOARDSPEED                 = "boardSpeed";
    public static final String ATTR_BOARDTYPE                  = "boardType";
    public static final String ATTR_CONTROLLERADDRESS          = "controllerAddress";
    public static final String ATTR_CPUCIOBREVISIONID          = "cpuCiobRevisionId";
    public static final String ATTR_CPUFIRMWARERELEASE         = "cpuFirmwareRelease";
    public static final String ATTR_CPUMICROCODEVERSION        = "cpuMicrocodeVersion";
    public static final String ATTR_CPUPARTNUMBER              = "cpuPartNumber";
    public static final String ATTR_CPUPROCESSORID             = "cpuProcessorId";
    public static final String ATTR_CPUPROCESSORTYPE           = "cpuProcessorType";
    public static final String ATTR_CPUREVISION                = "cpuRevision";
    public static final String ATTR_CPUSERIALNUMBER            = "cpuSerialNumber";
    public static final String ATTR_MEMORYSIZE                 = "memorySize";
    public static final String ATTR_NUMBEROFPROCESSORS         = "numberOfProcessors";
    public static final String ATTR_PARTNERSYSTEMID            = "partnerSystemId";
    public static final String ATTR_PARTNERSYSTEMNAME          = "partnerSystemName";
    public static final String ATTR_PARTNERSYSTEMSERIALNUMBER  = "partnerSystemSerialNumber";
    public static final String ATTR_PRODTYPE                   = "prodType";
    public static final String ATTR_SUPPORTSRAIDARRAY          = "supportsRaidArray";
    public static final String ATTR_SYSTEMID                   = "systemId";
    public static final String ATTR_SYSTEMMACHINETYPE          = "systemMachineType";
    public static final String ATTR_SYSTEMMODEL                = "systemModel";
    public static final String ATTR_SYSTEMREVISION             = "systemRevision";
    public static final String ATTR_SYSTEMSERIALNUMBER         = "systemSerialNumber";
    public static final String ATTR_VENDORID                   = "vendorId";
    
    // system-get-ontapi-version attributes
    public static final String ATTR_ONTAPIMAJORVERSION         = "ontapiMajorVersion";
    public static final String ATTR_ONTAPIMINORVERSION         = "ontapiMinorVersion";
    
    // system-get-version attritubes
    public static final String ATTR_SYSTEMVERSION              = "systemVersion";
    
    // system-get-vendor-info att attributes
    public static final String ATTR_VENDORAUTOSUPPORTEMAIL     = "vendorAutosupportEmail";
    public static final String ATTR_VENDORAUTOSUPPORTURL       = "vendorAutosupportURL";
    public static final String ATTR_VENDORCOMPLETENAME         = "vendorCompleteName";
    public static final String ATTR_VENDORCUSTOMERSUPPORTCONTACT = "vendorCustomerSupportContact";
    public static final String ATTR_VENDORCUSTOMERSUPPORTNAME  = "vendorCustomerSupportName";
    public static final String ATTR_VENDORINFORMATIONURL       = "vendorInformationURL";
    public static final String ATTR_VENDORONTAPOIDPREFIX       = "vendorOntapOIDPrefix";
    public static final String ATTR_VENDORPRODUCTURL           = "vendorProductURL";
    public static final String ATTR_VENDORSHORTNAME            = "vendorShortName";
    
    // connection filer address attributes
    public static final String ATTR_FILERADDRESS               = "filerAddress";
    
    /**
     * Filled by populate from system-get-info in non-cluster mode. In cluster mode only name,
     * systemSerialNumber and systemId are assigned, so every other field here keeps its initial
     * null, 0 or false.
     */
    private String  backplanePartNumber        = null;
    private String  backplaneRevision          = null;
    private String  backplaneSerialNumber      = null;
    /**
     * Parsed with Integer.parseInt from the board-speed text, with "0" used when the element is
     * absent. Text that is not an integer makes populate throw NumberFormatException.
     */
    private int     boardSpeed                 = 0;
    private String  boardType                  = null;
    private String  controllerAddress          = null;
    private String  cpuCiobRevisionId          = null;
    private String  cpuFirmwareRelease         = null;
    private String  cpuMicrocodeVersion        = null;
    private String  cpuPartNumber              = null;
    private String  cpuProcessorId             = null;
    private String  cpuProcessorType           = null;
    private String  cpuRevision                = null;
    private String  cpuSerialNumber            = null;
    /**
     * Same parsing rule as boardSpeed: an absent element gives 0, and non-numeric text throws out
     * of populate.
     */
    private int     memorySize                 = 0;
    private int     numberOfProcessors         = 0;
    private String  partnerSystemId            = null;
    private String  partnerSystemName          = null;
    private String  partnerSystemSerialNumber  = null;
    private String  prodType                   = null;
    /**
     * True only when the supports-raid-array text equals "true" ignoring case. An absent element
     * defaults to "false", so the field stays false.
     */
    private boolean supportsRaidArray          = false;
    private String  systemId                   = null;
    private String  systemMachineType          = null;
    private String  systemModel                = null;
    private String  systemRevision             = null;
    private String  systemSerialNumber         = null;
    private String  vendorId                   = null;

    /**
     * Set only by populateOntapiVersion. The value stays 0 when system-get-ontapi-version returns
     * null or when the object comes from getStorageSystemInfo.
     */
    private short   ontapiMajorVersion         = 0;
    private short   ontapiMinorVersion         = 0;
    
    /**
     * Set only from system-get-version by getStorageSystem, so getStorageSystemInfo leaves it
     * null.
     */
    private String  systemVersion              = null;
    
    /**
     * All vendor fields come from one system-get-vendor-info response and stay null if that
     * command returns null or is never run.
     */
    private String  vendorAutosupportEmail     = null;
    private String  vendorAutosupportURL       = null;
    private String  vendorCompleteName         = null;
    private String  vendorCustomerSupportContact = null;
    private String  vendorCustomerSupportName  = null;
    private String  vendorInformationURL       = null;
    private String  vendorOntapOIDPrefix       = null;
    private String  vendorProductURL           = null;
    private String  vendorShortName            = null;
    
    /**
     * The numeric host address resolved from the connection's filer name on each populate call,
     * not a value read from any response.
     */
    private String  filerAddress               = null;
    
    /**
     * Static, so it is shared by every instance and every thread. It is written only inside the
     * synchronized blocks, and populate reads it to choose the cluster or non-cluster branch.
     */
    private static boolean isCluster = false;

    /**
     * This method returns a StorageSystem object
     * that was queried from the provided 
     * connection by invoking the following commands:
     *<ul>
     *  <li>cluster-identity-get or system-get-info
     *  <li>system-get-ontapi-version
     *  <li>system-get-version
     *  <li>system-get-vendor-info
     *</ul>
     * 
     * @return The StorageSystem or null if we did not find one
     */
    public static StorageSystem getStorageSystem(OntapConnection connection, boolean isClustered )
        throws NetAppException
    {
        // Unchecked cast: getEntities is called with StorageSystem.class, so its elements are
        // taken to be StorageSystem objects.
        List<StorageSystem> list = null;
        // Holding the class lock across both the flag write and the base query stops a concurrent
        // call in the other mode from flipping isCluster before populate reads it.
        synchronized (StorageSystem.class) {
            isCluster = isClustered;
            // For example, isClustered true selects cluster-identity-get, and populate then reads
            // the cluster-identity-info child. False selects system-get-info and the full hardware
            // field set.
            String baseCommand = isCluster ? "cluster-identity-get" : "system-get-info";
            
            // No request properties and no output element name are passed, unlike the adapter
            // lookup, which names adapter-details.
            list = (List<StorageSystem>) getEntities(StorageSystem.class,
                               connection,
                               baseCommand,
                               null,
                               null);
        }
        // A null list means the base query produced nothing. list.get(0) below assumes a non-null
        // list holds at least one element.
        if (null == list) {
            return null;
        }
        // No big deal - we are happy with the first one
        StorageSystem system = list.get(0);
        // The three follow-up commands run outside the lock because they do not read isCluster.
        // Each one is independent, so a null response just leaves its fields at their initial
        // values.
        NaElement response = connection.invokeCommand("system-get-ontapi-version",null,null);
        if ( null != response ) {
            system.populateOntapiVersion(connection, response);
        }
        // Fills systemVersion from the version element of the response.
        response = connection.invokeCommand("system-get-version",null,null);
        if ( null != response ) {
            system.populateSystemVersion(connection, response);
        }
        // Fills the nine vendor fields from a single response.
        response = connection.invokeCommand("system-get-vendor-info",null,null);
        if ( null != response ) {
            system.populateVendorInfo(connection, response);
        }
        // The same object from the base query is returned, now carrying the extra version and
        // vendor data.
        return system;
    }

    /**
     * This method returns a StorageSystem object
     * that was queried from the provided 
     * connection by invoking one of the following commands:
     *<ul>
     *  <li>cluster-identity-get
     *  <li>system-get-info
     *</ul>
     * 
     * @return The StorageSystem or null if we did not find one
     */
    public static StorageSystem getStorageSystemInfo(OntapConnection connection, boolean isClustered )
        throws NetAppException
    {
        // Same locked base query as getStorageSystem, without the three follow-up commands. The
        // ONTAPI version, systemVersion and vendor fields therefore stay at their initial values.
        List<StorageSystem> list = null;
        synchronized (StorageSystem.class) {
            isCluster = isClustered;
            String baseCommand = isCluster ? "cluster-identity-get" : "system-get-info";
            
            list = (List<StorageSystem>) getEntities(StorageSystem.class,
                               connection,
                               baseCommand,
                               null,
                               null);
        }
        // Null from getEntities is passed straight through. Otherwise only the first element is
        // used and any others are dropped.
        if (null == list) {
            return null;
        }
        // No big deal - we are happy with the first one
        return list.get(0);
    }
    
    /**
     * Fills this object from one base-query element. It resolves the filer address first, then
     * reads cluster or system fields according to the static flag set by the caller.
     */
    @Override
    protected boolean populate(OntapConnection connection, NaElement elem) 
        throws NetAppException 
    {
        // Save the storage system address from the connection
        // we used to do this.
        try {
			// InetAddress.getByName returns a literal IP without a lookup and resolves a host name
			// through the name service. getHostAddress then gives the textual IP stored in
			// filerAddress.
			filerAddress = InetAddress.getByName(connection.getFiler()).getHostAddress();
		} catch (UnknownHostException e) {
			// Wrapping keeps the method's declared NetAppException contract. The failure happens
			// before any other field is read, so none of them are set.
			throw new NetAppException(e);
		}
    	
        // The static flag, not anything in elem, decides which element layout is read, so it must
        // match the command that produced elem.
        if ( isCluster )
        {
        	// get data from cluster-identity-get
        	
        	elem = elem.getChildByName("cluster-identity-info");
        	// Cluster values are stored in the same fields the non-cluster branch uses:
        	// cluster-name goes to name, cluster-serial-number to systemSerialNumber and
        	// cluster-uuid to systemId. Both modes therefore serialize under the same keys.
        	name              = connection.getChildContent(elem, "cluster-name", null);
        	systemSerialNumber= connection.getChildContent(elem, "cluster-serial-number", null);
        	systemId          = connection.getChildContent(elem, "cluster-uuid", null);
        }
        else
        {
        	// get data from system-get-info
            name = connection.getChildContent(elem,
				                              "system-name",
				                              null);
			backplanePartNumber = connection.getChildContent(elem,
															 "backplane-part-number",
															 null);
			backplaneRevision = connection.getChildContent(elem,
														   "backplane-revision",
														   null);
			backplaneSerialNumber = connection.getChildContent(elem,
															   "backplane-serial-number",
															   null);
			// For example, a board-speed of "2200" gives 2200, and a missing element gives "0",
			// which gives 0.
			boardSpeed = Integer.parseInt(connection.getChildContent(elem,
																	 "board-speed",
																	 "0"));
			boardType = connection.getChildContent(elem,
												   "board-type",
												   null);
			controllerAddress = connection.getChildContent(elem,
														   "controller-address",
														   null);
			cpuCiobRevisionId = connection.getChildContent(elem,
														   "cpu-ciob-revision-id",
														   null);
			cpuFirmwareRelease = connection.getChildContent(elem,
															"cpu-firmware-release",
															null);
			cpuMicrocodeVersion = connection.getChildContent(elem,
															 "cpu-microcode-version",
															 null);
			cpuPartNumber = connection.getChildContent(elem,
													   "cpu-part-number",
													   null);
			cpuProcessorId = connection.getChildContent(elem,
														"cpu-processor-id",
														null);
			cpuProcessorType= connection.getChildContent(elem,
														 "cpu-processor-type",
														 null);
			cpuRevision = connection.getChildContent(elem,
													 "cpu-revision",
													 null);
			cpuSerialNumber = connection.getChildContent(elem,
														 "cpu-serial-number",
														 null);
			// Parsed the same way as boardSpeed.
			memorySize = Integer.parseInt(connection.getChildContent(elem,
																	 "memory-size",
																     "0"));
			// Parsed the same way: a missing element gives 0, and non-numeric text throws
			// NumberFormatException.
			numberOfProcessors = Integer.parseInt(connection.getChildContent(elem,
																	         "number-of-processors",
																	         "0"));
			partnerSystemId = connection.getChildContent(elem,
														 "partner-system-id",
														 null);
			partnerSystemName = connection.getChildContent(elem,
														   "partner-system-name",
														   null);
			partnerSystemSerialNumber = connection.getChildContent(elem,
																   "partner-system-serial-number",
																   null);
			prodType = connection.getChildContent(elem,
												  "prod-type",
												  null);
			// For example, "TRUE" or "true" gives true. "false", any other text or a missing
			// element gives false.
			supportsRaidArray = connection.getChildContent(elem,
					                                       "supports-raid-array",
					                                       "false").equalsIgnoreCase("true");
			systemId = connection.getChildContent(elem,
												  "system-id",
												  null);
			systemMachineType = connection.getChildContent(elem,
														   "system-machine-type",
														   null);
			systemModel  = connection.getChildContent(elem,
													  "system-model",
													  null);
			systemRevision = connection.getChildContent(elem,
														"system-revision",
														null);
			systemSerialNumber = connection.getChildContent(elem,
															"system-serial-number",
															null);
			vendorId           = connection.getChildContent(elem,
															"vendor-id",
															null);
        }
        // Returns true on every path that does not throw, whereas the adapter class's populate
        // returns false for elements it skips.
        return true;
}
    
	/**
	 * Both values are parsed with Short.parseShort and default to "0" when absent. Text outside
	 * the short range or not numeric throws NumberFormatException, which is not a NetAppException.
	 */
	private void populateOntapiVersion(OntapConnection connection, NaElement elem) 
        throws NetAppException 
    {
    	ontapiMajorVersion = Short.parseShort(connection.getChildContent(elem,
    			                                                         "major-version",
    			                                                         "0"));
    	ontapiMinorVersion = Short.parseShort(connection.getChildContent(elem,
                                                                         "minor-version",
                                                                         "0"));
	}
    
	/**
	 * Stores the raw version text as it is, or null when the element is absent.
	 */
	private void populateSystemVersion(OntapConnection connection, NaElement elem)
        throws NetAppException 
    {
		systemVersion = connection.getChildContent(elem,
				                                   "version",
				                                   null);
	}
	
	/**
	 * Reads nine child elements of the vendor-info response. Each one is left null when absent,
	 * since null is the default passed.
	 */
	private void populateVendorInfo(OntapConnection connection, NaElement elem)
        throws NetAppException 
    {

		vendorAutosupportEmail       = connection.getChildContent(elem,
				                                              "autosupport-email",
				                                              null);
		vendorAutosupportURL         = connection.getChildContent(elem,
                															"autosupport-url",
                															null);
		vendorCompleteName           = connection.getChildContent(elem,
                															"complete-name",
                															null);
		vendorCustomerSupportContact = connection.getChildContent(elem,
                															"customer-support-contact",
                															null);
		vendorCustomerSupportName    = connection.getChildContent(elem,
                															"customer-support-name",
                															null);
		vendorInformationURL         = connection.getChildContent(elem,
                															"information-url",
                															null);
		vendorOntapOIDPrefix         = connection.getChildContent(elem,
                															"ontap-oid-prefix",
                															null);
		vendorProductURL             = connection.getChildContent(elem,
                															"product-url",
                															null);
		vendorShortName              = connection.getChildContent(elem,
                															"short-name",
                															null);
	}
	
    /**
     * Only name and entityType use the two-argument put among the system fields. The hardware,
     * ONTAPI and version fields use the three-argument put with the field's initial value as the
     * extra argument.
     */
    @Override
    public SerializableObject toSerializableObject()
    {
        SerializableObject obj = new SerializableObject();
        obj.putString("entityType",                        ATTR_ENTITYTYPE);
        obj.putString("name",                              name);
        // The vendor fields and filerAddress further down use the two-argument form instead.
        obj.putString(ATTR_BACKPLANEPARTNUMBER,            backplanePartNumber,            null);
        obj.putString(ATTR_BACKPLANEREVISION,              backplaneRevision,              null);
        obj.putString(ATTR_BACKPLANESERIALNUMBER,          backplaneSerialNumber,          null);
        obj.putInt(ATTR_BOARDSPEED,                        boardSpeed,                     0);
        obj.putString(ATTR_BOARDTYPE,                      boardType,                      null);
        obj.putString(ATTR_CONTROLLERADDRESS,              controllerAddress,              null);
        obj.putString(ATTR_CPUCIOBREVISIONID,              cpuCiobRevisionId,              null);
        obj.putString(ATTR_CPUFIRMWARERELEASE,             cpuFirmwareRelease,             null);
        obj.putString(ATTR_CPUMICROCODEVERSION,            cpuMicrocodeVersion,            null);
        obj.putString(ATTR_CPUPARTNUMBER,                  cpuPartNumber,                  null);
        obj.putString(ATTR_CPUPROCESSORID,                 cpuProcessorId,                 null);
        obj.putString(ATTR_CPUPROCESSORTYPE,               cpuProcessorType,               null);
        obj.putString(ATTR_CPUREVISION,                    cpuRevision,                    null);
        obj.putString(ATTR_CPUSERIALNUMBER,                cpuSerialNumber,                null);
        obj.putInt(ATTR_MEMORYSIZE,                        memorySize,                     0);
        obj.putInt(ATTR_NUMBEROFPROCESSORS,                numberOfProcessors,             0);
        obj.putString(ATTR_PARTNERSYSTEMID,                partnerSystemId,                null);
        obj.putString(ATTR_PARTNERSYSTEMNAME,              partnerSystemName,              null);
        obj.putString(ATTR_PARTNERSYSTEMSERIALNUMBER,      partnerSystemSerialNumber,      null);
        obj.putString(ATTR_PRODTYPE,                       prodType,                       null);
        obj.putBoolean(ATTR_SUPPORTSRAIDARRAY,             supportsRaidArray,              false);
        obj.putString(ATTR_SYSTEMID,                       systemId,                       null);
        obj.putString(ATTR_SYSTEMMACHINETYPE,              systemMachineType,              null);
        obj.putString(ATTR_SYSTEMMODEL,                    systemModel,                    null);
        obj.putString(ATTR_SYSTEMREVISION,                 systemRevision,                 null);
        obj.putString(ATTR_SYSTEMSERIALNUMBER,             systemSerialNumber,             null);
        obj.putString(ATTR_VENDORID,                       vendorId,                       null);
        
        // ONTAPI version
        obj.putShort(ATTR_ONTAPIMAJORVERSION,              ontapiMajorVersion,             (short)0);
        obj.putShort(ATTR_ONTAPIMINORVERSION,              ontapiMinorVersion,             (short)0);
        
        // system version
        obj.putString(ATTR_SYSTEMVERSION,                  systemVersion,                  null);
            
        // vendor info
        obj.putString(ATTR_VENDORAUTOSUPPORTEMAIL,         vendorAutosupportEmail);
        obj.putString(ATTR_VENDORAUTOSUPPORTURL,           vendorAutosupportURL);
        obj.putString(ATTR_VENDORCOMPLETENAME,             vendorCompleteName);
        obj.putString(ATTR_VENDORCUSTOMERSUPPORTCONTACT,   vendorCustomerSupportContact);
        obj.putString(ATTR_VENDORCUSTOMERSUPPORTNAME,      vendorCustomerSupportName);
        obj.putString(ATTR_VENDORINFORMATIONURL,           vendorInformationURL);
        obj.putString(ATTR_VENDORONTAPOIDPREFIX,           vendorOntapOIDPrefix);
        obj.putString(ATTR_VENDORPRODUCTURL,               vendorProductURL);
        obj.putString(ATTR_VENDORSHORTNAME,                vendorShortName);
        
        // filer address
        obj.putString(ATTR_FILERADDRESS,                   filerAddress);
        
        // The object is built fresh on each call, so changing it does not change this
        // StorageSystem.
        return obj;
    }

    @Override
    public String toString()
    {
        // Compact JSON here, while the adapter class's toString uses verbose JSON.
        return toSerializableObject().toCompactJSON();
    }

    
	/**
	 * @return the backplanePartNumber
	 */
	public String getBackplanePartNumber() {
		return backplanePartNumber;
	}

	/**
	 * @return the backplaneRevision
	 */
	public String getBackplaneRevision() {
		return backplaneRevision;
	}

	/**
	 * @return the backplaneSerialNumber
	 */
	public String getBackplaneSerialNumber() {
		return backplaneSerialNumber;
	}

	/**
	 * @return the boardSpeed
	 */
	public int getBoardSpeed() {
		// Returns 0 in cluster mode and when board-speed was absent.
		return boardSpeed;
	}

	/**
	 * @return the boardType
	 */
	public String getBoardType() {
		return boardType;
	}

	/**
	 * @return the controllerAddress
	 */
	public String getControllerAddress() {
		return controllerAddress;
	}

	/**
	 * @return the cpuCiobRevisionId
	 */
	public String getCpuCiobRevisionId() {
		return cpuCiobRevisionId;
	}

	/**
	 * @return the cpuFirmwareRelease
	 */
	public String getCpuFirmwareRelease() {
		return cpuFirmwareRelease;
	}

	/**
	 * @return the cpuMicrocodeVersion
	 */
	public String getCpuMicrocodeVersion() {
		return cpuMicrocodeVersion;
	}

	/**
	 * @return the cpuPartNumber
	 */
	public String getCpuPartNumber() {
		return cpuPartNumber;
	}

	/**
	 * @return the cpuProcessorId
	 */
	public String getCpuProcessorId() {
		return cpuProcessorId;
	}

	/**
	 * @return the cpuProcessorType
	 */
	public String getCpuProcessorType() {
		return cpuProcessorType;
	}

	/**
	 * @return the cpuRevision
	 */
	public String getCpuRevision() {
		return cpuRevision;
	}

	/**
	 * @return the cpuSerialNumber
	 */
	public String getCpuSerialNumber() {
		return cpuSerialNumber;
	}

	/**
	 * @return the memorySize
	 */
	public int getMemorySize() {
		return memorySize;
	}

	/**
	 * @return the numberOfProcessors
	 */
	public int getNumberOfProcessors() {
		return numberOfProcessors;
	}

	/**
	 * @return the partnerSystemId
	 */
	public String getPartnerSystemId() {
		return partnerSystemId;
	}

	/**
	 * @return the partnerSystemName
	 */
	public String getPartnerSystemName() {
		return partnerSystemName;
	}

	/**
	 * @return the partnerSystemSerialNumber
	 */
	public String getPartnerSystemSerialNumber() {
		return partnerSystemSerialNumber;
	}

	/**
	 * @return the prodType
	 */
	public String getProdType() {
		return prodType;
	}

	/**
	 * @return the supportsRaidArray
	 */
	public boolean isSupportsRaidArray() {
		return supportsRaidArray;
	}

	/**
	 * @return the systemId
	 */
	public String getSystemId() {
		// In cluster mode this holds the cluster UUID.
		return systemId;
	}

	/**
	 * @return the systemMachineType
	 */
	public String getSystemMachineType() {
		return systemMachineType;
	}

	/**
	 * @return the systemModel
	 */
	public String getSystemModel() {
		return systemModel;
	}

	/**
	 * @return the systemRevision
	 */
	public String getSystemRevision() {
		return systemRevision;
	}

	/**
	 * @return the systemSerialNumber
	 */
	public String getSystemSerialNumber() {
		// In cluster mode this holds the cluster serial number.
		return systemSerialNumber;
	}

	/**
	 * @return the vendorId
	 */
	public String getVendorId() {
		return vendorId;
	}

	/**
	 * @return the ontapiMajorVersion
	 */
	public short getOntapiMajorVersion() {
		// Returns 0 when the ONTAPI command returned null or the object came from
		// getStorageSystemInfo.
		return ontapiMajorVersion;
	}

	/**
	 * @return the ontapiMinorVersion
	 */
	public short getOntapiMinorVersion() {
		return ontapiMinorVersion;
	}

	/**
	 * @return the systemVersion
	 */
	public String getSystemVersion() {
		return systemVersion;
	}

	/**
	 * @return the vendorAutosupportEmail
	 */
	public String getVendorAutosupportEmail() {
		return vendorAutosupportEmail;
	}

	/**
	 * @return the vendorAutosupportURL
	 */
	public String getVendorAutosupportURL() {
		return vendorAutosupportURL;
	}

	/**
	 * @return the vendorCompleteName
	 */
	public String getVendorCompleteName() {
		return vendorCompleteName;
	}

	/**
	 * @return the vendorCustomerSupportContact
	 */
	public String getVendorCustomerSupportContact() {
		return vendorCustomerSupportContact;
	}

	/**
	 * @return the vendorCustomerSupportName
	 */
	public String getVendorCustomerSupportName() {
		return vendorCustomerSupportName;
	}

	/**
	 * @return the vendorInformationURL
	 */
	public String getVendorInformationURL() {
		return vendorInformationURL;
	}

	/**
	 * @return the vendorOntapOIDPrefix
	 */
	public String getVendorOntapOIDPrefix() {
		return vendorOntapOIDPrefix;
	}

	/**
	 * @return the vendorProductURL
	 */
	public String getVendorProductURL() {
		return vendorProductURL;
	}

	/**
	 * @return the vendorShortName
	 */
	public String getVendorShortName() {
		return vendorShortName;
	}

	/**
	 * @return the filerAddress
	 */
	public String getFilerAddress() {
		// Holds the resolved textual IP from populate, not the host name given to the connection.
		return filerAddress;
	}

	
	/**
     * Command line test method
     */
    public static void main(String[] args)
    {
        // Any exception from the connection, the queries or JSON parsing is caught below and only
        // printed.
        try {
            StorageSystem ss = null;
            OntapConnection conn = new OntapConnection("filer2.example",
                                                       "root","<password>");
            System.out.println("***Getting storage system information***");
            // Runs in non-cluster mode, so the system-get-info branch of populate is used.
            ss = getStorageSystem(conn, false);
            if (ss != null) {
            	String sString = ss.toSerializableObject().toVerboseJSON();
            	System.out.println(sString);
            	// Round trip: the verbose JSON is parsed back into a SerializableObject and loaded
            	// into a new instance through the inherited load method.
            	SerializableObject so = SerializableObject.parseJSON(sString);
            	StorageSystem ss2 = new StorageSystem();
            	ss2.load(so);
            	// Prints the result of comparing the queried object with the reloaded copy.
            	boolean equal = ss.equals(ss2);
            	System.out.println(equal);
            	Hashtable<Object, Object> properties = new Hashtable<Object, Object>();
            	// Copies the parsed ordered JSON map into a Hashtable so its entry count can be
            	// printed next to the SerializableObject's own size.
            	properties.putAll(so.getOrderedJSONObject());
            	System.out.println("size: " + properties.size());
            	System.out.println("orig size: " + so.size());
            }
            System.out.println("\n***Completed all tests***");
            
        } catch (Exception e) {
            // The stack trace is printed and main returns normally, so failures do not change the
            // process exit status.
            e.printStackTrace();
        }

    }

}
