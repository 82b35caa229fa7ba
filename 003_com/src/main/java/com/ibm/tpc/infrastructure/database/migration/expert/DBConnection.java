package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.ErrorConstants;
import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class is used to perform the database specific operations such as
 * querying, updating and closing the database
 */

public class DBConnection implements ErrorConstants
{
	private Connection theConnection;
	Logger logger;
	Tracer tracer;
	String METHOD;

	/**
	 * Basic constructor for the DBConnection class
	 * 
	 * @param conn
	 *            Database connection to use for executing queries and updates
	 * @param logger
	 *            Instance of the Logger to use for logging database activities
	 * @param tracer
	 *            Instance of the tracer to use for tracing database activities
	 */
	public DBConnection(Connection conn, Logger logger, Tracer tracer) throws MigrationException
	{
		theConnection = conn;
		this.logger = logger;
		this.tracer = tracer;
		try
		{
			// Autocommit is forced on, so every doUpdate is committed as it runs; commit and
			// rollback only matter if a caller turns autocommit off on the connection.
			theConnection.setAutoCommit(true);
		}
		catch (SQLException se)
		{
			throw new MigrationException(se, (short) 1);
		}
	}

	/**
	 * This method is used to perform a database query. It takes a query string
	 * as the parameter. The result uses the driver's default cursor type and
	 * concurrency.
	 * 
	 * @param sqlString
	 *            The sql string to perform the query
	 * @returns ResultSet. 
	 */
	public ResultSet queryDatabase(String sqlString) throws MigrationException
	{
		// METHOD is a shared field, so concurrent calls on one instance can overwrite the name
		// that appears in trace output.
		METHOD = "queryDatabase";
		Statement dbStatement = null;
		ResultSet queryRs = null;

		try
		{
			// The statement is left open on success because closing it would also close the
			// returned ResultSet; the caller closes it, for example through
			// rs.getStatement().close().
			dbStatement = theConnection.createStatement();
			queryRs = dbStatement.executeQuery(sqlString);
		}
		catch (SQLException se)
		{
			/*
			 * Log the error here
			 */
			tracer.trace(8, this, METHOD, "\n" + sqlString.toString());

			// On failure nobody else holds the statement, so it is closed here, and a failed close
			// is ignored so that the original SQLException is the one rethrown.
			if (dbStatement != null)
			{
				try
				{
					dbStatement.close();
				}
				catch (Exception ex)
				{
				}
			}
			throw new MigrationException(se, (short) 2);
		}
		return queryRs;
	}
	
	/**
	 * This method is used to perform a database query. It takes a query string
	 * as the first parameter. The second parameter determines the 
	 * scrollability of the cursor returned, while the third parameter
	 * determines the concurrency mode of the cursor. This method can be 
	 * used to execute an updateable ResultSet.
	 * 
	 * @param sqlString
	 *            The sql string to perform the query
	 * @param scroll
	 *            the mode to control the scroll behaviour of cursor
	 * @param concurency
	 *            the mode to control the concurrency of cursor
	 * @returns ResultSet. 
	 */
	public ResultSet queryDatabase(String sqlString, int scroll, int concurency) 
	    throws MigrationException
	{
		METHOD = "queryDatabase";
		Statement dbStatement = null;
		ResultSet queryRs = null;

		try
		{
			// The scroll and concurrency values are passed straight to the driver and should be
			// the ResultSet TYPE_ and CONCUR_ constants.
			dbStatement = theConnection.createStatement(scroll,concurency);
			queryRs = dbStatement.executeQuery(sqlString);
		}
		catch (SQLException se)
		{
			/*
			 * Log the error here
			 */
			tracer.trace(8, this, METHOD, sqlString.toString());

			if (dbStatement != null)
			{
				try
				{
					dbStatement.close();
				}
				catch (Exception ex)
				{
				}
			}
			throw new MigrationException(se, (short) 2);
		}
		return queryRs;
	}	

