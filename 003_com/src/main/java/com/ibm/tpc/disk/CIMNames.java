/*
 * Holds, as string constants, the names used when working with a CIM object manager: extrinsic
 * method names, class and association names, association role names, property and parameter names,
 * registered profile and subprofile names, and vendor-specific class names with their prefixes.
 * Every field of an interface is implicitly public, static and final, so the written modifiers
 * change nothing. Each value is a compile-time constant, which the compiler copies into every
 * class that uses it, so after changing a value every user must be rebuilt or it keeps the old
 * string. Some names hold the same string as another name, so comparing values cannot tell them
 * apart.
 */
package com.ibm.tpc.disk;

/**
 * Declared as an interface with no methods, so it is never instantiated. A class can read the
 * constants as CIMNames.NAME, or implement the interface to use them unqualified; a field of the
 * same name declared in that class hides the inherited one.
 */
public interface CIMNames {
    /**
     * Method names in this group are names of extrinsic methods, not of classes, so each one only
     * has meaning together with the service class that defines it. Values are exact strings, and
     * String.equals treats a change of case or spelling as a different name.
     */
    static final String METHOD_EXPOSE_PATHS = "ExposePaths";
    static final String METHOD_HIDE_PATHS = "HidePaths";
    static final String METHOD_ATTACH_DEVICE = "AttachDevice";
    static final String METHOD_ATTACH_DEVICES = "AttachDeviceS";
    static final String METHOD_DETACH_DEVICE = "DetachDevice";
    static final String METHOD_DETACH_DEVICES = "DetachDeviceS";
    static final String METHOD_ASSIGN_ACCESS = "AssignAccess";
    static final String METHOD_REMOVE_ACCESS = "RemoveAccess";
    static final String METHOD_DELETE_PROTOCOL_CONTROLLER = "DeleteProtocolController";
    /**
     * The hardware-ID method names pair with parameter names further down: PROPERTY_STORAGE_ID,
     * PROPERTY_ID_TYPE and PROPERTY_OTHER_ID_TYPE describe one ID. PROPERTY_HARDWARE_IDS and
     * PROPERTY_COLLECTION name a collection's members and the collection itself. Objects of the
     * class CIM_STORAGE_HARDWARE_ID are the IDs these methods create.
     */
    static final String METHOD_CREATE_STORAGE_HARDWARE_ID = "CreateStorageHardwareID";
    static final String METHOD_CREATE_HARDWARE_ID_COLLECTION = "CreateHardwareIDCollection";
    static final String METHOD_ADD_HARDWARE_IDS_TO_COLLECTION = "AddHardwareIDsToCollection";
    static final String METHOD_CREATE_PROTOCOL_CONTROLLER_WITH_PORTS = "CreateProtocolControllerWithPorts";

    /**
     * The multi-volume names METHOD_CREATE_OR_MODIFY_STORAGE_VOLUMES and
     * METHOD_CREATE_OR_MODIFY_STORAGE_VOLUMES_ICAT52 hold two different strings, Volumes versus
     * Elements, so the constant chosen decides which method name a caller gets. The single-volume
     * name is a third, separate string.
     */
    static final String METHOD_CREATE_OR_MODIFY_STORAGE_VOLUME = "CreateOrModifyElementFromStoragePool";
    static final String METHOD_CREATE_OR_MODIFY_STORAGE_VOLUMES = "CreateOrModifyVolumesFromStoragePool";
    static final String METHOD_CREATE_OR_MODIFY_STORAGE_VOLUMES_ICAT52 = "CreateOrModifyElementsFromStoragePool";
    /**
     * Constant names and values are worded differently here: the delete-volume constant holds
     * ReturnToStoragePool, and METHOD_CREATE_STORAGE_POOL below holds CreateOrModifyStoragePool.
     * Search by value as well as by constant name when tracing where a method is called.
     */
    static final String METHOD_DELETE_STORAGE_VOLUME = "ReturnToStoragePool";
    static final String METHOD_CREATE_STORAGE_POOL = "CreateOrModifyStoragePool";
    static final String METHOD_DELETE_STORAGE_POOL = "DeleteStoragePool";
    static final String METHOD_MODIFY_STORAGE_POOL = "ModifyStoragePool";
    /**
     * The size parameters further down match these two queries: PROPERTY_SIZES for the list form,
     * and PROPERTY_MINIMUM_VOLUME_SIZE, PROPERTY_MAXIMUM_VOLUME_SIZE and
     * PROPERTY_VOLUME_SIZE_DIVISOR for the range form.
     */
    static final String METHOD_GET_SUPPORTED_SIZES = "GetSupportedSizes";
    static final String METHOD_GET_SUPPORTED_SIZE_RANGE = "GetSupportedSizeRange";
    static final String METHOD_CREATE_SETTING = "CreateSetting";
    static final String METHOD_DELETE_STORAGEHARDWARE_ID = "DeleteStorageHardwareID";

