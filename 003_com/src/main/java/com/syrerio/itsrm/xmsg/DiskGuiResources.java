/*
 * Supplies the English display text for a disk-management user interface as a
 * java.util.ListResourceBundle. Each public String constant is a lookup key, in nearly all cases
 * spelled the same as its own field name, and messageList pairs each key with its text.
 * getContents hands that table to ListResourceBundle, which builds its key-to-text map from it
 * when the bundle is first queried. Callers pass a constant to getString or getObject, so each
 * constant's value and the first column of its row must stay identical. Row order in messageList
 * carries no meaning, and many texts carry {0} or {1} placeholders that are returned unfilled.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * The resources for message ids contained within the package Disk Manager.
 */
public class DiskGuiResources extends ListResourceBundle {
	/**
	 * These fields are static final Strings set from literals, so they are compile-time constants
	 * that the Java compiler copies into every class that reads them. If a key's value changes,
	 * classes compiled against the old value keep passing the old string until they are
	 * recompiled. The value must still match the first column of a messageList row, or getString
	 * throws MissingResourceException. The unit keys here map to bare labels from "Bytes" up to
	 * "PB"; the bundle does no size arithmetic, so choosing a unit is up to the caller.
	 */
	public static final String DISK_BYTES = "DISK_BYTES"; 
	public static final String DISK_KB = "DISK_KB";
	public static final String DISK_MB = "DISK_MB";
	public static final String DISK_GB = "DISK_GB";
	public static final String DISK_TB = "DISK_TB";
	/**
	 * In messageList the PB row comes before the TB row, the reverse of the declaration order
	 * here. That is harmless, because ListResourceBundle looks entries up by key and not by
	 * position. The same holds for every other group in this class, so a new row can go anywhere
	 * in the table as long as its key constant is declared.
	 */
	public static final String DISK_PB = "DISK_PB";
	/**
	 * The four state keys map to "Normal", "Warning", "Critical" and "Unreachable".
	 * DISK_COMMON_UNKNOWN, which follows them, maps to "Unknown". Each text is a fixed word with
	 * no placeholder, so the same string comes back on every call whatever the caller passes
	 * around it.
	 */
	public static final String DISK_COMMON_STATE_NORMAL = "DISK_COMMON_STATE_NORMAL";
	public static final String DISK_COMMON_STATE_WARNING = "DISK_COMMON_STATE_WARNING";
	public static final String DISK_COMMON_STATE_CRITICAL = "DISK_COMMON_STATE_CRITICAL";
	public static final String DISK_COMMON_STATE_UNREACHABLE = "DISK_COMMON_STATE_UNREACHABLE";
	public static final String DISK_COMMON_UNKNOWN = "DISK_COMMON_UNKNOWN";
	public static final String DISK_COMMON_IP_ADDRESS = "DISK_COMMON_IP_ADDRESS";
	/**
	 * Maps to "No selection". That is plain text a caller can show as it stands, with no
	 * formatting step.
	 */
	public static final String DISK_COMMON_NO_SELECTION = "DISK_COMMON_NO_SELECTION";
	public static final String DISK_COMMON_LABEL = "DISK_COMMON_LABEL";
	/**
	 * Maps to "Subsystem Label". This key is separate from DISK_COMMON_LABEL, whose text is just
	 * "Label", so either can be reworded without changing the other.
	 */
	public static final String DISK_COMMON_SUBSYSTEM_LABEL = "DISK_COMMON_SUBSYSTEM_LABEL";
	/**
	 * The button keys that start here map to short captions such as "Volumes", "Create", "Assign
	 * Host Ports", "OK" and "Help". Only the text column is shown to users. Changing a caption
	 * therefore never changes a key, and code that compares keys keeps working.
	 */
	public static final String DISK_VOLUMES_BUTTON = "DISK_VOLUMES_BUTTON";
	public static final String DISK_CREATE_BUTTON = "DISK_CREATE_BUTTON";
	public static final String DISK_HPA_BUTTON = "DISK_HPA_BUTTON";
	public static final String DISK_DELETE_BUTTON = "DISK_DELETE_BUTTON";
	public static final String DISK_GO_BUTTON = "DISK_GO_BUTTON";
	public static final String DISK_SHOW_BUTTON = "DISK_SHOW_BUTTON";
	public static final String DISK_OK_BUTTON = "DISK_OK_BUTTON";
	public static final String DISK_CANCEL_BUTTON = "DISK_CANCEL_BUTTON";
	public static final String DISK_HELP_BUTTON = "DISK_HELP_BUTTON";
	/**
	 * The text is "Volume view:". The colon is part of the stored string, so a caller that adds
	 * its own separator would show it twice.
	 */
	public static final String DISK_VOLVW_LABEL = "DISK_VOLVW_LABEL";
	/**
	 * The five filter keys map to phrases of the form "Filter by ...". The object of each phrase
	 * is fixed inside its text, so a new filter kind needs a new key and row rather than a
	 * placeholder.
	 */
	public static final String DISK_FILTER_ARRAY_LABEL = "DISK_FILTER_ARRAY_LABEL";
	public static final String DISK_FILTER_MDISKG_LABEL = "DISK_FILTER_MDISKG_LABEL";
	public static final String DISK_FILTER_POOL_LABEL = "DISK_FILTER_POOL_LABEL";
	public static final String DISK_FILTER_AGGR_LABEL = "DISK_FILTER_AGGR_LABEL";
	public static final String DISK_FILTER_HOST_LABEL = "DISK_FILTER_HOST_LABEL";
	public static final String DISK_VOLUMES_LABEL = "DISK_VOLUMES_LABEL";
	public static final String DISK_VOLUME_LABEL = "DISK_VOLUME_LABEL";
	public static final String DISK_SUBSYSTEM_LABEL = "DISK_SUBSYSTEM_LABEL";
	public static final String DISK_SUBSYSTEMNAME_LABEL = "DISK_SUBSYSTEMNAME_LABEL";
	public static final String DISK_LCU_LABEL = "DISK_LCU_LABEL";
	public static final String DISK_TYPE_LABEL = "DISK_TYPE_LABEL";
	/**
	 * DISK_SIZE_LABEL maps to "Size" and the next two keys map to "Unit" and "Units". The singular
	 * and plural are separate entries, so the caller must choose between them; nothing in this
	 * bundle picks a form from a count.
	 */
	public static final String DISK_SIZE_LABEL = "DISK_SIZE_LABEL";
	public static final String DISK_UNIT_LABEL = "DISK_UNIT_LABEL";
	public static final String DISK_UNITS_LABEL = "DISK_UNITS_LABEL";
	public static final String DISK_VOLUMESIZE_LABEL = "DISK_VOLUMESIZE_LABEL";
	public static final String DISK_VOLUMEREALSIZE_LABEL = "DISK_VOLUMEREALSIZE_LABEL";
	/**
	 * The two encryption keys map to "Is Encryptable" and "Is Encrypted", worded as yes/no
	 * questions. DISK_YES_LABEL and DISK_NO_LABEL, declared further down, hold the answer words
	 * "Yes" and "No".
	 */
	public static final String DISK_ENCRYPTABLE_LABEL = "DISK_ENCRYPTABLE_LABEL";
	public static final String DISK_ENCRYPTED_LABEL = "DISK_ENCRYPTED_LABEL";
	public static final String DISK_ARRAY_LABEL = "DISK_ARRAY_LABEL";
	public static final String DISK_RAIDLEVEL_LABEL = "DISK_RAIDLEVEL_LABEL";
	public static final String DISK_ENCRYPTION_GROUP_LABEL = "DISK_ENCRYPTION_GROUP_LABEL";
	public static final String DISK_SUBSYSTEMPORTS_LABEL = "DISK_SUBSYSTEMPORTS_LABEL";
	/**
	 * DISK_FLASHCOPY_LABEL maps to a heading word, and the four keys after it map to "None",
	 * "Source", "Target" and "Source and Target". The combined value is its own literal rather
	 * than being built from the two single rows. Rewording "Source" or "Target" therefore leaves
	 * the combined text unchanged unless that row is edited as well.
	 */
	public static final String DISK_FLASHCOPY_LABEL = "DISK_FLASHCOPY_LABEL";
	public static final String DISK_FLASHCOPY_NONE_LABEL = "DISK_FLASHCOPY_NONE_LABEL";
	public static final String DISK_FLASHCOPY_SOURCE_LABEL = "DISK_FLASHCOPY_SOURCE_LABEL";
	public static final String DISK_FLASHCOPY_TARGET_LABEL = "DISK_FLASHCOPY_TARGET_LABEL";
	public static final String DISK_FLASHCOPY_BOTH_LABEL = "DISK_FLASHCOPY_BOTH_LABEL";
	/**
	 * The assigned and unassigned host-port keys map to "Assigned host ports" and "Unassigned host
	 * ports". The DISK_SUBSYSTEMPORTS_LABEL and DISK_SUBSYSTEM_PORTS_LABEL keys both map to
	 * "Subsystem ports" but are separate entries.
	 */
	public static final String DISK_HOSTPORTS_LABEL = "DISK_HOSTPORTS_LABEL";
	public static final String DISK_UNASSIGN_HOSTPORTS_LABEL = "DISK_UNASSIGN_HOSTPORTS_LABEL";
	public static final String DISK_SUBSYSTEM_PORTS_LABEL = "DISK_SUBSYSTEM_PORTS_LABEL";
	/**
	 * The text is "{0} Details", and {0} comes back unfilled. If formatted with
	 * java.text.MessageFormat and the argument "Volume", it yields "Volume Details". MessageFormat
	 * also treats a single quote as an escape, so an apostrophe added to any text with a
	 * placeholder must be written as two quotes.
	 */
	public static final String DISK_DETAILS_LABEL = "DISK_DETAILS_LABEL"; 
	public static final String DISK_VDISKVOLUME_LABEL = "DISK_VDISKVOLUME_LABEL";
	public static final String DISK_NAME_LABEL = "DISK_NAME_LABEL";
	public static final String DISK_IOGROUP_LABEL = "DISK_IOGROUP_LABEL";
	public static final String DISK_STATUS_LABEL = "DISK_STATUS_LABEL";
	public static final String DISK_MDISKGROUPNAME_LABEL = "DISK_MDISKGROUPNAME_LABEL";
	public static final String DISK_CAPACITY_LABEL = "DISK_CAPACITY_LABEL";
	/**
	 * Maps to "Capacity (MB)". The unit appears only in this header text, so the header is
	 * accurate only if the column under it shows values already in megabytes. DISK_CAPACITY_LABEL
	 * holds the same word without a unit.
	 */
	public static final String DISK_CAPACITY_LABEL_MB = "DISK_CAPACITY_LABEL_MB";
	public static final String DISK_FCPAIRNAME_LABEL = "DISK_FCPAIRNAME_LABEL";
	public static final String DISK_MMNAME_LABEL = "DISK_MMNAME_LABEL";
	public static final String DISK_IOGROUPID_LABEL = "DISK_IOGROUPID_LABEL";
	public static final String DISK_IOGROUPNAME_LABEL = "DISK_IOGROUPNAME_LABEL";
	public static final String DISK_MDISKGROUPID_LABEL = "DISK_MDISKGROUPID_LABEL";
	/**
	 * The detail-field keys from here on map to short field names such as "Formatted", "MDisk ID",
	 * "I/O throttling rate" and "Preferred node for I/O". They are plain labels with no
	 * placeholders, and their capitalisation varies from row to row exactly as stored.
	 */
	public static final String DISK_FORMATTED_LABEL  = "DISK_FORMATTED_LABEL";
	public static final String DISK_MDISKID_LABEL  = "DISK_MDISKID_LABEL";
	public static final String DISK_MDISKNAME_LABEL  = "DISK_MDISKNAME_LABEL";
	public static final String DISK_FLASHCOPYID_LABEL  = "DISK_FLASHCOPYID_LABEL";
	public static final String DISK_FLASHCOPYNAME_LABEL  = "DISK_FLASHCOPYNAME_LABEL";
	public static final String DISK_METROMIRRORID_LABEL  = "DISK_METROMIRRORID_LABEL";
	public static final String DISK_METROMIRRORNAME_LABEL  = "DISK_METROMIRRORNAME_LABEL";
	public static final String DISK_IOTHROTTLING_LABEL  = "DISK_IOTHROTTLING_LABEL";
	public static final String DISK_PREFNODE_LABEL  = "DISK_PREFNODE_LABEL";
	public static final String DISK_MAPPEDTOAHOST_LABEL  = "DISK_MAPPEDTOAHOST_LABEL";
	public static final String DISK_FASTWRITE_LABEL  = "DISK_FASTWRITE_LABEL";
	public static final String DISK_UID_LABEL  = "DISK_UID_LABEL";
	public static final String DISK_VIEW_DETAILS_LABEL  = "DISK_VIEW_DETAILS_LABEL";
	public static final String DISK_VDISKS_LABEL = "DISK_VDISKS_LABEL";
	public static final String DISK_VDISK_ID_LABEL  = "DISK_VDISK_ID_LABEL";
	/**
	 * The text asks whether to delete the volume named by {0}. The name is left for the caller to
	 * insert, so the text never shows a name on its own. DISK_DELETE_LABEL holds the matching
	 * dialog title, "Delete Volume".
	 */
	public static final String DISK_REALLY_DELETE_LABEL = "DISK_REALLY_DELETE_LABEL";
	/**
	 * The stored text contains a \n escape, so the returned string holds a real line break that
	 * splits the question onto its own line. It also carries {0} for the volume name. The two
	 * sentences are one literal, so the break survives any formatting that leaves newlines alone.
	 */
	public static final String DISK_VOLUME_RM_CHECK_FAIL_DELETE_LABEL = "DISK_VOLUME_RM_CHECK_FAIL_DELETE_LABEL";
	public static final String DISK_DELETE_LABEL = "DISK_DELETE_LABEL";
	/**
	 * DISK_REALLY_DELETE_VDISK_LABEL and DISK_DELETE_VDISK_LABEL follow the same
	 * question-and-title pattern as the volume keys above, with virtual-disk wording and a {0}
	 * placeholder for the name.
	 */
	public static final String DISK_REALLY_DELETE_VDISK_LABEL = "DISK_REALLY_DELETE_VDISK_LABEL";
	public static final String DISK_DELETE_VDISK_LABEL = "DISK_DELETE_VDISK_LABEL";
	/**
	 * Built like DISK_VOLUME_RM_CHECK_FAIL_DELETE_LABEL: the text has one \n break and a {0}
	 * placeholder, here for a VDisk name. The two messages are separate literals, so wording
	 * changes must be made in both rows.
	 */
	public static final String DISK_VDISK_RM_CHECK_FAIL_DELETE_LABEL = "DISK_VDISK_RM_CHECK_FAIL_DELETE_LABEL";
	/**
	 * A past-tense success message, "The following virtual disk was deleted successfully: {0}",
	 * with the name going into {0}.
	 */
	public static final String DISK_VOLVDISK_DELETE_CONFIRMATION = "DISK_VOLVDISK_DELETE_CONFIRMATION";
	public static final String DISK_CREATE_VOLUMES_WIZARD_LABEL = "DISK_CREATE_VOLUMES_WIZARD_LABEL";
	public static final String DISK_CREATE_VDISK_WIZARD_LABEL = "DISK_CREATE_VDISK_WIZARD_LABEL";
	public static final String DISK_HPA_WIZARD_LABEL = "DISK_HPA_WIZARD_LABEL";
	/**
	 * The three state keys map to "Online", "Offline" and "Degraded", and DISK_NA_LABEL maps to
	 * "Not applicable". The DISK_MDISK_STATUS_ keys further down repeat some of these words under
	 * their own keys, so each set can be reworded on its own.
	 */
	public static final String DISK_ONLINE_LABEL = "DISK_ONLINE_LABEL";
	public static final String DISK_OFFLINE_LABEL = "DISK_OFFLINE_LABEL";
	public static final String DISK_DEGRADED_LABEL = "DISK_DEGRADED_LABEL";
	public static final String DISK_NA_LABEL = "DISK_NA_LABEL";
	/**
	 * The three allocation keys map to "Sequential", "Striped" and "Image", and DISK_NONE_LABEL
	 * maps to "None". DISK_NONE_LABEL is distinct from DISK_FLASHCOPY_NONE_LABEL even though both
	 * texts are "None".
	 */
	public static final String DISK_SEQUENTIAL_LABEL = "DISK_SEQUENTIAL_LABEL";
	public static final String DISK_STRIPED_LABEL = "DISK_STRIPED_LABEL";
	public static final String DISK_IMAGE_LABEL = "DISK_IMAGE_LABEL";
	public static final String DISK_NONE_LABEL = "DISK_NONE_LABEL";
	/**
	 * These rows map to the bare strings "FB", "CKD", "GB" and "CYL" exactly as written. No longer
	 * form is stored, so a screen that shows these keys shows only the abbreviations.
	 */
	public static final String DISK_FB_LABEL = "DISK_FB_LABEL";
	public static final String DISK_CKD_LABEL = "DISK_CKD_LABEL";
	/**
	 * DISK_GB_LABEL has the same "GB" text as DISK_GB, and DISK_MB_LABEL below has the same text
	 * as DISK_MB. They are still separate keys, so each caller should keep using the key it
	 * already looks up rather than the two being merged.
	 */
	public static final String DISK_GB_LABEL = "DISK_GB_LABEL";
	public static final String DISK_CYL_LABEL = "DISK_CYL_LABEL";
	public static final String DISK_NO_DATA_LABEL = "DISK_NO_DATA_LABEL";
	public static final String DISK_NO_LABEL = "DISK_NO_LABEL";
	public static final String DISK_YES_LABEL = "DISK_YES_LABEL";
	public static final String DISK_MB_LABEL = "DISK_MB_LABEL";	
	
