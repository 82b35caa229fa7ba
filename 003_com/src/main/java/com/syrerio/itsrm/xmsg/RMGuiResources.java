/*
 * Supplies English labels, titles, status words and alert texts for replication server management
 * as a ListResourceBundle. Public string constants grouped under section banners serve as keys.
 * messageList repeats the same banners and pairs every constant with its text once, and
 * getContents hands that table to the bundle machinery, which builds its key map on first lookup.
 * The class declares no constructor, so ResourceBundle.getBundle creates it through the implicit
 * public no-argument one. Lookups match on a constant's value, which is not always the same as its
 * field name.
 */
package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * Resource bundle with the replication manager GUI texts.
 */
public class RMGuiResources extends ListResourceBundle {

    /**
     * Alert kinds come as a name key and a description key; messageList maps both, the name to a
     * short title and the description to a sentence about that kind of event.
     */
    public static final String SQL_NAME_RM_SESSION_CHANGE = "SQL_NAME_RM_SESSION_CHANGE"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_SESSION_CHANGE = "SQL_DESC_RM_SESSION_CHANGE"; //$NON-NLS-1$
    /**
     * Second name and description pair, for configuration change alerts; keep both keys together
     * when adding or removing an alert kind so the pair stays complete in messageList.
     */
    public static final String SQL_NAME_RM_CONFIG_CHANGE = "SQL_NAME_RM_CONFIG_CHANGE"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_CONFIG_CHANGE = "SQL_DESC_RM_CONFIG_CHANGE"; //$NON-NLS-1$
    /**
     * Pair for suspending event notifications; its texts repeat the full phrase Replication
     * Suspending Event Notification in both the title and the description.
     */
    public static final String SQL_NAME_RM_SUSPENDING_EVENT_NOTIFY = "SQL_NAME_RM_SUSPENDING_EVENT_NOTIFY"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_SUSPENDING_EVENT_NOTIFY = "SQL_DESC_RM_SUSPENDING_EVENT_NOTIFY"; //$NON-NLS-1$
    public static final String SQL_NAME_RM_COMMUNICATION_FAILURE = "SQL_NAME_RM_COMMUNICATION_FAILURE"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_COMMUNICATION_FAILURE = "SQL_DESC_RM_COMMUNICATION_FAILURE"; //$NON-NLS-1$
    public static final String SQL_NAME_RM_MGMT_SERVER_STATE_CHANGE = "SQL_NAME_RM_MGMT_SERVER_STATE_CHANGE"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_MGMT_SERVER_STATE_CHANGE = "SQL_DESC_RM_MGMT_SERVER_STATE_CHANGE"; //$NON-NLS-1$
    public static final String SQL_NAME_RM_PPRC_PATH_STATE_CHANGE = "SQL_NAME_RM_PPRC_PATH_STATE_CHANGE"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_PPRC_PATH_STATE_CHANGE = "SQL_DESC_RM_PPRC_PATH_STATE_CHANGE"; //$NON-NLS-1$


    ////////////////////////////////////////////////
    //    RMController
    ////////////////////////////////////////////////

    public static final String RM_REPLICATION_SERVER = "RM_REPLICATION_SERVER"; //$NON-NLS-1$
    /**
     * Its value spells COMMMON with three Ms, unlike the field name, so only lookups made through
     * this constant find the entry; it renders the same Replication Server text as
     * RM_REPLICATION_SERVER under a key of its own.
     */
    public static final String RM_COMMON_TITLE_TCU = "RM_COMMMON_TITLE_TCU"; //$NON-NLS-1$
    public static final String RM_SERVER = "RM_SERVER"; //$NON-NLS-1$
    public static final String RM_PORT = "RM_PORT"; //$NON-NLS-1$
    public static final String RM_CONNECTION_STATUS = "RM_CONNECTION_STATUS"; //$NON-NLS-1$
    public static final String RM_LAST_CONNECTION_TIME = "RM_LAST_CONNECTION_TIME"; //$NON-NLS-1$
    /**
     * The value reads TM where the field name reads RM; as with RM_COMMON_TITLE_TCU, lookups must
     * use the constant, since the field name typed as a literal matches no key in this bundle.
     */
    public static final String RM_TEST_RM_CONNECTION = "RM_TEST_TM_CONNECTION"; //$NON-NLS-1$
    public static final String RM_SAVE_PORT = "RM_SAVE_PORT"; //$NON-NLS-1$
    /**
     * Connection status names for the controller view; these keys are separate from the RM_MGMT
     * and RM_SERVER_STATUS keys below, even where the rendered word, such as Active or Unknown, is
     * the same.
     */
    public static final String RM_STATUS_ACTIVE = "RM_STATUS_ACTIVE"; //$NON-NLS-1$
    public static final String RM_STATUS_FAILED = "RM_STATUS_FAILED"; //$NON-NLS-1$
    public static final String RM_STATUS_UNKNOWN = "RM_STATUS_UNKNOWN"; //$NON-NLS-1$
    /**
     * Renders as Status Unavailable rather than a word matching the key name.
     */
    public static final String RM_STATUS_INVALID = "RM_STATUS_INVALID"; //$NON-NLS-1$
    public static final String RM_CONNECTION_ERROR = "RM_CONNECTION_ERROR"; //$NON-NLS-1$


