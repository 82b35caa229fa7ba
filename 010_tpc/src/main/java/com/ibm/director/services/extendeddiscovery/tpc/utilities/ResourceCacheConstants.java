/*
 * Holds shared string names for resource types, relationship types and property names, plus two
 * integer property values, as constants with no state or methods. ResourceDBUtils passes some of
 * them into resource and relationship filters when it queries the resource caching service.
 * Changing a value here changes what those queries look for.
 */
package com.ibm.director.services.extendeddiscovery.tpc.utilities;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * This class is used to store all the constants that are used by TPC Extended Discovery code.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ResourceCacheConstants {

    /**
     * These are are the TPC elements.
     */
    public static final String RESOURCE_TYPE_STORAGE_VOLUME = "StorageVolume";
    /**
     * Type names are used as the resource type of a filter or list criteria. For example,
     * getAllResourcesOfType(service, RESOURCE_TYPE_STORAGE_POOL) asks the caching service for
     * every resource of type StoragePool.
     */
    public static final String RESOURCE_TYPE_STORAGE_POLICY = "StoragePolicy";
    public static final String RESOURCE_TYPE_SERVER = "Server";
    public static final String RESOURCE_TYPE_ZONE = "Zone";
    public static final String RESOURCE_TYPE_SWITCH = "Switch";
    public static final String RESOURCE_TYPE_STORAGESUBSYSTEM = "StorageSubsystem";
    public static final String RESOURCE_TYPE_LOGICALVOLUME = "LogicalVolume";
    public static final String RESOURCE_TYPE_PHYSICALCONNECTOR = "PhysicalConnector";
    /**
     * FCPort appears at both ends of the query in getAllAttachedClientFCPorts. The innermost
     * filter selects ports that a PortController controls, and the outermost filter selects the
     * ports that are returned.
     */
    public static final String RESOURCE_TYPE_FCPORT = "FCPort";
    public static final String RESOURCE_TYPE_SASPORT = "SASPort";
    public static final String RESOURCE_TYPE_PHYSICALVOLUME = "PhysicalVolume";
    public static final String RESOURCE_TYPE_DISKGROUP = "DiskGroup";
    public static final String RESOURCE_TYPE_STORAGE_POOL = "StoragePool";
    public static final String RESOURCE_TYPE_STORAGE_EXTENT = "StorageExtent";
    public static final String RESOURCE_TYPE_SERVICE_ACCESS_POINT = "ServiceAccessPoint";
    public static final String RESOURCE_TYPE_FILE_SYSTEM = "FileSystem";
    public static final String RESOURCE_TYPE_FILE = "File";
    public static final String RESOURCE_TYPE_FILE_SHARE = "FileShare";
    public static final String RESOURCE_TYPE_RSAP = "RemoteServiceAccessPoint";
    public static final String RESOURCE_TYPE_IPPROTOCOLENDPOINT = "IPProtocolEndpoint";
    public static final String RESOURCE_TYPE_OPERATINGSYSTEM = "OperatingSystem";
    public static final String RESOURCE_TYPE_SYSTEM_POOL = "SystemPool";
    public static final String RESOURCE_TYPE_COMPUTER_SYSTEM = "ComputerSystem";
    public static final String RESOURCE_TYPE_FABRIC = "Fabric";
    public static final String RESOURCE_TYPE_SWITCHPORT = "SwitchPort";
    public static final String RESOURCE_TYPE_SCSIPROTOCOLENDPOINT = "SCSIProtocolEndpoint";
    public static final String RESOURCE_TYPE_ZONESET = "ZoneSet";
    public static final String RESOURCE_TYPE_DISKDRIVE = "DiskDrive";
    public static final String RESOURCE_TYPE_PORTCONTROLLER = "PortController";
    /**
     * getAllAttachedClientFCPorts nests a filter for FCPort, PortController, SPIPort and
     * SCSIProtocolEndpoint (twice), each inside the next. Renaming any of these types changes that
     * query.
     */
    public static final String RESOURCE_TYPE_SPIPORT = "SPIPort";

    /** Relation types **/
    public static final String RELATIONSHIP_TYPE_MEMBEROF = "memberOf";
    /**
     * Relationship names become the type of a RelationshipFilter, and getRelatedTargetRIs and
     * getRelatedRIs take them as their relationship type argument. Their case differs from one
     * name to another, so pass the constants as they are rather than rebuilding the strings.
     */
    public static final String RELATIONSHIP_TYPE_REALIZES = "realizes";
    public static final String RELATIONSHIP_TYPE_CONNECTEDTO = "connectedTo";
    public static final String RELATIONSHIP_TYPE_ALLOCATEDFROM = "allocatedFrom";
    public static final String RELATIONSHIP_TYPE_CONTAINS = "contains";
    public static final String RELATIONSHIP_TYPE_HOSTS = "hosts";
    public static final String RELATIONSHIP_TYPE_BASEDON = "basedOn";
    public static final String RELATIONSHIP_TYPE_PROVIDES = "Provides";
    /**
     * In getAllAttachedClientFCPorts, accessedVia links an SPIPort to a SCSI endpoint, and it also
     * links the returned FCPort to the connected endpoint.
     */
    public static final String RELATIONSHIP_TYPE_ACCESSEDVIA = "accessedVia";
    public static final String RELATIONSHIP_TYPE_USES = "Uses";
    public static final String RELATIONSHIP_TYPE_EXPOSES = "exposes";
    public static final String RELATIONSHIP_TYPE_FEDERATES = "federates";
    /**
     * getAllAttachedClientFCPorts uses controlledBy twice: once with an FCPort filter as the
     * source, and once with the PortController filter as the target.
     */
    public static final String RELATIONSHIP_TYPE_CONTROLLEDBY = "controlledBy";


    /** CIM Attribute Names **/
    public static final String PROP_NAME_PRIMORDIAL = "Primordial";
    /**
     * Property names are keys for ResourceInstance.getProperty. getResourceByProperty uses one of
     * them to return the first instance in the list whose property value equals the given string,
     * ignoring case, or null if none matches.
     */
    public static final String PROP_NAME_RAIDLEVEL = "raidLevel";
    public static final String PROP_NAME_SECURITY = "security";
    public static final String PROP_NAME_CAPACITY = "Capacity";
    public static final String PROP_NAME_GUID = "Guid";
    public static final String PROP_NAME_DISPLAY_NAME = "DisplayName";
    public static final String PROP_NAME_ATTACHED_ADDRESS = "AttachedAddress";
    public static final String PROP_NAME_PERMANENT_ADDRESS = "PermanentAddress";
    public static final String PROP_NAME_ACCESS_INFO = "AccessInfo";
    public static final String PROP_NAME_RI_NAME = "Name";

    /** CIS Attribute Names **/
    public static final String PROP_NAME_CIDEVICETYPE = "CIDeviceType";
    public static final String PROP_NAME_INDEXINDISKGROUP = "IndexInDiskGroup";
    public static final String PROP_NAME_OID = "OID";
    public static final String PROP_NAME_COLLECTIONID = "CollectionID";

    public static final String PROP_NAME_FILE_SYSTEM_ROOT = "Root";
    public static final String PROP_NAME_FILE_SYSTEM_TYPE = "FileSystemType";
    public static final String PROP_NAME_FILE_SYSTEM_SIZE = "FileSystemSize";
    public static final String PROP_NAME_FILE_PATH = "Path";
    public static final String PROP_NAME_SIZE = "Size";
    public static final String PROP_NAME_MOUNT_POINT = "MountPoint";
    public static final String PROP_NAME_REFERENCE_POINT = "ReferencePoint";
    public static final String PROP_NAME_AVAILABLE_SPACE = "AvailableSpace";
    public static final String PROP_NAME_ACCESS_TYPE = "AccessType";

    public static final String PROP_NAME_ACCESS_CLASS = "AccessClass";

    public static final String PROP_NAME_IPADDRESS = "IPAddress";
    public static final String PROP_NAME_IPv4ADDRESS = "IPv4Address";

    public static final String PROP_NAME_CONSISTENCY = "Consistency";

    public static final String PROP_NAME_IOOPS = "Ioops";

    public static final String PROP_NAME_SETTINGID = "SettingID";

    public static final String PROP_NAME_ZONE_MEMBER_OF = "ZoneMemberOf";

    public static final String PROP_NAME_SYSTEM_ID = "SystemId";
    public static final String PROP_NAME_REMAINING_MANAGED_SPACE = "RemainingManagedSpace";

    // File system type values for PROP_NAME_FILE_SYSTEM_TYPE
    public static final int PROP_VALUE_NFS_TYPE = 25;
    /**
     * Both values are ints, but getResourceByProperty compares property values as strings. A match
     * therefore needs the string form, for example String.valueOf(PROP_VALUE_NFS_TYPE) with
     * PROP_NAME_FILE_SYSTEM_TYPE.
     */
    public static final int PROP_VALUE_UNKNOWN_TYPE = 0;

}
