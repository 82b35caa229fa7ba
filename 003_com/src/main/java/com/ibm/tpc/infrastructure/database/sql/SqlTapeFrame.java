package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class containing sql related to managing tape frames<br>
 */
public class SqlTapeFrame {
	
	/**
	 * Callers pick a statement by its position, so new entries may only be appended. Inserting or
	 * reordering would silently change which statement an existing index runs.
	 */
	private static String[] sqlArray = {
	};
	
	/**
	* This is a wrapper around ComplexQuery.sqlUpdate. See that method for documentation on the
	* Hashtable parameter.
	*/
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable hash) throws SQLException {
		// The array is read before ComplexQuery is called, so an index outside 0..length-1 throws
		// ArrayIndexOutOfBoundsException and the connection is never used.
		return ComplexQuery.sqlUpdate( con, sqlArray[sqlIndex], hash );
	}
	
	/**
	* This is a wrapper around ComplexQuery.sqlQuery. See that method for documentation on the
	* Hashtable parameter.
	*/
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable hash) throws SQLException {
		return ComplexQuery.sqlQuery( con, sqlArray[sqlIndex], hash );
	}
	
	/**
	* Concatenates one of the sql strings defined above with another string and runs
	* the result as a query.
	* @param con - The database connection.
	* @param sqlIndex - index of one of the strings defined above.
	* @param concat - String to be concatenated to the sql string. Must be preceded by a
	* space and can contain ?. For instance, "AND COPYRELATIONS.TOBEREPORTED=1"
	* @param hash - a hash table containing the column names and values for the ?.
	* @return a DBResultSet containing the rows that match the criteria in the query.
	*/
	public static DBResultSet sqlQuery( DBConnection con, int sqlIndex, String concat, Hashtable hash ) throws SQLException {
		// Concatenation adds no separator: "... WHERE A=?" + "AND B=1" gives "... WHERE A=?AND
		// B=1". A null concat appends the text "null".
		return ComplexQuery.sqlQuery( con, sqlArray[sqlIndex]+concat, hash );
	}
	
	/**
	* Concatenates one of the sql strings defined above with another string and runs
	* the result as an update.
	* @param con - The database connection.
	* @param sqlIndex - index of one of the strings defined above.
	* @param concat - String to be concatenated to the sql string. Must be preceded by a
	* space and can contain ?. For instance, "AND COPYRELATIONS.TOBEREPORTED=1"
	* @param hash - a hash table containing the column names and values for the ?.
	* @return the result of ComplexQuery.sqlUpdate.
	*/
	public static int sqlUpdate( DBConnection con, int sqlIndex, String concat, Hashtable hash ) throws SQLException{
		// The same index and concatenation rules apply here as in the query variant. The returned
		// int comes unchanged from ComplexQuery.sqlUpdate.
		return ComplexQuery.sqlUpdate( con, sqlArray[sqlIndex]+concat, hash );
	}
}
