/*
 * Collects, in one constant-only interface, the values the fabric and switch management code needs
 * when it talks to a CIM server. These include the namespace, the SMI-S registered profile names,
 * standard and vendor-prefixed class and association names, property names, indication and alert
 * names with their subtype and message-id texts, and short codes for repeat policy, enabled state
 * and port type. Fields of an interface are implicitly public, static and final, so the modifiers
 * written here add nothing. Every value is a compile-time constant that the compiler copies into
 * each class that reads it, so after an edit those classes must be recompiled to see the new
 * value.
 */
package com.ibm.tpc.fabric;

/**
 * This interface contains all the CIM Object names
 * used in the fabric/switch management  service
 */
public interface CIMNames {

    /**
     * The parts are all literals, so the concatenation is itself a constant expression and is
     * folded into one string at compile time, with no run-time cost. Each part begins with a
     * newline, so the notice prints as one line per part.
     */
    static final String COPYRIGHT =
          "\n    Licensed Materials - Property of Example Corp." +
          "\n    5608-TPC" +
          "\n    (c) Copyright Example Corp. 2005  All Rights Reserved." +
          "\n    US Government Users Restricted Rights - Use, duplication or" +
          "\n    disclosure restricted by GSA ADP Schedule Contract with" +
          "\n    Example Corp.\n";

    /*
     * CIM Namespace
     */
    static final String CIM = "CIM";

    /*
     * SMI-S Property Values, used for CIM_RegisteredProfile's RegisteredName
     */

    //standard Fabric profile
    static final String PROPERTY_PROF_FABRIC = "Fabric";

    //Standard Switch profile.
    static final String PROPERTY_PROF_SWITCH = "Switch";

    //Standard Zone Control profile
    static final String PROPERTY_PROF_ZONE_CONTROL = "Zone Control";

    //Enhanced Zoning and Enhanced Zoning Control Profile
    static final String PROPERTY_PROF_ZONE_ALIAS = "Enhanced Zoning and Enhanced Zoning Control";

    //Standard FDMI profile
    static final String PROPERTY_PROF_FDMI = "FDMI";

    // Fabric Path Performance
    static final String PROPERTY_PROF_FAB_PTH_PERF = "Fabric Path Performance";

    //Blades Profile
    static final String PROPERTY_PROF_BLADES = "Blades";

    //Software Installation Profile.
    static final String PROPERTY_PROF_SFTWR_INSTALL = "Software Installation";

    //Switch Configuration profile.
    static final String PROPERTY_PROF_SWITCH_CONFGXN = "Switch Configuration";

    /*
     * CIM class names
     */
    static final String CIM_COMPONENT = "CIM_Component";

    /**
     * Names with the CIM_ prefix come from the standard CIM schema, so any conforming server can
     * answer for them. Names with a vendor prefix further down exist only in that provider's own
     * schema extension.
     */
    static final String CIM_SYSTEMDEVICE = "CIM_SystemDevice";

    static final String CIM_DEVICESAMPIMPLEMENTATION = "CIM_DeviceSAPImplementation";

    static final String CIM_ACTIVECONNECTION = "CIM_ActiveConnection";

    static final String CIM_MEMBEROFCOLLECTION = "CIM_MemberOfCollection";

    static final String CIM_HOSTEDCOLLECTION = "CIM_HostedCollection";

    // Module to port
    static final String CIM_MODULEPORT = "CIM_ModulePort";

    // Chassis to Firmware
    static final String CIM_INSTALLEDSOFTWAREIDENTITY = "CIM_InstalledSoftwareIdentity";

    // Chassis and Switch to Product
    static final String CIM_COMPUTERSYSTEMPACKAGE = "CIM_ComputerSystemPackage";

    // Chassis to Blade and CP
    static final String CIM_PRODUCTPACKAGECOMPONENT = "CIM_ProductPhysicalComponent";

    // FCPort to RemoteAccessPoint
    static final String CIM_SAMPAVAILFORELEMENT = "CIM_SAPAvailableForElement";

    static final String CIM_REALIZES = "CIM_Realizes";

    // System to Pofile
    static final String CIM_ELEMENTCONFORMSTOPROFILE = "CIM_ElementConformsToProfile";

