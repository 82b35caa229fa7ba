/*
 * Collects, as compile-time String constants in an interface with no methods, the text names used
 * when working with CIM data: schema class names, association role names, property names,
 * registered-profile names, and a few class names with a provider-specific prefix. Every member is
 * implicitly public static final, so code can refer to each one as CIMNames.X or by implementing
 * the interface. The compiler copies constants like these into each class that uses them, so a
 * changed value only takes effect once those classes are recompiled. Some entries hold equal
 * strings under different names, so comparisons against either one match the same text.
 */
package com.ibm.tpc.tape;

/**
 * 
 * This interface defines strings needed by the Tape Collection and Tape API
 * classes.
 */
public interface CIMNames
{
    /**
     * Built only from literals joined with +, so the whole notice is still one compile-time
     * constant. It starts and ends with a newline, and each line has four leading spaces, so it
     * stays a separate indented block wherever it is printed.
     */
    public static final String COPYRIGHT =
            "\n    Licensed Materials - Property of Example Corp\n" + "    5608-TPC\n"
                    + "    (c) Copyright Example Corp. 2005"
                    + "  All Rights Reserved.\n"
                    + "    US Government Users Restricted Rights - Use, duplication or\n"
                    + "    disclosure restricted by GSA ADP Schedule Contract with\n"
                    + "    Example Corp.\n";

    // Classes
    public static final String CIM_HOSTED_SERVICE =
            "CIM_HostedService";

    /**
     * The class-name values in this section keep the schema's exact CamelCase with the CIM_
     * prefix. String.equals is case-sensitive, so text that differs only in case, such as
     * cim_concretedependency, does not match.
     */
    public static final String CIM_CONCRETE_DEPENDENCY =
            "CIM_ConcreteDependency";

    public static final String CIM_AUTHORIZED_SUBJECT =
            "CIM_AuthorizedSubject";

    public static final String CIM_AUTHORIZED_TARGET =
            "CIM_AuthorizedTarget";

    /**
     * Constant names in this block mix underscored forms like this one with run-together forms
     * like CIM_PROTOCOLCONTROLLERFORPORT. Only the string value matters when matching, and each
     * value keeps the schema spelling.
     */
    public static final String CIM_PROTOCOL_CONTROLLER_FOR_UNIT =
            "CIM_ProtocolControllerForUnit";

    public static final String CIM_AFFECTED_JOB_ELEMENT =
            "CIM_AffectedJobElement";

    public static final String CIM_PROTOCOLCONTROLLERFORPORT =
            "CIM_ProtocolControllerForPort";

    public static final String CIM_COMPUTERSYSTEMPACKAGE =
            "CIM_ComputerSystemPackage";

    public static final String CIM_ELEMENT_SOFTWARE_IDENTITY =
            "CIM_ElementSoftwareIdentity";
            
    public static final String CIM_CONTAINER = "CIM_Container";

    /**
     * Holds the same text as CIM_COMPUTERSYSTEMPACKAGE, so the two compare equal and either can be
     * used. Editing one of them does not change the other.
     */
    public static final String CIM_COMPUTERSYSTEM_PACKAGE =
            "CIM_ComputerSystemPackage";

    public static final String CIM_STORAGE_CONFIGURATION_SERVICE =
            "CIM_StorageConfigurationService";

    public static final String CIM_CONTROLLER_CONFIGURATION_SERVICE =
            "CIM_ControllerConfigurationService";

    public static final String CIM_PRIVILEGE_MANAGEMENT_SERVICE =
            "CIM_PrivilegeManagementService";

    /**
     * The value has a Storage prefix that the constant name lacks, so it reads
     * CIM_StorageHardwareIDManagementService. The string, not the name, is what gets compared.
     */
    public static final String CIM_HARDWARE_ID_MANAGEMENT_SERVICE =
            "CIM_StorageHardwareIDManagementService";

    public static final String CIM_LOGICALPORT =
            "CIM_LogicalPort";

    public static final String CIM_REGISTERED_PROFILE =
            "CIM_RegisteredProfile";

    public static final String CIM_ELEMENTCONFORMSTOPROFILE =
            "CIM_ElementConformsToProfile";

    public static final String CIM_OBJECTMANAGER =
            "CIM_ObjectManager";

    public static final String CIM_NAMESPACE_IN_MANAGER =
            "CIM_NamespaceInManager";

    public static final String CIM_SYSTEMPACKAGING =
            "CIM_SystemPackaging";

    public static final String CIM_PHYSICALPACKAGE =
            "CIM_PhysicalPackage";

    public static final String CIM_PRODUCTPHYSICALCOMPONENT =
            "CIM_ProductPhysicalComponent";

    public static final String CIM_PRODUCT =
            "CIM_Product";

