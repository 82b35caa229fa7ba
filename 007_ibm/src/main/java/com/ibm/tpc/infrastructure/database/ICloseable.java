/*
 * Narrows AutoCloseable so that close throws SQLException, and adds isClosed.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;

public interface ICloseable extends AutoCloseable {

    boolean isClosed() throws SQLException;
    
    void close() throws SQLException;
}