    // SubProfile to Profile
    static final String CIM_SUBPROFILEREQUIRESPROFILE = "CIM_SubProfileRequiresProfile";

    static final String CIM_CONTAINEDDOMAIN = "CIM_ContainedDomain";

    // *Capabilities for switch to ZoneCapabilities
    static final String CIM_ELEMENTCAPABILITIES = "CIM_ElementCapabilities";

    static final String CIM_ELEMENTSETTINGDATA = "CIM_ElementSettingData";

    // Cisco Port for FC ports
    static final String CISCO_FCPORTSINPHYCSYS = "CISCO_FCPortsInPhysicalComputerSystem";

    // Port to Node
    static final String BROCADE_PORTINNODE = "Brocade_PortInNode";

    // Port to Node
    static final String IBM_PORTINNODE = "IBM_PortInNode";

    /**
     * Several vendor associations below link the same kinds of objects as a standard one above,
     * for example port to node. Code that serves more than one provider must pick the name that
     * matches each provider.
     */
    static final String MCDATA_NODEPORTINGROUP = "McData_NodePortInGroup";

    // Blade to PCS
    static final String BROCADE_PCS_ON_BLADE = "Brocade_PCSOnBlade";

    static final String BROCADE_PHYSICAL_COMPUTERSYSTEM = "Brocade_PhysicalComputerSystem";

    static final String BROCADE_SWITCHINPCS = "Brocade_SwitchInPCS";

    static final String BROCADE_SWITCHINCHASSIS = "Brocade_SwitchInChassis";

    static final String BROCADE_BLADEINCHASSIS = "Brocade_BladeInChassis";

    static final String BROCADE_CPINPCS = "Brocade_CPInPCS";

    static final String BROCADE_CPREALIZES = "Brocade_CPRealizes";

    /**
     * Holds the same text as the zone set class constant for this provider in the vendor class
     * list further down. Either constant finds that class, but editing one leaves the other as it
     * was.
     */
    static final String BROCADE_ZSET = "Brocade_ZoneSet";

    /**
     * Holds the same text as the zone set class constant for this provider in the vendor class
     * list further down. Either constant matches, and the two must be kept in step by hand.
     */
    static final String IBM_ZSET = "IBM_ZoneSet";

    /**
     * The capability association names differ from provider to provider in more than the prefix,
     * since one ends in InFabric, one in FabricZoneCapabilities and one in ZoningCapabilities.
     * None of them can be built by swapping the prefix on CIM_ElementCapabilities.
     */
    static final String BROCADE_ELEMENTCAPABILITIES = "Brocade_ZoneCapabilitiesInFabric";

    static final String MCDATA_ELEMENTCAPABILITIES = "McDATA_FabricZoneCapabilities";

    static final String QLOGIC_ELEMENTCAPABILITIES = "QLGC_FCSwitchZoningCapabilities";

    static final String CISCO_ELEMENTCAPABILITIES = "CISCO_ElementCapabilities";

    static final String IBM_ELEMENTCAPABILITIES = "IBM_ZoneCapabilitiesInFabric";

    /**
     * There is one zone-in-zone-set association per provider. The four values share no common
     * suffix, so each provider's name has to be used exactly as written.
     */
    static final String BROCADE_ZONEINZSET = "Brocade_ZoneInZoneSet";
    static final String MCDATA_ZONEINZSET  = "McDATA_ZoneInZoneSet";
    static final String QLOGIC_ZONEINZSET  = "QLGC_MemberOfZoneSet";
    static final String IBM_ZONEINZSET     = "IBM_ZoneInZoneSet";

    static final String BROCADE_ALIASINZONE = "Brocade_ZoneAliasInZone";
    static final String QLOGIC_ALIASINZONE  = "QLGC_MemberOfZone";
    static final String IBM_ALIASINZONE     = "IBM_ZoneAliasInZone";

    /**
     * This is the prefixed form of the standard CIM_MemberOfCollection above. Its Collection and
     * Member ends are read with the property names of the same names near the end of the property
     * list.
     */
    static final String CISCO_MEMBEROFCOLLECTION  = "CISCO_ZoneMemberOfCollection";

