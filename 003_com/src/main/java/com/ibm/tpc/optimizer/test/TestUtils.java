/*
 * Configures a pooled database data source from one of six preset database codes, then hands out
 * and releases a single connection kept in an instance field, and builds a sample asynchronous job
 * with its own logger. dbSetup passes the chosen driver, URL, schema, user and password to
 * DBConnPoolDataSource.initialize. createConnection and dbConnectionTest store the connection they
 * obtain in that field, and releaseDBConnection returns whatever the field holds at that moment.
 * createJob registers the job in ServiceUtils.activeJobs under a fixed DSR id.
 */
package com.ibm.tpc.optimizer.test;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.optimizer.framework.common.OptimizerDBUtils;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Purpose of this class is to create mock objects that look like functions of the framework.  It also creates 
 * objects needed to perform basic testing of the framework.
 */

public class TestUtils 
{
	/**
	 * Selector codes for dbSetup; each one picks a fixed driver, URL and account.
	 */
	public static final int DB_DB2 = 1; 
	public static final int DB_ORACLE = 2; 
	public static final int DB_SQLSERVER = 3;
	public static final int DB_DB2_SVC = 4;
	public static final int DB_DB2_DS6K = 5;
	public static final int DB_DB2_SVC_2 = 6;
	
	// to run from another application the database credentials should be updated
	DBConnection connection = null;
	
	public TestUtils()
    {
    }
	
	/**
	 * Exceptions are printed rather than thrown, so a failed setup leaves the caller unaware and
	 * the pool uninitialized.
	 */
	public void dbSetup(int db)
	{
        try
        {
        	String dbURL=null, userName=null, password=null, driverName=null;
        	// The schema name is the same for every database code; only the connection details
        	// vary.
        	String schemaName="TPC";
        	// A code outside the six constants matches no case, so driver, URL, user and password
        	// all reach initialize as null.
        	switch(db)
        	{
	        	case DB_DB2:
	        		{
	            dbURL = "jdbc:db2:TPCDB";
	            userName = "db2admin";
	            password = "<password>";
	            driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
	        		}
	            break;
	        
	        	case DB_ORACLE:
	        		{
        		dbURL = "jdbc:oracle:thin:@dbhost.example:1521:test";
        		userName = "system";
        		password = "<password>";
        		driverName = "oracle.jdbc.driver.OracleDriver";
	        		}
	            break;
	            
	        	case DB_SQLSERVER:
	        		{
	            dbURL = "jdbc:inetdae7:dbhost.example";
	            userName = "sa";
	            password = "<password>";
	            driverName = "com.inet.tds.TdsDriver";
	        		}
	            break;
	            
	        	case DB_DB2_SVC:
	        		{
	            dbURL = "jdbc:db2:TPCDB2";
	            userName = "db2admin";
	            password = "<password>";
	            driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
	        		}
	            break;
	            
	        	case DB_DB2_SVC_2:
	        		{
	            dbURL = "jdbc:db2:TPCDB3";
	            userName = "db2admin";
	            password = "<password>";
	            driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
	        		}
	            break;
	        		
	        	case DB_DB2_DS6K:
	        		{
	            dbURL = "jdbc:db2:TPCDB1";
	            userName = "db2admin";
	            password = "<password>";
	            driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
        		}
	            break;
        	}
        	
        	// The final argument is 10 in every case; useLogging is set only after this call
        	// returns without throwing.
        	DBConnPoolDataSource.initialize(driverName,dbURL,schemaName,userName,password,10);
        	
        	// now set the DB constant used for logging
        	DBConstants.useLogging = false;
        }
        catch (Exception e)
        {
            System.out.println(e);
            e.printStackTrace();
        }
	}	
	
	/**
	 * Shares the body of createConnection but discards the result; the connection count is printed
	 * before and after so pool growth is visible.
	 */
	public void dbConnectionTest() throws Exception
	{
		System.out.println("Number of connections: "+DBConnPoolDataSource.connectionCount());
		connection = OptimizerDBUtils.createDBConnection(this, null);
		System.out.println("Number of connections: "+DBConnPoolDataSource.connectionCount());
	}
	
	/**
	 * Each call replaces the stored connection, so after two calls only the second is reachable by
	 * releaseDBConnection.
	 */
	public DBConnection createConnection() throws Exception
	{
		System.out.println("Number of connections: "+DBConnPoolDataSource.connectionCount());
		connection = OptimizerDBUtils.createDBConnection(this, null);
		System.out.println("Number of connections: "+DBConnPoolDataSource.connectionCount());
		return connection;
	}	
	
	/**
	 * Releases only the connection currently held in the field, passing this object as owner just
	 * as the create methods do.
	 */
	public void releaseDBConnection() throws Exception
	{
		OptimizerDBUtils.releaseDBConnection(this.connection, this, null);
	}
	
	public JobInfo createJob()
	{
		String dsrId = "Sample-Test-1";
		// Math.random() is below 1, so the id falls in 0 to 999; for example 0.4567 times 1000
		// truncates to 456. Repeats are possible.
		Integer jobId = new Integer((int) (Math.random() * 1000));
		boolean asyncJob = true; // false for sync, true for async
		
		JobInfo jobInfo = new JobInfo(dsrId, jobId.toString(), asyncJob);
		
		try
		{
			// this creates the job logger
			ILogger jobLogger = LogManagerFactory.getJobLogger("control", dsrId, jobId.toString(), new String());

			// specify the message file for the logger
			jobLogger.setMessageFile("com.ibm.tpc.optimizer.api.resources.OptimizerManagerMsgs");
			
			jobInfo.setJobLogger(jobLogger);
			jobInfo.setJobStatus(2);
			jobInfo.setJobLogger(jobLogger);
			
			// The entry is keyed by the fixed DSR id rather than the random job id.
			ServiceUtils.activeJobs.put(dsrId,jobInfo);
		}
		catch (Exception e)
		{
			System.out.println(e);
			e.printStackTrace();
		}

		// The JobInfo is returned even if logger setup failed, in which case it has no logger or
		// status set.
		return jobInfo;
	}
	
	public DBConnection getConnection()
	{
		return connection;
	}

	public void setConnection(DBConnection connection)
	{
		this.connection = connection;
	}
}
