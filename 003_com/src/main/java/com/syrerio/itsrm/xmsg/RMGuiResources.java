package com.syrerio.itsrm.xmsg;

import java.util.ListResourceBundle;

/**
 * Resource bundle with the replication manager GUI texts.
 */
public class RMGuiResources extends ListResourceBundle {

    /**
     * Alert names and descriptions are paired: each SQL_NAME_ key has a SQL_DESC_ key, and the
     * table keeps that order.
     */
    public static final String SQL_NAME_RM_SESSION_CHANGE = "SQL_NAME_RM_SESSION_CHANGE"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_SESSION_CHANGE = "SQL_DESC_RM_SESSION_CHANGE"; //$NON-NLS-1$
    public static final String SQL_NAME_RM_CONFIG_CHANGE = "SQL_NAME_RM_CONFIG_CHANGE"; //$NON-NLS-1$
    public static final String SQL_DESC_RM_CONFIG_CHANGE = "SQL_DESC_RM_CONFIG_CHANGE"; //$NON-NLS-1$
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
     * The value differs from the name ("COMMMON", three M's); the table uses the constant, so
     * lookups work, but any code or property file using the literal key must spell it the same
     * way.
     */
    public static final String RM_COMMON_TITLE_TCU = "RM_COMMMON_TITLE_TCU"; //$NON-NLS-1$
    public static final String RM_SERVER = "RM_SERVER"; //$NON-NLS-1$
    public static final String RM_PORT = "RM_PORT"; //$NON-NLS-1$
    public static final String RM_CONNECTION_STATUS = "RM_CONNECTION_STATUS"; //$NON-NLS-1$
    public static final String RM_LAST_CONNECTION_TIME = "RM_LAST_CONNECTION_TIME"; //$NON-NLS-1$
    /**
     * The value uses "TM" rather than "RM"; as above, lookups go through the constant.
     */
    public static final String RM_TEST_RM_CONNECTION = "RM_TEST_TM_CONNECTION"; //$NON-NLS-1$
    public static final String RM_SAVE_PORT = "RM_SAVE_PORT"; //$NON-NLS-1$
    public static final String RM_STATUS_ACTIVE = "RM_STATUS_ACTIVE"; //$NON-NLS-1$
    public static final String RM_STATUS_FAILED = "RM_STATUS_FAILED"; //$NON-NLS-1$
    public static final String RM_STATUS_UNKNOWN = "RM_STATUS_UNKNOWN"; //$NON-NLS-1$
    public static final String RM_STATUS_INVALID = "RM_STATUS_INVALID"; //$NON-NLS-1$
    public static final String RM_CONNECTION_ERROR = "RM_CONNECTION_ERROR"; //$NON-NLS-1$


    ////////////////////////////////////////////////
    //    RMNavigator
    ////////////////////////////////////////////////

    public static final String RM_REPLICATION_MANAGEMENT = "RM_REPLICATION_MANAGEMENT"; //$NON-NLS-1$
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
    public static final String RM_SERVER_SERVICE = "RM_SERVER_SERVICE"; //$NON-NLS-1$

    ////////////////////////////////////////////////
    //    RMAlert
    ////////////////////////////////////////////////

    public static final String RMAlert_Session_State_Change = "RMAlert_Session_State_Change"; //$NON-NLS-1$
    public static final String RMAlert_Config_Change = "RMAlert_Config_Change"; //$NON-NLS-1$
    public static final String RMAlert_SuspendingEvent_Change = "RMAlert_SuspendingEvent_Change"; //$NON-NLS-1$
    public static final String RMAlert_Communication_Failure = "RMAlert_Communication_Failure"; //$NON-NLS-1$
    public static final String RMAlert_MgmtServer_State_Change = "RMAlert_MgmtServer_State_Change"; //$NON-NLS-1$
    public static final String RMAlert_PPRCPath_State_change = "RMAlert_PPRCPath_State_change"; //$NON-NLS-1$


    /**
     * Keys must be unique across all sections; a repeated key makes ListResourceBundle fail when
     * the bundle loads. Several keys share the text "Replication Server", which is allowed because
     * only keys must be unique. The comment lines between sections are ignored and only group the
     * rows to match the constant sections above.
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
     * Protected as in ListResourceBundle, unlike the public overrides in the sibling bundles;
     * ResourceBundle still reaches it through its own lookup.
     */
    protected Object[][] getContents() {
        return messageList;
    } // getContents
}