    /**
     * Each zone-membership association is named per provider, and the endings differ:
     * SettingDataInZone, InZone and ElementSettingData. A string match must use the whole value.
     */
    static final String BROCADE_MEMINZONE = "Brocade_ZoneMembershipSettingDataInZone";
    static final String MCDATA_MEMINZONE  = "McDATA_ZoneMembershipInZone";
    static final String QLOGIC_MEMINZONE  = "QLGC_ZoneElementSettingData";
    static final String IBM_MEMINZONE     = "IBM_ZoneMembershipSettingDataInZone";

    /**
     * These are the alias counterparts of the zone-membership names just above. Only three
     * providers have one, so a provider without a constant here has no alias-membership
     * association name to look up.
     */
    static final String BROCADE_MEMINALIAS = "Brocade_ZoneMembershipSettingDataInZoneAlias";
    static final String QLOGIC_MEMINALIAS  = "QLGC_ZoneAliasElementSettingData";
    static final String IBM_MEMINALIAS     = "IBM_ZoneMembershipSettingDataInZoneAlias";

    static final String CISCO_ELEMENTSETTINGDATA  = "CISCO_ElementSettingData";

    // Logical or Physical Fabric
    static final String CIM_ADMINDOMAIN = "CIM_AdminDomain";

    /**
     * In the SMI-S switch and fabric profiles a switch is modelled as a computer system, so this
     * class name is the general one that vendor switch classes extend.
     */
    static final String CIM_COMPUTERSYSTEM = "CIM_ComputerSystem";

    // Every port type, types are FcPTNp, FcPTLp, etc...
    static final String CIM_FCPORT = "CIM_FCPort";
    // Class used by vendor to query physical port
    static final String CIM_LOGICALMODULE = "CIM_LogicalModule";

    // Protocol Endpoint, used as a AccessPoint Class
    static final String CIM_PROTOCOLENDPOINT = "CIM_ProtocolEndpoint";

    static final String CIM_LOGICALPORTGROUP = "CIM_LogicalPortGroup";

    // Vendor and version tie-in.
    static final String CIM_SOFTWAREIDENTITY = "CIM_SoftwareIdentity";

    // Physical object.  Chassis and Blade inherit from it.
    static final String CIM_PHYSICALPACKAGE = "CIM_PhysicalPackage";

    static final String CIM_PRODUCT = "CIM_Product";

    // Describes a remote access point
    static final String CIM_REMOTEACCESSPOINT = "CIM_RemoteServiceAccessPoint";

    /**
     * RegisteredName on these two classes holds one of the PROPERTY_PROF_ texts near the top. The
     * subprofile class uses the same property name as the profile class.
     */
    static final String CIM_REGISTEREDPROFILE = "CIM_RegisteredProfile";

    static final String CIM_REGISTEREDSUBPROFILE = "CIM_RegisteredSubProfile";

    static final String CIM_ZONECAPABILITIES = "CIM_ZoneCapabilities";

    /**
     * The standard zoning model runs from the outside in. A zone set groups zones. A zone groups
     * members and named address collections, which serve as aliases. Each membership setting data
     * instance names a single member.
     */
    static final String CIM_ZONESET = "CIM_ZoneSet";

    static final String CIM_ZONE = "CIM_Zone";

    static final String CIM_NAMEDADDRESSCOLLECTION = "CIM_NamedAddressCollection";

    static final String CIM_ZONEMEMBERSHIPSETTINGDATA = "CIM_ZoneMembershipSettingData";

    // The ZoneService for a ComputerSystem
    static final String CIM_ZONESERVICE = "CIM_ZoneService";

    // Relationship between Switch and non-fabric Service (ie ZoneService)
    static final String CIM_HOSTEDSERVICE = "CIM_HostedService";

    static final String CIM_REDUNDANCYSET = "CIM_RedundancySet";

    /*
     *  Vendor Classes
     */

    static final String BROCADE_TRUNK_IN_SWITCH = "Brocade_TrunkInSwitch";

    static final String BROCADE_TRUNK = "Brocade_Trunk";

    // Represents the top level object
    static final String BROCADE_CHASSIS = "Brocade_Chassis";

    static final String BROCADE_CP = "Brocade_CPModule";

    /**
     * The vendor zoning classes are listed per provider in the order zone set, zone, alias, member
     * for the first two providers. The third list has no member class and ends with a port channel
     * class instead.
     */
    static final String BROCADE_ZONESET = "Brocade_ZoneSet";

