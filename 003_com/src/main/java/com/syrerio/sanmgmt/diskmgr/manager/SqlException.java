/*
 * Range error that carries a java.sql.SQLException, reporting code SQL (1) and using the cause's
 * toString as its message.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

import java.sql.SQLException;

public class SqlException
    extends TdmRangeException {
    public int getErrorCode() { return SQL; }

    public SqlException(SQLException e) { super(e.toString()); _exception= e; }

    public SQLException getException() { return _exception; }

    private SQLException _exception;
}
