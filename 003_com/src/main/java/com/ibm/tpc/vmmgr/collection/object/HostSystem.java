package com.ibm.tpc.vmmgr.collection.object;

/**
 * This is a kind of dummy implementation for the HostSystem properties,
 * in fact there isn't such an enum in the java SDK of VI.
 * The intention of this implementation is then of course to overcome some
 * typo problems
 * 
 * <p>
 * Class HostSystem contains static properties used as constants for a
 * type safe enum for HostSystem properties ->
 * <br>
 * These are the property names for VI web service access. DO NOT change
 * these values if you do not know what you are doing!
 * </p>
 * 
 * @see com.vmware.vim.ManagedObjectReference
 * @see com.vmware.vim.SelectionSet
 */
public class HostSystem
{
    // The following public constant HostSystem properties can
    // be used for tpc processing easily -> keep them on top of the
    // list!!!
    /**
     * VI SDK  property name: <code>name</code> 
     */
    public final static HostSystem NAME = 
        new HostSystem("name");
    /**
     * VI SDK property name: <code>datastoreBrowser</code>
     */
    public final static HostSystem DATASTOREBROWSER =
        new HostSystem("datastoreBrowser");
    /**
     * VI SDK property name: <code>overallStatus</code>
     */
    public final static HostSystem OVERALLSTATUS = 
        new HostSystem("overallStatus");
        
    

    // The following properties are provided by the VI web service
    // (depends on the used VC version!) - don't use them without
    // knowledge of what you are doing!
    /**
     * VI SDK property name: <code>config.dateTimeInfo.timeZone.gmtOffset</code>
     */
    public final static HostSystem CONFIG_DATETIMEINFO_TIMEZONE_GMTOFFSET = 
        new HostSystem("config.dateTimeInfo.timeZone.gmtOffset");
    /**
     * VI SDK property name: <code>config.product.apiType</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_APITYPE = 
        new HostSystem("config.product.apiType");
    /**
     * VI SDK property name: <code>config.product.apiVersion</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_APIVERSION =
        new HostSystem("config.product.apiVersion");
    /**
     * VI SDK property name: <code>config.product.build</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_BUILD =
        new HostSystem("config.product.build");
    /**
     * VI SDK property name: <code>config.product.fullName</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_FULLNAME =
        new HostSystem("config.product.fullName");
    /**
     * VI SDK property name: <code>config.product.name</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_NAME =
        new HostSystem("config.product.name");
    /**
     * VI SDK property name: <code>config.product.osType</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_OSTYPE =
        new HostSystem("config.product.osType");
    /**
     * VI SDK property name: <code>config.product.productLineId</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_PRODUCTLINEID =
        new HostSystem("config.product.productLineId");
    /**
     * VI SDK property name: <code>config.product.vendor</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_VENDOR =
        new HostSystem("config.product.vendor");
    /**
     * VI SDK property name: <code>config.product.version</code> 
     */
    public final static HostSystem CONFIG_PRODUCT_VERSION = 
        new HostSystem("config.product.version");
    /**
     * VI SDK property name: <code>config.network.consoleVnic</code> 
     */
    public final static HostSystem CONFIG_NETWORK_CONSOLEVNIC =
        new HostSystem("config.network.consoleVnic");
    /**
     * VI SDK property name: <code>config.network.pnic</code> 
     */
    public final static HostSystem CONFIG_NETWORK_PNIC =
        new HostSystem("config.network.pnic");
        /**
         * VI SDK property name: <code>config.storageDevice.scsiLun</code>
         */
        public final static HostSystem CONFIG_STORAGEDEVICE_SCSILUN =
            new HostSystem("config.storageDevice.scsiLun");
        /**
         * VI SDK property name: <code>config.storageDevice.multipathInfo.lun</code>
         */
        public final static HostSystem CONFIG_STORAGEDEVICE_MULTIPATHINFO_LUN =
            new HostSystem("config.storageDevice.multipathInfo.lun");
        /**
         * VI SDK property name: <code>config.storageDevice.hostBusAdapter</code>
         */
        public final static HostSystem CONFIG_STORAGEDEVICE_HOSTBUSADAPTER =
            new HostSystem("config.storageDevice.hostBusAdapter");
        
        /**
         * VI SDK property name: 
         * <code>config.storageDevice.scsiTopology.adapter</code>
         */
        public final static HostSystem CONFIG_STORAGEDEVICE_HOSTSCSITOPOLOGYINTERFACE =
            new HostSystem("config.storageDevice.scsiTopology.adapter");
        
         /**
          * VI SDK property name: 
          * <code>config.storageDevice.plugStoreTopology.plugin</code>
          */
         public final static HostSystem CONFIG_STORAGEDEVICE_HOSTPLUGSTORETOPOLOGY_PLUGIN =
             new HostSystem("config.storageDevice.plugStoreTopology.plugin");
    
    /**
     * VI SDK property name: <code>config.consoleReservation.serviceConsoleReserved</code> 
     */
    public final static HostSystem CONFIG_CONSOLERESERVATION_SERVICECONSOLERESERVED =
        new HostSystem("config.consoleReservation.serviceConsoleReserved");
    /**
     * VI SDK property name: <code>config.consoleReservation.unreserved</code> 
     */
    public final static HostSystem CONFIG_CONSOLERESERVATION_UNRESERVED =
        new HostSystem("config.consoleReservation.unreserved");
        
    /**
     * VI SDK property name: <code>config.fileSystemVolume.mountInfo</code>
     */
    public final static HostSystem CONFIG_FILESYSTEMVOLUME_MOUNTINFO =
        new HostSystem("config.fileSystemVolume.mountInfo");
        
