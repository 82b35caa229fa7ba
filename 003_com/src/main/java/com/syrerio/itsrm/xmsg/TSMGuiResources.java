/*
 * Supplies the English display text for the TSM server management screens as a Java resource
 * bundle. Public constants hold the lookup keys. The private messageList pairs each key with its
 * text, and getContents hands that array to ListResourceBundle, which turns it into a key-to-text
 * map on first lookup. Most keys are plain string literals, but one run of them is whatever
 * Util.getString returns for a name when the class is initialized, so callers must look up text
 * through the constants rather than by typing the key name.
 */
package com.syrerio.itsrm.xmsg;

import com.syrerio.itsrm.common.Util;

import java.util.ListResourceBundle;

/**
 * Each instance answers getString or getObject for the keys below. When the bundle was obtained
 * through ResourceBundle.getBundle, a key missing here is looked up in the parent bundle chain set
 * up by that loader.
 */
public class TSMGuiResources extends ListResourceBundle
{

    /**
     * Keys from here through TSM_MGMT_EDT_TITLE are compile-time constants whose value is the same
     * text as their name, so their declaration order does not matter and they can be used as
     * switch labels.
     */
    public final static String TSM_ADD_SERVER = "TSM_ADD_SERVER";
    public final static String TSM_MGMT_LABEL = "TSM_MGMT_LABEL";
    public final static String TSM_MGMT_ADD_SERVER_LABEL = "TSM_MGMT_ADD_SERVER_LABEL";
    public final static String TSM_MGMT_ADD_SERVER_DIALOG_TITLE = "TSM_MGMT_ADD_SERVER_DIALOG_TITLE";
    public final static String TSM_MGMT_EDT_TITLE      = "TSM_MGMT_EDT_TITLE";

    /**
     * From here through TSM_SERVER_DISCOVERY, the key is not the literal name but whatever
     * Util.getString returns for it when this class is initialized. These fields are not
     * compile-time constants, so they are only set as the static initializer runs in textual
     * order. messageList reads them and must stay declared after them, or it would store null
     * keys, and ListResourceBundle rejects a null key with a NullPointerException when it loads
     * the contents.
     */
    public final static String TSM_MGMT_PASSWORD_LABEL = Util.getString("TSM_MGMT_PASSWORD_LABEL");
    public final static String TSM_MGMT_PASSWORD_CONFIRM_LABEL = Util.getString("TSM_MGMT_PASSWORD_CONFIRM_LABEL");
    public final static String TSM_MGMT_HOSTNAME_LABEL = Util.getString("TSM_MGMT_HOSTNAME_LABEL");
    public final static String TSM_MGMT_PORT_LABEL = Util.getString("TSM_MGMT_PORT_LABEL");
    public final static String TSM_MGMT_DISPLAY_NAME_LABEL = Util.getString("TSM_MGMT_DISPLAY_NAME_LABEL");
    public final static String TSM_MGMT_DESCRIPTION_LABEL = Util.getString("TSM_MGMT_DESCRIPTION_LABEL");
    public final static String TSM_MGMT_ADMIN_ID_LABEL = Util.getString("TSM_MGMT_ADMIN_ID_LABEL");
    public final static String TSM_MGMT_SOFTWARE_LEVEL_LABEL = Util.getString("TSM_MGMT_SOFTWARE_LEVEL_LABEL");
    public final static String TSM_MGMT_STATUS_LABEL = Util.getString("TSM_MGMT_STATUS_LABEL");
    public final static String TSM_MGMT_STATUS_TIMESTAMP_LABEL = Util.getString("TSM_MGMT_STATUS_TIMESTAMP_LABEL");
    public final static String TSM_MGMT_TESTBEFORE_UPDATE_LABEL = Util.getString("TSM_MGMT_TESTBEFORE_UPDATE_LABEL");
    /**
     * The FAILED text carries {0} and {1} placeholders and the SUCCESS text carries {0}. This
     * bundle returns them unformatted, so the caller must fill them in, for example with
     * java.text.MessageFormat.
     */
    public final static String TSM_SERVER_MGMT_TST_TITLE = Util.getString("TSM_SERVER_MGMT_TST_TITLE");
    public final static String TSM_SERVER_MGMT_TST = Util.getString("TSM_SERVER_MGMT_TST");
    public final static String TSM_SERVER_MGMT_TST_FAILED = Util.getString("TSM_SERVER_MGMT_TST_FAILED");
    public final static String TSM_SERVER_MGMT_TST_SUCCESS = Util.getString("TSM_SERVER_MGMT_TST_SUCCESS");
    /**
     * Connection status texts. TSM_SERVER_STATUS_TIMEOUT belongs to the same set but is declared
     * further down with a literal key, so it does not pass through Util.getString.
     */
    public final static String TSM_SERVER_STATUS_UNKNOWN = Util.getString("TSM_SERVER_STATUS_UNKNOWN");
    public final static String TSM_SERVER_STATUS_SUCCESS = Util.getString("TSM_SERVER_STATUS_SUCCESS");
    public final static String TSM_SERVER_STATUS_REFUSED = Util.getString("TSM_SERVER_STATUS_REFUSED");
    public final static String TSM_SERVER_STATUS_ERROR = Util.getString("TSM_SERVER_STATUS_ERROR");
    public final static String TSM_SERVER_STATUS_UNCONFIGURED = Util.getString("TSM_SERVER_STATUS_UNCONFIGURED");
    public final static String TSM_SERVER_STATUS_LOGIN_FAILED = Util.getString("TSM_SERVER_STATUS_LOGIN_FAILED"); 
    public final static String TSM_SERVER_STATUS_PENDING_DELETION = Util.getString("TSM_SERVER_STATUS_PENDING_DELETION");
    public final static String TSM_SERVER_MGMT_REMOVE = Util.getString("TSM_SERVER_MGMT_REMOVE");
    public final static String TSM_SERVER_MGMT_REMOVE_TIP = Util.getString("TSM_SERVER_MGMT_REMOVE_TIP");

