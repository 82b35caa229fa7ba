/*
 * Supplies the default English text for the migration utility's progress, status and error
 * messages through the standard ResourceBundle mechanism. Each message is keyed by a constant from
 * MessageKeys, and the class's only behavior is to hand its static key-to-text table to
 * ListResourceBundle, which builds its lookup map from it. Callers load the bundle by its class
 * name with ResourceBundle.getBundle and fetch a text by key. Texts that contain numbered markers
 * such as {0} are patterns the caller fills with arguments, while the rest are used as they stand.
 * Embedded \n sequences become real line breaks in the printed message.
 */
package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

/**
 * Implementing MessageKeys lets the table below name its key constants unqualified. Because its
 * name has no locale suffix, this is the base bundle: ResourceBundle.getBundle falls back to it
 * when no MigrationResources_<locale> class exists or when such a class lacks a key. A key missing
 * here as well makes getString throw MissingResourceException.
 */
public class MigrationResources extends ListResourceBundle implements MessageKeys {

    /**
     * ListResourceBundle calls this the first time a lookup needs the data and copies the pairs
     * into its own map, so each bundle instance reads the table once. The field is static and is
     * set during class initialization, which finishes before any instance exists, so this method
     * cannot see it unset even though it is declared further down. The array returned is the
     * shared static one.
     */
    @Override
    protected Object[][] getContents()  {
        return contents;
    }