    ////////////////////////////////////////////////
    //    RMNavigator
    ////////////////////////////////////////////////

    public static final String RM_REPLICATION_MANAGEMENT = "RM_REPLICATION_MANAGEMENT"; //$NON-NLS-1$
    /**
     * Navigator labels; RM_REPLICATION_MANAGEMENT above and RM_REPLICATION_MANAGER here differ
     * only by their last word, in both key and text.
     */
    public static final String RM_REPLICATION_MANAGER = "RM_REPLICATION_MANAGER"; //$NON-NLS-1$
    public static final String RM_REPLICATION_ALERTS = "RM_REPLICATION_ALERTS"; //$NON-NLS-1$


    ////////////////////////////////////////////////
    //    RMPerspective
    ////////////////////////////////////////////////

    public static final String RM_TPCR_HEALTH_OVERVIEW = "RM_TPCR_HEALTH_OVERVIEW"; //$NON-NLS-1$
    public static final String RM_TPCR_SESSION_OVERVIEW = "RM_TPCR_SESSION_OVERVIEW"; //$NON-NLS-1$
    public static final String RM_TPCR_PATH_MANAGER = "RM_TPCR_PATH_MANAGER"; //$NON-NLS-1$
    public static final String RM_TPCR_STORAGE_SUBSYSTEMS = "RM_TPCR_STORAGE_SUBSYSTEMS"; //$NON-NLS-1$
    public static final String RM_TPCR_MANAGEMENT_SERVERS = "RM_TPCR_MANAGEMENT_SERVERS"; //$NON-NLS-1$
    /**
     * Third key that renders as Replication Server, after RM_REPLICATION_SERVER and
     * RM_COMMON_TITLE_TCU; each can be reworded on its own because the keys differ.
     */
    public static final String RM_SERVER_SERVICE = "RM_SERVER_SERVICE"; //$NON-NLS-1$

    ////////////////////////////////////////////////
    //    RMServerMgmt
    ////////////////////////////////////////////////

