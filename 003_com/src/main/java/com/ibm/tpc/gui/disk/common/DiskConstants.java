/*
 * Supplies disk-view constants and the lookups that turn stored codes into localized display text.
 * Most label fields are resolved once, at class load, through GuiUtil.getString or
 * MessageLog.getMessageNoID. Three static blocks then fill lookup maps from those fields, so each
 * block has to run after the fields it reads. updateLegacyColNames rewrites report column names
 * through one map, and the getCimomStatus overloads and getConsolidatedStatus, with their
 * getAvailable and getTotalNumber companions, read the other two. Most of the remaining get and
 * localize methods pick a bundle key by comparing their argument with fixed values, falling back
 * to a not-applicable, other or unknown label when nothing matches.
 */
package com.ibm.tpc.gui.disk.common;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Contains Disk specific constants.
 * 
 */

public class DiskConstants
{

    /**
     * Updates a given list of device repository column names to be legacy instead of new (when
     * necessary).
     * 
     * @param pColNames an array (list) of column names; names with a legacy counterpart are replaced
     *            in place.
     */
    public static void updateLegacyColNames(String[] pColNames)
    {
        // A null array is ignored. Nothing is returned, so callers see the result only through the
        // array they passed in.
        if (pColNames != null)
        {
            String col = null;
            String legacyCol = null;

            // Each element is looked up on its own. Names without a legacy entry, including names
            // that are already legacy, stay as they are. For example, an element equal to the
            // COL_VOL_SPACE text becomes the LEGACY_COL_LUN_CAPACITY text.
            for (int i = 0; i < pColNames.length; i++)
            {
                col = pColNames[i];
                // The map is keyed by the column text resolved at class load, so only an exact,
                // case-sensitive match of that text is replaced. The cast is needed because the
                // map is a raw type.
                legacyCol = (String) rptColNamesToLegacyColNames.get(col);

                if (legacyCol != null)
                {
                    // Writes into the caller's array in place. The array length and the position
                    // of every column stay unchanged, so parallel arrays indexed the same way
                    // remain aligned.
                    pColNames[i] = legacyCol;
                }
            }
        }
    }

    /**
     * Legacy labels are read from the GUI bundle once, when the class loads. Being static final,
     * they keep that text for the life of the class even if the locale changes later.
     */
    private static final String LEGACY_COL_DISK_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_DISK_CAPACITY");

    private static final String LEGACY_COL_DISK_UNALLOCATED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_DISK_UNALLOCATED_SPACE");

    private static final String LEGACY_COL_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_LUN_CAPACITY");

    private static final String LEGACY_COL_USABLE_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_USABLE_LUN_CAPACITY");

    private static final String LEGACY_COL_FC_TARGET_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_FC_TARGET_CAPACITY");

    private static final String LEGACY_COL_LUN_CAPACITY_VISIBLE_TO_DATA_MGR = GuiUtil.getString("LEGACY_RPT_COL_LUN_CAPACITY_VISIBLE_TO_DATA_MGR");

    private static final String LEGACY_COL_LUN_CAPACITY_NOT_VISIBLE_TO_DATA_MGR = GuiUtil.getString("LEGACY_RPT_COL_LUN_CAPACITY_NOT_VISIBLE_TO_DATA_MGR");

    /**
     * Unlike the private legacy labels, which this class uses only as map values, the public ones
     * are visible to other classes.
     */
    public static final String LEGACY_COL_OVERHEAD = GuiUtil.getString("LEGACY_RPT_COL_OVERHEAD");

    private static final String LEGACY_COL_FORMATTED_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_FORMATTED_CAPACITY");

    private static final String LEGACY_COL_FORMATTED_SPACE_WITH_NO_VOLUMES = GuiUtil.getString("LEGACY_RPT_COL_FORMATTED_SPACE_WITH_NO_VOLUMES");

    private static final String LEGACY_COL_TOTAL_OVERHEAD = GuiUtil.getString("LEGACY_RPT_COL_TOTAL_OVERHEAD");

    private static final String LEGACY_COL_UNDEFINED_DG_OR_ARRAY_SITE_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_UNDEFINED_DG_OR_ARRAY_SITE_CAPACITY");

    private static final String LEGACY_COL_SS_ASSIGNED_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_SS_ASSIGNED_LUN_CAPACITY");

    private static final String LEGACY_COL_SS_UNASSIGNED_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_SS_UNASSIGNED_LUN_CAPACITY");

    private static final String LEGACY_COL_SS_TOTAL_FORMATTED_FREE_SPACE = GuiUtil.getString("LEGACY_RPT_COL_SS_TOTAL_FORMATTED_FREE_SPACE");

    private static final String LEGACY_COL_ZOS_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_ZOS_LUN_CAPACITY");

    private static final String LEGACY_COL_OPEN_SYSTEM_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_OPEN_SYSTEM_LUN_CAPACITY");

    public static final String LEGACY_COL_PHYSICAL_DISK_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_PHYSICAL_DISK_CAPACITY");

    public static final String LEGACY_COL_BACKEND_LUN_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_BACKEND_LUN_CAPACITY");