    /**
     * Each WithJob form is a separate method name, not a flag. A caller that wants the job variant
     * must use the _WITHJOB constant, and the same holds for the session-control pair below.
     */
    static final String METHOD_ACTIVATE_ZONE_SET = "ActivateZoneSet";
    static final String METHOD_ACTIVATE_ZONE_SET_WITHJOB = "ActivateZoneSetWithJob";
    /**
     * Zone, zone alias and zone membership setting data each have Add, Create, Delete and Remove
     * method names. Zone set has Create, Delete and Remove in this interface, and activation goes
     * through METHOD_ACTIVATE_ZONE_SET instead.
     */
    static final String METHOD_ADD_ZONE = "AddZone";
    static final String METHOD_ADD_ZONE_ALIAS = "AddZoneAlias";
    static final String METHOD_ADD_ZONE_MEMBERSHIP_SETTING_DATA = "AddZoneMembershipSettingData";
    static final String METHOD_CREATE_ZONE_MEMBERSHIP_SETTING_DATA = "CreateZoneMembershipSettingData";
    static final String METHOD_DELETE_ZONE_MEMBERSHIP_SETTING_DATA = "DeleteZoneMembershipSettingData";
    static final String METHOD_REMOVE_ZONE_MEMBERSHIP_SETTING_DATA = "RemoveZoneMembershipSettingData";
    static final String METHOD_CLEAR_ZONE_DB = "ClearZoneDB";
    static final String METHOD_CREATE_ZONE = "CreateZone";
    static final String METHOD_DELETE_ZONE = "DeleteZone";
    static final String METHOD_REMOVE_ZONE = "RemoveZone";
    static final String METHOD_CREATE_ZONE_ALIAS = "CreateZoneAlias";
    static final String METHOD_DELETE_ZONE_ALIAS = "DeleteZoneAlias";
    static final String METHOD_REMOVE_ZONE_ALIAS = "RemoveZoneAlias";
    static final String METHOD_CREATE_ZONE_SET = "CreateZoneSet";
    static final String METHOD_DELETE_ZONE_SET = "DeleteZoneSet";
    static final String METHOD_REMOVE_ZONE_SET = "RemoveZoneSet";
    static final String METHOD_GET_EMPTY_ZONING_OBJECT = "GetEmptyZoningObject";
    static final String METHOD_ZONE_SESSION_CONTROL = "SessionControl";
    static final String METHOD_ZONE_SESSION_CONTROL_WITHJOB = "SessionControlWithJob";
    /**
     * DeleteInstance matches the name of a generic CIM operation rather than a service-specific
     * method like the others in this group; here it is still just a string.
     */
    static final String METHOD_DELETE_INSTANCE = "DeleteInstance";

