/*
 * Reads the namespace id and namespace name of active CIM key rows for one port under one CIMOM by
 * joining T_RES_CIMKEY_PORT to T_RES_CIMOM2NAMESPACE on CIM_NAMESPACE_ID. Callers run the query by
 * index through ComplexQuery and read the two result columns by the DBRESULTSET names.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for query for tables : T_RES_CIMKEY_PORT, T_RES_CIMOM2NAMESPACE.
 */
public class SqlCimkeyPortCimom2namespace {

	/**
	 * Index of the join query, whose two ? markers take the CIMOM id first and the port id second.
	 */
	public static final int GET_CIMKEYS_OF_GIVEN_PORT_QUERY_IDX = 0;
	/**
	 * These are the column labels as the select list returns them, without the CP or CNS alias,
	 * for reading values from the returned DBResultSet.
	 */
	public static final String DBRESULTSET_CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
	public static final String DBRESULTSET_NAMESPACE = "NAMESPACE";

	/**
	 * Rows with a null ACTIVE are left out, so a port whose only key rows are inactive gives an
	 * empty result.
	 */
	private static String sqlArray[] = {
        " select CP.CIM_NAMESPACE_ID, CNS.NAMESPACE " +
        "from T_RES_CIMKEY_PORT CP, T_RES_CIMOM2NAMESPACE CNS " +
        "where CNS.CIM_NAMESPACE_ID = CP.CIM_NAMESPACE_ID and " +
        "  CNS.CIMOM_ID = ? and " +
        "  CP.PORT_ID = ? and " +
        "  CP.ACTIVE IS NOT NULL"
    };

    public static int sqlUpdate(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID], paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID], paramList);
    }

    public static int sqlUpdate(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlUpdate(con, sqlArray[sqlID]+specified, paramList);
    }

    public static DBResultSet sqlQuery(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID]+specified, paramList);
    }

    public static String getQueryString(int idx)
    { 	return sqlArray[idx];    }

}
