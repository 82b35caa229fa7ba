/*
 * Holds the string constants the mapping package shares: keys beginning with "ref_", lowercase
 * model field names, storage image state names, cabinet types and a few other keys. Every member
 * is a public static final String, and the private constructor at the end keeps the class from
 * being instantiated.
 */
package com.ibm.tpc.infrastructure.mapping;

/**
 * Each constant is a compile-time constant, so Java copies its value into every class that uses
 * it; after changing a value, recompile those classes too, or they keep the old text.
 */
public class MapperConstants
{
	/**
	 * Every "ref_" value in this class is distinct and lowercase. Keep new ones distinct, because
	 * two constants with the same text would be indistinguishable as keys.
	 */
	public static final String REF_STORAGEIMAGE_WWNN = "ref_storageimage_wwnn";
	public static final String REF_SOURCE_FCMAP = "ref_fcmap_source_vdisk_ids";
	public static final String REF_TARGET_FCMAP = "ref_fcmap_target_vdisk_ids";
    /**
     * The two _XIV keys differ from the pair above only by "volume" in place of "vdisk". The RCMAP
     * pair below uses a singular "id", so the four FCMAP values and the two RCMAP values never
     * collide.
     */
    public static final String REF_SOURCE_FCMAP_XIV = "ref_fcmap_source_volume_ids";
    public static final String REF_TARGET_FCMAP_XIV = "ref_fcmap_target_volume_ids";
    public static final String REF_SOURCE_RCMAP = "ref_rcmap_source_volume_id";
    public static final String REF_TARGET_RCMAP = "ref_rcmap_target_volume_id";
	public static final String REF_FIRMWARE = "ref_firmware";
    public static final String REF_SERVICEURL = "ref_serviceurl";
    public static final String REF_NAMESPACE  = "ref_namespace";
    public static final String REF_NSPACE_ID  = "ref_nspace_id";
    public static final String REF_TOPLEVELSYSTEM_ID = "ref_toplevelsystem_id";
    public static final String REF_TOPLEVELSYSTEM_NAME = "ref_toplevelsystem_name";
    public static final String REF_TOPLEVELSYSTEM_NAMEFORMAT = "ref_toplevelsystem_nameformat";
    public static final String REF_TOPLEVELSYSTEM_CIMOM2NAMESPACEID = "ref_toplevelsystem_cimom2namespaceid";
    public static final String REF_TAPE_LOCATION_ID = "ref_tape_location_id";
    public static final String REF_DEVICE_ID = "ref_device_id";
    public static final String REF_REDUNDANCY_ID = "ref_redundancy_id";
    public static final String REF_NODE_ID = "ref_node_id";
    public static final String REF_SYSTEM_NAMES_ID = "ref_system_names_id";
    public static final String REF_SYSTEM_NAME = "ref_system_name";
    /**
     * The constant name and its value do not always match word for word; here the name has no
     * underscore inside MASKINGINFO. To find where a key is used, search for both the name and the
     * value.
     */
    public static final String REF_MASKINGINFO_ID = "ref_masking_info_id";
    public static final String REF_INSTANCE_ID = "ref_instance_id";
    public static final String REF_NAME = "ref_name";
    public static final String REF_NAME_FORMAT = "ref_name_format";
    public static final String REF_TAG = "ref_tag";
    public static final String REF_STORAGEPOOL_ID = "ref_storagepool_id";
    /**
     * Unlike most values here, this one ends with a colon, as do REF_IO_GROUP_ID and REF_HOST_ID.
     * Code that compares or concatenates it must keep the colon, or the text will not match.
     */
    public static final String REF_COMPUTED_STORAGEPOOL_ID = "ref_computed_storagepool_id:";
    public static final String REF_STORAGEVOLUME_ID = "ref_storagevolume_id";
    public static final String REF_STORAGEEXTENT_ID = "ref_storageextent_id";
    public static final String REF_REFERENCED_TOPLEVELSYSTEM_ID = "ref_referenced_toplevelsystem_id";
    public static final String REF_DISKGROUP_ID = "ref_diskgroup_id";
    public static final String REF_IO_GROUP_ID = "ref_io_group_id:";
    public static final String REF_HOST_ID = "ref_host_id:";
    public static final String REF_SWITCH_WWN = "ref_switch_wwn";
    public static final String REF_BACKENDCONTROLLER_ID = "ref_backendcontroller_id";
    public static final String REF_CLASSNAME = "ref_classname";
    public static final String REF_SUPERCLASS = "ref_superclass";
    public static final String REF_ORIGINALCIMCLASSNAME = "ref_originalcimclassname";
    public static final String REF_PORT_ID = "ref_port_id";
    public static final String REF_PHYSICALVOLUME_ID = "ref_physicalvolume_id";
    public static final String REF_PHYSICALVOLUME_SYSTEM_NAMES_ID = "ref_physicalvolume_system_names_id";
    public static final String REF_PHYSICALVOLUME_DEVICE_ID = "ref_physicalvolume_device_id";
    public static final String REF_NUMOFDATADISKS = "ref_numofdatadisks";
    public static final String REF_SETTING_DATA_ID = "ref_setting_data_id";
    public static final String REF_STORAGEPOOL_CLASS_ID = "ref_storagepool_class_id";
    public static final String REF_LSI_ELEMENT_NAME = "ref_lsi_element_name"; // for LSI only
    public static final String REF_CARTRIDGE_TAG = "ref_cartridge_tag";
    public static final String REF_TAPE_LIBRARY_ID = "ref_tape_library_id";
    public static final String REF_FABRIC_WWN = "ref_fabric_wwn";
    public static final String REF_FABSW_CAPABILITY_DATA = "ref_fabsw_capability_data";
    public static final String REF_FABRIC_ID = "ref_fabric_id";
    public static final String REF_VENDOR_ID = "ref_vendor_id";
    public static final String REF_MODEL_ID = "ref_model_id";
    public static final String REF_SERIAL_NUM = "ref_serial_num";
    public static final String REF_SWITCH_BLADE_ID = "ref_switch_blade_id";
    public static final String REF_RANKPOOL_RAID = "ref_rankpool_raid";
    public static final String REF_RANKPOOL_RAID_STRING = "ref_rankpool_raid_string";
    public static final String REF_ZSET_ID = "ref_zset_id";
    public static final String REF_ZONE_ID = "ref_zone_id";
    public static final String REF_ALIAS_ID = "ref_alias_id";
    public static final String REF_MEMBER_ID = "ref_member_id";
    public static final String REF_STORAGEPOOL_PRIMORDIAL = "ref_storagepool_primordial";
    public static final String REF_STORAGEPOOL_PRIMORDIAL_ID = "ref_storagepool_primordial_id";
    public static final String REF_MIRROREXTENT_ID = "ref_mirrorextent_id";
    /**
     * The value spells "child_pool" with an underscore, though the constant name does not.
     */
    public static final String REF_CHILDPOOL_ID = "ref_child_pool_id";
    public static final String REF_IS_CHILDPOOL_BEING_COLLECTED = "ref_is_child_pool_being_collected";
    public static final String REF_TRUNK_ID = "ref_trunk_id";
    public static final String REF_RANKPOOL_EXTENTTYPE = "ref_rankpool_extenttype";
    public static final String REF_DSARRAY_DEVICEID = "ref_dsarray_deviceid";
    public static final String REF_SUBSYSTEM_MIGRATED = "ref_subsystem_migrated";
    public static final String REF_SPARE_DISK = "ref_spare_disk";
    public static final String REF_CAPABILITY_ID = "ref_capability_id"; 
    /**
     * This is not a "ref_" key but a method signature held as text, in the same style as the
     * methodName strings that MapperManager passes to its logger.
     */
    public static final String PERSIST_METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
    public static final String REF_CLUSTER_ID = "ref_cluster_id";
    public static final String REF_FS_ID = "ref_fs_id";
    public static final String REF_FILESET_ID = "ref_fileset_id";
    public static final String REF_FILESET_NAME = "ref_fileset_name";
    public static final String REF_REMOTE_FS_INFO =  "ref_remote_fs_info";
    