    /**
     * Class and association names, each the full class name including its schema prefix. The CIM_
     * ones come from the common schema, and two vendor association names are mixed in below.
     */
    static final String CIM_HOSTED_SERVICE = "CIM_HostedService";
    static final String CIM_HOSTEDACCESSPOINT = "CIM_HostedAccessPoint";
    static final String CIM_CONCRETE_DEPENDENCY = "CIM_ConcreteDependency";
    static final String CIM_AUTHORIZED_SUBJECT = "CIM_AuthorizedSubject";
    static final String CIM_AUTHORIZED_TARGET = "CIM_AuthorizedTarget";
    static final String CIM_PROTOCOL_CONTROLLER_FOR_UNIT = "CIM_ProtocolControllerForUnit";
    static final String CIM_AFFECTED_JOB_ELEMENT = "CIM_AffectedJobElement";
    static final String CIM_PROTOCOLCONTROLLERFORPORT = "CIM_ProtocolControllerForPort";
    static final String CIM_DEVICESAPIMPLEMENTATION = "CIM_DeviceSAPImplementation";
    /**
     * Holds the same string as CIM_PROTOCOL_CONTROLLER_FOR_UNIT above, so the two compare equal.
     * Editing one value does not change the other.
     */
    static final String CIM_PROTOCOLCONTROLLERFORUNIT = "CIM_ProtocolControllerForUnit";
    static final String CIM_COMPUTERSYSTEM_PACKAGE = "CIM_ComputerSystemPackage";
    static final String CIM_CONTAINEDDOMAIN = "CIM_ContainedDomain";
    static final String CIM_HOSTEDDEPENDENCY = "CIM_HostedDependency";
    static final String CIM_PACKAGE_IN_CHASSIS = "CIM_PackageInChassis";
    /**
     * These two vendor association names sit among the CIM_ names but start with none of the
     * PREFIX_ constants at the end of the interface, so prefix tests do not pick them up.
     */
    static final String BROCADE_LOGICALIDENTITY = "Brocade_LogicalIdentity";
    static final String BROCADE_SWITCHINPCS = "Brocade_SwitchInPCS";
    static final String CIM_STORAGE_CONFIGURATION_SERVICE = "CIM_StorageConfigurationService";
    static final String CIM_CONTROLLER_CONFIGURATION_SERVICE = "CIM_ControllerConfigurationService";
    static final String CIM_PRIVILEGE_MANAGEMENT_SERVICE = "CIM_PrivilegeManagementService";
    static final String CIM_HARDWARE_ID_MANAGEMENT_SERVICE = "CIM_StorageHardwareIDManagementService";
    static final String CIM_PROTOCOLCONTROLLERMASKINGCAPABILITIES = "CIM_ProtocolControllerMaskingCapabilities";
    static final String CIM_ELEMENTCAPABILITIES = "CIM_ElementCapabilities";
    static final String CIM_REGISTERED_PROFILE = "CIM_RegisteredProfile";
    static final String CIM_ELEMENTCONFORMSTOPROFILE = "CIM_ElementConformsToProfile";
    static final String CIM_OBJECTMANAGER = "CIM_ObjectManager";
    static final String CIM_NAMESPACE_IN_MANAGER = "CIM_NamespaceInManager";
    static final String CIM_SYSTEMPACKAGING = "CIM_SystemPackaging";
    static final String CIM_PHYSICALPACKAGE = "CIM_PhysicalPackage";
    static final String CIM_PRODUCTPHYSICALCOMPONENT = "CIM_ProductPhysicalComponent";
    static final String CIM_PRODUCT = "CIM_Product";
    static final String CIM_COMPONENTCS = "CIM_ComponentCS";
    static final String CIM_COMPUTERSYSTEM = "CIM_ComputerSystem";
    static final String CIM_COMPUTERSYSTEM_NODE = "CIM_ComputerSystemNodes";
    static final String CIM_INSTALLEDSOFTWAREIDENTITY = "CIM_InstalledSoftwareIdentity";
    static final String CIM_SOFTWAREIDENTITY = "CIM_SoftwareIdentity";
    static final String CIM_SUBPROFILEREQUIRESPROFILE = "CIM_SubProfileRequiresProfile";
    static final String CIM_REGISTERED_PROFILESUBPROFILE = "CIM_RegisteredSubProfile";
    static final String CIM_SAPAVAILABLEFORELEMENT = "CIM_SAPAvailableForElement";
    static final String CIM_REMOTESERVICEACCESSPOINT = "CIM_RemoteServiceAccessPoint";
    static final String CIM_NAMESPACE = "CIM_Namespace";
    static final String CIM_SERVICENAME = "CIM_ServiceName";
    static final String CIM_HOSTEDSTORAGEPOOL = "CIM_HostedStoragePool";
    static final String CIM_STORAGEPOOL = "CIM_StoragePool";
    static final String CIM_RANKSTORAGEPOOL = "CIM_RankStoragePool";
    static final String CIM_STORAGECAPABILITIES = "CIM_StorageCapabilities";
    static final String CIM_CONCRETECOMPONENT = "CIM_ConcreteComponent";
    static final String CIM_STORAGEEXTENT = "CIM_StorageExtent";
    static final String CIM_RANKSTORAGEEXTENT = "CIM_RankStorageExtent";
    static final String CIM_ARRAYSTORAGEEXTENT = "CIM_ArrayStorageExtent";
    static final String CIM_ARRAYSITESTORAGEEXTENT = "CIM_ArraySiteStorageExtent";
    static final String CIM_DISKSTORAGEEXTENT = "CIM_DiskStorageExtent";
    static final String CIM_SUB1STORAGEEXTENT = "CIM_Sub1StorageExtent";
    static final String CIM_SUB2STORAGEEXTENT = "CIM_Sub2StorageExtent";
    static final String CIM_SUB3STORAGEEXTENT = "CIM_Sub3StorageExtent";
    static final String CIM_DISKDRIVE = "CIM_DiskDrive";
    static final String CIM_REALIZES = "CIM_Realizes";
    static final String CIM_PACKAGEDCOMPONENT = "CIM_PackagedComponent";
    static final String CIM_PHYSICALMEDIA = "CIM_PhysicalMedia";
    static final String CIM_SYSTEMDEVICE = "CIM_SystemDevice";
    static final String CIM_STORAGEVOLUME = "CIM_StorageVolume";
    static final String CIM_ELEMENTSETTINGDATA = "CIM_ElementSettingData";
    static final String CIM_STORAGESETTING = "CIM_StorageSetting";
    static final String CIM_BASEDON = "CIM_BasedOn";
    static final String CIM_SCSIPROTOCOLCONTROLLER = "CIM_SCSIProtocolController";
    static final String CIM_FCPORT = "CIM_FCPort";
    static final String CIM_STORAGECLIENTSETTINGDATA = "CIM_StorageClientSettingData";
    static final String CIM_SYSTEM_SPECIFIC_COLLECTION = "CIM_SystemSpecificCollection";
    static final String CIM_STORAGE_HARDWARE_ID = "CIM_StorageHardwareID";
    static final String CIM_AUTHORIZED_PRIVILEGE = "CIM_AuthorizedPrivilege";
    static final String CIM_PRIVILEGE = "CIM_Privilege";
    static final String CIM_PROTOCOL_CONTROLLER = "CIM_ProtocolController";
    static final String CIM_SCSIPROTOCOLENDPOINT = "CIM_SCSIProtocolEndpoint";
    static final String CIM_SUBJECT = "CIM_Subject";
    static final String CIM_MEMBER_OF_COLLECTION = "CIM_MemberOfCollection";
    static final String CIM_ALLOCATED_FROM_STORAGEPOOL = "CIM_AllocatedFromStoragePool";
    static final String CIM_SYSTEM = "CIM_System";
    static final String CIM_MEDIA_PRESENT = "CIM_MediaPresent";
    /**
     * The three instance-lifecycle indication names are distinct classes. A filter or check that
     * must cover creation, change and removal has to name all three, and CIM_INDICATION_PROCESS is
     * a fourth, separate name.
     */
    static final String CIM_INDICATION_INST_CREATION = "CIM_InstCreation";
    static final String CIM_INDICATION_INST_MODIFICATION = "CIM_InstModification";
    static final String CIM_INDICATION_INST_DELETION = "CIM_InstDeletion";
    static final String CIM_INDICATION_PROCESS = "CIM_ProcessIndication";
    static final String CIM_STORAGESYNCHRONIZED = "CIM_StorageSynchronized";
    static final String CIM_STORAGE_CONFIGURATION_CAPABILITIES = "CIM_StorageConfigurationCapabilities";
    static final String CIM_CLUSTER = "CIM_Cluster";
    static final String CIM_LOGICALMODULE = "CIM_LogicalModule";
    static final String CIM_CHASSIS = "CIM_Chassis";
    static final String CIM_ADMINDOMAIN = "CIM_AdminDomain";
    static final String CIM_COMPONENT = "CIM_Component";
    /**
     * Zoning class names for the objects that the zoning method names above create, delete, add
     * and remove. CIM_NAMED_ADDRESS_COLLECTION is the more general class that the alias name sits
     * beside.
     */
    static final String CIM_ZONE_SERVICE = "CIM_ZoneService";
    static final String CIM_ZONE = "CIM_Zone";
    static final String CIM_ZONE_SET = "CIM_ZoneSet";
    static final String CIM_ZONE_ALIAS = "CIM_ZoneAlias";
    static final String CIM_NAMED_ADDRESS_COLLECTION = "CIM_NamedAddressCollection";
    static final String CIM_ZONE_MEMBERSHIP_SETTING_DATA = "CIM_ZoneMembershipSettingData";
    static final String CIM_ZONE_CAPABILITIES = "CIM_ZoneCapabilities";
    /**
     * Holds the same string as CIM_ELEMENTSETTINGDATA above, so either constant matches the same
     * association. A change to one leaves the other as it was.
     */
    static final String CIM_ELEMENT_SETTING_DATA = "CIM_ElementSettingData";