    public static final String RM_ADD_SERVER = "RM_ADD_SERVER"; //$NON-NLS-1$
    public static final String RM_MGMT_LABEL = "RM_MGMT_LABEL"; //$NON-NLS-1$
    /**
     * Renders the same Add Replication Server text as RM_ADD_SERVER but under its own key, so a
     * dialog title and an action label can be translated separately.
     */
    public static final String RM_MGMT_ADD_SERVER_DIALOG_TITLE = "RM_MGMT_ADD_SERVER_DIALOG_TITLE"; //$NON-NLS-1$
    /**
     * Title for the dialog that shows an existing server for viewing and editing, the counterpart
     * of the add dialog title above.
     */
    public static final String RM_MGMT_EDT_TITLE = "RM_MGMT_EDT_TITLE"; //$NON-NLS-1$
    public static final String RM_MGMT_HOSTNAME_LABEL = "RM_MGMT_HOSTNAME_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_ADMIN_ID_LABEL = "RM_MGMT_ADMIN_ID_LABEL"; //$NON-NLS-1$
    /**
     * Keys in this run hold field labels only; the bundle stores fixed texts, not the values a
     * user enters.
     */
    public static final String RM_MGMT_PASSWORD_LABEL = "RM_MGMT_PASSWORD_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_PASSWORD_CONFIRM_LABEL = "RM_MGMT_PASSWORD_CONFIRM_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_DISPLAY_NAME_LABEL = "RM_MGMT_DISPLAY_NAME_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_DESCRIPTION_LABEL = "RM_MGMT_DESCRIPTION_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_STATUS_LABEL = "RM_MGMT_STATUS_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_STATUS_TIMESTAMP_LABEL = "RM_MGMT_STATUS_TIMESTAMP_LABEL"; //$NON-NLS-1$
    /**
     * Label for an option to test connectivity before a server is added, matching the wording of
     * the RM_SERVER_MGMT_TST keys further down.
     */
    public static final String RM_MGMT_TESTBEFORE_ADD_LABEL = "RM_MGMT_TESTBEFORE_ADD_LABEL"; //$NON-NLS-1$
    /**
     * Label for detecting the active and standby servers automatically; the texts for the two
     * roles are under RM_MGMT_ACTIVE_LABEL and RM_MGMT_STANDBY_LABEL.
     */
    public static final String RM_MGMT_AUTO_HA_DETECT = "RM_MGMT_AUTO_HA_DETECT"; //$NON-NLS-1$
    public static final String RM_SERVER_ROLE = "RM_SERVER_ROLE"; //$NON-NLS-1$
    /**
     * Renders Active, the same word as RM_STATUS_ACTIVE, but sits with the role keys rather than
     * the connection status keys.
     */
    public static final String RM_MGMT_ACTIVE_LABEL = "RM_MGMT_ACTIVE_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_STANDBY_LABEL = "RM_MGMT_STANDBY_LABEL"; //$NON-NLS-1$
    public static final String RM_MGMT_SERVER_STATUS_LABEL = "RM_MGMT_SERVER_STATUS_LABEL"; //$NON-NLS-1$
    /**
     * A full sentence for a failed removal with no placeholder, unlike
     * RM_SERVER_MGMT_REM_QUESTION, which names the server.
     */
    public static final String RM_MGMT_REMOVE_FAILURE = "RM_MGMT_REMOVE_FAILURE"; //$NON-NLS-1$
    public static final String RM_SERVER_MGMT_REMOVE = "RM_SERVER_MGMT_REMOVE"; //$NON-NLS-1$
    public static final String RM_SERVER_MGMT_REMOVE_TIP = "RM_SERVER_MGMT_REMOVE_TIP"; //$NON-NLS-1$
    public static final String RM_SERVER_MGMT_REM_TITLE = "RM_SERVER_MGMT_REM_TITLE"; //$NON-NLS-1$
    /**
     * Takes one argument in place of {0}; passing srv01 yields Remove srv01?
     */
    public static final String RM_SERVER_MGMT_REM_QUESTION = "RM_SERVER_MGMT_REM_QUESTION"; //$NON-NLS-1$
    public static final String RM_SERVER_MGMT_TST = "RM_SERVER_MGMT_TST"; //$NON-NLS-1$
    public static final String RM_SERVER_MGMT_TST_TIP = "RM_SERVER_MGMT_TST_TIP"; //$NON-NLS-1$
    public static final String RM_SERVER_MGMT_TST_TITLE = "RM_SERVER_MGMT_TST_TITLE"; //$NON-NLS-1$
    /**
     * One placeholder: srv01 yields Connection test to Replication Server srv01 PASSED.
     */
    public static final String RM_SERVER_MGMT_TST_SUCCESS = "RM_SERVER_MGMT_TST_SUCCESS"; //$NON-NLS-1$
    /**
     * Two placeholders in order, the server and then the cause: srv01 and connection refused yield
     * Connection test to Replication Server srv01 FAILED due to connection refused.
     */
    public static final String RM_SERVER_MGMT_TST_FAILED = "RM_SERVER_MGMT_TST_FAILED"; //$NON-NLS-1$
    /**
     * Status words for server management; RM_STATUS_TIMEOUT renders as Timed Out and
     * RM_STATUS_PENDING_DELETION as Pending Deletion, so the rendered words need not match the key
     * spelling.
     */
    public static final String RM_STATUS_SUCCESS = "RM_STATUS_SUCCESS"; //$NON-NLS-1$
    public static final String RM_STATUS_UNCONFIGURED = "RM_STATUS_UNCONFIGURED"; //$NON-NLS-1$
    public static final String RM_STATUS_TIMEOUT = "RM_STATUS_TIMEOUT"; //$NON-NLS-1$
    public static final String RM_STATUS_REFUSED = "RM_STATUS_REFUSED"; //$NON-NLS-1$
    public static final String RM_STATUS_PENDING_DELETION = "RM_STATUS_PENDING_DELETION"; //$NON-NLS-1$
    /**
     * Renders Unknown like RM_STATUS_UNKNOWN; the RM_SERVER_STATUS keys from here down form a
     * separate set of server states, distinct from the connection status keys.
     */
    public static final String RM_SERVER_STATUS_UNKNOWN = "RM_SERVER_STATUS_UNKNOWN"; //$NON-NLS-1$
    public static final String RM_SERVER_STATUS_SYNCHRONIZED = "RM_SERVER_STATUS_SYNCHRONIZED"; //$NON-NLS-1$
    /**
     * Renders Synchronization Pending, not a text built from RM_SERVER_STATUS_SYNCHRONIZED, so
     * each state needs its own entry.
     */
    public static final String RM_SERVER_STATUS_SYNCHRONIZED_PENDING = "RM_SERVER_STATUS_SYNCHRONIZED_PENDING"; //$NON-NLS-1$
    public static final String RM_SERVER_STATUS_DISCONNECTED = "RM_SERVER_STATUS_DISCONNECTED"; //$NON-NLS-1$
    public static final String RM_SERVER_STATUS_DISCONNECTED_CONSISTENT = "RM_SERVER_STATUS_DISCONNECTED_CONSISTENT"; //$NON-NLS-1$
    public static final String RM_SERVER_STATUS_NO_STANDBY = "RM_SERVER_STATUS_NO_STANDBY"; //$NON-NLS-1$

