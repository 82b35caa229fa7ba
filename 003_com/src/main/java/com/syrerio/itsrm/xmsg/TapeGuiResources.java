/*
 * Holds the English text for the tape GUI as a ListResourceBundle: each public constant is a
 * lookup key, and messageList pairs each key with its display string. getContents hands that table
 * to ListResourceBundle, which builds its key-to-string map from it the first time a lookup is
 * made. Callers pass a constant to ResourceBundle.getString, for example
 * getString(TAPE_DRIVES_LABEL) yields "Drives". A new string needs both a constant and a matching
 * row in messageList, or getString throws MissingResourceException for that key.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * This class defines the strings used in the tape GUI.
 * 
 * 
 */
public class TapeGuiResources extends ListResourceBundle {

    /** Define string constants for names of keys in the ResourceBundle, for internal use in java code */
    public static final String TAPE_LIBRARIES_LABEL = "TAPE_LIBRARIES_LABEL";

    /**
     * Every key constant from here down holds text equal to its own name, except
     * TAPE_MEDIA_TYPE_SUPPORTED. The bundle matches keys by string value, so the row in
     * messageList must use the constant rather than a retyped literal.
     */
    public static final String TAPE_LAUNCH_ELEMENT_MGR_LABEL = "TAPE_LAUNCH_ELEMENT_MGR_LABEL";

    public static final String TAPE_DRIVES_LABEL = "TAPE_DRIVES_LABEL";

    public static final String TAPE_MEDIA_CHANGERS_LABEL = "TAPE_MEDIA_CHANGERS_LABEL";

    public static final String TAPE_IOPORTS_LABEL = "TAPE_IOPORTS_LABEL";

    public static final String TAPE_FRAMES_LABEL = "TAPE_FRAMES_LABEL";

    public static final String TAPE_CARTRIDGES_LABEL = "TAPE_CARTRIDGES_LABEL";

    public static final String TAPE_REMOVE_LABEL = "TAPE_REMOVE_LABEL";

    /**
     * Singular form, shown as "Drive", alongside the plural TAPE_DRIVES_LABEL ("Drives"); both
     * keys need their own rows.
     */
    public static final String TAPE_DRIVE_LABEL = "TAPE_DRIVE_LABEL";

    public static final String TAPE_STATE_LABEL = "TAPE_STATE_LABEL";

    /**
     * Its text is "Needs Cleaning ?", with the space before the question mark kept as written.
     */
    public static final String TAPE_NEEDS_CLEANING_LABEL = "TAPE_NEEDS_CLEANING_LABEL";

    public static final String TAPE_MOUNTS_LABEL = "TAPE_MOUNTS_LABEL";

    public static final String TAPE_WWPN_LABEL = "TAPE_WWPN_LABEL";

    public static final String TAPE_WWNN_LABEL = "TAPE_WWNN_LABEL";

    public static final String TAPE_FIRMWARE_LABEL = "TAPE_FIRMWARE_LABEL";

    public static final String TAPE_ID_LABEL = "TAPE_ID_LABEL";

    /**
     * This key lacks the _LABEL suffix the others use. It is still looked up by its exact value
     * "TAPE_MEDIA_FLIP_SUPPORTED".
     */
    public static final String TAPE_MEDIA_FLIP_SUPPORTED = "TAPE_MEDIA_FLIP_SUPPORTED";

    public static final String TAPE_LIBRARY_LABEL = "TAPE_LIBRARY_LABEL";

    /**
     * Although named for a name field, its text reads "Manually Entered Name", not just "Name".
     */
    public static final String TAPE_NAME_LABEL = "TAPE_NAME_LABEL";

    public static final String TAPE_MAX_CARTRIDGES_LABEL = "TAPE_MAX_CARTRIDGES_LABEL";

    /**
     * Its text is "Open", not a word matching the constant name, so look at the messageList row
     * before reusing this key.
     */
    public static final String TAPE_EXTENDED_LABEL = "TAPE_EXTENDED_LABEL";

    public static final String TAPE_LOCK_PRESENT_LABEL = "TAPE_LOCK_PRESENT_LABEL";

    public static final String TAPE_LOCKED_LABEL = "TAPE_LOCKED_LABEL";

    public static final String TAPE_SECURITY_LABEL = "TAPE_SECURITY_LABEL";

    public static final String TAPE_LABEL_LABEL = "TAPE_LABEL_LABEL";

    /**
     * Shows "Type", the same text as TAPE_LIBRARY_TYPE_LABEL. The keys are separate, so changing
     * one row leaves the other unchanged.
     */
    public static final String TAPE_TYPE_LABEL = "TAPE_TYPE_LABEL";

    public static final String TAPE_CLEANER_MEDIA_LABEL = "TAPE_CLEANER_MEDIA_LABEL";