    /**
     * The LUN name, WWN, format and plain capacity legacy labels have no entry in the legacy map,
     * so updateLegacyColNames never produces them.
     */
    public static final String LEGACY_COL_LUN_NAME = GuiUtil.getString("LEGACY_RPT_COL_LUN_NAME");

    public static final String LEGACY_COL_LUN_WWN = GuiUtil.getString("LEGACY_RPT_COL_LUN_WWN");

    public static final String LEGACY_COL_LUN_FORMAT = GuiUtil.getString("LEGACY_RPT_COL_LUN_FORMAT");

    public static final String LEGACY_COL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_CAPACITY");

    /**
     * Static initializers run in text order. The block that fills this map therefore sits after
     * this declaration and after every LEGACY_ and COL_ field it reads.
     */
    private static final Map rptColNamesToLegacyColNames = new HashMap();

    /**
     * Identifiers for windows and wizard pages. They are fixed literals rather than bundle
     * lookups, so they stay the same whatever the locale.
     */
    public static final String DISK_SUBSYSTEM = "fqz0_r_storage_subsystems_window";

    public static final String DISK_SUBSYSTEM_DETAILS = "fqz0_r_storage_subsystems_details_window";

    public static final String DISK_MDISK_GROUP = "fqz0_r_mdisk_groups";

    public static final String DISK_MDISK_GROUP_DETAILS = "fqz0_r_storage_pool_details";

    public static final String DISK_LIST_VOLUMES = "fqz0_r_volumes_window";

    public static final String DISK_VOLUMES_DETAILS = "fqz0_r_volume_details_window";

    public static final String DISK_LIST_VDISKS = "fqz0_r_virtual_disks_window";

    public static final String DISK_VDISKS_DETAILS = "fqz0_r_virtual-disk_details_windows";

    /**
     * Steps of the create-volume page series, numbered by the suffix from 2 to 6.
     */
    public static final String DISK_CREATE_VOLUME_SET_CHARACTERISTICS = "fqz0_r_create_volume_wizard_2";

    public static final String DISK_CREATE_VOLUME_HOST_PORTS = "fqz0_r_create_volume_wizard_3";

    public static final String DISK_CREATE_VOLUME_SUBSYS_PORTS = "fqz0_r_create_volume_wizard_4";

    public static final String DISK_CREATE_VOLUME_ZONE_ACTION = "fqz0_r_create_volume_wizard_5";

    public static final String DISK_CREATE_VOLUME_REVIEW = "fqz0_r_create_volume_wizard_6";

    /**
     * The create-virtual-disk pages form one series, with DISK_ADD_MDISK placed as step 1a between
     * steps 1 and 2.
     */
    public static final String DISK_CREATE_VDISK_SET_CHARACTERISTICS = "fqz0_r_create_virtual_disk_wizard_1";

    public static final String DISK_ADD_MDISK = "fqz0_r_create_virtual_disk_wizard_1a";

    public static final String DISK_CREATE_VDISK_HOST_PORTS = "fqz0_r_create_virtual_disk_wizard_2";

    public static final String DISK_CREATE_VDISK_ZONE_ACTION = "fqz0_r_create_virtual_disk_wizard_3";

    public static final String DISK_CREATE_VDISK_REVIEW = "fqz0_r_create_virtual_disk_wizard_4";

    public static final String DISK_ASSIGN_HOST_PORTS = "fqz0_r_host-ports_assignment_wizard_1";

    public static final String DISK_ASSIGN_SUBSYS_PORTS = "fqz0_r_host-ports_assignment_wizard_1";

    public static final String DISK_ASSIGN_ZONE_ACTION = "fqz0_r_host-ports_assignment_wizard_1";

    public static final String DISK_ASSIGN_REVIEW = "fqz0_r_host-ports_assignment_wizard_1";

    public static final String DISK_VALUE_IS_NULL = "";

    /**
     * Unlike the window identifiers, this value is the same text as its own constant name.
     */
    public static final String DISK_VDISK_REAL_SIZE_UNITS_ID = "VDISK_REAL_SIZE_UNITS_ID";
    
    public static final String DISK_CREATE_VDISK_DEFINE_SPACE_EFFICIENT_VDISK_PROPERTIES = "fqz0_r_virtual_disk_define_space_efficient_properties";
    
     /**
     * Pattern Matcher for legal characters in XIV volume names.
     * 
     */
    public static Pattern XIV_VOLUME_LEGAL_CHARS = Pattern.compile("[A-Za-z0-9 \\-_.~]+");
    /**
     * 16L * 1024L is 16384, computed with long operands so the product is a long.
     */
    public static final long XIV_V10_MBS_IN_16GB = 16L * 1024L;
    public static final long XIV_MBS_IN_16GB = 16411L;
    /**
     * Fixed-block extent size, already in megabytes: 1024 MB.
     */
    public static final long DS8K_EXTENT_SIZE_FB_MBS = 1024L;// extent is 1GB in MBs fixed for FB disks
    /**
     * Math.floor turns 902.18496 into 902.0, and the cast makes the constant 902. The fraction is
     * dropped, not carried into the size.
     */
    public static final long DS8K_EXTENT_SIZE_CKD_MBS = (long)Math.floor(902.18496);// extent size in MBs for CKD disks
    
