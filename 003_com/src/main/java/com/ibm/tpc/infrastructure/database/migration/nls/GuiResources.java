/*
 * Supplies the default text, menu letters, combo-box item lists and window pixel sizes for the
 * migration utility's screens as a Java ListResourceBundle. All of it lives in one static
 * two-column array whose rows each pair a String key with a value. ResourceBundle calls
 * getContents and indexes the rows by key the first time anything is looked up. Locale subclasses
 * in the same package, such as the Czech one, are resolved as children of this bundle, so any key
 * they leave out is answered from this table.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;

import java.util.ListResourceBundle;

/**
 * Because the class name has no locale suffix, ResourceBundle.getBundle treats it as the root of
 * the family and the last bundle searched for a key. It holds no state apart from the static
 * table.
 */
public class GuiResources extends ListResourceBundle implements GuiLabelConstants, GuiSizeConstants {

    /**
     * A compile-time String constant kept outside the contents table, so no getString or getObject
     * call on this bundle ever returns it.
     */
    static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
                                    "(C)Copyright IBM Corporation 2004.\n" +
                                    "All Rights Reserved.\n" +
                                    "US Government Users Restricted Rights - Use, duplication \n" +
                                    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

 	/**
 	 * Every row must have exactly two elements with a String key, or building the lookup fails.
 	 * Values come in three kinds: String for labels, String[] for combo-box lists and Integer for
 	 * pixel sizes. Read each kind with getString, getStringArray or getObject; the wrong getter
 	 * throws ClassCastException. Keys should be unique, because the rows go into one map in order
 	 * and a repeated key keeps the later value. A trailing comma in a nested initializer adds no
 	 * element: TPC_COMPONENT_COMBOBOX_ITEMS has five items, with "Select one..." at index 0. The
 	 * vendor prompt has its own key instead.
 	 */
 	static private final Object[][] contents =
    {
		// contents table
    	{"DATA_MIGRATION_MENU_FILE", "File"},
    	{"DATA_MIGRATION_MENU_HELP", "Help"},
    	{"DATA_MIGRATION_MENU_FILE_EXIT", "Exit"},
    	{"DATA_MIGRATION_MENU_HELP_ABOUT", "About"},
    	{"DATA_MIGRATION_MENU_VIEW", "View"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS", "Logs"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS", "Miscellaneous"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFORDATA", "Data"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK", "Disk"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT", "Expert"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC", "Fabric"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE", "Performance"},
    	{"DATA_MIGRATION_MENU_FILE_MNEMONIC", "f"},
    	{"DATA_MIGRATION_MENU_VIEW_MNEMONIC", "v"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC", "l"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR", "m"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFORDATA_ACCELERATOR", "t"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR", "d"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR", "e"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR", "f"},
    	{"DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR", "p"},
    	{"DATA_MIGRATION_MENU_HELP_MNEMONIC", "h"},
    	{"DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR", "x"},
    	{"DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR", "a"},
    	{"APPLY_LABEL", "Apply"},
        {"CANCEL_LABEL", "Cancel"},
    	{"MAIN_WINDOW_NAME", " IBM/Tivoli Total Productivity Center 3.3 Migration Utility"},
    	{"EXISTING_DATABASE_PANEL_LABEL", "Source Database Information"},
    	{"TPC_DATABASE_PANEL_LABEL", "Target Database Information"},
		{"PASSWORD_LABEL", "Password"},
		{"SCHEMA_NAME_LABEL", "Schema Name"},
		{"TPC_COMPONENT_LABEL", "Component"},
		{"DATABASE_VENDOR", "Database Vendor"},
		{"DATABASE_USERID_LABEL", "DB Admin ID"},
		{"HOST_NAME_LABEL", "Hostname"},
		{"DEFAULT_DB_NAME_LABEL", "Database Name"},
		{"ORACLE_DB_NAME_LABEL", "Oracle SID"},
		{"PORT_LABEL", "Port"},
		{"JDBC_DRIVER_LABEL", "JDBC Driver"},
		{"JDBC_DRIVER_LOAD_LABEL", "..."},
    	{"ABOUT_PANEL_FIRST_TEXT", "IBM/Tivoli Total Productivity Center 3.3 Migration Utility"},
    	{"ABOUT_PANEL_SECOND_TEXT", "IBM Confidential, 2006"},
    	{"ABOUT_PANEL_NAME", "About"},
    	{"CLOSE_BUTTON_TEXT", "Close"},
		{
			"TPC_COMPONENT_COMBOBOX_ITEMS", new String[]
			{
				"Select one...",
		        "Disk 2.x",
				"Disk-Performance 2.x",
				"ESS Expert 2.1",
				"Fabric 2.x",
			},
		},
			
		{"DATABASE_VENDOR_SELECT_ITEM", "Select one..."},
		{
			"DATABASE_VENDOR_COMBOBOX_ITEMS", new String[]
			{
				"IBM DB2 v.8.2",
				"IBM DB2 v.7.2"
			},
		},
        {
            "DATABASE_VENDOR_ADDITIONAL_COMBOBOX_ITEMS", new String[]
            {
                "MS-SQL",
                "Oracle",
            },
        },
        {"DB2V7_2_INFO", "Selection of DB2 7.x requires the Migration Utility be executed on the system running the DB2 v7.x server."},
    	{"GUI_DATA_ERROR_MESSAGE", "Incorrect data in the following fields"},
    	{"WINDOW_WIDTH", new Integer(730)},
    	{"WINDOW_HEIGHT", new Integer(475)},
    	{"ABOUT_WINDOW_WIDTH", new Integer(350)},
    	{"ABOUT_WINDOW_HEIGHT", new Integer(150)},
    	{"PROGRESS_BAR_DISK_STATUS", "Disk Migration Status"},
    	{"PROGRESS_BAR_PERFORMANCE_STATUS", "Disk-Performance Migration Status"},
    	{"PROGRESS_BAR_EXPERT_STATUS", "EXPERT Migration Status"},
		{"PROGRESS_BAR_FABRIC_STATUS", "Fabric Migration Status"},
		{"PROGRESS_BAR_TPC313_STATUS", "TPC 3.1.3 Migration Status"},
		{"PROGRESS_BAR_TPC23TO33_STATUS", "TPC 3.3 Migration Status"},
		{"PROGRESS_BAR_TPC31TO33_STATUS", "TPC 3.1 to TPC 3.3 Migration Status"},
		{"PROGRESS_BAR_DATA_STATUS", "Data Migration Status"},
    	{"ERROR_DB_CONNECTION", "Database Connection Error"},
    	{"ERROR_STATEMENT_CREATION", "Statement creation error"},
    	{"ERROR_QUERY", "Database querry generated a SQLException"},
    	{"ERROR_ROLLBACK", "Rollback of the database failed"},
    	{"ERROR_CHECK_TABLE_EXISTENCE_FAILED", "Checking the required tables existence failed"},
    	{"ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED", "Checking Migration Prerequisites (database connections, required tables) failed"},
    	{"ERROR_SCHEMA_UPGRADE_FAILED", "Schema upgrade from version 2.x to version 2.3, failed"},
    	{"ERROR_SET_AUTOCOMMIT_FAILED", "Setup of database connection failed"},
    	{"ERROR_FILE_NOT_FOUND", "A required file was not found"},
    	{"ERROR_I_O_EXCEPTION", "An I/O Error occurred"},
    	{"ERROR_ADD_BATCH_EXCEPTION", "Error while making the data transfer"},
    	{"ERROR_COMMIT", "An error occurred while trying to commit data"},
        {"ERROR_NO_DATA_TO_MIGRATE", "There was no data to migrate"},
    	{"MIGRATION_COMPLETE", "The migration is complete."},
    	{"MIGRATION_COMPLETE_TITLE", "Migration Complete"},
    	{"FILE_NOT_FOUND", "The required file was not found"},
    	{"ERROR", "Error "},
    	{"WARNING", "Warning "},
    	{"UPDATE_ERROR", "Error updating tuple"},
    	{"CLOSE_DB_ERROR", "Error closing database connection"},
    	{"SCHEMA_ERROR", "Error setting schema."},
    	{"TABLE_TRANSFER_ERROR", "Error transfering table"},
    	{"RESULT_ITERATION_ERROR", "Error retrieving data from database."},
    	{"RESULT_SETS_CLOSE_ERROR", "Connection cleanup error"},
    	{"ERROR_ID_GENERATION", "Error generating unique ID for the current table"},
    	{"ERROR_COMPONENT_ALREADY_RUN", "This component was already processed. It cannot be run again with the same source and/or target URLs"},
    	{"DEFAULT_HOST_NAME", "<system name>"},
    	{"DEFAULT_DB_NAME", "<database name>"},
    	{"DEFAULT_SCHEMA_NAME", "<schema name>"},
    	{"BLANK_LINE", ""},
    	{"JDBC_DRIVER_SELECTION_TITLE", "JDBC Driver Selection"},
    	{"JDBC_SELECT_LABEL", "Select"},
    	{"MSSQL_JDBC_DRIVERS", "MS SQL Jdbc Drivers"},
    	{"ORACLE_JDBC_DRIVERS", "Oracle Jdbc Drivers"},
    	{"INVALID_JDBC_DRIVER", "Invalid JDBC driver specified."},
	    {"SCHEMA_ACCESS_ERROR", "Invalid schema."},
	    {"SCHEMA_LEVEL_ERROR", "Unsupported schema level."},
	    {"SCHEMA_CREATE_ERROR", "Error creating schema."},
	    {"CHECK_PREREQ", "Checking prerequisites..."},
	    {"SOURCE_TARGET_DB_SAME", "Source and target database information is identical."},
	    {"LAUNCH_SETUP", "Start the installation process?"},
	    {"NO_SETUP_EXE", "Unable to determine location of setup.exe.  Migration will\n" +
	    			   "continue but the installer will not launch upon completion."},
	    {"NO_SQL_FOLDER", "Unable to locate SQL files."},
	    {"NO_JAR_FILE", "Unable to locate required .jar or .zip file."},
	    {"NO_JAVA_EXE", "Unable to locate java executable."},
	    {"NEED_INSTALL_CD", "The migration utility needs to be launched from the TPC installation medium."},
	    {"NO_CD_ERROR", "Installation disc required."},
	    {"RUNTIME_EXEC_ERR_HEADER", "ERROR"},
	    {"RUNTIME_EXEC_OUT_HEADER", "OUTPUT"},
	    {"SCHEMA_CREATION_WIDTH", new Integer(530)},
	    {"SCHEMA_CREATION_HEIGHT", new Integer(430)},
		{"SCHEMA_CREATION_TITLE", "Database schema creation information"},
		{"DB2_INFO_TITLE", "DB2 information"},
		{"DB2_INSTALL_DIR", "DB2 installation directory"},
		{"DB2_INSTALL_DIR_UNKNOWN", "<DB2 installation directory>"},
		{"DB2_JDBC_DRIVER", "DB2 JDBC driver location"},
		{"TABLESPACE_LABEL", "Tablespace"},
		{"CONTAINER_DIR_LABEL", "Container directory"},
		{"CONTAINER_DIR_UNKNOWN", "<Container directory>"},
		{"DEFAULT_CONTAINER_SIZE", "200"},
		{"SIZE_LABEL", "Size"},
		{"SIZE_COMBOBOX_ITEMS", new String[] { "MB", "GB" }},
		{"NORMAL_TBLSPC_LABEL", "Normal"},
		{"KEY_TBLSPC_LABEL", "Key"},
		{"BIG_TBLSPC_LABEL", "Big"},
		{"TEMP_TBLSPC_LABEL", "Temp"},
		{"SMS_LABEL", "System managed (SMS)"},
		{"DMS_LABEL", "Database managed (DMS)"},
		{"LOG_LOCATION_LABEL", "Log location..."},
		{"LOG_LOCATION_UNKNOWN", "<Log directory>"},
		{"LOG_LOCATION_MISSING", "Log directory"},
		{"LOG_DIRECTORY_SIZE", "Log directory size"},
		{"DEFAULT_LOG_FILE_SIZE", "20"},
		{"DIRECTORY_SELECTION", "Select directory"},
	    {"WIN_ENV_VAR_DB2PATH", "DB2PATH"},
	    {"WIN_ENV_VAR_DB2TEMPDIR", "DB2TEMPDIR"},
	    {"WIN_ENV_VAR_SYSDRIVE", "SYSTEMDRIVE"},
	    {"UNIX_ENV_VAR_DB2DIR", "DB2DIR"},
	    {"UNIX_ENV_VAR_LIBPATH", "LIBPATH"},
	};

    /**
     * ListResourceBundle calls this, not application code. It returns the shared static array
     * itself, so the table is built once when the class loads. The framework then reads it once,
     * lazily, to fill its key map.
     */
    protected Object[][] getContents() {
    	// Replacing a row of this array after the first lookup does not change what the bundle
    	// returns. ListResourceBundle has already copied the pairs into its own map, so edits
    	// belong in the initializer above.
    	return contents;
    }
}
