/*
 * Holds indexed SQL statement texts and four static pass-through helpers that send a chosen
 * statement and a Hashtable to ComplexQuery. The update helpers return an int and the query
 * helpers return a DBResultSet.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlHostSsPorts { private static String[] sqlArray = {
};

/**
 * Indexing sqlArray with an out-of-range sql throws ArrayIndexOutOfBoundsException before the
 * connection is used, and an SQLException from ComplexQuery reaches the caller unchanged.
 */
public static int sqlUpdate (DBConnection con, int sql, Hashtable hash) throws SQLException
{ 
  return (ComplexQuery.sqlUpdate(con, sqlArray[sql], hash)); 
}
public static DBResultSet sqlQuery (DBConnection con, int sql, Hashtable hash) throws SQLException 
{ 
  return (ComplexQuery.sqlQuery(con, sqlArray[sql], hash)); 
}
public static int sqlUpdate (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
{ 
  return (ComplexQuery.sqlUpdate(con, sqlArray[sql] + dbtyp, hash)); 
}
public static DBResultSet sqlQuery (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
{ 
  return (ComplexQuery.sqlQuery(con, sqlArray[sql] + dbtyp, hash)); 
}
}