    /** A SQL string block that reflects the different subsystem groups. */
    public final static String SQL_SUBSYSTEM_GROUP_IN = "(168, 77, 93)";
    
    /**
     * A SQL statement that brings back distinct subsystem ids from the t_res_storage_subsystem
     * table, restricted to the subsystem group types.
     */
    public static final String SQL_GET_SS_RESOURCES = " select distinct ss.subsystem_id "
                                                      + " from t_res_storage_subsystem ss, t_group g, t_view_group2res gr "
                                                      + " where ss.subsystem_id = gr.resource_id and g.group_id = gr.group_id and g.group_type in "
                                                      + SQL_SUBSYSTEM_GROUP_IN;

    // disk capacity summary table

    public static final String COL_DISK_SPACE = MessageLog.getMessageNoID("STG1115L");

    /**
     * This label and the ones after it come from the message catalog at class load. They also
     * serve as keys of the legacy-name map, so a report column is rewritten only when its name
     * matches this resolved text exactly.
     */
    public static final String COL_AVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("SAG0047I");

    public static final String COL_VOL_SPACE = MessageLog.getMessageNoID("STG3336L");

    public static final String COL_CONSUMABLE_VOL_SPACE = MessageLog.getMessageNoID("STG3337L");

    public static final String COL_FC_TARGET_VOL_SPACE = MessageLog.getMessageNoID("STG3338L");

    /**
     * Identified and unidentified volume space map to the legacy capacity labels visible and not
     * visible to the data manager, in that order, in the static block below.
     */
    public static final String COL_IDENTIFIED_VOL_SPACE = MessageLog.getMessageNoID("STG6081L");

    public static final String COL_UNIDENTIFIED_VOL_SPACE = MessageLog.getMessageNoID("STG6082L");

    public static final String COL_UNAVAIL_DISK_SPACE = MessageLog.getMessageNoID("STG6054L");

    public static final String COL_FORMATTED_DISK_SPACE = MessageLog.getMessageNoID("SAG0048I");

    public static final String COL_FORMATTED_DISK_SPACE_WITH_NO_VOLUMES = MessageLog.getMessageNoID("SAG0049I");

    public static final String COL_OVERALL_UNAVAILABLE_DISK_SPACE = MessageLog.getMessageNoID("SAG0050I");

    public static final String COL_AVAIL_DG_ARRAY_SITE_SPACE = MessageLog.getMessageNoID("SAG0051I");

    public static final String COL_ASSIGNED_VOL_SPACE = MessageLog.getMessageNoID("STG7559L");

    public static final String COL_UNASSIGNED_VOL_SPACE = MessageLog.getMessageNoID("STG7560L");

    public static final String COL_UNASSIGN_AVAIL_FORMATTED_DISK_SPACE = MessageLog.getMessageNoID("STG7561L");

    public static final String COL_ZOS_VOL_SPACE = MessageLog.getMessageNoID("STG7562L");

    public static final String COL_OPEN_SYSTEM_VOL_SPACE = MessageLog.getMessageNoID("STG7563L");

    public static final String COL_PHYSICAL_DISK_SPACE = MessageLog.getMessageNoID("STG9130L");

    /**
     * This is the last column label with a legacy mapping. The two real-space labels after it get
     * no map entry, so updateLegacyColNames leaves them unchanged.
     */
    public static final String COL_BACKEND_VOL_SPACE = MessageLog.getMessageNoID("STG6086L");

    // real configured space
    public static final String COL_REAL_CONFIGURED_SPACE = MessageLog.getMessageNoID("SAG0208L");

    // real free space
    public static final String COL_REAL_FREE_SPACE = MessageLog.getMessageNoID("SAG0209L");