	/**
	 * The progress text points the user to a menu path written with a literal "-->" arrow. The
	 * finished-wizard texts further down write their paths with "->", so the arrow style differs
	 * between rows.
	 */
	public static final String DISK_VOLUME_PROGRESS_LABEL = "DISK_VOLUME_PROGRESS_LABEL";
	
	/**
	 * The three fast-write state keys map to "Empty", "Not Empty" and "Corrupt". These are display
	 * words only; which state applies is decided by whatever code looks them up.
	 */
	public static final String DISK_FASTWRITE_STATE_EMPTY = "DISK_FASTWRITE_STATE_EMPTY";
	public static final String DISK_FASTWRITE_STATE_NOTEMPTY = "DISK_FASTWRITE_STATE_NOTEMPTY";
	public static final String DISK_FASTWRITE_STATE_CORRUPT = "DISK_FASTWRITE_STATE_CORRUPT";
	
	/**
	 * The tier keys come in singular and plural pairs, and some have a "_GB" variant whose text
	 * adds "(GB)". A caller shows the unit only by choosing the _GB key, because nothing is
	 * appended at lookup time.
	 */
	public static final String DISK_SUBSYSTEMS_TIER_LABEL = "DISK_SUBSYSTEMS_TIER_LABEL";
	public static final String DISK_SUBSYSTEMS_TIER_CAPACITY ="DISK_SUBSYSTEMS_TIER_CAPACITY";
	public static final String DISK_SUBSYSTEMS_TIER_CAPACITY_GB ="DISK_SUBSYSTEMS_TIER_CAPACITY_GB";
	public static final String DISK_SUBSYSTEMS_TIER_FREE_CAPACITY = "DISK_SUBSYSTEMS_TIER_FREE_CAPACITY";
	public static final String DISK_SUBSYSTEMS_TIER_FREE_CAPACITY_GB = "DISK_SUBSYSTEMS_TIER_FREE_CAPACITY_GB";
	/**
	 * The two keys here map to "Easy Tier" and "Easy Tier Status". They are used only as labels;
	 * the bundle holds no state values for them.
	 */
	public static final String DISK_SUBSYSTEMS_EASY_TIER = "DISK_SUBSYSTEMS_EASY_TIER";
	public static final String DISK_SUBSYSTEMS_EASY_TIER_STATUS = "DISK_SUBSYSTEMS_EASY_TIER_STATUS";
	public static final String DISK_SUBSYSTEMS_TIERS_LABEL = "DISK_SUBSYSTEMS_TIERS_LABEL";
	public static final String DISK_SUBSYSTEMS_TIER_DISK_COUNTS = "DISK_SUBSYSTEMS_TIER_DISK_COUNTS";
	public static final String DISK_SUBSYSTEMS_TIER_CAPACITIES = "DISK_SUBSYSTEMS_TIER_CAPACITIES";
	public static final String DISK_SUBSYSTEMS_TIER_FREE_CAPACITIES = "DISK_SUBSYSTEMS_TIER_FREE_CAPACITIES";
	
