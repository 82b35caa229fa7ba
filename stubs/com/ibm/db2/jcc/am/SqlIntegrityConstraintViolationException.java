/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc), which is IBM's and not served by any
 * public registry. The stand-in driver hands on to PostgreSQL's JDBC driver.
 */
package com.ibm.db2.jcc.am;

import com.ibm.db2.jcc.DB2Diagnosable;
import com.ibm.db2.jcc.DB2Sqlca;

import java.sql.SQLIntegrityConstraintViolationException;

/** A call that broke a unique, foreign key or check constraint (SQLSTATE class 23). */
public class SqlIntegrityConstraintViolationException extends SQLIntegrityConstraintViolationException
        implements DB2Diagnosable {

    public SqlIntegrityConstraintViolationException(String reason, String sqlState, int sqlCode, Throwable cause) {
        super(reason, sqlState, sqlCode, cause);
    }

    public DB2Sqlca getSqlca() {
        // This stub passes the whole message as the tokens. The IBM driver's SQLCA holds only the
        // message tokens, plus the SQLCODE.
        return new DB2Sqlca(getMessage(), getSQLState());
    }
}