    /**
     * Role names pick an end of an association. In associator and reference queries the role names
     * the end the starting object plays, and the result role names the other end. For example,
     * starting from an object in the Dependent role of a dependency returns the objects in its
     * Antecedent role, so swapping the two walks the association in the opposite direction.
     */
    static final String ROLE_ANTECEDENT = "Antecedent";
    static final String ROLE_DEPENDENT = "Dependent";
    static final String ROLE_PRIVILEGE = "Privilege";
    static final String ROLE_PRIVILEGED_ELEMENT = "PrivilegedElement";
    static final String ROLE_AFFECTING_ELEMENT = "AffectingElement";
    static final String ROLE_AFFECTED_ELEMENT = "AffectedElement";
    static final String ROLE_TARGET_ELEMENT = "TargetElement";
    static final String ROLE_MANAGED_ELEMENT = "ManagedElement";
    /**
     * ROLE_MANAGED_ELEMENT and ROLE_CAPABILITIES are the two ends of CIM_ELEMENTCAPABILITIES,
     * which links an element to its capabilities instance, such as
     * CIM_PROTOCOLCONTROLLERMASKINGCAPABILITIES.
     */
    static final String ROLE_CAPABILITIES = "Capabilities";
    /**
     * GroupComponent is the containing end and PartComponent the contained end of CIM_COMPONENT
     * and its subclasses, such as CIM_SYSTEMDEVICE and CIM_CONCRETECOMPONENT.
     */
    static final String ROLE_GROUP_COMPONENT = "GroupComponent";
    static final String ROLE_PART_COMPONENT = "PartComponent";
    /**
     * The end of CIM_ELEMENTCONFORMSTOPROFILE that refers to the registered profile; the other end
     * uses ROLE_MANAGED_ELEMENT.
     */
    static final String ROLE_CONFORMANT_STANDARD = "ConformantStandard";

    /**
     * Property names and method parameter names share this group. CIM names are case-insensitive
     * on the server side, but Java's equals and HashMap lookups are not, so a case-sensitive
     * lookup needs the exact spelling written here.
     */
    static final String PROPERTY_NAME = "Name";
    static final String PROPERTY_NAMEFORMAT = "NameFormat";
    static final String PROPERTY_CREATION_CLASS_NAME = "CreationClassName";
    static final String PROPERTY_SYSTEM_CREATION_CLASS_NAME = "SystemCreationClassName";
    static final String PROPERTY_INSTANCE_ID = "InstanceID";
    static final String PROPERTY_DEVICE_ID = "DeviceID";
    static final String PROPERTY_DESCRIPTION = "Description";
    static final String PROPERTY_ELEMENTNAME = "ElementName";
    static final String PROPERTY_SYSTEMNAME = "SystemName";
    static final String PROPERTY_DEDICATED = "Dedicated";
    static final String PROPERTY_PRIMORDIAL = "Primordial";
    static final String PROPERTY_ENABLEDSTATE = "EnabledState";
    /**
     * PROPERTY_OTHERIDENTIFYINGINFO and PROPERTY_OTHERIDENTIFYINGINFO_CIM differ only in letter
     * case. equalsIgnoreCase treats them as one name, while equals and a HashMap key lookup do
     * not. PROPERTY_IDENTIFYINGDESCRIPTIONS below is likewise all lower case.
     */
    static final String PROPERTY_OTHERIDENTIFYINGINFO = "otheridentifyinginfo";
    static final String PROPERTY_OTHERIDENTIFYINGINFO_CIM = "OtherIdentifyingInfo";
    static final String PROPERTY_IDENTIFYINGDESCRIPTIONS = "identifyingdescriptions";
    /**
     * These three are values found inside the IdentifyingDescriptions array, not property names.
     * That array runs parallel to OtherIdentifyingInfo by index: if entry 2 of the descriptions is
     * one of these strings, the address is entry 2 of the info array. The IPv4 case has two
     * different spellings here, so a test on only one of them misses the other.
     */
    static final String PROPERTY_IDENTIFYINGDESCRIPTIONS_IPv4ADDRESSVALUE = "Cluster IP Address";
    static final String PROPERTY_IDENTIFYINGDESCRIPTIONS_IPv4ADDRESSVALUE_2 = "Ipv4 Address";
    static final String PROPERTY_IDENTIFYINGDESCRIPTIONS_IPv6ADDRESSVALUE = "IPv6 Cluster Address";
    static final String PROPERTY_MODEL = "Model";
    static final String PROPERTY_MAXSTORAGEVOLUMES = "MaxStorageVolumes";
    static final String PROPERTY_SERIALNUMBER = "SerialNumber";
    static final String PROPERTY_IDNUMBER = "IdentifyingNumber";
    /**
     * Properties of the masking capabilities class CIM_PROTOCOLCONTROLLERMASKINGCAPABILITIES. They
     * are read from the instance reached through CIM_ELEMENTCAPABILITIES before choosing between
     * the path-based and device-based masking methods at the top.
     */
    static final String PROPERTY_PORTSPERVIEW = "PortsPerView";
    static final String PROPERTY_ONEHARDWAREIDPERVIEW = "OneHardwareIDPerView";
    static final String PROPERTY_PROTOCOLCONTROLLERREQUIRESAUTHORIZEDIDENTITY = "ProtocolControllerRequiresAuthorizedIdentity";
    static final String PROPERTY_PROTOCOLCONTROLLERSUPPORTSCOLLECTION = "ProtocolControllerSupportsCollections";
    static final String PROPERTY_UNIQUEUNITNUMBERPERPORT = "UniqueUnitNumbersPerPort";
    static final String PROPERTY_ATTACHDEVICESUPPORTED = "AttachDeviceSupported";
    static final String PROPERTY_EXPOSEPATHSUPPORTED = "ExposePathsSupported";
    static final String PROPERTY_SPCALLOWSNOLUS = "SPCAllowsNoLUs";
    static final String PROPERTY_SPCALLOWSNOTARGETS = "SPCAllowsNoTargets";
    static final String PROPERTY_SPCALLOWSNOINITIATORS = "SPCAllowsNoInitiators";
    static final String PROPERTY_SPCSUPPORTSDEFAULTVIEWS = "SPCSupportsDefaultViews";
    /**
     * Name and version together identify a registered profile. The name values are the profile and
     * subprofile strings below; for example, a RegisteredName equal to PROPERTY_PROF_ARRAY marks
     * an array profile.
     */
    static final String PROPERTY_REGISTEREDNAME = "RegisteredName";
    static final String PROPERTY_REGISTEREDVERSION = "RegisteredVersion";
    static final String PROPERTY_CLIENTSELECTABLEDEVICENUMBERS = "ClientSelectableDeviceNumbers";
    static final String PROPERTY_MAXMAPCOUNT = "MaximumMapCount";
    static final String PROPERTY_MANUFACTURER = "Manufacturer";
    static final String PROPERTY_VERSIONSTRING = "VersionString";
    static final String PROPERTY_CONFIGURATION_ID = "ConfigurationID";
    static final String PROPERTY_DEFZONEDB_CHECKSUM = "DefinedZoneDBChecksum";
    static final String PROPERTY_ACTZONEDB_CHECKSUM = "ActiveZoneDBChecksum";
    /**
     * Subprofile names contain spaces and fixed capitalisation, so they have to be compared as
     * whole strings. PROPERTY_ACCESS_POINTS holds the same text as PROPERTY_PROF_SAPS below.
     */
    static final String PROPERTY_LUN_CREATION = "LUN Creation";
    static final String PROPERTY_LUN_MASKING_AND_MAPPING = "LUN Masking and Mapping";
    static final String PROPERTY_EXTENT_MAPPING = "Extent Mapping";
    static final String PROPERTY_DISK_DRIVE = "Disk Drive";
    static final String PROPERTY_ACCESS_POINTS = "Access Points";
    static final String PROPERTY_PROF_SERVER = "Server";
    static final String PROPERTY_PROF_ARRAY = "Array";
    static final String PROPERTY_PROF_SWITCH = "Switch";
    static final String PROPERTY_PROF_STORAGE_LIBRARY = "Storage Library";
    static final String PROPERTY_PROF_INBAND = "In Band Virtualization";
    static final String PROPERTY_PROF_STORAGE_VIRTUALIZER = "Storage Virtualizer";
    static final String PROPERTY_PROF_NAS_HEAD = "NAS Head";
    static final String PROPERTY_PROF_CLUSTER = "Cluster";
    static final String PROPERTY_PROF_STORAGE_LIBRARY_LIMITED_ACCESS_PORT = "Storage Library Limited Access Port Elements";
    static final String PROPERTY_PROF_SW = "Software";
    /**
     * Three spellings of one idea: singular with a space, plural with a space, and singular
     * without a space. They are different strings, so a match on one misses the other two.
     */
    static final String PROPERTY_PROF_SAP = "Access Point";
    static final String PROPERTY_PROF_SAPS = "Access Points";
    static final String PROPERTY_PROF_SAP2 = "AccessPoint";
    static final String PROPERTY_PROF_MULTIPLE_COMPUTER_SYSTEM = "Multiple Computer System";
    static final String PROPERTY_PROF_ZONE_CONTROL = "Zone Control";
    static final String PROPERTY_PROF_ZONE_ALIAS = "Enhanced Zoning and Enhanced Zoning Control";
    static final String PROPERTY_PROF_PROFILE_SUPPORT = "SMISProfiles";
    static final String PROPERTY_PROF_SUBPROFILE_SUPPORT = "SMISSubProfiles";
    static final String PROPERTY_OBJECTMANAGER = "ObjectManager";
    static final String PROPERTY_ACCESSINFO = "AccessInfo";
    static final String PROPERTY_INFOFORMAT = "InfoFormat";
    static final String PROPERTY_TAG = "Tag";
    /**
     * Capability arrays of the storage configuration capabilities class. In the CIM standard, an
     * action listed as asynchronous may return a reference to a job in the output parameter named
     * by PROPERTY_JOB, rather than finishing within the call.
     */
    static final String PROPERTY_SUPPORTEDSYNCHRONOUSACTION = "SupportedSynchronousActions";
    static final String PROPERTY_SUPPORTEDASYNCHRONOUSACTION = "SupportedAsynchronousActions";
    static final String PROPERTY_SUPPORTEDSTORAGEELEMENTFEATURE = "SupportedStorageElementFeatures";
    static final String PROPERTY_SUPPORTEDSTORAGEPOOLFEATURES = "SupportedStoragePoolFeatures";
    static final String PROPERTY_SUPPORTEDIBMEXTENSIONACTIONS = "SupportedIBMExtensionActions";
    static final String PROPERTY_PROF_FABRIC = "Fabric";
    