	/**
	 * The rows under the "Tool tips" marker in messageList go on into button captions such as
	 * "Launch Element Manager", "Set" and "Reset". The marker does not mark where the tooltip keys
	 * end, so the key names are a better guide to how each text is used.
	 */
	public static final String DISK_TOOLTIP_VDISK_LABEL = "DISK_TOOLTIP_VDISK_LABEL";
	public static final String DISK_TOOLTIP_DETAILSVDISK_LABEL = "DISK_TOOLTIP_DETAILSVDISK_LABEL";
	public static final String DISK_TOOLTIP_VOLUMES_LABEL = "DISK_TOOLTIP_VOLUMES_LABEL";
	public static final String DISK_TOOLTIP_DETAILSVOLUME_LABEL = "DISK_TOOLTIP_DETAILSVOLUME_LABEL";
	/**
	 * DISK_LAUNCHELEMENTMGR_BUTTON maps to "Launch Element Manager", while
	 * DISK_LAUNCH_ELEMENT_MANAGER_LABEL, declared further down, maps to just "Launch". The two
	 * spellings of the name are different keys with different texts.
	 */
	public static final String DISK_LAUNCHELEMENTMGR_BUTTON = "DISK_LAUNCHELEMENTMGR_BUTTON";
	public static final String DISK_SET_LAUNCHELEMENTMGR_BUTTON = "DISK_SET_LAUNCHELEMENTMGR_BUTTON";
	public static final String DISK_RESET_LAUNCHELEMENTMGR_BUTTON = "DISK_RESET_LAUNCHELEMENTMGR_BUTTON";
	public static final String DISK_VOLUMES_SUBSYS_BUTTON = "DISK_VOLUMES_SUBSYS_BUTTON";
	public static final String DISK_VDISK_BUTTON = "DISK_VDISK_BUTTON";
	public static final String DISK_CREATEVDISK_BUTTON = "DISK_CREATEVDISK_BUTTON";
	public static final String DISK_REMOVESUBSYS_BUTTON = "DISK_REMOVESUBSYS_BUTTON";
	public static final String DISK_VPA_BUTTON = "DISK_VPA_BUTTON";
	public static final String DISK_CREATEVOLUMES_BUTTON = "DISK_CREATEVOLUMES_BUTTON";
	public static final String DISK_ADD_SUBSYS_BUTTON = "DISK_ADD_SUBSYS_BUTTON";
	public static final String DISK_MDISKGROUPS_LABEL = "DISK_MDISKGROUPS_LABEL";
	/**
	 * The MDisk-group save pair follows the subsystem save pair: a fixed title, "Modify MDisk
	 * Group", and a question carrying {0} for the group name.
	 */
	public static final String DISK_MDISKGROUP_DETAILS_SAVE_TITLE = "DISK_MDISKGROUP_DETAILS_SAVE_TITLE";
	public static final String DISK_MDISKGROUP_DETAILS_SAVE_LABEL = "DISK_MDISKGROUP_DETAILS_SAVE_LABEL";
	public static final String DISK_STORAGESUBSYS_LABEL = "DISK_STORAGESUBSYS_LABEL";
	public static final String DISK_STORAGESUBSYS_SINGLE_LABEL = "DISK_STORAGESUBSYS_SINGLE_LABEL";
	/**
	 * The column header keys use "(GB)" in the capacity headers, and the single-subsystem detail
	 * keys from DISK_UNUSEDCAP_LABEL onward repeat the same texts under other keys.
	 * DISK_SUBSYSTEM_COLUMN_SYSID_LABEL shows "Subsystem", not an identifier wording.
	 */
	public static final String DISK_SUBSYSTEM_COLUMN_SYSID_LABEL = "DISK_SUBSYSTEM_COLUMN_SYSID_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_NAME_LABEL = "DISK_SUBSYSTEM_COLUMN_NAME_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_STATUS_LABEL = "DISK_SUBSYSTEM_COLUMN_STATUS_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_UNUSEDCAP_LABEL = "DISK_SUBSYSTEM_COLUMN_UNUSEDCAP_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_USEDCAP_LABEL = "DISK_SUBSYSTEM_COLUMN_USEDCAP_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_REALCONFIGSPACE_LABEL = "DISK_SUBSYSTEM_COLUMN_REALCONFIGSPACE_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_REALFREESPACE_LABEL = "DISK_SUBSYSTEM_COLUMN_REALFREESPACE_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_TIERS_LABEL = "DISK_SUBSYSTEM_COLUMN_TIERS_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_TIER_CAPACITIES_LABEL = "DISK_SUBSYSTEM_COLUMN_TIER_CAPACITIES_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_TIER_FREE_CAPACITIES_LABEL = "DISK_SUBSYSTEM_COLUMN_TIER_FREE_CAPACITIES_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_TYPE_LABEL = "DISK_SUBSYSTEM_COLUMN_TYPE_LABEL";
	public static final String DISK_SUBSYSTEM_COLUMN_MODEL_LABEL = "DISK_SUBSYSTEM_COLUMN_MODEL_LABEL";
	public static final String DISK_STORAGE_SUBSYS_LABEL = "DISK_STORAGE_SUBSYS_LABEL";
	/**
	 * Maps to "User-defined name", the only text in this group worded around user entry.
	 * DISK_NAME_LABEL holds the plain "Name".
	 */
	public static final String DISK_MANUALLY_ENTERED_NAME_LABEL = "DISK_MANUALLY_ENTERED_NAME_LABEL";
	public static final String DISK_STATE_LABEL = "DISK_STATE_LABEL";
	public static final String DISK_VENDOR_LABEL = "DISK_VENDOR_LABEL";
	public static final String DISK_MODEL_LABEL = "DISK_MODEL_LABEL";	
	public static final String DISK_TYPE_SUBSYS_LABEL = "DISK_TYPE_SUBSYS_LABEL";
	public static final String DISK_UNUSEDCAP_LABEL = "DISK_UNUSEDCAP_LABEL";
	public static final String DISK_USEDCAP_LABEL = "DISK_USEDCAP_LABEL";
	public static final String DISK_REALCONFIGSPACE_LABEL = "DISK_REALCONFIGSPACE_LABEL";
	public static final String DISK_REALFREESPACE_LABEL = "DISK_REALFREESPACE_LABEL";
	public static final String DISK_PRODUCT_ID_LABEL = "DISK_PRODUCT_ID_LABEL";
    public static final String DISK_UNIQUE_ID_LABEL = "DISK_UNIQUE_ID_LABEL";
    public static final String DISK_SERIAL_NUMBER_LABEL = "DISK_SERIAL_NUMBER_LABEL";
    public static final String DISK_REVISION_LABEL = "DISK_REVISION_LABEL";
    /**
     * The three numbered property keys have texts that differ only in their digit. Adding a fourth
     * property would need a new key and row, because the number is not a placeholder.
     */
    public static final String DISK_UDP1_LABEL = "DISK_UDP1_LABEL";
    public static final String DISK_UDP2_LABEL = "DISK_UDP2_LABEL";
    public static final String DISK_UDP3_LABEL = "DISK_UDP3_LABEL";
	/**
	 * Despite its name, this key maps to "Element Manager", the same text as ELEMENT_MANAGER_LABEL
	 * declared further down. Look at the row, not the identifier, to see what a screen shows.
	 */
	public static final String DISK_MANAGEMENT_ADDRESS_LABEL = "DISK_MANAGEMENT_ADDRESS_LABEL";
	public static final String DISK_VIEW_DETAILS_SUBSYS_LABEL = "DISK_VIEW_DETAILS_SUBSYS_LABEL";
	public static final String DISK_ZONE_ACTIONS_LABEL = "DISK_ZONE_ACTIONS_LABEL";
	/**
	 * These keys hold the texts for removing a subsystem. DISK_SUBSYSTEMS_DELETE_LABEL asks for
	 * confirmation and says that past performance data is deleted. The DELETE_MESSAGE_ pair holds
	 * a title and a message saying the subsystem is being removed, and DELETE_CONFIRMATION_ holds
	 * the success wording. The name goes into {0} in each of them.
	 */
	public static final String DISK_SUBSYSTEMS_DELETE_TITLE = "DISK_SUBSYSTEMS_DELETE_TITLE";
	public static final String DISK_SUBSYSTEMS_DELETE_CONFIRMATION_TITLE = "DISK_SUBSYSTEMS_DELETE_CONFIRMATION_TITLE"; 
	public static final String DISK_SUBSYSTEMS_DELETE_LABEL = "DISK_SUBSYSTEMS_DELETE_LABEL";
	public static final String DISK_SUBSYSTEMS_DELETE_CONFIRMATION_LABEL = "DISK_SUBSYSTEMS_DELETE_CONFIRMATION_LABEL";
	public static final String DISK_SUBSYSTEMS_SAVE_LABEL = "DISK_SUBSYSTEMS_SAVE_LABEL";
	public static final String DISK_SUBSYSTEMS_SAVE_CONFIRMATION_LABEL = "DISK_SUBSYSTEMS_SAVE_CONFIRMATION_LABEL";
	public static final String DISK_SUBSYSTEMS_DELETE_MESSAGE_TITLE = "DISK_SUBSYSTEMS_DELETE_MESSAGE_TITLE";
	public static final String DISK_SUBSYSTEMS_DELETE_MESSAGE_LABEL = "DISK_SUBSYSTEMS_DELETE_MESSAGE_LABEL";
	/**
	 * The timeout text carries {0} for the subsystem name and tells the user the removal may not
	 * have finished. The text itself does nothing; it is up to the caller to show it when a
	 * timeout happens.
	 */
	public static final String DISK_SUBSYSTEMS_DELETE_MESSAGE_TIMEOUT = "DISK_SUBSYSTEMS_DELETE_MESSAGE_TIMEOUT";
	public static final String DISK_SUBSYSTEMS_DETAILS_SAVE_TITLE = "DISK_SUBSYSTEMS_DETAILS_SAVE_TITLE";
	public static final String DISK_SUBSYSTEMS_DETAILS_SAVE_LABEL = "DISK_SUBSYSTEMS_DETAILS_SAVE_LABEL";
	/**
	 * The subsystem type keys map to short family names and end with DISK_SUBSYSTEMS_TYPE_OTHER
	 * ("Other"). In messageList the XIV row sits earlier than its declaration here, which has no
	 * effect on lookup.
	 */
	public static final String DISK_SUBSYSTEMS_TYPE_ESS = "DISK_SUBSYSTEMS_TYPE_ESS";
	public static final String DISK_SUBSYSTEMS_TYPE_DS4000 = "DISK_SUBSYSTEMS_TYPE_DS4000";
	public static final String DISK_SUBSYSTEMS_TYPE_DS5000 = "DISK_SUBSYSTEMS_TYPE_DS5000";
	public static final String DISK_SUBSYSTEMS_TYPE_DS6000 = "DISK_SUBSYSTEMS_TYPE_DS6000";
	public static final String DISK_SUBSYSTEMS_TYPE_DS8000 = "DISK_SUBSYSTEMS_TYPE_DS8000";
	public static final String DISK_SUBSYSTEMS_TYPE_SVC = "DISK_SUBSYSTEMS_TYPE_SVC";
	public static final String DISK_SUBSYSTEMS_TYPE_FLASH = "DISK_SUBSYSTEMS_TYPE_FLASH";
	public static final String DISK_SUBSYSTEMS_TYPE_HDS = "DISK_SUBSYSTEMS_TYPE_HDS";
	public static final String DISK_SUBSYSTEMS_TYPE_EMC = "DISK_SUBSYSTEMS_TYPE_EMC";
	public static final String DISK_SUBSYSTEMS_TYPE_HP = "DISK_SUBSYSTEMS_TYPE_HP";
	public static final String DISK_SUBSYSTEMS_TYPE_HPXP = "DISK_SUBSYSTEMS_TYPE_HPXP";
	public static final String DISK_SUBSYSTEMS_TYPE_SUN = "DISK_SUBSYSTEMS_TYPE_SUN";
	public static final String DISK_SUBSYSTEMS_TYPE_FUJITSU = "DISK_SUBSYSTEMS_TYPE_FUJITSU";
	public static final String DISK_SUBSYSTEMS_TYPE_3PAR = "DISK_SUBSYSTEMS_TYPE_3PAR";
	public static final String DISK_SUBSYSTEMS_TYPE_NETAPP = "DISK_SUBSYSTEMS_TYPE_NETAPP";
	public static final String DISK_SUBSYSTEMS_TYPE_XIV = "DISK_SUBSYSTEMS_TYPE_XIV";
	/**
	 * For several type keys, such as DISK_SUBSYSTEMS_TYPE_IFS, DISK_SUBSYSTEMS_TYPE_ELASTIC and
	 * DISK_SUBSYSTEMS_TYPE_HDS, the shown text differs from the key's suffix. Search the rows, not
	 * the names, to find the words a user sees.
	 */
	public static final String DISK_SUBSYSTEMS_TYPE_STORWIZE = "DISK_SUBSYSTEMS_TYPE_STORWIZE";
	public static final String DISK_SUBSYSTEMS_TYPE_IFS = "DISK_SUBSYSTEMS_TYPE_IFS";
	public static final String DISK_SUBSYSTEMS_TYPE_SONAS = "DISK_SUBSYSTEMS_TYPE_SONAS";
	public static final String DISK_SUBSYSTEMS_TYPE_ELASTIC = "DISK_SUBSYSTEMS_TYPE_ELASTIC";
	public static final String DISK_SUBSYSTEMS_TYPE_OTHER = "DISK_SUBSYSTEMS_TYPE_OTHER";
	/**
	 * The two VDisk type keys repeat the "Striped" and "Sequential" texts of DISK_STRIPED_LABEL
	 * and DISK_SEQUENTIAL_LABEL under their own keys. Changing one row leaves the matching row
	 * unchanged.
	 */
	public static final String DISK_VDISK_TYPE_STRIPED = "DISK_VDISK_TYPE_STRIPED";
	public static final String DISK_VDISK_TYPE_SEQUENTIAL = "DISK_VDISK_TYPE_SEQUENTIAL";
	/**
	 * The six MDisk status keys include two compound states, "Degraded Paths" and "Degraded Port
	 * Errors". In messageList they are listed in a different order from the declarations here,
	 * which lookup ignores.
	 */
	public static final String DISK_MDISK_STATUS_ONLINE  = "DISK_MDISK_STATUS_ONLINE";
	public static final String DISK_MDISK_STATUS_OFFLINE  = "DISK_MDISK_STATUS_OFFLINE";
	public static final String DISK_MDISK_STATUS_EXCLUDED  = "DISK_MDISK_STATUS_EXCLUDED";
	public static final String DISK_MDISK_STATUS_DEGRADED  = "DISK_MDISK_STATUS_DEGRADED";
	public static final String DISK_MDISK_STATUS_DEGRADED_PATHS  = "DISK_MDISK_STATUS_DEGRADED_PATHS";
	public static final String DISK_MDISK_STATUS_DEGRADED_PORT_ERRORS  = "DISK_MDISK_STATUS_DEGRADED_PORT_ERRORS";
	/**
	 * The title text is "Create Virtual Disk Wizard ( {0} )", with spaces inside the parentheses.
	 * An argument of "sys1" gives "Create Virtual Disk Wizard ( sys1 )" once formatted;
	 * DISK_VOLUME_WIZARD_TITLE uses the same layout.
	 */
	public static final String DISK_VDISK_WIZARD_TITLE = "DISK_VDISK_WIZARD_TITLE";
	public static final String DISK_VDISK_CHARACTERISTICS_LABEL = "DISK_VDISK_CHARACTERISTICS_LABEL";
	public static final String DISK_VDISK_CHARACTERISTICS_DESC_LABEL = "DISK_VDISK_CHARACTERISTICS_DESC_LABEL";
	public static final String DISK_VDISK_SPACE_EFFICIENT_LABEL = "DISK_VDISK_SPACE_EFFICIENT_LABEL";
	public static final String DISK_VDISK_REAL_SIZE = "DISK_VDISK_REAL_SIZE";
	public static final String DISK_VDISK_SUMMARY = "DISK_VDISK_SUMMARY";
	public static final String DISK_VDISK_DEFINE  = "DISK_VDISK_DEFINE";
	
	/**
	 * The grain size, autoexpand and warning size keys are bare field labels for the
	 * space-efficient settings. They carry no units or defaults, which come from the screen that
	 * shows them.
	 */
	public static final String DISK_VDISK_GRAIN_SIZE = "DISK_VDISK_GRAIN_SIZE";
    public static final String DISK_VDISK_AUTOEXPAND = "DISK_VDISK_AUTOEXPAND";
    public static final String DISK_VDISK_WARNING_SIZE = "DISK_VDISK_WARNING_SIZE";
    public static final String DISK_VDISK_SE_VDISK_NOT_SUPPORTED = "DISK_VDISK_SE_VDISK_NOT_SUPPORTED";
    
    /**
     * The four copy keys map to the heading "Copy Type" and the values "Standard", "Copy" and
     * "Primary Copy". In messageList these rows are listed Copy, Primary Copy, Standard, which
     * lookup ignores.
     */
    public static final String DISK_VDISK_MIRROR_COPY_LABEL = "DISK_VDISK_MIRROR_COPY_LABEL";
    public static final String DISK_VDISK_MIRROR_TYPE_STANDARD = "DISK_VDISK_MIRROR_TYPE_STANDARD";
    public static final String DISK_VDISK_MIRROR_TYPE_COPY = "DISK_VDISK_MIRROR_TYPE_COPY";
    public static final String DISK_VDISK_MIRROR_TYPE_PRIMARY_COPY = "DISK_VDISK_MIRROR_TYPE_PRIMARY_COPY";
    public static final String DISK_VDISK_COPYID_LABEL = "DISK_VDISK_COPYID_LABEL";
    public static final String DISK_VDISK_COPIES_LABEL = "DISK_VDISK_COPIES_LABEL";
    public static final String DISK_VDISK_VIRTUAL_COPIES_LABEL = "DISK_VDISK_VIRTUAL_COPIES_LABEL";
    
