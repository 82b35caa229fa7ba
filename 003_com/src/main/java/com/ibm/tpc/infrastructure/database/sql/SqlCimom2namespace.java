/*
 * Keeps one SQL statement that looks up the namespace ID for a CIMOM by joining
 * T_RES_REGISTERED_CIMOM to T_RES_CIMOM2NAMESPACE on REG_CIMOM_ID = CIMOM_ID. Each method picks
 * the statement by index, may append caller text, and hands it with the connection and params to
 * ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlCimom2namespace
{
	/**
	 * Index of the namespace ID lookup in sqlArray.
	 */
	public final static int queryNS_ID = 0;
	
    /**
     * The placeholders run in order: the first binds SERVICE_URL and the second binds NAMESPACE.
     */
    private static String[] sqlArray = 
        {"select C2N.CIM_NAMESPACE_ID from T_RES_CIMOM2NAMESPACE as C2N, T_RES_REGISTERED_CIMOM as RC where RC.SERVICE_URL = ? and RC.REG_CIMOM_ID = C2N.CIMOM_ID and C2N.NAMESPACE = ?"};

    public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
    }

    public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params)
        throws SQLException
    {
        return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
    }
    
    /**
     * Returns the stored text, with nothing appended and no values bound.
     */
    public static String getQueryString(int index) {
    	return sqlArray[index];
    }
}