    /**
     * Parameter and property names for the hardware-ID, masking and mapping methods at the top.
     * Several come as singular and plural pairs, such as Device and Devices, and
     * ProtocolController and ProtocolControllers, that go with the single and multiple forms of a
     * method.
     */
    static final String PROPERTY_STORAGE_ID = "StorageID";
    static final String PROPERTY_ID_TYPE = "IDType";
    static final String PROPERTY_HARDWARE_ID = "HardwareID";
    static final String PROPERTY_HARDWARE_IDS = "HardwareIDs";
    static final String PROPERTY_COLLECTION = "Collection";
    static final String PROPERTY_OTHER_ID_TYPE = "OtherIDType";
    static final String PROPERTY_SVC_PORT_WWN = "PortWWN";
    static final String PROPERTY_SVC_ADDITIONAL_PORTS = "AdditionalPorts";
    /**
     * Unlike its neighbours, this value is not a property name. It is a text pattern of a cluster
     * IP and a host ID joined by a colon.
     */
    static final String PROPERTY_SVC_WWN_FORMAT = "ClusterIP:HostID";
    static final String PROPERTY_SVC_VALIDATE = "Validate";
    static final String PROPERTY_MIRRORED_COPY_MAX = "mirroredCopyMax";
    static final String PROPERTY_AlternateVdiskMdiskView = "AlternateVdiskMdiskView";
    static final String PROPERTY_DEVICE = "Device";
    static final String PROPERTY_DEVICES = "Devices";
    static final String PROPERTY_DEVICE_NUMBER = "DeviceNumber";
    static final String PROPERTY_PROTOCOL_CONTROLLER = "ProtocolController";
    static final String PROPERTY_PORTS = "Ports";
    static final String PROPERTY_PROTOCOL = "Protocol";
    static final String PROPERTY_IDENTITY = "Identity";
    static final String PROPERTY_PRIVILEGE = "Privilege";
    static final String PROPERTY_PROTOCOL_CONTROLLERS = "ProtocolControllers";
    static final String PROPERTY_DEVICE_NUMBERS = "DeviceNumbers";
    /**
     * The parameters of the path-based masking methods. DeviceNumbers and DeviceAccesses line up
     * with LUNames by index; for example, two LUNames need two DeviceNumbers, the first of which
     * goes with the first volume.
     */
    static final String PROPERTY_LU_NAMES = "LUNames";
    static final String PROPERTY_INITIATOR_PORT_IDS = "InitiatorPortIDs";
    static final String PROPERTY_TARGET_PORT_IDS = "TargetPortIDs";
    static final String PROPERTY_DEVICE_ACCESSES = "DeviceAccesses";
    /**
     * Job tracking names. PROPERTY_JOB and PROPERTY_ZONE_JOB below hold the same text.
     * PercentComplete on a CIM job runs from 0 to 100, and JobState and ErrorDescription report
     * how it ended.
     */
    static final String PROPERTY_JOB = "Job";
    static final String PROPERTY_PERCENT_COMPLETE = "PercentComplete";
    static final String PROPERTY_ERROR_CODE = "ErrorCode";
    static final String PROPERTY_ERROR_DESCRIPTION = "ErrorDescription";
    static final String PROPERTY_JOB_STATUS = "JobStatus";
    static final String PROPERTY_JOB_STATE = "JobState";
    static final String PROPERTY_SUBJECT = "Subject";
    static final String PROPERTY_TARGET = "Target";
    static final String PROPERTY_PRIVILEGE_GRANTED = "PrivilegeGranted";
    static final String PROPERTY_ACTIVITIES = "Activities";
    static final String PROPERTY_ELEMENT_TYPE = "ElementType";
    /**
     * Parameter names of the create-or-modify volume and pool methods. In the CIM standard, Size
     * is both an input and an output of those methods, so the value read back after the call is
     * the size actually used and can differ from the one requested.
     */
    static final String PROPERTY_GOAL = "Goal";
    static final String PROPERTY_MINIMUM_VOLUME_SIZE = "MinimumVolumeSize";
    static final String PROPERTY_MAXIMUM_VOLUME_SIZE = "MaximumVolumeSize";
    static final String PROPERTY_VOLUME_SIZE_DIVISOR = "VolumeSizeDivisor";
    static final String PROPERTY_SIZES = "Sizes";
    static final String PROPERTY_SIZE = "Size";
    static final String PROPERTY_IN_POOL = "InPool";
    static final String PROPERTY_IN_POOLS = "InPools";
    static final String PROPERTY_POOL = "Pool";
    static final String PROPERTY_FORCE = "Force";
    static final String PROPERTY_THE_ELEMENT = "TheElement";
    static final String PROPERTY_THE_ELEMENTS = "TheElements";
    static final String PROPERTY_DATA_REDUNDANCY_GOAL = "DataRedundancyGoal";
    static final String PROPERTY_PACKAGE_REDUNDANCY_GOAL = "PackageRedundancyGoal";
    static final String PROPERTY_DELTA_RESERVATION_GOAL = "DeltaReservationGoal";
    static final String PROPERTY_SETTING_TYPE = "SettingType";
    static final String PROPERTY_NEW_SETTING = "NewSetting";
    static final String PROPERTY_ELEMENT_NAMES = "ElementNames";
    static final String PROPERTY_LSS_NUMBER = "LssNumber";
    static final String PROPERTY_DATA_TYPE = "DataType";
    static final String PROPERTY_NR_OF_VOLUMES = "NrOfVolumes";
    static final String PROPERTY_RESULTS = "Results";
    static final String PROPERTY_QUANTITY = "Quantity";
    static final String PROPERTY_RETURNCODES = "ReturnCodes";
    static final String PROPERTY_VIRTUALIZATION_TYPE = "VirtualizationType";
    static final String PROPERTY_IO_GROUP = "IOGroup";
    static final String PROPERTY_FORMAT = "Format";
    static final String PROPERTY_CACHEMODE = "CacheMode";
    static final String PROPERTY_BACKEND_VOLUMES = "BackendVolumes";
    static final String PROPERTY_IN_EXTENTS = "InExtents";
    static final String PROPERTY_VERSION = "Version";
    static final String PROPERTY_CIMOM_VERSION = "CIMOMVersion";
    /**
     * RealSizeBytes and WarningSizePercent follow the capitalised style of the rest, while the
     * next three are lower or camel case. A case-sensitive lookup has to use them exactly as
     * written.
     */
    static final String PROPERTY_REAL_SIZE_BYTES = "RealSizeBytes";
    static final String PROPERTY_WARNING_SIZE_PERCENT = "WarningSizePercent";
    static final String PROPERTY_AUTOEXPAND = "autoexpand";
    static final String PROPERTY_GRAIN_SIZE = "grainsize";
    static final String PROPERTY_IS_SPACE_EFFICIENT = "isSpaceEfficient";
    static final String PROPERTY_CAPTION = "Caption";
    static final String PROPERTY_SETTING = "Setting";
    static final String PROPERTY_PATHCOUNT = "PathCount";
    static final String PROPERTY_MAXPATHCOUNT = "MaxPathCount";
    static final String PROPERTY_OPERATIONAL_STATUS = "OperationalStatus";
    static final String PROPERTY_PERMANENT_ADDRESS = "PermanentAddress";
    static final String PROPERTY_COLLECTION_SCSI_ID = "CollectionScsiID";
    static final String PROPERTY_VOLUME_NAME = "VolumeName";
    static final String PROPERTY_VOLUME_OID = "VolumeOID";
    static final String PROPERTY_VOLUME_UNIQUE_ID = "VolumeUniqueID";
    static final String PROPERTY_HOST_OID = "HostOID";
    static final String PROPERTY_HOST_SCSI_ID = "HostScsiID";
    /**
     * Parameter names of the zoning methods: Activate goes with METHOD_ACTIVATE_ZONE_SET.
     * RequestedSessionState, SessionState and TimePeriod belong to session control.
     */
    static final String PROPERTY_ZONE_ACTIVATE = "Activate";
    static final String PROPERTY_ZONE_JOB = "Job";
    static final String PROPERTY_ZONE = "Zone";
    static final String PROPERTY_ZONE_NAME = "ZoneName";
    static final String PROPERTY_ZONE_TYPE = "ZoneType";
    static final String PROPERTY_ZONE_SUBTYPE = "ZoneSubType";
    static final String PROPERTY_ZONE_SET = "ZoneSet";
    static final String PROPERTY_ZONE_SET_NAME = "ZoneSetName";
    static final String PROPERTY_ZONE_ALIAS = "ZoneAlias";
    static final String PROPERTY_ZONE_ALIAS_NAME = "ZoneAliasName";
    static final String PROPERTY_ZONE_SYSTEM_SPECIFIC_COLLECTION = "SystemSpecificCollection";
    static final String PROPERTY_ZONE_MEMBERSHIP_SETTING_DATA = "ZoneMembershipSettingData";
    static final String PROPERTY_ZONE_COLLECTION_ALIAS = "CollectionAlias";
    static final String PROPERTY_ZONE_CONNECTIVITY_MEMBER_ID = "ConnectivityMemberID";
    static final String PROPERTY_ZONE_CONNECTIVITY_MEMBER_TYPE = "ConnectivityMemberType";
    static final String PROPERTY_ZONE_EMPTY_ZONING_OBJECT_LIST = "EmptyZoningObjectList";
    static final String PROPERTY_ZONE_REQUESTED_STATE = "RequestedState";
    static final String PROPERTY_ZONE_REQUESTED_SESSION_STATE = "RequestedSessionState";
    static final String PROPERTY_ZONE_SESSION_STATE = "SessionState";
    static final String PROPERTY_ZONE_TIME_PERIOD = "TimePeriod"; 
    static final String PROPERTY_ZONE_INSTANCE_NAME = "InstanceName";
    /**
     * Holds the same string as ROLE_MANAGED_ELEMENT, and PROPERTY_ZONE_COLLECTION below holds the
     * same string as PROPERTY_COLLECTION. Each pair compares equal.
     */
    static final String PROPERTY_ZONE_MANAGED_ELEMENT = "ManagedElement";
    static final String PROPERTY_ZONE_SETTING_DATA = "SettingData";
    static final String PROPERTY_ZONE_MEMBER = "Member";
    static final String PROPERTY_ZONE_COLLECTION = "Collection";
    static final String PROPERTY_ZONE_ACTIVE = "Active";
    static final String PROPERTY_VENDOR_EQUIPMEN_TYPE = "VendorEquipmentType";

