/*
 * Defines the localized texts for storage-disk UI messages (CIMOM and server duplicates, volumes,
 * virtual disks and host ports) as a ListResourceBundle. Each public String constant is a lookup
 * key whose value is its own name. CONTENTS pairs each key with its message text, which starts
 * with a message ID. getContents hands that table to the ListResourceBundle machinery, which
 * answers getString(key) lookups from it. Texts containing {0} or {1} are patterns that the caller
 * fills in after the lookup.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * Lookups go through the inherited getString or getObject with one of the keys below. A key absent
 * from CONTENTS makes ResourceBundle throw MissingResourceException rather than return null.
 */
public class DiskUIErrorMessages extends ListResourceBundle
{
    public static final String COPYRIGHT = "Tivoli Storage Productivity Center";

    /**
     * Matches this class's fully qualified name, which is the base name ResourceBundle.getBundle
     * needs to locate this bundle or a locale-suffixed variant of it.
     */
    public static final String CLASS_NAME =
        "com.syrerio.itsrm.xmsg.DiskUIErrorMessages";

    // CIMOM
    public static final String DMSG_DISK_CIMOM_DUP_WARNING =
        "DMSG_DISK_CIMOM_DUP_WARNING";
    /**
     * Like every key here, the value repeats the constant's name. CONTENTS refers to the constant,
     * not the literal, so the table follows any change to the value, but a caller that passes the
     * literal string would no longer match.
     */
    public static final String DMSG_DISK_TPC_SERVER_DUP_WARNING =
        "DMSG_DISK_TPC_SERVER_DUP_WARNING";
    /**
     * This text and the two duplicate warnings above end in a yes/no question, so they suit a
     * confirmation prompt rather than a plain error report.
     */
    public static final String DMSG_DISK_CIMOM_DURATION_WARNING =
        "DMSG_DISK_CIMOM_DURATION_WARNING";

    // Volumes
    public static final String DMSG_DISK_NO_RESOURCE =
        "DMSG_DISK_NO_RESOURCE";
    /**
     * The matching text holds {0}, which the bundle returns unexpanded. The caller supplies the
     * minimum size, for example "1 GB", when formatting it.
     */
    public static final String DMSG_DISK_VOLUME_MIN_SIZE =
        "DMSG_DISK_VOLUME_MIN_SIZE";
    public static final String DMSG_DISK_VOLUME_EXISTING_ASSIGNMENTS =
        "DMSG_DISK_VOLUME_EXISTING_ASSIGNMENTS";
    public static final String DMSG_DISK_VOLUME_BELONGS_ESS2105 =
        "DMSG_DISK_VOLUME_BELONGS_ESS2105";
    public static final String DMSG_DISK_VOLUME_SELECT_STORAGE_POOL =
        "DMSG_DISK_VOLUME_SELECT_STORAGE_POOL";
    public static final String DMSG_DISK_VOLUME_MAX_SIZE =
        "DMSG_DISK_VOLUME_MAX_SIZE";
    public static final String DMSG_XIV_DISK_VOLUME_MAX_SIZE =
        "DMSG_XIV_DISK_VOLUME_MAX_SIZE";
    /**
     * Its text has no placeholder, so it can be shown without formatting arguments.
     */
    public static final String DMSG_XIV_DISK_VOLUME_MAX_NO =
        "DMSG_XIV_DISK_VOLUME_MAX_NO";
    public static final String DMSG_VOLUME_DELETE_ERROR =
        "DMSG_VOLUME_DELETE_ERROR";
    public static final String DMSG_XIV_DISK_VOLUME_INVALID_NAME =
        "DMSG_XIV_DISK_VOLUME_INVALID_NAME";

