/*
 * Defines shared string keys and one byte-size value for the smac code, grouped by subject:
 * capacity, service classes, delivery units, CIFS and NFS access, Fibre Channel and iSCSI host
 * access, snapshots and cloning. The class holds no state and has no methods, so callers read the
 * fields directly and nothing needs to be created or called in any order.
 */
package com.ibm.tpc.smac.util;

/**
 * Every field is public static final and set from a literal, so Java inlines each value into the
 * classes that read it; a changed value reaches those callers only after they are recompiled too.
 */
public class SmacConstants {

	//smac XML attribute names
	public final static String SMAC_MAX_DU_SIZE = "maxNewDUSize";
	public final static String SMAC_TOTAL_FREE_CAPACITY = "totalFreeCapacity";
	public final static String SMAC_TOTAL_CAPACITY = "totalCapacity";
	public final static String SMAC_SUPPORTED_SERVICE_CLASS ="supportedServiceClass";	
	public final static String SMAC_SERVICE_CLASS_NAME = "serviceClassName";
	public final static String SMAC_SERVICE_CLASS_ID = "serviceClassId";
	/**
	 * Unlike its neighbours this key starts with a capital letter; Java string comparison is
	 * case-sensitive, so "DeliveryUnit" and "deliveryUnit" would count as different keys.
	 */
	public final static String SMAC_DELIVERY_UNIT ="DeliveryUnit";
	public final static String SMAC_CAPACITY = "capacity";
	public final static String SMAC_CAPACITY_POOL_ID ="capacityPoolID";
	public final static String SMAC_SERVICE_INSTANCE_NAME = "serviceInstanceName";
	public final static String SMAC_DELIVERY_UNIT_ID = "deliveryUnitID";
	public final static String SMAC_DELIVERY_UNIT_TYPE = "deliveryUnitType";
	public final static String SMAC_SHORT_TITLE = "shortTitle";
	public final static String SMAC_DESCRIPTION = "description";
	public final static String SMAC_REQUIRED_SERVICE_CLASS_NAME = "requiredServiceClassName";
	public final static String SMAC_CIFS_ACCESS = "cifsAccess";
	public final static String SMAC_NFS_ACCESS = "nfsAccess";
	public final static String SMAC_BROWSEABLE = "browseable";
	public final static String SMAC_HIDE_UNREADABLE = "hideUnreadable";
	public final static String SMAC_CIFS_COMMENT = "cifsComment";
	public final static String SMAC_CLIENT_HOST = "clientHost";
	public final static String SMAC_READ_ONLY = "readOnly";
	public final static String SMAC_NO_ROOT_SQUASH = "noRootSquash";
	public final static String SMAC_SECURE_PORT = "securePort";
	public final static String SMAC_ASYNC = "async";
	public final static String SMAC_OWNER = "owner";
	public final static String SMAC_OWNER_PASSWORD = "ownerPassword";
	public final static String SMAC_OWNER_GROUP = "ownerGroup";
	public final static String SMAC_PARENT_DELIVERY_UNIT_ID = "parentDeliveryUnitID";
	public final static String SMAC_ACCESS_PATH = "accessPath";
	public final static String SMAC_USED_CAPACITY = "usedCapacity";
	public final static String SMAC_ROOT_DIRECTORY = "rootDirectory";
	public final static String SMAC_TYPE = "type";
	public final static String SMAC_HEALTH_STATUS = "healthStatus";
	public final static String SMAC_CIFS_ACL_ENTRY = "cifsACLEntry";
	public final static String SMAC_CIFS_PRINCIPAL = "cifsPrincipal";
	public final static String SMAC_IS_ALLOWED_CIFS_ACCESS = "isAllowedCifsAccess";
	public final static String SMAC_CIFS_ACCESS_TYPE = "cifsAccessType";
	public final static String SMAC_FC_ACCESS = "fcAccess";
	public final static String SMAC_ISCSI_ACCESS = "iScsiAccess";
	public final static String SMAC_HOST_WWPN = "hostWWPN";
	public final static String SMAC_HOST_ISCSINAME = "hostIScsi";
	/**
	 * The key itself is all lower case, "ostype", unlike the camel-case keys around it.
	 */
	public final static String SMAC_HOST_OS_TYPE = "ostype";
	/**
	 * These five strings are the values that go with the SMAC_HOST_OS_TYPE key, not attribute
	 * names themselves.
	 */
	public final static String SMAC_HOST_OS_VALUE_LINUX = "Linux";
	public final static String SMAC_HOST_OS_VALUE_AIX = "AIX";
	public final static String SMAC_HOST_OS_VALUE_HPUX = "HPUX";
	public final static String SMAC_HOST_OS_VALUE_WINDOWS = "Windows";
	public final static String SMAC_HOST_OS_VALUE_SOLARIS = "Solaris";
	public final static String SMAC_ISCSI_TARGET_NAME = "iScsiTargetName";
	public final static String SMAC_ISCSI_TARGET_IP = "iScsiTargetIp";
	public final static String SMAC_ISCSI_CHAP_SECRET = "chapSecret";
	public final static String SMAC_SUBSYSTEM_WWPN = "subsystemWWPN";
	public final static String SMAC_LUN_ID = "lunId";
	public final static String SMAC_LUN_WWN = "lunWWN";
	public final static String SMAC_UNIQUE_ID = "uniqueID";
	public final static String SMAC_COMPLETION_STATUS = "completionStatus";
	public final static String SMAC_PERCENT_COMPLETE = "percentComplete";
	public final static String SMAC_WSS_ACCESS ="wssAccess";
	public final static String SMAC_COMPUTER_NAME = "computerName";
	/**
	 * These four keys split capacity by block and file storage, each into a used and an available
	 * figure, apart from the totalCapacity and totalFreeCapacity keys at the top.
	 */
	public final static String SMAC_CAP_BLOCK_USED = "blockUsed";
	public final static String SMAC_CAP_BLOCK_AVAIL = "blockAvailable";
	public final static String SMAC_CAP_FILE_USED = "fileUsed";
	public final static String SMAC_CAP_FILE_AVAIL = "fileAvailable";
	public final static String SMAC_APPROVAL_REQUIRED ="approvalRequired";
	public final static String SMAC_USER_TICKET ="userTicket";
	public final static String SMAC_LIST_AUTHORIZED_ONLY = "listAuthorizedOnly";
	public final static String SMAC_SNAPSHOT = "snapshot";
	public final static String SMAC_SNAPSHOT_ID = "snapshotID";
	/**
	 * This key and the next two use hyphens, while snapshotID just above and most other keys use
	 * camel case, so the spelling has to be copied exactly.
	 */
	public final static String SMAC_SNAPSHOT_NAME = "snapshot-name";
	public final static String SMAC_SNAPSHOT_DATE = "snapshot-date";
    public final static String SMAC_SNAPSHOT_COMMENT = "snapshot-comment";
    /**
     * These two keys and the next one name the source of a revert or a clone: a snapshot, or a
     * whole delivery unit.
     */
    public final static String SMAC_SNAPSHOT_TO_REVERT_TO = "snapshotToRevertTo";
    public final static String SMAC_SNAPSHOT_TO_CLONE = "snapshotToClone";
    public final static String SMAC_DELIVERYUNIT_TO_CLONE = "deliveryUnitToClone";
    public final static String SMAC_REQUESTED_CAPACITY = "requestedCapacity";
    public final static String SMAC_VMWARE_MULTIPATHING_POLICY = "vmwareMultipathingPolicy";
    /**
     * The constant is named SHOW_DETAILS but the key it holds is just "details".
     */
    public final static String SMAC_SHOW_DETAILS = "details";
    /**
     * Likewise the key is the bare word "position", with no nfs prefix.
     */
    public final static String SMAC_NFS_ACCESS_POSITION = "position";
    
	//other constants
	public final static long ONE_MEGABYTE = 1048576;
	
}
