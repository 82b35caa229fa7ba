/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc), which is IBM's and not served by any
 * public registry. The stand-in driver hands on to PostgreSQL's JDBC driver.
 */
package com.ibm.db2.jcc;

/** The communication area of a failed call: its message tokens and its SQLSTATE. */
public class DB2Sqlca {

    private final String sqlErrmc;
    private final String sqlState;

    public DB2Sqlca(String sqlErrmc, String sqlState) {
        this.sqlErrmc = sqlErrmc;
        this.sqlState = sqlState;
    }

    public String getSqlErrmc() {
        return sqlErrmc;
    }

    public String getSqlState() {
        return sqlState;
    }
}