    static final String BROCADE_ZONE = "Brocade_Zone";

    static final String BROCADE_ALIAS = "Brocade_ZoneAlias";

    static final String BROCADE_ZONEMEMBER = "Brocade_ZoneMembershipSettingData";

    static final String IBM_ZONESET = "IBM_ZoneSet";

    static final String IBM_ZONE = "IBM_Zone";

    static final String IBM_ALIAS = "IBM_ZoneAlias";

    static final String IBM_ZONEMEMBER = "IBM_ZoneMembershipSettingData";

    static final String CISCO_ZONESET = "CISCO_ZoneSet";

    static final String CISCO_ZONE =  "CISCO_Zone";

    static final String CISCO_ALIAS = "CISCO_ZoneAlias";

    static final String CISCO_PORT_CHANNEL = "CISCO_PortChannel";

    /**
     * Each provider has a constant that places a zone set in a fabric. One provider gets two, a
     * fabric form and a switch form, and the same split repeats for zones below. Aliases for that
     * provider have only the switch form.
     */
    static final String BROCADE_ZSET_IN_FABRIC = "Brocade_ZoneSetInFabric";

    static final String MCDATA_ZSET_IN_FABRIC = "McDATA_HostedZoneSet";

    static final String QLOGIC_ZSET_IN_FABRIC = "QLGC_FabricZoneSet";

    static final String QLOGIC_ZSET_IN_SWITCH = "QLGC_FCSwitchZoneSet";

    static final String IBM_ZSET_IN_FABRIC = "IBM_ZoneSetInFabric";

    static final String BROCADE_ZONE_IN_FABRIC = "Brocade_ZoneInFabric";

    static final String MCDATA_ZONE_IN_FABRIC = "McDATA_HostedZone";

    static final String QLOGIC_ZONE_IN_FABRIC = "QLGC_FabricZone";

    static final String QLOGIC_ZONE_IN_SWITCH = "QLGC_FCSwitchZone";

    static final String IBM_ZONE_IN_FABRIC = "IBM_ZoneInFabric";

    static final String BROCADE_ALIAS_IN_FABRIC = "Brocade_ZoneAliasInFabric";

    static final String QLOGIC_ALIAS_IN_SWITCH = "QLGC_FCSwitchZoneAlias";

    static final String BROCADE_FABRIC = "Brocade_Fabric";

    static final String IBM_ALIAS_IN_FABRIC = "IBM_ZoneAliasInFabric";

    /*
     * CIM Property names
     */

    static final String BROCADE_SWITCH_FCPORT = "Brocade_SwitchFCPort";

    //Zone Capabilities properties
    static final String PROPERTY_ZONENAMEMAXLEN = "ZoneNameMaxLen";
    /**
     * These are property names on a zone capabilities instance, and the group begins with
     * PROPERTY_ZONENAMEMAXLEN above. Lookups match on the value, not the field name; for example,
     * MaxNumZone is singular while MaxNumZoneMembers is plural.
     */
    static final String PROPERTY_ZONENAMEFORMAT = "ZoneNameFormat";
    static final String PROPERTY_SUPPCONNMEMTYPES = "SupportedConnectivityMemberTypes";
    static final String PROPERTY_MAXNUMZONESETS = "MaxNumZoneSets";
    static final String PROPERTY_MAXNUMZONE = "MaxNumZone";
    static final String PROPERTY_MAXNUMZONEMEMBERS = "MaxNumZoneMembers";
    static final String PROPERTY_MAXNUMZONEALIASES = "MaxNumZoneAliases";
    static final String PROPERTY_MAXNUMZONESPERZONESET = "MaxNumZonesPerZoneSet";
    static final String PROPERTY_ZONEDBCAPACITY = "ZoneDbCapacity";
    static final String PROPERTY_AVAILABLEZONEDBSIZE = "AvailableZoneDbSize";
    static final String PROPERTY_ISZONINGSUPPORTED = "isZoningSupported";

    /*
     * CIM_Product Properties.
     */

    //All objects inherit a CreationClassName property
    static final String PROPERTY_CREATION_CLASS_NAME = "CreationClassName";

    // Product Name
    static final String PROPERTY_NAME = "Name";

