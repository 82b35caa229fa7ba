package com.ibm.tpc.infrastructure.database.migration.constants;

/**
 * <B>This class holds constants that can be used by classes in the gui package.</B>
 */
public interface GuiLabelConstants
{  
  /**
   * Built by concatenating literals, so it is a compile-time constant string that begins and ends
   * with two newlines. No other field depends on it.
   */
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" +
          "(C)Copyright IBM Corporation 2004.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication \n" +
          "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  /**
   * Menu fields follow a hierarchy in their names: menu, then item, then sub-item. For example,
   * the View menu has a Logs entry, and under Logs there is one entry per component.
   */
  public static final String MAIN_WINDOW_NAME = "MAIN_WINDOW_NAME";
  public static final String DATA_MIGRATION_MENU_FILE = "DATA_MIGRATION_MENU_FILE";
  /**
   * Each menu key has a companion whose value is the same token plus _MNEMONIC or _ACCELERATOR.
   * Code that reads one member of a pair must use the matching companion, so a renamed key must be
   * renamed in both places.
   */
  public static final String DATA_MIGRATION_MENU_FILE_MNEMONIC = "DATA_MIGRATION_MENU_FILE_MNEMONIC";
  public static final String DATA_MIGRATION_MENU_VIEW = "DATA_MIGRATION_MENU_VIEW";
  public static final String DATA_MIGRATION_MENU_VIEW_MNEMONIC = "DATA_MIGRATION_MENU_VIEW_MNEMONIC";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS = "DATA_MIGRATION_MENU_VIEW_LOGS";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC = "DATA_MIGRATION_MENU_VIEW_LOGS_MNEMONIC";
  /**
   * The value here is spelled differently from the field name. Anything matching on the string
   * sees the value's spelling, MISCELLANOUS, not the field's. The accelerator on the next line
   * uses a third form with no underscore.
   */
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANEOUS = "DATA_MIGRATION_MENU_VIEW_LOGS_TPC_MISCELLANOUS";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCMISCELLANEOUS_ACCELERATOR";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCFORDATA = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFORDATA";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCFORDATA_ACCELERATOR = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFORDATA_ACCELERATOR";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCDISK_ACCELERATOR";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCEXPERT_ACCELERATOR";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCFABRIC_ACCELERATOR";
  /**
   * As with the miscellaneous entry, the string value and its accelerator use a spelling different
   * from the field name. Keep the value exactly as written wherever the token is matched.
   */
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCPERFORMANCE = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE";
  public static final String DATA_MIGRATION_MENU_VIEW_LOGS_TPCPERFORMANCE_ACCELERATOR = "DATA_MIGRATION_MENU_VIEW_LOGS_TPCPEROFRMANCE_ACCELERATOR";
  public static final String DATA_MIGRATION_MENU_HELP = "DATA_MIGRATION_MENU_HELP";
  public static final String DATA_MIGRATION_MENU_HELP_MNEMONIC = "DATA_MIGRATION_MENU_HELP_MNEMONIC";
  /**
   * The File exit and Help about items are declared after the Help menu key, away from their
   * menus. Only the name prefix ties an item to its menu, not its position here.
   */
  public static final String DATA_MIGRATION_MENU_FILE_EXIT = "DATA_MIGRATION_MENU_FILE_EXIT";
  public static final String DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR = "DATA_MIGRATION_MENU_FILE_EXIT_ACCELERATOR";
  public static final String DATA_MIGRATION_MENU_HELP_ABOUT = "DATA_MIGRATION_MENU_HELP_ABOUT";
  public static final String DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR = "DATA_MIGRATION_MENU_HELP_ABOUT_ACCELERATOR";
  /**
   * Generic button captions, shared by any dialog rather than tied to a single panel.
   */
  public static final String APPLY_LABEL = "APPLY_LABEL";
  public static final String CANCEL_LABEL = "CANCEL_LABEL";