        /**
         * VI SDK property <code>configManager.storageSystem</code> 
         */
        public final static HostSystem CONFIGMANAGER_STORAGESYSTEM =
            new HostSystem("configManager.storageSystem");
    
    /**
     * VI SDK property name: <code>hardware.memorySize</code>
     */
    public final static HostSystem HARDWARE_MEMORYSIZE =
        new HostSystem("hardware.memorySize");
    /**
     * VI SDK property name: <code>hardware.systemInfo.vendor</code>
     */
    public final static HostSystem HARDWARE_SYSTEMINFO_VENDOR =
        new HostSystem("hardware.systemInfo.vendor");
    /**
     * VI SDK property name: <code>hardware.systemInfo.model</code>
     */
    public final static HostSystem HARDWARE_SYSTEMINFO_MODEL =
        new HostSystem("hardware.systemInfo.model");
    /**
     * VI SDK property name: <code>hardware.systemInfo.uuid</code>
     */
    public final static HostSystem HARDWARE_SYSTEMINFO_UUID =
        new HostSystem("hardware.systemInfo.uuid");
    /**
     * VI SDK property name: <code>hardware.cpuInfo.numCpuCores</code>
     */
    public final static HostSystem HARDWARE_CPUINFO_NUMCPUCORES =
        new HostSystem("hardware.cpuInfo.numCpuCores");
    /**
     * VI SDK property name: <code>hardware.cpuInfo.numCpuPackages</code>
     */
    public final static HostSystem HARDWARE_CPUINFO_NUMCPUPACKAGES = 
        new HostSystem("hardware.cpuInfo.numCpuPackages");
    /**
     * VI SDK property name: <code>hardware.cpuInfo.hz</code>
     */
    public final static HostSystem HARDWARE_CPUINFO_HZ =
        new HostSystem("hardware.cpuInfo.hz");
    /**
     * VI SDK property name: <code>summary.overallStatus</code> 
     */
    public final static HostSystem SUMMARY_OVERALLSTATUS =
        new HostSystem("summary.overallStatus");
    /**
     * VI SDK property name: <code>runtime.bootTime</code> 
     */
    public final static HostSystem RUNTIME_BOOTTIME =
        new HostSystem("runtime.bootTime");
        
        
    // The following properties are never provided by the
    // VI web service; they are the TPC specific properties
    /**
     * VI TPC property name: CONSOLIDATED_STATE
     */
    public final static HostSystem CONSOLIDATED_STATE = 
        new HostSystem("CONSOLIDATED_STATE");
    /**
     * VI TPC property name: OPERATIONAL_STATE
     */
    public final static HostSystem OPERATIONAL_STATE = 
        new HostSystem("OPERATIONAL_STATE");
    /**
     * VI TPC property name: IP_ADDRESS
     */
    public final static HostSystem IP_ADDRESS =
        new HostSystem("IP_ADDRESS");
    /**
     * VI TPC property name: DISK_CAPACITY
     */
    public final static HostSystem DISK_CAPACITY =
        new HostSystem("DISK_CAPACITY");
    /**
     * VI TPC property name: FS_FREE_SPACE
     */
    public final static HostSystem FS_FREE_SPACE = 
        new HostSystem("FS_FREE_SPACE");
    /**
     * VI TPC property name: DISK_FREE_SPACE
     */
    public final static HostSystem DISK_FREE_SPACE = 
        new HostSystem("DISK_FREE_SPACE");
        
    /**
    * VI TPC property name: OWNED_DISK_CAP
    */
    public final static HostSystem OWNED_DISK_CAP = 
        new HostSystem("OWNED_DISK_CAP");
    
    /**
    * VI TPC property name: OWNED_DISK_FREE_SP
    */
    public final static HostSystem OWNED_DISK_FREE_SP = 
        new HostSystem("OWNED_DISK_FREE_SP");
    /**
     * VI TPC property name: VC_SERVER_IP
     */
    public final static HostSystem VC_SERVER_IP = 
        new HostSystem("VC_SERVER_IP");
    
        /**
         * VI TPC property name: MARKER_IN_DISCOVERY
         * marks an entity that was found in the discovery process
         */
        public final static HostSystem MARKER_IN_DISCOVERY = 
            new HostSystem("MARKER_IN_DISCOVERY");
    
    
    // property name
    protected String cPropName = null;
    /**
     * Private constructor is required for typesafety!!!
     */
    private HostSystem(String pPropName)
    {
        // The constructor is private, so the public constants above are the only instances that
        // can exist. That lets callers compare them with == as a type safe enum. Only HostSystem
        // properties can be passed where a HostSystem is expected, so a mistyped property string
        // cannot slip in. The class is not final, but a subclass still cannot be written outside
        // this file, because every constructor it could call is private.
        super();
        // The string is stored exactly as given. For the VI SDK constants it is a dotted property
        // path such as "config.product.apiVersion". It must match the web service spelling and
        // case letter for letter, because nothing here checks it. The TPC specific constants hold
        // upper case tokens such as "IP_ADDRESS" instead, and those never come from the web
        // service.
        this.cPropName = pPropName;
    }
    /**
     * Returns the property name of this class.
     */
    public String name()
    {
        // This returns the raw property string, for example "hardware.cpuInfo.hz" for
        // HARDWARE_CPUINFO_HZ. It is not the Java field name, unlike Enum.name(). Callers that
        // pass it to the VI web service or use it as a key depend on the exact text. Renaming a
        // constant field is harmless, but changing its string value breaks those lookups.
        return this.cPropName;
    }
}
