package com.ibm.tpc.server.napi.db;

import java.sql.SQLException;
import java.util.Iterator;

/**
 *
 * The DbExecutor interface defines a means to execute a database query
 * and do the global clean-up work (e.g. close table cursor).
 *
 * @param <V> The variable type of rows of result set.
 */
public interface DbExecutor<V> {

	/**
	 * To execute a database query operation.
	 * @param sql The SQL statement to be executed by this interface.
	 * 
	 * @return The table rows result by <code>sql</code>.
	 * 
	 * @throws SQLException if failed to execute the SQL.
	 */
	public V execute(String sql) throws SQLException;

	/**
	 * Walks the rows produced by the last execute call; callers in this package read it only after
	 * execute and before close.
	 */
	public Iterator<?> iterator();

	/**
	 * Always called by EntityManager in a finally block, even when execute throws.
	 */
	public void close();

}
