/*
 * Wraps a JDBC CallableStatement for one DBConnection; closing it first removes the inner
 * statement from that connection's statement cache, then closes it through the superclass.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.CallableStatement;
import java.sql.SQLException;

public class DBCallableStatement extends JDBCWrapperCallableStatement
{
    private DBConnection dbConnection = null;

    protected DBCallableStatement(CallableStatement callableStatement, DBConnection dbConnection) throws SQLException
    {
        super(callableStatement);

        this.dbConnection = dbConnection;
    }

    @Override
    public void close() throws SQLException
    {
        // Removal runs before super.close(), so the cache drops this statement before it is
        // closed.
        dbConnection.removeFromStatementCache(statement);

        super.close();
    }
}
