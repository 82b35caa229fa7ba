package com.ibm.tpc.infrastructure.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class is a wrapper to extend the JDBCWrapperResultSet
 * functionality
 * The reason for this subclass is so that we can free up 
 * resources once we are done with the result sets
 * This is a helper so that the statement that produced the result set
 * can be closed together with it
 */
public class DBResultSet extends JDBCWrapperResultSet {
	private Statement statement = null;
	private boolean closeStatementAutomatically;

	/**
	 * Creates a DBResultSet wrapping the given ResultSet and keeping the Statement
	 * it was produced by. The constructor is not public.
	 * @param resultSet
	 * @param statement
	 */
	protected DBResultSet (ResultSet resultSet, Statement statement) throws SQLException {
		// Automatic statement closing starts off. A bare close() then leaves the statement open
		// until closeAll() is called.
		super (resultSet);
	    closeStatementAutomatically = false;
		this.statement = statement;
	}

	/**
	 * @throws SQLException
	 * Closes the underlying ResultSet, and also the corresponding statement if
	 * automatic statement closing is set.
	 */
	@Override
	public void close () throws SQLException {
		// When the flag is set, close() also closes the statement that produced this result set.
		if (closeStatementAutomatically ) {
			this.closeAll();
		} else {
			super.close();
		}
	}

	@Override
	public Statement getStatement () throws SQLException {
		return statement;
	}

	/**
	 * @return - the row number of the current row.
	 * @throws SQLException
	 */
	public int current () throws SQLException {
		return resultSet.getRow();
	}

	/** Explicitly close this object as well as the underlying statement.
	 * @throws SQLException
	 */
	public void closeAll () throws SQLException {
		// The result set is closed before its statement. The statement must be non-null here.
		super.close();
		statement.close();
	}

	/** Indicate that you want to have the statement closed automatically upon the
	 * ResultSet instance being closed through a call to close(). 
	 */
	protected void setCloseStatementAutomatically () {
		// performRetrieve sets this flag so that callers only need to call close().
		closeStatementAutomatically = true;
	}

	/** This is default value of this mode. If this is set, the user will have to call
	 * closeAll() explicitly.
	 */
	protected void unsetCloseStatementAutomatically () {
		closeStatementAutomatically = false;
	}
}