    // maps report column names to their legacy column names
    static
    {
        // disk space
        rptColNamesToLegacyColNames.put(COL_DISK_SPACE, LEGACY_COL_DISK_CAPACITY);

        // unallocated disk space
        rptColNamesToLegacyColNames.put(COL_AVAILABLE_DISK_SPACE,
                                        LEGACY_COL_DISK_UNALLOCATED_SPACE);

        // volume space
        rptColNamesToLegacyColNames.put(COL_VOL_SPACE, LEGACY_COL_LUN_CAPACITY);

        // consumable volume space
        rptColNamesToLegacyColNames.put(COL_CONSUMABLE_VOL_SPACE,
                                        LEGACY_COL_USABLE_LUN_CAPACITY);

        // FC Target volume space
        rptColNamesToLegacyColNames.put(COL_FC_TARGET_VOL_SPACE,
                                        LEGACY_COL_FC_TARGET_CAPACITY);

        // identified volume space
        rptColNamesToLegacyColNames.put(COL_IDENTIFIED_VOL_SPACE,
                                        LEGACY_COL_LUN_CAPACITY_VISIBLE_TO_DATA_MGR);

        // unidentified volume space
        rptColNamesToLegacyColNames.put(COL_UNIDENTIFIED_VOL_SPACE,
                                        LEGACY_COL_LUN_CAPACITY_NOT_VISIBLE_TO_DATA_MGR);

        // unavailable disk space (i.e. overhead)
        rptColNamesToLegacyColNames.put(COL_UNAVAIL_DISK_SPACE, LEGACY_COL_OVERHEAD);

        // formatted disk space
        rptColNamesToLegacyColNames.put(COL_FORMATTED_DISK_SPACE,
                                        LEGACY_COL_FORMATTED_CAPACITY);

        // formatted disk space (no volumes)
        rptColNamesToLegacyColNames.put(COL_FORMATTED_DISK_SPACE_WITH_NO_VOLUMES,
                                        LEGACY_COL_FORMATTED_SPACE_WITH_NO_VOLUMES);

        // overall unavailable disk space
        rptColNamesToLegacyColNames.put(COL_OVERALL_UNAVAILABLE_DISK_SPACE,
                                        LEGACY_COL_TOTAL_OVERHEAD);

        // available arrays and dgs
        rptColNamesToLegacyColNames.put(COL_AVAIL_DG_ARRAY_SITE_SPACE,
                                        LEGACY_COL_UNDEFINED_DG_OR_ARRAY_SITE_CAPACITY);

        // assigned lun
        rptColNamesToLegacyColNames.put(COL_ASSIGNED_VOL_SPACE,
                                        LEGACY_COL_SS_ASSIGNED_LUN_CAPACITY);

        // unassigned lun
        rptColNamesToLegacyColNames.put(COL_UNASSIGNED_VOL_SPACE,
                                        LEGACY_COL_SS_UNASSIGNED_LUN_CAPACITY);

        // total available formatted space
        rptColNamesToLegacyColNames.put(COL_UNASSIGN_AVAIL_FORMATTED_DISK_SPACE,
                                        LEGACY_COL_SS_TOTAL_FORMATTED_FREE_SPACE);

        // z/os volumes
        rptColNamesToLegacyColNames.put(COL_ZOS_VOL_SPACE,
                                        LEGACY_COL_ZOS_LUN_CAPACITY);

        // open system volumes
        rptColNamesToLegacyColNames.put(COL_OPEN_SYSTEM_VOL_SPACE,
                                        LEGACY_COL_OPEN_SYSTEM_LUN_CAPACITY);

        // physical disk space
        rptColNamesToLegacyColNames.put(COL_PHYSICAL_DISK_SPACE,
                                        LEGACY_COL_PHYSICAL_DISK_CAPACITY);

        // backend volume space
        rptColNamesToLegacyColNames.put(COL_BACKEND_VOL_SPACE,
                                        LEGACY_COL_BACKEND_LUN_CAPACITY);
    }
    
    // consolidated status values

    public static final int CONSOLIDATED_STATUS_UNREACHABLE = -2;

    /**
     * Consolidated status codes run from -2 to 6 without gaps. The names give -2 and -1 as
     * unreachable and unknown, and 4 to 6 as acknowledged variants.
     */
    public static final int CONSOLIDATED_STATUS_UNKNOWN = -1;

    public static final int CONSOLIDATED_STATUS_NORMAL = 0;

    public static final int CONSOLIDATED_STATUS_WARNING = 1;

    public static final int CONSOLIDATED_STATUS_CRITICAL = 2;

    /**
     * Codes 3 to 6 get no entry in the localized map below. getConsolidatedStatus shows them with
     * the unknown label, and getAvailableConsolidatedStatus does not include them.
     */
    public static final int CONSOLIDATED_STATUS_SEVERE = 3;

    public static final int CONSOLIDATED_STATUS_WARNING_ACKNOWLEDGED = 4;

    public static final int CONSOLIDATED_STATUS_ERROR_ACKNOWLEDGED = 5;

    public static final int CONSOLIDATED_STATUS_UNREACHABLE_ACKNOWLEDGED = 6;

    /**
     * A TreeMap orders its Integer keys numerically, so values() returns labels from code -2
     * upward, not in insertion order.
     */
    private static final Map deviceConsolidatedStatus2LocalizedString = new TreeMap();

    static
    {
        // new Integer boxes each code so it can serve as a key. Lookups in getConsolidatedStatus
        // box the same way and match by value through compareTo, not by identity.
        deviceConsolidatedStatus2LocalizedString.put(new Integer(CONSOLIDATED_STATUS_UNREACHABLE),
                                                     GuiUtil.getString("DISK_COMMON_STATE_UNREACHABLE"));
        // The -1 entry uses DISK_COMMON_UNKNOWN, the same key getConsolidatedStatus falls back to.
        // An unmapped code and code -1 therefore show identical text.
        deviceConsolidatedStatus2LocalizedString.put(new Integer(CONSOLIDATED_STATUS_UNKNOWN),
                                                     GuiUtil.getString("DISK_COMMON_UNKNOWN"));
        deviceConsolidatedStatus2LocalizedString.put(new Integer(CONSOLIDATED_STATUS_NORMAL),
                                                     GuiUtil.getString("DISK_COMMON_STATE_NORMAL"));
        deviceConsolidatedStatus2LocalizedString.put(new Integer(CONSOLIDATED_STATUS_WARNING),
                                                     GuiUtil.getString("DISK_COMMON_STATE_WARNING"));
        deviceConsolidatedStatus2LocalizedString.put(new Integer(CONSOLIDATED_STATUS_CRITICAL),
                                                     GuiUtil.getString("DISK_COMMON_STATE_CRITICAL"));
    }