    /**
     * Class names in one vendor namespace. Every name in this block except SVC_CLASSNAME starts
     * with PREFIX_SVC, and SVC_CLASSNAME equals PREFIX_SVC1, so a startsWith test on PREFIX_SVC1
     * accepts all of them.
     */
    static final String CIM_SVC_REMOTECLUSTER = "IBMTSSVC_RemoteCluster";
    static final String CIM_SVC_REMOTEPARTNERSHIP = "IBMTSSVC_RemotePartnership";
    static final String SVC_IO_GROUP = "IBMTSSVC_IOGroup";
    static final String SVC_SYSTEM_CONTROLLER = "IBMTSSVC_SystemController";
    static final String SVC_CLUSTER = "IBMTSSVC_Cluster";
    static final String SVC_NODE = "IBMTSSVC_Node";
    static final String SVC_POOL = "IBMTSSVC_StoragePool";
    static final String SVC_EXTENT = "IBMTSSVC_BackendVolume";
    static final String SVC_VOLUME = "IBMTSSVC_StorageVolume";
    static final String SVC_BACKEND_CONTROLLER = "IBMTSSVC_BackendController";
    static final String SVC_CONNECTED_BACKEND_CONTROLLER = "IBMTSSVC_ConnectedBackendController";
    /**
     * Holds the same string as SVC_EXTENT above, so the two names refer to one class.
     */
    static final String SVC_BACKEND_VOLUME = "IBMTSSVC_BackendVolume";
    static final String SVC_BACKEND_CONTROLLER_FOR_VOLUME = "IBMTSSVC_BackendControllerForVolume";
    static final String SVC_BASEDON = "IBMTSSVC_BasedOn";
    static final String SVC_CLASSNAME = "IBMTSSVC";
    static final String SVC_CONTROLLER = "IBMTSSVC_Controller";
    static final String SVC_PROTOCOL_CONTROLLER = "IBMTSSVC_ProtocolController";
    /**
     * Each view name comes in a plain and a ClusterScope form. The two are different class names,
     * so the constant chosen fixes which view class is named.
     */
    static final String SVC_HARDWAREIDCOLLECTION_STORAGEVOLUME_VIEW = "IBMTSSVC_HardwareIdCollectionStorageVolumeView";
    static final String SVC_CLUSTERSCOPE_HARDWAREIDCOLLECTION_STORAGEVOLUME_VIEW = "IBMTSSVC_ClusterScopeHardwareIdCollectionStorageVolumeView";
    static final String SVC_STORAGEVOLUME_BACKENDVOLUME_VIEW = "IBMTSSVC_StorageVolumeBackendVolumeView";
    static final String SVC_CLUSTERSCOPE_STORAGEVOLUME_BACKENDVOLUME_VIEW = "IBMTSSVC_ClusterScopeStorageVolumeBackendVolumeView";
    static final String SVC_HARDWAREID_STORAGEVOLUME_VIEW = "IBMTSSVC_HardwareIdStorageVolumeView";
    static final String SVC_CLUSTERSCOPE_HARDWAREID_STORAGEVOLUME_VIEW = "IBMTSSVC_ClusterScopeHardwareIdStorageVolumeView";
    static final String SVC_STORAGE_HARDWARE_ID = "IBMTSSVC_StorageHardwareID";
    static final String SVC_CONCRETE_STORAGE_POOL = "IBMTSSVC_ConcreteStoragePool";
    static final String SVC_MIRROR_EXTENT = "IBMTSSVC_MirrorExtent";
    static final String SVC_MIRROREXTENT_ALLOCATEDFROM_CONCRETEPOOL = "IBMTSSVC_MirrorExtentAllocatedFromConcretePool";
    static final String SVC_MIRROREXTENT_BACKENDVOLUME_VIEW = "IBMTSSVC_StorageVolumeCopyBackendVolumeView";
    static final String SVC_CLUSTERSCOPE_MIRROREXTENT_BACKENDVOLUME_VIEW = "IBMTSSVC_ClusterScopeStorageVolumeCopyBackendVolumeView";
    static final String SVC_MIRROR_EXTENT_FOR_VOLUME = "IBMTSSVC_MirrorExtentForVolume";
    static final String SVC_MIRROR_EXTENT_BASED_ON = "IBMTSSVC_MirrorExtentBasedOn";
    static final String IBMTSSVC_PRIMORDIAL_POOL = "IBMTSSVC_PrimordialStoragePool";
    

