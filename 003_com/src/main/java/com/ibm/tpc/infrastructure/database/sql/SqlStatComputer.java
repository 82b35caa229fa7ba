/*
 * Holds two fixed statements on t_stat_computer, addressed by the public index constants, and runs
 * them through ComplexQuery with the caller's connection and parameter table.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**************************************************************
 * SQL mapping facade of SqlStatComputer
 **************************************************************
*/

public class SqlStatComputer
{
	/**
	 * Index 0 sets detectable=0 on t_stat_computer rows whose computer_id equals the hypervisor_id
	 * of a t_res_hypervisor row with detectable=0.
	 */
	public static int propagateDetectableFromHypervior2StatComputer     = 0;
	/**
	 * Index 1 reads cluster_id for the computer_id given by its one ? placeholder.
	 */
	public static int mapperGetClusterId     = 1;
	/**
	 * Each constant above must equal its statement's position here; reordering entries changes
	 * what those constants run.
	 */
	private static String[] sqlArray =
					{						
						"update t_stat_computer set detectable=0 where computer_id in (select hypervisor_id from t_res_hypervisor where detectable=0)",
						"select cluster_id from t_stat_computer where computer_id = ?",
					};

	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable parameterHastable) throws SQLException {
		
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], parameterHastable);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable parameterHashtable) throws SQLException {
		
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], parameterHashtable);
	}

	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable parameterHastable) throws SQLException {
		
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, parameterHastable);
	}

	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable parameterHashtable) throws SQLException {
		
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, parameterHashtable);
	}

}
