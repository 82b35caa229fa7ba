/*
 * Finds the CIMKEY_PORT_ID of each port that belongs to one subsystem by joining T_RES_CIMKEY_PORT
 * to T_RES_PORT on PORT_ID. Two forms are indexed: all such rows, or only rows whose
 * UPDATE_TIMESTAMP is older than a cutoff. Both run through ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.util.Hashtable;

/***
 * TPCTableData for query for tables : T_RES_CIMKEY_PORT, T_RES_PORT.
 */
public class SqlCimkeyPortPort {

    /**
     * Index 0 has one ? marker, the SUBSYSTEM_ID.
     */
    public static int queryPort                                                           = 0;
    /**
     * Index 1 takes SUBSYSTEM_ID and then the cutoff. The test is a strict less-than, so a row
     * stamped exactly at the cutoff is not returned.
     */
    public static int queryPortUpdatedBeforeTime                                          = 1;
    private static String sqlArray[] = {
        "select T1.CIMKEY_PORT_ID from T_RES_CIMKEY_PORT T1, T_RES_PORT T2 where T2.PORT_ID = T1.PORT_ID and T2.SUBSYSTEM_ID = ?",
        "select T1.CIMKEY_PORT_ID from T_RES_CIMKEY_PORT T1, T_RES_PORT T2 where T2.PORT_ID = T1.PORT_ID and T2.SUBSYSTEM_ID = ?  and T1.UPDATE_TIMESTAMP < ?"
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

    /**
     * The added text lands after the last condition, so " and T1.PORT_ID = ?" narrows either query
     * by one more bound value.
     */
    public static DBResultSet sqlQuery(DBConnection con, int sqlID, String specified, Hashtable paramList) throws java.sql.SQLException
    {
    	return ComplexQuery.sqlQuery(con, sqlArray[sqlID]+specified, paramList);
    }

    public static String getQueryString(int idx)
    { 	return sqlArray[idx];    }
}