    // ESS
    static final String CIM_ESS_CLUSTER = "IBMTSESS_Cluster";
    /**
     * Each name in this group, including CIM_ESS_CLUSTER just above, starts with PREFIX_ESS.
     * ESS_POOL's value names a volume-space class, so constant name and class name differ in
     * wording.
     */
    static final String ESS_STORAGE_SUBSYSTEM = "IBMTSESS_StorageSystem";
    static final String ESS_PHYSICAL_PACKAGE = "IBMTSESS_PhysicalPackage";
    static final String ESS_REALIZES = "IBMTSESS_Realizes";
    static final String ESS_DISKDRIVE = "IBMTSESS_DiskDrive";
    static final String ESS_POOL = "IBMTSESS_VolumeSpace";
    static final String ESS_EXTENT = "IBMTSESS_StorageExtent";
    static final String ESS_VOLUME = "IBMTSESS_Volume";
    
    // DS
    static final String IBMTSDS_EXTENTPOOL = "IBMTSDS_ExtentPool";
    /**
     * Every name in this group starts with PREFIX_DS. The group covers pool, extent, volume and
     * system classes, along with the hosted and allocated-from associations that link them.
     */
    static final String IBMTSDS_RANKPOOL = "IBMTSDS_RankPool";
    static final String IBMTSDS_PRIMORDIALPOOL = "IBMTSDS_PrimordialStoragePool";
    static final String IBMTSDS_HOSTEDEXTENTPOOL = "IBMTSDS_HostedExtentPool";
    static final String IBMTSDS_HOSTEDRANKPOOL = "IBMTSDS_HostedRankPool";
    static final String IBMTSDS_HOSTEDPRIMORDIALPOOL = "IBMTSDS_HostedPrimordialStoragePool";
    static final String IBMTSDS_STORAGESYSTEMTOVOLUMEDISTRIBUTION = "IBMTSDS_StorageSystemToVolumeDistribution";
    static final String IBMTSDS_VOLUMEDISTRIBUTION =  "IBMTSDS_VolumeDistribution";
    static final String IBMTSDS_VOLUME =  "IBMTSDS_Volume";
    static final String IBMTSDS_STDTOSTDSTORAGESYNCHRONIZED =  "IBMTSDS_STDtoSTDStorageSynchronized";
    static final String IBMTSDS_ARRAYEXTENT =  "IBMTSDS_ArrayExtent";
    static final String IBMTSDS_DISKEXTENT =  "IBMTSDS_DiskExtent";
    static final String IBMTSDS_VIRTUALPOOL =  "IBMTSDS_VirtualPool";
    static final String IBMTSDS_SEVOLUME =  "IBMTSDS_SEVolume";
    static final String IBMTSDS_HOSTEDVIRTUALPOOL =  "IBMTSDS_HostedVirtualPool";
    static final String IBMTSDS_VIRTUALPOOLALLOCATEDFROMEXTENTPOOL =  "IBMTSDS_VirtualPoolAllocatedFromExtentPool";
    static final String IBMTSDS_SEVOLUMEBASEDONRANKEXTENT = "IBMTSDS_SEVolumeBasedOnRankExtent";
    static final String IBMTSDS_STORAGESUBSYSTEM =  "IBMTSDS_StorageSystem";
    