    /**
     * In CIM, Dedicated is an array of numeric role codes on a computer system. Text for roles
     * outside the fixed codes is carried in the property named by PROPERTY_OTHER_DEDICATED_DESCRIP
     * further down.
     */
    static final String PROPERTY_DEDICATED = "Dedicated";

    static final String PROPERTY_REGISTEREDNAME = "RegisteredName";

    static final String PROPERTY_PROF_SAP = "AccessPoint";
    static final String PROPERTY_PROF_SW = "Software";

    /*
     * Namespace specific
     */

    public static final String PROPERTY_SERIAL_NUMBER = "SerialNumber";

    // Access point properties
    public static final String PROPERTY_ACCESS_INFO = "AccessInfo";
    public static final String PROPERTY_INFO_FORMAT = "InfoFormat";

    //Software Properties
    public static final String PROPERTY_VERSION_STRING = "VersionString";
    public static final String PROPERTY_VENDOR = "Vendor";
    public static final String PROPERTY_REGISTEREDVERSION = "RegisteredVersion";
    public static final String PROPERTY_VERSION = "Version";

    /*
     * SMI-S specific properties
     */
    public static final String PROPERTY_PROF_PROFILE_SUPPORT = "SMISProfiles";
    public static final String PROPERTY_PROF_SUBPROFILE_SUPPORT = "SMISSubProfiles";

    /**
     * Holds the same text as PROPERTY_MODULENUMBRE further down, so both constants read the same
     * ModuleNumber property.
     */
    public static final String PROPERTY_MODULE_NUMBER = "ModuleNumber";
    /**
     * These are the reference property names of CIM associations. Component-style associations use
     * GroupComponent and PartComponent, while dependency-style ones use Antecedent and Dependent.
     * Which pair to read depends on the association class being walked.
     */
    public static final String PROPERTY_GROUP_COMPONENT = "GroupComponent";
    public static final String PROPERTY_PART_COMPONENT = "PartComponent";
    public static final String PROPERTY_ANTECEDENT = "Antecedent";
    public static final String PROPERTY_DEPENDENT = "Dependent";
    /**
     * AvailableSAP and ManagedElement are the two ends of CIM_SAPAvailableForElement, and System
     * pairs with InstalledSoftware on CIM_InstalledSoftwareIdentity.
     */
    public static final String PROPERTY_AVAILABLESAP = "AvailableSAP";
    public static final String PROPERTY_MANAGEDELEMENT = "ManagedElement";
    public static final String PROPERTY_SYSTEM = "System";
    public static final String PROPERTY_INSTALLEDSOFTWARE = "InstalledSoftware";
    public static final String PROPERTY_COLLECTION = "Collection";
    public static final String PROPERTY_MEMBER = "Member";
    public static final String PROPERTY_PERMANENTADDRESS = "PermanentAddress";
    public static final String PROPERTY_MANUFACTURER = "Manufacturer";
    public static final String PROPERTY_MODEL = "Model";
    public static final String PROPERTY_ELEMENTNAME = "ElementName";
    public static final String PROPERTY_CAPABILITIES = "Capabilities";
    public static final String PROPERTY_SETTINGDATA = "SettingData";
    public static final String PROPERTY_ACTIVE = "Active";
    public static final String PROPERTY_NUMPORTS = "NumPorts";
    public static final String PROPERTY_INSTANCEID = "InstanceID";
    public static final String PROPERTY_SYSTEMNAME = "SystemName";
    public static final String PROPERTY_VENDOR_EQUIPMEN_TYPE = "VendorEquipmentType";
    public static final String PROPERTY_TAG = "Tag";
    public static final String PROPERTY_OPERATIONAL_STATUS = "OperationalStatus";
    public static final String PROPERTY_OTHER_DEDICATED_DESCRIP = "OtherDedicatedDescriptions";
    public static final String PROPERTY_PORT_TYPE = "PortType";
    public static final String PROPERTY_ENABLED_STATE = "EnabledState";
    public static final String PROPERTY_ACT_ZONEDB_CHECKSUM = "ActiveZoneDBChecksum";
    public static final String PROPERTY_DEF_ZONEDB_CHECKSUM = "DefinedZoneDBChecksum";
    public static final String PROPERTY_INTEROP_MODE = "InteropMode";
    /**
     * Duplicates PROPERTY_MODULE_NUMBER above with the same ModuleNumber text, so either constant
     * reads the same property.
     */
    public static final String PROPERTY_MODULENUMBRE = "ModuleNumber";
    public static final String PROPERTY_DEVICEID = "DeviceID";
    public static final String PROPERTY_PORT_DISCRIMINATOR = "PortDiscriminator";
    public static final String PROPERTY_PORT_SPEED = "Speed";

