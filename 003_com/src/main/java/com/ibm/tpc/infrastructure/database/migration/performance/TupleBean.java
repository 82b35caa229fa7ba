/*
 * Defines the contract through which each table's row object moves its values between JDBC result
 * sets and prepared statements, so the table classes can insert rows without knowing their
 * columns.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Interface for Tuple beans.
 *
 * @see ATable
 *
 */
public interface TupleBean {
    final static String COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
    public void load(ResultSet rs) throws SQLException;
    /**
     * Implementations bind parameters from index 1 in target column order, and snapshot tuples
     * bind SNAPSHOT_ID right after their parent's columns.
     */
    public void store(PreparedStatement ps) throws SQLException;
}