	/**
	 * This method is used to perform a update operation on the database
	 * 
	 * @param sql
	 *            The sql string to perform the update
	 * @returns An int value. See java.sql.Statement.executeUpdate() for return
	 *          values.
	 */
	public int doUpdate(String sql) throws MigrationException
	{
		METHOD = "doUpdate";
		// The statement is closed only after a successful update; if executeUpdate throws, it is
		// left for the driver or the connection close to release.
		Statement dbStatement;
		int count = 0;
		try
		{
			dbStatement = theConnection.createStatement();
			count = dbStatement.executeUpdate(sql);
			dbStatement.close();
		}
		catch (SQLException se)
		{
			/*
			 * Log the error here
			 */
			tracer.trace(8, this, METHOD, sql.toString());
			throw new MigrationException(se, (short) 3);
		}

		return count;
	}

	/**
	 * This method is used to get the metadata about the database to which the
	 * connection is open and is being migrated
	 * 
	 * @returns DatabaseMetaData
	 */
	public DatabaseMetaData getMetaData() throws MigrationException
	{

		// METHOD is not set here, so the trace shows whichever method name was stored last, or
		// null if none was.
		try
		{
			return theConnection.getMetaData();
		}
		catch (SQLException se)
		{
			/*
			 * Log the error here
			 */
			tracer.trace(8, this, METHOD, "Error retrieving database metadata.");
			throw new MigrationException(se, (short) 30);
		}
	}

	/**
	 * This method is used to perform the database commit operation
	 */
	public void commit() throws MigrationException
	{

		try
		{
			theConnection.commit();
			tracer.trace(8, this, "commit", "Executed database commit.");
		}
		catch (SQLException se)
		{
			throw new MigrationException(se, (short) 6);
		}
	}

	/**
	 * This method is used to perform the rollback operation on the database
	 */
	public void rollback() throws MigrationException
	{

		try
		{
			// Rollback on a closed connection is skipped instead of failing, so callers may call
			// it during error handling after a close.
			if (!theConnection.isClosed())
				theConnection.rollback();
		}
		catch (SQLException se)
		{
			throw new MigrationException(se, (short) 7);
		}
	}

	/**
	 * This method is used to close the database connection
	 */
	public void close() throws MigrationException
	{

		try
		{
			// A null connection makes close a no-op; isClosed and the other methods have no such
			// guard.
			if (theConnection != null)
				theConnection.close();
		}
		catch (SQLException se)
		{
			throw new MigrationException(se, (short) 8);
		}
	}

	/**
	 * Is this connection closed
	 * 
	 * @return Is this connection closed
	 */
	public boolean isClosed() throws MigrationException
	{
		try
		{
			return theConnection.isClosed();
		}
		catch (SQLException se)
		{
			// This reuses the error code of close, so both failures report the same code.
			throw new MigrationException(se, (short) 8);
		}
	}

	/**
	 * Sets the database schema
	 * 
	 * @param schema
	 *            The name of the schema
	 */
	public void setSchema(String schema) throws MigrationException
	{
		Statement dbStatement = null;
		try
		{
			// The schema is sent as a quoted string, and a null schema becomes the text "null"
			// through String.valueOf.
			dbStatement = theConnection.createStatement();
			// Double single quotes so the name stays inside the string literal
			dbStatement.execute("SET CURRENT SCHEMA '" + String.valueOf(schema).replace("'", "''") + "'");
		}
		catch (SQLException se)
		{
			throw new MigrationException(se, (short) 9);
		}
		finally
		{
			// Unlike the query methods, the statement is closed on both success and failure
			// because no ResultSet is handed back.
			if (dbStatement != null)
			{
				try
				{
					dbStatement.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
	}

	/**
	 * This method returns the underlying Connection object, on which this
	 * class performs database operations. 
	 * 
	 * @returns a reference to Connection
	 */
	public Connection getConnection()
	{
		return theConnection;
	}


}