    public final static String TSM_SERVER_MGMT_REM_TITLE = Util.getString("TSM_SERVER_MGMT_REM_TITLE"); 
    /**
     * The question text holds one {0} placeholder, which is returned unformatted like the test
     * messages.
     */
    public final static String TSM_SERVER_MGMT_REM_QUESTION = Util.getString("TSM_SERVER_MGMT_REM_QUESTION"); 

    /**
     * TSM_MGR_IBM_TSM and the two discovery entries are the last keys taken from Util.getString.
     */
    public final static String TSM_MGR_IBM_TSM = Util.getString("TSM_MGR_IBM_TSM");
    public final static String TSM_SERVER_DISCOVERY_SCHEDULE = Util.getString("TSM_SERVER_DISCOVERY_SCHEDULE");
    public final static String TSM_SERVER_DISCOVERY = Util.getString("TSM_SERVER_DISCOVERY");
    /**
     * From here on, every key is again a compile-time literal equal to its field name, with the
     * single exception of TSM_SERVTAB_ADMIN_TOOL.
     */
    public final static String TSM_MGR_TSM_SERVERS = "TSM_MGR_TSM_SERVERS";
    public final static String TSM_MGR_MONITORING = "TSM_MGR_MONITORING";
    public final static String TSM_MGR_GROUPS = "TSM_MGR_GROUPS";
    public final static String TSM_MGR_TSM_SERVER = "TSM_MGR_TSM_SERVER";
    public final static String TSM_MGR_ALERTING = "TSM_MGR_ALERTING";
    public final static String TSM_MGR_TSM_ALERTS = "TSM_MGR_TSM_ALERTS";
    public final static String TSM_MGR_REPORTING = "TSM_MGR_REPORTING";
    public final static String TSM_MGR_ASSET = "TSM_MGR_ASSET";
    public final static String TSM_MGR_BY_TSM_SERVER = "TSM_MGR_BY_TSM_SERVER";
    public final static String TSM_MGR_BY_COMPUTER = "TSM_MGR_BY_COMPUTER";
    public final static String TSM_MGR_CAPACITY = "TSM_MGR_CAPACITY";
    /**
     * TSM_SERVER maps to the same text, TSM Servers, as TSM_MGR_TSM_SERVERS and
     * TSM_SERVLIST_TABLE. Each is a separate key, so changing one entry's text leaves the others
     * unchanged.
     */
    public final static String TSM_SERVER = "TSM_SERVER";
    public final static String TSM_SERVER_MGMT_TST_TIP = "TSM_SERVER_MGMT_TST_TIP";
    public final static String TSM_SERVER_STATUS_TIMEOUT = "TSM_SERVER_STATUS_TIMEOUT";
    public final static String TSM_MGR_BY_TSM_CLIENT = "TSM_MGR_BY_TSM_CLIENT";
    public final static String TSM_MGR_BY_CONTAINER = "TSM_MGR_BY_CONTAINER";
    public final static String TSM_MGR_USAGE = "TSM_MGR_USAGE";
    public final static String TSM_MGR_TAPE_MEDIA = "TSM_MGR_TAPE_MEDIA";
    public final static String TSM_MGR_BY_STATUS = "TSM_MGR_BY_STATUS";
    public final static String TSM_MGR_BY_ACCESS = "TSM_MGR_BY_ACCESS";
    public final static String TSM_MGR_BY_USAGE_TYPE = "TSM_MGR_BY_USAGE_TYPE";
    public final static String TSM_MGR_TAPE_DRIVES = "TSM_MGR_TAPE_DRIVES";
    public final static String TSM_MGR_BY_LIBRARY = "TSM_MGR_BY_LIBRARY";
    public final static String TSM_MGR_BY_DRIVE = "TSM_MGR_BY_DRIVE";
    public final static String TSM_MGR_TSM_CLIENTS = "TSM_MGR_TSM_CLIENTS";
    public final static String TSM_MGR_BY_FILESYSTEM = "TSM_MGR_BY_FILESYSTEM";
    public final static String TSM_MGR_BY_STORAGE_TYPE = "TSM_MGR_BY_STORAGE_TYPE";
    public final static String TSM_MGR_BY_STORAGE_POOL_TYPE = "TSM_MGR_BY_STORAGE_POOL_TYPE";
    public final static String TSM_MGR_BACKUPS = "TSM_MGR_BACKUPS";
    public final static String TSM_MGR_TSM_HSM = "TSM_MGR_TSM_HSM";
    public final static String TSM_MGR_BEST_SUITED_FS = "TSM_MGR_BEST_SUITED_FS";