  /**
   * Two panel titles, one for the existing database and one for the TPC database, followed by
   * per-field labels. These are the names the connection panels use for host, port, user, schema,
   * database name and JDBC driver.
   */
  public static final String EXISTING_DATABASE_PANEL_LABEL = "EXISTING_DATABASE_PANEL_LABEL";
  public static final String TPC_DATABASE_PANEL_LABEL = "TPC_DATABASE_PANEL_LABEL";
  public static final String PASSWORD_LABEL = "PASSWORD_LABEL";
  public static final String TPC_COMPONENT_LABEL = "TPC_COMPONENT_LABEL";
  public static final String DATABASE_VENDOR = "DATABASE_VENDOR";
  public static final String SCHEMA_NAME_LABEL = "SCHEMA_NAME_LABEL";
  public static final String DATABASE_USERID_LABEL = "DATABASE_USERID_LABEL";
  public static final String HOST_NAME_LABEL = "HOST_NAME_LABEL";
  public static final String DEFAULT_DB_NAME_LABEL = "DEFAULT_DB_NAME_LABEL";
  public static final String ORACLE_DB_NAME_LABEL = "ORACLE_DB_NAME_LABEL";
  /**
   * Unlike its neighbours, this name has no _LABEL suffix. The token names a default schema value
   * rather than a field caption.
   */
  public static final String DEFAULT_SCHEMA_NAME = "DEFAULT_SCHEMA_NAME";
  public static final String PORT_LABEL = "PORT_LABEL";
  public static final String JDBC_DRIVER_LABEL = "JDBC_DRIVER_LABEL";
  public static final String JDBC_DRIVER_LOAD_LABEL = "JDBC_DRIVER_LOAD_LABEL";

  /**
   * Each _COMBOBOX_ITEMS token names a whole item list, not one item. The vendor list has both a
   * base and an additional variant.
   */
  public static final String TPC_COMPONENT_COMBOBOX_ITEMS = "TPC_COMPONENT_COMBOBOX_ITEMS";
  public static final String DATABASE_VENDOR_COMBOBOX_ITEMS = "DATABASE_VENDOR_COMBOBOX_ITEMS";
  public static final String DATABASE_VENDOR_ADDITIONAL_COMBOBOX_ITEMS = "DATABASE_VENDOR_ADDITIONAL_COMBOBOX_ITEMS";
  /**
   * Token for the vendor combo box's select entry, distinct from the int fields of similar name
   * below.
   */
  public static final String DATABASE_VENDOR_SELECT_ITEM = "DATABASE_VENDOR_SELECT_ITEM";

  public static final String ABOUT_PANEL_FIRST_TEXT = "ABOUT_PANEL_FIRST_TEXT";
  public static final String ABOUT_PANEL_SECOND_TEXT = "ABOUT_PANEL_SECOND_TEXT";
  public static final String ABOUT_PANEL_NAME = "ABOUT_PANEL_NAME";

  public static final String CLOSE_BUTTON_TEXT = "CLOSE_BUTTON_TEXT";
  /**
   * The only two int fields in the interface, 0 and 1. Being ints, they can be compared directly
   * with int values using ==. Keep them distinct, or the two cases they name become
   * indistinguishable.
   */
  public static final int TPC_DATABASE_VENDOR_SELECT_ITEM = 0;
  public static final int TPC_DATABASE_VENDOR_SELECTED_ITEM = 1;


  /**
   * Error message tokens for the database steps: connecting, creating statements, querying,
   * rolling back, checking tables and prerequisites, upgrading the schema, setting autocommit, and
   * file access.
   */
  public static final String GUI_DATA_ERROR_MESSAGE = "GUI_DATA_ERROR_MESSAGE";
  public static final String PROGRESS_BAR_TITLE = "PROGRESS_BAR_TITLE";
  public static final String ERROR_DB_CONNECTION = "ERROR_DB_CONNECTION";
  public static final String ERROR_STATEMENT_CREATION = "ERROR_STATEMENT_CREATION";
  public static final String ERROR_QUERY = "ERROR_QUERY";
  public static final String ERROR_ROLLBACK = "ERROR_ROLLBACK";
  public static final String ERROR_CHECK_TABLE_EXISTENCE_FAILED = "ERROR_CHECK_TABLE_EXISTENCE_FAILED";
  public static final String ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED = "ERROR_CHECK_MIGRATION_PREREQUISITES_FAILED";
  public static final String ERROR_SCHEMA_UPGRADE_FAILED = "ERROR_SCHEMA_UPGRADE_FAILED";
  public static final String ERROR_SET_AUTOCOMMIT_FAILED = "ERROR_SET_AUTOCOMMIT_FAILED";
  public static final String ERROR_FILE_NOT_FOUND = "ERROR_FILE_NOT_FOUND";
  public static final String ERROR_I_O_EXCEPTION = "ERROR_I_O_EXCEPTION";
  /**
   * ERROR and WARNING are bare severity tokens, separate from the specific error messages around
   * them.
   */
  public static final String ERROR = "ERROR";
  public static final String WARNING = "WARNING";
  public static final String ERROR_ADD_BATCH_EXCEPTION = "ERROR_ADD_BATCH_EXCEPTION";
  public static final String ERROR_COMMIT = "ERROR_COMMIT";
  public static final String ERROR_NO_DATA_TO_MIGRATE = "ERROR_NO_DATA_TO_MIGRATE";
  public static final String MIGRATION_COMPLETE_TITLE = "MIGRATION_COMPLETE_TITLE";
  public static final String MIGRATION_COMPLETE = "MIGRATION_COMPLETE";
  /**
   * One progress bar status token per component or upgrade path. A new path needs its own token
   * here.
   */
  public static final String PROGRESS_BAR_DISK_STATUS = "PROGRESS_BAR_DISK_STATUS";
  public static final String PROGRESS_BAR_PERFORMANCE_STATUS = "PROGRESS_BAR_PERFORMANCE_STATUS";
  public static final String PROGRESS_BAR_EXPERT_STATUS = "PROGRESS_BAR_EXPERT_STATUS";
  public static final String PROGRESS_BAR_FABRIC_STATUS = "PROGRESS_BAR_FABRIC_STATUS";
  public static final String PROGRESS_BAR_TPC313_STATUS = "PROGRESS_BAR_TPC313_STATUS";
  public static final String PROGRESS_BAR_TPC23TO33_STATUS = "PROGRESS_BAR_TPC23TO33_STATUS";
  public static final String PROGRESS_BAR_TPC31TO33_STATUS = "PROGRESS_BAR_TPC31TO33_STATUS";
  public static final String PROGRESS_BAR_DATA_STATUS = "PROGRESS_BAR_DATA_STATUS";