    public static final String CIM_COMPONENTCS =
            "CIM_ComponentCS";

    public static final String CIM_COMPUTERSYSTEM =
            "CIM_ComputerSystem";

    public static final String CIM_INSTALLEDSOFTWAREIDENTITY =
            "CIM_InstalledSoftwareIdentity";

    public static final String CIM_SOFTWAREIDENTITY =
            "CIM_SoftwareIdentity";

    public static final String CIM_SUBPROFILEREQUIRESPROFILE =
            "CIM_SubProfileRequiresProfile";

    /**
     * The value is CIM_RegisteredSubProfile. The doubled PROFILE in the constant name does not
     * appear in the string.
     */
    public static final String CIM_REGISTERED_PROFILESUBPROFILE =
            "CIM_RegisteredSubProfile";

    public static final String CIM_SAPAVAILABLEFORELEMENT =
            "CIM_SAPAvailableForElement";

    public static final String CIM_REMOTESERVICEACCESSPOINT =
            "CIM_RemoteServiceAccessPoint";
            
    public static final String CIM_DEVICESAPIMPLEMENTATION =
            "CIM_DeviceSAPImplementation";

    public static final String CIM_NAMESPACE =
            "CIM_Namespace";

    public static final String CIM_SERVICENAME =
            "CIM_ServiceName";

    public static final String CIM_REALIZES =
            "CIM_Realizes";

    public static final String CIM_PACKAGEDCOMPONENT =
            "CIM_PackagedComponent";

    public static final String CIM_PHYSICALMEDIA =
            "CIM_PhysicalMedia";

    public static final String CIM_SYSTEMDEVICE =
            "CIM_SystemDevice";

    public static final String CIM_MEDIAACCESSDEVICE =
            "CIM_MediaAccessDevice";
            
    public static final String CIM_PHYSICALMEDIALOCATION =
            "CIM_PhysicalMediaLocation";
            
    public static final String CIM_SCSIPROTOCOLCONTROLLER =
            "CIM_SCSIProtocolController";

    public static final String CIM_FCPORT =
            "CIM_FCPort";

    public static final String CIM_PROTOCOL_CONTROLLER =
            "CIM_ProtocolController";

    public static final String CIM_SUBJECT =
            "CIM_Subject";

    public static final String CIM_MEMBER_OF_COLLECTION =
            "CIM_MemberOfCollection";

    /**
     * Holds the same text as CIM_MEDIAACCESSDEVICE, so both constants compare equal.
     */
    public static final String CIM_MEDIA_ACCESS_DEVICE =
            "CIM_MediaAccessDevice";

    public static final String CIM_STORAGEMEDIALOCATION =
            "CIM_StorageMediaLocation";

    public static final String CIM_CHASSIS =
            "CIM_Chassis";

    public static final String CIM_CHANGERDEVICE =
            "CIM_ChangerDevice";

    public static final String CIM_PHYSICALTAPE =
            "CIM_PhysicalTape";

    public static final String CIM_PHYSICALMEDIAINLOCATION =
            "CIM_PhysicalMediaInLocation";

    /**
     * These three values name the standard instance lifecycle indication classes for creation,
     * modification and deletion. They are not managed-element classes like the entries above.
     */
    public static final String CIM_INDICATION_INST_CREATION =
            "CIM_InstCreation";

    public static final String CIM_INDICATION_INST_MODIFICATION =
            "CIM_InstModification";

    public static final String CIM_INDICATION_INST_DELETION =
            "CIM_InstDeletion";
            
    public static final String CIM_LIMITEDACCESSPORT =
            "CIM_LimitedAccessPort"; 
            
    public static final String CIM_MAGAZINE =
            "CIM_Magazine"; 
			
	public static final String CIM_SCSIPROTOCOLENDPOINT =
            "CIM_SCSIProtocolEndpoint";
    //              ROLES

    public static final String ROLE_ANTECEDENT =
            "Antecedent";

    /**
     * Antecedent and Dependent are the two reference names on dependency-style associations such
     * as CIM_ConcreteDependency and CIM_HostedService above. Choosing one as the starting end
     * fixes the direction of the walk.
     */
    public static final String ROLE_DEPENDENT =
            "Dependent";

    /**
     * Holds the same text as PROPERTY_PRIVILEGE further down, so a role comparison and a property
     * comparison using the two constants test the same string.
     */
    public static final String ROLE_PRIVILEGE =
            "Privilege";

    public static final String ROLE_PRIVILEGED_ELEMENT =
            "PrivilegedElement";

    public static final String ROLE_AFFECTING_ELEMENT =
            "AffectingElement";

    public static final String ROLE_AFFECTED_ELEMENT =
            "AffectedElement";