    public static final String TAPE_DUAL_SIDED_LABEL = "TAPE_DUAL_SIDED_LABEL";

    public static final String TAPE_LOCATION_LABEL = "TAPE_LOCATION_LABEL";

    public static final String TAPE_DESCRIPTION_LABEL = "TAPE_DESCRIPTION_LABEL";

    public static final String TAPE_CARTRIDGE_CAPACITY_LABEL = "TAPE_CARTRIDGE_CAPACITY_LABEL";

    public static final String TAPE_FIRMWARE_VERSION_LABEL = "TAPE_FIRMWARE_VERSION_LABEL";

    public static final String TAPE_ELEMENT_MANAGER_LABEL = "TAPE_ELEMENT_MANAGER_LABEL";

    public static final String TAPE_VIEW_DETAILS_LABEL = "TAPE_VIEW_DETAILS_LABEL";

    /**
     * Its text ends with a trailing space after the question mark: "Do you really want to delete
     * Tape Library? ". Trimming it changes what the caller displays.
     */
    public static final String TAPE_REALLY_DELETE_LABEL = "TAPE_REALLY_DELETE_LABEL";

    public static final String TAPE_DELETE_LABEL = "TAPE_DELETE_LABEL";

    public static final String TAPE_DETAILS_LABEL = "TAPE_DETAILS_LABEL";

    /**
     * TAPE_NORMAL_LABEL, TAPE_CRITICAL_LABEL and TAPE_WARNING_LABEL give the three status words
     * "Normal", "Critical" and "Warning".
     */
    public static final String TAPE_NORMAL_LABEL = "TAPE_NORMAL_LABEL";

    public static final String TAPE_CRITICAL_LABEL = "TAPE_CRITICAL_LABEL";

    public static final String TAPE_WARNING_LABEL = "TAPE_WARNING_LABEL";

    public static final String TAPE_MEDIA_CHANGER_LABEL = "TAPE_MEDIA_CHANGER_LABEL";

    public static final String TAPE_NO_LABEL = "TAPE_NO_LABEL";

    public static final String TAPE_YES_LABEL = "TAPE_YES_LABEL";

    /**
     * Its text "Successfully deleted Library: " ends in a colon and a space, so anything shown
     * after it is already separated from the colon.
     */
    public static final String TAPE_LIBRARY_DELETE_CONFIRMATION_LABEL = "TAPE_LIBRARY_DELETE_CONFIRMATION_LABEL";

    public static final String TAPE_LIBRARY_DELETE_CONFIRMATION_TITLE = "TAPE_LIBRARY_DELETE_CONFIRMATION_TITLE";

    /**
     * The save and delete confirmations each come as a LABEL key for the message and a TITLE key
     * for the heading, and each pair has two rows.
     */
    public static final String TAPE_LIBRARY_SAVE_CONFIRMATION_LABEL = "TAPE_LIBRARY_SAVE_CONFIRMATION_LABEL";

    public static final String TAPE_LIBRARY_SAVE_CONFIRMATION_TITLE = "TAPE_LIBRARY_SAVE_CONFIRMATION_TITLE";

    public static final String TAPE_LAUNCH_LABEL = "TAPE_LAUNCH_LABEL";

    /**
     * The unit is part of the text, "Capacity (GB)", unlike TAPE_CARTRIDGE_CAPACITY_LABEL, whose
     * text "Cartridge Capacity" names no unit.
     */
    public static final String TAPE_CAPACITY_LABEL = "TAPE_CAPACITY_LABEL";

    public static final String TAPE_SET_LABEL = "TAPE_SET_LABEL";

    /**
     * The three user attribute keys map to "User Defined Property 1", 2 and 3 in that order.
     */
    public static final String TAPE_USER_ATTR1_LABEL = "TAPE_USER_ATTR1_LABEL";

    public static final String TAPE_USER_ATTR2_LABEL = "TAPE_USER_ATTR2_LABEL";

    public static final String TAPE_USER_ATTR3_LABEL = "TAPE_USER_ATTR3_LABEL";

    public static final String TAPE_LIBRARY_OWNER_LABEL = "TAPE_LIBRARY_OWNER_LABEL";

    public static final String TAPE_LIBRARY_OWNER_CONTACT_LABEL = "TAPE_LIBRARY_OWNER_CONTACT_LABEL";

    /**
     * Displays "Type", matching TAPE_TYPE_LABEL, but it is a distinct key with its own row.
     */
    public static final String TAPE_LIBRARY_TYPE_LABEL = "TAPE_LIBRARY_TYPE_LABEL";

    public static final String TAPE_LIBRARY_VENDOR_LABEL = "TAPE_LIBRARY_VENDOR_LABEL";

    public static final String TAPE_LIBRARY_SERIAL_NUMBER_LABEL = "TAPE_LIBRARY_SERIAL_NUMBER_LABEL";

