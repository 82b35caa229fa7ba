package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Every method reads one entry of sqlArray by position and passes it, with the caller's params, to
 * ComplexQuery. Nothing here checks or alters the text or the params.
 */
public class SqlGroup {
	/**
	 * Callers address entries only by position, so inserting or reordering an entry changes which
	 * statement each existing index runs.
	 */
	private static String[] sqlArray = {

	};


	/**
	 * executes the SQL with the given index <code>sqlIndex</code> and returns the number
	 * of affected rows.
	 * 
	 * <p>
	 * You have to supply a Hashtable <code>params</code> that maps Strings for the parameter
	 * names to the actual values:
	 * <pre>
	 *  //object of one of the Sql*-Classes
	 *  SqlSomething something;
	 *  // table that contains the parameter values
	 *  Hashtable params = new Hashtable();
	 *  params.put("foobar", new Integer(42));
	 *  ...
	 *  // conn is a DBConnection object
	 *  something.sqlUpdate(conn, SqlSomething.mapperFoo, params);
	 * </pre>
	 *
	 * @param con      the database connection to use
	 * @param sqlIndex the index of the SQL statement
	 * 
	 * @param params   the parameters of the SQL statement encapsulated in a Hashtable
	 * @return         the number of affected rows
	 * @exception      SQLException is thrown on errors in SQL statement, invalid state of
	 *                 database connection or on other errors
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		// An index below zero, or not less than sqlArray.length, throws
		// ArrayIndexOutOfBoundsException, which is unchecked and not an SQLException.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);
	}


	/**
	 * executes the SQL with the given index <code>sqlIndex</code> and returns the
	 * database result set.
	 * 
	 * <p>
	 * See sqlUpdate().
	 *
	 * @param con      the database connection to use
	 * @param sqlIndex the index of the SQL statement
	 * @param params   the parameters of the SQL statement encapsulated in a Hashtable
	 * @return         the DBResultSet resulting from the execution of the SQL statement
	 * @exception      SQLException is thrown on errors in SQL statement, invalid state of
	 *                 database connection or on other errors
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {
		// The same index rule holds here: a bad index fails before ComplexQuery is called.
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);
	}


	/**
	 * executes the SQL with the given index <code>sqlIndex</code> and returns the number of affected rows.
	 * <p>This method contains extra parts of the SQL in the <code>concat</code> parameter.<p>
	 * See sqlUpdate().
	 *
	 * @param con      the database connection to use
	 * @param sqlIndex the index of the SQL statement
	 * @param concat   additional statements for the SQL query
	 * @param params   the parameters of the SQL statement encapsulated in a Hashtable
	 * @return         the number of affected rows
	 * @exception      SQLException is thrown on errors in SQL statement, invalid state of
	 *                 database connection or on other errors
	 */
	public static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		// concat is joined with no separator, so "from t" + "where a = 1" gives "from twhere a =
		// 1". Start it with a space. A null concat appends the text null.
		return ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);
	}


	/**
	 * executes the SQL with the given index <code>sqlIndex</code> and returns the
	 * database result set.
	 * <p>This method contains extra parts of the SQL in the <code>concat</code> parameter.<p>
	 * See sqlUpdate().
	 *
	 * @param con      the database connection to use
	 * @param sqlIndex the index of the SQL statement
	 * @param concat   additional statements for the SQL query
	 * @param params   the parameters of the SQL statement encapsulated in a Hashtable
	 * @return         the DBResultSet resulting from the execution of the SQL statement
	 * @exception      SQLException is thrown on errors in SQL statement, invalid state of
	 *                 database connection or on other errors
	 */
	public static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {
		// An empty concat runs the stored entry unchanged.
		return ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);
	}
}
