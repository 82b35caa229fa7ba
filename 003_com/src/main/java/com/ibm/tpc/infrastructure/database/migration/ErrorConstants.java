/*
 * Short error codes that MigrationException carries to classify a migration failure;
 * AbstractHandler uses the query, connection, commit and rollback codes below.
 */
package com.ibm.tpc.infrastructure.database.migration;

/**
 * This interface contains error codes used by the migration code, including
 * error codes received by the SQLException in certain cases
 * 
 */
public interface ErrorConstants{

    /**
     * general errors
     */
    public static final short STATEMENT_CREATION_ERROR = 1;
    /**
     * Both checkIfDuplicateKey variants throw this when the row-count query fails; the array
     * variant also uses it for other errors, such as a value whose class does not match its
     * declared type.
     */
    public static final short QUERY_ERROR = 2;
    public static final short UPDATE_ERROR = 3;
    /**
     * closeDBConnection throws this when closing fails and also injects the exception into the
     * progress meter.
     */
    public static final short DB_CONNECTION_FAILURE = 4;
    public static final short UNKNOWN_COMPONENT = 5;
    /**
     * Thrown when executeBatch or commit fails; if the rollback after a failed commit also fails,
     * that is only logged and this code is still thrown.
     */
    public static final short COMMIT_ERROR = 6;
    /**
     * Used only when the rollback or statement close after a failed executeBatch itself throws.
     */
    public static final short ROLLBACK_ERROR = 7;
    public static final short CLOSE_DB_ERROR = 8;
    public static final short SCHEMA_ERROR = 9;
    public static final short TABLE_TRANSFER_ERROR = 10;
    public static final short RESULTSET_ITERATION_ERROR =11;
    public static final short CHECK_TABLE_EXISTENCE_FAILED = 12;
    public static final short CHECK_MIGRATION_PREREQUISITES_FAILED = 13;
    public static final short SCHEMA_UPGRADE_FAILED = 14;
    public static final short SET_AUTOCOMMIT_FAILED = 15;
    public static final short FILE_NOT_FOUND_ERROR = 16;
    public static final short I_O_EXCEPTION = 17;
    public static final short ADD_BATCH_EXCEPTION = 18;
    public static final short NO_DATA_TO_MIGRATE = 19;
    public static final short RESULT_SETS_CLOSE_ERROR=20;
    public static final short ID_GENERATION_ERROR = 21;
    public static final short COMPONENT_ALREADY_RUN_ERROR = 22;
    public static final short REDUNDANT_MIGRATION_REQUEST = 27;
    public static final short MIGRATION_CANCELLED = 28;
    public static final short UPDATE_LOG_TABLE_NOT_FOUND = 29;
    public static final short ERROR_RETRIEVING_TABLES_TO_MIGRATE = 30;
    public static final short ERROR_RETRIEVING_DATA = 31;
    public static final short SCHEMA_ACCESS_ERROR = 32;
    public static final short SCHEMA_LEVEL_ERROR = 33;
    public static final short SCHEMA_CREATE_ERROR = 34;
       
    
    /**
     * errors associated with subsystem versions are defined here
     */
    public static final short SUBSYSTEM_MISMATCH = 29;
    public static final short NEED_INSTALL_CD = 35;
    
    /**
     * specific DB2 errors that the migration code will be expecting
     */
    public static final short DB2_ERROR_DUPLICATE_KEY = -803;

    /**
     * Table failed
     */
    public static final short TABLE_FAILED = 26;
}