    public static final String ROLE_TARGET_ELEMENT =
            "TargetElement";

    public static final String ROLE_MANAGED_ELEMENT =
            "ManagedElement";

    public static final String ROLE_CAPABILITIES =
            "Capabilities";

    /**
     * GroupComponent names the containing end and PartComponent the contained end of component
     * associations. Examples listed above include CIM_Container, CIM_SystemDevice and
     * CIM_ComponentCS.
     */
    public static final String ROLE_GROUP_COMPONENT =
            "GroupComponent";

    public static final String ROLE_PART_COMPONENT =
            "PartComponent";

    /**
     * ConformantStandard and ROLE_MANAGED_ELEMENT are the two reference names of
     * CIM_ElementConformsToProfile. ConformantStandard points at the registered profile, and
     * ManagedElement points at the element that conforms to it.
     */
    public static final String ROLE_CONFORMANT_STANDARD =
            "ConformantStandard";

    // Attributes
    public static final String PROPERTY_NAME =
            "Name";

    public static final String PROPERTY_CREATION_CLASS_NAME =
            "CreationClassName";

    public static final String PROPERTY_SYSTEM_CREATION_CLASS_NAME =
            "SystemCreationClassName";

    /**
     * Classes keyed by InstanceID use this one property as their whole key, unlike devices, which
     * need several properties together.
     */
    public static final String PROPERTY_INSTANCE_ID =
            "InstanceID";

    /**
     * For CIM devices this property, together with PROPERTY_SYSTEM_CREATION_CLASS_NAME,
     * PROPERTY_SYSTEMNAME and PROPERTY_CREATION_CLASS_NAME, makes up the instance key. All four
     * are needed to pick out one device.
     */
    public static final String PROPERTY_DEVICE_ID =
            "DeviceID";

    public static final String PROPERTY_DESCRIPTION =
            "Description";
            
    public static final String PROPERTY_ELEMENTNAME =
            "ElementName";
    
    public static final String PROPERTY_SYSTEMNAME =
            "SystemName";

    public static final String PROPERTY_DEDICATED =
            "Dedicated";

    /**
     * Unlike the CamelCase property names above, this value and the next few contain spaces and
     * mixed case. A match must use the exact text, spaces included.
     */
    public static final String PROPERTY_LUN_CREATION =
            "LUN Creation";

    public static final String PROPERTY_LUN_MASKING_AND_MAPPING =
            "LUN Masking and Mapping";

    public static final String PROPERTY_EXTENT_MAPPING =
            "Extent Mapping";

    public static final String PROPERTY_DISK_DRIVE =
            "Disk Drive";

    /**
     * Holds the same text as PROPERTY_PROF_SAPS, so both constants compare equal.
     */
    public static final String PROPERTY_ACCESS_POINTS =
            "Access Points";

    // Registered Profiles property
    public static final String PROPERTY_PROF_SERVER =
            "Server";

    public static final String PROPERTY_PROF_ARRAY =
            "Array";

    public static final String PROPERTY_PROF_SWITCH =
            "Switch";

    public static final String PROPERTY_PROF_STORAGE_LIBRARY =
            "Storage Library";            
            
    public static final String PROPERTY_PROF_INBAND =
            "In Band Virtualization";

    public static final String PROPERTY_PROF_CLUSTER =
            "Cluster";            
            
    public static final String PROPERTY_PROF_SW =
            "Software";

    /**
     * The singular Access Point and the plural Access Points in the next constant are different
     * strings. An equals test against one never matches the other.
     */
    public static final String PROPERTY_PROF_SAP =
            "Access Point";
            
    public static final String PROPERTY_PROF_SAPS =
            "Access Points";

    // ObjectManager property
    public static final String PROPERTY_OBJECTMANAGER =
            "ObjectManager";

    public static final String PROPERTY_ACCESSINFO =
            "AccessInfo";

    public static final String PROPERTY_TAG =
            "Tag";

    public static final String PROPERTY_STORAGE_ID =
            "StorageID";

    public static final String PROPERTY_ID_TYPE =
            "IDType";

    public static final String PROPERTY_HARDWARE_ID =
            "HardwareID";

    public static final String PROPERTY_DEVICE =
            "Device";

    /**
     * Devices differs from PROPERTY_DEVICE only by the trailing s, and the two are separate keys.
     * The same singular and plural split applies to DeviceNumber and DeviceNumbers, and to
     * ProtocolController and ProtocolControllers.
     */
    public static final String PROPERTY_DEVICES =
            "Devices";

    public static final String PROPERTY_DEVICE_NUMBER =
            "DeviceNumber";

    public static final String PROPERTY_PROTOCOL_CONTROLLER =
            "ProtocolController";

    public static final String PROPERTY_PORTS =
            "Ports";

