/*
 * Supplies the zh_TW locale's table of migration log and status messages to Java's resource-bundle
 * lookup. ResourceBundle.getBundle finds this class by its base name plus the zh_TW suffix. The
 * inherited ListResourceBundle code then calls getContents to build its key-to-value map. Every
 * key here is a constant inherited from MessageKeys, and callers fetch a message's text by that
 * key. Keys not listed here are sought in the parent bundle when one is set.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/**
 * Implementing MessageKeys lets the table name each key constant without qualifying it; the class
 * keeps no state beyond the static table.
 */
public class MigrationResources_zh_TW extends ListResourceBundle implements MessageKeys {

   /**
    * ResourceBundle.getBundle creates the bundle reflectively, so this public no-argument
    * constructor has to remain.
    */
   public MigrationResources_zh_TW() {
   }

   /**
    * ListResourceBundle calls this when it first needs a message and builds its lookup map from
    * the returned pairs, so edits to the table take effect only through this method.
    */
   @Override
protected Object[][] getContents() {
      return contents;
   }

   /**
    * Each row is a {key, value} pair: the key is a MessageKeys constant and the value is the text
    * returned for it, as in COMPONENT_NAME_DISK giving Disk. A new message needs one row here
    * keyed by its constant.
    */
   private static final Object[][] contents = {

      {FABRIC_PASSONE, ""},
      {FABRIC_PASSTWO, ""},

      {FABRIC_PASSONE_COMPLETE, ""},

      {FABRIC_PASSTWO_RUNTPC, ""},
      {FABRIC_PASSTWO_STOPTPC, ""},
      {FABRIC_PASSTWO_RESTART, ""},

      {FABRIC_MISMATCH, ""},

      {TABLE_RECORDS_ADDED, ""},
      {TABLE_RECORDS_UPDATED, ""},

      {TUPLE_DEBUG, ""},

      {MIGRATE_TABLES, ""},

      {COMPONENT_NAME_DATA, ""},
      {COMPONENT_NAME_DISK, "Disk"},
      {COMPONENT_NAME_EXPERT, "Expert"},
      {COMPONENT_NAME_PERF, "Performance"},
      {COMPONENT_NAME_FABRIC, "Fabric"},

      {COMPONENT_NAME_TPC31TO33, ""},
      {COMPONENT_NAME_TPC23TO33, ""},
      {COMPONENT_NAME_TPC23TO313, ""},
      {UNKNOWN_COMPONENT, ""},
      {COMPONENT_LAUNCH, ""},

      {DB_CONNECT_FAILURE, ""},
      {DB_DRIVER_ACCESS_FAIL, ""},
      {DB_DRIVER_FAIL_TO_FIND, ""},
      {DB_DRIVER_INSTANCE_FAIL, ""},
      {DB_UNKNOWN_VENDOR, ""},
      {DB_CONNECT_FAILURE_PORT, ""},
      {"", ""},
      {DB_READ_VERSION_ERR, ""},
      {"", ""},

      {EXPERT_TABLE_INIT_FAILURE, ""},
      {EXPERT_TABLE_UPDATE_TUPLE_FAILURE, ""},
      {EXPERT_TABLE_CREATE_TUPLE_FAILURE, ""},
      {EXPERT_TABLE_DELETE_TUPLE_FAILURE, ""},
      {EXPERT_TABLE_MIGRATE_FAILURE, ""},
      {EXPERT_TABLE_UNIQUE_TUPLE_FAILURE, ""},

      {TABLE_SUCCEEDED, ""},
      {TABLE_FAILED, ""},
      {NUM_TUPLES_MIGRATED, ""},
      {NUM_TUPLES_UPDATED, ""},
      {ROLLING_BACK, ""},
      {TABLE_ATTEMPT, ""},
      {COMMIT_SUCCESS, ""},
      {CONNECTION_NULL, ""},
      {MIGRATION_STARTED, ""},
      {DB_CONNECTIONS_ESTABLISHED, ""},
      {SCHEMA_UPGRADED, ""},
      {MIGRATION_SETUP_SUCCESS_START_PROCESS, ""},
      {RETRIEVE_DATA_SUCCESS, ""},
      {MIGRATION_COMPLETE, ""},
      {CLOSING_CONNECTIONS, ""},
      {SCHEMA_UPGRADE_FAILED, ""},
      {TABLE_MISSING, ""},
      {TUPLE_DISCARDED, ""},
      {DUPLICATE_TUPLE_DISCARDED, ""},
      {NUMBER_TUPLES_MIGRATED, ""},
      {NO_DATA_TO_MIGRATE, ""},
      {MIGRATION_COMPLETED, ""},
      {UNEXPECTED_DATA_FORMAT, ""},

      {PROPERTY_FILE_OPENNED, ""},
      {PROPERTY_FILE_ERROR, ""},
      {PROPERTY_FILE_WRITE, ""},
      {PROPERTY_FILE_CLOSED, ""},

      {COMPONENT_ALREADY_RUN, ""},

      {GENERAL_ERROR, ""},
      {GENERAL_SUCCEEDED, ""},
      {GENERAL_FAILED, ""},
      {CHECK_LOG, ""},
      {MIGRATION_CANCEL, ""},
      {MIGRATION_CURRENT_TBL_COMMIT, ""},
      {MIGRATION_CURRENT_TBL_ROLLBACK, ""},
      {MIGRATION_REMAIN_TBL_CANCEL, ""},
      {ERROR_STARTING_313HANDLER, ""},
      {ERROR_STARTING_23HANDLER, ""},
      {ERROR_NOT_DEFINED_IN_PROPERTY_FILE, ""},
      {DB_CONNECT_INIT, ""},
      {NO_JDBC_DRIVERS, ""},
      {SELECT_JDBC_DRIVERS, ""},
      {MISSING_JDBC_DRIVERS, ""},
      {SOURCE_SCHEMA_LEVEL_ERR, ""},
      {MIGRATE_DATA_TARGET_MSG, ""},

      {DB_CREATE_SCHEMA, ""},
      {DB_CREATE_SCHEMA_FAIL, ""},
      {MIGRATION_CANCELLED, ""},
      {RUNTIME_EXEC_START, ""},
      {RUNTIME_EXEC_STOP, ""},


      {RUNTIME_EXEC_OUTPUT, ""},
   	  {LAUNCH_INSTALLER,""},
   	  {CONTAINER_DIR_MISSING, ""},
   	  {DIRECTORY_SIZE_MISSING, ""},
   	  {SUBSYSTEM_NAME_NOTFOUND, ""}
   };

}
