package com.syrerio.itsrm.Db.health;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Database Health utilities
 *
 */
public class DatabaseHealthUtil
{

    /**
     * Class name associated with this class that will be used for tracing
     */
    public static final String className = DatabaseHealthUtil.class.getName();

    /**
     * Tracer object associated with this module
     */
    public static ITracer tracer = LogAndTraceManager.getComponentTracer( ComponentType.DATABASE );

	/** JDBC connection used for the queries and updates. */
	private Connection dbc = null;

	/**
	 * Initializes a newly created instance.
	 *
	 * @param dbc		...JDBC connection to be used for the queries and updates.
	 */
	public DatabaseHealthUtil(Connection dbc)
	{
		this.dbc = dbc;
	}

    /**
     * Queries current capacity of database and updates database with result
     */
	public void queryAndSaveCapacity()
	{
		String method = "queryAndSaveCapacity";

		Capacity dbCapacity = null;

		// An SQL failure in the capacity query is logged and nothing is written; errors during the
		// write are handled inside updateDatabase itself.
		try
		{
			// Get database size and available capacity
			dbCapacity = getDbCapacity();

			// Save to database
			updateDatabase(dbCapacity);

			// Tracer is a public, non-final static field, so it is checked for null before each
			// use.
			if( tracer != null )
			{
				tracer.info( className, method, "dbCapacity = " + dbCapacity.toString() );
			}
		} catch( SQLException e )
		{
			if( tracer != null )
			{
				tracer.error( className, method, "Error updating capacity", e );
			}
		}
	}

    /**
     * Calls stored procedure to retrieve current database capacity
     */
	private Capacity getDbCapacity()
		throws SQLException
	{
		CallableStatement statement = null;

		try
		{

            // Parameters 1 to 3 are outputs (timestamp, size, capacity) and the fourth input is
            // set to 0. The timestamp is registered but never read.
            statement = dbc.prepareCall( "CALL GET_DBSIZE_INFO(?, ?, ?, ?)" );
            statement.registerOutParameter( 1, Types.TIMESTAMP );
            statement.registerOutParameter( 2, Types.BIGINT );
            statement.registerOutParameter( 3, Types.BIGINT );
            statement.setInt( 4, 0 );

            statement.executeUpdate();

            // getLong returns 0 for an SQL NULL, so a missing value is stored as zero rather than
            // failing.
            Long dbSize = statement.getLong( 2 );
            Long dbCapacity = statement.getLong( 3 );

            return new Capacity( dbSize, dbCapacity );
		}
		finally
		{
			// A close failure is ignored so it cannot hide the result or the original exception.
			if( statement != null )
			{
				try
				{
					statement.close();
				} catch( SQLException e )
				{
				}
			}
		}

	}

	/**
	 * Insert current database capacity into database and delete entries that are too old
	 */
	private void updateDatabase(Capacity dbCapacity)
	{
		String method = "updateDatabase";

		PreparedStatement psInsert = null;
		PreparedStatement psDelete = null;
		try
		{
			// Insert current DB capacity into database
			psInsert = dbc.prepareStatement( "INSERT INTO T_RES_DATABASE_HEALTH (TIME, USED_CAPACITY, CAPACITY) VALUES (CURRENT_TIMESTAMP,?,?)" );
			psInsert.setLong( 1, dbCapacity.dbSize );
			psInsert.setLong( 2, dbCapacity.dbCapacity );

			// Row time comes from the database clock, so it lines up with the age check in the
			// delete.
			int updatedRows = psInsert.executeUpdate();

			if( tracer != null )
			{
				tracer.info( className, method, "Inserted " + updatedRows + " into T_RES_DATABASE_HEALTH" );
			}

			// Delete any entries that are older than 35 days
			psDelete = dbc.prepareStatement( "DELETE FROM T_RES_DATABASE_HEALTH WHERE TIME < CURRENT_TIMESTAMP - 35 DAYS" );
			int deletedRows = psDelete.executeUpdate();

			if( tracer != null )
			{
				tracer.info( className, method, "Deleted " + deletedRows + " from T_RES_DATABASE_HEALTH" );
			}
		} catch( SQLException e )
		{
			if( tracer != null )
			{
				tracer.error( className, method, "Error updating database", e );
			}
		}
		finally
		{
			try
			{
				// Commit runs even after a failure, so an insert that worked is kept even if the
				// delete failed.
				dbc.commit();
			} catch( SQLException ignore )
			{
			}
			try
			{
				if( psInsert != null )
				{
					psInsert.close();
				}
			} catch( SQLException ignore )
			{
			}
			try
			{
				if( psDelete != null )
				{
					psDelete.close();
				}
			} catch( SQLException ignore )
			{
			}
		}

	}

	/**
	 * Simple container class for holding current database capacity data
	 */
	class Capacity
	{
		long dbSize;
		long dbCapacity;

		public Capacity(long dbSize, long dbCapacity)
		{
			this.dbSize = dbSize;
			this.dbCapacity = dbCapacity;
		}

		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			// The prefix is the outer class name, not Capacity's.
			sb.append( DatabaseHealthUtil.class.getName() );
			sb.append( "[dbSize: " );
			sb.append( dbSize );
			sb.append( ", dbCapacity: " );
			sb.append( dbCapacity );
			sb.append( "]" );

			return sb.toString();
		}

	}

}