    /**
     * Two wordings of the same counts exist: "Number of Managed Disks" and "Number of Virtual
     * Disks" here, and the "MDisks" and "VDisks" forms further down. DISK_VDISK_QUANTITY_LABEL
     * uses lower case, "Number of virtual disks".
     */
    public static final String DISK_NUM_OF_MANAGED_DISKS = "DISK_NUM_OF_MANAGED_DISKS";
    public static final String DISK_NUM_OF_VIRTUAL_DISKS = "DISK_NUM_OF_VIRTUAL_DISKS";
	public static final String DISK_VDISK_QUANTITY_LABEL = "DISK_VDISK_QUANTITY_LABEL";
	public static final String DISK_NUM_OF_MDISKS = "DISK_NUM_OF_MDISKS";
    public static final String DISK_NUM_OF_VDISKS = "DISK_NUM_OF_VDISKS";
    public static final String DISK_TYPES_OF_DISK = "DISK_TYPES_OF_DISK";
    /**
     * The text is the upper-case word "DEFAULT", unlike the mixed-case labels elsewhere. A caller
     * that compares shown text with this string would have to match that case.
     */
    public static final String DISK_DEFAULT = "DISK_DEFAULT"; 
    
	public static final String DISK_VDISK_DEFINE_SPACE_EFFICIENT_PROPERTIES_LABEL = "DISK_VDISK_DEFINE_SPACE_EFFICIENT_PROPERTIES_LABEL";	
	public static final String DISK_VDISK_SIZE_LABEL = "DISK_VDISK_SIZE_LABEL";
	/**
	 * DISK_VDISK_NAME_PREFIX_LABEL's text is exactly this key's text, a space, and
	 * DISK_VDISK_PREFIX_LABEL's text: "Virtual-disk name" + " " + "(or name prefix)". A screen can
	 * show the combined label through one key or build it from two. Changing one part does not
	 * update the combined row.
	 */
	public static final String DISK_VDISK_NAME_LABEL = "DISK_VDISK_NAME_LABEL";
	public static final String DISK_VDISK_NAME_PREFIX_LABEL = "DISK_VDISK_NAME_PREFIX_LABEL";
        public static final String DISK_GENERATED_NAMES_LABEL = "DISK_GENERATED_NAMES_LABEL";
        public static final String DISK_GENERATED_NAMELIST_LABEL = "DISK_GENERATED_NAMELIST_LABEL";
	public static final String DISK_VDISK_PREFIX_LABEL = "DISK_VDISK_PREFIX_LABEL";
	public static final String DISK_VDISK_IOGROUP_LABEL = "DISK_VDISK_IOGROUP_LABEL";
	/**
	 * The text says to show only solid-state Managed Disk Groups. It is a checkbox-style caption;
	 * the filtering it names is done outside this bundle.
	 */
	public static final String DISK_VDISK_MDGROUP_SSD_BASED_LABEL = "DISK_VDISK_MDGROUP_SSD_BASED_LABEL";
	public static final String DISK_VDISK_MDGROUP_LABEL = "DISK_VDISK_MDGROUP_LABEL";
	public static final String DISK_VDISK_MANAGED_DISK_LABEL = "DISK_VDISK_MANAGED_DISK_LABEL";
	/**
	 * DISK_VDISK_MDISKS_LABEL maps to "Add Managed Disk", the same text as
	 * DISK_VDISK_ADDMDISK_LABEL, even though its name suggests a list. Check the row before
	 * reusing it.
	 */
	public static final String DISK_VDISK_MDISKS_LABEL = "DISK_VDISK_MDISKS_LABEL";
	public static final String DISK_VDISK_ROUNDROBIN_LABEL = "DISK_VDISK_ROUNDROBIN_LABEL";
	public static final String DISK_VDISK_FORMAT_LABEL = "DISK_VDISK_FORMAT_LABEL";
	public static final String DISK_VDISK_ADDMDISK_LABEL = "DISK_VDISK_ADDMDISK_LABEL";
	public static final String DISK_VDISK_ADDMDISK_MDISKS = "DISK_VDISK_ADDMDISK_MDISKS";
	public static final String DISK_VDISK_CREATE_VDISK_LABEL = "DISK_VDISK_CREATE_VDISK_LABEL";
	/**
	 * Maps to "Let system choose", a choice offered next to explicit I/O group names.
	 */
	public static final String DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL = "DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL";
	public static final String DISK_VDISK_REVIEW_PREFIX_LABEL = "DISK_VDISK_REVIEW_PREFIX_LABEL";
	/**
	 * This warning says no managed disks are selected and none will be added. It is plain text
	 * with no placeholder.
	 */
	public static final String DISK_VDISK_ADDMDISK_WARNING = "DISK_VDISK_ADDMDISK_WARNING";
	/**
	 * This label is "Summary: " with a colon and a trailing space, while
	 * DISK_VOLUME_REVIEW_SETTINGS_LABEL is just "Summary". Text placed straight after this label
	 * is therefore already spaced.
	 */
	public static final String DISK_VDISK_REVIEW_SETTINGS_LABEL = "DISK_VDISK_REVIEW_SETTINGS_LABEL";
	/**
	 * The description embeds \"Back\" and \"Finish\" as escaped double quotes, so the returned
	 * string contains literal quote marks around the button names. The volume and port-assignment
	 * description texts follow the same pattern.
	 */
	public static final String DISK_VDISK_REVIEW_SETTINGS_DESC_LABEL = "DISK_VDISK_REVIEW_SETTINGS_DESC_LABEL";
	public static final String DISK_VDISK_HOST_PORT_LABEL = "DISK_VDISK_HOST_PORT_LABEL";
	public static final String DISK_VDISK_SUBSYSTEM_PORT_LABEL = "DISK_VDISK_SUBSYSTEM_PORT_LABEL";
	public static final String DISK_VDISK_SUBSYSTEM_PORT_DESC_LABEL = "DISK_VDISK_SUBSYSTEM_PORT_DESC_LABEL";
	public static final String DISK_VDISK_WIZARD_FINISHED = "DISK_VDISK_WIZARD_FINISHED";
	public static final String DISK_VDISK_WIZARD_CANCELED = "DISK_VDISK_WIZARD_CANCELED";
	public static final String DISK_VOLUME_WIZARD_TITLE = "DISK_VOLUME_WIZARD_TITLE";
	public static final String DISK_VOLUME_CHARACTERISTICS_LABEL = "DISK_VOLUME_CHARACTERISTICS_LABEL";
	public static final String DISK_VOLUME_CHARACTERISTICS_DESC_LABEL = "DISK_VOLUME_CHARACTERISTICS_DESC_LABEL";
	public static final String DISK_VOLUME_AVAILABLE_ARRAYS_LABEL = "DISK_VOLUME_AVAILABLE_ARRAYS_LABEL";
	public static final String DISK_VOLUME_AVAILABLE_EXTENT_POOLS_LABEL = "DISK_VOLUME_AVAILABLE_EXTENT_POOLS_LABEL";
	/**
	 * Maps to "Number of volumes". DISK_LSS_LABEL, which follows, holds the bare abbreviation
	 * "LSS" with no longer form.
	 */
	public static final String DISK_VOLUME_QUANTITY_LABEL = "DISK_VOLUME_QUANTITY_LABEL";
	public static final String DISK_LSS_LABEL = "DISK_LSS_LABEL";
	public static final String DISK_VOLUME_SIZE_LABEL = "DISK_VOLUME_SIZE_LABEL";
	public static final String DISK_VOLUME_NAME_PREFIX_LABEL = "DISK_VOLUME_NAME_PREFIX_LABEL";
	public static final String DISK_VOLUME_SIZE_REVIEW_LABEL = "DISK_VOLUME_SIZE_REVIEW_LABEL";
	public static final String DISK_VOLUME_CREATE_VOLUME_LABEL = "DISK_VOLUME_CREATE_VOLUME_LABEL";
	/**
	 * This text and DISK_VOLUME_HOST_PORT_DESC_LABEL put a noun into {0} ("Assign the {0} to host
	 * ports..."). DISK_PORT_ASSIGNMENT_VDISKS and DISK_PORT_ASSIGNMENT_VOLUMES hold lower-case
	 * nouns that fit such a slot. Formatting with "volume" gives "Assign the volume to host ports
	 * to make it accessible".
	 */
	public static final String DISK_VOLUME_HOST_PORT_LABEL = "DISK_VOLUME_HOST_PORT_LABEL";
	public static final String DISK_VOLUME_HOST_PORT_DESC_LABEL = "DISK_VOLUME_HOST_PORT_DESC_LABEL";
	public static final String DISK_VOLUME_HOST_PORT_SRC_LABEL = "DISK_VOLUME_HOST_PORT_SRC_LABEL";
	public static final String DISK_VOLUME_HOST_PORT_SEL_LABEL = "DISK_VOLUME_HOST_PORT_SEL_LABEL";
	public static final String DISK_VOLUME_HOST_PORT_TYPE_LABEL = "DISK_VOLUME_HOST_PORT_TYPE_LABEL";
	/**
	 * The text says no host ports are selected and the {0} will not be assigned. This allows an
	 * empty selection, unlike DISK_VOLUME_SUBSYSTEM_PORT_CONFIRMATION, which says at least one
	 * subsystem port must be selected.
	 */
	public static final String DISK_VOLUME_HOST_PORT_CONFIRMATION = "DISK_VOLUME_HOST_PORT_CONFIRMATION";
	public static final String DISK_VOLUME_HOST_PORT_DS4000_WARNING = "DISK_VOLUME_HOST_PORT_DS4000_WARNING";
	/**
	 * The host-type warning puts the subsystem name into {0}. The text is returned exactly as
	 * spelled in its row.
	 */
	public static final String DISK_VOLUME_HOST_PORT_HOST_TYPE_WARNING = "DISK_VOLUME_HOST_PORT_HOST_TYPE_WARNING";
	/**
	 * The fabric text "Fabric {0} : {1} " takes two arguments and ends in a space. The next key,
	 * "( {0} of {1} )", is a position counter: the arguments 2 and 3 give "( 2 of 3 )".
	 * Placeholder numbers refer to argument positions, so the order of the arguments matters.
	 */
	public static final String DISK_VOLUME_ZONE_ACTION_FABRIC_LABEL = "DISK_VOLUME_ZONE_ACTION_FABRIC_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_FABRIC2_LABEL = "DISK_VOLUME_ZONE_ACTION_FABRIC2_LABEL";
	/**
	 * The three title texts are built from literals joined with +. Java folds these into one
	 * constant string at compile time, so the spaces at the ends of each piece are the only gaps
	 * between words. Dropping one runs two words together.
	 */
	public static final String DISK_VOLUME_ZONE_ACTION_TITLE2_LABEL = "DISK_VOLUME_ZONE_ACTION_TITLE2_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_TITLE3_LABEL = "DISK_VOLUME_ZONE_ACTION_TITLE3_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_TITLE4_LABEL = "DISK_VOLUME_ZONE_ACTION_TITLE4_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_COMMON_ZONE_LABEL = "DISK_VOLUME_ZONE_ACTION_COMMON_ZONE_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL = "DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_NO_FABRICS_LABEL = "DISK_VOLUME_ZONE_ACTION_NO_FABRICS_LABEL";
	/**
	 * The zone set text puts the name of the active zone set into {0}.
	 */
	public static final String DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL = "DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL";
	/**
	 * The action, host port, new zone, zone name, update and do-neither labels all end in a
	 * trailing space that is kept in the stored text. Code that trims or adds text next to them
	 * sees that space.
	 */
	public static final String DISK_VOLUME_ZONE_ACTION_ACTION_LABEL = "DISK_VOLUME_ZONE_ACTION_ACTION_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_HOST_PORTS_LABEL = "DISK_VOLUME_ZONE_ACTION_HOST_PORTS_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_SUBSYSTEM_PORTS_LABEL = "DISK_VOLUME_ZONE_ACTION_SUBSYSTEM_PORTS_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_NEW_ZONE_LABEL = "DISK_VOLUME_ZONE_ACTION_NEW_ZONE_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_ZONE_NAME_LABEL = "DISK_VOLUME_ZONE_ACTION_ZONE_NAME_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_UPDATE_ZONE_LABEL = "DISK_VOLUME_ZONE_ACTION_UPDATE_ZONE_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_DONTDO_LABEL = "DISK_VOLUME_ZONE_ACTION_DONTDO_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_DONTDO_WARNING_LABEL = "DISK_VOLUME_ZONE_ACTION_DONTDO_WARNING_LABEL";
	/**
	 * The two action strings take the zone name in {0} and the fabric in {1}. The arguments "z1"
	 * and "fabA" give "Create a new zone z1 in fabric fabA". Swapping the arguments swaps the
	 * names in the sentence.
	 */
	public static final String DISK_VOLUME_ZONE_ACTIONSTRING_CREATE_ZONE_LABEL = "DISK_VOLUME_ZONE_ACTIONSTRING_CREATE_ZONE_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTIONSTRING_UPDATE_ZONE_LABEL = "DISK_VOLUME_ZONE_ACTIONSTRING_UPDATE_ZONE_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_EXCLUDED_HOSTPORTS_LABEL = "DISK_VOLUME_ZONE_ACTION_EXCLUDED_HOSTPORTS_LABEL";
	public static final String DISK_VOLUME_ZONE_ACTION_EXCLUDED_SUBSYSTEMPORTS_LABEL = "DISK_VOLUME_ZONE_ACTION_EXCLUDED_SUBSYSTEMPORTS_LABEL";
	/**
	 * The excluded-ports text ends with a colon and has no placeholder. The two keys before it
	 * each put the excluded port list into {0}.
	 */
	public static final String DISK_VOLUME_ZONE_ACTION_EXCLUDED_PORTS_LABEL = "DISK_VOLUME_ZONE_ACTION_EXCLUDED_PORTS_LABEL";	
	/**
	 * The two subsystem-port keys here repeat the texts of DISK_VDISK_SUBSYSTEM_PORT_LABEL and
	 * DISK_VDISK_SUBSYSTEM_PORT_DESC_LABEL under volume-prefixed keys. They are separate rows, so
	 * each pair can change on its own.
	 */
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_LABEL = "DISK_VOLUME_SUBSYSTEM_PORT_LABEL";
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_DESC_LABEL = "DISK_VOLUME_SUBSYSTEM_PORT_DESC_LABEL";
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_DESC_DISABLE_MODIFICATION_LABEL = "DISK_VOLUME_SUBSYSTEM_PORT_DESC_DISABLE_MODIFICATION_LABEL";
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_DESC_LIMITED_MODIFICATION_LABEL = "DISK_VOLUME_SUBSYSTEM_PORT_DESC_LIMITED_MODIFICATION_LABEL";
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_FABRIC_CHECKBOX_LABEL = "DISK_VOLUME_SUBSYSTEM_PORT_FABRIC_CHECKBOX_LABEL";
	/**
	 * The single-port and multiple-port texts are alternative instructions. Which one is shown
	 * depends on the caller; the bundle holds both.
	 */
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_DESC_SINGLE_PORT_LABEL = "DISK_VOLUME_SUBSYSTEM_PORT_DESC_SINGLE_PORT_LABEL";
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_DESC_MULTIPLE_PORT_LABEL = "DISK_VOLUME_SUBSYSTEM_PORT_DESC_MULTIPLE_PORT_LABEL";
	/**
	 * This text says at least one subsystem port must be selected. The rule itself is applied by
	 * the caller, not by this bundle.
	 */
	public static final String DISK_VOLUME_SUBSYSTEM_PORT_CONFIRMATION = "DISK_VOLUME_SUBSYSTEM_PORT_CONFIRMATION";	
	public static final String DISK_VOLUME_REVIEW_SETTINGS_LABEL = "DISK_VOLUME_REVIEW_SETTINGS_LABEL";
	public static final String DISK_VOLUME_REVIEW_SETTINGS_DESC_LABEL = "DISK_VOLUME_REVIEW_SETTINGS_DESC_LABEL";	
	/**
	 * The finished and canceled texts for each wizard come in pairs. The finished texts point to
	 * the jobs view with a "->" path, and each canceled text asks whether to continue, given that
	 * data will be lost.
	 */
	public static final String DISK_VOLUMES_WIZARD_FINISHED = "DISK_VOLUMES_WIZARD_FINISHED";
	public static final String DISK_VOLUMES_WIZARD_CANCELED = "DISK_VOLUMES_WIZARD_CANCELED";
	public static final String DISK_PORT_ASSIGNMENT_WIZARD_FINISHED = "DISK_PORT_ASSIGNMENT_WIZARD_FINISHED";
	public static final String DISK_PORT_ASSIGNMENT_WIZARD_CANCELED = "DISK_PORT_ASSIGNMENT_WIZARD_CANCELED";
	/**
	 * The value of this constant is "DISK_VOLUME_REVIEW_SETTINGS_LABEL", not its own name, and
	 * messageList has no row of its own for it. A lookup through it therefore returns
	 * DISK_VOLUME_REVIEW_SETTINGS_LABEL's text, "Summary". Changing that row changes both.
	 */
	public static final String DISK_PORT_ASSIGNMENT_REVIEW_SETTINGS_LABEL = "DISK_VOLUME_REVIEW_SETTINGS_LABEL";
	public static final String DISK_PORT_ASSIGNMENT_REVIEW_SETTINGS_DESC_LABEL = "DISK_PORT_ASSIGNMENT_REVIEW_SETTINGS_DESC_LABEL";
	public static final String DISK_PORT_ASSIGNMENT_VDISKS = "DISK_PORT_ASSIGNMENT_VDISKS";
	public static final String DISK_PORT_ASSIGNMENT_VOLUMES = "DISK_PORT_ASSIGNMENT_VOLUMES";
	/**
	 * Unlike DISK_VOLUME_HOST_PORT_CONFIRMATION, this text says "No new host ports", and it also
	 * takes the noun for the target in {0}.
	 */
	public static final String DISK_PORT_ASSIGNMENT_HOST_PORT_CONFIRMATION = "DISK_PORT_ASSIGNMENT_HOST_PORT_CONFIRMATION";	
	public static final String DISK_MIXED_LABEL = "DISK_MIXED_LABEL";
	/**
	 * The text is "RAID {0}", with the level going into {0}. The argument "5" gives "RAID 5".
	 * DISK_MIXED_LABEL just above holds "Mixed" as an alternative value.
	 */
	public static final String DISK_RAID_LABEL= "DISK_RAID_LABEL";
	public static final String DISK_VOLUME_SHOW_POOLS_BASED_ON_SSD = "DISK_VOLUME_SHOW_POOLS_BASED_ON_SSD";
	/**
	 * The host-port filter keys cover the filter type heading, "No Filter", "Remove Filter",
	 * search texts and three "Filter by ..." choices. The search miss text is a fixed sentence
	 * with no search term in it.
	 */
	public static final String DISK_VOLUME_HOSTPORT_FILTER = "DISK_VOLUME_HOSTPORT_FILTER";
	public static final String DISK_VOLUME_HOSTPORT_NO_FILTER = "DISK_VOLUME_HOSTPORT_NO_FILTER";
	public static final String DISK_VOLUME_HOSTPORT_REMOVE_FILTER = "DISK_VOLUME_HOSTPORT_REMOVE_FILTER";
	public static final String DISK_VOLUME_HOSTPORT_FILTER_CRITERIA = "DISK_VOLUME_HOSTPORT_FILTER_CRITERIA";
	public static final String DISK_VOLUME_HOSTPORT_HOST_TYPE_CRITERIA = "DISK_VOLUME_HOSTPORT_HOST_TYPE_CRITERIA";
	public static final String DISK_VOLUME_HOSTPORT_SEARCH = "DISK_VOLUME_HOSTPORT_SEARCH";
	public static final String DISK_VOLUME_HOSTPORT_SEARCH_NO_RESULT = "DISK_VOLUME_HOSTPORT_SEARCH_NO_RESULT";
	public static final String DISK_VOLUME_HOSTPORT_FILTER_BY_HOSTNAME = "DISK_VOLUME_HOSTPORT_FILTER_BY_HOSTNAME";
	public static final String DISK_VOLUME_HOSTPORT_FILTER_BY_FABRIC = "DISK_VOLUME_HOSTPORT_FILTER_BY_FABRIC";
	public static final String DISK_VOLUME_HOSTPORT_FILTER_BY_TYPE = "DISK_VOLUME_HOSTPORT_FILTER_BY_TYPE";
	/**
	 * The two unassign warnings are built from literals joined with +, each relying on the
	 * trailing space of its first piece. They describe how unassigning some ports affects all
	 * ports.
	 */
	public static final String DISK_VOLUME_HOST_PORT_UNASSIGN_DS4000_WARNING = "DISK_VOLUME_HOST_PORT_UNASSIGN_DS4000_WARNING";	
	public static final String DISK_VOLUME_HOST_PORT_UNASSIGN_SVC_WARNING = "DISK_VOLUME_HOST_PORT_UNASSIGN_SVC_WARNING";
	
