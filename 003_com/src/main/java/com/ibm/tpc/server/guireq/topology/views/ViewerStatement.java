package com.ibm.tpc.server.guireq.topology.views;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A prepared statement of the topology viewer on one connection that can be prepared again, with
 * another query, after it was closed: each query of a view runs through the same object.
 */
public class ViewerStatement {

	private final Connection connection;
	private PreparedStatement statement = null;

	public ViewerStatement(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Prepares the query; a statement prepared before is closed first.
	 */
	public void prepareStatement(String sql) throws SQLException {
		// Closing first keeps one statement open per object; the result set of the earlier query
		// is closed with it.
		close();
		statement = connection.prepareStatement(sql);
	}

	/**
	 * Needs a prepared statement: before prepareStatement or after close the statement is null.
	 */
	public void setInt(int parameterIndex, int value) throws SQLException {
		statement.setInt(parameterIndex, value);
	}

	public void setString(int parameterIndex, String value) throws SQLException {
		statement.setString(parameterIndex, value);
	}

	public void setObject(int parameterIndex, Object value) throws SQLException {
		statement.setObject(parameterIndex, value);
	}

	public ResultSet executeQuery() throws SQLException {
		return statement.executeQuery();
	}

	/**
	 * Closes the statement and its result set; it may be prepared again.
	 */
	public void close() throws SQLException {
		if (statement != null) {
			try {
				statement.close();
			} finally {
				// Cleared in finally, so even a failed close leaves the object ready to prepare
				// again and a second close does nothing.
				statement = null;
			}
		}
	}
}
