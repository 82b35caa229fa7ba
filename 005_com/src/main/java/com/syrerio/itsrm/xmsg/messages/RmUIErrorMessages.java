package com.syrerio.itsrm.xmsg.messages;

/**
 * Bundle of Replication Manager user interface messages. Each text starts with its own key. The
 * rows do not follow numeric order, since 0011 to 0015 come after 0201, and ordering is not relied
 * on here because lookups go by key.
 */
public class RmUIErrorMessages extends java.util.ListResourceBundle {
    /**
     * Text constant only. Nothing in this class reads it, and it is not a key in contents.
     */
    public static final String COPYRIGHT = "IBM Spectrum Control";

    /**
     * Fully qualified name of this class. It must change along with the package or class name if
     * it is used to look the bundle up by name.
     */
    public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.messages.RmUIErrorMessages";

    /**
     * Connection to Replication Manager Server successful.
     */
    public static final String HWNRM0000I = "HWNRM0000I";

    /**
     * Communication with Replication Manager server failed.
     */
    public static final String HWNRM0001E = "HWNRM0001E";

    /**
     * The specified port number {0} is invalid.
     */
    public static final String HWNRM0002E = "HWNRM0002E";

    /**
     * Invalid host or port specified.
     */
    public static final String HWNRM0003E = "HWNRM0003E";

    /**
     * Unknown host error.
     */
    public static final String HWNRM0004E = "HWNRM0004E";

    /**
     * Failed to connect to the Replication Manager server.
     */
    public static final String HWNRM0005E = "HWNRM0005E";

    /**
     * Status update failed in database.
     */
    public static final String HWNRM0006E = "HWNRM0006E";

    /**
     * Unable to read status from database.
     */
    public static final String HWNRM0007E = "HWNRM0007E";

    /**
     * Certificate file for authentication with Replication Manager not found.
     */
    public static final String HWNRM0008E = "HWNRM0008E";

    /**
     * Replication Manager certificate error.
     */
    public static final String HWNRM0009E = "HWNRM0009E";

    /**
     * Unable to read Replication Manager authentication certificate.
     */
    public static final String HWNRM0010E = "HWNRM0010E";

    /**
     * The delete action failed because the session check with the Replication Manager server failed.
     * {0}
     */
    public static final String HWNRM0100E  = "HWNRM0100E";

    /**
     * One or more storage systems cannot be deleted because they contain volumes that
     * are defined in an active replication session.
     * {0}
     */
    public static final String HWNRM0101E = "HWNRM0101E";

    /**
     * The volume is in active replication session.
     * {0}
     */
    public static final String HWNRM0102W = "HWNRM0102W";

    /**
     * Error getting storage subsystems.
     */
    public static final String HWNRM0103W = "HWNRM0103W";

    /**
     * Error getting storage subsystem information.
     */
    public static final String HWNRM0104E = "HWNRM0104E";

    /**
     * Storage subsystem not found in IBM Spectrum Control database.
     */
    public static final String HWNRM0105E = "HWNRM0105E";

    /**
     * Storage subsystem type is not supported for Replication.
     */
    public static final String HWNRM0106E = "HWNRM0106E";

    /**
     * Volume not found in the IBM Spectrum Control database.
     */
    public static final String HWNRM0107E = "HWNRM0107E";

    /**
     * Volume not found, volume not valid.
     * {0}
     */
    public static final String HWNRM0108E = "HWNRM0108E";

    /**
     * Resource not found in Replication Manager.
     * {0}
     */
    public static final String HWNRM0109E = "HWNRM0109E";

    /**
     * Error getting volume information.
     */
    public static final String HWNRM0110E = "HWNRM0110E";

    /**
     * Error getting server information from the database.
     */
    public static final String HWNRM0200E = "HWNRM0200E";

    /**
     * Error updating the server information into the database.
     */
    public static final String HWNRM0201E = "HWNRM0201E";