	public static final String DISK_LAUNCH_ELEMENT_MANAGER_LABEL = "DISK_LAUNCH_ELEMENT_MANAGER_LABEL";
	/**
	 * DISK_JOBS_TREENODE_TITLE maps to "Jobs" and DISK_JOBS_PANEL_TITLE to the longer "Disk
	 * Manager Jobs".
	 */
	public static final String DISK_JOBS_TREENODE_TITLE  = "DISK_JOBS_TREENODE_TITLE";
	public static final String DISK_JOBS_PANEL_TITLE  = "DISK_JOBS_PANEL_TITLE";
	

	/**
	 * The text of LINE1 introduces a list, and LINE2 to LINE5 begin with the literal numbers "1."
	 * to "4.". Because the numbers are inside the texts, the lines must be shown in key order, or
	 * the list is misnumbered. SOLUTION holds the closing advice.
	 */
	public static final String DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE1 = "DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE1";
	public static final String DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE2 = "DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE2";
	public static final String DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE3 = "DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE3";	
	public static final String DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE4 = "DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE4";
	public static final String DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE5 = "DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE5";
	public static final String DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_SOLUTION = "DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_SOLUTION";

	/**
	 * This key has no DISK_ prefix but, like the others, its value repeats its field name. Its
	 * text, "Element Manager", matches DISK_MANAGEMENT_ADDRESS_LABEL's text.
	 */
	public static final String ELEMENT_MANAGER_LABEL = "ELEMENT_MANAGER_LABEL"; 
	/**
	 * The replication keys cover a subpanel title, the host, port and username field labels, a
	 * connection-type heading with the choices "Direct" and DISK_REPLICATION_HMC_CONNECT's text,
	 * and then three fixed status sentences for an unsupported, unavailable or unconfigured
	 * device.
	 */
	public static final String DISK_REPLICATION_SUBPANEL_TITLE = "DISK_REPLICATION_SUBPANEL_TITLE";
	public static final String DISK_REPLICATION_HOST = "DISK_REPLICATION_HOST";
	public static final String DISK_REPLICATION_PORT = "DISK_REPLICATION_PORT";
	public static final String DISK_REPLICATION_USER = "DISK_REPLICATION_USER";
	public static final String DISK_REPLICATION_CONN_TYPE = "DISK_REPLICATION_CONN_TYPE";
	public static final String DISK_REPLICATION_DIRECT_CONNECT = "DISK_REPLICATION_DIRECT_CONNECT";
	public static final String DISK_REPLICATION_HMC_CONNECT = "DISK_REPLICATION_HMC_CONNECT";
	public static final String DISK_REPLICATION_NOT_SUPPORTED = "DISK_REPLICATION_NOT_SUPPORTED";
	public static final String DISK_REPLICATION_UNAVAILABLE = "DISK_REPLICATION_UNAVAILABLE";
	public static final String DISK_REPLICATION_NOT_CONFIGURED = "DISK_REPLICATION_NOT_CONFIGURED";
	/**
	 * The pool back-end keys give a subpanel title, field labels for type, RAID type, disk type,
	 * disk count and read I/O capability, and two description sentences built from joined
	 * literals. DISK_IO_PER_SECOND maps to "I/O per Second", a unit label for the capability
	 * value.
	 */
	public static final String DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_SUBPANEL_TITLE = "DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_SUBPANEL_TITLE";
	public static final String DISK_POOL_BACKEND_STORAGE_SUBSYSTEM = "DISK_POOL_BACKEND_STORAGE_SUBSYSTEM";
	public static final String DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_DESCRIPTION = "DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_DESCRIPTION";
	public static final String DISK_POOL_BACKEND_INTERNAL_DISKS_ONLY_DESCRIPTION ="DISK_POOL_BACKEND_INTERNAL_DISKS_ONLY_DESCRIPTION"; 
	public static final String DISK_POOL_BACKEND_TYPE = "DISK_POOL_BACKEND_TYPE";
	public static final String DISK_POOL_BACKEND_RAIDTYPE = "DISK_POOL_BACKEND_RAIDTYPE";
	public static final String DISK_POOL_BACKEND_DISKTYPE = "DISK_POOL_BACKEND_DISKTYPE";
	public static final String DISK_POOL_BACKEND_DISK_COUNT  = "DISK_POOL_BACKEND_DISK_COUNT";
	public static final String DISK_POOL_BACKEND_READ_IO_CAPABILITY = "DISK_POOL_BACKEND_READ_IO_CAPABILITY";
	public static final String DISK_IO_PER_SECOND = "DISK_IO_PER_SECOND"; 
	/**
	 * Maps to "Internal". It is listed with the back-end type keys and sits in messageList after
	 * DISK_DEFAULT.
	 */
	public static final String DISK_POOL_BACKEND_TYPE_INTERNAL = "DISK_POOL_BACKEND_TYPE_INTERNAL"; 
	
    /**
     * DISK_VOLUME_SPACE and the three file-system keys after it are the last rows in messageList.
     * The comma after the final row is legal in a Java array initializer, so new rows can be added
     * after it without editing that line.
     */
    public static final String DISK_VOLUME_SPACE = "DISK_VOLUME_SPACE";		   
    //IFS STRINGS
    public static final String DISK_IFS_CONSUMED_FILESYSTEM_SPACE = "DISK_IFS_CONSUMED_FILESYSTEM_SPACE";
    public static final String DISK_IFS_AV_FILESYSTEM_SPACE = "DISK_IFS_AV_FILESYSTEM_SPACE";
    public static final String DISK_IFS_DETAIL_PANEL = "DISK_IFS_DETAIL_PANEL";
    
