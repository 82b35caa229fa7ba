/*
 * Reads the SMIS_PROFILES and SMIS_VERSION values recorded for an active switch, found by name
 * under a given CIMOM. The query joins T_RES_CIMOM2NAMESPACE to T_RES_CIMKEY_SWITCH on namespace
 * id, then to T_RES_FABSW_CAPABILITY_DATA on capability id. Callers run it by index through
 * ComplexQuery and read the columns by the DBRESULTSET names.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for query for tables : T_RES_CIMKEY_SWITCH, T_RES_CIMOM2NAMESPACE, T_RES_FABSW_CAPABILITY_DATA.
 */
public class SqlCimkeySwitchCapabilityCimom2namespace {
 
	/**
	 * Index of the capability query, whose ? markers take the CIMOM id first and the switch NAME
	 * second.
	 */
	public static final int GET_CAPABILITIES_OF_GIVEN_SWITCH_QUERY_IDX = 0;
	/**
	 * These are the unaliased column labels under which the DBResultSet returns the selected
	 * values.
	 */
	public static final String DBRESULTSET_SMIS_PROFILES = "SMIS_PROFILES";
	public static final String DBRESULTSET_SMIS_VERSION = "SMIS_VERSION";

	/**
	 * A switch name that appears in several namespaces of the CIMOM yields one row per namespace.
	 * Rows with a null ACTIVE, or with no matching capability row, drop out of the inner join.
	 */
	private static String sqlArray[] = {
        " select SWC.SMIS_PROFILES, SWC.SMIS_VERSION " +
        "from   T_RES_FABSW_CAPABILITY_DATA SWC, T_RES_CIMKEY_SWITCH CS, T_RES_CIMOM2NAMESPACE CNS " +
        "where CNS.CIMOM_ID = ? and " +
        "  CS.NAME = ? and " +
        "  CNS.CIM_NAMESPACE_ID = CS.CIM_NAMESPACE_ID and " +
        "  CS.ACTIVE IS NOT NULL and " +
        "  CS.FABSW_CAPABILITY_DATA_ID = SWC.FABSW_CAPABILITY_DATA_ID"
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