    // Cisco VSAN
    public static final String CISCO_VSAN_ADMINDOMAIN = "CISCO_Vsan";

    //Cisco Physical ComputerSystem
    public static final String CISCO_PHYS_COMPUTER_SYSTEM = "CISCO_PhysicalComputerSystem";

    public static final String CISCO_PHYS_FABRIC = "CISCO_AdminDomain";

    public static final String CISCO_HOSTEDCOLLECTION = "CISCO_ZoneHostedCollection";

    public static final String CISCO_LOG_COMPUTER_SYSTEM = "CISCO_LogicalComputerSystem";

    /*
     * Indication classes
     */
    final static String CIM_INDICATION_INST_CREATION = "CIM_InstCreation";
    /**
     * These are the standard lifecycle indication classes for a created, a changed and a deleted
     * instance.
     */
    final static String CIM_INDICATION_INST_MODIFICATION = "CIM_InstModification";

    final static String CIM_INDICATION_INST_DELETION = "CIM_InstDeletion";

     final static String CIM_INDICATION_PROCESS = "CIM_ProcessIndication";


    /*
     * Alert Indication Constants
     */
    final static String CIM_INDICATION_ALERT = "CIM_AlertIndication";
    /**
     * Alerts of this vendor class are told apart by the text in the property named by
     * BROCADE_PROP_ALERTSUBTYPE, compared against the subtype strings just below.
     */
    final static String BROCADE_ALERT_INDICATION = "Brocade_AlertIndication";

    // Alert Types
    public static final String BROCADE_ALERT_TYPE_ZONE = "Zone Alert";

    // Alert Sub Types
    public static final String BROCADE_ALERT_SUBTYPE_FULLZONEDB = "Config Saved";
    /**
     * A subtype match must reproduce the spaces and capitals exactly. For example, Config Enabled
     * and config enabled are different strings to String.equals.
     */
    public static final String BROCADE_ALERT_SUBTYPE_ZSET_ACTIVATE = "Config Enabled";
    public static final String BROCADE_ALERT_SUBTYPE_ZSET_DEACTIVATE = "Config Disabled";
    public static final String BROCADE_ALERT_SUBTYPE_ZONEDB_MERGE = "Database Merge Completed";
    /**
     * This is a second text kept under the full-zone-database name. With it, both Config Saved and
     * Config Changed fall into that group when compared against the two constants.
     */
    public static final String BROCADE_ALERT_SUBTYPE_FULLZONEDB2 = "Config Changed";

    // Alert Message Properties
    public static final String BROCADE_PROP_ALERTSUBTYPE = "AlertSubType";
    /**
     * In a CIM alert, OtherAlertType holds the alert type text when AlertType is set to Other.
     * That is the property where a text such as Zone Alert is carried.
     */
    public static final String BROCADE_PROP_OTHERALERTTYPE = "OtherAlertType";
    public static final String BROCADE_PROP_ALERTINGADMINDOMAIN = "AlertingAdminDomain";



    /**
     * Unlike the subtype scheme above, alerts of this class are identified by the pair of
     * OwningEntity and MessageID, read with the two property names that follow.
     */
    final static String IBM_ALERT_INDICATION = "IBM_AlertIndication";
    public static final String PROPERTY_MESSAGE_ID = "MessageID";
    public static final String PROPERTY_OWNING_ENTITY = "OwningEntity";

    // Owning Entity String
    public static final String STD_OWNING_ENT_SNIA = "SNIA";

    // MsgId
    public static final String STD_MSG_ID_FULLZONEDBALERT = "FC1";
    /**
     * Message ids must be matched as whole strings. FC10 begins with FC1, so a prefix test for FC1
     * would also accept the deactivation id.
     */
    public static final String STD_MSG_ID_ACTIVEZSETALERT = "FC2";
    public static final String STD_MSG_ID_DEACTIVEZSETALERT = "FC10";

