package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/** 
 * This class is useful for execution of sql statements from T_DS_RANK table. 
 */
public class SqlTDsrank {

   /**
    * sqlIndex is a position in this array. Reordering entries changes what existing callers
    * execute, and indexes outside the array throw ArrayIndexOutOfBoundsException.
    */
   private static String[] sqlArray = new String[]{
     
   };

	/**
	 * Execute an SQL insert statement.
	 *
	 * @param con database connection
	 * @param sqlIndex static variable used to identify SQL statement
	 * @param params Hashtable variable key, Value replacements in SQL
	 * @return number of rows inserted
	 */
   public static int sqlUpdate (DBConnection con, int sqlIndex, 
		Hashtable params) throws SQLException {

		// The update count is returned as produced by ComplexQuery.sqlUpdate.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Execute an SQL select statement.
	 *
	 * @param con database connection
	 * @param sqlIndex static variable used to identify SQL statement
	 * @param params Hashtable variable key, Value replacements in SQL
	 * @return result set
	 */
   public static DBResultSet sqlQuery (DBConnection con, int sqlIndex, 
		Hashtable params) throws SQLException {

		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}

	/**
	 * Execute an SQL  statement.
	 *
	 * @param con database connection
	 * @param sqlIndex static variable used to identify SQL statement
	 * @param concat additional SQL text
	 * @param params Hashtable variable key, Value replacements in SQL
	 * @return int update count.
	 */
   public static int sqlUpdate (DBConnection con, int sqlIndex, String concat,
		Hashtable params) throws SQLException {

		// concat is joined to the stored text with no separator. For example "select A from T"
		// plus " where B = ?" gives "select A from T where B = ?". A null concat adds "null".
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex]+concat, params);
	}

	/**
	 * Execute an SQL query statement.
	 *
	 * @param con database connection
	 * @param sqlIndex static variable used to identify SQL statement
	 * @param concat additional SQL text
	 * @param params Hashtable variable key, Value replacements in SQL
	 * @return result set
	 */
   public static DBResultSet sqlQuery (DBConnection con, int sqlIndex, 
		String concat, Hashtable params) throws SQLException {

		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex]+concat, params);
	}
}
