/*
 * Contract for a row-mapped table: insert, update, delete and retrieve through a DBConnection,
 * most with a variant taking a ColumnInfo-keyed Hashtable of values or where conditions, plus an
 * update that retries when it deadlocks.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;

public interface IDBTable {

    public boolean insert(DBConnection con) throws SQLException;

    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> colsAndValues) throws SQLException;

    public int update(DBConnection con) throws SQLException;

    public int update(DBConnection con, Hashtable<ColumnInfo, Object> whereClause) throws SQLException;

    public int delete(DBConnection con) throws SQLException;

    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> whereClause) throws SQLException;

    public boolean retrieve(DBConnection con) throws SQLException;

    int updateWithDeadLockRetry(DBConnection con) throws SQLException;
}