    /**
     * CIMOM connection labels are resolved from the GUI bundle once, at class load.
     */
    public static final String CIMOM_MGT_CONNECTION_STATUS_SUCCESS = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SUCCESS");

    public static final String CIMOM_MGT_CONNECTION_STATUS_UNCONFIGURED = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNCONFIGURED");

    public static final String CIMOM_MGT_CONNECTION_STATUS_UNKNOWN = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_UNKNOWN");

    public static final String CIMOM_MGT_CONNECTION_STATUS_INVALID_NAMESPACE = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_INVALID_NAMESPACE");

    public static final String CIMOM_MGT_CONNECTION_STATUS_TIMEOUT = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_TIMEOUT");

    /**
     * This reuses the bundle key of the unreachable consolidated status, so a refused connection
     * and an unreachable device show the same text.
     */
    public static final String CIMOM_MGT_CONNECTION_STATUS_REFUSED = GuiUtil.getString("DISK_COMMON_STATE_UNREACHABLE");

    public static final String CIMOM_MGT_CONNECTION_STATUS_LOGIN_FAILED = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_LOGIN_FAILED");

    public static final String CIMOM_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR");

    public static final String CIMOM_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID");

    public static final String CIMOM_MGT_CONNECTION_STATUS_CIMCLIENT_ERROR = GuiUtil.getString("CIMOM_MGT_CONNECTION_STATUS_CIMCLIENT_ERROR");

    /**
     * A TreeMap keyed by CIMOMConnectionStatus values, so those values must be mutually
     * comparable. The order of values() follows that type's natural ordering, not the order of the
     * puts below.
     */
    private static final Map CIMOMConnectionStatus2LocalizedString = new TreeMap();

