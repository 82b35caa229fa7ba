/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc), which is IBM's and not served by any
 * public registry. The stand-in driver hands on to PostgreSQL's JDBC driver.
 */
package com.ibm.db2.jcc.am;

import com.ibm.db2.jcc.DB2Diagnosable;
import com.ibm.db2.jcc.DB2Sqlca;

import java.sql.SQLException;

/** A failed call of the driver, with DB2's SQLCODE as error code. */
public class SqlException extends SQLException implements DB2Diagnosable {

    public SqlException(String reason, String sqlState, int sqlCode, Throwable cause) {
        super(reason, sqlState, sqlCode, cause);
    }

    public DB2Sqlca getSqlca() {
        return new DB2Sqlca(getMessage(), getSQLState());
    }
}