    static final String IBMTSDS_RANKEXTENT ="IBMTSDS_RankExtent";
    static final String IBMTSDS_ARRAYSITEEXTENT ="IBMTSDS_ArraySiteExtent";
    static final String IBMTSDS_CLIENTSETTNGDATA = "IBMTSDS_StorageClientSettingData";
    static final String IBMTSDS_DISKDRIVE = "IBMTSDS_DiskDrive";

    // LSI
    static final String LSISSI_Provider = "LSISSI_Provider";
    static final String BUILDINFO = "BuildInfo";
    /**
     * Unlike the class names around it, this value is an element name, not a class name.
     */
    static final String LSI_DEFAULT_COLLECTION_ELEMENT_NAME = "LMMProfileImplicitHost";

    /**
     * Each of PREFIX_ESS and PREFIX_SVC is 9 characters and PREFIX_DS is 8, so
     * substring(prefix.length()) on a name from the matching group leaves the part after the
     * underscore. For example, the DS volume class name loses 8 characters and leaves Volume. The
     * forms without an underscore, PREFIX_DS1 and PREFIX_SVC1, also match names that have no
     * underscore.
     */
    static final String PREFIX_ESS = "IBMTSESS_";
    static final String PREFIX_SVC = "IBMTSSVC_";
    static final String PREFIX_DS = "IBMTSDS_";
    static final String PREFIX_DS1 = "IBMTSDS";
    static final String PREFIX_SVC1 = "IBMTSSVC";

    /**
     * Vendor counterparts of CIM_ZONE_SERVICE and of a switch class, from two vendor namespaces.
     * None of them starts with a PREFIX_ constant.
     */
    static final String BROCADE_ZONE_SERVICE = "Brocade_ZoneService";
    static final String IBM_ZONE_SERVICE = "IBM_ZoneService";
    static final String BROCADE_SWITCH = "Brocade_Switch";
    static final String IBM_SWITCH = "IBM_Switch";

    /**
     * Vendor class names for storage settings, disk extents and thin-provisioning pools. None
     * starts with any PREFIX_ constant above, so prefix tests on those constants leave them
     * unclassified.
     */
    static final String HITACHI_STORAGESETTINGSASSOCIATEDTOCAPABILITIES = "HITACHI_StorageSettingsAssociatedToCapabilities";
    static final String HITACHI_STORAGESETTING = "HITACHI_StorageSetting";
    static final String HITACHI_DISKEXTENT = "HITACHI_DiskExtent";
    static final String HITACHI_ALLOCATEDFROMTHINPOOL = "HITACHI_AllocatedFromThinProvisioningPool";
    static final String HITACHI_COMPOSED_THIN_PROVISIONING_POOL = "HITACHI_ComposedThinProvisioningPool";
    static final String HITACHI_THINPROVISIONINGPOOL = "HITACHI_ThinProvisioningPool";
}
