/*
 * Reads the namespace id and name of active CIM key rows for a switch, found by NAME under one
 * CIMOM, by joining T_RES_CIMKEY_SWITCH to T_RES_CIMOM2NAMESPACE on CIM_NAMESPACE_ID. Callers run
 * it by index through ComplexQuery and read the result by the DBRESULTSET labels.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for query for tables : T_RES_CIMKEY_SWITCH, T_RES_CIMOM2NAMESPACE.
 */
public class SqlCimkeySwitchCimom2namespace {

	/**
	 * Index of the join query, whose two ? markers take the CIMOM id first and the switch NAME
	 * second.
	 */
	public static final int GET_CIMKEYS_OF_GIVEN_SWITCH_QUERY_IDX = 0;
	/**
	 * These are the select-list labels without the CS or CNS alias, as they come back in the
	 * DBResultSet.
	 */
	public static final String DBRESULTSET_CIM_NAMESPACE_ID = "CIM_NAMESPACE_ID";
	public static final String DBRESULTSET_NAMESPACE = "NAMESPACE";

	/**
	 * Only rows with a non-null ACTIVE count, so a switch known only through inactive keys gives
	 * an empty result.
	 */
	private static String sqlArray[] = {
        " select CS.CIM_NAMESPACE_ID, CNS.NAMESPACE " +
        "from T_RES_CIMKEY_SWITCH CS, T_RES_CIMOM2NAMESPACE CNS " +
        "where CNS.CIM_NAMESPACE_ID = CS.CIM_NAMESPACE_ID and " +
        "  CNS.CIMOM_ID = ? and " +
        "  CS.NAME = ? and "  +
        "  CS.ACTIVE IS NOT NULL"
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