    static
    {
        // Ten entries are put. The map holds ten only as long as these ten status keys are
        // distinct, and getTotalNumberOfCimomStatus reports whatever the map holds.
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.SUCCESS,
                                                  CIMOM_MGT_CONNECTION_STATUS_SUCCESS);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.UNCONFIGURED,
                                                  CIMOM_MGT_CONNECTION_STATUS_UNCONFIGURED);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.UNKNOWN,
                                                  CIMOM_MGT_CONNECTION_STATUS_UNKNOWN);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.INVALID_NAMESPACE,
                                                  CIMOM_MGT_CONNECTION_STATUS_INVALID_NAMESPACE);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.TIMEOUT,
                                                  CIMOM_MGT_CONNECTION_STATUS_TIMEOUT);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.REFUSED,
                                                  CIMOM_MGT_CONNECTION_STATUS_REFUSED);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.LOGIN_FAILED,
                                                  CIMOM_MGT_CONNECTION_STATUS_LOGIN_FAILED);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.SSL_HANDSHAKE_ERROR,
                                                  CIMOM_MGT_CONNECTION_STATUS_SSL_HANDSHAKE_ERROR);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.SSL_REGISTRATION_INVALID,
                                                  CIMOM_MGT_CONNECTION_STATUS_SSL_REGISTRATION_INVALID);
        CIMOMConnectionStatus2LocalizedString.put(CIMOMConnectionStatus.CIMCLIENT_ERROR,
                                                  CIMOM_MGT_CONNECTION_STATUS_CIMCLIENT_ERROR);
    }

    // device category
    public static final short DEVICE_CATEGORY_NA = 0;

    /**
     * Codes 1 to 3 have labels. Code 0, and any code not listed, gets LABEL_NA from
     * getDeviceCategory.
     */
    public static final short DEVICE_CATEGORY_STORAGE_SUBSYSTEM = 1;

    public static final short DEVICE_CATEGORY_SWITCH = 2;

    public static final short DEVICE_CATEGORY_TAPE = 3;

    /**
     * Private labels read by getDeviceCategory and by DEVICE_CATEGORIES_STRING.
     */
    private static final String LABEL_DEVICE_CATEGORY_STORAGE_SUBSYSTEM = GuiUtil.getString("DISK_STORAGE_SUBSYS_LABEL");

    private static final String LABEL_DEVICE_CATEGORY_SWITCH = GuiUtil.getString(GuiUtil.getString("TOPO_LABEL_ENTITY_SWITCH"));

    private static final String LABEL_DEVICE_CATEGORY_TAPE = GuiUtil.getString(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"));

    /**
     * Not-applicable label from the message catalog. It is also the starting and default result of
     * getDeviceCategory.
     */
    public static final String LABEL_NA = MessageLog.getMessageNoID("GEN0185T");

    /**
     * Array positions do not equal category codes. Code 1 (storage subsystem) sits at index 0 and
     * code 3 (tape) at index 2, while the not-applicable label, whose code is 0, comes last at
     * index 3.
     */
    public static final String[] DEVICE_CATEGORIES_STRING = new String[] {
                                                                LABEL_DEVICE_CATEGORY_STORAGE_SUBSYSTEM,
                                                                LABEL_DEVICE_CATEGORY_SWITCH,
                                                                LABEL_DEVICE_CATEGORY_TAPE,
                                                                LABEL_NA };

    /**
     * Lower-case protocol names. getCIMOMProtocolString lowercases its input before comparing and
     * returns these exact constants.
     */
    public static final String HTTPS = "https";

    public static final String HTTP = "http";

    /**
     * HTTPS is listed first, so it is element 0 of the choices array.
     */
    public static final String CIMOM_PROTOCOL_CHOICES[] = new String[] { HTTPS, HTTP };

    /**
     * Takes a String value representing a CIMOM Protocol and returns a String value to be used for
     * display to a user.
     * 
     * @param pCIMOMProtocol a String value representing a CIMOM Protocol.
     * @return a String value to be used for display to the user.
     */
    public static String getCIMOMProtocolString(String pCIMOMProtocol)
    {
        // Starts from the not-applicable text of CustomReportDataAdjuster. That text is returned
        // for null input and for any protocol other than the two names.
        String strProtocol = CustomReportDataAdjuster.NA;

        if (pCIMOMProtocol != null)
        {
            // Lowercasing makes the match case-insensitive. "HTTPS" and "Https" both yield
            // "https", while "ftp" keeps the not-applicable text.
            String protocol = pCIMOMProtocol.toLowerCase();

            if (protocol.equals(DiskConstants.HTTP))
            {
                // The constant is returned rather than the caller's string, so the result is one
                // of the two lower-case names or the not-applicable text.
                strProtocol = DiskConstants.HTTP;
            }
            else if (protocol.equals(DiskConstants.HTTPS))
            {
                strProtocol = DiskConstants.HTTPS;
            }
        }

        return strProtocol;
    }

    /**
     * Returns a translated CIMOM status from the provided English_US status value contained within
     * the provided CIMOM.
     * 
     * @param cimom - the CIMOM with the status to be translated.
     * 
     * @return A String representation that easily describes the status of the CIMOM.
     */

    public static String getCimomStatus(CIMOM cimom)
    {
        // A null cimom throws NullPointerException here. Which overload runs is decided at compile
        // time by the declared type of the getStatus() result.
        return getCimomStatus(cimom.getStatus());
    }

    /**
     * Returns a translated CIMOM Connection status from the provided English_US status value.
     * 
     * @param originalStatus - the original status value to translate.
     * 
     * @return A String representation that easily describes the status of the CIMOM status.
     */

    public static String getCimomStatus(CIMOMConnectionStatus originalStatus)
    {
        // A null status and a status with no map entry both end with the label stored under
        // UNKNOWN, which the static block puts.
        String returnStatus;
        if (originalStatus != null)
        {
            // A key that is absent makes get return null, which triggers the fallback below.
            returnStatus = (String) CIMOMConnectionStatus2LocalizedString.get(originalStatus);
            if (returnStatus == null)
            {
                // An unmapped value is reported on standard error before the fallback, and the
                // caller still receives the UNKNOWN label.
                System.err.println(Constants.class.getName()
                                   + ": Unknown CIMOM Connection Status Value "
                                   + originalStatus.toString());
                returnStatus = (String) CIMOMConnectionStatus2LocalizedString.get(CIMOMConnectionStatus.UNKNOWN);
            }
        }
        else
        {
            returnStatus = (String) CIMOMConnectionStatus2LocalizedString.get(CIMOMConnectionStatus.UNKNOWN);
        }

        return returnStatus;
    }

    /**
     * Returns a translated CIMOM status from the provided english_US status value contained within
     * the provided CIMOM.
     * 
     * @param status - the CIMOM status value to be translated.
     * 
     * @return A String representation that easily describes the status of the CIMOM.
     */

    public static String getCimomStatus(short status)
    {
        // CIMOMConnectionStatus.getStatus converts the short code. Whatever it returns, including
        // null, is handled by the overload taking a CIMOMConnectionStatus.
        CIMOMConnectionStatus originalStatus = CIMOMConnectionStatus.getStatus(status);

        return DiskConstants.getCimomStatus(originalStatus);
    }

    /**
     * Returns a list of all possible CIMOM status values.
     * 
     * @return List containing Strings that represent all possible Status values.
     */
    public static String[] getAvailableCimomStatus()
    {
        // Builds a new String array on each call, ordered by the map's key order. Changes a caller
        // makes to the array do not reach the map.
        return (String[]) CIMOMConnectionStatus2LocalizedString.values().toArray(new String[0]);
    }

    /**
     * Returns total number of translated CIMOM Connection Status Values.
     * 
     * @return total number of translated CIMOM Connection Status Values.
     */
    public static int getTotalNumberOfCimomStatus()
    {
        // Counts map entries, which equals the length of the array from getAvailableCimomStatus.
        return CIMOMConnectionStatus2LocalizedString.size();
    }

    /**
     * Returns a translated subsystem type from the provided English_US subsystem type value
     * contained.
     * 
     * @param type - the original subsystem type value to translate.
     * 
     * @return A String representation that easily describes the subsystem type.
     */
    public static String getSubsystemType(String type)
    {
        // Null input returns the not-applicable text. Any other string is matched exactly and
        // case-sensitively, so "ds8000" or "DS8000 " falls through to the other label.
        String resultType = CustomReportDataAdjuster.NA;
        if (type != null)
        {
            if (type.equals("DS4000"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS4000");
            }
            else if (type.equals("DS5000"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS5000");
            }
            else if (type.equals("DS6000"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS6000");
            }
            else if (type.equals("DS8000"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_DS8000");
            }
            else if (type.equals("ESS"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_ESS");
            }
            else if (type.equals("SVC"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SVC");
            }
            else if (type.equals("FLASHV840"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_FLASH");
            }
            else if (type.equals("Storwize V7000"))
            {
                // Exact equality keeps this case apart from "Storwize V7000U", which is checked
                // further down and maps to a different key.
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_STORWIZE");
            }
            else if (type.equals("HDS"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HDS");
            }
            else if (type.equals("EMC"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_EMC");
            }
            else if (type.equals("HP"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HP");
            }
            else if (type.equals("FUJITSU"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_FUJITSU");
            }
            else if (type.equals("XP"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HPXP");
            }
            else if (type.equals("SUN"))
            {
                // Each branch only chooses the bundle key. The text shown is whatever the bundle
                // holds for that key when the method runs.
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_HP");
            }
            else if (type.equals("NetApp"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_NETAPP");
            }
            else if (type.equals("XIV"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_XIV");
            }
            else if (type.equals("Storwize V7000U"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_IFS");
            }
            else if (type.equals("SONAS"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_SONAS");
            }
            else if (type.equals("ELASTIC"))
            {
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_ELASTIC");
            }
            else
            {
                // Any other non-null string gets the generic other label rather than the
                // not-applicable text used for null.
                resultType = GuiUtil.getString("DISK_SUBSYSTEMS_TYPE_OTHER");
            }
        }
        return resultType;
    }

    /**
     * Returns a list of all possible consolidated status values.
     * 
     * @return List containing Strings that represent all possible Consolidated Status values.
     */
    public static String[] getAvailableConsolidatedStatus()
    {
        // Because the TreeMap sorts numerically, the array holds five labels in code order -2, -1,
        // 0, 1, 2. Passing a String[0] makes toArray return a String array, so the cast succeeds.
        return (String[]) deviceConsolidatedStatus2LocalizedString.values().toArray(new String[0]);
    }

    /**
     * Returns total number of translated consolidated status values.
     * 
     * @return total number of translated consolidated status values.
     */
    public static int getTotalNumberOfConsolidatedStatus()
    {
        // Counts only the mapped codes, five of them, not all nine CONSOLIDATED_STATUS constants.
        return deviceConsolidatedStatus2LocalizedString.size();
    }

    /**
     * Returns a human readable consolidated status value.
     * 
     * @param consolidatedStatus - a consolidated status ID number.
     * @return a human readable and localized consolidated status.
     */
    public static String getConsolidatedStatus(int consolidatedStatus)
    {
        String translatedStatus = null;

        // Boxes the code to match the Integer keys. For example, 1 finds the warning label, while
        // 4 finds no entry and moves on to the fallback.
        translatedStatus = (String) deviceConsolidatedStatus2LocalizedString.get(new Integer(consolidatedStatus));

        if (translatedStatus == null)
        {
            // Falls back to the same bundle key as the -1 entry, so unmapped codes display as
            // unknown and this method never returns a null from the map.
            translatedStatus = GuiUtil.getString("DISK_COMMON_UNKNOWN");
        }

        return translatedStatus;
    }

    /**
     * Turns a device category code into its label, starting from LABEL_NA so unmatched codes keep
     * it.
     */
    public static String getDeviceCategory(short category)
    {
        String strCategory = DiskConstants.LABEL_NA;

        // Switching on a short works because the case labels are compile-time short constants.
        // Code 0 and any code not listed take the default branch and keep LABEL_NA.
        switch (category)
        {
            case DiskConstants.DEVICE_CATEGORY_STORAGE_SUBSYSTEM:
            {
                strCategory = DiskConstants.LABEL_DEVICE_CATEGORY_STORAGE_SUBSYSTEM;
                break;
            }

            case DiskConstants.DEVICE_CATEGORY_SWITCH:
            {
                strCategory = DiskConstants.LABEL_DEVICE_CATEGORY_SWITCH;
                break;
            }

            case DiskConstants.DEVICE_CATEGORY_TAPE:
            {
                strCategory = DiskConstants.LABEL_DEVICE_CATEGORY_TAPE;
                break;
            }

            default:
            {
                break;
            }
        }

        return strCategory;
    }

    /**
     * Returns a human readable value for the given StorageSubsystemType.
     * <p>Depends on the message bundle!</p>
     * 
     * @param pStorageSubsystemType - a type of storage subsystem.
     * @return a human readable String value describing the subsystem type.
     */
    public static String localizeSubsystemType(StorageSubsystemType pStorageSubsystemType)
    {
        // get correct key
        String key;
        // Types are compared with ==, so only these exact constant instances match. A null
        // argument matches none of them and gets the unknown key.
        if (pStorageSubsystemType == StorageSubsystemType.DS8K)
        {
            key = "NAPI_VERSION_DS8K";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.XIV)
        {
            key = "NAPI_VERSION_XIV";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.SVC)
        {
            // The SVC constants, the SVC6_SVC7_1 constant and the Storwize constant all resolve to
            // the same combined key.
            key = "NAPI_VERSION_SVC_STORWIZE";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.SVC4)
        {
            key = "NAPI_VERSION_SVC_STORWIZE";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.SVC5)
        {
            key = "NAPI_VERSION_SVC_STORWIZE";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.SVC6_SVC7_1)
        {
            key = "NAPI_VERSION_SVC_STORWIZE";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.STORWIZE)
        {
            key = "NAPI_VERSION_SVC_STORWIZE";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.DS4K)
        {
            key = "NAPI_VERSION_DS4K";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.DS5K)
        {
            key = "NAPI_VERSION_DS5K";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.DS6K)
        {
            key = "NAPI_VERSION_DS6K";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.ESS)
        {
            key = "NAPI_VERSION_ESS";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.HITACHI)
        {
            key = "NAPI_VERSION_HITACHI";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.OTHER)
        {
            key = "NAPI_VERSION_OTHER";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.EMC)
        {
            key = "NAPI_VERSION_EMC";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.SONAS)
        {
            key = "NAPI_VERSION_SONAS";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.IFS)
        {
            key = "NAPI_VERSION_IFS";
        }
        else if (pStorageSubsystemType == StorageSubsystemType.NETAPP)
        {
            key = "NAPI_VERSION_NETAPP";
        }
        else
        {
            key = "NAPI_VERSION_UNKNOWN";
        }

        // The chosen key is resolved each time the method is called, unlike the labels that are
        // read at class load.
        return GuiUtil.getString(key);
    }

    /**
     * Returns a human readable value for the given SubsystemCredentialStatus.
     * <p>Depends on the message bundle!</p>
     * 
     * @param pSubsystemCredentialStatus - status of the credentials for a storage subsystem.
     * @return a human readable value for the given SubsystemCredentialStatus.
     */
    public static String localizeSubsystemCredentialStatus(SubsystemCredentialStatus pSubsystemCredentialStatus)
    {
        // get correct key
        String key = pSubsystemCredentialStatus.toString();
        // A null argument throws NullPointerException at the toString call above. IDs 0, 1 and 2
        // pick the missing, required and present keys, and any other ID, for example 3, gets the
        // unknown key.
        switch (pSubsystemCredentialStatus.toID())
        {
            case 0: // missing
                key = "NAPI_CREDENTIALS_MISSING";
                break;
            case 1: // required
                key = "NAPI_CREDENTIALS_REQUIRED";
                break;
            case 2: // present
                key = "NAPI_CREDENTIALS_PRESENT";
                break;
            default:// unknown
                key = "NAPI_CREDENTIALS_UNKNOWN";
                break;
        }

        return GuiUtil.getString(key);
    }

    /**
     * Returns a human readable value for the given UploadSshKeysType (SVC/Storwize)
     * 
     * @param pUploadSshKeysType the way the SSH keys are uploaded.
     * @return a human readable value for the given UploadSshKeysType.
     */
    public static String localizeUploadSshKeysType(UploadSshKeysType pUploadSshKeysType)
    {
        // The toString text is the default key. A value not listed below is looked up in the
        // bundle under its own string form, and a null argument throws NullPointerException here.
        String key = pUploadSshKeysType.toString();
        if (pUploadSshKeysType == UploadSshKeysType.NEW_KEYS)
        {
            key = "NAPI_SVC_SELECT_KEY_NEW_KEYS";
        }
        else if (pUploadSshKeysType == UploadSshKeysType.EXISTING_KEYS)
        {
            key = "NAPI_SVC_SELECT_KEY_EXISTING_KEYS";
        }
        else if (pUploadSshKeysType == UploadSshKeysType.DEFAULT_KEYS)
        {
            key = "NAPI_SVC_SELECT_KEY_DEFAULT_KEYS";
        }
        else if (pUploadSshKeysType == UploadSshKeysType.USE_PASSWORD)
        {
            // Unlike the three key choices, the password option uses a label key from outside the
            // NAPI_SVC_SELECT_KEY_ series.
            key = "NAPI_IFS_FILE_USE_PWD_LABEL";
        }

        return GuiUtil.getString(key);
    }

    /**
     * @param version XIV version string (Example: "10.2.1.b" or "11.0.0")
     * @return true if version starts with 11 or higher, false otherwise
     */
    public static final boolean isXIVVersion11OrHigher(String version)
    {
        // Starts as false, which is the result for null input and for input whose first two
        // characters do not parse as a short.
        boolean is11OrHigher = false;
        if (version != null)
        {
            try
            {
                // Only the first two characters are parsed. "10.2.1.b" gives 10, so false, and
                // "11.0.0" gives 11, so true. "9.1" gives "9.", which fails to parse and also
                // yields false.
                short majorVersion = Short.parseShort(version.substring(0, 2));
                is11OrHigher = majorVersion > 10;
            }
            catch (NumberFormatException e)
            {
                // swallow that -> false
            }
        }

        return is11OrHigher;
    }

}