  /**
   * A second group of error tokens that overlaps the first in meaning. For example, FILE_NOT_FOUND
   * sits beside ERROR_FILE_NOT_FOUND, and the two values differ. Code must use whichever token its
   * messages are keyed under.
   */
  public static final String FILE_NOT_FOUND = "FILE_NOT_FOUND";
  public static final String UPDATE_ERROR= "UPDATE_ERROR";
  public static final String CLOSE_DB_ERROR= "CLOSE_DB_ERROR";
  public static final String SCHEMA_ERROR = "SCHEMA_ERROR";
  public static final String TABLE_TRANSFER_ERROR = "TABLE_TRANSFER_ERROR";
  public static final String RESULT_ITERATION_ERROR = "RESULT_ITERATION_ERROR";
  public static final String RESULT_SETS_CLOSE_ERROR = "RESULT_SETS_CLOSE_ERROR";
  public static final String ERROR_COMPONENT_ALREADY_RUN = "ERROR_COMPONENT_ALREADY_RUN";
  public static final String ERROR_ID_GENERATION = "ERROR_ID_GENERATION";

  /**
	 * constants for DB2 GUI
	 */
  public static final String DB2V7_2_INFO = "DB2V7_2_INFO";
  /**
   * Default value tokens for the DB2 fields, plus a BLANK_LINE token and the title and label
   * tokens for JDBC driver selection.
   */
  public static final String DEFAULT_HOST_NAME = "DEFAULT_HOST_NAME";
  public static final String DEFAULT_DB_NAME = "DEFAULT_DB_NAME";
  public static final String BLANK_LINE = "BLANK_LINE";
  public static final String JDBC_DRIVER_SELECTION_TITLE = "JDBC_DRIVER_SELECTION_TITLE";
  public static final String JDBC_SELECT_LABEL = "JDBC_SELECT_LABEL";
  /**
   * Per-vendor driver list tokens: one for MSSQL and one for Oracle. DB2 has its own driver token
   * further down.
   */
  public static final String MSSQL_JDBC_DRIVERS = "MSSQL_JDBC_DRIVERS";
  public static final String ORACLE_JDBC_DRIVERS = "ORACLE_JDBC_DRIVERS";

  /**
   * Tokens for the setup checks. These cover schema access, schema level and schema creation, the
   * prerequisite check, source and target being the same database, and the absence of the setup
   * executable, SQL folder, jar, Java executable or install CD.
   */
  public static final String INVALID_JDBC_DRIVER = "INVALID_JDBC_DRIVER";
	public static final String SCHEMA_ACCESS_ERROR = "SCHEMA_ACCESS_ERROR";
	public static final String SCHEMA_LEVEL_ERROR = "SCHEMA_LEVEL_ERROR";
	public static final String SCHEMA_CREATE_ERROR = "SCHEMA_CREATE_ERROR";
	public static final String CHECK_PREREQ = "CHECK_PREREQ";
	public static final String SOURCE_TARGET_DB_SAME = "SOURCE_TARGET_DB_SAME";
	public static final String LAUNCH_SETUP = "LAUNCH_SETUP";
	public static final String NO_SETUP_EXE = "NO_SETUP_EXE";
	public static final String NO_SQL_FOLDER = "NO_SQL_FOLDER";
	public static final String NO_JAR_FILE = "NO_JAR_FILE";
	public static final String NO_JAVA_EXE = "NO_JAVA_EXE";
	public static final String NEED_INSTALL_CD = "NEED_INSTALL_CD";
	public static final String NO_CD_ERROR = "NO_CD_ERROR";