    // Common to all Alerts
    final static String PROPERTY_ALERTING_MGD_ELMT = "AlertingManagedElement";

    final static String BROCADE_SWITCH = "Brocade_Switch";

    final static String IBM_SWITCH = "IBM_Switch";

    final static String MCDATA_FABRIC_ADMINDOMAIN = "McDATA_Fabric";

    /**
     * Holds the same text as the fabric class constant for this provider further down, so either
     * constant matches that class.
     */
    final static String QLOGIC_FABRIC_ADMINDOMAIN = "QLGC_Fabric";

    // Indication repeat policy values
    static final short STD_REPEAT_INDICATIONS_POLICY_NONE = (short) 2;

    /**
     * These short codes fill the repeat notification policy of an indication subscription. None,
     * suppress and delay are the only ones named here.
     */
    static final short STD_REPEAT_INDICATIONS_POLICY_SUPPRESS = (short) 3;

    static final short STD_REPEAT_INDICATIONS_POLICY_DELAY = (short) 4;

    static final short MOF_ENABLED_STATE_ENABLED = (short) 2; // online

    /**
     * Only 2, 3 and 6 have names, so a reported state such as 5 matches none of these three
     * constants and needs its own handling wherever states are tested.
     */
    static final short MOF_ENABLED_STATE_DISABLED = (short) 3; // offline

    static final short MOF_ENABLED_STATE_ENABLED_BUT_OFFLINE = (short) 6;

    // E port
    static final short MOF_PORT_TYPE_E = (short) 14;

    // F port
    static final short MOF_PORT_TYPE_F = (short) 15;

    // G port
    static final short MOF_PORT_TYPE_G = (short) 18;

    static final String MCDATA_SWITCH = "McDATA_Switch";

    /**
     * This provider has two switch class names, so a test for this provider's switches has to
     * accept both values.
     */
    static final String MCDATA_CORE_SWITCH = "McDATA_CoreSwitch";

    static final String QLOGIC_SWITCH = "QLGC_FCSwitch";

    static final String QLOGIC_FABRIC = "QLGC_Fabric";

    static final String PROP_T_MODE = "T_Mode";

    // the identifying key for a Gateway Support.
    static final String GATEWAY_PROFILE = "GatewayExperimental";

    // Indication props
    static final String PROPERTY_INDICATION_HDLR = "handler";

    /**
     * In the CIM listener destination class, Destination holds the address to which indications
     * are delivered. The handler name just above is spelled all in lower case, so any lookup that
     * compares names case-sensitively must use it as written.
     */
    static final String PROPERTY_INDICATION_DESTINATION = "Destination";

    /**
     * The mode codes are strings, not numbers, so they must be compared with equals. A mode read
     * as the integer 2 will not equal INTEROP_MODE until it is converted to text.
     */
    static final String UNKNOWN_MODE = "0"; //when mode is unknown

    static final String NATIVE_MODE = "1"; //when mode is native

    static final String INTEROP_MODE = "2"; //when mode is interop/open fabric

    /**
     * The native case is stored as the text false. A test therefore compares strings, as in
     * NATIVE_FABRIC.equals(value), rather than parsing a boolean and checking for true.
     */
    static final String NATIVE_FABRIC = "false"; //when fabric is native/brocade fabric

    static final String NATIVE_SWITCH = "Brocade Native"; // when switch partition mode is native

    /**
     * The two partition mode texts here share the ending Fabric, so a contains or endsWith test on
     * Fabric matches both. Only a whole-text comparison tells them apart.
     */
    static final String MCDATA_FABRIC_SWITCH = "McDATA Fabric"; // when switch partition mode is mcdata fabric

    static final String MCDATA_OPEN_FABRIC_SWITCH = "McDATA Open Fabric"; // when switch partition mode is mcdata open fabric

    // Node Ports..
    public static final String BROCADE_NODE_PORT  = "Brocade_NodeFCPort";
    /**
     * These node port class names sit alongside the port-in-node associations near the top, which
     * link each such port to its node.
     */
    public static final String IBM_NODE_PORT      = "IBM_NodeFCPort";

}
