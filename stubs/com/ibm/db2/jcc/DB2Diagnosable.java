/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc), which is IBM's and not served by any
 * public registry. The stand-in driver hands on to PostgreSQL's JDBC driver.
 */
package com.ibm.db2.jcc;

/** An exception of the driver that carries the DB2 communication area of the failed call. */
public interface DB2Diagnosable {

    DB2Sqlca getSqlca();
}