	/**
	 * Separate header tokens for the error stream and the output stream of an external process.
	 * They let the two streams be labelled apart.
	 */
	public static final String RUNTIME_EXEC_ERR_HEADER = "RUNTIME_EXEC_ERR_HEADER";
	public static final String RUNTIME_EXEC_OUT_HEADER = "RUNTIME_EXEC_OUT_HEADER";

	/**
	 * DB2 schema creation dialog tokens: title, install directory, driver, and tablespace and
	 * container fields. The _UNKNOWN tokens stand for a value that could not be determined, as
	 * opposed to the plain label.
	 */
	public static final String SCHEMA_CREATION_TITLE = "SCHEMA_CREATION_TITLE";
	public static final String DB2_INFO_TITLE = "DB2_INFO_TITLE";
	public static final String DB2_INSTALL_DIR = "DB2_INSTALL_DIR";
	public static final String DB2_INSTALL_DIR_UNKNOWN = "DB2_INSTALL_DIR_UNKNOWN";;
	public static final String DB2_JDBC_DRIVER = "DB2_JDBC_DRIVER";;
	public static final String TABLESPACE_LABEL = "TABLESPACE_LABEL";
	public static final String CONTAINER_DIR_LABEL = "CONTAINER_DIR_LABEL";;
	public static final String CONTAINER_DIR_UNKNOWN = "CONTAINER_DIR_UNKNOWN";;
	/**
	 * Container size has a default token, a label and an item list token for its combo box.
	 */
	public static final String DEFAULT_CONTAINER_SIZE = "DEFAULT_CONTAINER_SIZE";;
	public static final String SIZE_LABEL = "SIZE_LABEL";;
	public static final String SIZE_COMBOBOX_ITEMS = "SIZE_COMBOBOX_ITEMS";
	/**
	 * One label per tablespace kind (normal, key, big, temp), followed by the SMS and DMS labels.
	 */
	public static final String NORMAL_TBLSPC_LABEL = "NORMAL_TBLSPC_LABEL";;
	public static final String KEY_TBLSPC_LABEL = "KEY_TBLSPC_LABEL";
	public static final String BIG_TBLSPC_LABEL = "BIG_TBLSPC_LABEL";;
	public static final String TEMP_TBLSPC_LABEL = "TEMP_TBLSPC_LABEL";;
	public static final String SMS_LABEL = "SMS_LABEL";;
	public static final String DMS_LABEL = "DMS_LABEL";;
	/**
	 * The log location has separate unknown and missing tokens, so the two cases can carry
	 * different messages. Size defaults follow.
	 */
	public static final String LOG_LOCATION_LABEL = "LOG_LOCATION_LABEL";;
	public static final String LOG_LOCATION_UNKNOWN = "LOG_LOCATION_UNKNOWN";;
	public static final String LOG_LOCATION_MISSING = "LOG_LOCATION_MISSING";;
	public static final String LOG_DIRECTORY_SIZE = "LOG_DIRECTORY_SIZE";;
	public static final String DEFAULT_LOG_FILE_SIZE = "DEFAULT_LOG_FILE_SIZE";;
	public static final String DIRECTORY_SELECTION = "DIRECTORY_SELECTION";;
	/**
	 * These values are tokens, not the environment variable names themselves. The Windows and Unix
	 * sets are kept apart by prefix.
	 */
	public static final String WIN_ENV_VAR_DB2PATH = "WIN_ENV_VAR_DB2PATH";;
	public static final String WIN_ENV_VAR_DB2TEMPDIR = "WIN_ENV_VAR_DB2TEMPDIR";;
	public static final String WIN_ENV_VAR_SYSDRIVE = "WIN_ENV_VAR_SYSDRIVE";;
	/**
	 * The Unix counterparts: the DB2 directory and the library path token.
	 */
	public static final String UNIX_ENV_VAR_DB2DIR = "UNIX_ENV_VAR_DB2DIR";
	public static final String UNIX_ENV_VAR_LIBPATH = "UNIX_ENV_VAR_LIBPATH";

}