    // vdisks
    public static final String DMSG_DISK_VDISK_QUANTITY =
        "DMSG_DISK_VDISK_QUANTITY";
    public static final String DMSG_DISK_VDISK_SIZE =
        "DMSG_DISK_VDISK_SIZE";
    /**
     * The text states a rule by example. With 100 GB available and 4 virtual disks requested, each
     * may be at most 100 / 4 = 25 GB, and {0} carries the available capacity.
     */
    public static final String DMSG_DISK_VDISK_MAX_SIZE =
        "DMSG_DISK_VDISK_MAX_SIZE";
    public static final String DMSG_DISK_VDISK_MAX_QUANTITY =
        "DMSG_DISK_VDISK_MAX_QUANTITY";
    public static final String DMSG_DISK_VDISK_MDISK =
        "DMSG_DISK_VDISK_MDISK";
    public static final String DMSG_DISK_VDISK_EXISTING_ASSIGNMENTS =
        "DMSG_DISK_VDISK_EXISTING_ASSIGNMENTS";
    public static final String DMSG_DISK_VDISK_NAME =
        "DMSG_DISK_VDISK_NAME";
    public static final String DMSG_DISK_VDISK_SEQENTIAL_QUANTITY =
        "DMSG_DISK_VDISK_SEQENTIAL_QUANTITY";
    /**
     * The text ends with "- {0}", where {0} is the number of vdisks to create. For 3 vdisks it
     * reads "...must be equal to the number of vdisks to be created - 3."
     */
    public static final String DMSG_DISK_VDISK_SEQENTIAL_ROUNDROBIN_QUANTITY =
        "DMSG_DISK_VDISK_SEQENTIAL_ROUNDROBIN_QUANTITY";
    public static final String DMSG_DISK_ADD_MDISK_FAILED =
        "DMSG_DISK_ADD_MDISK_FAILED";
    public static final String DMSG_DISK_VDISK_MAX_REAL_SIZE =
        "DMSG_DISK_VDISK_MAX_REAL_SIZE";
    public static final String DMSG_DISK_VDISK_SIZE_SPACE_EFFICIENT =
        "DMSG_DISK_VDISK_SIZE_SPACE_EFFICIENT";
    public static final String DMSG_DISK_VDISK_WARNING_SIZE =
        "DMSG_DISK_VDISK_WARNING_SIZE";
    public static final String DMSG_DISK_VDISK_NO_MDISK =
        "DMSG_DISK_VDISK_NO_MDISK";
    /**
     * The only text here with two placeholders: {0} is the generated name's length and {1} the
     * permitted maximum. With arguments 20 and 15 it reads "( 20 ) exceeds the maximum permitted
     * length ( 15 of characters )". A MessageFormat applies locale grouping to larger integers
     * such as 1500.
     */
    public static final String DMSG_DISK_VDISK_GENERATED_NAME =
        "DMSG_DISK_VDISK_GENERATED_NAME";

    // Host Ports
    public static final String DMSG_HOSTPORT_IDENTICAL_WWPN =
        "DMSG_HOSTPORT_IDENTICAL_WWPN";
    public static final String DMSG_HOSTPORT_MISSING_HOSTTYPE =
        "DMSG_HOSTPORT_MISSING_HOSTTYPE";
    public static final String DMSG_HOSTPORT_INCORRECT_HOST_TYPE =
        "DMSG_HOSTPORT_INCORRECT_HOST_TYPE";