    // Section: TSM-Server-List

    public final static String TSM_SERVLIST_CLIENT_NODES = "TSM_SERVLIST_CLIENT_NODES";
    /**
     * Keys for the server list page. TSM_SERVLIST_REMOVE is a different key from
     * TSM_SERVER_MGMT_REMOVE even though both read Remove.
     */
    public final static String TSM_SERVLIST_OCCUPANCY = "TSM_SERVLIST_OCCUPANCY";
    public final static String TSM_SERVLIST_STORAGE_POOLS = "TSM_SERVLIST_STORAGE_POOLS";
    public final static String TSM_SERVLIST_DB_RECOVERY_LOG = "TSM_SERVLIST_DB_RECOVERY_LOG";
    public final static String TSM_SERVLIST_REMOVE = "TSM_SERVLIST_REMOVE";

    /**
     * The key keeps the spelling LUNCH while its text is Launch: with a trailing colon, so lookups
     * must use this constant's exact value.
     */
    public final static String TSM_SERVLIST_LUNCH = "TSM_SERVLIST_LUNCH";
    public final static String TSM_SERVLIST_GO = "TSM_SERVLIST_GO";
    public final static String TSM_SERVLIST_TABLE = "TSM_SERVLIST_TABLE";

    /**
     * Keys for the server table columns and the detail panel. The used and unused capacity figures
     * for storage pools, database and recovery log each need their own row in messageList.
     */
    public final static String TSM_SERVTAB_TSM_SERVER = "TSM_SERVTAB_TSM_SERVER";
    public final static String TSM_SERVTAB_LABEL = "TSM_SERVTAB_LABEL";
    public final static String TSM_SERVTAB_VERSION = "TSM_SERVTAB_VERSION";
    public final static String TSM_SERVTAB_STATUS = "TSM_SERVTAB_STATUS";
    public final static String TSM_SERVTAB_HOST_PORT = "TSM_SERVTAB_HOST_PORT";
    public final static String TSM_SERVTAB_PLATFORM = "TSM_SERVTAB_PLATFORM";
    public final static String TSM_SERVTAB_CLIENT_COUNT = "TSM_SERVTAB_CLIENT_COUNT";
    public final static String TSM_SERVTAB_STORAGE_POOLS_USED_CAPACITY = "TSM_SERVTAB_STORAGE_POOLS_USED_CAPACITY";
    public final static String TSM_SERVTAB_STORAGE_POOLS_UNUSED_CAPACITY = "TSM_SERVTAB_STORAGE_POOLS_UNUSED_CAPACITY";
    public final static String TSM_SERVTAB_DATABASE_USED_CAPACITY = "TSM_SERVTAB_DATABASE_USED_CAPACITY";
    public final static String TSM_SERVTAB_DATABASE_UNUSED_CAPACITY = "TSM_SERVTAB_DATABASE_UNUSED_CAPACITY";
    public final static String TSM_SERVTAB_DETAIL_LABEL = "TSM_SERVTAB_DETAIL_LABEL";
    public final static String TSM_SERVTAB_DESCRIPTION = "TSM_SERVTAB_DESCRIPTION";
    public final static String TSM_SERVTAB_TYPE = "TSM_SERVTAB_TYPE";
    public final static String TSM_SERVTAB_LICENSE = "TSM_SERVTAB_LICENSE";
    public final static String TSM_SERVTAB_REG_LICENSE = "TSM_SERVTAB_REG_LICENSE";
    public final static String TSM_SERVTAB_STORAGE_POOL_COUNT = "TSM_SERVTAB_STORAGE_POOL_COUNT";
    public final static String TSM_SERVTAB_LOG_USED_CAPACITY = "TSM_SERVTAB_LOG_USED_CAPACITY";
    public final static String TSM_SERVTAB_LOG_UNUSED_CAPACITY = "TSM_SERVTAB_LOG_UNUSED_CAPACITY";
    public final static String TSM_SERVTAB_USERDEF1 = "TSM_SERVTAB_USERDEF1";
    public final static String TSM_SERVTAB_USERDEF2 = "TSM_SERVTAB_USERDEF2";
    public final static String TSM_SERVTAB_USERDEF3 = "TSM_SERVTAB_USERDEF3";
    /**
     * The key value is TSM_SERVTAB_TOOL, not the field name, so anything that names this key
     * directly must use TSM_SERVTAB_TOOL.
     */
    public final static String TSM_SERVTAB_ADMIN_TOOL = "TSM_SERVTAB_TOOL";
    public final static String TSM_SERVTAB_ADD = "TSM_SERVTAB_ADD";
    public final static String TSM_SERVTAB_DELETE = "TSM_SERVTAB_DELETE";
    public final static String TSM_SERVTAB_CONFIGURED_TOOLS = "TSM_SERVTAB_CONFIGURED_TOOLS";
    public final static String TSM_SERVTAB_DETAIL_SAVE_LABEL = "TSM_SERVTAB_DETAIL_SAVE_LABEL";
    /**
     * Title for the save-changes prompt. Its key keeps the TITEL spelling, which every lookup must
     * match exactly.
     */
    public final static String TSM_SERVTAB_DETAIL_SAVE_TITEL = "TSM_SERVTAB_DETAIL_SAVE_TITEL";

