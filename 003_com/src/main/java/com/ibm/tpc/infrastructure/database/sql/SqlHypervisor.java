/*
 * Holds the SQL used against t_res_hypervisor, addressed by integer index, and static helpers that
 * pass the selected text and a Hashtable to ComplexQuery. Callers name entry 0 through
 * FETCH_VMWARE_DATA_SOURCE_ID_FOR_HYPERVISOR.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * 
 * This class contains the SQL statements for dealing with the hypervisor table t_res_hypervisor
 *
 */
public class SqlHypervisor { 

	/**
	 * Entry 0 reads vmware_data_source_id for the row whose uuid matches the single placeholder.
	 * The index constant below must stay in step with this position if entries are reordered.
	 */
	private static String[] sqlArray = {
		"select vmware_data_source_id from t_res_hypervisor where uuid = ?"
	};

	
	// FETCH_VMWARE_DATA_SOURCE_ID_FOR_HYPERVISOR uuid
	public static final int FETCH_VMWARE_DATA_SOURCE_ID_FOR_HYPERVISOR = 0;

	public static int sqlUpdate (DBConnection con, int sql, Hashtable hash) throws SQLException
	{ 
		return (ComplexQuery.sqlUpdate(con, sqlArray[sql], hash)); 
		}

	public static DBResultSet sqlQuery (DBConnection con, int sql, Hashtable hash) throws SQLException 
	{ 
		return (ComplexQuery.sqlQuery(con, sqlArray[sql], hash)); 
		}

	/**
	 * dbtyp is appended to the statement with no separator; for index 0 the sent text ends "uuid =
	 * ?" immediately followed by dbtyp.
	 */
	public static int sqlUpdate (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
	{ 
		return (ComplexQuery.sqlUpdate(con, sqlArray[sql] + dbtyp, hash)); 
		}

	public static DBResultSet sqlQuery (DBConnection con, int sql, String dbtyp, Hashtable hash) throws SQLException 
	{ 
		return (ComplexQuery.sqlQuery(con, sqlArray[sql] + dbtyp, hash)); 
		}
}