    /**
     * Each row is {key, text}. ListResourceBundle copies the rows into its lookup map on first
     * use, so row order does not matter, and a null key or text makes that load throw
     * NullPointerException. The host-port missing-type text embeds "\n", which breaks the message
     * onto two lines wherever the display honours newlines. The trailing comma after the last row
     * is legal in a Java array initializer.
     */
    private static final Object[][] CONTENTS =
    {
            // cimom
        {
            DMSG_DISK_CIMOM_DUP_WARNING,

            "BWN000315W This CIMOM is already defined with the "
            + "same parameters. Would you like to save it anyway?"
        },
        {
            DMSG_DISK_TPC_SERVER_DUP_WARNING,

            "BWN000316W This TPC Server is already defined with the "
            + "same parameters. Would you like to save it anyway?"
        },
        {
            DMSG_DISK_CIMOM_DURATION_WARNING,

            "BWN000317W Testing CIMOM connectivity can take up to several "
            + "minutes in case of an incorrectly entered port number, "
            + "network problems or an unpassed firewall. Would you like to "
            + "continue anyway?"
        },

        // volumes
        {
            DMSG_DISK_NO_RESOURCE,

              "BWN000000E An object must be selected."
        },
        {
            DMSG_DISK_VOLUME_MIN_SIZE,

            "BWN000200E The minimum size of the volume cannot be less than "
            + "{0}."
        },
        {
            DMSG_DISK_VOLUME_EXISTING_ASSIGNMENTS,

            "BWN000201E The volume {0} cannot be deleted because there are "
            + "host ports assigned to it."
        },
        {
            DMSG_DISK_VOLUME_BELONGS_ESS2105,

            "BWN000202E The volume {0} cannot be deleted, because volume "
            + "deletion is not supported by this storage subsystem."
        },
        {
            DMSG_DISK_VOLUME_SELECT_STORAGE_POOL,

              "BWN000203E No storage pool is available."
        },
        {
            DMSG_DISK_VOLUME_MAX_SIZE,

            "BWN000204E The maximum size of the volume cannot be " +
            "greater than {0}."
        },
        {
            DMSG_XIV_DISK_VOLUME_MAX_SIZE,

            "BWN000205E The maximum size of the XIV volume cannot be " +
            "greater than {0}. The size of the volume must be changed."
        },
        {
            DMSG_XIV_DISK_VOLUME_MAX_NO,

            "BWN000206E The number of volumes must be reduced so that volume(s)"
            + " with selected size can be created."
        },
        {
            DMSG_VOLUME_DELETE_ERROR,

              "BWN000207E The volume deletion failed."
            + " Please check job log for detailed information about"
            + " the error."
        },
        {
            DMSG_XIV_DISK_VOLUME_INVALID_NAME,

            "BWN000208E Invalid characters in volume name. Volume name can only"
            + " contain: A-Z, a-z, 0-9, _, -, ~, . and space."
        },

        // vdisks
        {
            DMSG_DISK_VDISK_QUANTITY,

            "BWN000300E A valid quantity must be selected. It must be"
            + " between 1 and {0}."
        },
        {
            DMSG_DISK_VDISK_SIZE,

            "BWN000301E A valid size must be selected. It must be"
            + " between 0 and {0}."
        },
        {
            DMSG_DISK_VDISK_MAX_SIZE,

              "BWN000302E The maximum virtual disk size must be less than or"
            + " equal to the available capacity ({0}) for one virtual disk"
            + " in the managed-disk group. If multiple virtual disks are"
            + " to be created, the virtual-disk size must be less than or"
            + " equal to the available capacity divided by the number of"
            + " virtual disks."
        },
        {
            DMSG_DISK_VDISK_MAX_QUANTITY,

              "BWN000303E The number of virtual disks is invalid. The maximum"
            + " number of virtual disks that can be created is ({0})."
        },
        {
            DMSG_DISK_VDISK_MDISK,

            "BWN000304E At least one managed disk must be selected."
        },
        {
            DMSG_DISK_VDISK_EXISTING_ASSIGNMENTS,

              "BWN000305E The virtual disk {0} cannot be deleted"
            + " because there are host ports assigned to it."
        },
        {
            DMSG_DISK_VDISK_NAME,

            "BWN000306E The virtual disk name is not valid."
        },
        {
            DMSG_DISK_VDISK_SEQENTIAL_QUANTITY,

              "BWN000307E Sequential virtual disks and multiple managed disks"
            + " are selected, but round-robin assignment is not specified."
        },
        {
            DMSG_DISK_VDISK_SEQENTIAL_ROUNDROBIN_QUANTITY,

            "BWN000308E The number of selected mdisks must be equal to the"
            + " number of vdisks to be created - {0}."
        },
        {
            DMSG_DISK_ADD_MDISK_FAILED,

            "BWN000309E The selected managed disks could not be added to"
            + " the managed-disk group."
        },

        {
            DMSG_DISK_VDISK_MAX_REAL_SIZE,

              "BWN000312E The maximum virtual-disk real size must be less than or"
            + " equal to the available capacity ({0}) in the managed-disk group."
            + " If multiple virtual disks are"
            + " to be created, the virtual-disk real size must be less than or"
            + " equal to the available capacity divided by the number of"
            + " virtual disks."
        },
        {
            DMSG_DISK_VDISK_SIZE_SPACE_EFFICIENT,

              "BWN000313E When creating Space Efficient virtual-disks,"
            + " the maximum virtual-disk size must not exceed {0}."
        },

        {
            DMSG_DISK_VDISK_WARNING_SIZE,

            "BWN000314E The virtual-disk warning size must be greater than 0"
            + " and cannot exceed 100 percent."
        },

        {
            DMSG_DISK_VDISK_NO_MDISK,

            "BWN000318E No managed disk is found for the selected mdisk group."
        },

        {
            DMSG_DISK_VDISK_GENERATED_NAME,

            "BWN000319E The length of the generated virtual disk name ( {0} )"
            +" exceeds the maximum permitted length ( {1} of characters )."
        },

        // hostports
        {
            DMSG_HOSTPORT_IDENTICAL_WWPN,
            "BWN000311E The selected host ports have identical WWPNs."
            + " Select the host ports with different WWPNs."
        },
        {
            DMSG_HOSTPORT_INCORRECT_HOST_TYPE,
            "BWN000310E The selected host type does not match the host type of"
            + " the selected host ports to be assigned."
        },
        {
            DMSG_HOSTPORT_MISSING_HOSTTYPE,

              "BWN000600E Some of the selected host ports do not have a host connection configured on the subsystem\n"
            +"and require a host type to be specified. Select the appropriate host type to be used."
        },
    };

    /**
     * getContents()
     *
     * This routine returns the CONTENTS fields
     *
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself on every call, not a copy.
        return CONTENTS;
    }
}