    /**
     * The group type keys map to the heading "Group Type" and the values "General" and "Cloud
     * Capacity Pool".
     */
    public static final String DISK_SRG_TYPE_LABEL = "DISK_SRG_TYPE_LABEL";
    public static final String DISK_SRG_TYPE_GENERAL = "DISK_SRG_TYPE_GENERAL";
    public static final String DISK_SRG_TYPE_CLOUD_CAPACITY_POOL = "DISK_SRG_TYPE_CLOUD_CAPACITY_POOL";
    
    /**
	 * The list of resources contained in this package.
	 */
	private static final Object[][] messageList = { 
			{ DISK_BYTES, "Bytes" },
			{ DISK_KB, "KB" }, 
			{ DISK_MB, "MB" }, 
			{ DISK_GB, "GB" }, 
			{ DISK_PB, "PB" }, 
			{ DISK_TB, "TB" }, 
			{ DISK_COMMON_STATE_NORMAL, "Normal" }, 
			{ DISK_COMMON_STATE_WARNING, "Warning" }, 
			{ DISK_COMMON_STATE_CRITICAL, "Critical" }, 
			{ DISK_COMMON_STATE_UNREACHABLE, "Unreachable" }, 	
			{ DISK_COMMON_UNKNOWN, "Unknown" }, 
			{ DISK_COMMON_IP_ADDRESS, "IP Address" }, 
			{ DISK_COMMON_NO_SELECTION, "No selection" }, 
			{ DISK_COMMON_LABEL, "Label" },
			{ DISK_COMMON_SUBSYSTEM_LABEL, "Subsystem Label" },
			
			//Storage Subsystem
			{ DISK_MDISK_STATUS_EXCLUDED,"Excluded" },
			{ DISK_MDISK_STATUS_DEGRADED,"Degraded" },
			{ DISK_MDISK_STATUS_ONLINE,"Online" },
			{ DISK_MDISK_STATUS_OFFLINE,"Offline" },
			{ DISK_MDISK_STATUS_DEGRADED_PATHS,"Degraded Paths" },
			{ DISK_MDISK_STATUS_DEGRADED_PORT_ERRORS,"Degraded Port Errors" },
			{ DISK_VDISK_ID_LABEL, "VDisk ID" },		
			
			//Storage Volumes
			{ DISK_VDISKS_LABEL, "VDisks" },
			{ DISK_VOLUMES_BUTTON, "Volumes" },
			{ DISK_CREATE_BUTTON, "Create" },
			{ DISK_HPA_BUTTON, "Assign Host Ports" },
			{ DISK_DELETE_BUTTON, "Delete" },
			{ DISK_GO_BUTTON, "Go" },
			{ DISK_SHOW_BUTTON, "Show" },
			{ DISK_OK_BUTTON, "OK" },
			{ DISK_CANCEL_BUTTON, "Cancel" },
			{ DISK_HELP_BUTTON, "Help" },
			{ DISK_VOLVW_LABEL , "Volume view:" },
			{ DISK_FILTER_ARRAY_LABEL , "Filter by array" },
			{ DISK_FILTER_MDISKG_LABEL , "Filter by MDisk group" },
			{ DISK_FILTER_POOL_LABEL , "Filter by extent pool" },
			{ DISK_FILTER_AGGR_LABEL , "Filter by aggregate" },
			{ DISK_FILTER_HOST_LABEL , "Filter by host port" },
			{ DISK_VOLUMES_LABEL , "Volumes" },
			{ DISK_VOLUME_LABEL , "Volume" },
			{ DISK_SUBSYSTEM_LABEL , "Subsystem" },
			{ DISK_SUBSYSTEMNAME_LABEL, "Subsystem Name" },
			{ DISK_LCU_LABEL, "LCU" },
			{ DISK_TYPE_LABEL, "Type" },
			{ DISK_SIZE_LABEL, "Size" },
			{ DISK_UNIT_LABEL, "Unit" },
			{ DISK_UNITS_LABEL, "Units" },
			{ DISK_VOLUMESIZE_LABEL, "Volume size" },
			{ DISK_VOLUMEREALSIZE_LABEL, "Volume real space" },
			{ DISK_ENCRYPTABLE_LABEL, "Is Encryptable" },
			{ DISK_ENCRYPTED_LABEL, "Is Encrypted" },
			{ DISK_ARRAY_LABEL, "Array" },
			{ DISK_RAIDLEVEL_LABEL, "RAID level" },
			{ DISK_ENCRYPTION_GROUP_LABEL, "Encryption group" },
			{ DISK_VOLUME_SHOW_POOLS_BASED_ON_SSD, "Solid state based pools only"},
			
			{ DISK_FLASHCOPY_LABEL, "FlashCopy" },
			{ DISK_FLASHCOPY_NONE_LABEL, "None" },
			{ DISK_FLASHCOPY_SOURCE_LABEL, "Source" },
			{ DISK_FLASHCOPY_TARGET_LABEL, "Target" },
			{ DISK_FLASHCOPY_BOTH_LABEL, "Source and Target" },
			{ DISK_SUBSYSTEMPORTS_LABEL, "Subsystem ports" },
			{ DISK_HOSTPORTS_LABEL, "Assigned host ports" },
			{ DISK_UNASSIGN_HOSTPORTS_LABEL, "Unassigned host ports" },
			{ DISK_DETAILS_LABEL, "{0} Details" },
			{ DISK_VDISKVOLUME_LABEL, "Virtual disks" },
			
			{ DISK_SUBSYSTEMS_TIER_LABEL, "Tier" },
			{ DISK_SUBSYSTEMS_TIER_CAPACITY, "Tier Capacity" },
			{ DISK_SUBSYSTEMS_TIER_CAPACITY_GB, "Tier Capacity (GB)" },
			{ DISK_SUBSYSTEMS_TIER_FREE_CAPACITY, "Tier Free Capacity" },
			{ DISK_SUBSYSTEMS_TIER_FREE_CAPACITY_GB, "Tier Free Capacity (GB)" },
			{ DISK_SUBSYSTEMS_EASY_TIER, "Easy Tier" },
			{ DISK_SUBSYSTEMS_EASY_TIER_STATUS, "Easy Tier Status" },
			{ DISK_SUBSYSTEMS_TIERS_LABEL, "Tiers" },
			{ DISK_SUBSYSTEMS_TIER_DISK_COUNTS, "Tier Disk Counts" },
			{ DISK_SUBSYSTEMS_TIER_CAPACITIES, "Tier Capacities" },
			{ DISK_SUBSYSTEMS_TIER_FREE_CAPACITIES, "Tier Free Capacities" },
			 
			{ DISK_NAME_LABEL, "Name" },
			{ DISK_IOGROUP_LABEL, "I/O Group" },
			{ DISK_STATUS_LABEL, "Status" },
			{ DISK_MDISKGROUPNAME_LABEL, "MDisk Group Name" },
			{ DISK_CAPACITY_LABEL, "Capacity" },
			{ DISK_CAPACITY_LABEL_MB , "Capacity (MB)" },
			{ DISK_FCPAIRNAME_LABEL, "FlashCopy Pair Name" },
			{ DISK_MMNAME_LABEL, "Metro Mirror Name" },
			{ DISK_IOGROUPID_LABEL, "I/O group ID" },
			{ DISK_IOGROUPNAME_LABEL, "I/O group name" },
			{ DISK_MDISKGROUPID_LABEL, "MDisk group ID" },
			{ DISK_FORMATTED_LABEL , "Formatted" },
			{ DISK_MDISKID_LABEL , "MDisk ID" },
			{ DISK_MDISKNAME_LABEL , "MDisk name" },
			{ DISK_FLASHCOPYID_LABEL , "Flash Copy ID" },
			{ DISK_FLASHCOPYNAME_LABEL , "FlashCopy name" },
			{ DISK_METROMIRRORID_LABEL , "Metro mirror ID" },
			{ DISK_METROMIRRORNAME_LABEL , "Metro mirror Name" },
			{ DISK_IOTHROTTLING_LABEL , "I/O throttling rate" },
			{ DISK_PREFNODE_LABEL , "Preferred node for I/O" },
			{ DISK_MAPPEDTOAHOST_LABEL , "Mapped to a host" },
			{ DISK_FASTWRITE_LABEL , "Fast-write state" },
			{ DISK_UID_LABEL , "UID" },
			{ DISK_VIEW_DETAILS_LABEL , "View Details" },
			{ DISK_REALLY_DELETE_LABEL , "Do you want to delete the following volume: {0}" },
			{ DISK_VOLUME_RM_CHECK_FAIL_DELETE_LABEL , "TPC is unable to contact TPC-R to check if deleting the volume {0} can impact replication relationships.\nDo you want to delete the volume anyway?" },
			{ DISK_DELETE_LABEL , "Delete Volume" },
			{ DISK_REALLY_DELETE_VDISK_LABEL , "Do you want to delete the following virtual disk: {0}" },
			{ DISK_VDISK_RM_CHECK_FAIL_DELETE_LABEL , "TPC is unable to contact TPC-R to check if deleting the VDisk {0} can impact replication relationships.\nDo you want to delete the volume anyway?" },
			{ DISK_DELETE_VDISK_LABEL , "Delete Virtual Disk" },
			{ DISK_VOLVDISK_DELETE_CONFIRMATION , "The following virtual disk was deleted successfully: {0}" },
			{ DISK_CREATE_VOLUMES_WIZARD_LABEL, "Create Volume Wizard" },
			{ DISK_CREATE_VDISK_WIZARD_LABEL, "Create Virtual Disk Wizard" },
			{ DISK_HPA_WIZARD_LABEL, "Assign Host Ports Wizard" },	
			{ DISK_ONLINE_LABEL, "Online" },
			{ DISK_OFFLINE_LABEL, "Offline" },
			{ DISK_DEGRADED_LABEL, "Degraded" },
			{ DISK_NA_LABEL, "Not applicable" },
			{ DISK_SEQUENTIAL_LABEL, "Sequential" },
			{ DISK_STRIPED_LABEL, "Striped" },
			{ DISK_IMAGE_LABEL, "Image"},
			{ DISK_NONE_LABEL, "None"},
			{ DISK_FB_LABEL, "FB" },
			{ DISK_CKD_LABEL, "CKD"},
			{ DISK_GB_LABEL, "GB" },
			{ DISK_CYL_LABEL, "CYL" },
			{ DISK_NO_DATA_LABEL, "No data available" },
			{ DISK_NO_LABEL, "No" },
			{ DISK_YES_LABEL, "Yes" },
			{ DISK_MB_LABEL, "MB" },
			{ DISK_VOLUME_PROGRESS_LABEL, "A volume job is in progress. To view the job status, click Monitoring --> Jobs." },
			{ DISK_FASTWRITE_STATE_EMPTY, "Empty" },
			{ DISK_FASTWRITE_STATE_NOTEMPTY, "Not Empty" },
			{ DISK_FASTWRITE_STATE_CORRUPT, "Corrupt" },
										
			//Tool tips			
			{ DISK_TOOLTIP_VDISK_LABEL, "VDisk" },
			{ DISK_TOOLTIP_DETAILSVDISK_LABEL, "VDisk Details" },
			{ DISK_TOOLTIP_VOLUMES_LABEL, "Volumes" },
			{ DISK_TOOLTIP_DETAILSVOLUME_LABEL, "Volume Details" },
			{ DISK_LAUNCHELEMENTMGR_BUTTON, "Launch Element Manager" },
			{ DISK_LAUNCH_ELEMENT_MANAGER_LABEL, "Launch" },
			{ DISK_SET_LAUNCHELEMENTMGR_BUTTON, "Set" },
			{ DISK_RESET_LAUNCHELEMENTMGR_BUTTON, "Reset" },
			{ DISK_VOLUMES_SUBSYS_BUTTON, "Volumes" },
			{ DISK_VDISK_BUTTON, "Virtual Disks" },
			{ DISK_CREATEVDISK_BUTTON, "Create Virtual Disk" },
			{ DISK_REMOVESUBSYS_BUTTON, "Remove" },
			{ DISK_VPA_BUTTON, "Volume Performance Advisor" },
			{ DISK_CREATEVOLUMES_BUTTON, "Create Volume" },
			{ DISK_VIEW_DETAILS_SUBSYS_LABEL, "View Details" },
			{ DISK_ADD_SUBSYS_BUTTON, "Add Storage Subsystem" },
			{ DISK_MDISKGROUPS_LABEL, "MDisk Groups" },
			{ DISK_MDISKGROUP_DETAILS_SAVE_TITLE, "Modify MDisk Group" },
			{ DISK_MDISKGROUP_DETAILS_SAVE_LABEL, "Do you want to save the changes to the following mdisk group: {0}" },
			{ DISK_STORAGESUBSYS_LABEL, "Storage Subsystems" },
			{ DISK_STORAGESUBSYS_SINGLE_LABEL, "Storage-Subsystem Details" },
			{ DISK_SUBSYSTEM_COLUMN_SYSID_LABEL, "Subsystem" },
			{ DISK_SUBSYSTEM_COLUMN_NAME_LABEL, "Name" },
			{ DISK_SUBSYSTEM_COLUMN_STATUS_LABEL, "Status" },
			{ DISK_SUBSYSTEM_COLUMN_UNUSEDCAP_LABEL, "Available Space (GB)" },
			{ DISK_SUBSYSTEM_COLUMN_USEDCAP_LABEL, "Consumed Space (GB)" },
			{ DISK_SUBSYSTEM_COLUMN_REALCONFIGSPACE_LABEL, "Configured Capacity Limit (GB)"},
			{ DISK_SUBSYSTEM_COLUMN_REALFREESPACE_LABEL, "Remaining Configured Capacity (GB)"},
			{ DISK_SUBSYSTEM_COLUMN_TIERS_LABEL, "Tiers" },
			{ DISK_SUBSYSTEM_COLUMN_TIER_CAPACITIES_LABEL, "Tier Capacities (GB)" },
			{ DISK_SUBSYSTEM_COLUMN_TIER_FREE_CAPACITIES_LABEL, "Tier Free Capacities (GB)" },
			{ DISK_SUBSYSTEM_COLUMN_TYPE_LABEL, "Type" },
			{ DISK_SUBSYSTEM_COLUMN_MODEL_LABEL, "Model" },
			{ DISK_STORAGE_SUBSYS_LABEL, "Storage Subsystem" },
			{ DISK_MANUALLY_ENTERED_NAME_LABEL, "User-defined name" },
			{ DISK_STATE_LABEL, "Status" },
			{ DISK_VENDOR_LABEL, "Vendor" },
			{ DISK_MODEL_LABEL, "Model" },			
			{ DISK_TYPE_SUBSYS_LABEL, "Type" },
			{ DISK_UNUSEDCAP_LABEL, "Available Space (GB)" },
			{ DISK_USEDCAP_LABEL, "Consumed Space (GB)" },
			{ DISK_REALCONFIGSPACE_LABEL, "Configured Capacity Limit (GB)" },
			{ DISK_REALFREESPACE_LABEL, "Remaining Configured Capacity (GB)" },
			{ DISK_PRODUCT_ID_LABEL, "Product ID" },
		    { DISK_UNIQUE_ID_LABEL, "Unique ID" },
		    { DISK_SERIAL_NUMBER_LABEL, "Serial Number" },
		    { DISK_REVISION_LABEL, "Revision" },
		    { DISK_UDP1_LABEL, "User-defined property 1 (UDP1)" },
		    { DISK_UDP2_LABEL, "User-defined property 2 (UDP2)" },
		    { DISK_UDP3_LABEL, "User-defined property 3 (UDP3)" },
			{ DISK_MANAGEMENT_ADDRESS_LABEL, "Element Manager" },
			{ DISK_SUBSYSTEMS_DELETE_TITLE, "Remove Storage Subsystem" },			
			{ DISK_SUBSYSTEMS_DELETE_CONFIRMATION_TITLE, "Storage Subsystem Removed" },
			{ DISK_SUBSYSTEMS_DELETE_LABEL, "All the current and past performance data will be deleted if you proceed.  Do you want to remove the following storage subsystem: {0}" },	
			{ DISK_SUBSYSTEMS_DELETE_CONFIRMATION_LABEL, "The following storage subsystem was removed successfully: {0}" },	
			{ DISK_SUBSYSTEMS_DETAILS_SAVE_TITLE, "Modify Storage Subsystem" },
			{ DISK_SUBSYSTEMS_DETAILS_SAVE_LABEL, "Do you want to save the changes to the following storage subsystem: {0}" },	
			{ DISK_SUBSYSTEMS_SAVE_LABEL, "Save Confirmation" },
			{ DISK_SUBSYSTEMS_SAVE_CONFIRMATION_LABEL, "The changes were saved successfully." },
			{ DISK_SUBSYSTEMS_DELETE_MESSAGE_TITLE, "Storage Subsystem {0}" },
			{ DISK_SUBSYSTEMS_DELETE_MESSAGE_LABEL, "Storage Subsystem {0} is being removed. This message will close when the subsystem is successfully removed or if an error occurs." },	
			{ DISK_SUBSYSTEMS_DELETE_MESSAGE_TIMEOUT, "A server timeout occurred while removing storage subsystem {0}.  The storage subsystem might not have been deleted successfully.  Please refresh the panel and, if necessary, retry the operation." },	
			{ DISK_SUBSYSTEMS_TYPE_ESS, "ESS" },
			{ DISK_SUBSYSTEMS_TYPE_DS4000, "DS4000" },
			{ DISK_SUBSYSTEMS_TYPE_DS5000, "DS5000" },
			{ DISK_SUBSYSTEMS_TYPE_DS6000, "DS6000" },
			{ DISK_SUBSYSTEMS_TYPE_DS8000, "DS8000" },
			{ DISK_SUBSYSTEMS_TYPE_XIV, "XIV" },
			{ DISK_SUBSYSTEMS_TYPE_SVC, "SVC" },
			{ DISK_SUBSYSTEMS_TYPE_FLASH, "Flash System" },
			{ DISK_SUBSYSTEMS_TYPE_HDS, "Hitachi" },
			{ DISK_SUBSYSTEMS_TYPE_EMC, "EMC" },
			{ DISK_SUBSYSTEMS_TYPE_HP, "HP" },
			{ DISK_SUBSYSTEMS_TYPE_HPXP, "XP" },
			{ DISK_SUBSYSTEMS_TYPE_SUN, "Sun" },
			{ DISK_SUBSYSTEMS_TYPE_NETAPP, "NetApp" },
			{ DISK_SUBSYSTEMS_TYPE_FUJITSU, "Fujitsu" },
			{ DISK_SUBSYSTEMS_TYPE_3PAR, "3PAR" },
			{ DISK_SUBSYSTEMS_TYPE_STORWIZE, "Storwize V7000" },
			{ DISK_SUBSYSTEMS_TYPE_IFS, "Storwize V7000U" },
			{ DISK_SUBSYSTEMS_TYPE_SONAS, "SONAS" },
			{ DISK_SUBSYSTEMS_TYPE_ELASTIC, "GPFS/GSS" },
			{ DISK_SUBSYSTEMS_TYPE_OTHER, "Other" },
			{ DISK_VDISK_TYPE_STRIPED, "Striped" },
			{ DISK_VDISK_TYPE_SEQUENTIAL, "Sequential" },
			{ DISK_VDISK_WIZARD_TITLE, "Create Virtual Disk Wizard ( {0} )" },
			{ DISK_VDISK_CHARACTERISTICS_LABEL, "Define the virtual disks"},
			{ DISK_VDISK_CHARACTERISTICS_DESC_LABEL, "Select attributes for the virtual disks:"},
			{ DISK_VDISK_SPACE_EFFICIENT_LABEL, "Space Efficient Properties"},
			{ DISK_VDISK_REAL_SIZE, "Real Size"},
			{ DISK_VDISK_SUMMARY, "Summary"},
			{ DISK_VDISK_DEFINE, "Define..."},
			
			{ DISK_VDISK_GRAIN_SIZE , "Grain Size"},
		    { DISK_VDISK_AUTOEXPAND , "Autoexpand"},
		    { DISK_VDISK_WARNING_SIZE , "Warning Size"},
		    { DISK_VDISK_SE_VDISK_NOT_SUPPORTED , "The SAN Volume Controller does not support the creation of Space Efficient VDisks."},
		    
		    { DISK_VDISK_MIRROR_COPY_LABEL , "Copy Type"},
		    { DISK_VDISK_MIRROR_TYPE_COPY , "Copy"},
		    { DISK_VDISK_MIRROR_TYPE_PRIMARY_COPY , "Primary Copy"},
		    { DISK_VDISK_MIRROR_TYPE_STANDARD , "Standard"},
		    { DISK_VDISK_COPYID_LABEL , "Copy Id"},
		    { DISK_VDISK_COPIES_LABEL , "Copies"},
		    { DISK_VDISK_VIRTUAL_COPIES_LABEL , "Virtual Disk Copies"},
		    
		    { DISK_NUM_OF_MANAGED_DISKS, "Number of Managed Disks" },
		    { DISK_NUM_OF_VIRTUAL_DISKS, "Number of Virtual Disks" },
			{ DISK_VDISK_QUANTITY_LABEL, "Number of virtual disks"},
			{ DISK_NUM_OF_MDISKS, "Number of MDisks"},
		    { DISK_NUM_OF_VDISKS, "Number of VDisks"},
			
			{ DISK_VDISK_DEFINE_SPACE_EFFICIENT_PROPERTIES_LABEL, "Define Space Efficient Properties"},
			{ DISK_VDISK_SIZE_LABEL, "Virtual-disk size"},
			{ DISK_VDISK_NAME_LABEL, "Virtual-disk name"},
			{ DISK_VDISK_PREFIX_LABEL, "(or name prefix)"},
			{ DISK_VDISK_NAME_PREFIX_LABEL, "Virtual-disk name (or name prefix)"},
			{ DISK_GENERATED_NAMES_LABEL, "Generated virtual-disk names"},
			{ DISK_GENERATED_NAMELIST_LABEL, "Generated virtual-disk name list"},
			{ DISK_VDISK_IOGROUP_LABEL, "I/O group"},
			{ DISK_VDISK_MDGROUP_SSD_BASED_LABEL, "Show solid state based Managed Disk Groups only"},
			{ DISK_VDISK_MDGROUP_LABEL, "Managed-disk group"},
			{ DISK_VDISK_MANAGED_DISK_LABEL, "Managed-disks"},
			{ DISK_VDISK_ADDMDISK_MDISKS, "Managed-disk candidates"},
			{ DISK_VDISK_ADDMDISK_LABEL, "Add Managed Disk"},
			{ DISK_VDISK_ADDMDISK_WARNING, "No managed disks are selected. Managed disks will not be added to the managed-disk group."},
			{ DISK_VDISK_FORMAT_LABEL, "Format virtual disks"},
			{ DISK_VDISK_CREATE_IOGROUP_SYSTEM_LABEL, "Let system choose"},
			{ DISK_VDISK_ROUNDROBIN_LABEL, "Round-robin sequential assignment to managed disks"},			
			{ DISK_VDISK_HOST_PORT_LABEL, "Assign the virtual disks to host ports"},
			{ DISK_VDISK_SUBSYSTEM_PORT_LABEL, "Restrict access to subsystem ports"},
			{ DISK_VDISK_SUBSYSTEM_PORT_DESC_LABEL, "You can restrict the host access to specific subsystem ports."},
			{ DISK_VDISK_REVIEW_SETTINGS_LABEL, "Summary: "},
			{ DISK_VDISK_REVIEW_SETTINGS_DESC_LABEL, 
				"Verify that the virtual-disk-creation parameters are correct. Click \"Back\" to change the parameters, or click \"Finish\" to create the virtual disks."},
			{ DISK_VDISK_CREATE_VDISK_LABEL, "Virtual-disks to be created"},
			{ DISK_VDISK_REVIEW_PREFIX_LABEL, "(Prefix)"},
			{ DISK_VDISK_MDISKS_LABEL, "Add Managed Disk"},
			{ DISK_VOLUME_WIZARD_TITLE , "Create Volume Wizard ( {0} )" },
			{ DISK_VOLUME_CHARACTERISTICS_LABEL , "Define the volumes"},
			{ DISK_VOLUME_CHARACTERISTICS_DESC_LABEL , "Select attributes for the volumes:"},
			{ DISK_VOLUME_AVAILABLE_ARRAYS_LABEL , "Available arrays"},
			{ DISK_VOLUME_AVAILABLE_EXTENT_POOLS_LABEL , "Available extent pools"},
			{ DISK_VOLUME_QUANTITY_LABEL , "Number of volumes"},
			{ DISK_LSS_LABEL , "LSS"},
			{ DISK_VOLUME_SIZE_LABEL , "Volume size"},
			{ DISK_MIXED_LABEL , "Mixed"},
			{ DISK_RAID_LABEL, "RAID {0}"},
			{ DISK_VOLUME_NAME_PREFIX_LABEL , "Volume name (or name prefix)"},
			{ DISK_VOLUME_HOST_PORT_LABEL , "Assign the {0} to host ports to make it accessible"},
			{ DISK_VOLUME_HOST_PORT_DESC_LABEL , "(Optional) You can assign the {0} to specific host ports."},
			{ DISK_VOLUME_HOST_PORT_SRC_LABEL , "Available ports"},
			{ DISK_VOLUME_HOST_PORT_SEL_LABEL , "Assigned ports"},
			{ DISK_VOLUME_HOST_PORT_TYPE_LABEL , "Host port OS type: "},
			{ DISK_VOLUME_HOST_PORT_CONFIRMATION , "No host ports are selected. The {0} will not be assigned to any host ports."},
			{ DISK_VOLUME_HOST_PORT_DS4000_WARNING, "The host ports will be assigned to a host group. Future attempts to assign any of these ports to a volume will result in all ports in the host group being assigned to the volume."},
			{ DISK_VOLUME_HOST_PORT_HOST_TYPE_WARNING, "The OS of the selected hostports cannot be changed, because it has already a different OS asigned on the storage subsystem {0}"},			
			{ DISK_VOLUME_HOSTPORT_FILTER , "Filter Type" },
			{ DISK_VOLUME_HOSTPORT_NO_FILTER , "No Filter" },
			{ DISK_VOLUME_HOSTPORT_REMOVE_FILTER , "Remove Filter"},
			{ DISK_VOLUME_HOSTPORT_FILTER_CRITERIA , "Filter" },
			{ DISK_VOLUME_HOSTPORT_SEARCH , "Search" },
			{ DISK_VOLUME_HOSTPORT_SEARCH_NO_RESULT , "Search string not found" },
			{ DISK_VOLUME_HOSTPORT_FILTER_BY_HOSTNAME , "Filter by host name" },
			{ DISK_VOLUME_HOSTPORT_FILTER_BY_FABRIC, "Filter by fabric" },
			{ DISK_VOLUME_HOSTPORT_FILTER_BY_TYPE, "Filter by host type" },			
			{ DISK_VOLUME_HOSTPORT_HOST_TYPE_CRITERIA , "Select host type" },			
			{ DISK_VOLUME_HOST_PORT_UNASSIGN_DS4000_WARNING , 
				"Unassign of the selected ports from the volume will result in all ports " +
				"being unassigned from the volume."},
			{ DISK_VOLUME_HOST_PORT_UNASSIGN_SVC_WARNING , 
				"Unassign of the selected ports from the virtual disk will result in all ports " +
				"in the host, as defined on the SVC, being unassigned from the virtual disk."}, 			
			{ DISK_VOLUME_ZONE_ACTION_FABRIC_LABEL , "Fabric {0} : {1} "},
			{ DISK_VOLUME_ZONE_ACTION_FABRIC2_LABEL , "( {0} of {1} )"},
			{ DISK_VOLUME_ZONE_ACTION_TITLE2_LABEL , "The current zone configuration prohibits " +
				"communication between the host ports and subsystem ports."},
			{ DISK_VOLUME_ZONE_ACTION_TITLE3_LABEL , "You can create a new zone for the " +
				"ports, add the ports to an existing zone, or do neither. If you do nothing, " +
				"the host ports that you selected will not be able to communicate with this subsystem."},
			{ DISK_VOLUME_ZONE_ACTION_TITLE4_LABEL , "If you create a new zone or modify an existing zone, " +
				"the changes are applied to the inactive zone set that has the same name as the active zone set. Then " +
				"this inactive zone set will be activated. Please be sure that the current active zone set has the same zones " +
				"and zone members as the inactive zone set with the same name."},
			{ DISK_VOLUME_ZONE_ACTION_COMMON_ZONE_LABEL , "The selected ports can communicate. They already are in zone in the active zoneset for this fabric."},
			{ DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL , "The selected ports cannot communicate, because they are on different fabrics."},
			{ DISK_VOLUME_ZONE_ACTION_NO_FABRICS_LABEL , "No fabric is available and  no zone actions will be performed."},
			{ DISK_VOLUME_ZONE_ACTION_ZONE_SET_LABEL , "The currently active zoneset is {0}"},
			{ DISK_VOLUME_ZONE_ACTION_ACTION_LABEL , "Action "},
			{ DISK_VOLUME_ZONE_ACTION_HOST_PORTS_LABEL , "Host ports "},
			{ DISK_VOLUME_ZONE_ACTION_SUBSYSTEM_PORTS_LABEL , "Subsystem ports"},
			{ DISK_VOLUME_ZONE_ACTION_NEW_ZONE_LABEL , "Create a new zone "},
			{ DISK_VOLUME_ZONE_ACTION_ZONE_NAME_LABEL , "Zone name "},
			{ DISK_VOLUME_ZONE_ACTION_UPDATE_ZONE_LABEL , "Update the current zone "},
			{ DISK_VOLUME_ZONE_ACTION_DONTDO_LABEL , "Do neither "},
			{ DISK_VOLUME_ZONE_ACTIONSTRING_CREATE_ZONE_LABEL , "Create a new zone {0} in fabric {1}"},
			{ DISK_VOLUME_ZONE_ACTIONSTRING_UPDATE_ZONE_LABEL , "Update the zone {0} in fabric {1}"},
			{ DISK_VOLUME_SUBSYSTEM_PORT_LABEL , "Restrict access to subsystem ports"},
			{ DISK_VOLUME_SUBSYSTEM_PORT_DESC_LABEL , "You can restrict the host access to " + 
				"specific subsystem ports."},
			{ DISK_VOLUME_SUBSYSTEM_PORT_DESC_DISABLE_MODIFICATION_LABEL , "Due to existing mappings " + 
			    "for all selected host ports the subsystem ports can not be modified."},
			{ DISK_VOLUME_SUBSYSTEM_PORT_DESC_LIMITED_MODIFICATION_LABEL , "Due to existing mappings " + 
				"the selected subsystem ports will apply only for new host accesses to be created."},
			{ DISK_VOLUME_SUBSYSTEM_PORT_FABRIC_CHECKBOX_LABEL , "Show " + 
			    "subsystem ports from the same fabric as selected host ports."},
			{ DISK_VOLUME_SUBSYSTEM_PORT_DESC_SINGLE_PORT_LABEL , "Only " + 
			    "one subsystem port can be selected."},
			{ DISK_VOLUME_SUBSYSTEM_PORT_DESC_MULTIPLE_PORT_LABEL , "Select subsystem ports and add " + 
				"to selected port list. To remove ports select the ports from selected list and add to source list."},
			{ DISK_VOLUME_SUBSYSTEM_PORT_CONFIRMATION , 
				"No subsystem ports are selected. You must select at least one subsystem port." },
			{ DISK_VOLUME_REVIEW_SETTINGS_LABEL , "Summary"},
			{ DISK_VOLUME_REVIEW_SETTINGS_DESC_LABEL , 
				"Verify that the volume-creation parameters are correct. Click \"Back\" to change " +
				"the parameters, or click \"Finish\" to create the volumes."},
			{ DISK_VOLUME_CREATE_VOLUME_LABEL , "Volumes to be created"},
			{ DISK_VOLUME_SIZE_REVIEW_LABEL , "Volume size"},
			{ DISK_ZONE_ACTIONS_LABEL , "Zone actions"},
			{ DISK_SUBSYSTEM_PORTS_LABEL , "Subsystem ports"},			
			{ DISK_VOLUME_ZONE_ACTION_DONTDO_WARNING_LABEL , "No zone action will be performed for the following fabric: {0}"},
			{ DISK_VOLUME_ZONE_ACTION_EXCLUDED_HOSTPORTS_LABEL , "The following host ports are excluded: {0}"},
			{ DISK_VOLUME_ZONE_ACTION_EXCLUDED_SUBSYSTEMPORTS_LABEL , "The following subsystem ports are excluded: {0}"},
			{ DISK_VOLUME_ZONE_ACTION_EXCLUDED_PORTS_LABEL , "The following host ports and subsystem ports will be excluded "	+
					"from the zoning actions because they are not part of the same fabric:"},
			{ DISK_VOLUMES_WIZARD_FINISHED , "The Create Volume wizard is finished. To view the volume-creation job, click Disk Manager -> Monitoring -> Jobs."},
			{ DISK_VOLUMES_WIZARD_CANCELED , "If you cancel the volume creation, all of the data will be lost. Do you want to continue?"},
			{ DISK_VDISK_WIZARD_FINISHED , "The Create Virtual Disk wizard is finished. To view the virtual-disk-creation job, " +
					"click Disk Manager -> Monitoring -> Jobs."},
			{ DISK_VDISK_WIZARD_CANCELED , "If you cancel the virtual-disk creation, all the data will be lost. " +
					"Do you want to continue?"},
			{ DISK_PORT_ASSIGNMENT_WIZARD_FINISHED , "The Assign Host Ports wizard is finished. To view the host-ports-assignment job, " +
					"click Disk Manager -> Monitoring -> Jobs."},
			{ DISK_PORT_ASSIGNMENT_WIZARD_CANCELED , "If you cancel the host-ports assignment, all the data will be lost. " +
							"Do you want to continue?"},					
			{ DISK_PORT_ASSIGNMENT_REVIEW_SETTINGS_DESC_LABEL , 
				"Verify that the port assignment parameters are correct. Click " + 
				"\"Back\" to change the parameters, or click \"Finish\" to assign ports." },
			{ DISK_PORT_ASSIGNMENT_VDISKS , "virtual disk" },
			{ DISK_PORT_ASSIGNMENT_VOLUMES , "volume" },
			{ DISK_PORT_ASSIGNMENT_HOST_PORT_CONFIRMATION , "No new host ports are selected. The {0} will not be assigned to any host ports." },
			
			{ DISK_JOBS_TREENODE_TITLE , "Jobs" },			
			{ DISK_JOBS_PANEL_TITLE , "Disk Manager Jobs" },	
			{ DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE1 , "Zoning actions can not be performed at the moment" +
					" because of one of the following reasons."},
			{ DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE2 , "1. None of the fabrics contain a combination of at " + 
					"least one of the selected host ports AND at least one of the subsystem ports"},
			{ DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE3 , "2. The fabrics which do contain at least one of the " +
			 		"selected host ports and subsystem ports do not have an active zoneset."},
			{ DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE4 , "3. The fabrics which do contain at least one of the " +
			 		"selected host ports and subsystem ports do not support zone control."},
			{ DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_LINE5 , "4. Capable agent does not exist in the environment for zoning."},
			{ DISK_VOLUME_ZONE_ACTION_NO_ZONE_LABEL_SOLUTION , "The volumes can be made accessible by " +
			"performing the zoning function using the Fabric Manager. The user may also need to configure " +
			"an Inband or Out Of Band Fabric Agent depending upon the error condition and switch type."},
			{ ELEMENT_MANAGER_LABEL , "Element Manager" },	
			{ DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_SUBPANEL_TITLE , "Information About the Back-end Subsystem Pool" },	
			{ DISK_POOL_BACKEND_STORAGE_SUBSYSTEM , "Back-end Storage Subsystem" },	
			{ DISK_POOL_BACKEND_STORAGE_SUBSYSTEM_DESCRIPTION , "To calculate the read I/O capability of a pool, " +
					"you must provide values for all the fields." },	
			{ DISK_POOL_BACKEND_INTERNAL_DISKS_ONLY_DESCRIPTION , "This pool consists of internal disks only. The " +
					"read I/O capability of the pool is calculated from the data that is collected when a storage " +
					"subsystem is probed." },	
			{ DISK_POOL_BACKEND_TYPE , "Type"},
			{ DISK_POOL_BACKEND_RAIDTYPE , "RAID Type"},
			{ DISK_POOL_BACKEND_DISKTYPE , "Disk Type"},
			{ DISK_POOL_BACKEND_DISK_COUNT , "Number of Physical Disks"},
			{ DISK_POOL_BACKEND_READ_IO_CAPABILITY , "Read I/O Capability"},
			{ DISK_IO_PER_SECOND , "I/O per Second"},
			{ DISK_TYPES_OF_DISK , "Types of Disk"},
			{ DISK_DEFAULT , "DEFAULT"},	
			{ DISK_POOL_BACKEND_TYPE_INTERNAL , "Internal"},
			
			{ DISK_REPLICATION_SUBPANEL_TITLE , "Replication Information"},
		    { DISK_REPLICATION_HOST , "IP Address/Domain Name"},
		    { DISK_REPLICATION_PORT , "Port"},
		    { DISK_REPLICATION_USER , "Username"},
		    { DISK_REPLICATION_CONN_TYPE , "Connection Type"},
			{ DISK_REPLICATION_DIRECT_CONNECT , "Direct"},
			{ DISK_REPLICATION_HMC_CONNECT , "HMC"},
			{ DISK_REPLICATION_NOT_SUPPORTED , "The device is not supported." },
			{ DISK_REPLICATION_UNAVAILABLE , "The replication information for the device is unavailable." },
			{ DISK_REPLICATION_NOT_CONFIGURED , "The device is not configured for replication" },
		  	
		    { DISK_SRG_TYPE_LABEL, "Group Type"},
		    { DISK_SRG_TYPE_GENERAL, "General"},
		    { DISK_SRG_TYPE_CLOUD_CAPACITY_POOL, "Cloud Capacity Pool"},
		    
			//Storwize V7000 Unified strings
			{ DISK_VOLUME_SPACE, "Volume Space" },
            { DISK_IFS_AV_FILESYSTEM_SPACE, "Available FileSystem Space" },
            { DISK_IFS_CONSUMED_FILESYSTEM_SPACE, "Consumed FileSystem Space"},
            { DISK_IFS_DETAIL_PANEL, "Storwize V7000 File Module Details"},
			};


	/**
	 * Returns the resources held in {@link #messageList}.
	 * 
	 * @return the two-dim array containing labels
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static messageList array itself, not a copy, and ListResourceBundle reads it
		// when it builds its lookup map. Every first column must be a String, and a null key or
		// text makes that load throw NullPointerException. If two rows share a key, the map keeps
		// the later row.
		return messageList;
	}
	
}