    public static final String TAPE_LIBRARY_DETAILS_SAVE_LABEL = "TAPE_LIBRARY_DETAILS_SAVE_LABEL";

    public static final String TAPE_LIBRARY_DETAILS_SAVE_TITLE = "TAPE_LIBRARY_DETAILS_SAVE_TITLE";

    /**
     * Its message starts and ends with a space and asks the user to start a probe and retry. Its
     * title is under TAPE_LIBRARY_DETAILS_NO_DATA_TITLE.
     */
    public static final String TAPE_LIBRARY_DETAILS_NO_DATA_LABEL = "TAPE_LIBRARY_DETAILS_NO_DATA_LABEL";

    public static final String TAPE_LIBRARY_DETAILS_NO_DATA_TITLE = "TAPE_LIBRARY_DETAILS_NO_DATA_TITLE";

    /**
     * This is the one key whose value differs from its constant name: the value is
     * "TAPEMEDIATYPESSUPPORTED", with no underscores and a plural word. A lookup written as the
     * literal "TAPE_MEDIA_TYPE_SUPPORTED" finds nothing, so always use the constant.
     */
    public static final String TAPE_MEDIA_TYPE_SUPPORTED = "TAPEMEDIATYPESSUPPORTED";

    /**
     * Its text is "Cartridge-Label", hyphenated, which keeps it distinct from TAPE_LABEL_LABEL
     * ("Label").
     */
    public static final String TAPE_CARTRIDGE_LABEL_LABEL = "TAPE_CARTRIDGE_LABEL_LABEL";

    public static final String TAPE_JOBS_TREENODE_TITLE = "TAPE_JOBS_TREENODE_TITLE";

    /**
     * The jobs tree node shows "Jobs" through TAPE_JOBS_TREENODE_TITLE, while this panel title
     * reads "Disk Manager Jobs".
     */
    public static final String TAPE_JOBS_PANEL_TITLE = "TAPE_JOBS_PANEL_TITLE";

    public static final String TAPE_LIB_ALERTS = "TAPE_LIB_ALERTS";

    /**
     * Last key, and its row closes messageList. A key added after it needs its own row before the
     * closing braces.
     */
    public static final String TAPE_ADD = "TAPE_ADD";