    public static final String PROPERTY_PROTOCOL =
            "Protocol";

    public static final String PROPERTY_IDENTITY =
            "Identity";

    public static final String PROPERTY_PRIVILEGE =
            "Privilege";

    // LUN masking and mapping specific properties
    public static final String PROPERTY_PROTOCOL_CONTROLLERS =
            "ProtocolControllers";

    /**
     * The plural of PROPERTY_DEVICE_NUMBER. Both strings must be kept exact, because equality is
     * checked character for character.
     */
    public static final String PROPERTY_DEVICE_NUMBERS =
            "DeviceNumbers";

    public static final String PROPERTY_LU_NAMES =
            "LUNames";

    public static final String PROPERTY_INITIATOR_PORT_IDS =
            "InitiatorPortIDs";

    public static final String PROPERTY_TARGET_PORT_IDS =
            "TargetPortIDs";

    public static final String PROPERTY_DEVICE_ACCESSES =
            "DeviceAccesses";

    // Returned Job
    public static final String PROPERTY_JOB =
            "Job";

    // Volume Assignment Properties
    public static final String PROPERTY_SUBJECT =
            "Subject";

    public static final String PROPERTY_TARGET =
            "Target";

    public static final String PROPERTY_PRIVILEGE_GRANTED =
            "PrivilegeGranted";

    public static final String PROPERTY_ELEMENT_TYPE =
            "ElementType";

    public static final String PROPERTY_GOAL =
            "Goal";

    public static final String PROPERTY_MINIMUM_VOLUME_SIZE =
            "MinimumVolumeSize";

    public static final String PROPERTY_MAXIMUM_VOLUME_SIZE =
            "MaximumVolumeSize";

    public static final String PROPERTY_VOLUME_SIZE_DIVISOR =
            "VolumeSizeDivisor";

    public static final String PROPERTY_SIZE =
            "Size";

    public static final String PROPERTY_IN_POOL =
            "InPool";

    /**
     * InPools is a separate key from InPool, which differs only by the trailing s.
     */
    public static final String PROPERTY_IN_POOLS =
            "InPools";

    public static final String PROPERTY_THE_ELEMENT =
            "TheElement";

    /**
     * TheElements is a separate key from TheElement, which differs only by the trailing s.
     */
    public static final String PROPERTY_THE_ELEMENTS =
            "TheElements";

    public static final String PROPERTY_DATA_REDUNDANCY_GOAL =
            "DataRedundancyGoal";

    public static final String PROPERTY_PACKAGE_REDUNDANCY_GOAL =
            "PackageRedundancyGoal";

    public static final String PROPERTY_DELTA_RESERVATION_GOAL =
            "DeltaReservationGoal";

    public static final String PROPERTY_SETTING_TYPE =
            "SettingType";

    public static final String PROPERTY_NEW_SETTING =
            "NewSetting";

    public static final String PROPERTY_ELEMENT_NAMES =
            "ElementNames";

    public static final String PROPERTY_LSS_NUMBER =
            "LssNumber";

    public static final String PROPERTY_DATA_TYPE =
            "DataType";

    public static final String PROPERTY_NR_OF_VOLUMES =
            "NrOfVolumes";

    public static final String PROPERTY_RESULTS =
            "Results";

    public static final String PROPERTY_VIRTUALIZATION_TYPE =
            "VirtualizationType";

    public static final String PROPERTY_IO_GROUP =
            "IOGroup";

    public static final String PROPERTY_FORMAT =
            "Format";

    public static final String PROPERTY_BACKEND_VOLUMES =
            "BackendVolumes";

    public static final String PROPERTY_IN_EXTENTS =
            "InExtents";

    public static final String PROPERTY_CAPTION =
            "Caption";
            
    public static final String PROPERTY_PERMANENT_ADDRESS =
            "PermanentAddress";

    /**
     * Unlike the CIM_ entries above, this value and the four after it carry a provider-specific
     * prefix instead of CIM_. The CIM_ in this constant's name does not appear in its value.
     */
    public static final String CIM_SVC_REMOTECLUSTER = "IBMTSSVC_RemoteCluster";    
    public static final String CIM_SVC_REMOTEPARTNERSHIP = "IBMTSSVC_RemotePartnership";    
    /**
     * Same kind of provider-specific class name as the two lines above, though the constant name
     * has no CIM_ prefix.
     */
    public static final String SVC_IO_GROUP = "IBMTSSVC_IOGroup";
    public static final String SVC_SYSTEM_CONTROLLER = "IBMTSSVC_SystemController";   
    /**
     * Its value uses a different provider-specific prefix from the three constants before it, so
     * it will not match names that carry theirs.
     */
    public static final String CIM_ESS_CLUSTER = "IBMTSESS_Cluster";
}