    /**
     * Replication Manager server is not installed.
     */
    public static final String HWNRM0011E = "HWNRM0011E";

    /**
     * Adding the connection to the specified storage device failed on the Replication server.
     */
    public static final String HWNRM0012E = "HWNRM0012E";

    /**
     * The connection specified to be added to the Replication server is not a valid one.
     */
    public static final String HWNRM0013E = "HWNRM0013E";

    /**
     * A problem with the following message {0} appeared when modifying the connection
     * on the Replication server.
     */
    public static final String HWNRM0014E = "HWNRM0014E";

    /**
     * The connection to be modified does not exist on the Replication server.
     */
    public static final String HWNRM0015E = "HWNRM0015E";

    /**
     * Returns the shared static array that ListResourceBundle indexes on first lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Several texts end in {0}, which the caller fills with extra detail. If the caller gives no
     * argument, MessageFormat leaves "{0}" in the text as it stands. Keep any new key constant
     * paired with a row here, or lookups of it throw MissingResourceException.
     */
    private static final Object[][] contents = {
        { HWNRM0000I, "HWNRM0000I Connection to Replication Manager Server successful." },
        { HWNRM0001E, "HWNRM0001E Communication with Replication Manager server failed." },
        { HWNRM0002E, "HWNRM0002E The specified port number {0} is invalid." },
        { HWNRM0003E, "HWNRM0003E Invalid host or port specified." },
        { HWNRM0004E, "HWNRM0004E Unknown host error." },
        { HWNRM0005E, "HWNRM0005E Failed to connect to the Replication Manager server." },
        { HWNRM0006E, "HWNRM0006E Status update failed in database." },
        { HWNRM0007E, "HWNRM0007E Unable to read status from database." },
        { HWNRM0008E, "HWNRM0008E Certificate file for authentication with Replication Manager not found." },
        { HWNRM0009E, "HWNRM0009E Replication Manager certificate error." },
        { HWNRM0010E, "HWNRM0010E Unable to read Replication Manager authentication certificate." },
        { HWNRM0100E, "HWNRM0100E The delete action failed because the session check with the Replication Manager server failed. {0}" },
        { HWNRM0101E, "HWNRM0101E One or more storage systems cannot be deleted because they contain volumes that are defined in an active replication session. {0}" },
        { HWNRM0102W, "HWNRM0102W The volume is in active replication session. {0}" },
        { HWNRM0103W, "HWNRM0103W Error getting storage subsystems."},
        { HWNRM0104E, "HWNRM0104E Error getting storage subsystem information."},
        { HWNRM0105E, "HWNRM0105E Storage subsystem not found in IBM Spectrum Control database."},
        { HWNRM0106E, "HWNRM0106E Storage subsystem type is not supported for Replication."},
        { HWNRM0107E, "HWNRM0107E Volume not found in the IBM Spectrum Control database."},
        { HWNRM0108E, "HWNRM0108E Volume not found, volume not valid. {0}"},
        { HWNRM0109E, "HWNRM0109E Resource not found in Replication Manager. {0}"},
        { HWNRM0110E, "HWNRM0110E Error getting volume information."},
        { HWNRM0200E, "HWNRM0200E Error getting server information from the database."},
        { HWNRM0201E, "HWNRM0201E Error updating the server information into the database."},
        { HWNRM0011E, "HWNRM0011E Replication Manager server is not installed."},
        { HWNRM0012E, "HWNRM0012E Adding the connection to the specified storage device failed on the Replication server"},
        { HWNRM0013E, "HWNRM0013E The connection specified to be added to the Replication server is not a valid one. Please check the parameters again"},
        { HWNRM0014E, "HWNRM0014E A problem with the following message {0} appeared when modifying the connection on the Replication server"},
        { HWNRM0015E, "HWNRM0015E The connection to be modified does not exist on the Replication server"}

    };
}