    /**
     * resource message list
     */
    private static final Object[][] messageList = { { TapeGuiResources.TAPE_LIBRARIES_LABEL, "Tape Libraries" },
            { TapeGuiResources.TAPE_LAUNCH_ELEMENT_MGR_LABEL, "Launch Element Manager" },
            { TapeGuiResources.TAPE_DRIVES_LABEL, "Drives" },
            { TapeGuiResources.TAPE_MEDIA_CHANGERS_LABEL, "Media Changers" },
            { TapeGuiResources.TAPE_IOPORTS_LABEL, "I/O Ports" },
            { TapeGuiResources.TAPE_FRAMES_LABEL, "Frames" },
            { TapeGuiResources.TAPE_CARTRIDGES_LABEL, "Cartridges" }, { TapeGuiResources.TAPE_REMOVE_LABEL, "Remove" },
            { TapeGuiResources.TAPE_DRIVE_LABEL, "Drive" }, { TapeGuiResources.TAPE_STATE_LABEL, "Status" },
            { TapeGuiResources.TAPE_NEEDS_CLEANING_LABEL, "Needs Cleaning ?" },
            { TapeGuiResources.TAPE_MOUNTS_LABEL, "Mounts" }, { TapeGuiResources.TAPE_WWPN_LABEL, "WWPN" },
            { TapeGuiResources.TAPE_WWNN_LABEL, "WWNN" }, { TapeGuiResources.TAPE_FIRMWARE_LABEL, "Firmware" },
            { TapeGuiResources.TAPE_ID_LABEL, "ID" },
            { TapeGuiResources.TAPE_MEDIA_FLIP_SUPPORTED, "Media Flip Supported" },
            { TapeGuiResources.TAPE_LIBRARY_LABEL, "Tape Library" },
            { TapeGuiResources.TAPE_NAME_LABEL, "Manually Entered Name" },
            { TapeGuiResources.TAPE_MAX_CARTRIDGES_LABEL, "Max. Cartridges" },
            { TapeGuiResources.TAPE_EXTENDED_LABEL, "Open" },
            { TapeGuiResources.TAPE_LOCK_PRESENT_LABEL, "Lock Present" },
            { TapeGuiResources.TAPE_LOCKED_LABEL, "Locked" },
            { TapeGuiResources.TAPE_SECURITY_LABEL, "Security Breach" },
            { TapeGuiResources.TAPE_LABEL_LABEL, "Label" },
            { TapeGuiResources.TAPE_TYPE_LABEL, "Type" },
            { TapeGuiResources.TAPE_CLEANER_MEDIA_LABEL, "Cleaner Media" },
            { TapeGuiResources.TAPE_DUAL_SIDED_LABEL, "Dual Sided" },
            { TapeGuiResources.TAPE_LOCATION_LABEL, "Location" },
            { TapeGuiResources.TAPE_DESCRIPTION_LABEL, "Description" },
            { TapeGuiResources.TAPE_CARTRIDGE_CAPACITY_LABEL, "Cartridge Capacity" },
            { TapeGuiResources.TAPE_FIRMWARE_VERSION_LABEL, "Firmware Version" },
            { TapeGuiResources.TAPE_ELEMENT_MANAGER_LABEL, "Element Manager" },
            { TapeGuiResources.TAPE_VIEW_DETAILS_LABEL, "View Details" },
            { TapeGuiResources.TAPE_REALLY_DELETE_LABEL, "Do you really want to delete Tape Library? " },
            { TapeGuiResources.TAPE_DELETE_LABEL, "Delete Tape Library" },
            { TapeGuiResources.TAPE_DETAILS_LABEL, "Details" }, 
            { TapeGuiResources.TAPE_NORMAL_LABEL, "Normal" },
            { TapeGuiResources.TAPE_CRITICAL_LABEL, "Critical" },
            { TapeGuiResources.TAPE_WARNING_LABEL, "Warning" },
            { TapeGuiResources.TAPE_MEDIA_CHANGER_LABEL, "Media Changer" }, 
            { TapeGuiResources.TAPE_NO_LABEL, "No" },
            { TapeGuiResources.TAPE_YES_LABEL, "Yes" },
            { TapeGuiResources.TAPE_LIBRARY_DELETE_CONFIRMATION_LABEL, "Successfully deleted Library: " },
            { TapeGuiResources.TAPE_LIBRARY_DELETE_CONFIRMATION_TITLE, "Library deleted" },
            { TapeGuiResources.TAPE_LIBRARY_SAVE_CONFIRMATION_LABEL, "Inputs from Text fields saved" },
            { TapeGuiResources.TAPE_LIBRARY_SAVE_CONFIRMATION_TITLE, "Details Save Confirmation" },
            { TapeGuiResources.TAPE_LAUNCH_LABEL, "Launch" },
            { TapeGuiResources.TAPE_CAPACITY_LABEL, "Capacity (GB)" },
            { TapeGuiResources.TAPE_SET_LABEL, "Set" },
            { TapeGuiResources.TAPE_USER_ATTR1_LABEL, "User Defined Property 1" },
            { TapeGuiResources.TAPE_USER_ATTR2_LABEL, "User Defined Property 2" },
            { TapeGuiResources.TAPE_USER_ATTR3_LABEL, "User Defined Property 3" },
            { TapeGuiResources.TAPE_LIBRARY_OWNER_LABEL, "Owner Name" },
            { TapeGuiResources.TAPE_LIBRARY_OWNER_CONTACT_LABEL, "Owner Contact" },
            { TapeGuiResources.TAPE_LIBRARY_TYPE_LABEL, "Type" },
            { TapeGuiResources.TAPE_LIBRARY_VENDOR_LABEL, "Vendor" },
            { TapeGuiResources.TAPE_LIBRARY_SERIAL_NUMBER_LABEL, "Serial Number" },
            { TapeGuiResources.TAPE_LIBRARY_DETAILS_SAVE_LABEL, "Do you want to save the changes in Tape Library Details?" },
            { TapeGuiResources.TAPE_LIBRARY_DETAILS_SAVE_TITLE, "Save Tape Library Detail Changes" },
            { TapeGuiResources.TAPE_LIBRARY_DETAILS_NO_DATA_LABEL, " Detailed data is not available. Please start a probe and try again " },
            { TapeGuiResources.TAPE_LIBRARY_DETAILS_NO_DATA_TITLE, "Show Tape Library Detail Data" },
            { TapeGuiResources.TAPE_MEDIA_TYPE_SUPPORTED, "Media Type Supported" },
            { TapeGuiResources.TAPE_CARTRIDGE_LABEL_LABEL, "Cartridge-Label" },
            { TapeGuiResources.TAPE_JOBS_TREENODE_TITLE, "Jobs" },
            { TapeGuiResources.TAPE_JOBS_PANEL_TITLE, "Disk Manager Jobs" },
            { TapeGuiResources.TAPE_LIB_ALERTS, "Tape Library Alerts" },
            { TapeGuiResources.TAPE_ADD, "Add Tape Library" }};

    /**
     * getContents returns the resource message list declared above. This method implements the abstract
     * ListResourceBundle method.
     * 
     * @return Object[][]
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, not a fresh copy. ListResourceBundle reads it to
        // build its lookup map, so every instance of this bundle resolves keys from the same rows.
        return messageList;
    }
}