    public static final String REF_VOLGROUP_ID = "ref_volgroup_id";
    /**
     * These three values are mixed case, unlike the lowercase "ref_" keys. A case-sensitive lookup
     * such as Hashtable.get or String.equals must use them exactly as written.
     */
    public static final String UNIQUEIDXML = "UniqueIdXml";
    public static final String FROMUNIQUEIDXML = "FromUniqueIdXml";
    public static final String TOUNIQUEIDXML = "ToUniqueIdXml";
	public static final String REF_NAPI_ID = "ref_napi_id";

	public static final String EM_URL ="em_url";
	
    public static final String CLEAREDREFERENCE = "-1"; //the literal representation of a cleared reference column in DBTableMapper

    /**
     * String constants for specific model fields
     */
    public static final String CIMNAMESPACEID = "cimnamespaceid";
    public static final String CREATIONCLASSNAMEID = "creationclassnameid";
    public static final String INSTANCEID = "instanceid";
    public static final String ACTIVE = "active";
    public static final String ELEMENTNAME = "elementname";
    public static final String CIMKEYZONEID = "cimkeyzoneid";
    public static final String CIMKEYALIASID = "cimkeyaliasid";
    public static final String CIMKEYZONEMEMBERID = "cimkeyzonememberid";
    public static final String CIMKEYZONESETID = "cimkeyzsetid";
    /**
     * Its value "autoID" is mixed case, while the other model field values in this group are all
     * lowercase. A case-sensitive match against "autoid" will not find it.
     */
    public static final String sAutoID="autoID";
    /**
     * This value lacks the "cimkey" prefix used by the zone, alias, member and zone set constants
     * above. REF_CIMKEYENCRYPTIONGROUPID below is the same text with "ref_" in front.
     */
    public static final String CIMKEYENCRYPTIONGROUPID="encryptiongroupid";
    public static final String REF_ISENCRYPTED = "ref_isencrypted";
    public static final String REF_CIMKEYENCRYPTIONGROUPID = "ref_encryptiongroupid";
    
    /**
     * Storage Image States
     */
    public static final String SI_STATE_FENCED = "Fenced";
    public static final String SI_STATE_FORCEDQ = "ForcedQuiescing";
    public static final String SI_STATE_OFFLINE = "Offline";
    public static final String SI_STATE_ONLINE = "Online";
    public static final String SI_STATE_QUIESCING = "Quiescing";
    public static final String SI_STATE_QUIESCINGE = "QuiescingException";
    public static final String SI_STATE_RESUMING = "Resuming";

    /**
     * The cabinet type for business computer.
     */
    public static final String CABTYPE_BUSINESS = "business";
    /**
     * The cabinet type for enterprise computer.
     */
    public static final String CABTYPE_ENTERPRISE = "enterprise";
    
    /**
     * smis's version for storagesystem.
     */
    public static final String SMIS_VERSION = "smis_version";

    /**
     * Because this class is composed of all static constants, 
     * make the constructor private to disallow instantiation
     */
    private MapperConstants()
    {
    }
}