    /**
     * Each row pairs a String key with its text. ListResourceBundle rejects a null key or value
     * with NullPointerException, and if two MessageKeys constants hold the same string, the later
     * row replaces the earlier one. Numbered markers follow java.text.MessageFormat syntax, so an
     * apostrophe added to a text must be doubled. For example, TABLE_RECORDS_ADDED with "SRC_T"
     * and 12 gives "SRC_T:Inserted records 12". SOURCE_SCHEMA_LEVEL_ERR takes seven arguments, {1}
     * to {3} for the required level and {4} to {6} for the current one. NUMBER_TUPLES_MIGRATED has
     * no marker and ends in ": ", so the caller appends the count.
     */
    private static final Object[][] contents = {
        {FABRIC_PASSONE, "FABRIC_PASSONE: Migrate tables required for Fabric discovery."},
        {FABRIC_PASSTWO, "FABRIC_PASSTWO: Update tables with manually entered columns in source database."},
        {FABRIC_PASSONE_COMPLETE,"Migration of tables for Fabric discovery is complete."},
        {FABRIC_PASSTWO_RUNTPC, "Return to the IBM/Tivoli Storage Productivity Center and restart the server and run Fabric discovery."},
        {FABRIC_PASSTWO_STOPTPC, "Stop the IBM/Tivoli Storage Productivity Center after discovery is complete.  "},
        {FABRIC_PASSTWO_RESTART, "Return to migration utility to complete fabric migration."},
        {FABRIC_MISMATCH,"A record in the source table does not have a corresponding match in the target table."},
        {TABLE_RECORDS_ADDED,"{0}:Inserted records {1}"},
        {TABLE_RECORDS_UPDATED,"{0}:Records updated {1}"},
        {TUPLE_DEBUG,"{0}: {1}"},
        {MIGRATE_TABLES,"Source Table {0} migrate to target table {1}"},

        {COMPONENT_NAME_DATA, "Data"},
        {COMPONENT_NAME_DISK, "Disk"},
        {COMPONENT_NAME_EXPERT, "Expert"},
        {COMPONENT_NAME_PERF, "Performance"},
        {COMPONENT_NAME_FABRIC, "Fabric"},
        {COMPONENT_NAME_TPC31TO33, "TPC 3.1 to TPC 3.3"},
        {COMPONENT_NAME_TPC23TO33, "2.3 component to TPC 3.3"},
        {COMPONENT_NAME_TPC23TO313, "TPC 2.3 to TPC 3.1.3"},
        {UNKNOWN_COMPONENT, "Unknown component."},

        {COMPONENT_LAUNCH, "Now launching the following migration component: {0}"},


        {DB_CONNECT_FAILURE,"A connection to the database could not be obtained.\nThis is likely caused by a bad hostname: {0}, database name: {1}, an undefined user: {2}, an incorrect password or an incorrect port: {3}."},
        {DB_DRIVER_ACCESS_FAIL,"The driver was found, but this process is unable to access the driver.  Access to this database has failed.  Please see documentation."},
        {DB_DRIVER_FAIL_TO_FIND,"The database driver was not found and thus the connection to the database has failed."},
        {DB_DRIVER_INSTANCE_FAIL,"The database driver failed to instantiate.  Please check the driver to make sure it is jdbc compliant."},
        {DB_UNKNOWN_VENDOR,"This application does not support connections to this type of database.  Please check the user application documenation for more details."},
        {DB_CONNECT_FAILURE_PORT,"A connection to the database could not be obtained.  This is likely caused by an incorrect port number."},
        {DB_SCHEMA_DNE, "Database schema {0} does not exist for database {1}.\nOr the database maybe damaged.\nCheck database for correct table schema or contact your local DB Administrator."},
        {DB_READ_VERSION_ERR, "An error occured while retrieving version information from {0}."},
        {DB_PRE_TPC33_VER, "The target schema {0} needs to be version 3.3.0 or greater."},

        {EXPERT_TABLE_INIT_FAILURE, "An error has occurred during table migration initialization."},
        {EXPERT_TABLE_UPDATE_TUPLE_FAILURE, "An error has occurred when trying to update tuple."},
        {EXPERT_TABLE_CREATE_TUPLE_FAILURE, "An error has occurred when trying to create tuple."},
        {EXPERT_TABLE_DELETE_TUPLE_FAILURE, "An error has occurred when trying to delete tuple."},
        {EXPERT_TABLE_MIGRATE_FAILURE, "An error has occured during the migration process."},
        {EXPERT_TABLE_UNIQUE_TUPLE_FAILURE, "An error has occurred when trying to retrieve an unique tuple."},

        {TABLE_SUCCEEDED, "The {0} table complete its migration successfully."},
        {TABLE_FAILED, "The {0} table failed to migrate its data"},
        {NUM_TUPLES_MIGRATED, "{0} tuples were successfully migrated"},
        {NUM_TUPLES_UPDATED, "{0} tuples were successfully updated"},
        {ROLLING_BACK,"A failure occurred.  The component is attempting to rollback its changes."},
        {TABLE_ATTEMPT,"Attempting to migrate data into {0}"},

        {COMMIT_SUCCESS,"The data was comitted successfully"},
        {CONNECTION_NULL,"The database connection was null"},
        {MIGRATION_STARTED,"{0} Migration Started"},
        {DB_CONNECTIONS_ESTABLISHED,"The database connections were established"},
        {SCHEMA_UPGRADED,"Version 2.x schema was upgraded to version 2.3 schema"},
        {MIGRATION_SETUP_SUCCESS_START_PROCESS,"Migration setup successfull. Starting to migrate data..."},
        {RETRIEVE_DATA_SUCCESS,"Retrieving data from source database done successfully"},
        {MIGRATION_COMPLETE,"{0} Migration of data completed successfully"},
        {CLOSING_CONNECTIONS,"Closing the database connections..."},
        {SCHEMA_UPGRADE_FAILED,"Version 2.x schema upgrade failed"},
        {TABLE_MISSING,"One of the required tables is missing"},
        {TUPLE_DISCARDED,"The following tuple will be discarded, because a null value was found: {0}"},
        {DUPLICATE_TUPLE_DISCARDED,"The following tuple will be discarded, because it has a duplicate key: {0}"},
        {NUMBER_TUPLES_MIGRATED,"The following number of tuples were migrated: "},
        {NO_DATA_TO_MIGRATE,"There was no data to be migrated"},
        {MIGRATION_COMPLETED,"Migration for {0} completed successfully."},
        {UNEXPECTED_DATA_FORMAT,"Table {0} column {1} contains unexpected data: {2}. Replacing data with: {3}."},
        {PROPERTY_FILE_OPENNED, "Property File open for {0} completed successfully."},
        {PROPERTY_FILE_ERROR, "Error on Property File."},
        {PROPERTY_FILE_WRITE, "{0} completed write to Property File."},
        {PROPERTY_FILE_CLOSED, "Property File successful close."},
        {COMPONENT_ALREADY_RUN, "{0} already processed.  Component cannot be run again"},

        {GENERAL_ERROR, "ERROR"},
        {GENERAL_SUCCEEDED, "SUCCEEDED"},
        {GENERAL_FAILED, "FAILED"},
        {CHECK_LOG, "Refer to log files for additional information."},

        {MIGRATION_CANCEL, "The user has requested cancellation of the {0} migration.  Please wait."},
        {MIGRATION_CURRENT_TBL_COMMIT,"The component is completing the migration of the current table."},
        {MIGRATION_CURRENT_TBL_ROLLBACK,"The current table processing will be rolled back."},
        {MIGRATION_REMAIN_TBL_CANCEL,"The migration of remaining tables will be cancelled."},
        {ERROR_STARTING_313HANDLER,"TPC 3.1.3 handler could not be started."},
        {ERROR_STARTING_23HANDLER,"2.3 component handler could not be started."},

        {ERROR_NOT_DEFINED_IN_PROPERTY_FILE, "{0} is not defined in {1}"},
        {DB_CONNECT_INIT, "Initializing {0} connection..."},
        {NO_JDBC_DRIVERS, "Unable to locate {0} JDBC drivers"},
        {SELECT_JDBC_DRIVERS, "Select {0} JDBC driver"},
        {MISSING_JDBC_DRIVERS, "Some JDBC driver files maybe missing from the classpath"},
        {SOURCE_SCHEMA_LEVEL_ERR, "To migrate the {0} component, the source schema level should be {1}.{2}.{3}.\nCurrent level is {4}.{5}.{6}."},
        {MIGRATE_DATA_TARGET_MSG, "To migrate the {0} component, this utility\nneeds to be executed from the target machine."},
        {DB_CREATE_SCHEMA, "Creating schema {0}..."},
        {DB_CREATE_SCHEMA_FAIL, "Could not create schema {0}.  Schema already exists."},
        {MIGRATION_CANCELLED, "Migration of {0} has been cancelled."},
        {RUNTIME_EXEC_START, "Executing {0} ..."},
        {RUNTIME_EXEC_STOP, "{0} completed.  Return code = {1}."},
        {RUNTIME_EXEC_OUTPUT, "{0}:{1}"},
        {LAUNCH_INSTALLER, "Launching installer ..."},

        {CONTAINER_DIR_MISSING, "{0} container directory"},
        {DIRECTORY_SIZE_MISSING, "{0} directory size"},
        {SUBSYSTEM_NAME_NOTFOUND, "IP address not found for subsystem {0} in source PM database. " +
                                  "Please make sure the subsystem exists in the source database. " +
                                  "The same device may be present with different names. " +
                                  "This issue may be caused by using a CIMOM version when collecting the performance data, " +
                                  "then deleting the device and rediscovering it using a CIMOM with a different version."},
    };

}
