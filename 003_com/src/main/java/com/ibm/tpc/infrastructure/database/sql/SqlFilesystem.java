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
public class SqlFilesystem {
	/**
	 * Entry 0 joins the filesystems at one mount point to their shares and hypervisors. The group
	 * by returns each computer_id and detectable pair once, however many filesystems or shares
	 * lead to it.
	 */
	private static String[] sqlArray = {
		"select s.computer_id, h.detectable " +
		"from t_res_filesystem f, t_res_share s, t_res_hypervisor h " +
		"where f.mount_point = ? " +
		"  and f.filesystem_id = s.resource_id " +
		"  and s.computer_id = h.hypervisor_id " +
		"group by s.computer_id, h.detectable ",
		"select f.filesystem_id, f.use_count, f.computer_id " +
		"from t_res_filesystem f " +
		"where f.filesystem_id in " +
		"  (select s.resource_id " +
		"   from t_res_share s " +
		"   where s.computer_id = ? and s.resource_type = 3)",
		"update t_res_filesystem set computer_id = ?, " +
		"    use_count = " +
		"         case when use_count >= 1 then (use_count - 1) else " +
		"        case when use_count < 1 then 0 end " +
		"        end, " +
		"    detectable = " +
		"        case when use_count <= 1 then 0 else " +
		"        case when use_count > 1 then 1 end " +
		"        end " +
		"where filesystem_id = ? "
		};

	// identifiers of SQL statements
	public static final int mapperGetRelatedHypervisorIDs = 0;
	/**
	 * Each constant must equal its entry's position in sqlArray. Entry 1 takes one computer_id and
	 * returns every filesystem listed against it in t_res_share with resource_type 3.
	 */
	public static final int mapperGetFilesystemsRelatedToHypervisor = 1;
	/**
	 * Entry 2 takes computer_id, then filesystem_id. Every SET expression reads the use_count from
	 * before the update: 3 becomes 2 with detectable 1, 1 becomes 0 with detectable 0, and 0 stays
	 * 0 with detectable 0. A null use_count leaves both columns null.
	 */
	public static final int mapperDecrementFilesystemUseCount = 2;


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
		// A value outside 0 to 2 throws ArrayIndexOutOfBoundsException, not SQLException.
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
		// concat is appended with no separator, so it must begin with a space. A null concat
		// appends the text null.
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