    ////////////////////////////////////////////////
    //    RMAlert
    ////////////////////////////////////////////////

    public static final String RMAlert_Session_State_Change = "RMAlert_Session_State_Change"; //$NON-NLS-1$
    /**
     * Alert texts in this group are short phrases, unlike the longer SQL_NAME titles at the top
     * for the same six alert kinds.
     */
    public static final String RMAlert_Config_Change = "RMAlert_Config_Change"; //$NON-NLS-1$
    public static final String RMAlert_SuspendingEvent_Change = "RMAlert_SuspendingEvent_Change"; //$NON-NLS-1$
    public static final String RMAlert_Communication_Failure = "RMAlert_Communication_Failure"; //$NON-NLS-1$
    public static final String RMAlert_MgmtServer_State_Change = "RMAlert_MgmtServer_State_Change"; //$NON-NLS-1$
    /**
     * The field name ends in lowercase change, unlike its neighbours, and its value copies that
     * spelling, so lookups must match it exactly.
     */
    public static final String RMAlert_PPRCPath_State_change = "RMAlert_PPRCPath_State_change"; //$NON-NLS-1$


    /**
     * Rows pair a key with its text and follow the same banner order as the constants, though
     * order has no effect on lookup. A key put in two rows would let the later row replace the
     * earlier one in the bundle's map, and a null key or text makes the first lookup throw
     * NullPointerException.
     */
    private static final Object[][] messageList = {

            {SQL_NAME_RM_SESSION_CHANGE, "Replication Session Change"}, //$NON-NLS-1$
            {SQL_DESC_RM_SESSION_CHANGE, "The alert for all Replication Session Change events."}, //$NON-NLS-1$

            {SQL_NAME_RM_CONFIG_CHANGE, "Replication Configuration Change"}, //$NON-NLS-1$
            {SQL_DESC_RM_CONFIG_CHANGE, "The alert for all Replication Configuration Change events."}, //$NON-NLS-1$

            {SQL_NAME_RM_SUSPENDING_EVENT_NOTIFY, "Replication Suspending Event Notification"}, //$NON-NLS-1$
            {SQL_DESC_RM_SUSPENDING_EVENT_NOTIFY, "The alert for all Replication Suspending Event Notification events."}, //$NON-NLS-1$

            {SQL_NAME_RM_COMMUNICATION_FAILURE, "Replication Communication Failure"}, //$NON-NLS-1$
            {SQL_DESC_RM_COMMUNICATION_FAILURE, "The alert for all Replication Communication Failure events"}, //$NON-NLS-1$

            {SQL_NAME_RM_MGMT_SERVER_STATE_CHANGE, "Replication Management Server State Change"}, //$NON-NLS-1$
            {SQL_DESC_RM_MGMT_SERVER_STATE_CHANGE, "The alert for all Replication Management Server State Change events."}, //$NON-NLS-1$

            {SQL_NAME_RM_PPRC_PATH_STATE_CHANGE, "Replication Management PPRC Path State Change"}, //$NON-NLS-1$
            {SQL_DESC_RM_PPRC_PATH_STATE_CHANGE, "The alert for all Replication Management PPRC State Change events."}, //$NON-NLS-1$


            ////////////////////////////////////////////////
            // RMController
            ////////////////////////////////////////////////

            {RM_REPLICATION_SERVER, "Replication Server"}, //$NON-NLS-1$
            {RM_COMMON_TITLE_TCU, "Replication Server"}, //$NON-NLS-1$
            {RM_SERVER, "Server"}, //$NON-NLS-1$
            {RM_PORT, "Port"}, //$NON-NLS-1$
            {RM_CONNECTION_STATUS, "Connection Status"}, //$NON-NLS-1$
            {RM_LAST_CONNECTION_TIME, "Last connection status check time"}, //$NON-NLS-1$
            {RM_TEST_RM_CONNECTION, "Test RM Connection"}, //$NON-NLS-1$
            {RM_SAVE_PORT, "Save Replication Server Port"},
            {RM_STATUS_ACTIVE, "Active"}, //$NON-NLS-1$
            {RM_STATUS_FAILED, "Failed"}, //$NON-NLS-1$
            {RM_STATUS_UNKNOWN, "Unknown"}, //$NON-NLS-1$
            {RM_STATUS_INVALID, "Status Unavailable"}, //$NON-NLS-1$
            {RM_CONNECTION_ERROR, "Connection Error"}, //$NON-NLS-1$


            ////////////////////////////////////////////////
            // RMNavigator
            ////////////////////////////////////////////////

            {RM_REPLICATION_MANAGEMENT, "Replication Management"}, //$NON-NLS-1$
            {RM_REPLICATION_MANAGER, "Replication Manager"}, //$NON-NLS-1$
            {RM_REPLICATION_ALERTS, "Replication Alerts"}, //$NON-NLS-1$
            ////////////////////////////////////////////////
            // RMPerspective
            ////////////////////////////////////////////////

            {RM_TPCR_HEALTH_OVERVIEW, "TPC-R Health Overview"}, //$NON-NLS-1$
            {RM_TPCR_SESSION_OVERVIEW, "TPC-R Session Overview"}, //$NON-NLS-1$
            {RM_TPCR_PATH_MANAGER, "TPC-R Path Manager"}, //$NON-NLS-1$
            {RM_TPCR_STORAGE_SUBSYSTEMS, "TPC-R Storage Subsystems"}, //$NON-NLS-1$
            {RM_TPCR_MANAGEMENT_SERVERS, "TPC-R Management Servers"}, //$NON-NLS-1$
            {RM_SERVER_SERVICE, "Replication Server"}, //$NON-NLS-1$

            ////////////////////////////////////////////////
            // RMServerMgmt
            ////////////////////////////////////////////////

            {RM_ADD_SERVER, "Add Replication Server"}, //$NON-NLS-1$
            {RM_MGMT_LABEL, "Replication Servers"}, //$NON-NLS-1$
            {RM_MGMT_ADD_SERVER_DIALOG_TITLE, "Add Replication Server"}, //$NON-NLS-1$
            {RM_MGMT_EDT_TITLE, "View and Edit Replication Server"}, //$NON-NLS-1$
            {RM_MGMT_HOSTNAME_LABEL, "Host Name"}, //$NON-NLS-1$
            {RM_MGMT_ADMIN_ID_LABEL, "Administrator Name"}, //$NON-NLS-1$
            {RM_MGMT_PASSWORD_LABEL, "Password"}, //$NON-NLS-1$
            {RM_MGMT_PASSWORD_CONFIRM_LABEL, "Password Confirm"}, //$NON-NLS-1$
            {RM_MGMT_DISPLAY_NAME_LABEL, "Display Name"}, //$NON-NLS-1$
            {RM_MGMT_DESCRIPTION_LABEL, "Description"}, //$NON-NLS-1$
            {RM_MGMT_STATUS_LABEL, "Connection Status"}, //$NON-NLS-1$
            {RM_MGMT_STATUS_TIMESTAMP_LABEL, "Status Timestamp"}, //$NON-NLS-1$
            {RM_MGMT_TESTBEFORE_ADD_LABEL, "Test Replication Server connectivity before adding"}, //$NON-NLS-1$
            {RM_MGMT_AUTO_HA_DETECT, "Detect the active and standby servers automatically"}, //$NON-NLS-1$
            {RM_SERVER_ROLE, "Role"}, //$NON-NLS-1$
            {RM_MGMT_ACTIVE_LABEL, "Active"}, //$NON-NLS-1$
            {RM_MGMT_STANDBY_LABEL, "Standby"}, //$NON-NLS-1$
            {RM_MGMT_SERVER_STATUS_LABEL, "Server Status"}, //$NON-NLS-1$
            {RM_MGMT_REMOVE_FAILURE, "The Replication Server could not be removed."}, //$NON-NLS-1$
            {RM_SERVER_MGMT_REMOVE, "Remove"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_REMOVE_TIP, "Remove a Replication Server"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_REM_TITLE, "Remove Replication Server"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_REM_QUESTION, "Remove {0}?"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_TST, "Test Replication Server connectivity"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_TST_TIP, "Test the connectivity of the Replication Server"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_TST_TITLE, "Test Replication Server Connection"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_TST_SUCCESS, "Connection test to Replication Server {0} PASSED"}, //$NON-NLS-1$
            {RM_SERVER_MGMT_TST_FAILED, "Connection test to Replication Server {0} FAILED due to {1}"}, //$NON-NLS-1$
            {RM_STATUS_SUCCESS, "Success"}, //$NON-NLS-1$
            {RM_STATUS_UNCONFIGURED, "Unconfigured"}, //$NON-NLS-1$
            {RM_STATUS_TIMEOUT, "Timed Out"}, //$NON-NLS-1$
            {RM_STATUS_REFUSED, "Refused"}, //$NON-NLS-1$
            {RM_STATUS_PENDING_DELETION, "Pending Deletion"}, //$NON-NLS-1$
            {RM_SERVER_STATUS_UNKNOWN, "Unknown"}, //$NON-NLS-1$
            {RM_SERVER_STATUS_SYNCHRONIZED, "Synchronized"}, //$NON-NLS-1$
            {RM_SERVER_STATUS_SYNCHRONIZED_PENDING, "Synchronization Pending"}, //$NON-NLS-1$
            {RM_SERVER_STATUS_DISCONNECTED, "Disconnected"}, //$NON-NLS-1$
            {RM_SERVER_STATUS_DISCONNECTED_CONSISTENT, "Disconnected Consistent"}, //$NON-NLS-1$
            {RM_SERVER_STATUS_NO_STANDBY, "No Standby"}, //$NON-NLS-1$

            ////////////////////////////////////////////////
            // RMAlert
            ////////////////////////////////////////////////

            {RMAlert_Session_State_Change, "Session state changed"}, //$NON-NLS-1$
            {RMAlert_Config_Change, "Configuration changed"}, //$NON-NLS-1$
            {RMAlert_SuspendingEvent_Change, "Suspending-event occurred"}, //$NON-NLS-1$
            {RMAlert_Communication_Failure, "Communication failed"}, //$NON-NLS-1$
            {RMAlert_MgmtServer_State_Change, "Management server state change"}, //$NON-NLS-1$
            {RMAlert_PPRCPath_State_change, "PPRC path state change"}, //$NON-NLS-1$

    };

    /**
     * Keeps the protected access that ListResourceBundle declares, so, unlike the other message
     * bundles, callers outside this package and its subclasses reach these texts only through the
     * bundle's getString or getObject.
     */
    protected Object[][] getContents() {
        // Returns the array itself; the bundle reads it once, when it builds its key map.
        return messageList;
    } // getContents
}
