package com.ibm.tpc.infrastructure.database.migration.nls;

import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;

import java.util.ListResourceBundle;

public class MigrationResources_ja extends ListResourceBundle implements MessageKeys {
    @Override
    protected Object[][] getContents() { return contents; }

    /**
     * These are the messages that are locale-specific.
     */
    static final private Object[][] contents = {
    { "FABRIC_PASSONE", ""}, //$NON-NLS-1$
    { "FABRIC_PASSTWO", ""}, //$NON-NLS-1$
    { "FABRIC_PASSONE_COMPLETE", ""}, //$NON-NLS-1$
    { "FABRIC_PASSTWO_RUNTPC", ""}, //$NON-NLS-1$
    { "FABRIC_PASSTWO_STOPTPC", ""}, //$NON-NLS-1$
    { "FABRIC_PASSTWO_RESTART", ""}, //$NON-NLS-1$
    { "FABRIC_MISMATCH", ""}, //$NON-NLS-1$
    { "TABLE_RECORDS_ADDED", ""}, //$NON-NLS-1$
    { "TABLE_RECORDS_UPDATED", ""}, //$NON-NLS-1$
    { "TUPLE_DEBUG", "{0}: {1}"}, //$NON-NLS-1$
    { "MIGRATE_TABLES", ""}, //$NON-NLS-1$

    /** Literals for names of components */
    {"COMPONENT_NAME_DATA", ""}, //$NON-NLS-1$
    {"COMPONENT_NAME_DISK", ""}, //$NON-NLS-1$
    {"COMPONENT_NAME_EXPERT", "Expert"}, //$NON-NLS-1$
    {"COMPONENT_NAME_PERF", ""}, //$NON-NLS-1$
    {"COMPONENT_NAME_FABRIC", ""}, //$NON-NLS-1$
    {"COMPONENT_NAME_TPC31TO33", ""}, //$NON-NLS-1$
    {"COMPONENT_NAME_TPC23TO33", ""}, //$NON-NLS-1$
    {"COMPONENT_NAME_TPC23TO313", ""}, //$NON-NLS-1$
    {"UNKNOWN_COMPONENT", ""}, //$NON-NLS-1$
    {"COMPONENT_LAUNCH", ""}, //$NON-NLS-1$

    /** Literals for database errors */
    {"DB_CONNECT_FAILURE", ""}, //$NON-NLS-1$
    {"DB_DRIVER_ACCESS_FAIL", ""}, //$NON-NLS-1$
    {"DB_DRIVER_FAIL_TO_FIND", ""}, //$NON-NLS-1$
    {"DB_DRIVER_INSTANCE_FAIL", ""}, //$NON-NLS-1$
    {"DB_UNKNOWN_VENDOR", ""}, //$NON-NLS-1$
    {"DB_CONNECT_FAILURE_PORT", ""}, //$NON-NLS-1$
    {"", ""}, //$NON-NLS-1$
    {"DB_READ_VERSION_ERR", ""}, //$NON-NLS-1$
    {"", ""}, //$NON-NLS-1$

    /** Expert Table Errors */
    {"EXPERT_TABLE_INIT_FAILURE", ""}, //$NON-NLS-1$
    {"EXPERT_TABLE_UPDATE_TUPLE_FAILURE", ""}, //$NON-NLS-1$
    {"EXPERT_TABLE_CREATE_TUPLE_FAILURE", ""}, //$NON-NLS-1$
    {"EXPERT_TABLE_DELETE_TUPLE_FAILURE", ""}, //$NON-NLS-1$
    {"EXPERT_TABLE_MIGRATE_FAILURE", ""}, //$NON-NLS-1$
    {"EXPERT_TABLE_UNIQUE_TUPLE_FAILURE", ""}, //$NON-NLS-1$

    {"TABLE_SUCCEEDED", ""}, //$NON-NLS-1$
    {"TABLE_FAILED", ""}, //$NON-NLS-1$
    {"NUM_TUPLES_MIGRATED", ""}, //$NON-NLS-1$
    {"NUM_TUPLES_UPDATED", ""}, //$NON-NLS-1$
    {"ROLLING_BACK", ""}, //$NON-NLS-1$
    {"TABLE_ATTEMPT", ""}, //$NON-NLS-1$
    {"COMMIT_SUCCESS", ""}, //$NON-NLS-1$
    {"CONNECTION_NULL", ""}, //$NON-NLS-1$

    /**
     * Messages reporting progress/events during processing.
     */
    { "MIGRATION_STARTED", ""}, //$NON-NLS-1$
    { "DB_CONNECTIONS_ESTABLISHED", ""}, //$NON-NLS-1$
    { "SCHEMA_UPGRADED", ""}, //$NON-NLS-1$
    { "MIGRATION_SETUP_SUCCESS_START_PROCESS", ""}, //$NON-NLS-1$
    { "RETRIEVE_DATA_SUCCESS", ""}, //$NON-NLS-1$
    { "MIGRATION_COMPLETE", ""}, //$NON-NLS-1$
    { "CLOSING_CONNECTIONS", ""}, //$NON-NLS-1$
    { "SCHEMA_UPGRADE_FAILED", ""}, //$NON-NLS-1$
    { "TABLE_MISSING", ""}, //$NON-NLS-1$
    { "TUPLE_DISCARDED", ""}, //$NON-NLS-1$
    { "DUPLICATE_TUPLE_DISCARDED", ""}, //$NON-NLS-1$
    { "NUMBER_TUPLES_MIGRATED", ""}, //$NON-NLS-1$
    { "NO_DATA_TO_MIGRATE", ""}, //$NON-NLS-1$
    { "MIGRATION_COMPLETED", ""}, //$NON-NLS-1$
    { "UNEXPECTED_DATA_FORMAT", ""}, //$NON-NLS-1$

    /**
     * Properties file Messages.
     */
    { "PROPERTY_FILE_OPENNED", ""}, //$NON-NLS-1$
    { "PROPERTY_FILE_ERROR", ""}, //$NON-NLS-1$
    { "PROPERTY_FILE_WRITE", ""}, //$NON-NLS-1$
    { "PROPERTY_FILE_CLOSED", ""}, //$NON-NLS-1$
    { "COMPONENT_ALREADY_RUN", ""}, //$NON-NLS-1$
    { "GENERAL_ERROR", ""},     //$NON-NLS-1$

    /**
     * Other messages.
     */
    { "GENERAL_SUCCEEDED", ""}, //$NON-NLS-1$
    { "GENERAL_FAILED", ""}, //$NON-NLS-1$
    { "CHECK_LOG", ""}, //$NON-NLS-1$
    { "MIGRATION_CANCEL", ""}, //$NON-NLS-1$
    { "MIGRATION_CURRENT_TBL_COMMIT", ""}, //$NON-NLS-1$
    { "MIGRATION_CURRENT_TBL_ROLLBACK", ""}, //$NON-NLS-1$
    { "MIGRATION_REMAIN_TBL_CANCEL", ""}, //$NON-NLS-1$
    { "ERROR_STARTING_313HANDLER", ""}, //$NON-NLS-1$
    { "ERROR_STARTING_23HANDLER", ""}, //$NON-NLS-1$
    { "ERROR_NOT_DEFINED_IN_PROPERTY_FILE", ""}, //$NON-NLS-1$
    {"DB_CONNECT_INIT", ""}, //$NON-NLS-1$
    {"NO_JDBC_DRIVERS", ""}, //$NON-NLS-1$
    {"SELECT_JDBC_DRIVERS", ""}, //$NON-NLS-1$
    {"MISSING_JDBC_DRIVERS", ""}, //$NON-NLS-1$
    {"SOURCE_SCHEMA_LEVEL_ERR", ""}, //$NON-NLS-1$
    {"MIGRATE_DATA_TARGET_MSG", ""}, //$NON-NLS-1$
    {"DB_CREATE_SCHEMA", ""}, //$NON-NLS-1$
    {"DB_CREATE_SCHEMA_FAIL", ""}, //$NON-NLS-1$
    {"MIGRATION_CANCELLED",""}, //$NON-NLS-1$
    {"RUNTIME_EXEC_START",""}, //$NON-NLS-1$
    {"RUNTIME_EXEC_STOP",""}, //$NON-NLS-1$
    {"RUNTIME_EXEC_OUTPUT","{0}: {1}"}, //$NON-NLS-1$
    {"LAUNCH_INSTALLER",""}, //$NON-NLS-1$
    {"CONTAINER_DIR_MISSING",""}, //$NON-NLS-1$
    {"DIRECTORY_SIZE_MISSING",""}, //$NON-NLS-1$
    {"SUBSYSTEM_NAME_NOTFOUND",""}, //$NON-NLS-1$
    };
}
