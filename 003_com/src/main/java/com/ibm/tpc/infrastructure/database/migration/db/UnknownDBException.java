package com.ibm.tpc.infrastructure.database.migration.db;

/**
 * Thrown when a connection is asked for a database type that the migration does not support.
 */
public class UnknownDBException extends Exception {

    private static final long serialVersionUID = 1L;

    public UnknownDBException() {
        // The message is fixed and does not name the type asked for.
        super("Unknown database type");
    }
}
