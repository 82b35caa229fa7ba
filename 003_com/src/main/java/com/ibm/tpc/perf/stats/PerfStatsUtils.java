/*
 * Database helpers for storing statistics. One hands out a pooled connection set to the requested
 * isolation level and auto-commit mode; the other builds and prepares a schema-qualified INSERT
 * statement from a list of columns. Both log entry and exit, and both log and then rethrow any
 * SQLException raised inside their try blocks.
 */
package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;


public class PerfStatsUtils {
  
	/**
	 * Serves only as the source object passed to the logger, since every method here is static.
	 */
	private static PerfStatsUtils thisObject = new PerfStatsUtils();
	static public DBConnection getDBConnection( ILoggingService logger, int isolevel, boolean autoCmt )
	throws SQLException
	{   
		String methodName = "getDBConnection";
		DBConnPoolDataSource ds;
		DBConnection connection = null;
		boolean autoCommit;

		logger.debugMax( thisObject, methodName, "Entry" );
		try {
			ds = DBConnPoolDataSource.getInstance();
			connection = (DBConnection)ds.getPooledConnection();
			int iTlevel = connection.getTransactionIsolation();
			// Isolation level and auto-commit are changed only when they differ from the pooled
			// connection's current settings.
			if(iTlevel != isolevel) {
				connection.setTransactionIsolation(isolevel);
			}
			autoCommit = connection.getAutoCommit();
			if( autoCommit != autoCmt ){
			    connection.setAutoCommit( autoCmt );
			}
		} catch (SQLException e) {
			logger.traceException( thisObject, methodName, e );
			throw e;
		}
		logger.debugMax( thisObject, methodName, "Exit" );
		return connection;
	}

public static DBPreparedStatement prepareStatement(ILoggingService logger, DBConnection con,
                          String sTableName, String[] sColNames, boolean hasDevId)
throws SQLException 
{
   String methodName = "prepareStatement";
   logger.traceEntry( thisObject, methodName );
   DBPreparedStatement ps = null;
   String sSchemaName = con.getSchema();
   StringBuffer sbSql = new StringBuffer( 1024 );       
   StringBuffer sbQs = new StringBuffer( 2 * sColNames.length + 1 );
   // The schema prefix is added only when the name does not already contain the schema followed by
   // a dot, e.g. T becomes S.T while S.T is kept as is.
   if ( sTableName.indexOf( sSchemaName + "." ) == -1 ) {
      sTableName = sSchemaName + "." + sTableName;
   }
   sbSql.append( "INSERT INTO " ).append( sTableName ).append( " (" );
   sbQs.append( '(' );
   
   for ( int i = 0 ; i < sColNames.length ; i++ ) {
	   // A DEV_ID column, matched without regard to case, is left out unless hasDevId is true:
	   // columns DEV_ID, A and B with hasDevId false give INSERT INTO S.T (A,B) VALUES (?,?).
	   if ( hasDevId || !( sColNames[ i ].equalsIgnoreCase( "DEV_ID" ) )) {
		   // separate from any column already written, even if earlier ones were skipped
		   if ( sbQs.length() > 1 ) {
		      sbSql.append( ',' );
		      sbQs.append( ',' );
		   }       
		   sbSql.append( sColNames[ i ] );
		   sbQs.append( '?' );
	   }
   }
   sbQs.append( ')' );
   sbSql.append( ") VALUES " ).append( sbQs );    
   
   logger.debugMin( thisObject, methodName, sbSql.toString() );
   
   try {
      ps = con.prepareStatement( sbSql.toString() );
   } catch ( SQLException e ) {
      logger.traceException( thisObject, methodName, e );
      throw e;
   }
   logger.traceExit( thisObject, methodName );
   return ps;   
}
    
}