	/**
	 * Key and text pairs, one two-element row per key: ListResourceBundle reads column 0 as the
	 * key and column 1 as the value. If two rows share a key, the later row's text replaces the
	 * earlier one when the lookup map is built, so adding a row whose key already exists silently
	 * changes that key's text. Otherwise, row order has no effect on lookups.
	 */
	static private final Object[][] messageList = 
	{
	        { TSM_ADD_SERVER, "Add Server" },
	        { TSM_MGMT_LABEL, "TSM" },
	        { TSM_MGMT_ADD_SERVER_LABEL, "Add Server" },
	        { TSM_MGMT_ADD_SERVER_DIALOG_TITLE, "Add TSM Server"},
	        { TSM_MGMT_EDT_TITLE, "View and Edit TSM Server"},
	        { TSMGuiResources.TSM_MGMT_PASSWORD_LABEL, "Password"},
	        { TSMGuiResources.TSM_MGMT_PASSWORD_CONFIRM_LABEL, "Password Confirm"},
	        { TSMGuiResources.TSM_MGMT_HOSTNAME_LABEL, "Host Name"},
	        { TSMGuiResources.TSM_MGMT_PORT_LABEL, "Port"},
	        { TSMGuiResources.TSM_MGMT_DISPLAY_NAME_LABEL, "Display Name"},
	        { TSMGuiResources.TSM_MGMT_DESCRIPTION_LABEL, "Description"},
	        { TSMGuiResources.TSM_MGMT_ADMIN_ID_LABEL, "Administrator Name"},
	        { TSMGuiResources.TSM_MGMT_SOFTWARE_LEVEL_LABEL, "Software Level"},
	        { TSMGuiResources.TSM_MGMT_STATUS_LABEL, "Connection Status"},
	        { TSMGuiResources.TSM_MGMT_STATUS_TIMESTAMP_LABEL, "Status Timestamp"},
	        { TSMGuiResources.TSM_MGMT_TESTBEFORE_UPDATE_LABEL, "Test TSM server connectivity before updating"},
	        { TSM_SERVER_MGMT_TST_TITLE, "Test TSM Server Connection"},
            { TSM_SERVER_MGMT_TST_FAILED, "Connection test to TSM Server {0} FAILED due to {1}"},
            { TSM_SERVER_MGMT_TST_SUCCESS, "Connection test to TSM Server {0} PASSED"},
            { TSM_SERVER_MGMT_TST, "Test TSM Server connectivity"},
            { TSM_SERVER_MGMT_TST_TIP, "Test the connectivity of the TSM Server"},
            { TSM_SERVER_STATUS_UNKNOWN, "Unknown"},
            { TSM_SERVER_STATUS_SUCCESS, "Success"},
            { TSM_SERVER_STATUS_REFUSED, "Refused"},
            { TSM_SERVER_STATUS_ERROR, "Error"},
            { TSM_SERVER_STATUS_UNCONFIGURED, "Unconfigured"},
            { TSM_SERVER_STATUS_PENDING_DELETION, "Pending Deletion"},
            { TSM_SERVER_STATUS_LOGIN_FAILED, "Login Failed"},
            { TSM_SERVER_STATUS_TIMEOUT, "Timed Out"},
            { TSM_SERVER_MGMT_REMOVE, "Remove"},
            { TSM_SERVER_MGMT_REMOVE_TIP,  "Remove a TSM Server"},
            { TSM_SERVER_MGMT_REM_TITLE, "Remove TSM Server"},
            { TSM_SERVER_MGMT_REM_QUESTION, "Remove {0}?"},
            { TSM_MGR_IBM_TSM, "IBM Tivoli Storage Manager"},
            { TSM_SERVER_DISCOVERY_SCHEDULE,"TSM Server Discovery Schedule"},
            { TSM_SERVER_DISCOVERY,"TSM Server Discovery"},
            { TSM_MGR_TSM_SERVERS, "TSM Servers"},
            { TSM_SERVER, "TSM Servers"},
            { TSM_MGR_MONITORING, "Monitoring"},
            { TSM_MGR_GROUPS, "Groups"},
            { TSM_MGR_TSM_SERVER, "TSM Server"},
            { TSM_MGR_ALERTING, "Alerting"},
            { TSM_MGR_TSM_ALERTS, "TSM Alerts"},
            { TSM_MGR_REPORTING, "Reporting"},
            { TSM_MGR_ASSET, "Asset"},
            { TSM_MGR_BY_TSM_SERVER, "By TSM Server"},
            { TSM_MGR_BY_COMPUTER, "By Computer"},
            { TSM_MGR_CAPACITY, "Capacity"},
            { TSM_MGR_BY_TSM_CLIENT, "By Client"},
            { TSM_MGR_BY_CONTAINER, "By Container"},
            { TSM_MGR_USAGE, "Usage"},
            { TSM_MGR_TAPE_MEDIA, "Tape Media"},
            { TSM_MGR_BY_STATUS, "By Status"},
            { TSM_MGR_BY_ACCESS, "By Access"},
            { TSM_MGR_BY_USAGE_TYPE, "By Usage Type"},
            { TSM_MGR_TAPE_DRIVES, "Tape Drives"},
            { TSM_MGR_BY_LIBRARY, "By Library"},
            { TSM_MGR_BY_DRIVE, "By Drive"},
            { TSM_MGR_TSM_CLIENTS, "TSM Clients"},
            { TSM_MGR_BY_FILESYSTEM, "By Filesystem"},
            { TSM_MGR_BY_STORAGE_TYPE, "By Storage Type"},
            { TSM_MGR_BY_STORAGE_POOL_TYPE, "By Storage Pool Type"},
            { TSM_MGR_BACKUPS, "Backups"},
            { TSM_MGR_TSM_HSM, "TSM HSM"},
            { TSM_MGR_BEST_SUITED_FS, "Best Suited Filesystems"},
            { TSM_SERVLIST_CLIENT_NODES, "Client Nodes"},
            { TSM_SERVLIST_OCCUPANCY, "Occupancy"},
            { TSM_SERVLIST_STORAGE_POOLS, "Storage Pools"},
            { TSM_SERVLIST_DB_RECOVERY_LOG, "DB/Recovery Log"},
            { TSM_SERVLIST_REMOVE, "Remove" },
            { TSM_SERVLIST_LUNCH, "Launch:"},
            { TSM_SERVLIST_GO, "Go"},
            { TSM_SERVLIST_TABLE, "TSM Servers"},
            { TSM_SERVTAB_TSM_SERVER, "TSM Server"},
            { TSM_SERVTAB_LABEL, "Label"},
            { TSM_SERVTAB_VERSION, "Version"},
            { TSM_SERVTAB_STATUS, "Status"},
            { TSM_SERVTAB_HOST_PORT, "Host:Port"},
            { TSM_SERVTAB_PLATFORM, "Platform"},
            { TSM_SERVTAB_CLIENT_COUNT, "Client Count"},
            { TSM_SERVTAB_STORAGE_POOLS_USED_CAPACITY, "Storage Pools Used Capacity"},
            { TSM_SERVTAB_STORAGE_POOLS_UNUSED_CAPACITY, "Storage Pools Unused Capacity"},
            { TSM_SERVTAB_DATABASE_USED_CAPACITY, "Database Used Capacity"},
            { TSM_SERVTAB_DATABASE_UNUSED_CAPACITY, "Database Unused Capacity"},
            { TSM_SERVTAB_DETAIL_LABEL, "Details"},
            { TSM_SERVTAB_DESCRIPTION, "Description"},
            { TSM_SERVTAB_TYPE, "Type"},
            { TSM_SERVTAB_LICENSE, "License Compliance"},
            { TSM_SERVTAB_REG_LICENSE, "Registered Licenses"},
            { TSM_SERVTAB_STORAGE_POOL_COUNT, "Storage Pool Count"},
            { TSM_SERVTAB_LOG_USED_CAPACITY, "Recovery Log Used Capacity"},
            { TSM_SERVTAB_LOG_UNUSED_CAPACITY, "Recovery Log Unused Capacity"},
            { TSM_SERVTAB_USERDEF1, "User-defined property 1"},
            { TSM_SERVTAB_USERDEF2, "User-defined property 2"},
            { TSM_SERVTAB_USERDEF3, "User-defined property 3"},
            { TSM_SERVTAB_ADMIN_TOOL, "Administrative Tool"},
            { TSM_SERVTAB_ADD, "Add"},
            { TSM_SERVTAB_DELETE, "Delete"},
            { TSM_SERVTAB_CONFIGURED_TOOLS, "Configured Tools"},
            { TSM_SERVTAB_DETAIL_SAVE_LABEL, "Do you want to save the changes in TSM Server Details?"},
            { TSM_SERVTAB_DETAIL_SAVE_TITEL, "Save TSM Server Detail Changes"}
      
	};


	/**
	 * Called by ListResourceBundle the first time a key is looked up or the keys are listed. The
	 * map it builds is cached, so this array is not read again on later lookups.
	 */
	@Override
	protected  Object[][] getContents() {
	  // Returns the single static array shared by every instance rather than a copy, so all
	  // instances load the same pairs.
	  return messageList;
	}


}
